/*
 * Binds rebate records into rows of budget_list_lv_layout, reusing convertView; the header shows
 * only when the record's isShouldShow is true. The amount gets a sign and a colour from its amount
 * type before display, and money2 shows the balance. Each bind installs a fresh click listener, so
 * recycled rows report their own record.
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
import com.rs.dhb.me.bean.RebatetListResult;

import java.util.List;

/**
 * Rebate income and spending, grouped by the section title the list computed, with signed amount
 * and the balance after each record; a row click reports the record.
 */
public class RebateListAdapter extends BaseAdapter {
    private Context context;
    private List<RebatetListResult.RebateList> items;
    private AdapterListener listener;

    public RebateListAdapter(Context context, List<RebatetListResult.RebateList> items, AdapterListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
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
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.budget_list_lv_layout, null);
        final RebatetListResult.RebateList item = items.get(position);
        convertView.findViewById(R.id.budget_lv_title_layout).setVisibility(item.isShouldShow() ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.budget_lv_title)).setText(item.getCategoryTitle());
        ((TextView) convertView.findViewById(R.id.budget_lv_d_time)).setText(item.getShowTime());
        ((TextView) convertView.findViewById(R.id.budget_lv_type)).setText(item.getRebate_incexp_id());
        ((TextView) convertView.findViewById(R.id.budget_lv_method)).setText(item.getFinance_rebate_id());
        // A null amount becomes "", so type 1 shows "+ " alone.
        String amount = item.getAmount() == null ? "" : item.getAmount();
        int color = Color.parseColor("#000000");
        // Type 1 stays black and gets "+ " unless a plus already appears; type 0 stays black and
        // unsigned.
        if (item.getAmountType() == 1) {
            // contains checks the whole string, not just its start, so a plus anywhere in it
            // suppresses the prefix.
            if (!amount.contains("+")) amount = "+ " + amount;
        } else if (item.getAmountType() != 0) {
            // Any other type turns accent-coloured and gets "- ", so type 2 with "30.00" shows "-
            // 30.00", while "-30.00" stays as it is.
            color = Color.parseColor("#ff6645");
            if (!amount.contains("-")) amount = "- " + amount;
        }
        TextView money = convertView.findViewById(R.id.budget_lv_money1);
        money.setTextColor(color);
        money.setText(amount);
        ((TextView) convertView.findViewById(R.id.budget_lv_money2)).setText(item.getRebate_balance());
        convertView.findViewById(R.id.budget_item_useful).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is used without a null check, so the constructor must receive a
                // non-null one.
                listener.adapterViewClicked(position, v, item);
            }
        });
        return convertView;
    }
}
