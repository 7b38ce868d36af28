/*
 * Fills an order ListView with SimpleOrderItem.OrderData rows: number, status, total, goods count,
 * date, a type tag, a pay button, a red packet button and an auto-cancel icon. Besides the list it
 * keeps ordersByNumber, built in the constructor by indexOrders. Click handlers are attached only
 * when a row view is first created. On click, a handler reads the position tag and the order
 * number text that getView refreshes on each bind, looks the order up in the map, and hands both
 * to handleItemClick, which calls the AdapterListener.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.order.model.SimpleOrderItem;
import com.rs.dhb.redpack.RedPackClickListener;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.callback.AdapterListener;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListViewAdapter extends BaseAdapter {
	public static final String TAG = "OrderListViewAdapter";
	private List<SimpleOrderItem.OrderData> orders;
	/**
	 * When two orders share a number, the later one wins, since each put replaces the earlier
	 * entry.
	 */
	private Map<String, SimpleOrderItem.OrderData> ordersByNumber = new HashMap<String, SimpleOrderItem.OrderData>();// 按照订单编号进行索引orders
	private LayoutInflater inflater;
	private AdapterListener listener;
	private Activity activity;

	public OrderListViewAdapter(Activity activity, List<SimpleOrderItem.OrderData> orders,
								AdapterListener listener) {
		this.activity = activity;
		this.orders = orders;
		this.listener = listener;

		indexOrders();

		// If getting the inflater throws, the exception is printed and construction still
		// completes.
		try {
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns clickType into the payload for the listener. 1 (pay) sends the whole order, 0 (row
	 * tap) sends only its orders_id, and any other value (2 from buy-again) sends a map with the
	 * key "order_id".
	 */
	private void handleItemClick(int index, SimpleOrderItem.OrderData order, int clickType) {
		if (clickType == 1) {// 支付
			listener.adapterViewClicked(index, null, order);
		} else if (clickType == 0) {// 订单详情
			listener.adapterViewClicked(index, null, order.getOrders_id());
		} else {// 再次购买
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("order_id", order.getOrders_id());
			listener.adapterViewClicked(index, null, map);
		}
	}

	/**
	 * Public and additive: it puts entries without clearing the map, so calling it after the list
	 * changes adds or replaces numbers but keeps entries for orders that were removed.
	 */
	public void indexOrders() {
		for (SimpleOrderItem.OrderData order : orders) {
			ordersByNumber.put(order.getOrders_num(), order);
		}
	}

	@Override
	public int getCount() {
		return this.orders.size();
	}

	@Override
	public Object getItem(int position) {
		return this.orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an order when the list is reordered.
		return position;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;

		SimpleOrderItem.OrderData order = this.orders.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_lv_layout, null);

			holder = new Holder(convertView);
			// A final copy that the listeners capture. They read its views at click time, so they
			// see whatever the row currently shows.
			final Holder boundHolder = holder;

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position comes from the tag on orderNumV and the order from the number
					// text, so a recycled row reports the order it is showing now.
					handleItemClick((Integer) boundHolder.orderNumV.getTag(),
							ordersByNumber.get(boundHolder.orderNumV
							.getText().toString()), 0);

				}
			});

			holder.pay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handleItemClick((Integer) boundHolder.orderNumV.getTag(),
							ordersByNumber.get(boundHolder.orderNumV
							.getText().toString()), 1);
				}
			});
			holder.buyAgainBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handleItemClick((Integer) boundHolder.orderNumV.getTag(),
							ordersByNumber.get(boundHolder.orderNumV
							.getText().toString()), 2);
				}
			});
			// The holder is stored as the view's tag so the else branch can reuse it without
			// finding the views again.
			convertView.setTag(holder);
		} else {
			holder = ((Holder) convertView.getTag());
		}

		/**
		 * 订单类型处理
		 */
		if (!StringUtils.isEmpty(order.getOrders_type())) {
			// Only the types R.string.tepijia_rfb and R.string.tuangou_q1r get a tag image. Any
			// other or empty type hides it, which also clears a tag left over from a recycled row.
			if (AppUtils.appContext.getString(R.string.tepijia_rfb).equals(order.getOrders_type())) {
				holder.tagImgV.setImageResource(R.drawable.label);
				holder.tagImgV.setVisibility(View.VISIBLE);
			} else if (AppUtils.appContext.getString(R.string.tuangou_q1r).equals(order.getOrders_type())) {
				holder.tagImgV.setImageResource(R.drawable.tg02);
				holder.tagImgV.setVisibility(View.VISIBLE);
			} else {
				holder.tagImgV.setVisibility(View.GONE);
			}
		} else {
			holder.tagImgV.setVisibility(View.GONE);
		}
		
		/**
		 * 是否显示需要支付按钮
		 */
		if (order.isNeedPay() && 
				!"T".equals(ConfigHelper.clientCompanyFeature().getClient_subaccount_balancedeposit())) {
			// Visible only when the order needs payment and the company feature
			// client_subaccount_balancedeposit is not "T". The status check below can still hide
			// it.
			holder.pay.setVisibility(View.VISIBLE);
		} else {
			holder.pay.setVisibility(View.GONE);
		}

		/**
		 * 是否显示红包领取按钮
		 */
		if (order.isRed()) {
			holder.redPack.setVisibility(View.VISIBLE);
			// A new listener is made on each bind with this order's number and image view, so a
			// recycled row never keeps the previous order's red packet target.
			RedPackClickListener redPackClickListener = new RedPackClickListener(activity, order.getOrders_num(), holder.redPack);
			holder.redPack.setOnClickListener(redPackClickListener);
		} else {
			holder.redPack.setVisibility(View.GONE);
		}


		/**
		 * 订单状态信息
		 */
		holder.orderNumV.setText(order.getOrders_num());
		// Must be set on every bind, because the click handlers were made once with the view and
		// depend on this tag.
		holder.orderNumV.setTag(position);
		if (!StringUtils.isEmpty(order.getStatus())
				&& !AppUtils.appContext.getString(R.string.yiquxiao_gqz).equals(order.getStatus())) {
			holder.status.setText(order.getStatus());
		} else {
			// An empty status, or one equal to R.string.yiquxiao_gqz, shows that string and hides
			// the pay button, overriding the pay decision above.
			holder.status.setText(AppUtils.appContext.getString(R.string.yiquxiao_gqz));
			holder.pay.setVisibility(View.GONE);
		}
		// A discount total of "120.00" becomes "¥ 120.00", which CommonUtil.getSpanPrice styles
		// using dimen_18_dip.
		holder.price.setText(CommonUtil.getSpanPrice("¥ " + order.getDiscount_total(), R.dimen.dimen_18_dip));
		holder.count.setText(order.getGoods_count() + AppUtils.appContext.getString(R.string.zhong_lui));
		holder.time.setText(order.getCreate_date());
		// The auto-cancel icon shows only when is_show_cancel_time is exactly "T". Empty and all
		// other values hide it.
		if (StringUtils.isEmpty(order.getIs_show_cancel_time())){
			holder.orderAutoCancelTime.setVisibility(View.GONE);
		} else if ("T".equals(order.getIs_show_cancel_time())) {
			holder.orderAutoCancelTime.setVisibility(View.VISIBLE);
		} else {
			holder.orderAutoCancelTime.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * The row's view fields, filled by ButterKnife.bind. Each instance lives in its row view's
	 * tag.
	 */
	class Holder {

		@BindView(R.id.order_lv_tag)
		ImageView tagImgV;

		@BindView(R.id.order_lv_order)
		TextView orderNumV;

		@BindView(R.id.order_lv_status)
		TextView status;

		@BindView(R.id.order_lv_price)
		TextView price;

		@BindView(R.id.order_lv_count)
		TextView count;

		@BindView(R.id.order_lv_time)
		TextView time;

		@BindView(R.id.order_lv_pay)
		TextView pay;

		@BindView(R.id.order_auto_cancel_order_time)
		ImageView orderAutoCancelTime;

		@BindView(R.id.order_lv_red_pack)
		ImageView redPack;

		@BindView(R.id.buy_again)
		TextView buyAgainBtn;

		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
