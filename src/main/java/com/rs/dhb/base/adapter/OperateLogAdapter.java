/*
 * Feeds a list of ShipsItem records to a ListView, one row per record showing its time, title and
 * optional remark. getView inflates a row only when no recycled view is passed in, keeps the row's
 * Holder in the view tag, and rebinds text, remark visibility and colors on every call. The first
 * row gets one highlight color for all three texts, while other rows get their own colors.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.order.model.ShipsItem;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

public class OperateLogAdapter extends BaseAdapter {

    private Context context;
    private List<ShipsItem> items;

    public OperateLogAdapter(Context context, List<ShipsItem> shipsItems) {
        this.context = context;
        this.items = shipsItems;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            // The Holder built here is stored as the view's tag, so recycled rows skip the view
            // lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.operatelog_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ShipsItem shipsItem = items.get(position);
        holder.time.setText(shipsItem.getTime());
        holder.title.setText(shipsItem.getTitle());
        // An empty or missing remark hides the remark view with GONE, so it takes no space and no
        // stale text from a recycled row shows.
        if (!StringUtils.isEmpty(shipsItem.getRemark())) {
            holder.remarkV.setText(shipsItem.getRemark());
            holder.remarkV.setVisibility(View.VISIBLE);
        } else {
            holder.remarkV.setVisibility(View.GONE);
        }
        // Both branches set every color, so a recycled view that was row 0 loses its highlight
        // when it shows a later row.
        if (position == 0) {
            holder.time.setTextColor(Color.parseColor("#" + "fe4600"));
            holder.title.setTextColor(Color.parseColor("#" + "fe4600"));
            holder.remarkV.setTextColor(Color.parseColor("#" + "fe4600"));
        } else {
            holder.time.setTextColor(Color.parseColor("#" + "757575"));
            holder.title.setTextColor(Color.parseColor("#" + "333333"));
            holder.remarkV.setTextColor(Color.parseColor("#" + "333333"));
        }
        return convertView;
    }

    class Holder {
        @BindView(R.id.operate_lv_time)
        TextView time;
        @BindView(R.id.operate_lv_content)
        TextView title;
        @BindView(R.id.operate_lv_content_remark)
        TextView remarkV;

        public Holder(View view) {
            // ButterKnife.bind fills the three fields through
            // OperateLogAdapter$Holder_ViewBinding, which throws if any of the ids is missing from
            // the inflated layout.
            ButterKnife.bind(this, view);
        }
    }
}
