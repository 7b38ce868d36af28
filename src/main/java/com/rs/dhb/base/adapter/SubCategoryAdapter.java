/*
 * Shows the second-level categories under one first-level row and keeps a single selection among
 * them through the items' isSelected flags. Each title carries the parent row's position as its
 * tag. A click marks that item, clears its siblings, reports the item's index and id to the
 * AdapterListener, and redraws. The flags live in the shared CategoryItem objects, so a rebuilt
 * adapter shows the same selection.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.categry.model.CategoryResult.CategoryItem;
import com.rs.dhb.view.SkinTextView;

import java.util.List;

/**
 * 分类 二级分类
 * 
 */
public class SubCategoryAdapter extends BaseAdapter {

	private List<CategoryItem> subItems;
    /**
     * Position of the owning first-level row, used only as the tag on each sub-title.
     */
    private int parentPosition;
    private AdapterListener listener;
	

	public SubCategoryAdapter(List<CategoryItem> subItems, int parentPosition) {
		this.subItems = subItems;
        this.parentPosition = parentPosition;
	}
	
	public void setListener(AdapterListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// subItems must be non-null, because its size is read directly.
		return subItems.size();
	}

	@Override
	public Object getItem(int position) {
		return subItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_category_subitem_layout, null);
		SkinTextView tvSubTitle = (SkinTextView) view.findViewById(R.id.sub_title);
		
		CategoryItem item = subItems.get(position);
		
		// A selected item uses the skin's logo color, and all others use a fixed dark grey.
		if (item.isSelected) {
            tvSubTitle.setSkinTextColor(R.color.skin_logo);
        } else {
            tvSubTitle.setTextColor(Color.parseColor("#222222"));
        }
		
		tvSubTitle.setText(item.category_name);
		tvSubTitle.setTag(parentPosition);
		tvSubTitle.setOnClickListener(new SubCategoryClickListener(item));
		return view;
	}
	
	private class SubCategoryClickListener implements View.OnClickListener {

        /**
         * 所点击的item
         */
        CategoryItem item;

        public SubCategoryClickListener(CategoryItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // 当前点击项选中，其他项取消
            for (int i = 0; i < subItems.size(); i++) {
                CategoryItem tmpItem = subItems.get(i);
                // Unlike the first-level list, tapping an item that is already selected keeps it
                // selected and fires the listener again. Example: with items A and B and B
                // selected, tapping B calls adapterViewClicked(1, v, B's id) and B stays selected.
                if (tmpItem.equals(item)) {
                    tmpItem.isSelected = true;
                    if (listener != null) {
						listener.adapterViewClicked(i, v, tmpItem.category_id);
					}
                }else{
                    tmpItem.isSelected = false;
                }
            }
            notifyDataSetChanged();
        }
    }
}
