/*
 * Shows one image, given by a URL in the arguments, in a full-screen container that grows and
 * fades in, and closes it by popping the back stack. newInstance stores the URL. onCreateView
 * binds the views, reads the URL and calls initView. initView sets the image, starts the animation
 * and registers closeListener on the image view.
 */
package com.rs.dhb.me.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.view.ImageTouchView;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的订金订金收支明细大图展示界面
 */
public class BudgetPictureDetailFragment extends DHBFragment {

    private static final String TAG7 = "ShowExtraFragment";
    @BindView(R.id.show_extra_img)
    ImageTouchView bitPicture;
    @BindView(R.id.show_extra_l)
    RelativeLayout bigImgLayout;


    private String imageUrl;
    /**
     * Runs when the image view fires its callback; popping the back stack closes this view only if
     * its transaction is the top back stack entry.
     */
    private ResponseCallback closeListener = new ResponseCallback() {

        @Override
        public void callBack(int type, Object obj) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    };


    public static BudgetPictureDetailFragment newInstance(String url) {
        BudgetPictureDetailFragment fragment = new BudgetPictureDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void initView() {
        bitPicture.setImageURI(Uri.parse(imageUrl));
        // The container fades from 0.1 to full opacity and scales from 0 to full size, both over
        // 300 ms.
        AnimationSet set = AnimationUtils2.createAnimationSet(
                AnimationUtils2.alphaAnimation(0.1f, 1.0f, 300L, 0), AnimationUtils2.scaleAnimation(0f, 1.0f, 0f, 1.0f, 300L, 0));
        bigImgLayout.startAnimation(set);
        bitPicture.loadImage(imageUrl, this);
        bitPicture.setCallBack(closeListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_budget_picture_detail, null);
        ButterKnife.bind(this, view);
        // The URL must come from newInstance; initView reads it right after this.
        imageUrl = getArguments().getString("url");
        initView();
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so analytics counts only the visible period.
        MobclickAgent.onPageEnd(TAG7);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG7);
    }
}
