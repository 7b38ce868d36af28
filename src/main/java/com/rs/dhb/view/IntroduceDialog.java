/*
 * A dialog showing a title and either plain or styled body text, closed by a close view. Setters
 * only store values. onCreate inflates the layout, binds the views through ButterKnife and copies
 * the stored values in, so values must be set before the dialog is first created to appear.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;

public class IntroduceDialog extends Dialog {

    @BindView(R.id.dialog_introduce_title)
    TextView titleTv;
    @BindView(R.id.dialog_introduce_content)
    TextView contentTv;

    private String title;
    private String content;
    private Spanned spannedContent;

    public IntroduceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    private void updateTexts(){
        titleTv.setText(title);
        // Plain content takes precedence; the spanned text is used only when content is null.
        contentTv.setText(content==null?spannedContent:content);
    }


    public void setAnimationStyle(int resId){
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the window at the bottom start edge and applies the given window animation
        // style.
        window.setGravity(Gravity.START | Gravity.BOTTOM);
        window.setWindowAnimations(resId);
        window.setAttributes(params);
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setSpannedContent(Spanned spannedContent) {
        this.spannedContent = spannedContent;
    }

    /**
     * This String overload only stores the title for the title view; it does not change the window
     * title that Dialog's setTitle(CharSequence) sets.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_introduce);
        // Makes the window full width and as tall as its content, after the layout is set.
        if(getWindow()!=null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Binding has to follow setContentView so the views exist, and updateTexts needs the bound
        // views.
        ButterKnife.bind(this);
        updateTexts();
    }

    @OnClick(R.id.dialog_introduce_close)
    public void onclick(View view){
        if(view.getId()==R.id.dialog_introduce_close){
            dismiss();
        }
    }
}
