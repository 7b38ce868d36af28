/*
 * Shows a non-cancellable dialog with one text field, capped at maxLength characters, and a live
 * "n/max" counter. On OK, the text is checked and, if it passes, sent to the callback with
 * callbackId before the dialog closes. The shorter constructor keeps the default range of 4 to 100
 * and no initial text; the longer one sets the initial text and both bounds. The views exist only
 * after onCreate, which applies the title, hint, filter, counter and initial text.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

public class LengthInputDialog extends Dialog {
    EditText inputEdit;
    TextView countText;
    /**
     * These defaults apply only when the shorter constructor is used.
     */
    private int minLength = 4;
    private int maxLength = 100;
    private String title;
    private String hint;
    private ResponseCallback callback;
    private boolean requireInput;
    private int callbackId;
    private String emptyTip;
    private String initialText;
    public LengthInputDialog(Context context, int themeResId,
                             String title, String hint,
                             String emptyTip, boolean require,
                             ResponseCallback callback, int callbackId) {
        super(context, themeResId);
        // Back presses and outside taps do nothing, so only the cancel button or a successful OK
        // closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.title = title;
        this.hint = hint;
        this.callback = callback;
        this.requireInput = require;
        this.callbackId = callbackId;
        this.emptyTip = emptyTip;
    }
    public LengthInputDialog(Context context, int themeResId,
                             String title,String initialText,String hint,
                             String emptyTip,boolean require,
                             ResponseCallback callback, int callbackId,int minLength,int maxLength) {
        super(context, themeResId);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.title = title;
        this.hint = hint;
        this.callback = callback;
        this.requireInput = require;
        this.callbackId = callbackId;
        this.emptyTip = emptyTip;
        this.initialText = initialText;
        this.minLength = minLength;
        this.maxLength = maxLength;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_m_1input);
        countText = findViewById(R.id.dialog1_tv_count);
        TextView titleText = findViewById(R.id.dialog1_title);
        inputEdit = findViewById(R.id.dialog1_edt_suggestion);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against the cap; for example, "abc" with
                // maxLength 100 shows "3/100".
                int len = s.toString().length();
                countText.setText(len + "/" + maxLength);
            }
        });
        // The length filter truncates typed or pasted input past maxLength, and it also applies to
        // the initial text set below.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        Button cancelButton = findViewById(R.id.dialog1_btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button okButton = findViewById(R.id.dialog1_btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, OK does nothing and the dialog stays open.
                if (callback != null) {
                    // When input is required, text that StringUtils.isNumeric accepts is rejected:
                    // the emptyTip toast is shown and the dialog stays open.
                    if (StringUtils.isNumeric(inputEdit.getText().toString()) && requireInput) {
                        IntentUtils.showToast(getContext().getApplicationContext(), emptyTip);
                    } else {
                        String text = inputEdit.getText().toString();
                        // The minimum is enforced only when input is required. With minLength 4,
                        // "abc" has length 3, which is less than 4, so a toast built from the min
                        // and max is shown and the method returns without dismissing.
                        if (requireInput && text.length() < minLength){
                            IntentUtils.showToast(getContext(),String.format(AppUtils.appContext.getString(R.string.qingshuru_odi), minLength, maxLength));
                            return;
                        }
                        callback.callBack(callbackId, text);
                        dismiss();
                    }
                }
            }
        });
        titleText.setText(title);
        inputEdit.setHint(hint);
        countText.setText("0/" + maxLength);
        // The text watcher was added before this setText, so the counter updates to the initial
        // text's length instead of staying at "0/max".
        if (initialText!=null){
            inputEdit.setText(initialText);
        }
    }
}
