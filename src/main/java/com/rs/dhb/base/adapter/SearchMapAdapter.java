/*
 * Shows map search results as two-line rows backed by the caller's list. Rows use the platform
 * simple_list_item_2 layout: the short name goes in text1 and the full address in text2.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.me.bean.AddressModel;

import java.util.List;

/**
 * Map search results: each row shows the place's short name over its full address. It shares the
 * caller's list.
 */
public class SearchMapAdapter extends BaseAdapter {
    private List<AddressModel> items;
    private Context context;

    public SearchMapAdapter(List<AddressModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows, so the adapter can be built before results arrive.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates against the parent without attaching, so the list's layout params apply.
        // Recycled rows are reused as they are.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        AddressModel a = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(a.getSimpleAddr());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(a.getDetailAddr());
        return convertView;
    }
}
