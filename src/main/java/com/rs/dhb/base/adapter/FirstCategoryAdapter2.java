/*
 * Shows first-level categories with the selected row highlighted and an "all goods" entry
 * prepended as selected. getView inflates a fresh row for each call and styles it with fixed
 * colors and sizes by the item's isSelected flag. A click on the title runs CategoryClickListener,
 * which ignores taps while CategoryFragment.isScrolling is set. Otherwise it selects the tapped
 * item, clears the rest, calls the AdapterListener and redraws.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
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
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.SkinTextView;

import java.util.List;

/**
 * 定制分类适配器
 */

public class FirstCategoryAdapter2 extends BaseAdapter {
    private Context context;
    private List<CategoryResult.CategoryItem> items;
    private AdapterListener clickListener;

    public FirstCategoryAdapter2(List<CategoryResult.CategoryItem> items, Context context) {
        this.context = context;
        this.items = items;
        // Inserts into the caller's list at index 0, so the list must be non-null and mutable.
        addAllGoodsItem();
    }

    private void addAllGoodsItem() {
        CategoryResult.CategoryItem item = new CategoryResult().new CategoryItem();
        item.category_name = context.getResources().getString(R.string.string_all_goods);
        item.isSelected = true;
        items.add(0, item);
    }

    public List<CategoryResult.CategoryItem> getItems() {
        return items;
    }

    public void setClickListener(AdapterListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Null-safe like getCount, though a null list means getView is never called.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row with a null root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_cateogory_layout, null);
        RelativeLayout l = (RelativeLayout) view.findViewById(R.id.layout);
        TextView title = (SkinTextView) view.findViewById(R.id.title);
        ImageView sign = (ImageView) view.findViewById(R.id.sign);
        ImageView lineV = (ImageView) view.findViewById(R.id.line_v);
        CategoryResult.CategoryItem item = items.get(position);
        title.setText(item.category_name);
        // Selected rows are white with a visible marker, hidden vertical line, black bold text at
        // the larger size; others are light grey with the line shown.
        if (item.isSelected) {
            l.setBackgroundColor(Color.parseColor("#ffffff"));
            sign.setVisibility(View.VISIBLE);
            lineV.setVisibility(View.GONE);
            title.setTextColor(Color.parseColor("#000000"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_27_dip));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            l.setBackgroundColor(Color.parseColor("#f0f0f0"));
            sign.setVisibility(View.GONE);
            lineV.setVisibility(View.VISIBLE);
            title.setTextColor(Color.parseColor("#191919"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_25_dip));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }
        title.setTag(position);
        // Only the title is clickable, not the whole row; each bind creates a listener that holds
        // this row's item.
        title.setOnClickListener(new CategoryClickListener(item));
        return view;
    }

    private class CategoryClickListener implements View.OnClickListener {
        private CategoryResult.CategoryItem item;


        public CategoryClickListener(CategoryResult.CategoryItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // A static flag read at click time; taps while it is set change no selection and call
            // no listener.
            if (CategoryFragment.isScrolling) {
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                CategoryResult.CategoryItem item1 = items.get(i);
                // Unlike a no-op, re-tapping the selected item still calls the listener each time.
                if (item1.equals(item)) {
                    item1.isSelected = true;
                    if (clickListener != null) {
                        clickListener.adapterViewClicked(i, view, item1.category_id);
                    }
                } else {
                    item1.isSelected = false;
                }

            }
            // Redraws all rows so only the new selection is highlighted.
            notifyDataSetChanged();
        }
    }
}
