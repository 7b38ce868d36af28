/*
 * Shows a message with one confirm control that only dismisses; no result is reported. onCreate
 * turns off back and outside-touch cancellation before inflating, so confirm is the only way to
 * close it. setupViews fills the text after the layout exists.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rs.ipc.R;

/**
 * Non-cancelable dialog that shows a text with a confirm button.
 */
public class ShowTextDialog extends Dialog {
    private Context context;
    private String message;
    private TextView messageTV;
    private TextView confirmTV;

    public ShowTextDialog(Context context, int theme,String message) {
        super(context, theme);
        this.message = message;
    }
    private void setupViews() {
        messageTV = (TextView) findViewById(R.id.id_pcxq_tv);
        // A null message shows as empty text, because TextView treats null as an empty string.
        messageTV.setText(message);
        confirmTV = (TextView) findViewById(R.id.id_confirm_tv);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Shows the dialog centered with the given window animation.
     * */
    public void setCenterAnimation(int style) {
        // The gravity and animation calls update the window attributes, which setAttributes then
        // re-applies.
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.CENTER);
        w.setWindowAnimations(style);
        w.setAttributes(lp);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs on the first show, so the dialog cannot be cancelled by back
        // or outside touches.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.alert_show_text_dialog);
        setupViews();
    }
}
