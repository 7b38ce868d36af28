/*
 * Shows the signed-in manager's account details and handles logout, switching to the client side,
 * and binding or unbinding WeChat. onCreateView binds the views, wires the row listeners, sends
 * the account-info request and registers a receiver for WeChat codes. Each request passes a
 * request code that networkSuccess switches on: 902 fills the views, 906 moves to the home or
 * provider-choice screen, and 9021 returns to login. Switching and logout both clear the shared
 * session in AppUtils and the stored prefs. They then broadcast "dhb.manager.logout" and finish
 * the host activity. Tapping a detail row hands its current text and a title to the host
 * MMeActivity.
 */
package rs.dhb.manager.me.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.activity.ChoiseProviderActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.ConfirmDialog;
import com.rs.dhb.wechat.WechatBindHelper;
import com.rs.dhb.wechat.WechatLoginHandler;
import com.rs.dhb.wxapi.WXEntryActivity;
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

import rs.dhb.manager.me.model.MMyAccountInfoModel;

public class MAccountInfoFragment extends DHBFragment implements
		RequestCallback {


	@BindView(R.id.tv_account_name)
	TextView tvAccountName;

	@BindView(R.id.tv_account_create)
	TextView roleV;

	@BindView(R.id.edt_staff_type)
	TextView edtStaffType;

	@BindView(R.id.edt_name)
	TextView edtName;

	@BindView(R.id.edt_job)
	TextView edtJob;

	@BindView(R.id.edt_branch)
	TextView edtBranch;

	@BindView(R.id.edt_mobile)
	TextView edtMobile;

	@BindView(R.id.edt_qq)
	TextView edtQQ;

	@BindView(R.id.edt_email)
	TextView edtEmail;

	@BindView(R.id.name_layout)
	RelativeLayout nameLayout;

	@BindView(R.id.job_layout)
	RelativeLayout jobLayout;

	@BindView(R.id.phone_layout)
	RelativeLayout phoneLayout;

	@BindView(R.id.qq_layout)
	RelativeLayout qqLayout;

	@BindView(R.id.email_layout)
	RelativeLayout emailLayout;

	@BindView(R.id.logout_btn)
	TextView logoutBtn;

	@BindView(R.id.wt_view)
	View wtV;

	@BindView(R.id.change_layout)
	RelativeLayout changeLayout;

	@BindView(R.id.id_bind_wx_rl)
	RelativeLayout id_bind_wx_rl;

	@BindView(R.id.id_bind_wx_tv)
	TextView id_bind_wx_tv;
	/**
	 * wxPresenter makes the bind and unbind calls, and wxBindHelper starts the WeChat login when
	 * nothing is bound. Both are created in onCreateView and read only when a click or broadcast
	 * arrives.
	 */
	private WechatBindHelper wxPresenter;
	private WechatLoginHandler wxBindHelper;
	/**
	 * Holds the last non-empty WeChat nickname shown. The bind row's click handler uses it to
	 * choose between binding and unbinding, so null means bind.
	 */
	private String wxBindText;

	private static final String TAG = "MAccountInfoFragment";

	private ConfirmDialog logoutDialog;

	/**
	 * Receives the logout ConfirmDialog's result: callType 1 sends the logout request, 2 closes
	 * the dialog, and any other value is ignored.
	 */
	private ResponseCallback dialogCallback = new ResponseCallback() {

		@Override
		public void callBack(int callType, Object object) {
			switch (callType) {
			case 1:
				logout();
				break;
			case 2:
				logoutDialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * One shared listener for every row; it switches on the clicked view's id.
	 */
	private class LayoutClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			String content = null;
			String title = null;
			switch (view.getId()) {
			case R.id.name_layout: {
				content = edtName.getText().toString();
				title = getString(R.string.xingming_yja);
			}
				break;
			case R.id.job_layout: {
				content = edtJob.getText().toString();
				title = getString(R.string.zhiwei_h0h);
			}
				break;
			case R.id.part_layout: {
				content = edtBranch.getText().toString();
				title = getString(R.string.bumen_t5l);
			}
				break;
			case R.id.phone_layout: {
				content = edtMobile.getText().toString();
				title = getString(R.string.shoujihao_ikt);
			}
				break;
			case R.id.qq_layout: {
				content = edtQQ.getText().toString();
				title = "QQ";
			}
				break;
			case R.id.email_layout: {
				content = edtEmail.getText().toString();
				title = getString(R.string.youxiang_p23);
			}
				break;
			// The change row only sends the swap request; the reply is handled under request code
			// 906.
			case R.id.change_layout: {
				loadSwapClient();
			}
				break;
			case R.id.logout_btn:
			// A new dialog is built on each tap and kept in logoutDialog, so callType 2 dismisses
			// the one currently shown.
			case R.id.wt_view: {
				logoutDialog = new ConfirmDialog(getContext(),
						R.style.Translucent_NoTitle, dialogCallback,
						getString(R.string.tishi_yvm),
						"退出登录后，将无法查看最新信息。", null,
						true);
				logoutDialog.setWindowAnimation(R.style.dialog_up_anim);
				logoutDialog.show();
			}
				break;
			}
			// Logout, wt_view and change do their own work above. Every other id forwards
			// [content, title] with action 700 to MMeActivity, so the host activity must be that
			// type or the cast throws.
			if (view.getId() == R.id.logout_btn||view.getId() == R.id.wt_view||
					view.getId() == R.id.change_layout) {
				return;
			} else {
				((MMeActivity)getHostActivity()).fragmentCallback.onFragmentAction(700, 0, new
						String[] {
						content, title });
			}
		}
	}

	/**
	 * Posts controller "MyManager", action "swapClient", with the session skey as JSON in "val". A
	 * successful reply reaches networkSuccess as 906 and then enterHome.
	 */
	private void loadSwapClient() {
		LoadingDialog.show(getContext(),getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppUtils.skey);
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("c", "MyManager");
		paramsMap.put("a", "swapClient");
		paramsMap.put("val", JsonUtils.toJsonText(params));
		ZenviDexNet.doPostWithHandleError(this, url, 906, paramsMap);
	}

	/**
	 * Stores is_yhb under "swap"; onCreateView reads that argument, so the fragment is expected to
	 * be built here.
	 */
	public static MAccountInfoFragment newInstance(String is_yhb) {
		Bundle bundle = new Bundle();
		bundle.putString("swap", is_yhb);
		MAccountInfoFragment fragment = new MAccountInfoFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private void setupClickListeners(String is_yhb) {
		LayoutClickListener listener = new LayoutClickListener();
		nameLayout.setOnClickListener(listener);
		jobLayout.setOnClickListener(listener);
		phoneLayout.setOnClickListener(listener);
		qqLayout.setOnClickListener(listener);
		emailLayout.setOnClickListener(listener);
		logoutBtn.setOnClickListener(listener);
		wtV.setOnClickListener(listener);

		// Only the exact string "T" shows the change row and makes it clickable. Null or any other
		// value hides it with GONE, so it takes no layout space.
		if ("T".equals(is_yhb)) {
			changeLayout.setOnClickListener(listener);
			changeLayout.setVisibility(View.VISIBLE);
		} else {
			changeLayout.setVisibility(View.GONE);
		}

		// The WeChat row appears only when ConfigHelper grants the permission; otherwise it is
		// hidden and gets no click listener.
		if(ConfigHelper.havaCustomizationWxLoginPermission(getContext()))  {
			id_bind_wx_rl.setVisibility(View.VISIBLE);
			id_bind_wx_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no nickname yet, or only the hint text shown, the tap starts a WeChat
					// login. Otherwise it unbinds and shows the message returned on success.
					if(TextUtils.isEmpty(wxBindText) || wxBindText.equals(getResources().getString(R.string.string_wx_bind_text_content_hint))) {
						wxBindHelper.finishWechatLogin();
					}else{
						wxPresenter.unbindWechat(getContext(),AppUtils.skey, new WechatBindHelper.UnbindCallback() {
							@Override
							public void onUnbindSuccess(String msg) {
								setWxBindName(msg);
							}
						});
					}
				}
			});
		}else{
			id_bind_wx_rl.setVisibility(View.GONE);
		}

	}

	/**
	 * The reply's "skey" and "is_more" are read with getString, which throws JSONException if
	 * either key is missing. networkSuccess catches that exception.
	 */
	private void enterHome(JSONObject json) throws JSONException {
		clearSession();
		String skey = json.getString("skey");
		String is_more = json.getString("is_more");
		// With "T" the new skey goes to ChoiseProviderActivity and "hometitleimg" is stored as
		// false. Any other value opens HomeActivity and stores true.
		if ("T".equals(is_more)) {
			// 多个客户
			PrefsStore.putStringMultiProcess(getContext(), "p_skey", skey);
			Intent intent = new Intent(getContext(), ChoiseProviderActivity.class);
			intent.putExtra("f_m_skey", skey);
			PrefsStore.putBooleanMultiProcess(getContext(),
					"hometitleimg", false);
			startActivity(intent);
		} else {
			// 一个客户
			PrefsStore.putStringMultiProcess(getContext(), "p_skey", skey);
			Intent intent = new Intent(getContext(), HomeActivity.class);
			intent.putExtra("f_m_skey", skey);
			PrefsStore.putBooleanMultiProcess(getContext(),
					"hometitleimg", true);
			startActivity(intent);
		}
		// Runs after startActivity, so the new screen is launched before the host finishes.
		finishWithLogoutBroadcast();
	}

	/**
	 * Nulls four stored pref keys and the in-memory skey and sessionInfo. Requests made after this
	 * send a null skey.
	 */
	private void clearSession() {
		// 清空上上个公司的SP、清空当前公司的session
		PrefsStore.putString(getHostActivity(), "m_gds_list_screening",
				null);
		PrefsStore.putString(getHostActivity(), "o_screening", null);
		PrefsStore.putString(getHostActivity(), "p_mskey", null);
		PrefsStore.putString(getHostActivity(), "company_var", null);
		AppUtils.skey = null;
		AppUtils.sessionInfo = null;
		// Finishes whichever activity AppUtils recorded as resumed, if there is one.
		Activity activity = AppUtils.resumedActivity;
		if(activity!=null){
			activity.finish();
		}
	}

	/**
	 * Broadcasts "dhb.manager.logout" before finishing the host.
	 */
	private void finishWithLogoutBroadcast() {
		getHostActivity().sendBroadcast(new Intent(
				"dhb.manager.logout"));
		getHostActivity().finish();
	}

	/**
	 * Runs only after a successful logout reply (9021). It clears the session, opens LoginActivity
	 * with the app's animation, then broadcasts and finishes.
	 */
	private void logoutToLogin() {
		clearSession();
		Intent intent = new Intent(getHostActivity(), LoginActivity.class);
		AppUtils.startActivityWithAnim(intent, getHostActivity());
		finishWithLogoutBroadcast();
	}

	/**
	 * Registered in onCreateView for "BROADCAST_ACTION_GET_WX_CODE". It binds the code in the
	 * "CODE_WX" extra to the current skey.
	 */
	private BroadcastReceiver wxCodeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			if (action.equals("BROADCAST_ACTION_GET_WX_CODE")) {
				String code = intent.getStringExtra("CODE_WX");
				// An empty or missing code is dropped without any request.
				if (TextUtils.isEmpty(code)) {
					return;
				}
				wxPresenter.bindBySkey(getContext(),
						AppUtils.skey, code, new WechatBindHelper.BindCallback() {
							@Override
							public void onBindSuccess(String msg) {
								setWxBindName(msg);
							}
						});

			}

		}
	};

	/**
	 * Empty messages are ignored, so the old nickname and wxBindText stay in place.
	 */
	private void setWxBindName(String msg){
		if (!TextUtils.isEmpty(msg)){
			wxBindText = msg;
			id_bind_wx_tv.setText(msg);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreateView.
		getHostActivity().unregisterReceiver(wxCodeReceiver);
		WXEntryActivity.setOnlyGetWxCode(getContext(),false);
	}

	/**
	 * Posts "DingHuo"/"outLogin" with the current skey. The session is cleared only when the reply
	 * arrives as 9021.
	 */
	private void logout() {
		LoadingDialog.show(getContext(),getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppUtils.skey);
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("c", "DingHuo");
		paramsMap.put("a", "outLogin");
		paramsMap.put("val", JsonUtils.toJsonText(params));
		ZenviDexNet.doPostWithHandleError(this, url, 9021, paramsMap);
	}

	/**
	 * Posts "MyManager"/"myAccount" with the skey and type "app"; the reply is handled under 902.
	 */
	public void requestAccountInfo() {
		LoadingDialog.show(getHostActivity(),getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppUtils.skey);
		params.put("type", "app");
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("c", "MyManager");
		paramsMap.put("a", "myAccount");
		paramsMap.put("val", JsonUtils.toJsonText(params));
		ZenviDexNet.doPostWithHandleError(this, url, 902, paramsMap);
	}

	/**
	 * Asks for focus and forces the soft keyboard open only when editable is true.
	 */
	public void setInfoEditable(boolean editable) {
		edtStaffType.setEnabled(editable);
		if (editable) {
			edtStaffType.requestFocus();
			// 调用系统输入法
			InputMethodManager inputManager = (InputMethodManager) edtStaffType
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
		}

		// The other fields change their enabled state only; they get no focus and no keyboard.
		edtName.setEnabled(editable);
		edtJob.setEnabled(editable);
		edtBranch.setEnabled(editable);
		edtMobile.setEnabled(editable);
		edtQQ.setEnabled(editable);
		edtEmail.setEnabled(editable);
	}

	/**
	 * Dispatches on the request code given when the request was sent. Codes it does not handle are
	 * ignored.
	 */
	@Override
	public void networkSuccess(int requestCode, final Object jsonStr) {
		JSONObject json;
		switch (requestCode) {
		case 9021:
			logoutToLogin();
			break;
		case 902:
			try {
				json = new JSONObject(jsonStr.toString());
				MMyAccountInfoModel model = JsonUtils.fromJson(json
						.getJSONObject("data").toString(),
						MMyAccountInfoModel.class);
				tvAccountName.setText(model.getAccounts_name());
				edtStaffType.setText(model.getStaff_type());
				edtName.setText(model.getStaff_name());
				edtJob.setText(model.getTitle());
				edtBranch.setText(model.getBranch_name());
				edtMobile.setText(model.getMobile());
				edtQQ.setText(model.getQq());
				edtEmail.setText(model.getEmail());
				roleV.setText(model.getGod_role());
				// The nickname from the model sets both the bind row text and wxBindText.
				setWxBindName(model.getNike_name());
				// Called with false, so all fields are disabled and no keyboard opens.
				setInfoEditable(false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 906:
			try {
				json = new JSONObject(jsonStr.toString());
				JSONObject json2 = json.getJSONObject("data");
				enterHome(json2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void networkFailure(int requestCode, final Object ex) {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fgm_m_person_info, null);
		ButterKnife.bind(this, v);
		// getArguments() is set by newInstance; without it this call throws.
		setupClickListeners(getArguments().getString("swap"));
		requestAccountInfo();
		wxPresenter = new WechatBindHelper();
		wxBindHelper = new WechatLoginHandler(getHostActivity());
		// RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app.
		getHostActivity().registerReceiver(wxCodeReceiver,
				new IntentFilter("BROADCAST_ACTION_GET_WX_CODE"), android.content.Context.RECEIVER_NOT_EXPORTED);
		return v;
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume so analytics times each visible period under TAG.
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void permissionDenied(JSONObject json,int requestCode, String permission, String errorMsg) {
		// Passes permission-denied results straight to PermissionHelper2 to show its tip.
		PermissionHelper2.showPermissionDeniedTip(this,json, requestCode, permission,errorMsg);
	}
}
