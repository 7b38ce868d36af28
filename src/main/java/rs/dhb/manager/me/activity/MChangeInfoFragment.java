/*
 * Lets the user edit one profile field of their account and save it to the server. newInstance
 * stores the current value and a label in the fragment arguments, and onCreateView reads them back
 * and maps the label to the server-side field name. initView then fills in the editor and wires
 * the button. Pressing the button runs submitInfo, which posts the edit under request code 607.
 * The matching networkSuccess or networkFailure callback shows a toast, and on success also hides
 * the keyboard and triggers the host activity's back button.
 */
package rs.dhb.manager.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

import org.json.JSONObject;

public class MChangeInfoFragment extends DHBFragment implements RequestCallback{

    private static final String TAG = "MChangeInfoFragment";

    @BindView(R.id.fd_msg_remak)
    EditText infoV;
    @BindView(R.id.fd_msg_ok)
    Button okBtn;

    /**
     * Value placed in the editor at start; a null or empty value leaves the editor blank so only
     * the hint shows.
     */
    private String oldValue;
    /**
     * Label used twice: as the suffix of the input hint, and as the key that selects fieldKey in
     * onCreateView.
     */
    private String hint;
    /**
     * Server-side name of the field being edited, chosen from hint in onCreateView; it stays null
     * when hint matches none of the five labels, and null is then sent as the name.
     */
    private String fieldKey;
    /**
     * Hides the soft keyboard for the window the given view belongs to, but only while the input
     * method manager reports itself active.
     */
    private static void hideKeyboard(View dialog) {
        InputMethodManager manager = (InputMethodManager) dialog.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(dialog.getApplicationWindowToken(), 0);
        }
    }

    /**
     * The hint must equal one of the labels in the switch in onCreateView exactly, or no field
     * name is chosen; a null hint makes that switch throw NullPointerException.
     */
    public static MChangeInfoFragment newInstance(String old,String hint) {

        MChangeInfoFragment fragment = new MChangeInfoFragment();

        Bundle bundle = new Bundle();

        bundle.putString("oldValue",old);
        bundle.putString("hint",hint);

        fragment.setArguments(bundle);

        return fragment;
    }

    private void initView() {

        if(!StringUtils.isEmpty(oldValue)){
            infoV.setText(oldValue);
        }
        infoV.setHint(getString(R.string.qingshuru_xa2)+hint);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInfo();
            }
        });
    }

    private void submitInfo() {
        LoadingDialog.show(getHostActivity(),getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        {
            map.put("skey", AppUtils.skey);
            map.put("name",fieldKey);
            map.put("value", infoV.getText().toString());
        }

        Map<String,String> param = new HashMap<>();
        {
            param.put("c", "MyManager");
            param.put("a","saveMyAccount");
            param.put("val",JsonUtils.mapToJsonObjectString(map));
        }
        // Request code 607 ties this call to the case 607 branches in networkSuccess and
        // networkFailure, so all three must use the same value.
        ZenviDexNet.doPostWithHandleError(this,url,607,param);
    }

    @Override
    public void networkFailure(int code, Object message) {
        // Callbacks for any code other than 607 are ignored.
        switch (code) {
            case 607: {
                IntentUtils.showToast(getContext(), getString(R.string.xiugaishibai_rc2));
            }
            break;
        }
    }

    @Override
    public void networkSuccess(int code, Object message) {
        switch (code) {
            case 607:{
                IntentUtils.showToast(getContext(), getString(R.string.xiugaichenggong_cgx));
                // The keyboard is hidden before navigating back; the cast to MMeActivity throws
                // ClassCastException if the fragment is hosted by another activity.
                hideKeyboard(infoV);
                ((MMeActivity)getHostActivity()).backBtn.performClick();
            }
            break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_chg_if,null);
        ButterKnife.bind(this, view);
        // getArguments() is only non-null when the fragment was created through newInstance, so
        // constructing it directly makes this line throw.
        oldValue = getArguments().getString("oldValue");
        hint = getArguments().getString("hint");
        // 根据提示文字确定要修改的字段
        switch (hint){
            case "姓名":
                fieldKey="staff_name";
                break ;
            case "职位":
                fieldKey="title";
                break;
            case "手机号":
                fieldKey="mobile";
                break ;
            case "QQ":
                fieldKey="qq";
                break ;
            case "邮箱":
                fieldKey="email";
                break ;
        }
        // Must run after ButterKnife binding and after the arguments are read, because it uses the
        // bound views together with oldValue and hint.
        initView();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so analytics records the span during which this page
        // is visible.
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
