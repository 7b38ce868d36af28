/*
 * Shows first-level categories as an accordion. Each row has a title and, when that category is
 * selected and has children, a nested list backed by a SubCategoryAdapter over its second-level
 * items. Selection state lives in the isSelected flags of the CategoryItem objects held by the
 * CategoryData, so clicks flip those flags and call notifyDataSetChanged to redraw. The
 * AdapterListener given to setOnCategoryClickListener is handed to each nested adapter, so clicks
 * on both levels reach one callback, provided it is set before rows are drawn.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.categry.activity.CategoryFragment;
import com.rs.dhb.categry.model.CategoryResult.CategoryData;
import com.rs.dhb.categry.model.CategoryResult.CategoryItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.util.List;

/**
 * 分类 一级分类
 */
public class CategoryAdapter2 extends BaseAdapter {
    private List<CategoryItem> categories;
    private CategoryData data;
	private AdapterListener listener;
    
    public CategoryAdapter2(CategoryData data) {
        // first_category may be null, and getCount then reports zero rows.
        categories = data.first_category;
        this.data = data;
    }
    
    /**
     * 取消子类别选中状态
     */
    private void clearSubSelection(CategoryItem item) {
    	// second_category maps a first-level category_id to its child list; a missing map or a
    	// missing key leaves nothing to clear.
    	if (data.second_category != null) {
    		if (data.second_category != null && data.second_category.get(item.category_id) != null) {
        		for (CategoryItem subItem : data.second_category.get(item.category_id)) {
        			subItem.isSelected = false;
        		}
        	}
    		
    	}
    }

	public void setOnCategoryClickListener(AdapterListener listener) {
		this.listener = listener;
		
	}

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories == null ? null : categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call and convertView is not reused, so every redraw
        // builds a new nested adapter for an expanded row.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cateogory2_layout, null);
        RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.layout);
        TextView tvTitle = (SkinTextView) convertView.findViewById(R.id.title);
        RealHeightListView listView = (RealHeightListView) convertView.findViewById(R.id.sub_lv);
        ImageView iamgeView = (ImageView) convertView.findViewById(R.id.sign);
        ImageView line = (ImageView) convertView.findViewById(R.id.line_v);
        CategoryItem item = categories.get(position);
        tvTitle.setText(item.category_name);
        // The nested list shows only for a selected item whose has_child is "T", and it expects
        // second_category to hold a list under this category_id.
        if(item.isSelected && item.has_child.equals("T")){
        	 listView.setVisibility(View.VISIBLE);
             SubCategoryAdapter adapter = new SubCategoryAdapter(data.second_category.get(item.category_id), position);
             adapter.setListener(listener);
             listView.setAdapter(adapter);
        }else{
        	listView.setVisibility(View.GONE);
        }
        // Selected rows get a white background, a visible marker, no divider and a larger bold
        // title. Other rows get a grey background, the divider and a smaller normal title.
        if(item.isSelected){
            layout.setBackgroundColor(Color.parseColor("#ffffff"));
            iamgeView.setVisibility(View.VISIBLE);
			line.setVisibility(View.GONE);
            tvTitle.setTextColor(Color.parseColor("#000000"));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommonUtil.getDimens(R.dimen.dimen_30_dip));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            layout.setBackgroundColor(Color.parseColor("#f0f0f0"));
            iamgeView.setVisibility(View.GONE);
			line.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(Color.parseColor("#191919"));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_25_dip));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        tvTitle.setTag(position);
        tvTitle.setOnClickListener(new CategoryClickListener(item));
        return convertView;
    }

    private class CategoryClickListener implements View.OnClickListener {
        
        CategoryItem item;
        
        public CategoryClickListener(CategoryItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
        	// Taps are ignored while CategoryFragment reports that it is scrolling.
        	if(CategoryFragment.isScrolling){
        		return;
        	}
            // 当前点击项选中，其他项取消
            for (int i = 0; i < categories.size(); i++) {
                CategoryItem tmpItem = categories.get(i);
                // Example: with three items and item 1 selected, tapping item 1 deselects it and
                // its children without firing the listener. Tapping item 2 instead selects it,
                // fires adapterViewClicked(2, v, its category_id), and deselects item 1 and its
                // children.
                if (tmpItem.equals(item)) {
                	if(tmpItem.isSelected){
                		tmpItem.isSelected = false;
                		clearSubSelection(tmpItem);
                	}else{
                		tmpItem.isSelected = true;
                	    if (listener != null) {
    						listener.adapterViewClicked(i, v, tmpItem.category_id);
    					}
                    }
                }else{
                    tmpItem.isSelected = false;
                    clearSubSelection(tmpItem);
                }
            }
            // A redraw is needed because getView reads isSelected to pick the styling and to
            // decide whether to show the nested list.
            notifyDataSetChanged();
        }
    }
}
