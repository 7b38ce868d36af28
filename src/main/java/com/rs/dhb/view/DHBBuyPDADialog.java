/*
 * Shows a dialog whose alert_msg2 text holds a phone number: onCreate stores the number without
 * hyphens as that view's tag, and the alert_btn_cancel click opens the dialer with it, then
 * dismisses.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;

public class DHBBuyPDADialog extends Dialog{

	public DHBBuyPDADialog(Context context) {
		super(context);
	}


	public void setWindowAnimation(int animation){
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(animation);
		window.setAttributes(wl);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		setContentView(R.layout.dialog_buy_pda);

		ButterKnife.bind(this);

		// The text comes from the layout, so this runs after bind; for example "12-34" is stored
		// as "1234".
		String phone = mAlertMsg2.getText().toString().replaceAll("-","");
		mAlertMsg2.setTag(phone);
	}



	public DHBBuyPDADialog(Context context, int theme) {
		super(context, theme);
	}

	@BindView(R.id.alert_msg2)
	TextView mAlertMsg2;
	@BindView(R.id.alert_btn_cancel)
	Button mAlertBtnCancel;
	@OnClick(R.id.alert_btn_cancel)
	public void onClick() {
		// With no tag nothing happens and the dialog stays open; otherwise finally dismisses even
		// when starting the dialer throws.
		if (mAlertMsg2.getTag()!=null){
			String phone = mAlertMsg2.getTag().toString();
			try{
				Intent call = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + phone));
				getContext().startActivity(call);
			}catch (Exception e){
				e.printStackTrace();
			}finally {
				dismiss();
			}
		}



	}
}
