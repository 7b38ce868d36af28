/*
 * Lists second-level categories. A row whose category has children in categoryData.third_category
 * also shows a nested three-column grid of those children, driven by an MCategory2NewAdapter.
 * Clicking a title or a grid entry rebuilds selectedNames through selectPath and reports the
 * category id with that list to the OnCategoryClickListener. The same filter colors the titles and
 * is copied into each nested grid when the row is bound. selectedNames is one list reused for
 * every click, so a listener that keeps it will see its contents change on the next click.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.holder.CartCategoryHelper;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.callback.StringListProvider;
import com.rs.dhb.utils.CategoryFilterHelper;
import com.rs.dhb.view.other.RecyclerSpace;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MCategory3NewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Read on every bind and count; a null list yields zero rows.
     */
    public List<CategoryResult.CategoryItem> items;
    private StringListProvider filter;
    private OnCategoryClickListener categoryListener;

    /**
     * third_category is looked up by a category id to get that category's children. Both maps are
     * also searched by CartCategoryHelper to find a category's parent.
     */
    private CategoryResult.CategoryData categoryData;
    /**
     * Its name always comes first in a non-empty selectedNames.
     */
    private CategoryResult.CategoryItem parentCategory;
    private ArrayList<String> selectedNames;

    public MCategory3NewAdapter(Context context, List<CategoryResult.CategoryItem> items,
                                CategoryResult.CategoryData categoryData,
                                CategoryResult.CategoryItem parentCategory) {
        this.context = context;
        this.items = items;
        this.categoryData = categoryData;
        this.parentCategory = parentCategory;
        selectedNames = new ArrayList<>();
    }

    // Collects the category names from the top level down to the parent of the clicked item
    private void selectPath(CategoryResult.CategoryItem item) {
        // Clearing first is required because the same list is reused. The item is first looked up
        // as a third-level entry, giving its parent's id and name, and the parent is then looked
        // up in second_category to get the grandparent. Failing that, it is looked up as a
        // second-level entry. If both lookups fail, the list stays empty.
        selectedNames.clear();
        String[] levels = CartCategoryHelper.findCategoryKeyAndName(item.category_id, categoryData.third_category);
        String[] result = CartCategoryHelper.findCategoryKeyAndName(item.category_id, categoryData.second_category);
        // Example: parentCategory named T and a clicked third-level item whose parent is B, where
        // B belongs to A, give [T, A, B]. A second-level item under A gives [T, A].
        if (levels != null) {
            String parentId = levels[0];
            String parentName = levels[1];
            String[] parents = CartCategoryHelper.findCategoryKeyAndName(parentId, categoryData.second_category);
            String grandId = parents[0];
            String grandName = parents[1];
            selectedNames.add(parentCategory.category_name);
            selectedNames.add(grandName);
            selectedNames.add(parentName);
        } else if (result != null) {
            String parentId = result[0];
            String parentName = result[1];
            selectedNames.add(parentCategory.category_name);
            selectedNames.add(parentName);
        }
    }

    @Override
    public int getItemCount() {
        if (null == items) return 0;
        return items.size();
    }

    @Override
    public Level2Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.category3_item_2_new, parent, false);
        return new Level2Holder(view);
    }

    public void setCategoryListener(OnCategoryClickListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    public void setFilter(StringListProvider filter) {
        this.filter = filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final CategoryResult.CategoryItem item = items.get(position);
        final Level2Holder viewHolder = (Level2Holder) holder;
        viewHolder.titleView.setText(item.category_name);
        // Both branches set a color because a recycled title may still carry the highlight from
        // another item.
        if (CategoryFilterHelper.isCategorySelected(filter, item)) {
            viewHolder.titleView.setTextColor(CategoryFilterHelper.getSelectedTextColor());
        } else {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.common_color_category_default));
        }
        // selectPath runs only when a listener exists, and categoryListener is read at click time,
        // so it may be set after binding.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryListener != null) {
                    selectPath(item);
                    categoryListener.onCategoryClick(item.category_id, selectedNames);
                }
            }
        });
        // The nested grid is hidden when there is no third-level data at all or none for this row.
        // These early returns come after the click setup, so titles stay clickable either way.
        if (categoryData == null || categoryData.third_category == null ||
                categoryData.third_category.size() <= 0) {
            viewHolder.subList.setVisibility(View.GONE);
            return;
        }
        final List<CategoryResult.CategoryItem> subItems = categoryData.third_category.get(items.get(position)
                .category_id);
        if (subItems == null || subItems.size() == 0) {
            viewHolder.subList.setVisibility(View.GONE);
            return;
        }
        // A new sub adapter is made on every bind and takes the filter as it is now; a later
        // setFilter reaches the nested grids only when their rows are bound again.
        MCategory2NewAdapter subAdapter = new MCategory2NewAdapter(context, subItems);
        subAdapter.setFilter(filter);
        viewHolder.subList.setLayoutManager(new DHBGridLayoutManager(context, 3));
        // Recycled rows already have the spacing decoration, and adding one on every bind would
        // stack the spacing.
        if (viewHolder.subList.getItemDecorationCount() == 0)
            viewHolder.subList.addItemDecoration(new RecyclerSpace(context.getResources().getDimensionPixelSize(R.dimen.dimen_10_dip), -1, 0));
        viewHolder.subList.setAdapter(subAdapter);
        // itemPosition indexes subItems, the same list the sub adapter displays, so it maps to the
        // clicked grid entry.
        subAdapter.setListener(new BaseLevelAdapter.LevelItemClickListener() {
            @Override
            public void onItemClick(View v, int itemPosition, int level) {
                CategoryResult.CategoryItem subItem = subItems.get(itemPosition);
                if (categoryListener != null) {
                    selectPath(subItem);
                    categoryListener.onCategoryClick(subItem.category_id, selectedNames);
                }
            }
        });
        // The grid is made visible again because a recycled holder may have been hidden for a row
        // without children.
        viewHolder.subList.setVisibility(View.VISIBLE);
    }

    /**
     * Caches the title, nested grid and container views of one second-level row.
     */
    class Level2Holder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView subList;
        LinearLayout levelContainer;

        public Level2Holder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.levelTitleTv);
            levelContainer = itemView.findViewById(R.id.level2_ll_item);
            subList = itemView.findViewById(R.id.rv_level3);
        }
    }

    /**
     * Receives the clicked category's id and the names gathered by selectPath.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(String categoryId, ArrayList<String> selectedNames);
    }
}
