/*
 * Shows trade choices from two parallel arrays, with one label and one icon resource per position,
 * and reports taps to a single registered listener. onCreateViewHolder inflates item_trade_adapter
 * rows. onBindViewHolder fills in the label and icon and wires up the click handler.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

/**
 * 交易选择适配器
 */
public class TradeChoiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Indexed by the same position as labels. Because getItemCount uses labels.length, icons must
     * have at least as many entries as labels.
     */
    private int[] icons;
    private String[] labels;

    public TradeChoiseAdapter(Context context, String[] labels, int[] icons) {
        this.inflater = LayoutInflater.from(context);
        this.labels = labels;
        this.icons = icons;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_trade_adapter, parent, false);
        return new ItemViewHolder(itemView);
    }

    public interface OnItemClickListener {
        /**
         * 列表项点击事件
         */
        void onItemClick(View view, int Position);
    }

    private OnItemClickListener itemClickListener;

    /**
     * 注册列表项点击事件
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        SimpleDraweeView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            imageView = itemView.findViewById(R.id.image_view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.nameView.setText(labels[position]);
        itemHolder.imageView.setImageResource(icons[position]);
        // 绑定列表监听事件
        if (itemClickListener != null) {
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time instead of using the bound one, so the
                    // callback receives the row's current layout position.
                    int position = itemHolder.getLayoutPosition();
                    itemClickListener.onItemClick(itemHolder.itemView, position);
                }
            });
        }
    }
}
