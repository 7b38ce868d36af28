/*
 * Shows a note editor with a live character count and up to two buttons, and reports the outcome
 * through NoteCallback. onCreate looks up the views, then fillContent loads the starting note and
 * button labels, then initWindow sizes the window and sets key handling. Confirm passes the
 * trimmed text to onConfirm and cancel calls onCancel; neither branch dismisses, and each hands
 * the dialog to the callback.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.ipc.R;

public class NoteDialog extends Dialog implements View.OnClickListener, TextWatcher {
    TextView cancelButton;
    SkinTextView confirmButton;
    EditText noteInput;
    private TextView countView;
    private Context context;

    private String cancelText;
    private String confirmText;
    /**
     * Must be non-null, because both button clicks call it without a check.
     */
    private NoteCallback listener;
    private String initialNote;


    /**
     * 填充内容
     */
    private void fillContent() {
        // A starting note is focused and fully selected, so typing replaces it.
        if (initialNote != null) {
            noteInput.setText(initialNote);
            noteInput.requestFocus();
            noteInput.setSelection(0, noteInput.getText().length());
        }
        // cancelText and confirmText must be non-null; an empty string hides that button instead
        // of labeling it.
        if (cancelText.equals("")) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancelText);
        }

        if (confirmText.equals("")) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setText(confirmText);
        }

        // The listener is added after setText, so loading the initial note does not update the
        // counter; the count first changes on the first edit.
        noteInput.addTextChangedListener(this);
    }

    /**
     * 初始化窗口
     */
    private void initWindow(Context context) {
        setCanceledOnTouchOutside(false);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Divides before multiplying, so the width is five sixths rounded down to a multiple of 5:
        // 1080 gives 180*5 = 900, and 1081 also gives 900.
        p.width = (display.getWidth()) / 6 * 5;
        getWindow().setAttributes(p);
        // This second listener replaces the one set just above: a first back press dismisses, and
        // returning false leaves the key to normal handling.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * 构造函数
     */
    public NoteDialog(Context context, int theme, String cancelText, String confirmText, String initialNote, NoteCallback listener) {
        super(context, theme);
        this.context = context;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.listener = listener;
        this.initialNote = initialNote;
    }

    /**
     * 设置按钮的文字大小
     *
     * @param size 文字大小，单位sp
     */
    public void setButtonTextSize(int size) {
        cancelButton.setTextSize(size);
        confirmButton.setTextSize(size);
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // Shows the current length over 100, for example "12/100"; no limit is enforced here.
        countView.setText(arg0.length() + "/100");
    }

    @Override
    public void onBackPressed() {
        dismiss();
        super.onBackPressed();
    }

	@Override
    public void onClick(View v) {
        // Dispatches on the view id because this dialog is the click listener for both buttons.
        switch (v.getId()) {
            case R.id.dialog_textViewID:
                listener.onCancel(this);
                break;
            case R.id.dialog_textViewID1:
                listener.onConfirm(this, noteInput.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cart_note);

        confirmButton = (SkinTextView) findViewById(R.id.dialog_textViewID1);
        cancelButton = (TextView) findViewById(R.id.dialog_textViewID);
        countView = (TextView) findViewById(R.id.tv_text_len);
        noteInput = (EditText) findViewById(R.id.et_note);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // fillContent needs the views found above, so it must follow these lookups.
        fillContent();
        initWindow(context);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    public interface NoteCallback {
        void onConfirm(Dialog dialog, String note);

        void onCancel(Dialog dialog);
    }
}
