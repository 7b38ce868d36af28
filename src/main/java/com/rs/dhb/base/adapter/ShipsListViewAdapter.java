/*
 * Shows shipment tracking steps as a vertical timeline in a ListView, one row per ShipsItem. Rows
 * are reused through a Holder stored as the view's tag. The top cap appears only on the first row,
 * and the connecting line is hidden on the last, so it only joins steps. Each row's circle and
 * text color come from the item's isHasDid flag.
 */
package com.rs.dhb.base.adapter;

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
import com.rs.dhb.order.model.ShipsItem;

import java.util.List;

public class ShipsListViewAdapter extends BaseAdapter {

	private Context context;
	private List<ShipsItem> items;
	
	
	public ShipsListViewAdapter(Context context, List<ShipsItem> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ShipsItem item = items.get(arg0);
		Holder holder;
		if (arg1 == null) {
			arg1 = LayoutInflater.from(context).inflate(R.layout.ships_lv_layout, null);
			holder = new Holder(arg1);
			arg1.setTag(holder);
		}else {
			holder = (Holder) arg1.getTag();
		}
		// Both branches set the cap's visibility, so a reused row that used to be first loses its
		// cap.
		if (arg0 == 0) {
			holder.clearn_top.setVisibility(View.VISIBLE);
		}else {
			holder.clearn_top.setVisibility(View.GONE);
		}
		if (arg0 == items.size() - 1) {
			holder.line_img.setVisibility(View.GONE);
		}else {
			holder.line_img.setVisibility(View.VISIBLE);
		}
		// Completed steps get the gray circle and gray text, and others get the filled circle and
		// orange text. Each branch sets all three, so a reused row never keeps the previous step's
		// colors.
		if (item.isHasDid()) {
			holder.circle_img.setBackgroundResource(R.drawable.circle_gray);
			holder.title_tv.setTextColor(arg1.getResources().getColor(R.color.color_black_666666));
			holder.time_tv.setTextColor(arg1.getResources().getColor(R.color.color_black_666666));
		}else {
			holder.circle_img.setBackgroundResource(R.drawable.circle);
			holder.title_tv.setTextColor(arg1.getResources().getColor(R.color.orange1));
			holder.time_tv.setTextColor(arg1.getResources().getColor(R.color.orange1));
		}
		holder.title_tv.setText(item.getTitle());
		// The time view is never hidden here; it always shows whatever text the item holds.
		holder.time_tv.setText(item.getTime());
		return arg1;
	}

	class Holder{
		@BindView(R.id.ships_lv_circle)
		ImageView circle_img;
		@BindView(R.id.ships_lv_top)
		ImageView clearn_top;
		@BindView(R.id.ships_lv_line)
		ImageView line_img;
		@BindView(R.id.ships_lv_info_tv)
		TextView title_tv;
		@BindView(R.id.ships_lv_time_tv)
		TextView time_tv;
		public Holder(View v){
			ButterKnife.bind(this, v);
		}
		
	}

}
