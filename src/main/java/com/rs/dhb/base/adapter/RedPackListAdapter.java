/*
 * Adapts a list of red-pack records for an AdapterView, with rows grouped under header dates. The
 * constructor walks the list once and stores on each item its header date, its sub time and
 * whether it starts a new header group. getView only reads those stored values, reuses recycled
 * rows through the Holder kept in the view's tag, and colours the amount and status by status
 * name. Only consecutive items are compared, so a date that reappears after a different one shows
 * its header again.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.me.bean.RedPackRecordResult2;
import com.zenvidex.dhbplugin.date.DateUtil;

import java.util.List;

public class RedPackListAdapter extends BaseAdapter {

    private LayoutInflater inflater;


    /**
     * The list is held as given. Items added after construction are counted by getCount but never
     * get their header fields computed.
     */
    private List<RedPackRecordResult2.RedPackRecordItem> recordItems;

    public RedPackListAdapter(Context context, List<RedPackRecordResult2.RedPackRecordItem> recordItems) {
        this.recordItems = recordItems;
        inflater = LayoutInflater.from(context);
        // showTime holds the last header that was shown. It starts as null, so the first item
        // always shows its header.
        String showTime = null;
        for (RedPackRecordResult2.RedPackRecordItem item : recordItems) {
            long t =  DateUtil.parseTime(item.getCreatDate(),"yyyy-MM-dd HH:mm:ss");
            // Both strings come from the same parsed timestamp, each with a format pattern taken
            // from string resources.
            String headerTime = DateUtil.formatTime(t, AppUtils.appContext.getString(R.string.yyy_f3g));
            String subTime = DateUtil.formatTime(t, AppUtils.appContext.getString(R.string.MMyue_dzn));

            // For example, three items with headers A, A, B get the show flags true, false, true.
            if (showTime != null && showTime.equals(headerTime)) item.setShowTime(false);
            else {
                item.setShowTime(true);
                showTime = headerTime;
            }
            // Header and sub time are stored even when the header is hidden, because getView
            // always sets both texts.
            item.setHeaderTime(headerTime);
            item.setSubmitTime(subTime);

        }
    }

    @Override
    public int getCount() {
        return recordItems.size();
    }

    @Override
    public Object getItem(int position) {
        return recordItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RedPackRecordResult2.RedPackRecordItem record = recordItems.get(position);
        Holder holder;
        if (convertView == null) {
            // Inflating with a null parent means the parent does not supply layout params for the
            // row's root.
            convertView = inflater.inflate(R.layout.red_pack_record_item, null);
            holder = new Holder(convertView);
            // The holder is kept in the tag so that recycled rows skip the view lookups.
            convertView.setTag(holder);
        } else holder = (Holder) convertView.getTag();

        holder.titleV.setText(record.getHeaderTime());
        holder.subTimeV.setText(record.getSubmitTime());
        holder.typeV.setText(record.getTypeName());

        // Switch on a null status name throws; an unmatched name shows the amount in the
        // dark grey colour.
        switch (record.getStatusName()) {
            // Each case gives the amount and the status text the same colour, and only the colour
            // differs between cases.
            case "已领取": {
                holder.creatMoneyV.setTextColor(Color.parseColor("#9e9e9e"));
                holder.blanceV.setTextColor(Color.parseColor("#9e9e9e"));
                holder.creatMoneyV.setText(String.valueOf(record.getAmount()));
            }
            break;
            case "已失效": {
                holder.creatMoneyV.setTextColor(Color.parseColor("#333333"));
                holder.blanceV.setTextColor(Color.parseColor("#333333"));
                holder.creatMoneyV.setText(String.valueOf(record.getAmount()));
            }
            break;
            case "已发放": {
                holder.creatMoneyV.setTextColor(Color.parseColor("#ffaa00"));
                holder.blanceV.setTextColor(Color.parseColor("#ffaa00"));
                holder.creatMoneyV.setText(String.valueOf(record.getAmount()));
            }
            break;
            default: {
                holder.creatMoneyV.setTextColor(Color.parseColor("#333333"));
                holder.blanceV.setTextColor(Color.parseColor("#333333"));
                holder.creatMoneyV.setText(String.valueOf(record.getAmount()));
            }
            break;
        }

        // The status text is set after the switch, so it always shows the raw status name.
        holder.blanceV.setText(record.getStatusName());

        // Both branches set visibility, because a recycled row may carry the previous row's state.
        if (record.isShowTime()) holder.titleLayout.setVisibility(View.VISIBLE);
        else holder.titleLayout.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Its fields are filled by RedPackListAdapter$Holder_ViewBinding when the Holder is bound.
     */
    class Holder {
        @BindView(R.id.budget_lv_title_layout)
        RelativeLayout titleLayout;
        @BindView(R.id.budget_lv_title)
        TextView titleV;
        @BindView(R.id.budget_lv_d_time)
        TextView subTimeV;
        @BindView(R.id.budget_lv_type)
        TextView typeV;
        @BindView(R.id.budget_lv_money1)
        TextView creatMoneyV;
        @BindView(R.id.budget_lv_money2)
        TextView blanceV;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
