/*
 * Shows the body of one message in a WebView. onCreate reads three intent extras: the message id
 * ("detailItem"), the launch source ("from") and the message type ("type"). It then posts one
 * request with code 703. messageType picks both the server action sent in requestDetail and the
 * result model that networkSuccess parses. That response becomes HTML content loaded into the
 * WebView. The on-screen back button and the hardware back key both go through goBack.
 */
package rs.dhb.manager.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.message.model.MessageCustomDetailResult;
import com.rs.dhb.message.model.MessageSingleResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Route(path = "/m/message/system_detail")
public class MDetailSingleMessageActivity extends DHBActivity implements RequestCallback {
	/**
	 * Used as the page name for the MobclickAgent page start and end calls in onResume and
	 * onPause.
	 */
	private static final String TAG = "DetailSingleMessageActivity";
	@BindView(R.id.sgl_dtl_msg_back)
	ImageButton backBtn;
	
	@BindView(R.id.sgl_dtl_msg_content)
	WebView webV;
	//启动该activity的来源，取自 intent 的 "from"；为 "push" 时返回首页
	private String source;
	/**
	 * Comes from the intent extra "type". The value "system" selects the system-notice action and
	 * model; any other value selects the affiche/custom ones.
	 */
	private String messageType;

	/**
	 * A "push" launch starts HomeActivity with an animation before finishing; any other source
	 * only finishes. The null check comes first because getStringExtra returns null when "from"
	 * was not supplied.
	 */
	private void goBack(){
		if(source!=null&&source.equals("push")){
			Intent intent = new Intent(MDetailSingleMessageActivity.this, HomeActivity.class);
			AppUtils.startActivityWithAnim(intent, MDetailSingleMessageActivity.this);
			this.finish();
		}else {
			this.finish();
		}
	}
	/**
	 * A null msg leaves the WebView untouched. The content is loaded as an HTML string with a null
	 * base URL, JavaScript off and single-column layout.
	 */
	private void showCustomDetail(MessageCustomDetailResult.MessageCustomDetailData msg) {
		if (msg != null){
			WebSettings settings = webV.getSettings();
			settings.setJavaScriptEnabled(false);
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
			settings.setDefaultTextEncodingName("UTF-8");
			webV.loadDataWithBaseURL(null, msg.getContent(), "text/html", "utf-8", null);
		}
	}
	/**
	 * Same rendering as showCustomDetail, but for the model parsed when messageType is "system".
	 */
	private void showSingleDetail(MessageSingleResult.MessageSingle msg){

		if(msg!=null){
			WebSettings settings = webV.getSettings();
			settings.setJavaScriptEnabled(false);
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
			settings.setDefaultTextEncodingName("UTF-8");
			webV.loadDataWithBaseURL(null, msg.getContent(), "text/html", "utf-8", null);
		}
	}
	
	private void loadUrl(String url){
		WebSettings settings = webV.getSettings();
		settings.setJavaScriptEnabled(true);
		webV.loadUrl(com.rs.dhb.utils.AppEnv.webUrl(url));
		webV.setWebViewClient(new WebViewClient());
	}
	/**
	 * Example: type "system" sends a="msgSystemContent" with {"skey":…, "sys_notice_id": value}.
	 * Any other type sends a="msgAfficheContent" with "affiche_notice_id". Request code 703 is how
	 * networkSuccess and networkFailure recognise the reply.
	 */
	private void requestDetail(String value){
		String a = "";
		String key = "";
		if(messageType.equals("system")){
			key = "sys_notice_id";
			a = "msgSystemContent";
		}else{
			key = "affiche_notice_id";
			a = "msgAfficheContent";
		}
		// The dialog is shown before posting. networkFailure dismisses it for code 703.
		LoadingDialog.show(this,getString(R.string.jiazaizhong_kh6));
		String BaseUrl = C.BaseUrl;
		Map<String, String> jsonMap = new HashMap<String, String>();
		jsonMap.put("skey", AppUtils.skey);
		jsonMap.put(key, value);
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("c", "MsgManager");
		params.put("a", a);
		params.put("val", JsonUtils.mapToJsonObjectString(jsonMap));
		
		ZenviDexNet.doPostWithHandleError(this, BaseUrl, 703, params);
	}
	@Override
	public void networkFailure(int requestCode, Object t) {
		if(requestCode == 703)
			LoadingDialog.dismiss();
	}
	@Override
	public void networkSuccess(int requestCode, Object t) {
		if(requestCode == 703){
			// This branch must mirror the one in requestDetail, so the reply is parsed with the
			// model that matches the action that was requested.
			if("system".equals(messageType)){
				MessageSingleResult data = (MessageSingleResult) JsonUtils
					.fromJsonSafe(t.toString(), MessageSingleResult.class);
				// If parsing yields null, nothing is rendered.
				if(data!= null){
					showSingleDetail(data.getData());
				}
			}else{
				MessageCustomDetailResult data = (MessageCustomDetailResult) JsonUtils
					.fromJsonSafe(t.toString(), MessageCustomDetailResult.class);
				if(data!= null){
					showCustomDetail(data.getData());
				}
			}
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_single_detail_msg);
		ButterKnife.bind(this);
		
		Intent intent = getIntent();
		String key = intent.getStringExtra("detailItem");
		source = intent.getStringExtra("from");
		messageType = intent.getStringExtra("type");
		// The extras are read before this call because requestDetail depends on messageType.
		requestDetail(key);

		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MDetailSingleMessageActivity.this.goBack();
				
			}
		});
		
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// After goBack the back key is consumed by returning true. Every other key goes to the
		// default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			goBack();
			break;

		default:
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	/**
	 * Hands the denied permission to PermissionHelper2, which shows the tip.
	 */
	@Override
	public void permissionDenied(JSONObject requestParams, int permissionRequestCode, String permission, String toastStr) {
		PermissionHelper2.showPermissionDeniedTip(this, requestParams, permissionRequestCode, permission, toastStr);
	}
}
