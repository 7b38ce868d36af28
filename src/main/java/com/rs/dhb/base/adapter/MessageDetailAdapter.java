/*
 * ListView adapter for message detail entries that uses the same row layout and logic as the
 * custom-message adapter. Each row shows the creation date and title, coloured by the is_view
 * flag, with the divider hidden on the last row. Holders are cached in the view tag so that reused
 * rows are only refilled.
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
import com.rs.dhb.message.model.MessageDetailResult;

import java.util.List;

public class MessageDetailAdapter extends BaseAdapter {
    private List<MessageDetailResult.MessageDetails> details;
    private LayoutInflater inflater;//解析器

    public MessageDetailAdapter(Context context, List<MessageDetailResult.MessageDetails> details){
        this.details=details;
        inflater=(LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row index, not the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This local shadows the list field, which is why the list is reached through this.details
        // below.
        final MessageDetailResult.MessageDetails details=this.details.get(position);

        Holder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.dtl_msg_lv_layout,null);
            holder = new Holder(convertView);//将布局赋值给holder
            convertView.setTag(holder);
        }else {
            holder = (Holder)convertView.getTag();//直接将存储好的值取出来使用
        }

        holder.time.setText(details.getCreate_date());
        holder.title.setText(details.getDocument_title());
        // Only the exact value "F" gets #333333; everything else, null included, gets #757575.
        // Both branches set both views so that reused rows never keep a stale colour.
        if("F".equals(details.getIs_view())){
            holder.time.setTextColor(Color.parseColor("#333333"));
            holder.title.setTextColor(Color.parseColor("#333333"));
        }else {
            holder.time.setTextColor(Color.parseColor("#757575"));
            holder.title.setTextColor(Color.parseColor("#757575"));
        }

        //最后一项隐藏分割线
        if (position == this.details.size() - 1) {
            // Reset to visible on every other row, since a reused view may have been the last one.
            holder.layLine.setVisibility(View.GONE);
        } else {
            holder.layLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    class Holder {
        @BindView(R.id.dtl_msg_lv_time)
        TextView time;
        @BindView(R.id.dtl_msg_lv_title)
        TextView title;
        @BindView(R.id.line)
        RelativeLayout layLine;
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
