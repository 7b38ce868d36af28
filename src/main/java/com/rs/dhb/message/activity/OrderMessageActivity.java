/*
 * Shows the order message list under a back button, with ButterKnife binding the button.
 */
package com.rs.dhb.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;

/** Order messages: a back button over the order message list. */
public class OrderMessageActivity extends DHBActivity {

	/**
	 * Filled by ButterKnife.bind.
	 */
	@BindView(R.id.od_msg_back)
	ImageButton backBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_msg);
		// Must follow setContentView, or the button cannot be found.
		ButterKnife.bind(this);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// On recreation the fragment manager restores the list, so adding it again would stack a
		// duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.od_msg_content, new OrderMessageListFragment()).commitAllowingStateLoss();
		}
	}
}
