/*
 * Shows one image full screen. newInstance stores the image URL in the arguments, and onCreateView
 * inflates the layout, binds the views, reads the URL back and hands it to the ImageTouchView,
 * which loads it and reports back through backListener. onResume and onPause mark the page start
 * and end for analytics under TAG25.
 */
package com.rs.dhb.order.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.view.ImageTouchView;
import com.umeng.analytics.MobclickAgent;

public class ShowExtraFragment extends DHBFragment {

	@BindView(R.id.show_extra_l)
	RelativeLayout bigImgLayout;

	@BindView(R.id.show_extra_img)
	ImageTouchView bitPicture;

	View rootView;
	
	private String url;
	
	private final static String TAG25 = "ShowExtraFragment";

	/**
	 * The URL travels in the arguments Bundle under key "url", so it is still there if the
	 * fragment is recreated; onCreateView reads the same key.
	 */
	public static ShowExtraFragment newInstance(String url) {
		ShowExtraFragment fragment = new ShowExtraFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Ignores code and obj: any callback from the image view pops the top back-stack entry, so
	 * this fragment closes only if it was added to the back stack.
	 */
	private ResponseCallback backListener = new ResponseCallback() {
		@Override
		public void callBack(int code, Object obj) {
			getActivity().getSupportFragmentManager().popBackStack();
		}
	};

	private void initView() {
		bitPicture.setCallBack(backListener);
		bitPicture.loadImage(url, this);
	}
	

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fgm_show_extra, null);
		ButterKnife.bind(this,rootView);
		// Must run after ButterKnife.bind and before initView, because initView uses both the
		// bound image view and url.
		url = getArguments().getString("url");
		initView();
		return rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG25);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG25);
	}
}
