/*
 * Shows the share settings layout and binds its views, then reports this screen to the Umeng
 * analytics SDK as one page named by PAGE_NAME. The page starts on resume and ends on pause,
 * alongside the session-level resume and pause calls.
 */
package com.rs.dhb.base.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.umeng.analytics.MobclickAgent;

public class DemoActivity extends DHBActivity {

    /**
     * The same string goes to onPageStart and onPageEnd, so the two calls pair into one page
     * visit.
     */
    private static final String PAGE_NAME = "DemoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_share_set);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
    }
}
