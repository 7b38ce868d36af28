/*
 * Lists activity messages in a ListView, one row per item of the given list, with the data type as
 * title, the creation date and the content. The first time a row is needed it is inflated and a
 * Holder is stored in its tag; reused rows get that Holder back from the tag. Taps on a row's
 * button area go to the optional AdapterListener with the row position and the message's content
 * type.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.message.model.ActivityMessageResult;
import com.rs.dhb.utils.CommonUtil;

import java.util.List;

public class ActivityMessageAdapter extends BaseAdapter {

    private List<ActivityMessageResult.ActivityMessage> items;
    private LayoutInflater inflater;

    private AdapterListener listener;

    public ActivityMessageAdapter(Context context, List<ActivityMessageResult.ActivityMessage> items) {
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ActivityMessageResult.ActivityMessage message = items.get(position);
        Holder holder = null;
        if (convertView == null) {
            // Inflated with a null root, so layout attributes on the row's root element are not
            // applied.
            convertView = inflater.inflate(R.layout.msg_order_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        String title = message.getData_type();
        holder.titleV.setText(title);
        // A title equal to any of these four localized strings gets the brand text color. Every
        // other title, including a null one, turns black. Setting the color in both branches keeps
        // a reused row from keeping the previous row's color.
        if (CommonUtil.getString(R.string.dingdanshen_rmb).equals(title)
                || CommonUtil.getString(R.string.quxiaodingdan_qpd).equals(title)
                || CommonUtil.getString(R.string.dingdanbiangeng_lfi).equals(title)
                || CommonUtil.getString(R.string.tuihuodan_cav).equals(title)) {
            holder.titleV.setTextColor(parent.getResources().getColor(R.color.new_logo_text_color));
        } else {
            holder.titleV.setTextColor(parent.getResources().getColor(R.color.com_black));
        }

        holder.timeV.setText(message.getCreate_date());
        holder.contentV.setText(message.getContent());
        // Position and content type are stored on the button view as keyed tags, with resource ids
        // as keys. The click handler reads them back from the clicked view.
        holder.btnLayout.setTag(R.id.od_msg_lv_title,position);
        holder.btnLayout.setTag(R.id.od_msg_lv_time,message.getContent_type());
        holder.btnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the tap does nothing.
                if (listener != null)
                    listener.adapterViewClicked((Integer) v.getTag(R.id.od_msg_lv_title), v, v.getTag(R.id.od_msg_lv_time));
            }
        });
        return convertView;
    }

    class Holder {
        @BindView(R.id.od_msg_lv_title)
        TextView titleV;
        @BindView(R.id.od_msg_lv_time)
        TextView timeV;
        @BindView(R.id.od_msg_lv_content)
        TextView contentV;

        @BindView(R.id.btn_layout)
        RelativeLayout btnLayout;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
