/*
 * Describes a screen that owns a StatusLayout and can switch it between loading, empty, error and
 * retry states and set its icon. It can also register separate retry listeners for the empty and
 * error states. StatusHelper drives it through getStatusLayout, showStatus, showStatusWith and
 * retry.
 */
package com.rs.dhb.handler;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.rs.dhb.view.StatusLayout;

public interface StatusCallback {
	void setIconRes(int resId);

	void showLoading();

	void hideLoading();

	void retry();

	void showRetryAction(int retryTextResource, final StatusLayout.OnRetryListener listener);

	void hideStatus();

	void showStatus(@DrawableRes int resId, @StringRes int resource, StatusLayout.OnRetryListener listener);

	void showStatusWith(Drawable drawable, CharSequence message, StatusLayout.OnRetryListener listener);

	void hideStatusLayout();

	StatusLayout getStatusLayout();

	void setEmptyRetryListener(StatusLayout.OnRetryListener listener);

	void setErrorRetryListener(StatusLayout.OnRetryListener listener);

}
