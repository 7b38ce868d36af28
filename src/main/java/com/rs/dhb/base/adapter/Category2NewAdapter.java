/*
 * Shows category cells in a RecyclerView, each with a name and a picture. onCreateViewHolder
 * inflates category3_item_3 into a Level3ViewHolder. onBindViewHolder sets the name, loads a
 * resized picture or clears it, and attaches a click handler that reports level 3 to the inherited
 * listener.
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
import com.rs.dhb.utils.ImageUrlUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

/**
 * Third-level category grid; items and listener come from BaseLevelAdapter.
 */
public class Category2NewAdapter extends BaseLevelAdapter {
    private Context context;
    private LayoutInflater inflater;


    public Category2NewAdapter(Context ctx, List<CategoryResult.CategoryItem> items) {
        super(ctx, items);
        inflater = LayoutInflater.from(ctx);
        context = ctx;
    }


    @Override
    public Level3ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 直接返回自定义的ViewHolder
        View view = inflater.inflate(R.layout.category3_item_3, parent, false);
        return new Level3ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Level3ViewHolder viewHolder = (Level3ViewHolder) holder;
        // 绑定数据
        viewHolder.nameView.setText(items.get(position).category_name);
        // 加载图片
        if (!StringUtils.isEmpty(items.get(position).goods_picture)) {
            // The picture URL is resized to dimen_160_dip converted to pixels, and the int cast
            // drops any fraction.
            String url_ = ImageUrlUtils.resizeImageUrl(items.get(position).goods_picture,
                    (int) context.getResources().getDimension(R.dimen.dimen_160_dip), "首页-分类");
            viewHolder.imageView.setImageURI(Uri.parse(url_));
        } else {
            // Clearing the image keeps a recycled holder from still showing the previous
            // category's picture.
            viewHolder.imageView.setImageURI((Uri) null);
        }

        // 设置监听
        if (null != listener) {
            // The handler is set only when a listener exists at bind time. It reads
            // getLayoutPosition when the click happens, so the position is current even if items
            // moved after binding.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int _pos = viewHolder.getLayoutPosition();
                    listener.onItemClick(viewHolder.itemView, _pos, 3);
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
