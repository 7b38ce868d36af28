/*
 * Lets the user enter a new freight amount for an order and submits it to the server. onCreate
 * shows the order's current freight and wires the buttons; OK reads the trimmed input and posts it
 * under request code 1091. When that request succeeds, the dialog shows a toast, dismisses itself
 * and passes the submitted amount to the callback along with the code given at construction. A
 * failure changes nothing, so the dialog stays open for another try.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.order.model.MOrderDetailResult;

public class EditFreightDialog extends Dialog {
	private Context context;
	Button okButton;
	private MOrderDetailResult.MOrderDetailData order;
	private ResponseCallback callback;
	EditText freightInput;
	private String freight;
	private int callbackCode;
	public static final int STATE_EDIT = 1;
	public static final int STATE_VIEW = 2;

	/**
	 * The request code tells this dialog's post apart from other requests that reach the listener.
	 */
	private RequestCallback networkListener = new RequestCallback() {

		@Override
		public void networkSuccess(int requestCode, Object data) {
			if (requestCode == 1091) {
				IntentUtils.showToast(
						context,
						AppUtils.appContext
								.getString(R.string.xiugaichenggong_cgx));
				dismiss();
				// freight still holds the value from the latest submitFreight, so the caller
				// receives exactly what was sent.
				callback.callBack(callbackCode, freight);
			}
		}

		@Override
		public void networkFailure(int requestCode, Object data) {
		}

		@Override
		public void permissionDenied(JSONObject resultObj, int requestType, String ptype,
				String notauthTip) {
			PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype,
					notauthTip);
		}

	};

	private void submitFreight() {
		// Kept in the field so the success handler can pass it on later.
		freight = freightInput.getText().toString().trim();
		String url;
		// Input of only spaces also counts as empty after trimming; it only shows a toast and
		// sends nothing.
		if (freight.isEmpty()) {
			IntentUtils.showToast(context,
					AppUtils.appContext.getString(R.string.qingshuru_bcn));
		} else {
			url = C.BaseUrl;

			Map<String, String> obj = new HashMap<>();
			obj.put("skey", AppUtils.skey);
			obj.put("orders_id", order.getOrders_id());
			obj.put("freight", freight);

			Map<String, String> param = new HashMap<>();
			param.put("c", "OrderManager");
			param.put("a", "updateOrderFreight");
			// The request names the controller and action in c and a, and packs the session key,
			// order id and amount into one JSON string under val.
			param.put("val", JsonUtils.mapToJsonObjectString(obj));
			ZenviDexNet.doPost(context, networkListener, url,
					1091, param);
		}
	}

	public void setWindowAnimation(int style) {
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(style); // 添加动画
		window.setAttributes(wl);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_edit_yf);

		setCancelable(true);
		this.setCanceledOnTouchOutside(true);

		Button cancelButton = (Button) findViewById(R.id.alert_btn_cancel);
		okButton = (Button) findViewById(R.id.alert_btn_ok);

		freightInput = (EditText) findViewById(R.id.edt_yf);

		TextView tvMoney = (TextView) findViewById(R.id.tv_money);
		// order must be set before the dialog is shown, because onCreate reads it straight away.
		tvMoney.setText("¥" + order.getFreight());

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dismiss();
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitFreight();

			}
		});

		freightInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// When the field holds text, the OK button turns blue with white text.
				if (s.toString().length() > 0
						&& !freightInput.getText().toString().isEmpty()) {
					okButton.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
					okButton.setTextColor(context.getResources().getColor(
							R.color.bg_white));

				}

			}
		});

	}

	/**
	 * code is passed back as the first callback argument when the update succeeds.
	 */
	public EditFreightDialog(Context context, int theme,
			MOrderDetailResult.MOrderDetailData order, ResponseCallback callback, int code) {
		super(context, theme);

		this.callback = callback;
		this.context = context;
		this.order = order;

		this.callbackCode = code;

	}
}
