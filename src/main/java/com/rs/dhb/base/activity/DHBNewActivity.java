/*
 * Plain Activity base without the network, analytics and status-bar setup of DHBActivity. onCreate
 * sets ThemeOrange, forces portrait and pushes the activity onto ActivityStack, and onDestroy
 * removes it again.
 */
package com.rs.dhb.base.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.util.ActivityStack;

/**
 * 无网络监听的Activity
 */
public class DHBNewActivity extends Activity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.ThemeOrange);
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		ActivityStack.push(this);
	}

	/**
	 * Takes a View so it can serve as a click handler; it simply closes the screen.
	 */
	public void back(View v){
		finish();
	}


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }
}
