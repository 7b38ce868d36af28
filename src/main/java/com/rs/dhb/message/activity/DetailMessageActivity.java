/*
 * Shows a message-detail screen whose title comes from the launching intent. Its body is a
 * DetailMessageListFragment built from the "a" and "title_id" extras. onCreate places that
 * fragment with showFragment in replace mode, so it sits in the container without a back-stack
 * entry. The back button and the back key both finish the activity.
 */
package com.rs.dhb.message.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.umeng.analytics.MobclickAgent;

public class DetailMessageActivity extends DHBActivity {

	private String title;
	private String titleId;
	/*** 统计页面名 ***/
	private static final String PAGE_NAME = "OrderMessageActivity";
	@BindView(R.id.dtl_msg_back)
	ImageButton backBtn;
	@BindView(R.id.dtl_msg_title)
	TextView titleV;

	// 关闭Activity
	private void closeActivity() {
		finish();
	}

	// 显示Fragment
	private void showFragment(Fragment fragment, boolean reset) {
		// Reset replaces the container's contents with no back-stack entry. Otherwise the fragment
		// is added on top with slide animations and pushed onto the back stack under "back".
		if (reset)
			getSupportFragmentManager().beginTransaction().replace(R.id.dtl_msg_f_layout, fragment).commit();
		else
			getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right)
					.add(R.id.dtl_msg_f_layout, fragment).addToBackStack("back").commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_msg);
		ButterKnife.bind(this);
		titleId = getIntent().getStringExtra("title_id");
		String a = getIntent().getStringExtra("a");
		title = getIntent().getStringExtra("title");
		titleV.setText(title);
		DetailMessageListFragment detailFragment = DetailMessageListFragment.newInstance(a, titleId);
		showFragment(detailFragment, true);
		backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
	}

	/**
	 * The back key finishes the activity directly, and other keys go to the superclass.
	 */
	@Override
	public boolean onKeyUp(int key, KeyEvent keyEvent) {
		if (key == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return true;
		}
		return super.onKeyUp(key, keyEvent);
	}

	/**
	 * Ends the analytics page named by PAGE_NAME, paired with the start in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();// 友盟统计
		MobclickAgent.onPageEnd(PAGE_NAME);
	}

	@Override
	protected void onResume() {
		super.onResume();// 友盟统计
		MobclickAgent.onPageStart(PAGE_NAME);
	}

}
