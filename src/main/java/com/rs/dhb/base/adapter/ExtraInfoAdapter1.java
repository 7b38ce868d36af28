/*
 * Shows a list of ExtraInfo entries as rows with a title, a content text and an optional arrow. A
 * row tap is passed to an optional listener, together with the position and the entry. Row views
 * are reused through a holder stored in each view's tag. The list is held by reference, so
 * setItems only swaps the reference; the list view redraws after notifyDataSetChanged is called.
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

public class ExtraInfoAdapter1 extends BaseAdapter {
    private List<ExtraInfo> items;

    private AdapterListener clickListener;

    public ExtraInfoAdapter1(List<ExtraInfo> items) {
        this.items = items;
    }

    public List<ExtraInfo> getItems() {
        return items;
    }

    public void setClickListener(AdapterListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<ExtraInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null before the first layout pass, because a null list throws here.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow position and not the entry.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view already carries its holder in its tag, so inflation and binding happen
        // only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_extra_info_layout, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ExtraInfo info = items.get(position);
        holder.titleV.setText(info.title);
        holder.contentV.setText(info.content);
        // Visibility is set in both branches because a recycled row would otherwise keep the arrow
        // state of its last entry.
        if (info.arrow) {
            holder.arrowV.setVisibility(View.VISIBLE);
        } else {
            holder.arrowV.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind. It captures this call's position and info, so
        // a recycled row reports its current entry.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (clickListener != null) {
                    clickListener.adapterViewClicked(position, view, info);

                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.title)
        TextView titleV;
        @BindView(R.id.content)
        TextView contentV;
        @BindView(R.id.arrow)
        ImageView arrowV;
        @BindView(R.id.item_layout)
        LinearLayout layout;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
