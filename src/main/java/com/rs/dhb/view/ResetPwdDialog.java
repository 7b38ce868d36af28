/*
 * Confirms and sends a reset of a client's login password. onCreate fills the confirmation text
 * from the stored client name and account number, and wires the cancel, OK and SMS-toggle
 * controls. OK runs resetPassword, which checks the field, shows a loading dialog and posts the
 * parameters with request code 2009. The view fields are set only in onCreate, so resetPassword
 * needs the dialog to have been created first.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResetPwdDialog extends Dialog {
    /**
     * Sent as client_id; clientName and accountNo are only shown in the confirmation text and
     * never sent. All three are set only by the five-argument constructor.
     */
    private String clientId;
    private String clientName;
    private String accountNo;
    /**
     * Looked up in onCreate, so they are null before the dialog is created.
     */
    Button cancelBtn;
    Button okBtn;
    EditText pwdEdit;
    RadioButton msgCheck;
    TextView alertMsg;

    public ResetPwdDialog(Context context) {
        super(context);
    }

    public ResetPwdDialog(Context context, int theme, String clientId,String clientName,String accountNo) {
        super(context, theme);
        this.clientId = clientId;
        this.clientName = clientName;
        this.accountNo = accountNo;
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // An empty password shows a toast and returns before the loading dialog or any request.
        if (StringUtils.isEmpty(pwdEdit.getText().toString())) {
            IntentUtils.showToast(getContext(), com.rs.dhb.base.app.AppUtils.appContext.getString(R.string.mimabu_zmb));
            return;
        }
        // 显示等待
        LoadingDialog.show(getContext(), "加载中...");

        String url = C.BaseUrl;

        //网络请求
        Map<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("skey", com.rs.dhb.base.app.AppUtils.skey);
        paraMap.put("client_id", clientId);
        paraMap.put("accounts_pass", pwdEdit.getText().toString());
        // Reads the view's selected flag, which the msgCheck click listener toggles, rather than
        // its checked state; selected gives T, otherwise F.
        paraMap.put("send_sms", msgCheck.isSelected() ? "T" : "F");
        Map<String, String> paraMapRealPost = new HashMap<String, String>();
        paraMapRealPost.put("c", "ClientManager");
        paraMapRealPost.put("a", "resetClientPassword");
        // The outer map names the controller and action, while the real parameters travel as JSON
        // text in val.
        paraMapRealPost.put("val", JsonUtils.mapToJsonObjectString(paraMap));
        ZenviDexNet.doPost(getContext(), new RequestCallback() {

            @Override
            public void networkSuccess(int reqCode, Object dataResult) {
                IntentUtils.showToast(getContext(), com.rs.dhb.base.app.AppUtils.appContext.getString(R.string.xiugaichenggong_cgx));
                // Only success closes the dialog; on failure it stays open so the password can be
                // sent again.
                dismiss();
            }

            @Override
            public void networkFailure(int requestCode, Object messageResult) {
                IntentUtils.showToast(getContext(), com.rs.dhb.base.app.AppUtils.appContext.getString(R.string.xiugaishibai_rc2));
            }

            @Override
            public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
                PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
            }

        }, url, 2009, paraMapRealPost);
    }

    /**
     * 设置动画
     */
    public void applyWindowAnimation(int mAnimations) {
        // Centres the window and sets its animation style; the attributes object is written back
        // unchanged.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(mAnimations);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches are ignored, so only the cancel button or a successful
        // reset dismisses it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.reset_pwd_dialog);
        // These lookups must follow setContentView, because the views exist only once the layout
        // is inflated.
        cancelBtn = ((Button) findViewById(R.id.alert_btn_cancel));
        okBtn = ((Button) findViewById(R.id.alert_btn_ok));
        pwdEdit = ((EditText) findViewById(R.id.pwd_edit));
        msgCheck = ((RadioButton) findViewById(R.id.msg_check));
        alertMsg = ((TextView) findViewById(R.id.alert_msg));
        // Builds HTML markup that highlights the client name and the account number in colour,
        // with a br between the two lines.
        String str = "确认重置 <font color='#fe4600'>“"+clientName+"”</font> 登录密码<br>登录账号：<font color='#fe4600'>"+accountNo+"</font>";
        // Literal backslash-n sequences become newline characters before Html.fromHtml parses the
        // markup.
        alertMsg.setText(Html.fromHtml(str.replace("\\n", "\n")));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetPassword();
            }
        });
        msgCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toggles the selected flag that resetPassword reads and swaps the left icon:
                // check1 when off, check2 when on.
                if (msgCheck.isSelected()) {
                    msgCheck.setSelected(false);
                    Drawable mDrawable = getContext().getResources().getDrawable(R.drawable.check1);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first.
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    msgCheck.setCompoundDrawables(mDrawable, null, null, null);
                } else {
                    msgCheck.setSelected(true);
                    Drawable mDrawable = getContext().getResources().getDrawable(R.drawable.check2);
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    msgCheck.setCompoundDrawables(mDrawable, null, null, null);
                }
            }
        });
    }
}
