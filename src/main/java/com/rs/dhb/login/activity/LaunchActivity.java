/*
 * Runs the app's start screen. It applies the saved server environment, shows a full-screen launch
 * background and checks for privacy consent before it reads any deep-link parameter. After that,
 * network callbacks drive the flow: a result tagged 2035 saves login-method settings, a guest key
 * is requested (code 652) when neither stored key exists, and after a 1500 ms delay processLaunch
 * picks the next screen. The handler is the one place that starts LoginActivity, HomeActivity or
 * MHomeActivity and finishes this activity. onDestroy clears its queue so no delayed step runs
 * after the activity is gone.
 */
package com.rs.dhb.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.SdkBootstrap;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.model.LoginMethodSetModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.tools.okhttp.APIUrlConstant;
import com.rs.dhb.utils.LogoutHelper;
import com.rs.dhb.view.PrivacyDialog;
import com.rs.dhb.wechat.WechatLoginHandler;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.DeviceUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;

public class LaunchActivity extends DHBActivity implements RequestCallback {
	private static final int REQUEST_CODE = 100;
	/**
	 * These are the what values the handler understands. sendLoginDelayed posts MSG_CHECK_LOGIN
	 * after a delay, and processLaunch sends the three GO codes.
	 */
	private final int MSG_CHECK_LOGIN = 0;
	private final int MSG_GO_LOGIN = 2;
	private final int MSG_GO_HOME = 3;
	private final int MSG_GO_M_HOME =4;
	/**
	 * Holds the "param" query value of the launch URI, set in handleIntentAndStart, and stays null
	 * when the intent carries no data URI. It reaches LoginActivity as the appCtx extra.
	 */
	private String paramValue;
	private static final String TAG = "LaunchActivity";
	private WechatLoginHandler helper;
	public static final String EXTRA_PARAM = "param";
	/**
	 * Holds the guest key from a 652 response. processLaunch prefers this field over the p_skey
	 * preference, which the same response also writes.
	 */
	private String skey;
	RelativeLayout backgroundLayout;
	/**
	 * The handler is built with no Looper argument while the activity is constructed, so messages
	 * run on the main thread. Each GO case finishes this activity after starting the next one, so
	 * Back does not return to the launch screen.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_CHECK_LOGIN:
				processLaunch((String) msg.obj);
				break;
			case MSG_GO_LOGIN:
				String paramText = msg.obj != null ? (String) msg.obj : null;
				Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
				// The deep-link param goes under this extra key and is null when the launch URI
				// had none.
				intent.putExtra("msg.launch.appCtx", paramText);
				startActivity(intent);
				finish();
				break;
			case MSG_GO_HOME:
				Intent intent1 = new Intent(LaunchActivity.this, HomeActivity.class);
				startActivity(intent1);
				finish();
				break;
			case MSG_GO_M_HOME:
				Intent intent2 = new Intent(LaunchActivity.this, MHomeActivity.class);
				startActivity(intent2);
				finish();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Runs processLaunch after 1500 ms, which keeps the launch background up at least that long.
	 * Every route to routing, after a network success or a failure, passes through here.
	 */
	private void sendLoginDelayed(final String param) {
		Message msg = new Message();
		msg.what = MSG_CHECK_LOGIN;
		msg.obj = param;
		handler.sendMessageDelayed(msg, 1500);
	}

	/**
	 * Picks the next screen in a fixed priority: a non-null p_mskey wins over any skey, an skey
	 * (field first, then preference) comes next, and login is the fallback. Example: with p_mskey
	 * absent and p_skey "abc" stored, skey resolves to "abc", applySkey runs and MSG_GO_HOME is
	 * sent.
	 */
	private void processLaunch(String appCtx) {
		String skey = this.skey;
		if (StringUtils.isEmpty(skey)) {
			skey = PrefsStore.getStringMultiProcess(getApplicationContext(), "p_skey");
		}
		String warning_skey = PrefsStore.getStringMultiProcess(getApplicationContext(), "p_mskey");

		// Any non-null p_mskey takes the MHomeActivity path, and p_skey is cleared first so the
		// ordinary key is not kept next to it.
		if (warning_skey != null ) {
			PrefsStore.putStringMultiProcess(getApplicationContext(), "p_skey", null);
			String baseUrl = C.BaseUrl;
			String debugUrl = PrefsStore.getStringMultiProcess(getApplicationContext(), "test_base_url");
			// 配置了测试地址时改用测试环境
			if(!StringUtils.isBlank(debugUrl) && com.rs.dhb.utils.AppEnv.debug){
				baseUrl = com.rs.dhb.utils.AppEnv.apiUrl(debugUrl);
				C.H5Url = PrefsStore.getStringMultiProcess(getApplicationContext(), "test_h5_url");
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("skey", warning_skey);
			params.put("equipment_systerm", "android");
			params.put("equipment_mode", DeviceUtils.getModel());
			params.put("equipment_version", DeviceUtils.getOsVersion());
			params.put("equipment_uuid", DeviceUtils.getDeviceId(getApplicationContext()));
			params.put("app_version", AppUtils.getAppVersionTag());
			Map<String, String> value = new HashMap<String, String>();
			value.put("c", "DingHuo");
			value.put("a", "saveLogLogin");
			value.put("val", JsonUtils.mapToJsonObjectString(params));
			// Posts the device and version details with the p_mskey value under request code 650.
			// networkSuccess has no case for 650, and routing below goes ahead without waiting for
			// the reply.
			ZenviDexNet.doPost(this, baseUrl, 650, value);
			handler.sendEmptyMessage(MSG_GO_M_HOME);
		} else if (skey != null) {
			LogoutHelper logout = new LogoutHelper();
			logout.applySkey(LaunchActivity.this, skey);
			handler.sendEmptyMessage(MSG_GO_HOME);
		} else {
			Message msg = new Message();
			msg.what = MSG_GO_LOGIN;
			msg.obj = appCtx;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Asks for a guest key for the current company under request code 652. Both the success and
	 * the failure callback for 652 end in sendLoginDelayed.
	 */
	private void requestGuestSkey() {
		String baseUrl = C.BaseUrl;
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "noSkey");
		params.put("company_id", C.getCurrentCompanyId());
		Map<String, String> value = new HashMap<String, String>();
		value.put("c", "DingHuo");
		value.put("a", "getGuestSkeyValue");
		value.put("val", JsonUtils.mapToJsonObjectString(params));
		ZenviDexNet.doPost(this, baseUrl, 652, value);
	}

	/**
	 * Saves the data part of the 2035 response as JSON under P_WX_LOGIN_AURGIRUTY. Any exception,
	 * including one from a null result or a null model, is only printed. In that case the
	 * preference keeps its earlier value and startup continues.
	 */
	private void saveLoginMethods(Object object) {
		LoginMethodSetModel model = null;
		try {
			model = JsonUtils.fromJsonSafe(object.toString(), LoginMethodSetModel.class);
			PrefsStore.putStringMultiProcess(context.getApplicationContext(), "P_WX_LOGIN_AURGIRUTY",
					JsonUtils.toJsonText(model.getData()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests a guest key only when p_skey and p_mskey are both blank, and otherwise goes
	 * straight to the delayed routing. Each call starts exactly one of the two paths.
	 */
	private void requestGuestOrProceed() {
		String skey = PrefsStore.getStringMultiProcess(getApplicationContext(), "p_skey");
		String mskey = PrefsStore.getStringMultiProcess(getApplicationContext(), "p_mskey");
		if (StringUtils.isBlank(skey) && StringUtils.isBlank(mskey)) {
			requestGuestSkey();
		} else {
			sendLoginDelayed(paramValue);
		}
	}

	@Override
	public void permissionDenied(final JSONObject resultObj, int requestType, String ptype, String notauthTip) {
		// Hands the server result, request type and tip text to PermissionHelper2 to show a
		// not-authorised tip.
		PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
	}

	@Override
	public void networkFailure(int requestCode, Object obj) {
		if (requestCode == 652) {
			sendLoginDelayed(paramValue);
		} else if (requestCode == 2035) {
			requestGuestOrProceed();
		}
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		switch (requestCode) {
		case 652:
			// The guest key is stored only when data, data.is_guest and data.skey are all present.
			// A reply missing any of them writes nothing but still goes on to routing.
			if (result != null && JsonUtils.getJsonValue(result.toString(), "data") != null
					&& JsonUtils.getJsonValue(result.toString(), "data", "is_guest") != null
					&& JsonUtils.getJsonValue(result.toString(), "data", "skey") != null) {
				PrefsStore.putStringMultiProcess(getApplicationContext(), "is_guest",
						JsonUtils.getJsonValue(result.toString(), "data", "is_guest").toString());
				// The key is also kept in the field, so processLaunch uses it directly instead of
				// reading it back from the multi-process preference.
				skey = JsonUtils.getJsonValue(result.toString(), "data", "skey").toString();
				PrefsStore.putStringMultiProcess(getApplicationContext(), "p_skey", skey);
			}
			sendLoginDelayed(paramValue);
			break;
		case 2035:
			saveLoginMethods(result);
			requestGuestOrProceed();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters. The saved environment is applied before any request URL is built. The
		// layout is set before setupBackground looks up views. helper exists before
		// checkVersionAccepted can reach handleIntentAndStart, which uses it.
		super.onCreate(savedInstanceState);
		Intent intent1 = getIntent();
		// getIntent()的 flag 包含 Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT 时直接结束，不走正常的流程
		if ((intent1.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		// The environment LoginActivity saved (切换环境后, 杀掉进程重新进入) holds from the next start on.
		String serverEnv = PrefsStore.getStringMultiProcess(getApplicationContext(), APIUrlConstant.PreferenceKey.SERVER_HOST_ENV);
		// Enum.valueOf throws IllegalArgumentException for a name that is not an ENV constant, so
		// the stored value must be an exact constant name.
		if (!StringUtils.isBlank(serverEnv)) APIUrlConstant.updateServer(APIUrlConstant.ENV.valueOf(serverEnv));
		Window window = getWindow();
		/*************** 沉浸式状态栏 *********************/
		View decorView = window.getDecorView();
		// These flags lay content out under the status and navigation bars and hide both bars.
		// IMMERSIVE_STICKY lets a swipe show them briefly without clearing the flags.
		int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decorView.setSystemUiVisibility(option);
		/***************沉浸式状态栏 *********************/
		setContentView(R.layout.activity_launch);
		// The img view must be a RelativeLayout, and setupBackground sets its background for each
		// launch variant.
		backgroundLayout = findViewById(R.id.img);

		setupBackground();

		 helper = new WechatLoginHandler(this);
		 checkVersionAccepted();
	}

	/**
	 * Stores 1, the only value checkVersionAccepted treats as accepted, and then continues the
	 * normal start.
	 */
	private void onVersionAccepted() {
		PrefsStore.putInt(this, "phone_right_version", 1);
		handleIntentAndStart();
	}


	/**
	 * Title-image ids are checked first, so an id found in both checks gets the title layout.
	 * Example: with 174959 active, setupLaunchImages runs and chooses launch_bg_full; with only
	 * 141184 active, it chooses launch_bg.
	 */
	private void setupBackground() {
		if (isTitleImageEnabled()) {
			setupLaunchImages();
		} else if (isFullLauncherBackground()) {
			backgroundLayout.setBackgroundResource(R.drawable.launcher_full);
		} else {
			backgroundLayout.setBackgroundResource(R.drawable.launcher);
		}
	}

	private boolean isTitleImageEnabled() {
		return C.needExtraDeal("174959") || C.needExtraDeal("141184");
	}

	private boolean isFullBackgroundEnabled() {
		return C.needExtraDeal("174959");
	}

	/**
	 * Needs image_title and image_logo in activity_launch to be ImageViews whose params are
	 * RelativeLayout.LayoutParams, because both casts depend on it.
	 */
	private void setupLaunchImages() {
		ImageView imageTitle = (ImageView) findViewById(R.id.image_title);
		ImageView imageLogo = (ImageView) findViewById(R.id.image_logo);
		imageTitle.setVisibility(View.VISIBLE);
		imageLogo.setVisibility(View.VISIBLE);

		if (isFullBackgroundEnabled()) {
			backgroundLayout.setBackgroundResource(R.drawable.launch_bg_full);
		} else {
			backgroundLayout.setBackgroundResource(R.drawable.launch_bg);
		}
		imageTitle.setBackgroundResource(R.drawable.launch_title);
		imageLogo.setBackgroundResource(R.drawable.launch_logo);

		// Both margins come from the same dimen_0_dip resource. They are written into each view's
		// own params object in place, and the layout pass after onCreate reads them.
		int marginTop = (int) getResources().getDimension(R.dimen.dimen_0_dip);
		int marginBottom = (int) getResources().getDimension(R.dimen.dimen_0_dip);
		RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) imageTitle.getLayoutParams();
		RelativeLayout.LayoutParams lpLogo = (RelativeLayout.LayoutParams) imageLogo.getLayoutParams();
		lpTitle.topMargin = marginTop;
		lpLogo.bottomMargin = marginBottom;
	}

	private boolean isFullLauncherBackground() {
		// Returns true when any listed id passes C.needExtraDeal, and the OR chain stops at the
		// first match. One entry also requires C.getPackageName() to equal a fixed value.
		return C.needExtraDeal("165841")
				|| C.needExtraDeal("172598")
				|| C.needExtraDeal("178797")
				|| C.needExtraDeal("138234")
				|| (C.needExtraDeal("139613") && C.getPackageName().equals("higoldcloud.com"))
				|| C.needExtraDeal("169438")
				|| C.needExtraDeal("178807")
				|| C.needExtraDeal("126567")
				|| C.needExtraDeal("177351")
				|| C.needExtraDeal("179625")
				|| C.needExtraDeal("179076")
				|| C.needExtraDeal("137884")
				|| C.needExtraDeal("179131")
				|| C.needExtraDeal("177652")
				|| C.needExtraDeal("180579")
				|| C.needExtraDeal("180014")
				|| C.needExtraDeal("178711")
				|| C.needExtraDeal("180991")
				|| C.needExtraDeal("125074")
				|| C.needExtraDeal("179136")
				|| C.needExtraDeal("178757")
				|| C.needExtraDeal("182135")
				|| C.needExtraDeal("181312")
				|| C.needExtraDeal("179508")
				|| C.needExtraDeal("183312")
				|| C.needExtraDeal("133418")
				|| C.needExtraDeal("183526")
				|| C.needExtraDeal("181192")
				|| C.needExtraDeal("184588")
				|| C.needExtraDeal("183108")
				|| C.needExtraDeal("184414")
				|| C.needExtraDeal("169173")
				|| C.needExtraDeal("185641")
				|| C.needExtraDeal("179344")
				|| C.needExtraDeal("177503")
				|| C.needExtraDeal("184934")
				|| C.needExtraDeal("187236")
				|| C.needExtraDeal("188131")
				|| C.needExtraDeal("187445")
				|| C.needExtraDeal("188426")
				|| C.needExtraDeal("188782")
				|| C.needExtraDeal("185484")
				|| C.needExtraDeal("189294")
				|| C.needExtraDeal("186263")
				|| C.needExtraDeal("189734")
				|| C.needExtraDeal("190071")
				|| C.needExtraDeal("187860")
				|| C.needExtraDeal("188129")
				|| C.needExtraDeal("188675")
				|| C.needExtraDeal("190903")
				|| C.needExtraDeal("190507")
				|| C.needExtraDeal("102389")
				|| C.needExtraDeal("192523")
				|| C.needExtraDeal("193130")
				|| C.needExtraDeal("188910")
				|| C.needExtraDeal("114698")
				|| C.needExtraDeal("159376")
				|| C.needExtraDeal("192479")
				|| C.needExtraDeal("191895")
				|| C.needExtraDeal("196533")
				|| C.needExtraDeal("137216")
				|| C.needExtraDeal("195955")
				|| C.needExtraDeal("182089")
				|| C.needExtraDeal("196307")
				|| C.needExtraDeal("158136")
				|| C.needExtraDeal("102416")
				|| C.needExtraDeal("193310")
				|| C.needExtraDeal("177085")
				|| C.needExtraDeal("197969")
				|| C.needExtraDeal("198197")
				|| C.needExtraDeal("198145")
				|| C.needExtraDeal("197088")
				|| C.needExtraDeal("127116")
				|| C.needExtraDeal("198816")
				|| C.needExtraDeal("169843")
				|| C.needExtraDeal("199557")
				|| C.needExtraDeal("199661")
				|| C.needExtraDeal("198552")
				|| C.needExtraDeal("199681")
				|| C.needExtraDeal("199202")
				|| C.needExtraDeal("199643")
				|| C.needExtraDeal("172721")
				|| C.needExtraDeal("194317")
				|| C.needExtraDeal("197450")
				|| C.needExtraDeal("187366")
				|| C.needExtraDeal("200745")
				|| C.needExtraDeal("201787")
				|| C.needExtraDeal("202820")
				|| C.needExtraDeal("202856")
				|| C.needExtraDeal("197141")
				|| C.needExtraDeal("203329")
				|| C.needExtraDeal("203503")
				|| C.needExtraDeal("203774")
				|| C.needExtraDeal("161692")
				|| C.needExtraDeal("204222")
				|| C.needExtraDeal("203602")
				|| C.needExtraDeal("204509")
				|| C.needExtraDeal("204558")
				|| C.needExtraDeal("204179")
				|| C.needExtraDeal("172040")
				|| C.needExtraDeal("203807")
				|| C.needExtraDeal("204881")
				|| C.needExtraDeal("205066")
				|| C.needExtraDeal("178783")
				|| C.needExtraDeal("205516")
				|| C.needExtraDeal("196748")
				|| C.needExtraDeal("162012")
				|| C.needExtraDeal("205505")
				|| C.needExtraDeal("202414")
				|| C.needExtraDeal("207071")
				|| C.needExtraDeal("207807")
				|| C.needExtraDeal("193592")
				|| C.needExtraDeal("208029")
				|| C.needExtraDeal("207514")
				|| C.needExtraDeal("122166")
				|| C.needExtraDeal("173825")
				|| C.needExtraDeal("209226")
				|| C.needExtraDeal("207634")
				|| C.needExtraDeal("206073")
				|| C.needExtraDeal("209252")
				|| C.needExtraDeal("209205")
				|| C.needExtraDeal("117273")
				|| C.needExtraDeal("208034")
				|| C.needExtraDeal("209764")
				|| C.needExtraDeal("207811")
				|| C.needExtraDeal("210051")
				|| C.needExtraDeal("210175")
				|| C.needExtraDeal("209243")
				|| C.needExtraDeal("209708")
				|| C.needExtraDeal("211141")
				|| C.needExtraDeal("210118")
				|| C.needExtraDeal("211756")
				|| C.needExtraDeal("211150")
				|| C.needExtraDeal("211518")
				|| C.needExtraDeal("211543")
				|| C.needExtraDeal("213043")
				|| C.needExtraDeal("212903")
				|| C.needExtraDeal("214007")
				|| C.needExtraDeal("214428")
				|| C.needExtraDeal("209022")
				|| C.needExtraDeal("215191")
				|| C.needExtraDeal("211612")
				|| C.needExtraDeal("215444")
				|| C.needExtraDeal("216078")

				|| C.needExtraDeal("216453")
				|| C.needExtraDeal("216401")
				|| C.needExtraDeal("216950")
				|| C.needExtraDeal("217037")
				|| C.needExtraDeal("217735")
				|| C.needExtraDeal("217670")
				|| C.needExtraDeal("215759")
				|| C.needExtraDeal("225980")
				|| C.needExtraDeal("220415")
				|| C.needExtraDeal("219641")
				|| C.needExtraDeal("221019")
				|| C.needExtraDeal("186285")
				|| C.needExtraDeal("162766")
				|| C.needExtraDeal("183079")
				|| C.needExtraDeal("173804")
				|| C.needExtraDeal("223444")
				|| C.needExtraDeal("223697")
				|| C.needExtraDeal("224651")
				|| C.needExtraDeal("223164")
				|| C.needExtraDeal("221860")
				|| C.needExtraDeal("225211")
				|| C.needExtraDeal("198679")
				|| C.needExtraDeal("224652")
				|| C.needExtraDeal("225948")
				|| C.needExtraDeal("226398")
				|| C.needExtraDeal("223489")
				|| C.needExtraDeal("224902")
				|| C.needExtraDeal("227660")
				|| C.needExtraDeal("226827")
				|| C.needExtraDeal("219777")
				|| C.needExtraDeal("227814")
				|| C.needExtraDeal("228963")
				|| C.needExtraDeal("218803")
				|| C.needExtraDeal("215662")
				|| C.needExtraDeal("189294")
				|| C.needExtraDeal("228981")
				|| C.needExtraDeal("229797")
				|| C.needExtraDeal("213861")
				|| C.needExtraDeal("232838")
				|| C.needExtraDeal("232245")
				|| C.needExtraDeal("227693")
				|| C.needExtraDeal("220772")
				|| C.needExtraDeal("232778")
				|| C.needExtraDeal("213138")
				|| C.needExtraDeal("235588")
				|| C.needExtraDeal("177640")
				|| C.needExtraDeal("229234")
				|| C.needExtraDeal("204688")
				|| C.needExtraDeal("235962")
				|| C.needExtraDeal("234242")
				|| C.needExtraDeal("236319")
				|| C.needExtraDeal("232784")
				|| C.needExtraDeal("235641")
				|| C.needExtraDeal("234526")
				|| C.needExtraDeal("236800")
				|| C.needExtraDeal("229936")
				|| C.needExtraDeal("238022")
				|| C.needExtraDeal("236753")
				|| C.needExtraDeal("237813")
				|| C.needExtraDeal("117757")
				|| C.needExtraDeal("219831")
				|| C.needExtraDeal("229106")
				|| C.needExtraDeal("239258")
				|| C.needExtraDeal("239828")
				|| C.needExtraDeal("110617")
				|| C.needExtraDeal("240196")
				|| C.needExtraDeal("200310")
				|| C.needExtraDeal("240510")
				|| C.needExtraDeal("239949")
				;

	}
	private void showPrivacyDialog(){
		// State 1 initialises the SDKs with true, then records consent and continues. State 2
		// finishes the activity. Any other state leaves the launch screen as it is.
		PrivacyDialog privacyDialog = new PrivacyDialog(this, R.style.Translucent_NoTitle, new ResponseCallback() {
			@Override
			public void callBack(int responseState, Object object) {
				if(responseState == 1){
					SdkBootstrap.initAll(true);
					onVersionAccepted();
				}else if(responseState == 2){
					finish();
				}
			}
		});
		privacyDialog.show();
	}
	private void handleIntentAndStart() {
		// Only the param query value is kept, in paramValue; host, path and query are just logged.
		// After hometitleimg is set and helper is called, this class starts its next steps only
		// from networkSuccess and networkFailure.
		Intent intent = getIntent();
		String action = intent.getScheme();
		Uri uri = intent.getData();
		com.rs.dhb.utils.AppEnv.logD("launch", "scheme:" + action);
		if (uri != null) {
			String host = uri.getHost();
			String dataString = intent.getDataString();
			paramValue = uri.getQueryParameter(EXTRA_PARAM);
			String path = uri.getPath();
			String queryStr = uri.getQuery();
			com.rs.dhb.utils.AppEnv.logD("launch", host);
			com.rs.dhb.utils.AppEnv.logD("launch", dataString);
			com.rs.dhb.utils.AppEnv.logD("launch", paramValue);
			com.rs.dhb.utils.AppEnv.logD("launch", path);
			com.rs.dhb.utils.AppEnv.logD("launch", queryStr);
		}
		PrefsStore.putBoolean(context,"hometitleimg",true);
		helper.setNoSkeyLoginMethod();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending 1500 ms routing message and any AdActivity runnable, so neither one
		// can start a screen after destruction.
		handler.removeCallbacksAndMessages(null);
	}


	@Override
	protected boolean isStatisticsEnabled() {
		// Returns false to the DHBActivity hook, because this screen sends page statistics itself
		// through MobclickAgent in onResume and onPause.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// umeng集成-应用统计
		MobclickAgent.onPageStart("LaunchActivity");
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// umeng集成-应用统计
		MobclickAgent.onPageEnd("LaunchActivity");
		MobclickAgent.onPause(this);
	}

	private void checkVersionAccepted() {

		// A stored phone_right_version of 1 means consent was given on an earlier launch, and any
		// other value shows the privacy dialog.
		int phoneRightVersion = PrefsStore.getInt(this, "phone_right_version");
		if (1 != phoneRightVersion){
			showPrivacyDialog();
		}else {
			handleIntentAndStart();
		}
	}

	private void launchAdActivity(final String param) {
		// Starts AdActivity after 1500 ms with the param under EXTRA_PARAM and finishes this
		// screen. It is posted on handler, so onDestroy cancels it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(LaunchActivity.this, AdActivity.class);
				intent.putExtra(EXTRA_PARAM, param);
				startActivity(intent);
				finish();
			}
		}, 1500);
	}
}
