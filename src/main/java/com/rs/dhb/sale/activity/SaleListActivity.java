/*
 * Shows the promotions list screen: it asks the server for the sale promotions, shows them in a
 * pull-to-refresh list, and opens a detail screen when a row is tapped. onCreate binds the views,
 * shows the spinner and sends the request under code 1024. The reply comes back through
 * networkSuccess, which refills the shared sales list and then creates or updates the adapter in
 * refreshSaleList. The onResume and onPause methods pair analytics page start and end calls under
 * TAG.
 */
package com.rs.dhb.sale.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.SaleListAdapterNew;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.sale.model.SaleResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.HorizontalDividerItemDecoration;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SaleListActivity extends DHBActivity implements RequestCallback {

	private static final String TAG = "SaleListActivity";

	/**
	 * Shared with the adapter. replaceSales changes this list in place instead of assigning a new
	 * one, so the adapter's reference stays valid. It stays null until the first reply arrives.
	 */
	private List<SaleResult.Sale> sales;
	/**
	 * Created by the first refreshSaleList call and attached once. Later calls only tell it that
	 * the data has changed.
	 */
	private SaleListAdapterNew adapter;

	/**
	 * ButterKnife sets these package-private fields in onCreate, through the matching _ViewBinding
	 * class.
	 */
	@BindView(R.id.sale_list)
	RecyclerView saleListV;
	@BindView(R.id.swipeLayout)
	SwipeRefreshLayout refreshLayout;
	@BindView(R.id.ib_back)
	ImageButton ibBack;

	/**
	 * Called from onCreate and from pull-to-refresh. The inner map holding skey and type "home" is
	 * turned into a JSON string and sent as the "val" parameter. The "c" and "a" parameters sit
	 * beside it and pick the server action.
	 */
	private void fetchSaleList() {
		String url = C.BaseUrl;

		Map<String, String> map = new HashMap<>();
		map.put("skey", AppUtils.skey);
		map.put("type", "home");
		String val = JsonUtils.mapToJsonObjectString(map);

		Map<String, String> params = new HashMap<>();
		params.put("c", "DingHuo");
		params.put("a", "salePromotionList");
		params.put("val", val);

		// Request code 1024 is the only code that networkSuccess acts on, so the two must stay
		// equal.
		ZenviDexNet.doPostWithHandleError(this, url, 1024, params);
	}

	/**
	 * Null input leaves the list empty. For example, 3 old items with a null list gives 0 items,
	 * and refreshSaleList then adds the placeholder, giving 1.
	 */
	private void replaceSales(List<SaleResult.Sale> list) {
		if (sales == null) {
			sales = new ArrayList<SaleResult.Sale>();
		} else {
			sales.clear();
		}
		if (list != null) {
			sales.addAll(list);
		}
	}

	/**
	 * Expects sales to be non-null. networkSuccess always calls replaceSales first, which makes
	 * sure of that.
	 */
	private void refreshSaleList() {
		// an empty list still gets one placeholder item
		if(sales.size() == 0) {
			SaleResult.Sale sale = new SaleResult.Sale();
			sales.add(sale);
		}
		// Each reply refills the same sales list, so the adapter keeps showing the current data.
		if (adapter == null) {
			adapter = new SaleListAdapterNew(this, sales);
			adapter.setOnItemClickListener(new SaleListAdapterNew.OnItemClickListener() {
				@Override
				public void onItemClick(View v, int position) {
					// Putting the constant on the left means a null promotion type cannot throw. A
					// null type then falls to the last branch. "full_gift" opens the goods list
					// with the extra "full_gift_id". "full_discounts" opens the discount detail
					// screen. Any other type opens the sale detail screen for a result, with
					// request code 0.
					if ("full_gift".equals(sales.get(position).getPromotion_type())) {
						Intent giftIntent = new Intent(SaleListActivity.this, GoodsListActivity.class);
						giftIntent.putExtra("full_gift_id", sales.get(position).getPromotion_id());
						startActivity(giftIntent);
					} else if("full_discounts".equals(sales.get(position).getPromotion_type())){
						Intent giftIntent = new Intent(SaleListActivity.this, FullDiscountDetailActivity.class);
						giftIntent.putExtra("promotion_id", sales.get(position).getPromotion_id());
						startActivity(giftIntent);
					} else {
						Intent intent = new Intent(SaleListActivity.this, SaleDetailActivity.class);
						intent.putExtra("promotion_id", sales.get(position).getPromotion_id());
						AppUtils.startActivityForResultWithAnim(intent, SaleListActivity.this, 0);
					}
				}
			});
			saleListV.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void initView() {
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		refreshLayout.setDistanceToTriggerSync(100);
		refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				fetchSaleList();
			}
		});
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		DHBLinearLayoutManager linearLayoutManager = new DHBLinearLayoutManager(this, LinearLayoutManager.VERTICAL,
				false);
		saleListV.setLayoutManager(linearLayoutManager);
		HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
				.color(Color.parseColor("#eeeeee")).sizeResId(R.dimen.dimen_22_dip).buildDecoration();
		saleListV.addItemDecoration(itemDecoration);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_list);
		ButterKnife.bind(this);
		// Posted so that it runs after the layout is attached. Setting the spinner directly in
		// onCreate may not show it.
		refreshLayout.post(new Runnable() {

			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
			}
		});
		fetchSaleList();
		initView();
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		if (requestCode == 1024) {
			SaleResult saleResult = JsonUtils.fromJsonSafe(result.toString(), SaleResult.class);
			if (saleResult == null || saleResult.getData() == null) {
				replaceSales(null);
				refreshSaleList();
			} else {
				// getList() may return null, which leaves the list empty.
				replaceSales(saleResult.getData().getList());
				refreshSaleList();
				// The spinner is turned off only in this branch, whether it was started by
				// onCreate or by a pull.
				if (refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(false);
				}
			}

		}
	}

	@Override
	public void networkFailure(int requestCode, Object msg) {

	}

	@Override
	public void permissionDenied(JSONObject json, int requestCode, String permType, String message) {
		PermissionHelper2.showPermissionDeniedTip(this, json, requestCode, permType, message);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Must pair with onPageStart in onResume and use the same TAG.
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}
}
