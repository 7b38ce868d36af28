/*
 * Lets the user change their account password. onCreateView binds three password fields and a
 * confirm button. The button's click handler trims the inputs, rejects any empty one, checks that
 * the new and confirmation entries match, and then calls submitPassword. That method posts the old
 * and new password under request code 607. networkSuccess reads data.is_success from the reply,
 * then either shows a success toast and goes back, or shows a failure toast with the server's
 * message. A TextWatcher on the confirmation field enables or disables the button and swaps its
 * background as that field empties or fills.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MChangePWDFragment extends DHBFragment implements RequestCallback {

    private static final String TAG = "MChangePWDFragment";

    @BindView(R.id.edt_old_password)
    EditText oldPassword;
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.edt_confirm_password)
    EditText edtConfirmPassword;
    @BindView(R.id.logout_btn)
    Button tvConfirm;

    public static MChangePWDFragment newInstance() {
        return new MChangePWDFragment();
    }


    /**
     * Both passwords arrive already trimmed; they go into a JSON payload together with the session
     * key and are sent as the val parameter.
     */
    private void submitPassword(String oldPwd,String newPwd) {

        LoadingDialog.show(getHostActivity(),getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        {
            map.put("skey", AppUtils.skey);
            map.put("old_pwd", oldPwd);
            map.put("new_pwd", newPwd);
        }

        Map<String, String> param = new HashMap<>();
        {
            param.put("c", "MyManager");
            param.put("a", "modifyPwd");
            param.put("val", JsonUtils.mapToJsonObjectString(map));
        }
        // Uses the same request code that both callbacks below check for.
        ZenviDexNet.doPostWithHandleError(this, url, 607, param);
    }

    @Override
    public void networkFailure(int code, Object message) {
        switch (code) {
            case 607: {
                // Any failure reported for this request gets the same generic failure toast, with
                // no detail from the message.
                IntentUtils.showToast(getHostActivity(), getString(R.string.xiugaishibai_rc2));
            }
            break;
        }
    }

    @Override
    public void networkSuccess(int code, Object message) {
        switch (code) {
            case 607: {
                try {
                    // Expects a reply whose data object holds a boolean is_success. A missing data
                    // object or key raises JSONException, which is only printed, so the user then
                    // sees no toast and stays on the page.
                    JSONObject jsonObject = new JSONObject(message.toString());
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    boolean isSeuccess = jsonObject1.getBoolean("is_success");
                    if (isSeuccess) {
                        IntentUtils.showToast(getHostActivity(), getString(R.string.tijiaochenggong_csk));
                        ((MMeActivity) getHostActivity()).backBtn.performClick();
                    } else {
                        // The failure text is a fixed prefix followed by the top-level message of
                        // the reply, not a message inside data.
                        IntentUtils.showToast(getHostActivity(), getString(R.string.tijiaoshibai_d9h) + jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fgm_m_change_password, null);
        ButterKnife.bind(this, v);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, and keeps leading or
                // trailing spaces from ever reaching the server.
                String oldPwd = oldPassword.getText().toString().trim();
                String newPwd = edtNewPassword.getText().toString().trim();
                String confirmPwd = edtConfirmPassword.getText().toString().trim();
                if (StringUtils.isEmpty(oldPwd)) {
                    IntentUtils.showToast(getHostActivity(), getString(R.string.qingshuru_xgn));
                    return;
                }
                if (StringUtils.isEmpty(newPwd)) {
                    IntentUtils.showToast(getHostActivity(), getString(R.string.qingshuru_qvy));
                    return;
                }
                if (StringUtils.isEmpty(confirmPwd)) {
                    IntentUtils.showToast(getHostActivity(), getString(R.string.qingqueren_q7j));
                    return;
                }
                // The comparison uses the trimmed strings, so "abc " and "abc" count as matching.
                if (!newPwd.equals(confirmPwd)) {
                    IntentUtils.showToast(getHostActivity(), getString(R.string.shurumi_ns3));
                    return;
                }
                submitPassword(oldPwd, newPwd);
            }
        });

        // Only the confirmation field is watched, so the button state follows that field alone,
        // whatever the other two contain.
        edtConfirmPassword.addTextChangedListener(new ButtonStateWatcher());
        return v;
    }

    /**
     * 按钮状态监听, 确认密码为空则置灰, 否则可用
     */
    private class ButtonStateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks the raw text without trimming, so a confirmation made only of spaces enables
            // the button even though the click handler will then reject it as empty.
            if (TextUtils.isEmpty(s.toString())) {
                tvConfirm.setEnabled(false);
                tvConfirm.setBackgroundResource(R.drawable.btn_common_fourth);
            } else {
                tvConfirm.setEnabled(true);
                tvConfirm.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so analytics records how long this page was visible.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void permissionDenied(JSONObject message,int requestCode,String sysPermission,String permissionName){
        PermissionHelper2.showPermissionDeniedTip(this,message,requestCode,sysPermission,permissionName);
    }
}
