/*
 * Shows a grid of category entries, each with a name and a resized picture, and highlights the
 * entries that the filter marks as selected. Items and the click listener come from
 * BaseLevelAdapter. In the shown code, MCategory3NewAdapter creates one instance per row for that
 * row's child categories and passes its own filter in.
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
import com.rs.dhb.callback.StringListProvider;
import com.rs.dhb.utils.CategoryFilterHelper;
import com.rs.dhb.utils.ImageUrlUtils;

import java.util.List;

public class MCategory2NewAdapter extends BaseLevelAdapter {
    private LayoutInflater inflater;
    /**
     * Handed unchanged to CategoryFilterHelper on every bind; it can be null if setFilter is never
     * called.
     */
    private StringListProvider filter;
    private Context context;

    public MCategory2NewAdapter(Context context, List<CategoryResult.CategoryItem> items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same category3_item_3_new layout.
        View view = inflater.inflate(R.layout.category3_item_3_new, parent, false);
        return new CategoryViewHolder(view);
    }

    public void setFilter(StringListProvider filter) {
        this.filter = filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        CategoryResult.CategoryItem categoryItem = items.get(position);
        viewHolder.nameView.setText(categoryItem.category_name);
        // The picture URL is resized for the pixel size of dimen_160_dip, with the given label
        // string passed to ImageUrlUtils.
        String goods_picture = ImageUrlUtils.resizeImageUrl(categoryItem.goods_picture, (int) context.getResources().getDimension
                (R.dimen.dimen_160_dip), "首页-分类");
        viewHolder.imageView.setImageURI(Uri.parse(goods_picture));
        // The click listener is attached only if listener was set before binding; setting
        // it later has no effect on views already bound.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getLayoutPosition();
                    // Reports level 3 and the click-time position, so a listener indexing its own
                    // list must keep it in the same order as items.
                    listener.onItemClick(viewHolder.itemView, position, 3);
                }
            });
        }
        // Selected entries get the helper's background and text color; all others get a
        // transparent background and color_black_333333. Both branches are needed because holders
        // are recycled.
        if (CategoryFilterHelper.isCategorySelected(filter, categoryItem)) {
            viewHolder.backgroundView.setBackground(CategoryFilterHelper.getSelectedBackground());
            viewHolder.nameView.setTextColor(CategoryFilterHelper.getSelectedTextColor());
        } else {
            viewHolder.backgroundView.setBackgroundResource(R.color.transparent);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_black_333333));
        }
    }

    /**
     * Holds the name, picture and highlight-background views of one grid cell, looked up once when
     * the cell is created.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        SimpleDraweeView imageView;
        View backgroundView;


        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_level3_name);
            imageView = itemView.findViewById(R.id.image_view);
            backgroundView = itemView.findViewById(R.id.categoryImgView);
        }
    }
}
