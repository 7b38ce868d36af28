/*
 * Shows message categories in a ListView, where each row has an icon, a title, an optional
 * subtitle and an unread count badge. getView reuses a Holder stored as the row's tag. The
 * Holder's views are bound by ButterKnife through WholeMessageAdapter$Holder_ViewBinding.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.message.model.MessageListResult;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

public class WholeMessageAdapter extends BaseAdapter {

    private List<MessageListResult.MessageListItem> messages;
    private LayoutInflater inflater;


    public WholeMessageAdapter(Context mContext, List<MessageListResult.MessageListItem> messageLists) {
        this.messages = messageLists;
        // The inflater is taken from the given context's system service once and reused for every
        // row.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public int getCount() {

        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        final MessageListResult.MessageListItem msgItem = messages.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.whole_msg_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.iconV.setImageResource(msgItem.getIconId());
        // A null, "0" or empty count hides the badge. Any other string is parsed as an integer
        // below.
        if (msgItem.getCount() == null || "0".equals(msgItem.getCount()) || "".equals(msgItem.getCount())) {
            holder.numberV.setVisibility(View.GONE);
        } else {
            // Counts above 99 are capped: "120", for example, shows "99+" and the badge is widened
            // to dimen_60_dip to fit three characters. Counts up to 99 show the string exactly as
            // given.
            if (Integer.valueOf(msgItem.getCount()) > 99) {
                holder.numberV.setText("99+");
                ViewGroup.LayoutParams params = holder.numberV.getLayoutParams();
                params.width = CommonUtil.getDimens(R.dimen.dimen_60_dip);
                holder.numberV.setLayoutParams(params);
            } else {
                holder.numberV.setText(msgItem.getCount());
            }

            holder.numberV.setVisibility(View.VISIBLE);
        }
        // The subtitle is hidden when the content is empty, so the title stands alone. Its text is
        // still set below either way.
        if (StringUtils.isEmpty(msgItem.getContent())) {
            holder.subTitleV.setVisibility(View.GONE);
        } else {
            holder.subTitleV.setVisibility(View.VISIBLE);
        }

        holder.titleV.setText(msgItem.getTitle());
        holder.subTitleV.setText(msgItem.getContent());

        return convertView;
    }

    class Holder {
        @BindView(R.id.msg_lv_icon)
        ImageView iconV;
        @BindView(R.id.msg_lv_num)
        TextView numberV;
        @BindView(R.id.msg_lv_title)
        TextView titleV;
        @BindView(R.id.msg_lv_subtitle)
        TextView subTitleV;
        @BindView(R.id.lay_line)
        TextView layLine;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
