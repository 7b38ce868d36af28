/*
 * Shows a goods detail's extra fields as name/value rows, recycling rows through a holder stored
 * in the view tag.
 */
package com.rs.dhb.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.goods.model.GoodsDetail;

import java.util.List;

/**
 * @Description: 商品详情扩展属性适配器
 */
public class FieldDataAdapter extends BaseAdapter {
	/**
	 * Must be non-null; getCount and getView use it without checks.
	 */
	private List<GoodsDetail.FieldData> fieldDataList;

	public FieldDataAdapter(List<GoodsDetail.FieldData> fieldDataList){
		this.fieldDataList = fieldDataList;
	}

	@Override
	public int getCount() {
		return fieldDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return fieldDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExtraInfoViewHolder holder;
		View itemView;

		if (convertView == null) {
			holder = new ExtraInfoViewHolder();
			// Inflated with a null root, so the parent's layout params are not used for the row
			// root.
			itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_extra_info, null);
			holder.nameView = (TextView) itemView.findViewById(R.id.name);
			holder.valueView = (TextView) itemView.findViewById(R.id.value);
			itemView.setTag(holder);
		} else {
			holder = (ExtraInfoViewHolder) convertView.getTag();
			itemView = convertView;
		}

		GoodsDetail.FieldData fieldData = fieldDataList.get(position);
		// Appends a full-width colon, so a field named "Brand" shows "Brand：" beside its value.
		holder.nameView.setText(fieldData.getName() + "：");
		holder.valueView.setText(fieldData.getValue());
		return itemView;
	}

	class ExtraInfoViewHolder {
		TextView nameView;
		TextView valueView;
	}
}
