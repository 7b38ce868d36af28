/*
 * Receives click, focus and dismiss notifications, each passing the View involved.
 */
package com.rs.dhb.handler;

import android.view.View;

public interface ErrorCallback {
	void onViewClicked(View view);

	void onViewFocused(View view);

	void onViewDismissed(View view);
}
