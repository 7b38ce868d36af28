/*
 * A dialog with one text field and cancel and confirm buttons, built through the nested Builder,
 * which copies its settings into a new instance. Confirm with an empty field shows a toast and
 * keeps the dialog open; otherwise the callback, if set, gets code 1 with the entered text, and
 * the dialog closes. The view fields are filled by ButterKnife in onCreate, so they are null until
 * the dialog is first shown.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

public class SimpleInputDialog extends Dialog {

    private String title;
    private String hint;
    private int inputType;
    private int maxLength;
    private ResponseCallback callback;

    @BindView(com.lihang.R.id.title)
    TextView mTitleV;
    @BindView(R.id.edt)
    EditText mEdtV;
    @BindView(R.id.cancel)
    Button mCancelV;
    @BindView(R.id.confirm)
    Button mConfirmV;

    public SimpleInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        // Neither the back key nor a touch outside closes the dialog, so the cancel and confirm
        // buttons are the only ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.confirm:
                // Returning here skips both the callback and the dismiss, so the user can correct
                // the input.
                if (StringUtils.isEmpty(mEdtV.getText().toString())) {
                    IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.guigebu_rr6));
                    return;
                }
                if (callback != null) {
                    callback.callBack(1, mEdtV.getText().toString());
                }
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_text_input);
        // Binding must follow setContentView, because the views are looked up in the content that
        // call installs.
        ButterKnife.bind(this);

    }

    /**
     * Defaults are numeric input and a maximum length of 1; each setter returns the builder so
     * calls can be chained before create.
     */
    public static class Builder {

        private Context context;
        /**
         * These defaults are read when the Builder is constructed, so AppUtils.appContext must
         * already be set by then.
         */
        private String title = AppUtils.appContext.getString(R.string.xinzengguige_ipf);
        private String hint = AppUtils.appContext.getString(R.string.qingshuru_vq1);
        private int inputType = InputType.TYPE_CLASS_NUMBER;
        private int maxLength = 1;
        private ResponseCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog with the MyDialog style and copies the current values, so
         * later setter calls do not reach dialogs already created.
         */
        public SimpleInputDialog create() {
            SimpleInputDialog dialog = new SimpleInputDialog(context, R.style.MyDialog);
            dialog.title = title;
            dialog.hint = hint;
            dialog.inputType = inputType;
            dialog.maxLength = maxLength;
            dialog.callback = callback;

            return dialog;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setCallback(ResponseCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }
    }
}
