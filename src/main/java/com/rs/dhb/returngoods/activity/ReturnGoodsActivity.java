/*
 * Hosts the return-goods screens as a stack of fragments in one container. onCreate shows a detail
 * fragment when an "orderid" extra is present, or the list fragment otherwise. Child fragments
 * then call onValueSet with a key that selects the next fragment to push. The back button and the
 * back key both pop through goBack, which resets the title from the remaining stack depth. The
 * right title button forwards a submit to the visible method fragment. A broadcast registered in
 * onCreate and unregistered in onDestroy marks a return as cancelled in the list fragment.
 */
package com.rs.dhb.returngoods.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.order.activity.OrderExtraFileFragment;
import com.rs.dhb.order.activity.ShipsInfoFragment;
import com.rs.dhb.order.activity.ShowExtraFragment;
import com.rs.dhb.returngoods.model.ReturnContentResult;
import com.rs.hongfubaicao.com.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ReturnGoodsActivity extends DHBActivity implements IndexedCallback,
        View.OnClickListener {

    private static final String PAGE_NAME = "ReturnGoodsActivity";
	@BindView(R.id.ibtn_back)
	ImageButton ibtnBack;
	
	@BindView(com.rs.ipc.R.id.return_goods_title)
	TextView titleV;
	
	@BindView(com.rs.ipc.R.id.return_goods_right)
	TextView rightBtn;
	
	/**
	 * Set from the "from" extra; the value "push" makes goBack open HomeActivity.
	 */
	private String source;
	
	/**
	 * Passes the "cancleid" extra to the first attached ReturnGoodsListFragment; with no such
	 * fragment the broadcast does nothing.
	 */
	private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
		@SuppressLint("RestrictedApi")
		@Override
		public void onReceive(Context context, Intent intent) {
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			for(Fragment fragment : fragments) {
				if(fragment instanceof ReturnGoodsListFragment){
					((ReturnGoodsListFragment)fragment).markCancelled(intent.getStringExtra("cancleid"));
					break;
				}
			}
		}
	};
	
	public void onContainerClick(View view) {
	}

	private void goBack() {
		// For "push" this starts HomeActivity and finishes, then still continues into the stack
		// handling below.
		if(source != null && source.equals("push")){
			Intent intent = new Intent(this, HomeActivity.class);
			AppUtils.startActivityWithAnim(intent, this);
			finish();
		}
		// Hidden on every back step; only the REQ_SEND_METHOD case shows it.
		rightBtn.setVisibility(View.GONE);
		// The count is read before popping. The initial fragment is never on the back stack, so
		// count 0 means finish, count 1 means returning to the initial screen, and more means
		// landing on an intermediate one.
		int count = getSupportFragmentManager().getBackStackEntryCount();
		if (count == 0) {
			finish();
		} else if (count == 1) {
			updateTitle(getString(com.rs.ipc.R.string.tuihuodan_iqo));
			getSupportFragmentManager().popBackStack();
		} else {
			updateTitle(getString(com.rs.ipc.R.string.tuihuodan_t2p));
			getSupportFragmentManager().popBackStack();
		}
	}

	private void updateTitle(String title) {
		titleV.setText(title);
	}
	
	/**
	 * isInit replaces the container without a back-stack entry, so the first screen is not
	 * counted. Otherwise the fragment is added over the current one with slide animations and a
	 * back-stack entry, keeping the previous fragment underneath.
	 */
	private void showFragment(Fragment target,boolean isInit,String title) {
		updateTitle(title);
		if(isInit){
			getSupportFragmentManager().beginTransaction().replace(com.rs.ipc.R.id.return_goods_layout,  target).commit();
		}else{
			getSupportFragmentManager().beginTransaction().setCustomAnimations(com.rs.ipc.R.anim.in_from_right, com.rs.ipc.R.anim.out_to_left, com.rs.ipc.R.anim.in_from_left, com.rs.ipc.R.anim.out_to_right).add(com.rs.ipc.R.id.return_goods_layout, target).addToBackStack("back").commit();
		}
	}

	private void initView() {
		ibtnBack.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
	}
	
	public void hideRightButton() {
		rightBtn.setVisibility(View.GONE);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onValueSet(int key, int stautsID, Object value) {
		// The key decides how value is read: String[] for status, a String or ReturnContent for
		// the send method, a List for logs, and toString() for the rest. Those toString() cases
		// need a non-null value.
		switch (key) {
		case ReturnGoodsDetailFragment.REQ_STATUS_DETAIL:
			showFragment(ReturnGoodsStatusFragment.newInstance((String[]) value), false, getString(com.rs.ipc.R.string.tuidanzhuangtai_wqg));
			break;
		case ReturnGoodsDetailFragment.REQ_SEND_METHOD:
			// For example, stautsID 0 gives "F", and any other id, such as 3, gives "T".
			String isModify = (stautsID == 0) ? "F" : "T";
			rightBtn.setVisibility(View.VISIBLE);
			// A String value goes in as the second argument, and a ReturnContent goes in as the
			// first.
			if (value instanceof String) {
				showFragment(ReturnMethodFragment.newInstance(null, value.toString(), isModify), false, getString(com.rs.ipc.R.string.peisongfangshi_xbr));
			} else if (value != null){
				showFragment(ReturnMethodFragment.newInstance((ReturnContentResult.ReturnContent)value,null,isModify), false, getString(com.rs.ipc.R.string.peisongfangshi_xbr));
			}
			break;
		case ReturnGoodsListFragment.actionCode:
			showFragment(ReturnGoodsDetailFragment.newInstance(value.toString()), false, getString(com.rs.ipc.R.string.tuihuodan_t2p));
			break;
		case ReturnGoodsDetailFragment.REQ_GOODS_DETAIL:
			showFragment(ReturnListFragment.newInstance(value.toString()), false, getString(com.rs.ipc.R.string.tuihuoqingdan_f8k));
			break;
		case ReturnGoodsDetailFragment.REQ_OPERATE_LOG:
			showFragment(RTOperateLogFragment.newInstance((List<ReturnContentResult.ReturnsLog>) value), false, getString(com.rs.ipc.R.string.caozuorizhi_wnq));
			break;
		case 910:
			showFragment(ShowExtraFragment.newInstance(value.toString()), false, getString(com.rs.ipc.R.string.fujianxiangqing_zc8));
			break;
		case ReturnGoodsDetailFragment.REQ_EXTRA:
			showFragment(OrderExtraFileFragment.newInstance(value.toString(), null, true), false, getString(com.rs.ipc.R.string.tuihuofujian_z4r));
			break;
		case ReturnGoodsDetailFragment.REQ_SHIPS_BACK:
			showFragment(ShipsInfoFragment.newInstance(null), false, getString(com.rs.ipc.R.string.wuliuxinxi_tz6));
			break;
		}
	}

    @SuppressLint("RestrictedApi")
    @Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ibtn_back) {
			goBack();
		} else if (id == com.rs.ipc.R.id.return_goods_right) {
			// Only the first ReturnMethodFragment found receives submitReturnMethod.
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			for(Fragment fragment : fragments) {
				if(fragment instanceof ReturnMethodFragment){
					((ReturnMethodFragment)fragment).submitReturnMethod();
					return;
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(com.rs.ipc.R.layout.activity_return_goods);
        ButterKnife.bind(this);
        initView();
        source = getIntent().getStringExtra("from");
        String orderid = getIntent().getStringExtra("orderid");
        if(orderid != null){
            showFragment(ReturnGoodsDetailFragment.newInstance(orderid), true, getString(com.rs.ipc.R.string.tuihuodan_t2p));
        }else{
            showFragment(new ReturnGoodsListFragment(), true, getString(com.rs.ipc.R.string.tuidanliebiao_qya));
        }
        // Paired with unregisterReceiver in onDestroy, so the receiver lives as long as the
        // activity.
        registerReceiver(cancelReceiver,new IntentFilter("return.goods.cancle"));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(cancelReceiver);
	}
	
	/**
	 * 点击物理返回按钮
	 */
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true before the superclass call stops the default back handling, so goBack
        // alone decides between popping and finishing.
        if(keyCode == KeyEvent.KEYCODE_BACK){
        	goBack();
        	return true;
        }
		return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page end and session pause mirror the calls in onResume.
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
