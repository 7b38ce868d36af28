/*
 * Lists orders as selectable rows, each showing the order number, unpaid amount, goods count and
 * creation date, with a button whose selected state mirrors the item's checked flag. Tapping the
 * button flips both, tells the CheckListener which row changed and, if every item is now checked,
 * also calls onAllChecked. setAllChecked sets the flag on all items and redraws every row without
 * calling the listener.
 */
package com.rs.dhb.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.order.model.SimpleOrderItem;
import com.rs.dhb.utils.CommonUtil;

import java.util.List;

public class CombinePayListAdapter extends RecyclerView.Adapter<CombinePayListAdapter.ViewHolder> {

	private Context context;
	private List<SimpleOrderItem.OrderData> orderList;
	private CheckListener listener;

	public CombinePayListAdapter(List<SimpleOrderItem.OrderData> orderList) {
		this.orderList = orderList;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		SimpleOrderItem.OrderData item = orderList.get(position);

		// The state is set in both branches because views are recycled; otherwise a row left
		// selected by an earlier item would show the wrong state.
		if (item.is_Checked()) {
			holder.selectBtn.setSelected(true);
		} else {
			holder.selectBtn.setSelected(false);
		}

		holder.orderNum.setText(item.getOrders_num());
		holder.orderPrice.setText(CommonUtil.getSpanPrice("¥ "+item.getAccount_notpaid(),R.dimen.dimen_18_dip));
		holder.orderAmount.setText(item.getGoods_count()+ AppUtils.appContext.getString(R.string.zhong_lui));
		holder.orderTime.setText(item.getCreate_date());

		// The click listener is replaced on every bind and captures this item and the position it
		// was bound at.
		holder.selectBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 取反
				boolean selected = !v.isSelected();
				v.setSelected(selected);
				item.setChecked(selected);

				// With no listener set, a tap still updates the view and the item, but neither
				// callback runs.
				if (listener == null) return;
				listener.onItemChecked(selected, position);

				// 检查是否都选中了
				for (SimpleOrderItem.OrderData data : orderList) {
					if (!data.is_Checked())
						return;
				}

				listener.onAllChecked();
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		context = parent.getContext();
		View view = LayoutInflater.from(context).inflate(R.layout.item_order_combine_pay, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return orderList.size();
	}

	public void setAllChecked(boolean checked) {
		if (orderList != null) {
			for (SimpleOrderItem.OrderData data : orderList) {
				data.setChecked(checked);
			}
			notifyDataSetChanged();
		}
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.item_combine_pay_select)
		ImageButton selectBtn;

		@BindView(R.id.item_combine_pay_order_num)
		TextView orderNum;

		@BindView(R.id.item_combine_pay_order_price)
		TextView orderPrice;

		@BindView(R.id.item_combine_pay_order_time)
		TextView orderTime;

		@BindView(R.id.item_combine_pay_order_amount)
		TextView orderAmount;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public interface CheckListener {

		void onAllChecked();

		void onItemChecked(boolean checked, int position);
	}

	public void setOnCheckListener(CheckListener listener) {
		this.listener = listener;
	}
}
