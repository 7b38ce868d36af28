/*
 * Builds the manager's "me" screen. When the view is created, it binds its views, sends two POST
 * requests through ZenviDexNet and wires the menu rows. Each request passes this fragment as its
 * callback with its own request code (901 for myInfo, 902 for myAccount), and networkSuccess uses
 * that code to decide which view to fill. The 901 reply also stores is_show_swap in showSwap,
 * which the account row later passes on. Menu rows open MMeActivity with a numeric "type" extra,
 * or the print settings or live-show screens. Page views are reported to MobclickAgent under TAG.
 */
package rs.dhb.manager.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.Utils.LiveShowLauncher;
import rs.dhb.manager.business.print.activity.MPrintSettingActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.me.model.MMyAccountInfoModel;

public class MMeFragment extends DHBFragment implements RequestCallback {
    private static final String TAG = "MMeFragment";

    /**
     * ButterKnife assigns these rows in onCreateView, and initListeners gives every row the same
     * MenuClickListener, which tells them apart by view id.
     */
    @BindView(R.id.lay_show_official)
    RelativeLayout accountLayout;
    @BindView(R.id.lay_share)
    RelativeLayout fadebackLayout;
    @BindView(R.id.lay_about)
    RelativeLayout aboutLayout;
    @BindView(R.id.pwd_layout)
    RelativeLayout pwdLayout;
    @BindView(R.id.print_layout)
    RelativeLayout printLayout;
    @BindView(R.id.live_show_layout)
    RelativeLayout liveShowLayout;

    @BindView(R.id.tv_placard_derc)
    TextView phoneNumV;//客户电话
    /**
     * Set from the accounts_name field of the 901 reply.
     */
    @BindView(R.id.me_user_account)
    TextView accountV;//账号后的用户名

    /**
     * Set by casting the host activity in onCreateView, so hosting this fragment in any other
     * activity throws ClassCastException there; clearSessionAndExit uses it as the Context for
     * PrefsStore.
     */
    private MHomeActivity homeActivity;

    @BindView(R.id.id_mmine_dhblogo_iv)
    ImageView id_mmine_dhblogo_iv;

    public static MMeFragment newInstance() {
        return new MMeFragment();
    }

    /**
     * Must run after ButterKnife.bind, because every field it touches is null before that.
     */
    private void initListeners(){
        MenuClickListener listener = new MenuClickListener();
        accountLayout.setOnClickListener(listener);
        fadebackLayout.setOnClickListener(listener);
        aboutLayout.setOnClickListener(listener);
        pwdLayout.setOnClickListener(listener);
        printLayout.setOnClickListener(listener);
        liveShowLayout.setOnClickListener(listener);
        // INVISIBLE hides the logo but keeps its space in the layout, unlike GONE.
        id_mmine_dhblogo_iv.setVisibility(View.INVISIBLE);
        updateLiveShowVisibility();
    }

    /**
     * Builds the MMeActivity intent before the switch, but only the rows that use a "type" value
     * (200, 400, 500, 600) start it; the print and live-show rows ignore it.
     */
    private class MenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getHostActivity(), MMeActivity.class);
            switch (view.getId()) {
                case R.id.lay_show_official:
                    intent.putExtra("type", 200);
                    // Passes whatever the 901 reply stored in showSwap; if the row is tapped
                    // before that reply arrives, the extra is null.
                    intent.putExtra("swap", showSwap);
                    startActivity(intent);
                    break;

                case R.id.lay_about:
                    intent.putExtra("type", 400);
                    startActivity(intent);
                    break;
                case R.id.lay_share:
                    intent.putExtra("type", 500);
                    startActivity(intent);
                    break;
                case R.id.pwd_layout:
                    intent.putExtra("type", 600);
                    startActivity(intent);
                    break;
                case R.id.print_layout:
                    // Builds the intent through the Kotlin companion factory and starts it through
                    // AppUtils, which takes the host activity as well.
                    AppUtils.startActivityWithAnim(MPrintSettingActivity.Companion.createIntent(getContext()), getHostActivity());
                    break;
                case R.id.live_show_layout:
                    //直播
                    LiveShowLauncher.launchLiveShow(getContext());
                    break;

                default:
                    break;
            }

        }

    }

    /**
     * Written only when a 901 reply arrives, as the string form of data.is_show_swap.
     */
    private String showSwap;

    /**
     * The server picks its handler from "c" and "a", and "val" carries the JSON-encoded skey and
     * company_id. Request code 901 sends the reply to the first case of networkSuccess.
     */
    private void requestInviteInfo() {
        LoadingDialog.show(getHostActivity(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<String, String>();
        data.put("skey", AppUtils.skey);
        data.put("company_id", C.getCurrentCompanyId());

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("c", "MyManager");
        map1.put("a", "myInfo");
        map1.put("val", JsonUtils.mapToJsonObjectString(data));
        ZenviDexNet.doPostWithHandleError(this, url,901, map1);
    }

    /**
     * Nulls four stored preference keys and the static session fields in AppUtils, then finishes
     * whichever activity AppUtils recorded as resumed, if there is one.
     */
    private void clearSessionAndExit() {
        PrefsStore.putString(homeActivity, "m_gds_list_screening", null);
        PrefsStore.putString(homeActivity, "o_screening", null);
        PrefsStore.putString(homeActivity, "p_mskey", null);
        PrefsStore.putString(homeActivity, "company_var", null);
        AppUtils.skey = null;
        AppUtils.sessionInfo = null;
        if (AppUtils.resumedActivity != null) {
            AppUtils.resumedActivity.finish();
        }
    }

    private void logout() {
        // Sends a broadcast with action "dhb.manager.logout" to the app's receivers, then closes
        // the host activity.
        getHostActivity().sendBroadcast(new Intent("dhb.manager.logout"));
        getHostActivity().finish();
    }

    /**
     * Reads the static systemInfo from MHomeActivity. If systemInfo is null, or the flag is
     * anything other than exactly "T", the row keeps its layout visibility, because this method
     * can only show the row, never hide it.
     */
    private void updateLiveShowVisibility() {
        ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
        if (systemInfo != null) {
            boolean ableZhibo = "T".equals(systemInfo.getIs_enable_zhibo());
            if (ableZhibo) {
                if (null != liveShowLayout) {
                    liveShowLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //获取账户信息
    public void requestAccountInfo() {
        // Unlike requestInviteInfo, "val" here carries only skey, and request code 902 sends the
        // reply to the second case of networkSuccess.
        LoadingDialog.show(getHostActivity(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<String, String>();
        data.put("skey", AppUtils.skey);
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("c", "MyManager");
        map1.put("a", "myAccount");
        map1.put("val", JsonUtils.mapToJsonObjectString(data));
        ZenviDexNet.doPostWithHandleError(this, url, 902,map1);
    }

    @Override
    public void networkSuccess(int requestCode, Object o) {
        switch (requestCode) {
            case 901:
                // Each value is read from the reply's "data" object; accounts_name is shown at
                // once, and is_show_swap is kept for the account row.
                String invite_code= JsonUtils.getJsonValue(o.toString(),"data","invite_code").toString();
                String accounts_name = JsonUtils.getJsonValue(o.toString(), "data", "accounts_name").toString();
                String company_name= JsonUtils.getJsonValue(o.toString(),"data","company_name").toString();
                showSwap=JsonUtils.getJsonValue(o.toString(),"data","is_show_swap").toString();
                accountV.setText(accounts_name);
                break;
            case 902:
                // If "data" is missing or is not an object, getJSONObject throws JSONException; it
                // is caught and printed, and the phone text stays as it was.
                try {
                    JSONObject object = new JSONObject(o.toString());
                    JSONObject arrayObject = object.getJSONObject("data");

                    MMyAccountInfoModel accountInfoModel = JsonUtils.fromJsonSafe(arrayObject.toString(), MMyAccountInfoModel.class);
                    phoneNumV.setText(accountInfoModel.getMobile());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Left empty, so a failed request changes nothing on this screen.
     */
    @Override
    public void networkFailure(int requestCode, Object o) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root view gets no layout params from the
        // container.
        View view = inflater.inflate(R.layout.fgm_m_me, null);
        ButterKnife.bind(this, view);
        homeActivity = (MHomeActivity) getHostActivity();
        // Both requests start before the listeners are wired, and their replies come back later
        // through networkSuccess.
        requestInviteInfo();
        requestAccountInfo();
        initListeners();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page view that onResume started under the same TAG.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void permissionDenied(JSONObject postArgs, int requestCode, String action, String reason) {
        // Passes all four arguments of the refused request to PermissionHelper2, which shows the
        // tip.
        PermissionHelper2.showPermissionDeniedTip(this, postArgs, requestCode, action, reason);
    }


}
