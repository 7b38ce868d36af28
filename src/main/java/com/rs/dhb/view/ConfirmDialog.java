/*
 * Shows an alert with two buttons that the user cannot cancel, taking its text, style and callback
 * from the constructors and binding them to the views in onCreate. Cancel reports RESULT_CANCEL to
 * the callback if there is one, confirm reports RESULT_CONFIRM, and both then dismiss. With no
 * callback the confirm button is hidden, leaving a one-button notice. The fields are read only in
 * onCreate, so a constructor is the only place to set them.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;

public class ConfirmDialog extends Dialog {
	/**
	 * May be null; onCreate then hides the confirm button, so only cancel can fire.
	 */
	private ResponseCallback callback;

	TextView messageView;
	SkinTextView cancelButton;
	SkinTextView confirmButton;
	private String title;
    private String message;
    private Drawable icon;
    /**
     * The defaults are read from the application context at construction, and the constructors
     * that take button texts overwrite them.
     */
    private String cancelText = AppUtils.appContext.getString(R.string.quxiao_yiv);
    private String confirmText = AppUtils.appContext.getString(R.string.queding_mqj);
    
	private boolean blueStyle;

	/**
	 * Only "redPack" changes behavior; bindContent then puts fixed labels on both buttons.
	 */
	private String type="";
	
	private void bindContent(String title, String message, Drawable icon) {
		// Runs after onCreate has set the labels, so these texts win over cancelText and
		// confirmText.
		if(type.equals("redPack")){
			cancelButton.setText(AppUtils.appContext.getString(R.string.zanbubangding_bhr));
			confirmButton.setText(AppUtils.appContext.getString(R.string.qubangding_nrv));
		}else{
			cancelButton.setText(cancelText);
			confirmButton.setText(confirmText);
		}
		
		// Without a title, the title text from the layout stays.
		if (title != null) {
			((TextView) findViewById(R.id.alert_title)).setText(title);
		}
		messageView.setText(message);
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
		// Neither back nor a tap outside closes the dialog, so the user must press a button.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		setContentView(R.layout.alert_dialog);
		LinearLayout contentLayout;
		TextView titleView;
		titleView = (TextView) findViewById(R.id.alert_title);
		messageView = (TextView) findViewById(R.id.alert_msg);
		cancelButton = (SkinTextView) findViewById(R.id.alert_btn_cancel);
		confirmButton = (SkinTextView) findViewById(R.id.alert_btn_ok);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		// Blue style swaps both button backgrounds and colors the cancel text blue.
		if (blueStyle) {
			confirmButton.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
			cancelButton.setBackgroundResource(R.drawable.btn_rect_blue_line_bg2);
			cancelButton.setTextColor(Color.parseColor("#207dda"));
		}
		if (cancelText != null) {
			cancelButton.setText(cancelText);
		}
		if (confirmText != null) {
			confirmButton.setText(confirmText);
		}
		// No callback means a notice: confirm is hidden and the message is capped at six lines.
		if (callback == null) {
			confirmButton.setVisibility(View.GONE);
			messageView.setMaxLines(6);
		}

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.callBack(RESULT_CANCEL, "ok");
				}
				dismiss();
			}
		});

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A nonzero resultValue is sent as an Integer instead of "ok", so resultValue 3
				// gives callBack(1, 3); a value of zero can never be sent.
				if (resultValue != 0) {
					callback.callBack(RESULT_CONFIRM, resultValue);
				} else {
					callback.callBack(RESULT_CONFIRM, "ok");
				}

				dismiss();
			}
		});

		// Called last, after the listeners are set, so its labels replace the ones chosen above.
		bindContent(title, message, icon);
	}

	public static final int RESULT_CONFIRM = 1;
	public static final int RESULT_CANCEL = 2;
	/**
	 * Only the constructors that take resultValue set it; otherwise it stays 0, which selects the
	 * "ok" payload.
	 */
	private int resultValue;

	public ConfirmDialog(Context context, ResponseCallback callback) {
		super(context);
		this.callback = callback;
	}

	public ConfirmDialog(Context context, int theme, ResponseCallback callback, String message, int resultValue) {
		super(context, theme);
		this.callback = callback;
		this.message = message;
		this.resultValue = resultValue;
	}

	public ConfirmDialog(Context context, int theme, ResponseCallback callback, String title, String message, Drawable icon) {
		super(context, theme);
		this.callback = callback;
		this.title = title;
		this.message = message;
		this.icon = icon;
	}

	public ConfirmDialog(Context context, int theme, ResponseCallback callback, String title, String message, Drawable icon, String cancelText, String confirmText) {
		super(context, theme);
		this.callback = callback;
		this.title = title;
		this.message = message;
		this.icon = icon;
		this.cancelText = cancelText;
		this.confirmText = confirmText;
	}

	public ConfirmDialog(Context context, int theme, String message, String cancelText) {
		super(context, theme);

		this.message = message;
		this.cancelText = cancelText;
	}

	public ConfirmDialog(Context context, int theme, String message, String cancelText, boolean blueStyle) {
		super(context, theme);

		this.message = message;
		this.cancelText = cancelText;
		this.blueStyle = blueStyle;
	}

	public ConfirmDialog(Context context, int theme, ResponseCallback callback, String message, int resultValue, boolean blueStyle) {
		super(context, theme);
		this.callback = callback;
		this.message = message;
		this.resultValue = resultValue;
		this.blueStyle = blueStyle;
	}
	
	public ConfirmDialog(Context context, int theme, ResponseCallback callback, String title, String message, Drawable icon, boolean blueStyle) {
		super(context, theme);
		this.callback = callback;
		this.title = title;
		this.message = message;
		this.icon = icon;
		this.blueStyle = blueStyle;
	}
	
	public ConfirmDialog(Context context, int theme, ResponseCallback callback, String title, String message, String cancelText, String confirmText, Drawable icon, boolean blueStyle) {
		super(context, theme);
		this.callback = callback;
		this.title = title;
		this.message = message;
		this.icon = icon;
		this.blueStyle = blueStyle;
		this.cancelText =cancelText;
		this.confirmText =confirmText;
	}

	/**
	 * This is the only constructor that sets type; all the others keep the empty default.
	 */
	public ConfirmDialog(Context context, int theme, ResponseCallback callback, String title, String message, Drawable icon, boolean blueStyle, String type) {
		super(context, theme);
		this.callback = callback;
		this.title = title;
		this.message = message;
		this.icon = icon;
		this.blueStyle = blueStyle;
		this.type = type;
	}
}
