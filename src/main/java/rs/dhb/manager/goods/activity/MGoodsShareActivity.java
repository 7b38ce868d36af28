/*
 * Loads and saves the shop details used for sharing goods: shop name, contact, mobile and
 * description. onCreate binds the four text fields and starts the load, and the save button posts
 * the fields' current text. Both calls send one request to the base URL and are told apart by
 * request code. networkSuccess either fills the fields from the loaded data or shows a success
 * toast and closes the screen.
 */
package rs.dhb.manager.goods.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.hongfubaicao.com.R;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分享设置
 */
public class MGoodsShareActivity extends DHBActivity implements RequestCallback {

	@BindView(R.id.ibtn_back)
	ImageButton backBtn;
	@BindView(com.rs.ipc.R.id.edt_old_password)
	ClearEditText shopNameV;
	@BindView(com.rs.ipc.R.id.edt_new_password)
	ClearEditText contactV;

	@BindView(com.rs.ipc.R.id.edt_confirm_password)
	ClearEditText phoneV;

	@BindView(com.rs.ipc.R.id.join)
	ClearEditText descV;

	@BindView(com.rs.ipc.R.id.logout_btn)
	Button okBtn;
	private static final String PAGE_NAME = "MGoodsShareActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.rs.ipc.R.layout.activity_m_share_set);
		ButterKnife.bind(this);
		loadShareSettings();
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveShareSettings(shopNameV.getText().toString(),
						contactV.getText().toString(), phoneV.getText()
								.toString(), descV.getText().toString());
			}
		});
	}

	@Override
	public void networkFailure(int requestCode, Object value) {

	}

	@Override
	public void networkSuccess(int requestCode, Object value) {
		// 455 is the save request and 456 the load request, matching the codes given in
		// saveShareSettings and loadShareSettings.
		if (requestCode == 455) {
			IntentUtils.showToast(getApplicationContext(),
					getString(com.rs.ipc.R.string.xiugaichenggong_cgx));
			finish();
		} else if (requestCode == 456) {
			// Each value is read from the data object of the response JSON and turned into text
			// before it fills its field.
			String shopName = JsonUtils
					.getJsonValue(value.toString(), "data", "shop_name")
					.toString();
			String contact = JsonUtils
					.getJsonValue(value.toString(), "data", "contact")
					.toString();
			String phone = JsonUtils
					.getJsonValue(value.toString(), "data", "mobile")
					.toString();
			String descript = JsonUtils
					.getJsonValue(value.toString(), "data", "descript")
					.toString();
			shopNameV.setText(shopName);
			contactV.setText(contact);
			phoneV.setText(phone);
			descV.setText(descript);
		}
	}

	@Override
	public void permissionDenied(JSONObject errorMessage, int requestCode,
                                 String url, String type) {
		// Permission refusals from the server are shown through the shared helper together with
		// the request details.
		PermissionHelper2.showPermissionDeniedTip(this, errorMessage, requestCode,
				url, type);
	}

	/**
	 * The request body names a controller under c and an action under a, and carries the session
	 * key as a JSON string under val.
	 */
	private void loadShareSettings() {
		LoadingDialog.show(this, "加载中...");
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppUtils.skey);
		Map<String, String> objects = new HashMap<String, String>();
		objects.put("c", "ShareManager");
		objects.put("a", "shareGoodsSet");
		objects.put("val", JsonUtils.mapToJsonObjectString(params));
		ZenviDexNet.doPostWithHandleError(MGoodsShareActivity.this, url, 456,
				objects);

	}

	private void saveShareSettings(String shopName, String contact,
			String phone, String desc) {
		LoadingDialog.show(this, "加载中...");
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppUtils.skey);
		// Empty fields are left out of the request rather than sent as empty strings; with every
		// field empty, only the session key is sent.
		if (!StringUtils.isEmpty(shopName)) {
			params.put("shop_name", shopName);
		}
		if (!StringUtils.isEmpty(contact)) {
			params.put("contact", contact);
		}
		if (!StringUtils.isEmpty(phone)) {
			params.put("mobile", phone);
		}
		if (!StringUtils.isEmpty(desc)) {
			params.put("descript", desc);
		}
		Map<String, String> objects = new HashMap<String, String>();
		objects.put("c", "ShareManager");
		objects.put("a", "shareGoodsSetSave");
		objects.put("val", JsonUtils.mapToJsonObjectString(params));
		// Code 455 routes the reply to the toast-and-finish branch in networkSuccess.
		ZenviDexNet.doPostWithHandleError(MGoodsShareActivity.this, url, 455,
				objects);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page timing is closed here and reopened in onResume under the same page name.
		MobclickAgent.onPageEnd(PAGE_NAME);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
		MobclickAgent.onResume(this);
	}

}
