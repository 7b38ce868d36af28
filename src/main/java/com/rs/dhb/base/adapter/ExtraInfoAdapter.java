/*
 * List adapter for title-and-content rows built from ExtraInfo items. Row views are reused through
 * an InfoViewHolder kept in the tag. The arrow flag shows the arrow icon and also decides whether
 * a row tap is passed to the AdapterListener, with its position and item.
 */
package com.rs.dhb.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.goods.model.ExtraInfo;

import java.util.List;

public class ExtraInfoAdapter extends BaseAdapter{
    /**
     * The caller's list is used as is and read on every getCount and getView call. Changes appear
     * after notifyDataSetChanged is called on this adapter.
     */
    private List<ExtraInfo> infos;
    private AdapterListener clickListener;

    public ExtraInfoAdapter(List<ExtraInfo> infos) {
        this.infos = infos;
    }

    public void setClickListener(AdapterListener adapterListener) {
        this.clickListener = adapterListener;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InfoViewHolder holder;
        if (convertView!=null) {
            holder = (InfoViewHolder) convertView.getTag();
        }else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_extra_info_layout, parent, false);
            holder = new InfoViewHolder(convertView);
            convertView.setTag(holder);
        }
        final ExtraInfo info = infos.get(position);
       holder.titleV.setText(info.title);
       holder.contentV.setText(info.content);
       // GONE, not INVISIBLE, so a recycled row without an arrow loses both the icon and its
       // space.
       if (info.arrow) {
           holder.arrowV.setVisibility(View.VISIBLE);
       }else {
           holder.arrowV.setVisibility(View.GONE);
       }
       holder.layout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Rows without an arrow still get a listener but ignore taps. info.arrow is read at
               // tap time.
               if (info.arrow) {
                   if (clickListener != null) {
                       clickListener.adapterViewClicked(position, v, info);
                   }
               }
           }
       });
        return convertView;
    }

    class InfoViewHolder {
        @BindView(R.id.title)
        TextView titleV;
        @BindView(R.id.content)
        TextView contentV;
        @BindView(R.id.arrow)
        ImageView arrowV;
        @BindView(R.id.item_layout)
        LinearLayout layout;
        public InfoViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
