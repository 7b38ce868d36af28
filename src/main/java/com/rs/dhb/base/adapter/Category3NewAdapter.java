/*
 * Shows second-level category rows, each with a three-column grid of its third-level categories,
 * much like Category3Level2Adapter. Instead of opening a screen, a tap reports the chosen
 * category_id together with a list of names running from parentCategory down to the chosen level.
 * buildPath creates that list by looking the id up in the third- and second-level maps of
 * categoryData through CartCategoryHelper. Both row taps and grid-cell taps go through the same
 * buildPath and Category3Callback route.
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
import com.rs.dhb.view.other.RecyclerSpace;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class Category3NewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Second-level categories, one per row. A null list shows no rows.
     */
    public List<CategoryResult.CategoryItem> items;

    private Context context;

    private CategoryResult.CategoryData categoryData;

    /**
     * The top of every path: its category_name is always the first entry of a non-empty path.
     */
    private CategoryResult.CategoryItem parentCategory;

    /**
     * A single list that every tap reuses. It is cleared and refilled on each selection and the
     * same instance is handed to the callback, so a callback that keeps the reference sees it
     * change on the next tap.
     */
    private ArrayList<String> path;

    private Category3Callback listener;

    public Category3NewAdapter(Context context, List<CategoryResult.CategoryItem> items, CategoryResult.CategoryData categoryData, CategoryResult.CategoryItem parentCategory) {
        this.context = context;
        this.items = items;
        this.categoryData = categoryData;
        this.parentCategory = parentCategory;
        this.path = new ArrayList<>();
    }

    /**
     * Reads both third_category and second_category from categoryData, so categoryData must be
     * non-null when a tap occurs. Each helper result is used as a map key at index 0 and a name at
     * index 1, with null meaning no match.
     */
    private void buildPath(CategoryResult.CategoryItem item) {
        this.path.clear();

        /* 商品可能在三级或者二级分类下 */
        String[] thirdResult = CartCategoryHelper.findCategoryKeyAndName(item.category_id, categoryData.third_category);
        String[] secondResult = CartCategoryHelper.findCategoryKeyAndName(item.category_id, categoryData.second_category);

        // A match in the third-level map is checked first and gives three names. Its key is then
        // looked up again in the second-level map to get the middle name. For example, a
        // third-level hit yields [parent name, name from the second lookup, third-level name].
        if (thirdResult != null) {
            String thirdKey = thirdResult[0];
            String thirdName = thirdResult[1];
            String[] secondResultInThird = CartCategoryHelper.findCategoryKeyAndName(thirdKey, categoryData.second_category);
            String secondKey = secondResultInThird[0];
            String secondName = secondResultInThird[1];

            path.add(parentCategory.category_name);
            path.add(secondName);
            path.add(thirdName);
        } else if (secondResult != null) {
            String secondKey = secondResult[0];
            String secondName = secondResult[1];

            path.add(parentCategory.category_name);
            path.add(secondName);
        }


    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Level2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category3_item_2, parent, false);
        return new Level2ViewHolder(view);
    }

    public void setOnPathSelectedListener(Category3Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final CategoryResult.CategoryItem categoryItem = items.get(position);

        Level2ViewHolder level2Holder = (Level2ViewHolder) holder;

        level2Holder.titleView.setText(categoryItem.category_name);
        // The listener is checked when the tap happens, unlike Category3Level2Adapter, so a
        // callback set after binding still receives row taps.
        level2Holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    buildPath(categoryItem);
                    listener.onPathSelected(categoryItem.category_id, path);
                }
            }
        });

        // Hiding the grid explicitly is required because recycled holders may still show a grid
        // from a previous row. The row click above is already attached before this early return.
        if (categoryData == null || categoryData.third_category == null || categoryData.third_category.size() <= 0) {
            level2Holder.level3List.setVisibility(View.GONE);
            return;
        }

        // Looks up the third-level children under this row's category_id. If the key is missing or
        // the list is empty, the grid is hidden.
        List<CategoryResult.CategoryItem> level3Items = categoryData.third_category.get(items.get(position).category_id);
        if (level3Items == null || level3Items.size() == 0) {

            level2Holder.level3List.setVisibility(View.GONE);
            return;
        }

        /**
         * 使用三级的adapter
         */
        BaseLevelAdapter level3Adapter = new Category2NewAdapter(context, level3Items);
        int col = 3;
        level2Holder.level3List.setLayoutManager(new DHBGridLayoutManager(context, col));

        // Decoration is added only once per RecyclerView so spacing does not pile up when the
        // holder is rebound.
        if (level2Holder.level3List.getItemDecorationCount() == 0) {
            level2Holder.level3List.addItemDecoration(new RecyclerSpace(context.getResources().getDimensionPixelSize(R.dimen.dimen_10_dip), -1, 0));
        }
        /**
         * 选中后，对三级分类中指定的分类进行路径匹配
         * parentName + level2Name + level3Name
         */
        level2Holder.level3List.setAdapter(level3Adapter);
        // Inside this callback, position indexes level3Items. The selected third-level item's id
        // and path are reported in the same way as a row tap.
        level3Adapter.setListener(new BaseLevelAdapter.LevelItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int level) {

                CategoryResult.CategoryItem selectedItem = level3Items.get(position);
                if (listener != null) {
                    buildPath(selectedItem);
                    listener.onPathSelected(selectedItem.category_id, path);
                }
            }
        });

        // Restores the grid's visibility in case an earlier bind of this holder hid it.
        level2Holder.level3List.setVisibility(View.VISIBLE);
    }

    class Level2ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        LinearLayout itemLayout;
        RecyclerView level3List;

        public Level2ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_level2_name);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.level2_ll_item);
            level3List = (RecyclerView) itemView.findViewById(R.id.rv_level3);
        }
    }

    /**
     * build path for goods_category_id
     */
    public interface Category3Callback {
        //根据选择的商品，构造路径
        void onPathSelected(String goods_category_id, ArrayList<String> path);
    }
}
