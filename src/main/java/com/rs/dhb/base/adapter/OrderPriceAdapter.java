/*
 * Lists an order's price breakdown as title/value rows. getView reuses recycled rows through a
 * PriceViewHolder stored as the view's tag, so the lookups by id run once per inflated row. A null
 * or empty component list gives zero rows.
 */
package com.rs.dhb.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.order.model.OrderDetailResult.OrdersPriceComponent;
import com.zenvidex.dhbplugin.collection.ListUtils;

import java.util.List;

public class OrderPriceAdapter extends BaseAdapter {

    private List<OrdersPriceComponent> components;

    public OrderPriceAdapter(List<OrdersPriceComponent> components) {
        this.components = components;
    }

    @Override
    public int getCount() {
        return ListUtils.isNullOrEmpty(components) ? 0 : components.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null or empty list; otherwise the position must be in range.
        return ListUtils.isNullOrEmpty(components) ? null : components.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;    
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false so the list view can attach the row itself while the row keeps
            // the parent's layout params.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_price_layout, parent, false);
            holder = new PriceViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows were inflated in the branch above, so their tag is the holder set
            // there.
            holder = (PriceViewHolder) convertView.getTag();
        }

        OrdersPriceComponent component = components.get(position);
        holder.title.setText(component.getTitle());
        holder.value.setText(component.getValue());
        return convertView;
    }

    /**
     * Caches the title and value text views of one row so rebinding skips the lookups by id.
     */
    public class PriceViewHolder {

        TextView title;
        TextView value;

        public PriceViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.title);
            value = (TextView) view.findViewById(R.id.value);
        }

    }
}
