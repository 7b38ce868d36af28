/*
 * Shows a full-width share sheet pinned to the bottom of the screen: onCreate inflates the layout,
 * wires the three buttons and then sizes the window. Cancel only closes the sheet. The WeChat and
 * QR-code options close it and then report the choice through the callback as code 0 or 1, with a
 * null payload, so callers branch on the code alone.
 */
package com.rs.dhb.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;

/**
 * 分享, 分享到微信, 或生成二维码
 * BottomShareDialog
 */
public class BottomShareDialog extends android.app.AlertDialog{

	private Context context;
	private ResponseCallback callback;
	private TextView cancelButton;//取消按钮
	private View wechatLayout;// 微信按钮
	private View qrcodeLayout;// 二维条码按钮
	private int shareMode;
	private Object extra;

	public BottomShareDialog(Context context, ResponseCallback callback) {
		// The style id is passed to AlertDialog as the dialog theme; callback may be null because
		// both option handlers check it before calling.
		super(context, R.style.Translucent_NoTitle);
		this.context = context;
		this.callback = callback;
	}


	/**
	 * Must run after setContentView, because findViewById searches the inflated layout and would
	 * return null before it exists.
	 */
	private void bindListeners() {
		cancelButton = (TextView) findViewById(R.id.id_cancle_btn);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		wechatLayout = findViewById(R.id.id_wx_ll);
		wechatLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing before the callback means whatever the caller opens next does not
				// appear under a dialog that is still showing.
				dismiss();
				if(BottomShareDialog.this.callback!=null)
					BottomShareDialog.this.callback.callBack(0, null);
			}
		});
		
		qrcodeLayout = findViewById(R.id.id_qrcode_ll);
		qrcodeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if(BottomShareDialog.this.callback!=null)
					BottomShareDialog.this.callback.callBack(1, null);
			}
		});
		
	}

	private void setupWindow() {
		Window window = getWindow();
		// Clearing the decor padding together with the MATCH_PARENT width below lets the content
		// reach both screen edges, not just the default dialog inset.
		window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_up_anim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bottom_dialog_share_pay);
		
		bindListeners();
		setupWindow();
	}

}
