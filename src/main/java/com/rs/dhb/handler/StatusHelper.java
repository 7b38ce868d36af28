/*
 * Static helpers that put a StatusCallback's StatusLayout into empty, loading, error,
 * network-error or custom states. Most of them go back through callback.showStatus with the
 * noresult icon and a string resource. showCustomStatus, clearStatus and dismissStatus work on the
 * layout directly. Helpers that touch the layout return without effect when getStatusLayout is
 * null, but the showEmpty variants and reloadStatus do no such check.
 */
package com.rs.dhb.handler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.rs.ipc.R;
import com.rs.dhb.view.StatusLayout;

public final class StatusHelper {
	/**
	 * Hides the layout only if it is currently showing. dismissStatus does exactly the same.
	 */
	public static void clearStatus(StatusCallback callback) {
		StatusLayout statusLayout = callback.getStatusLayout();

		if (statusLayout == null) {
			return;
		}
		if (statusLayout.isShowing()) {
			statusLayout.hide();
		}
	}

	public static void dismissStatus(StatusCallback callback) {
		StatusLayout statusLayout = callback.getStatusLayout();

		if (statusLayout == null) {
			return;
		}

		if (statusLayout.isShowing()) {
			statusLayout.hide();
		}
	}

	public static void showEmpty(StatusCallback callback) {
		callback.showStatus(R.drawable.noresult, R.string.zanwushuju_prb, null);
	}

	public static void showEmptyWithRetry(StatusCallback callback, StatusLayout.OnRetryListener listener) {
		callback.showStatus(R.drawable.noresult, R.string.zanwushuju_prb, listener);
	}

	public static void showEmptyMessage(StatusCallback callback, final int message) {
		// A message id of zero or less falls back to R.string.zanwushuju_prb; for example,
		// showEmptyMessage(cb, 0) shows that string.
		callback.showStatus(R.drawable.noresult, (message > 0 ? message : R.string.zanwushuju_prb), null);
	}

	public static void showEmptyMessageWithRetry(StatusCallback callback, final int message, StatusLayout.OnRetryListener listener) {
		callback.showStatus(R.drawable.noresult, (message > 0 ? message : R.string.zanwushuju_prb), listener);
	}

	/**
	 * Unlike the showStatus helpers, this resolves the icon and text itself from the layout's
	 * Context and passes them to showStatusWith. message must be a valid string id, or getString
	 * throws.
	 */
	public static void showErrorInfo(StatusCallback callback, final int iconResId, final int message, StatusLayout.OnRetryListener listener) {
		FrameLayout statusContainer = callback.getStatusLayout();
		if (statusContainer == null) {
			return;
		}

		Context context = statusContainer.getContext();
		Drawable icon = ContextCompat.getDrawable(context, iconResId);

		callback.showStatusWith(icon, context.getString(message), listener);
	}

	public static void showLoadingStatus(StatusCallback callback) {
		FrameLayout statusContainer = callback.getStatusLayout();
		if (statusContainer == null) {
			return;
		}

		// The layout is shown before showStatus fills it. Its retry listener is cleared
		// afterwards, so no retry listener stays set while loading.
		StatusLayout statusLayout = (StatusLayout) statusContainer;
		statusLayout.show();
		callback.showStatus(R.drawable.noresult, R.string.status_layout_loading, null);
		statusLayout.setOnRetryListener(null);
	}

	public static void showNetworkError(StatusCallback callback, StatusLayout.OnRetryListener retryListener) {
		FrameLayout statusLayout = callback.getStatusLayout();
		if (statusLayout == null) {
			return;
		}

		// No active or connected network gives status_layout_error_network. A connected network,
		// or a missing ConnectivityManager, gives status_layout_error_request. The retry listener
		// is passed on in every case.
		ConnectivityManager connectivityManager = ContextCompat.getSystemService(statusLayout.getContext(), ConnectivityManager.class);
		if (connectivityManager == null) {
			callback.showStatus(R.drawable.noresult, R.string.status_layout_error_request, retryListener);
		} else {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

			if (networkInfo == null || !networkInfo.isConnected()) {
				callback.showStatus(R.drawable.noresult, R.string.status_layout_error_network, retryListener);
			} else {
				callback.showStatus(R.drawable.noresult, R.string.status_layout_error_request, retryListener);
			}
		}
	}

	public static void showCustomStatus(StatusCallback callback, Drawable drawable, CharSequence message, StatusLayout.OnRetryListener listener) {
		StatusLayout statusLayout = callback.getStatusLayout();
		if (statusLayout == null) {
			return;
		}

		// Skips the callback and sets the icon, hint and listener straight on the layout.
		statusLayout.show();
		statusLayout.setIcon(drawable);
		statusLayout.setHint(message);
		statusLayout.setOnRetryListener(listener);
	}

	public static void reloadStatus(StatusCallback callback) {
		// Only forwards to the callback, so what reloading does depends on the implementation.
		callback.retry();
	}
}
