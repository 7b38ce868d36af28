/*
 * Builds its rows in onCreate, so setShowChooseFile must be called before the first show for it to
 * change the layout. Each row's click dismisses the dialog and then passes that row's view id to
 * the callback with null data; the caller tells the choices apart by those ids. setWindowAnimation
 * works both before and after creation, because the style is stored and applied again in onCreate.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.callback.ResponseCallback;
import com.rs.ipc.R;

/**
 * Bottom sheet to pick where a picture comes from: camera (pic_choise_btn_xj), album
 * (pic_choise_btn_tk) or, when asked for, a file (btnChooseFile). The dialog closes and hands the
 * chosen button's id to the callback; "cancel" cancels it.
 */
public class PictureChoiseDialog extends Dialog {

    private final ResponseCallback callback;
    /**
     * Read only in onCreate.
     */
    private boolean showChooseFile;
    /**
     * 0 keeps the theme's own window animation.
     */
    private int windowAnimation;

    public PictureChoiseDialog(Context context, int theme, ResponseCallback callback) {
        super(context, theme);
        this.callback = callback;
    }

    public void setShowChooseFile(boolean show) {
        this.showChooseFile = show;
    }

    public void setWindowAnimation(int style) {
        this.windowAnimation = style;
        // Applied now if a window exists, and also kept so onCreate applies it.
        if (getWindow() != null) getWindow().setWindowAnimations(style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#f2f2f2"));
        root.addView(button(R.id.pic_choise_btn_xj, "拍照"));
        root.addView(button(R.id.pic_choise_btn_tk, "从相册选择"));
        if (showChooseFile) root.addView(button(R.id.btnChooseFile, "选择文件"));
        // NO_ID, and the click listener set on the next line replaces the one from button(), so
        // cancel never reaches the callback.
        TextView cancel = button(View.NO_ID, "取消");
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(8);
        cancel.setOnClickListener(v -> cancel());
        root.addView(cancel);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and wrapped height, anchored to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (windowAnimation != 0) window.setWindowAnimations(windowAnimation);
        }
    }

    private TextView button(final int id, String text) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // The 1-pixel gap lets the grey root show between the white rows as a separator line.
        lp.bottomMargin = 1;
        view.setLayoutParams(lp);
        view.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback starts with the
            // dialog already closing.
            dismiss();
            if (callback != null) callback.callBack(id, null);
        });
        return view;
    }

    private int dp(int value) {
        // The result is truncated: 50dp at density 1.5 gives 75.
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
