/*
 * Builds every row from scratch as a vertical LinearLayout: a title TextView for the first-level
 * category, then the views of a SubCategoryAdapter over that category's children. Clicks in the
 * inner adapter go to this adapter's listener and then redraw the whole list, so every row and its
 * sub-adapter are rebuilt after each click.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.model.CategoryResult.CategoryItem;
import com.rs.ipc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类分组: one row per first-level category, its title over its second-level categories; a tap on a
 * second-level category reaches the listener with the row index as the view's tag and the category id.
 */
public class CategoryGroupAdapter extends BaseAdapter {
    private final CategoryResult.CategoryData data;
    private AdapterListener adapterListener;

    public CategoryGroupAdapter(CategoryResult.CategoryData data) {
        this.data = data;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public int getCount() {
        // Null data or a null first-level list shows no rows; otherwise getItem and getView assume
        // the position is within the list.
        return data == null || data.first_category == null ? 0 : data.first_category.size();
    }

    @Override
    public Object getItem(int position) {
        return data.first_category.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call allocates a fresh row.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        CategoryItem first = data.first_category.get(position);
        TextView title = new TextView(parent.getContext());
        title.setTextColor(Color.BLACK);
        // The dimension resource is already in pixels, so COMPLEX_UNIT_PX applies it without
        // scaling it a second time.
        title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, parent.getResources().getDimension(R.dimen.dimen_30_dip));
        title.setText(first.category_name);
        row.addView(title);
        // Children are looked up by the first-level category_id; a missing map or key gives an
        // empty list, which leaves only the title.
        List<CategoryItem> subs = data.second_category == null ? null : data.second_category.get(first.category_id);
        SubCategoryAdapter subAdapter = new SubCategoryAdapter(subs == null ? new ArrayList<CategoryItem>() : subs, position);
        subAdapter.setListener(new AdapterListener() {
            @Override
            public void valueChange(int id, Object obj) {
            }

            @Override
            public void adapterViewClicked(int id, View view, Object obj) {
                // A null outer listener only skips the forwarding; the list is redrawn either way.
                if (adapterListener != null) adapterListener.adapterViewClicked(id, view, obj);
                notifyDataSetChanged();
            }
        });
        for (int i = 0; i < subAdapter.getCount(); i++) row.addView(subAdapter.getView(i, null, row));
        return row;
    }
}
