/*
 * Draws an order's status history as a vertical timeline in a ListView, one row per
 * OrderStatusFlow. Position sets the shape of each row: the first row shows the top piece
 * clearn_top, and the last row hides the connecting line. The flow's state sets the colours. A
 * step in progress gets the filled circle and the highlight colour, a step with a date uses dark
 * text, and a step without a date is greyed with its time hidden.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.order.model.OrderStatusItem;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

public class OrderStatusAdapter extends BaseAdapter {
	private List<OrderStatusItem.OrderStatusFlow> flows;
	private Context context;

	public OrderStatusAdapter(Context context, List<OrderStatusItem.OrderStatusFlow> orderStatusFlows) {
		this.context = context;
		this.flows = orderStatusFlows;
	}

	@Override
	public int getCount() {
		return this.flows.size();
	}

	@Override
	public Object getItem(int position) {
		return this.flows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		OrderStatusItem.OrderStatusFlow flow = this.flows.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.od_sd_lv_layout, null);

			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// With 3 steps, row 0 shows the top piece and row 2 hides the line. A single step does
		// both on the same row.
		if (position == 0) {
			holder.clearn_top.setVisibility(View.VISIBLE);
		} else {
			holder.clearn_top.setVisibility(View.GONE);
		}

		if (position == this.flows.size() - 1) {
			holder.line_img.setVisibility(View.GONE);
		} else {
			holder.line_img.setVisibility(View.VISIBLE);
		}

		// The in-progress case comes first, so its time view is shown even when create_date is
		// empty.
		if (flow.isDoing()) {
			holder.circle_img.setBackgroundResource(R.drawable.circle);
			holder.title_tv.setTextColor(Color.parseColor("#fe4600"));

			holder.time_tv.setVisibility(View.VISIBLE);
			holder.time_tv.setTextColor(Color.parseColor("#fe4600"));
		} else {
			holder.circle_img.setBackgroundResource(R.drawable.circle_gray);

			// Each branch sets visibility and colours again because recycled rows keep the state
			// of their last step.
			if (StringUtils.isEmpty(flow.getCreate_date())) {
				holder.time_tv.setVisibility(View.GONE);
				holder.title_tv.setTextColor(Color.parseColor("#b3b3b3"));
			} else {
				holder.time_tv.setVisibility(View.VISIBLE);
				holder.title_tv.setTextColor(Color.parseColor("#333333"));
				holder.time_tv.setTextColor(Color.parseColor("#333333"));
			}
		}
		// Text is set after the branches in all cases, so a hidden time view still receives the
		// empty date.
		holder.time_tv.setText(flow.getCreate_date());
		holder.title_tv.setText(flow.getOperation());

		return convertView;
	}

	class Holder {

		@BindView(R.id.od_sd_lv_top)
		ImageView clearn_top;

		@BindView(R.id.od_sd_lv_circle)
		ImageView circle_img;

		@BindView(R.id.od_sd_lv_line)
		ImageView line_img;

		@BindView(R.id.od_sd_lv_info_tv)
		TextView title_tv;

		@BindView(R.id.od_sd_lv_time_tv)
		TextView time_tv;

		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
