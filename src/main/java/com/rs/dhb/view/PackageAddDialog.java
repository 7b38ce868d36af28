/*
 * Shows a dialog that asks for a quantity, checks it and hands the text to a ResponseCallback.
 * ButterKnife binds the views in onCreate, and only then does initListeners wire the keyboard
 * action and the text watcher, so both depend on that order. The keyboard's done, next or enter
 * action goes through the same OK click path, and typing clears any tip set by showTips. OK
 * reports a valid value to the listener with code 0 but leaves the dialog open, and dismiss also
 * hides the soft keyboard.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

public class PackageAddDialog extends Dialog {
	@BindView(R.id.tips)
	TextView      mTipsText;
	@BindView(R.id.num_input)
	EditText      mNumInput;
	@BindView(R.id.unit)
	TextView      mUnitText;
	@BindView(R.id.cancel)
	TextView      mCancelBtn;
	@BindView(R.id.ok)
	SkinTextView  mOkBtn;
	private ResponseCallback listener;
	private InputMethodManager inputMethodManager;
	
	public PackageAddDialog(@NonNull Context context) {
		super(context, R.style.Translucent_NoTitle_Input);
	}
	
	private void initListeners() {
		mNumInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME_NULL covers the enter key from a hardware keyboard; returning true consumes
				// the action so the IME does not handle it further.
				if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_NEXT) {
					mOkBtn.performClick();
					return true;
				}
				return false;
			}
		});
		
		mNumInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Any edit, including a deletion, hides the tip by passing null, which the empty
				// branch of updateTips handles.
				updateTips(null);
			}
		});
	}
	
	private void updateTips(String s) {
		// Null or empty hides the tip with INVISIBLE rather than GONE, so it keeps its layout
		// space and the dialog does not resize.
		if (StringUtils.isEmpty(s)) {
			mTipsText.setVisibility(View.INVISIBLE);
			mTipsText.setText(null);
		} else {
			mTipsText.setVisibility(View.VISIBLE);
			mTipsText.setText(s);
		}
	}
	
	@Override
	public void show() {
		super.show();
	}
	
	public void setListener(ResponseCallback listener) {
		this.listener = listener;
	}
	
	public void showTips(String tips) {
		updateTips(tips);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		inputMethodManager.hideSoftInputFromWindow(mNumInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_package_add_layout);
		ButterKnife.bind(this);
		// Cached here because dismiss needs it to hide the keyboard.
		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		initListeners();
	}
	
	@OnClick({R.id.cancel, R.id.ok})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		case R.id.ok:
			// Rejects text that fails the numeric check or parses to zero: "0" shows the toast,
			// while "5" is sent to the listener as "5".
			if (!StringUtils.isNumeric(mNumInput.getText()
											.toString())||NumberUtils.parseDouble(mNumInput.getText()
													.toString())==0) {
				IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.qingshuru_z7f));
			} else {
				if (listener != null) {
					listener.callBack(0, mNumInput.getText()
									.toString());
				}
			}
			break;
		}
	}
	
}
