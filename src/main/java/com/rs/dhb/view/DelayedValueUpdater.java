/*
 * Reports the input view's current text to its listeners once a dialog result has been written,
 * and runs on the view's message queue.
 */
package com.rs.dhb.view;

class DelayedValueUpdater implements Runnable {
	final DialogValueListener listener;

	DelayedValueUpdater(DialogValueListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Only one listener is notified: when a value listener is set, the item listener is
		// skipped.
		if (listener.view.valueChangedListener != null) {
			listener.view.valueChangedListener.onTextChanged(listener.view.numberText.getText().toString());
		} else if (listener.view.itemValueListener != null) {
			String price = null;
			// The chosen unit picks which price is sent; any other unit sends a null price.
			if ("base_units".equals(listener.item.chosenUnit)) {
				price = String.valueOf(listener.item.dfPrice);
			} else if ("middle_units".equals(listener.item.chosenUnit)) {
				price = String.valueOf(listener.item.middlePrice);
			} else if ("container_units".equals(listener.item.chosenUnit)) {
				price = String.valueOf(listener.item.bigPrice);
			}
			listener.view.itemValueListener.onItemChanged(listener.view.numberText.getText().toString(),
					listener.item.zsNumber, listener.item.zsUnit, price,
					listener.view.itemValueListener.tag);
		}
	}
}
