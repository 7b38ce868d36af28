/*
 * Receives the number confirmed in the edit-text dialog, writes it into the input view, and posts
 * a DelayedValueUpdater 100 ms later to notify listeners.
 */
package com.rs.dhb.view;

import com.rs.dhb.goods.model.SimpleEditItem;

class DialogValueListener implements EditTextDialog.ResultCallback {
	final SimpleEditItem item;
	final SingleInputView view;

	DialogValueListener(SingleInputView view, SimpleEditItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public void onResult(String result) {
		view.setNum(result);
		view.postDelayed(new DelayedValueUpdater(this), 100);
	}
}
