/*
 * Shows a message thread as a list with one row per message. Each row holds both a send and a
 * receive bubble, and only one of them is visible. Rows are recycled through a holder kept in the
 * view tag. Every bind resets visibility, text and the divider, so nothing from a previous message
 * remains.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.message.model.MessageLeaveListResult;

import java.util.List;

public class MessageLeaveAdapter extends BaseAdapter {

    /**
     * Backing list for getCount, getItem and getView; each position equals the list index.
     */
    private List<MessageLeaveListResult.MessageLeaveLists> messages;
    private Context context;

    public MessageLeaveAdapter(Context context,
                               List<MessageLeaveListResult.MessageLeaveLists> messages) {
        super();
        this.messages = messages;
        this.context = context;
    }

    /**
     * Caches the views of one item_me_chat row, so a recycled row skips the findViewById lookups.
     */
    class MessageViewHolder {
        TextView sendTimeView;
        TextView receiveTimeView;
        RelativeLayout sendLayout;
        TextView sendTextView;
        ImageView sendImageView;
        RelativeLayout receiveLayout;
        TextView receiveTextView;
        ImageView receiveImageView;
        RelativeLayout lineLayout;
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
        MessageViewHolder holder = null;
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_me_chat, null);
            holder.sendTimeView = convertView.findViewById(R.id.lv_time);
            holder.receiveTimeView = convertView
                    .findViewById(R.id.lv_time2);
            holder.sendLayout = convertView
                    .findViewById(R.id.lv_send);
            holder.sendTextView = convertView
                    .findViewById(R.id.lv_send_tv);
            holder.sendImageView = convertView
                    .findViewById(R.id.lv_send_img);
            holder.receiveLayout = convertView
                    .findViewById(R.id.lv_rcv);
            holder.receiveTextView = convertView
                    .findViewById(R.id.lv_rcv_tv);
            holder.receiveImageView = convertView
                    .findViewById(R.id.lv_rcv_img);
            holder.lineLayout = convertView
                    .findViewById(R.id.lay_line);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        MessageLeaveListResult.MessageLeaveLists message = messages.get(position);
        // Messages whose is_manager is "F" go in the send bubble. All others, including a null
        // value, go in the receive bubble. Both layouts are set each time, because the recycled
        // row may have shown the other kind before.
        if ("F".equals(message.getIs_manager())) {
            holder.sendLayout.setVisibility(View.VISIBLE);
            holder.receiveLayout.setVisibility(View.GONE);
            holder.sendTextView.setText(message.getContent());
            holder.sendTimeView.setText(message.getCreate_date());
        } else {
            holder.sendLayout.setVisibility(View.GONE);
            holder.receiveLayout.setVisibility(View.VISIBLE);
            holder.receiveTextView.setText(message.getContent());
            holder.receiveTimeView.setText(message.getCreate_date());
        }
        // The divider is hidden only under the last message, e.g. in a list of 5 messages, only on
        // position 4.
        if (position == messages.size() - 1) {
            holder.lineLayout.setVisibility(View.GONE);
        } else {
            holder.lineLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Tells the list to expect two view types when recycling rows.
     */
    @Override
    public int getViewTypeCount() {

        return 2;
    }

}
