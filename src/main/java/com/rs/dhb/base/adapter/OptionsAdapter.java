/*
 * Renders one group of option labels for a multi-option goods picker and keeps a single label
 * selected within the group. Each label's selected, enabled and colour state comes from its
 * MultiOptions flags. The first already-chosen option that gets bound reports itself once through
 * AdapterListener. Every later click moves the selection and reports the group index, the clicked
 * view and its option.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.orhanobut.logger.Logger;
import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.goods.model.MultiOptionsResult.MultiOptions;

import java.util.List;

public class OptionsAdapter extends CustomAdapter {

	private List<MultiOptions> options;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The label currently selected in this group, shared by all rows so that a click can clear the
	 * previous one.
	 */
	private TextView selectedView;
	/**
	 * Starts true so that only the first bound pre-chosen option is reported, even though getView
	 * runs many times.
	 */
	private boolean notifyPending;
	
	private int groupIndex;
	private AdapterListener callback;
	
	public OptionsAdapter(Context context,List<MultiOptions> options,AdapterListener cb,int group_index){
		this.context=context;
		this.options=options;
		this.callback=cb;
		this.groupIndex=group_index;
		notifyPending=true;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return options.size();
	}

	/**
	 * Returns the position itself rather than the option.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OptionViewHolder holder=null;
		View view=null;
		final MultiOptions option=options.get(position);
		if(convertView==null){
			holder=new OptionViewHolder();
			// The layout follows the name length: under 4 characters uses layout1, under 15 uses
			// layout2, and longer names use layout3. The choice is made only when inflating, so a
			// recycled view keeps the layout of the option it was built for.
			if (option.getOptions_name().length() < 4) {
				view=inflater.inflate(R.layout.add2car_options_layout1, null);
			} else if (option.getOptions_name().length() < 15) {
				view=inflater.inflate(R.layout.add2car_options_layout2, null);
			} else {
				view=inflater.inflate(R.layout.add2car_options_layout3, null);
			}
			holder.optionText=(TextView)view.findViewById(R.id.add2car_options_tv);
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(OptionViewHolder) view.getTag();
		}
		if(option.isChoise()){
			holder.optionText.setSelected(true);
			selectedView=holder.optionText;
			if(notifyPending){
				callback.adapterViewClicked(groupIndex,selectedView,option);
				notifyPending=false;
			}
		}else{
			holder.optionText.setSelected(false);
		}
		
		holder.optionText.setText(option.getOptions_name());
		Logger.i("title--->", option.getOptions_name());
		holder.optionText.setTag(option.getOptions_id());

		// Unavailable options are greyed and disabled, so their click listener does not fire.
		if(option.isCanNotChoise()){
			holder.optionText.setBackgroundResource(R.drawable.unable_bg);
			holder.optionText.setTextColor(Color.parseColor("#bbbbbb"));
			holder.optionText.setEnabled(false);
		}else{
			holder.optionText.setBackgroundResource(R.drawable.filter_layout_btn);
			holder.optionText.setTextColor(Color.parseColor("#333333"));
			holder.optionText.setEnabled(true);
		}
		
		holder.optionText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tempView=(TextView)v;
				// Both branches select the tapped label and report it. When an earlier label
				// exists it is deselected first, so at most one label in the group shows as
				// selected.
				if(selectedView==null){
					selectedView = tempView;
					selectedView.setSelected(true);
					callback.adapterViewClicked(groupIndex, selectedView, option);
				}else{
					selectedView.setSelected(false);
					selectedView = tempView;
					selectedView.setSelected(true);
					callback.adapterViewClicked(groupIndex, selectedView, option);
				}
			}
		});
		return view;
	}

	public  class OptionViewHolder{
		public TextView optionText;
	}

}
