/*
 * Shows a list of categories as text rows, each with the name of its CategoryItem. getView
 * inflates category1_lv_layout only when there is no view to recycle, and keeps a Holder in the
 * view's tag so later binds skip the view lookup. The list is held by reference and read on every
 * call, so a caller that changes it must notify the adapter.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.goods.model.CategoryItem;

import java.util.List;

public class Category1Adapter extends BaseAdapter {
    private Context                 context;
    private List<CategoryItem>      items;


    public Category1Adapter(Context context, List<CategoryItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they shift when the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.category1_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CategoryItem item = items.get(position);
        holder.title.setText(item.getCategory_name());
        return convertView;
    }


    class Holder {
        @BindView(R.id.category1_lv_title)
        TextView title;


        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
