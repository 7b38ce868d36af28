/*
 * Lets callers get a host's Activity and Context and open pages either from a ready Intent or by
 * target Activity class.
 */
package com.rs.dhb.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ActivityHost {
	Activity getActivity();

	Context getContext();

	void startActivity(Intent intent);

	void navigateTo(Class<? extends Activity> pageClass);


}
