/*
 * Base for RecyclerView adapters over category items. It holds the item list, the context and a
 * click listener for subclasses to call, and reports the list size as the item count.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.categry.model.CategoryResult;

import java.util.List;

public abstract class BaseLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CategoryResult.CategoryItem> items;
    public LevelItemClickListener listener;

    public Context context;

    public BaseLevelAdapter(Context context, List<CategoryResult.CategoryItem> items){
        this.items = items;
        this.context = context;
    }

    public void setListener(LevelItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores only the context and leaves items unset, so items must be assigned before
     * getItemCount runs.
     */
    public BaseLevelAdapter(Context context, List<CategoryResult.CategoryItem> list, CategoryResult.CategoryData data) {
        this.context = context;
    }

    /**
     * Receives the clicked view, its position and a level type supplied by the subclass.
     */
    public interface LevelItemClickListener {
        void onItemClick(View view, int position, int levelType);
    }
}
