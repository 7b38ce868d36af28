/*
 * Settings screen that opens the password, account, personal-info and message-settings screens,
 * binds or unbinds a WeChat account, and closes the user's account. WeChat binding takes two
 * steps: tapping the label starts a WeChat login, and the returned code arrives as a broadcast
 * that wxCodeReceiver passes to WechatBindHelper together with AppUtils.skey. Bind and unbind
 * results both go through showWxNick, which keeps wxNick and the label in step, and wxNick then
 * decides whether the next tap binds or unbinds. Closing the account asks for two confirmations
 * before posting the request.
 */
package com.rs.dhb.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.wechat.WechatBindHelper;
import com.rs.dhb.wechat.WechatLoginHandler;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.LogoutHelper;
import com.rs.dhb.wxapi.WXEntryActivity;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

public class SettingActivity extends DHBActivity implements View.OnClickListener {

	/**
	 * Intent extra that may carry an already known WeChat nickname when this screen opens.
	 */
	public static final String WX_NICK_KEY = "WX_NICK";
	@BindView(R.id.setting_info_back)
	ImageButton backBtn;
	@BindView(R.id.setting_edit_password)
	RelativeLayout editPassword;
	@BindView(R.id.setting_edit_account)
	RelativeLayout editAccount;
	@BindView(R.id.setting_person_info)
	RelativeLayout personInfo;
	@BindView(R.id.id_bind_wx_rl)
	RelativeLayout id_bind_wx_rl;
	@BindView(R.id.id_bind_wx_tv)
	TextView id_bind_wx_tv;

	@BindView(R.id.logoutAccount)
	View logoutAccount;
	@BindView(R.id.messageSetting)
	View messageSetting;

	private WechatBindHelper wxLoginHelper;
	private WechatLoginHandler wxBindHelper;
	/**
	 * Last nickname shown; empty, or equal to the hint text, means no account is bound.
	 */
	private String wxNick;
	/**接收微信发送的code*/
	private BroadcastReceiver wxCodeReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the code broadcast is handled and an empty code is ignored, so no bind request
			// is sent without one.
			if(intent.getAction().equals("BROADCAST_ACTION_GET_WX_CODE")){
				final String codeWx = intent.getStringExtra("CODE_WX");
				if(!TextUtils.isEmpty(codeWx)){
					wxLoginHelper.bindBySkey(context,AppUtils.skey, codeWx, new WechatBindHelper.BindCallback() {
						@Override
						public void onBindSuccess(String wxNick) {
							showWxNick(wxNick);
						}
					});
				}
			}
		}
	};

	private void loadWxNickFromIntent() {
		String nick = getIntent().getStringExtra(WX_NICK_KEY);
		// A missing extra leaves the label at its layout text, because showWxNick skips empty
		// values.
		showWxNick(nick);
	}

	private void showLogoutDialog() {
		// The first dialog shows the custom layout; only its positive button opens a second
		// confirmation, and only that dialog's positive button runs doLogout.
		DialogUtils.createCustomLayoutDialog(this, new DHBDialog.ButtonClickListener() {
			@Override
			public void onNegativeClick(DHBDialog dhbDialog, View view, Object o) {
				dhbDialog.dismiss();
			}

			@Override
			public void onPositiveClick(DHBDialog dhbDialog, View view, Object o) {
				dhbDialog.dismiss();
				DialogUtils.createConfirmDialog(context, new DHBDialog.ButtonClickListener() {
					@Override
					public void onNegativeClick(DHBDialog dhbDialog, View view, Object o) {
						dhbDialog.dismiss();
					}

					@Override
					public void onPositiveClick(DHBDialog dhbDialog, View view,
					                            Object o) {
						dhbDialog.dismiss();
						doLogout();
					}

					private void doLogout() {
						LoadingDialog.show(context, getString(R.string.jiazaizhong_kh6));
						// Posts controller "DingHuo", action "closeAccount" and the session key
						// wrapped as a JSON string in "val" to the base URL, with request tag 200.
						String httpUrl = C.BaseUrl;
						Map<String, String> p = new HashMap<>();
						p.put("skey", AppUtils.skey);
						Map<String, String> active = new HashMap<>();
						active.put("c", "DingHuo");
						active.put("a", "closeAccount");
						active.put("val", JsonUtils.mapToJsonObjectString(p));
						ZenviDexNet.doPostWithHandleError(SettingActivity.this,new RequestCallback() {
							@Override
							public void networkSuccess(int tag, Object obj) {
								LogoutHelper logoutHelper = new LogoutHelper();
								logoutHelper.logout(SettingActivity.this);
							}

							@Override
							public void networkFailure(int tag, Object obj) {
							}

							@Override
							public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
								PermissionHelper2.showPermissionDeniedTip(this,resultObj, requestType, ptype, notauthTip);
							}
						}, httpUrl, 200,  active);
					}
				}, getString(R.string.string_logout_account_dialog_content)).show();
			}
		},
		getString(R.string.string_logout_account_dialog_content2),
		getString(R.string.quxiao_yiv),
		getString(R.string.string_logout_account_dialog_title),
		R.layout.layout_reset_account).show();
	}

	private void showWxNick(String wxNick) {
		// Empty values are ignored, so an empty nick leaves both the field and the label
		// unchanged.
		if(!TextUtils.isEmpty(wxNick)){
			this.wxNick=wxNick;
			id_bind_wx_tv.setText(wxNick);
		}
	}

	private void initView() {
		backBtn.setOnClickListener(this);
		editPassword.setOnClickListener(this);
		editAccount.setOnClickListener(this);
		personInfo.setOnClickListener(this);

		logoutAccount.setOnClickListener(this);
		messageSetting.setOnClickListener(this);

		// The account-edit row is hidden when the configuration hides the mobile number.
		if(ConfigHelper.isHideMobile()) {
			editAccount.setVisibility(View.GONE);
		}

		// The WeChat row and its click listener exist only with the customization permission, so
		// the id_bind_wx_tv case in onClick can only be reached then.
		if(ConfigHelper.havaCustomizationWxLoginPermission(context)){
			id_bind_wx_rl.setVisibility(View.VISIBLE);
			id_bind_wx_tv.setOnClickListener(this);
		}else{
			id_bind_wx_rl.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.setting_info_back:
				finish();
				break;
			case R.id.setting_edit_password:
				AppUtils.startActivityWithAnim(
						new Intent(this, EditPasswordActivity.class), this);
				break;
			case R.id.setting_edit_account:
				AppUtils.startActivityWithAnim(
						new Intent(this, EditAccountActivity.class), this);
				break;
			case R.id.setting_person_info:
				AppUtils.startActivityWithAnim(
						new Intent(this, PersonInfoActivity.class), this);
				break;
			case R.id.messageSetting:
				startActivity(new Intent(SettingActivity.this,
						MessageSetting.class));
				break;
			case R.id.logoutAccount:
				showLogoutDialog();
				break;
			case R.id.id_bind_wx_tv:
				// No nickname, or the hint text, means unbound, so a tap starts the WeChat login;
				// otherwise it unbinds and shows the nick returned by the callback.
				if(TextUtils.isEmpty(wxNick)||wxNick.equals(context.getResources().getString(R.string.string_wx_bind_text_content_hint))){
					wxBindHelper.finishWechatLogin();
				}else{
					wxLoginHelper.unbindWechat(this,AppUtils.skey, new WechatBindHelper.UnbindCallback() {
						@Override
						public void onUnbindSuccess(String wxNick) {
							showWxNick(wxNick);
						}
					});
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ButterKnife.bind(this);
		initView();
		wxLoginHelper = new WechatBindHelper();
		wxBindHelper = new WechatLoginHandler(this);
		IntentFilter intentFilter = new IntentFilter("BROADCAST_ACTION_GET_WX_CODE");
		// From Android 13 an export flag can be passed; RECEIVER_NOT_EXPORTED means only this app
		// can deliver the code broadcast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(wxCodeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(wxCodeReceiver, intentFilter);
		}
		// Runs after ButterKnife.bind, so id_bind_wx_tv is already set when the nick is shown.
		loadWxNickFromIntent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; without it the receiver would outlive the
		// activity.
		unregisterReceiver(wxCodeReceiver);
		// Resets WXEntryActivity's only-get-code setting to false as this screen goes away.
		WXEntryActivity.setOnlyGetWxCode(context,false);
	}
}
