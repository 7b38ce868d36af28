/*
 * Dialog that invites the user to a questionnaire: the close button dismisses it, and the accept
 * button opens QuestionnaireActivity and then dismisses it. Callers can set its entry animation
 * with setWindowAnimation, and the click wiring comes from ButterKnife.bind in onCreate.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;

import rs.dhb.manager.home.activity.QuestionnaireActivity;

/**
 * 问卷弹窗
 */
public class QuestionnaireDialog extends Dialog {

    public QuestionnaireDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Centres the window and applies animStyle; the attributes object is written back with no
     * other changes.
     */
    public void setWindowAnimation(int animStyle) {

        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();

        /* 让对话框居中显示 */
        mWindow.setGravity(Gravity.CENTER);

        /* 设置窗口动画 */
        mWindow.setWindowAnimations(animStyle);

        mWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_questionnaire);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.questionnaire_close_btn, R.id.questionnaire_accept_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.questionnaire_close_btn:
                dismiss();
                break;

            case R.id.questionnaire_accept_btn:
                // The activity is started from the dialog's own context before the dialog closes.
                Intent intent = new Intent(getContext(), QuestionnaireActivity.class);
                getContext().startActivity(intent);
                dismiss();
                break;
        }
    }
}
