/*
 * A dialog that builds its own layout in code, collects one code and posts it with a fixed
 * controller and action so the server can check it. A Builder holds the settings, and the dialog
 * reads them through b for the layout, the request and the callbacks. The dialog is itself the
 * network callback: success dismisses it and reports to the ResponseCallback, while failure leaves
 * it open with a toast. The type picks the input mode, the request fields, the cancel label and
 * whether back dismisses it.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a code and checks it with the server. VISITOR_CODE: a visitor's access code; accepted
 * gives callBack(1, null), leaving gives callBack(0, null). PASSWORD_CHECK: the account password to
 * sign in to the managing side; accepted gives callBack(1, {p_mskey, company_var}).
 */
public class CodeInputDialog extends Dialog implements RequestCallback {
    public enum DialogType {VISITOR_CODE, PASSWORD_CHECK}

    /**
     * Request tag passed to doPost and handed back as requestType; the callbacks below do not
     * branch on it.
     */
    private static final int CHECK = 0x3C1;
    private final Builder b;
    private EditText input;

    private CodeInputDialog(Builder builder) {
        super(builder.context, R.style.MyDialog);
        b = builder;
        // Visitor-code dialogs ignore back and outside touches, so leaving goes only through the
        // cancel button and its callBack(0, null).
        setCancelable(b.type == DialogType.PASSWORD_CHECK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        // 16dp padding converted to pixels through the screen density.
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(c);
        title.setText(b.title);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        input = new EditText(c);
        input.setHint(b.hint);
        // The password variation is added only for PASSWORD_CHECK, which masks the entry; visitor
        // codes stay plain text.
        input.setInputType(InputType.TYPE_CLASS_TEXT | (b.type == DialogType.PASSWORD_CHECK ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
        root.addView(input);
        LinearLayout buttons = new LinearLayout(c);
        Button cancel = new Button(c), confirm = new Button(c);
        cancel.setText(b.type == DialogType.PASSWORD_CHECK ? c.getString(android.R.string.cancel) : c.getString(R.string.code_input_leave));
        confirm.setText(b.confirmText == null ? c.getString(android.R.string.ok) : b.confirmText);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, half);
        // Both buttons have zero width and weight 1, so they share the row equally; the second
        // button takes a copy of the params.
        buttons.addView(confirm, new LinearLayout.LayoutParams(half));
        root.addView(buttons);
        setContentView(root);
        cancel.setOnClickListener(v -> {
            dismiss();
            // Only visitor codes report leaving; cancelling a password check gives no callback.
            if (b.type == DialogType.VISITOR_CODE && b.callback != null) b.callback.callBack(0, null);
        });
        confirm.setOnClickListener(v -> check());
    }

    private void check() {
        String code = input.getText().toString().trim();
        // Blank input shows the hint as a toast and sends nothing.
        if (code.isEmpty()) {
            IntentUtils.showToast(getContext(), b.hint);
            return;
        }
        // val goes out as a JSON string nested inside the form parameters, carrying skey and the
        // code under a name that depends on the type.
        Map<String, String> val = new HashMap<>();
        val.put("skey", b.skey);
        val.put(b.type == DialogType.PASSWORD_CHECK ? "password" : "visitor_code", code);
        Map<String, String> p = new HashMap<>();
        p.put("c", "DingHuo");
        p.put("a", b.type == DialogType.PASSWORD_CHECK ? "checkPasswordToManager" : "checkVisitorCode");
        p.put("val", JsonUtils.mapToJsonObjectString(val));
        // The answer arrives on this dialog through networkSuccess, networkFailure or
        // permissionDenied.
        ZenviDexNet.doPost(getContext(), this, C.BaseUrl, CHECK, p);
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        // Dismissed before any callback, even when no callback is set.
        dismiss();
        if (b.callback == null) return;
        if (b.type == DialogType.VISITOR_CODE) {
            b.callback.callBack(1, null);
            return;
        }
        try {
            // When data or its skey is missing, the exception is only logged and no callback
            // follows, although the dialog is already closed.
            JSONObject data = new JSONObject(resultObj.toString()).getJSONObject("data");
            // The array holds data's skey first and its optional company_var second.
            b.callback.callBack(1, new String[]{data.getString("skey"), data.optString("company_var")});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void networkFailure(int requestType, Object result) {
        // Only string results are shown, and the dialog stays open for another try.
        if (result instanceof String) IntentUtils.showToast(getContext(), (String) result);
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Shows the server's not-authorised tip; the dialog stays open.
        IntentUtils.showToast(getContext(), notauthTip);
    }

    /**
     * Collects the settings before build(); type defaults to VISITOR_CODE, and a null confirmText
     * means the system OK label.
     */
    public static class Builder {
        private final Context context;
        private DialogType type = DialogType.VISITOR_CODE;
        private String title, hint, confirmText, skey;
        private ResponseCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogType(DialogType type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setSkey(String skey) {
            this.skey = skey;
            return this;
        }

        public Builder setCallback(ResponseCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each build() makes a new dialog that keeps this builder, so setter calls made later also
         * change dialogs already built.
         */
        public CodeInputDialog build() {
            return new CodeInputDialog(this);
        }
    }
}
