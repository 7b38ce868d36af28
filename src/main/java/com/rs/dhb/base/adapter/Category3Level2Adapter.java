/*
 * Binds second-level category rows, each showing its name and, beneath it, a three-column grid of
 * the third-level categories listed in categoryData.third_category under the row's category_id.
 * Row taps go to the listener inherited from BaseLevelAdapter with level 2. Taps on grid cells
 * open GoodsListActivity for that third-level category. Each bind builds a new
 * Category3Level3Adapter for the grid, and the grid is hidden when there is nothing to show.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.view.other.RecyclerSpace;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;

import java.util.List;

public class Category3Level2Adapter extends BaseLevelAdapter {

    /**
     * Source of the nested grids. When it is null, every row hides its grid, which is the case for
     * instances built with the two-argument constructor.
     */
    private CategoryResult.CategoryData categoryData;

   public Category3Level2Adapter(Context context, List<CategoryResult.CategoryItem> items) {
        super(context, items);

    }

    /**
     * Stores items and categoryData here as well, so onBindViewHolder can read both directly.
     */
    public Category3Level2Adapter(Context context, List<CategoryResult.CategoryItem> items,CategoryResult.CategoryData categoryData) {
        super(context, items,categoryData);
        this.items = items;
        this.categoryData = categoryData;
    }

    @Override
    public Level2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category3_item_2, parent, false);
        return new Level2ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null item list gives zero rows instead of a NullPointerException.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final Level2ViewHolder level2Holder = (Level2ViewHolder) holder;

        level2Holder.titleView.setText(items.get(position).category_name);
        // The click listener is attached only if a listener exists at bind time, so rows bound
        // before setListener stay unclickable until they are bound again.
        if (listener != null) {
            level2Holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(level2Holder.itemView, position, 2);
                }
            });
        }

        // Holders are recycled, so the grid must be set to GONE explicitly here. Otherwise a grid
        // shown for an earlier row would stay visible; the return also skips building a nested
        // adapter.
        if(categoryData==null || categoryData.third_category==null || categoryData.third_category.size()<=0){
            level2Holder.level3List.setVisibility(View.GONE);
            return;
        }

        // The third-level map is keyed by the second-level category_id. For example, a row with
        // category_id "12" shows the list stored under key "12", and a missing key gives null.
        List<CategoryResult.CategoryItem> level3Items = categoryData.third_category.get(items.get(position).category_id);
        if(level3Items==null || level3Items.size()==0){

            level2Holder.level3List.setVisibility(View.GONE);
            return;
        }

        // A fresh nested adapter is built on every bind, so the grid always reflects the current
        // row's list.
        BaseLevelAdapter level3Adapter = new Category3Level3Adapter(context,level3Items);
        int col = 3;
        level2Holder.level3List.setLayoutManager(new DHBGridLayoutManager(context,col));
        int rows;
        if(level3Items.size()%col == 0 ){
            rows = level3Items.size()/col;
        }else{
            rows = level3Items.size()/col;
        }

        // A recycled holder keeps its decorations across binds. Adding spacing only when none
        // exists stops the gaps from growing with each rebind.
        if(level2Holder.level3List.getItemDecorationCount() == 0){
            level2Holder.level3List.addItemDecoration(new RecyclerSpace(context.getResources().getDimensionPixelSize(R.dimen.dimen_10_dip),-1,0));
        }

        level2Holder.level3List.setAdapter(level3Adapter);
        // Here position indexes level3Items, not this adapter's rows. The cast of context to
        // Activity requires that this adapter be created with an Activity context.
        level3Adapter.setListener(new LevelItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int level) {

                Intent intent=new Intent(context, GoodsListActivity.class);
                intent.putExtra("category_id",level3Items.get(position).category_id);
                intent.putExtra("title",level3Items.get(position).category_name);
                AppUtils.startActivityWithAnim(intent,(Activity)context);

            }
        });

        // Re-shows the grid, because an earlier bind of this recycled holder may have hidden it.
        level2Holder.level3List.setVisibility(View.VISIBLE);

    }

    class Level2ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        LinearLayout itemLayout;
        RecyclerView level3List;

        public Level2ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.levelTitleTv);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.level2_ll_item);
            level3List = (RecyclerView) itemView.findViewById(R.id.rv_level3);
        }
    }
}
