/*
 * Draws a vertical timeline of return-status steps in a ListView, one row per flow entry, reusing
 * each row's Holder through the view tag. The top cap shows only on the first row and the
 * connecting line is hidden on the last, so the line runs only between steps. Circle, text colors
 * and the visibility of the time depend on whether the step is the current one and whether it has
 * a date. Every branch sets the visibility and colors it uses, so a reused row does not keep
 * another step's look.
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
import com.rs.dhb.returngoods.model.RetuensStatusResult;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

public class ReturnsStatusAdapter extends BaseAdapter {

	private Context context;
	private List<RetuensStatusResult.RetuensStatusFlow> flows;
	
	
	public ReturnsStatusAdapter(Context context, List<RetuensStatusResult.RetuensStatusFlow> flows) {
		this.context = context;
		this.flows = flows;
	}
	
	@Override
	public int getCount() {
		return flows.size();
	}

	@Override
	public Object getItem(int arg0) {
		return flows.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		RetuensStatusResult.RetuensStatusFlow bean = flows.get(arg0);
		Holder holder;
		if (arg1 == null) {
			arg1 = LayoutInflater.from(context).inflate(R.layout.od_sd_lv_layout, null);
			holder = new Holder(arg1);
			arg1.setTag(holder);
		}else {
			holder = (Holder) arg1.getTag();
		}
		if (arg0 == 0) {
			holder.clearn_top.setVisibility(View.VISIBLE);
		}else {
			holder.clearn_top.setVisibility(View.GONE);
		}
		// With one entry, row 0 is both first and last, so it shows the top cap and no connecting
		// line.
		if (arg0 == flows.size() - 1) {
			holder.line_img.setVisibility(View.GONE);
		}else {
			holder.line_img.setVisibility(View.VISIBLE);
		}
		// The current step gets the filled circle and orange text, and its date is always shown.
		if (bean.isDoing()) {
			holder.circle_img.setBackgroundResource(R.drawable.circle);
			holder.title_tv.setTextColor(Color.parseColor("#fe4600"));
			holder.time_tv.setTextColor(Color.parseColor("#fe4600"));
			holder.time_tv.setVisibility(View.VISIBLE);
			holder.time_tv.setText(bean.getCreate_date());
		}else {
			holder.circle_img.setBackgroundResource(R.drawable.circle_gray);
			// time_tv is made visible again in the dated branch and for a "doing" step, so a
			// recycled view that hid it does not stay hidden.
			if (StringUtils.isEmpty(bean.getCreate_date())) {
				// A step with no date is drawn as not yet reached: its title is gray and its time
				// is hidden.
				holder.time_tv.setVisibility(View.GONE);
				holder.title_tv.setTextColor(Color.parseColor("#b3b3b3"));
			}else {
				// A past step with a date uses dark text and shows the date.
				holder.time_tv.setVisibility(View.VISIBLE);
				holder.title_tv.setTextColor(Color.parseColor("#333333"));
				holder.time_tv.setTextColor(Color.parseColor("#333333"));
				holder.time_tv.setText(bean.getCreate_date());
			}
			
		}
		holder.title_tv.setText(bean.getOperation());
		return arg1;
	}

	class Holder{
		@BindView(R.id.od_sd_lv_circle)
		ImageView circle_img;
		@BindView(R.id.od_sd_lv_top)
		ImageView clearn_top;
		@BindView(R.id.od_sd_lv_line)
		ImageView line_img;
		@BindView(R.id.od_sd_lv_info_tv)
		TextView title_tv;
		@BindView(R.id.od_sd_lv_time_tv)
		TextView time_tv;
		public Holder(View v){
			ButterKnife.bind(this, v);
		}
		
	}

}
