/*
 * Non-cancelable tips dialog with a title, a Spanned message and a single button. The constructors
 * store the texts, callback and optional highlight, and onCreate applies them once the layout is
 * inflated. The button reports code 500 with "ok" when a callback is present, then dismisses.
 * showWithToast shows the dialog and records a boolean flag in PrefsStore under the caller's key.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;
import com.zenvidex.dhbplugin.util.PrefsStore;

/**
 * Non-cancelable tips dialog with a title, a message and a single button.
 */
public class TipsDialog extends Dialog {
	private String title;
	/**
	 * Spanned, so styled text such as bold or colour spans is kept when shown.
	 */
	private Spanned message;
	private String buttonText;
	private ResponseCallback callback;
	private boolean highlight;
	public static final int DEFAULT_FLAG = 0x1;
	public TipsDialog(Context context, int theme,ResponseCallback callback, String title,Spanned message, String buttonText) {
		super(context, theme);
		this.callback = callback;
		this.title = title;
		this.message = message;
		this.buttonText = buttonText;
	}
	public TipsDialog(Context context, int theme,ResponseCallback callback, String title,Spanned message, String buttonText,boolean highlight) {
		super(context, theme);
		this.callback = callback;
		this.title = title;
		this.message = message;
		this.buttonText = buttonText;
		this.highlight = highlight;
	}
	/**
	 * Shows the dialog centered with the given window animation.
	 * */
	public void setCenterAnimation(int style) {
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		w.setGravity(Gravity.CENTER);
		w.setWindowAnimations(style);
		w.setAttributes(lp);
	}
	// Shows the dialog and stores the given flag as true
	public void showWithToast(String flag) {
		super.show();
		// Written right after show returns, so the flag is set even if the user never presses the
		// button.
		PrefsStore.putBoolean(getContext(), flag, true);
	}

	 /**
	  * Leaves title, message and buttonText null: onCreate then shows empty title and content and
	  * the layout's own button text.
	  */
	 public TipsDialog(Context context, ResponseCallback callback) {
		super(context);
		this.callback = callback;
	}
	 /* (non-Javadoc)
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 * called by show dialog method */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.tips_dialog);
		TextView titleTV = (TextView) findViewById(R.id.alert_title);
		TextView contentTV = (TextView) findViewById(R.id.content);
		SkinTextView alertBtn1 = (SkinTextView) findViewById(R.id.alert_btn_cancel);
		// Restyles the single button as a filled blue control with white text.
		if(highlight) {
			alertBtn1.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
			alertBtn1.setTextColor(Color.WHITE);
		}
		// A null buttonText keeps the layout's default label.
		if(buttonText !=  null) {
			alertBtn1.setText(buttonText);
		}
		titleTV.setText(title);
		contentTV.setText(message);
		alertBtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a callback the button only dismisses; with one, the callback runs before
				// the dismiss.
				if(callback != null) {
					callback.callBack(500, "ok");
				}
				dismiss();
			}
		});
	}
}
