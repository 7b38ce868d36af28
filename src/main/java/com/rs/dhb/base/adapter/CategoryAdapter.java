/*
 * Feeds a ListView of categories whose look depends on the type given at construction. The type
 * chooses the row layout, and also whether selected rows are highlighted and with which colors.
 * Rows are recycled through a Holder stored as the view's tag. Each getView call rebinds title,
 * arrow, sign and background from the item.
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
import com.rs.dhb.goods.model.CategoryItem;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
	private Context context;
	private List<CategoryItem> items;
	/**
	 * Three background shades, from darkest to white, paired per type for unselected and selected
	 * rows.
	 */
	private int colorFirst, colorSecond, colorThird;
	/**
	 * Fixed for the adapter's life, so every recycled view has the same layout and its tagged
	 * Holder stays valid.
	 */
	private int type;

	public CategoryAdapter(Context context, List<CategoryItem> items, int type) {
		this.context = context;
		this.items = items;
		this.type = type;
		colorFirst = Color.parseColor("#f0f0f0");
		colorSecond = Color.parseColor("#f8f8f8");
		colorThird = Color.parseColor("#ffffff");
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			// Type 0 and any unlisted value use the category1 layout, 1 and 2 use category2, 3
			// uses category3 and 4 uses category4.
			switch (type) {
			case 0:
				convertView = LayoutInflater.from(context).inflate(R.layout.category1_lv_layout, null);
				break;

			case 1:
				convertView = LayoutInflater.from(context).inflate(R.layout.category2_lv_layout, null);
				break;
			case 2:
				convertView = LayoutInflater.from(context).inflate(R.layout.category2_lv_layout, null);
				break;
			case 3:
				convertView = LayoutInflater.from(context).inflate(R.layout.category3_lv_layout, null);
				break;
			case 4:
				convertView = LayoutInflater.from(context).inflate(R.layout.category4_lv_layout, null);
				break;

			default:
				convertView = LayoutInflater.from(context).inflate(R.layout.category1_lv_layout, null);
				break;
			}
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		CategoryItem item = items.get(position);
		holder.title.setText(item.getCategory_name());
		// The arrow appears only when the item has subcategories.
		if (null == item.getCategory() || item.getCategory().size() == 0) {
			holder.arrow.setVisibility(View.GONE);
		} else {
			holder.arrow.setVisibility(View.VISIBLE);
		}
		// Type 2 never shows the sign; for types 0, 1 and 3, bindSelectState then overrides this
		// from the selection.
		if (type == 2) {
			holder.sign.setVisibility(View.GONE);
		} else {
			holder.sign.setVisibility(View.VISIBLE);
		}

		int[] colors;
		// Type 0 pairs colorFirst (unselected) with colorSecond (selected), while 1 and 3 pair
		// colorSecond with colorThird. Types 2 and 4 set no background and no selection state.
		switch (type) {
		case 0:
			colors = new int[] { colorFirst, colorSecond };
			bindSelectState(holder, item, convertView, colors, position);
			break;
		case 1:
			colors = new int[] { colorSecond, colorThird };
			bindSelectState(holder, item, convertView, colors, position);
			break;
		case 2:

			break;
		case 3:
			colors = new int[] { colorSecond, colorThird };
			bindSelectState(holder, item, convertView, colors, position);
			break;
		}

		return convertView;
	}

	private void bindSelectState(Holder holder, CategoryItem item, View convertView, int[] colors, int position) {
		// colors[0] is the unselected background and colors[1] the selected one; selection shows
		// the sign and hides the right-hand line.
		if (item.isSelect()) {
			holder.sign.setVisibility(View.VISIBLE);
			holder.line_rt.setVisibility(View.GONE);
			convertView.setBackgroundColor(colors[1]);
		} else {
			holder.sign.setVisibility(View.GONE);
			holder.line_rt.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(colors[0]);
		}
	}

	/**
	 * Every layout used above must contain these four ids, since the same Holder binds all of
	 * them.
	 */
	class Holder {

		public Holder(View view) {
			ButterKnife.bind(this, view);
		}

		@BindView(R.id.category1_lv_sign)
		TextView sign;
		@BindView(R.id.category1_lv_line_rt)
		TextView line_rt;
		@BindView(R.id.category1_lv_title)
		TextView title;
		@BindView(R.id.category1_lv_arrow)
		ImageView arrow;
	}

}
