/*
 * Shows a paged list of promotion messages and opens the matching promotion screen when an item is
 * tapped. requestMessages raises pageIndex before each request. networkSuccess hands the page to
 * showMessages, which appends it to messages, and networkFailure steps the index back.
 * Pull-to-refresh resets the index and empties the list in place, and reaching the last visible
 * item asks for the next page. Request code 711 ties each response to these requests.
 */
package com.rs.dhb.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.ActivityMessageAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.message.model.ActivityMessageResult;
import com.rs.dhb.sale.activity.FullDiscountDetailActivity;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ActivityMessageActivity extends DHBActivity implements RequestCallback {

	/*** 活动消息列表 ***/
	private List<ActivityMessageResult.ActivityMessage> messages;
	/*** 页数 ***/
	private int pageIndex = 0;
	/*** 页面大小 ***/
	private final int pageSize = 30;

	/**
	 * Filled by ButterKnife.bind in onCreate, so these views are null before that call.
	 */
	@BindView(R.id.od_msg_list)
	PullToRefreshListView listV;
	@BindView(R.id.od_msg_back)
	ImageButton backBtn;
	@BindView(R.id.od_msg_list_no)
	TextView msgHit;

	// 统计页面名
	private static final String TAG = "ActivityMessageActivity";

	/*** 活动消息适配器 ***/
	private ActivityMessageAdapter adapter;

	// 关闭当前Activity
	private void closeActivity() {
		finish();
	}

	// 显示活动消息列表
	private void showMessages(ActivityMessageResult.ActivityMessageData data) {
		// An empty page on the first load, when there is no adapter yet, hides the list and shows
		// the empty hint. On a later load it only shows a "no more" toast and keeps the rows
		// already shown.
		if (data.getMsgOrders() == null || data.getMsgOrders().size() == 0) {
			if (adapter == null) {
				listV.setVisibility(View.GONE);
				msgHit.setVisibility(View.VISIBLE);
			} else {
				IntentUtils.showToast(this, getString(R.string.meiyougeng_xxg));
			}
			return;
		}
		// 消息列表
		if (messages == null)
			messages = data.getMsgOrders();
		else
			messages.addAll(data.getMsgOrders());
		// The first non-empty page makes the response's list the messages object, and the adapter
		// is built around it. Later pages are appended into that same list, so a notify is enough.
		// After a refresh, messages is empty but not null, so page 1 is appended into the cleared
		// list.
		if (adapter == null) {
			adapter = new ActivityMessageAdapter(getApplicationContext(), messages);// 绑定适配器
			adapter.setListener(itemClickListener);
			listV.setAdapter(adapter);// 绑定listView
		} else
			adapter.notifyDataSetChanged();// 数据改变
	}

	// 活动消息列表项点击监听
	private AdapterListener itemClickListener = new AdapterListener() {

		@Override
		public void valueChange(int pos, Object feature) {
		}

		@Override
		public void adapterViewClicked(int pos, View view, Object feature) {
			// buyGift, groupBuy and specialPrice open SaleDetailActivity, fullDiscounts opens
			// FullDiscountDetailActivity, and fullGift opens GoodsListActivity. The first four
			// pass the content id as "promotion_id", and fullGift passes it as "full_gift_id".
			ActivityMessageResult.ActivityMessage ac = messages.get(pos);
			Intent intent = null;
			switch (ac.getContent_type()) {
				case "buyGift": {
					intent = new Intent(ActivityMessageActivity.this, SaleDetailActivity.class);
					intent.putExtra("promotion_id", ac.getContent_id());
				}
				break;
				case "fullDiscounts": {
					intent = new Intent(ActivityMessageActivity.this, FullDiscountDetailActivity.class);
					intent.putExtra("promotion_id", ac.getContent_id());
				}
				break;
				case "groupBuy": {
					intent = new Intent(ActivityMessageActivity.this, SaleDetailActivity.class);
					intent.putExtra("promotion_id", ac.getContent_id());
				}
				break;
				case "specialPrice": {
					intent = new Intent(ActivityMessageActivity.this, SaleDetailActivity.class);
					intent.putExtra("promotion_id", ac.getContent_id());
				}
				break;
				case "fullGift": {
					intent = new Intent(ActivityMessageActivity.this, GoodsListActivity.class);
					intent.putExtra("full_gift_id", ac.getContent_id());
				}
				break;
			}
			AppUtils.startActivityWithAnim(intent, ActivityMessageActivity.this);
		}
	};

	// 请求活动消息列表
	private void requestMessages() {
		LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;

		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppUtils.skey);
		params.put("step", String.valueOf(pageSize));
		// Pre-increment: the first call sends page 1 and the next sends page 2, with 30 rows per
		// page. A refresh sets the index to 0, so page 1 is sent again.
		params.put("page", String.valueOf(++pageIndex));

		// The outer map names the server action and carries the paging parameters as a JSON string
		// under "val".
		Map<String, String> rsMap = new HashMap<>();
		rsMap.put("c", "DingHuo");
		rsMap.put("a", "msgBusinessList");
		rsMap.put("val", JsonUtils.mapToJsonObjectString(params));
		// 711 is the request code that networkSuccess and networkFailure compare against.
		ZenviDexNet.doPostWithHandleError(this, url, 711, rsMap);
	}

	private void initView() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});

		// Scrolling to the last row loads the next page, which is the only way to page forward.
		listV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				requestMessages();
			}
		});
		listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// 更新显示的label
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// The list is cleared in place rather than replaced, so the adapter keeps its
				// reference. The notify empties the view at once, before page 1 arrives.
				pageIndex = 0;
				if (messages != null)
					messages.clear();
				if (adapter != null)
					adapter.notifyDataSetChanged();
				// 重新请求第一页
				requestMessages();
				// The refresh spinner stops after a fixed 500 ms, whether or not the response has
				// arrived.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						listV.onRefreshComplete();
					}
				}, 500);
			}
		});
	}

	/**
	 * On failure the list keeps what it already shows, and the page index is stepped back so the same page is asked for again.
	 */
	@Override
	public void networkFailure(int requestCode, Object errorData) {
		if (requestCode == 711)
			pageIndex--;
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		if (requestCode == 711) {
			// A body that fails to parse gives null and leaves the list unchanged.
			ActivityMessageResult messageResult = JsonUtils.fromJsonSafe(result.toString(), ActivityMessageResult.class);
			if (messageResult == null)
				return;
			showMessages(messageResult.getData());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_msg_layout);
		ButterKnife.bind(this);

		// onCreate requests the first page. Later loading comes from the refresh and last-item
		// listeners.
		initView();
		requestMessages();
	}

	/**
	 * Back finishes the activity. The method returns true for every key, so no key-up reaches the
	 * superclass.
	 */
	@Override
	public boolean onKeyUp(int key, KeyEvent keyEvent) {
		if (key == KeyEvent.KEYCODE_BACK) {
			closeActivity();
		}
		return true;
	}

	/**
	 * The denial details go to the shared helper, which shows the tip.
	 */
	@Override
	public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
		PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
	}

	/**
	 * Ends the analytics page under TAG, paired with the start in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();// 友盟统计
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();// 友盟统计
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
}
