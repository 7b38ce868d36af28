/*
 * Binds each payment record into a recycled row of budget_list_lv_layout: optional section header,
 * time, two type labels, amount and status. The list supplies isShouldShow, so grouping is decided
 * before binding, and the adapter only shows or hides the header. The row's click target is
 * rebound on every call, so recycled views report their current record.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.me.bean.PaymentListResult;

import java.util.List;

/**
 * Payment records grouped by the section title the list computed; a row click reports the record.
 * Records not yet settled (amount type other than 1) show their amount in the accent colour.
 */
public class PaymentListAdapter extends BaseAdapter {
    private Context context;
    private List<PaymentListResult.PaymentList> items;
    private AdapterListener listener;

    public PaymentListAdapter(Context context, List<PaymentListResult.PaymentList> items, AdapterListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem and getView assume an index within the list.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflated without a parent, so the layout parameters of the layout's root are not
        // applied; recycled views skip inflation.
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.budget_list_lv_layout, null);
        final PaymentListResult.PaymentList item = items.get(position);
        convertView.findViewById(R.id.budget_lv_title_layout).setVisibility(item.isShouldShow() ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.budget_lv_title)).setText(item.getCategoryTitle());
        ((TextView) convertView.findViewById(R.id.budget_lv_d_time)).setText(item.getShowTime());
        ((TextView) convertView.findViewById(R.id.budget_lv_type)).setText(item.getIncexp_id());
        ((TextView) convertView.findViewById(R.id.budget_lv_method)).setText(item.getType_id());
        TextView money = convertView.findViewById(R.id.budget_lv_money1);
        // Only amount type 1 is black; every other value, 0 included, gets the accent colour.
        money.setTextColor(Color.parseColor(item.getAmountType() == 1 ? "#000000" : "#ff6645"));
        money.setText(item.getAmount());
        ((TextView) convertView.findViewById(R.id.budget_lv_money2)).setText(item.getStatus());
        // A new listener on each bind replaces the old one; the AdapterListener given to the
        // constructor must be non-null.
        convertView.findViewById(R.id.budget_item_useful).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.adapterViewClicked(position, v, item);
            }
        });
        return convertView;
    }
}
