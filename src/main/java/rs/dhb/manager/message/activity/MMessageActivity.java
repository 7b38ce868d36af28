/*
 * Hosts MMessageFragment in the dtl_msg_f_layout container and closes itself when its back button
 * is tapped.
 */
package rs.dhb.manager.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;

@Route(path = "/m/message/company_placard")
public class MMessageActivity extends DHBActivity implements View.OnClickListener {

	@BindView(R.id.dtl_msg_back)
	ImageButton ibtnBack;


	/**
	 * isAdd true replaces whatever is in the container and adds no back-stack entry. false adds
	 * the fragment with slide animations and pushes it onto the "back" stack, so back pops it.
	 */
	private void showFragment(Fragment fragment,boolean isAdd){
		if(isAdd){
			getSupportFragmentManager().beginTransaction().replace(R.id.dtl_msg_f_layout, fragment).commit();
		}else{
			getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right)
					.add(R.id.dtl_msg_f_layout, fragment).addToBackStack("back").commit();
		}
	}


	private void initViews(){
		ibtnBack.setOnClickListener(this);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_detail_msg);
		// The first fragment goes in through replace with no back-stack entry, so pressing back
		// cannot leave the container empty.
		showFragment(new MMessageFragment(),true);
		ButterKnife.bind(this);
		initViews();
	}

	@Override
	public void onClick(View v) {
		// Only the back button id is handled; any other view is ignored.
		switch (v.getId()) {
			case R.id.dtl_msg_back: //后退
				this.finish();
				break;
			default:
				break;
		}
	}
}
