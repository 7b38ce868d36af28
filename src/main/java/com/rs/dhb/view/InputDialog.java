/*
 * Text-entry dialog whose constructors store the title, hint, callback and id, and pick an
 * empty-input tip from the title. onCreate builds the views, a live "length/max" counter and a
 * LengthFilter capped at maxLength. OK either passes the text straight to the callback when
 * validate is false, or checks it first; cancel only dismisses. An accepted text goes to the
 * callback with callbackId and the dialog closes. Back and outside touches are disabled, so only
 * the buttons close it.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

/**
 * Dialog with a single text input, a character counter and OK / cancel buttons.
 */
public class InputDialog extends Dialog {
	private ResponseCallback callback;
	private String title;
	private String hint;
	private String message;
	private String tipText;
	private TextView tipView;
	private int callbackId;
	private boolean validate = true;
	private boolean highlight;
	/**
	 * Defaults to 100; the maxLength constructor overrides it after delegation, and onCreate reads
	 * it for the filter and the initial counter text.
	 */
	private int maxLength = 100;
	
	public InputDialog(Context context, int theme,String title, String hint, ResponseCallback callback, int callbackId, int maxLength) {
		// The delegating constructor runs first and sets the shared defaults; the extra field is
		// assigned afterwards.
		this(context, theme, title, hint, callback, callbackId);
		this.maxLength = maxLength;
	}
	public InputDialog(Context context, int theme,String title, String hint, ResponseCallback callback, int callbackId,boolean highlight) {
		this(context, theme, title, hint, callback, callbackId);
		this.highlight = highlight;
	}
	public InputDialog(Context context,int theme, String title, String hint, ResponseCallback callback, int callbackId, String message) {
		this(context, theme, title, hint, callback, callbackId);
		this.message = message;
	}
	public void setValidate(boolean validate) {
		this.validate = validate;
	}
	/**
	 * Assigned in onCreate, so they stay null until the dialog is first shown.
	 */
	TextView countView;
	EditText inputView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_1input);
		countView = (TextView) findViewById(R.id.dialog1_tv_count);
		TextView titleView = (TextView) findViewById(R.id.dialog1_title);
		inputView = (EditText) findViewById(R.id.dialog1_edt_suggestion);
		tipView = (TextView) findViewById(R.id.dialog1_tip);
		inputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// With the default cap, typing 12 characters shows "12/100".
				int length = s.toString().length();
				countView.setText(length+"/"+maxLength);
			}
		});
		// LengthFilter stops input beyond maxLength, including pasted text, which gets truncated,
		// so the counter never passes the maximum.
		inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) }); 
		countView.setText("0/"+maxLength);
		Button btnCancel = (Button) findViewById(R.id.dialog1_btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		SkinTextView btnOK = (SkinTextView) findViewById(R.id.dialog1_btn_ok);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null callback, OK does nothing and the dialog stays open.
				if (callback != null) {
					if (!validate) {
						callback.callBack(callbackId, inputView.getText().toString());
						dismiss();
					} else {
						// Empty or whitespace-only input shows tipText and leaves the dialog open
						// without calling the callback.
						if (StringUtils.isBlank(inputView.getText().toString())) {
							IntentUtils.showToast(getContext().getApplicationContext(), tipText);
						} else if(inputView.getText().length()<4) {
							IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.qingshuru_yd9)+maxLength+AppUtils.appContext.getString(R.string.zifu_hze));
							return;
						} else {
							String text = inputView.getText().toString();
							callback.callBack(callbackId, text);
							dismiss();
						}
					}
				}
			}
		});
		titleView.setText(title);
		inputView.setHint(hint);
		// Without a message the tip view is GONE, so it takes no space in the layout.
		if(message != null) {
			tipView.setText(message);
			tipView.setVisibility(View.VISIBLE);
		} else {
			tipView.setVisibility(View.GONE);
		}
		// highlight only restyles the two buttons; it does not change their behaviour.
		if(highlight) {
			btnOK.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
			btnCancel.setBackgroundResource(R.drawable.btn_rect_blue_line_bg2);
			btnCancel.setTextColor(Color.parseColor("#207dda"));
		}
	}
	public InputDialog(Context context, String title, String hint,ResponseCallback callback, int callbackId) {
		super(context);
		// Both cancel paths are off, so the dialog closes only through dismiss from the buttons.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		this.title = title;
		this.hint = hint;
		this.callback = callback;
		this.callbackId = callbackId;
		resolveTipText(title);
	}
	public InputDialog(Context context, int theme, String title, String hint,
			ResponseCallback callback, int callbackId) {
		super(context, theme);
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		this.title = title;
		this.hint = hint;
		this.callback = callback;
		this.callbackId = callbackId;
		resolveTipText(title);
	}
	// Picks the "empty input" hint according to the dialog title
	private void resolveTipText(String title) {
		// Default tip. The checks run in order and the first resource string found in the title
		// wins: a title containing both liuyan_wzx and dingdan_tfm gets qingtianxie_vj5. A null
		// title keeps the default.
		tipText = AppUtils.appContext.getString(R.string.qingtianxie_nnw);
		if(title != null && title.contains(AppUtils.appContext.getString(R.string.liuyan_wzx))) {
			tipText = AppUtils.appContext.getString(R.string.qingtianxie_vj5);
		} else if(title != null && title.contains(AppUtils.appContext.getString(R.string.dingdan_tfm))) {
			tipText = AppUtils.appContext.getString(R.string.qingtianxie_gfe);
		} else if(title != null && title.contains(AppUtils.appContext.getString(R.string.chuku_on7))) {
			tipText = AppUtils.appContext.getString(R.string.qingtianxie_s5b);
		} else if(title != null && title.contains(AppUtils.appContext.getString(R.string.fahuo_uzi))) {
			tipText = AppUtils.appContext.getString(R.string.qingtianxie_skj);
		}
	}
}
