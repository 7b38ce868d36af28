/*
 * Fills grid cells for third-level categories with the category name and a picture loaded from
 * goods_picture into a Fresco SimpleDraweeView. Cell taps are forwarded to the listener inherited
 * from BaseLevelAdapter with level 3.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.categry.model.CategoryResult;

import java.util.List;

public class Category3Level3Adapter extends BaseLevelAdapter {

    private LayoutInflater inflater;

    public Category3Level3Adapter(Context context, List<CategoryResult.CategoryItem> items) {
        super(context, items);
        // The inflater is created once here and reused for every cell in onCreateViewHolder.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Level3ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.category3_item_3, parent, false);
        return new Level3ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Level3ViewHolder level3Holder = (Level3ViewHolder) holder;
        level3Holder.nameView.setText(items.get(position).category_name);
        // Parses goods_picture as a URI so the drawee view can fetch and show the image.
        level3Holder.imageView.setImageURI(Uri.parse(items.get(position).goods_picture));
        // Cells bound before a listener is set get no click handler until they are rebound.
        if (listener != null) {
            level3Holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's layout position when the tap happens rather than
                    // capturing it at bind, so the reported index matches where the cell currently
                    // sits.
                    int position = level3Holder.getLayoutPosition();
                    listener.onItemClick(level3Holder.itemView, position, 3);
                }
            });
        }
    }

    class Level3ViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        SimpleDraweeView imageView;

        public Level3ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_level3_name);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.image_view);
        }
    }
}
