/*
 * Shows a category tree as a flat RecyclerView list, where each row's indent and arrow follow its
 * tree depth. The items list holds the visible rows in display order, and rows are found in it by
 * their uuid. Expanding a row inserts its children right after it, and collapsing removes the
 * row's visible descendants. Children are built on demand from the depth-keyed maps of
 * categoryData, looked up by the parent's category id. A row click either reports a choice through
 * Category5Callback (for the top row, a leaf or a depth-5 row) or toggles the row open or shut.
 */
package com.rs.dhb.base.adapter;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.holder.CartCategoryHelper;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.model.ItemData;
import com.zenvidex.dhbplugin.collection.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Category5AdapterNew extends RecyclerView.Adapter<Category5AdapterNew.CategoryViewHolder> {

    /**
     * Used only to inflate row layouts.
     */
    private Context context;

    /**
     * Visible rows in display order; every insert and remove on this list is followed by the
     * matching notify call so adapter positions stay in step with the RecyclerView.
     */
    private List<ItemData> items;

    /**
     * May be null; when it is, rows that would report a choice fall through to expand or collapse
     * instead.
     */
    private Category5Callback chooseListener;

    private CategoryResult.CategoryData categoryData;

    /**
     * Built from the same categoryData and used to produce the name list passed to onChosen.
     */
    private CartCategoryHelper selectionHelper;

    /**
     * Handed to selectionHelper along with each chosen row.
     */
    private CategoryResult.CategoryItem selectedItem;

    /**
     * Toggles from the view holders come through this listener, so all row insertion and removal
     * stays inside the adapter.
     */
    private OnTreeToggleListener treeListener = new OnTreeToggleListener() {
        @Override
        public void onExpand(ItemData data) {
            expandNode(data);
        }

        @Override
        public void onCollapse(ItemData data) {
            // The row is located first because its visible descendants sit in the rows directly
            // after it.
            int parentPos = indexOfUuid(data.getUuid());
            // A row whose children were never set has nothing on screen below it to remove.
            if (data.getChildren() == null) {
                return;
            }
            // Counted before children are cleared, since the count walks them. Example: a row with
            // 3 children, one of them expanded with 2 children of its own, removes 5 rows starting
            // just below it.
            removeRange(parentPos + 1, countDescendants(data));
            // Dropping the cached children makes a later expand or bind rebuild them.
            data.setChildren(null);
        }
    };

    //统计item下面子孙数量
    private int countDescendants(ItemData data) {
        // Counts every child plus, recursively, the children of expanded children, which matches
        // the rows that expands put on screen.
        List<ItemData> buffer = new ArrayList<>();
        collectDescendants(data, buffer);
        return buffer.size();
    }

    /**
     * Adds children depth-first in display order and descends only into children marked expanded,
     * since collapsed children have no rows below them.
     */
    private void collectDescendants(ItemData data, List<ItemData> buffer) {
        if (data.getChildren() != null && data.getChildren().size() != 0) {
            for (int i = 0; i < data.getChildren().size(); i++) {
                if (data.getChildren() != null && data.getChildren().get(i).isExpand()) {
                    buffer.add(data.getChildren().get(i));
                    collectDescendants(data.getChildren().get(i), buffer);
                } else {
                    buffer.add(data.getChildren().get(i));
                }
            }
        }
    }

    private void expandNode(ItemData data) {
        // The new children go directly below this index.
        int index = indexOfUuid(data.getUuid()); //计算展开节点的下标
        List<ItemData> buffer = buildChildren(data);
        if (buffer == null) return;
        insertItems(buffer, index + 1); //插入这些子节点
        // The inserted list becomes the children, so a later collapse counts exactly these
        // on-screen objects.
        data.setChildren(buffer);//缓存
    }

    /**
     * The items list starts empty; rows appear only after insertItem, insertItems or expandAll.
     */
    public Category5AdapterNew(Context context, CategoryResult.CategoryData categoryData, CategoryResult.CategoryItem selected) {
        this.context = context;
        this.categoryData = categoryData;
        items = new ArrayList<>();
        selectedItem = selected;
        selectionHelper = new CartCategoryHelper(categoryData);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.category5_item_recycler, parent, false);
        return new CategoryViewHolder(view);
    }

    //插入单个节点
    public void insertItem(ItemData data, int pos) {
        // pos must lie in 0..size; later rows shift down by one.
        items.add(pos, data);
        notifyItemInserted(pos);
    }

    //插入所有子节点
    public void insertItems(List<ItemData> newData, int position) {
        // newData goes in as one block at position, shifting later rows down by newData.size().
        items.addAll(position, newData);
        notifyItemRangeInserted(position, newData.size());
    }

    //构建当前节点下的所有子节点
    public List<ItemData> buildChildren(ItemData itemData) {
        // The child depth picks the source map: 2 uses second_category, 3 third_category, 4
        // four_category and 5 five_category, each keyed by the parent's category id. Example: a
        // depth-1 parent with id "12" reads second_category.get("12"), and each entry becomes a
        // depth-2 row. Any other depth yields an empty list.
        int depth = itemData.getTreeDepth() + 1;//当前节点的深度
        // Never null: an empty list comes back when the map or the parent's entry is missing.
        List<ItemData> childrenList = new ArrayList<>();
        switch (depth) {
            case 5:
                if (categoryData.five_category != null && categoryData.five_category.size() > 0 && categoryData.five_category.get(itemData.getCategory_id()) != null) {
                    for (int n = 0; n < categoryData.five_category.get(itemData.getCategory_id()).size(); n++) {
                        CategoryResult.CategoryItem ci = categoryData.five_category.get(itemData.getCategory_id()).get(n);
                        // Each child gets a fresh random uuid, so every call yields new row
                        // identities even for the same parent.
                        childrenList.add(new ItemData(UUID.randomUUID().toString(), ci.category_id, ci.category_name, null, 5, null, null));
                    }
                }
                break;
            case 4:
                if (categoryData.four_category != null && categoryData.four_category.size() > 0 && categoryData.four_category.get(itemData.getCategory_id()) != null) {
                    for (int n = 0; n < categoryData.four_category.get(itemData.getCategory_id()).size(); n++) {
                        CategoryResult.CategoryItem ci = categoryData.four_category.get(itemData.getCategory_id()).get(n);
                        childrenList.add(new ItemData(UUID.randomUUID().toString(), ci.category_id, ci.category_name, null, 4, null, null));
                    }
                }
                break;
            case 3:
                if (categoryData.third_category != null && categoryData.third_category.size() > 0 && categoryData.third_category.get(itemData.getCategory_id()) != null) {
                    for (int n = 0; n < categoryData.third_category.get(itemData.getCategory_id()).size(); n++) {
                        CategoryResult.CategoryItem ci = categoryData.third_category.get(itemData.getCategory_id()).get(n);
                        childrenList.add(new ItemData(UUID.randomUUID().toString(), ci.category_id, ci.category_name, null, 3, null, null));
                    }
                }
                break;
            case 2:
                if (categoryData.second_category != null && categoryData.second_category.size() > 0 && categoryData.second_category.get(itemData.getCategory_id()) != null) {
                    for (int n = 0; n < categoryData.second_category.get(itemData.getCategory_id()).size(); n++) {
                        CategoryResult.CategoryItem ci = categoryData.second_category.get(itemData.getCategory_id()).get(n);
                        childrenList.add(new ItemData(UUID.randomUUID().toString(), ci.category_id, ci.category_name, null, 2, null, null));
                    }
                }
                break;
        }
        return childrenList;
    }

    //寻找下标
    protected int indexOfUuid(String uuid) {
        // Linear, case-insensitive scan; returns -1 when the uuid is not among the visible rows.
        for (int i = 0; i < items.size(); i++) {
            if (uuid.equalsIgnoreCase(items.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Rows other than the first get their children filled when empty, so bind can decide
        // whether to show the arrow; the top row never has children built here.
        if (position > 0 && ListUtils.isNullOrEmpty(items.get(position).getChildren())) {
            List<ItemData> childs = buildChildren(items.get(position));
            items.get(position).setChildren(childs);
        }
        // treeListener is handed over so the holder's clicks reach expandNode and the collapse
        // logic.
        holder.bind(items.get(position), position, treeListener);
    }

    public void setChooseListener(Category5Callback chooseListener) {
        this.chooseListener = chooseListener;
    }

    /**
     * Fired when a row is chosen; this adapter fills only the first two strings and the list,
     * passing null for three and four.
     */
    public interface Category5Callback {
        void onChosen(String one, String two, String three, String four, ArrayList<String> choosedName);
    }

    //移除指定范围的子节点
    protected void removeRange(int fromInclud, int counts) {
        // Removing at the same index each time works because the list shifts left after every
        // remove. Example: fromInclud 4 with counts 3 removes the rows originally at 4, 5 and 6.
        for (int i = 0; i < counts; i++) {
            //不断移除 Items  中指定位置的对象
            items.remove(fromInclud);
        }
        notifyItemRangeRemoved(fromInclud, counts);
    }

    //展开所有分类
    public void expandAll(List<ItemData> objs) {
        // Null or empty input is a no-op.
        if (objs == null || objs.size() <= 0) return;
        for (ItemData data : objs) {
            // Each node is flagged expanded before its children are inserted, so its arrow binds
            // rotated and a later click collapses it.
            data.setExpand(true);
            expandNode(data);
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView text;
        public ImageView expandIcon;
        public LinearLayout showIn;
        public TextView count;
        public View divider;
        public LinearLayout container;
        /**
         * One indent step in pixels; row margins are this value times the tree depth.
         */
        private int indentPx;
        public ImageView icon;

        public CategoryViewHolder(final View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
            divider = itemView.findViewById(R.id.divider);
            expandIcon = (ImageView) itemView.findViewById(R.id.expand);
            showIn = (LinearLayout) itemView.findViewById(R.id.show_in);
            count = (TextView) itemView.findViewById(R.id.count);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            indentPx = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_17_dip);
        }

        //箭头旋转动画
        @TargetApi(11)
        private void animateArrow(float from, float to) {
            // Below API 11 nothing animates, and the arrow keeps its rotation until the next bind.
            if (Build.VERSION.SDK_INT >= 11) {
                // Rotates the arrow between the given angles over 150 ms, slowing toward the end.
                ValueAnimator va = ValueAnimator.ofFloat(from, to);
                va.setDuration(150);
                va.setInterpolator(new DecelerateInterpolator());
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        expandIcon.setRotation(value);
                    }
                });
                va.start();
            }
        }

        public void bind(final ItemData data, final int position, final Category5AdapterNew.OnTreeToggleListener listener) {
            //调整 layout_margin
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expandIcon.getLayoutParams();
            // Example: depth 3 places the arrow and the divider 3 * indentPx from the left edge.
            params.leftMargin = indentPx * data.getTreeDepth();
            expandIcon.setLayoutParams(params);

            LinearLayout.LayoutParams dparams = (LinearLayout.LayoutParams) divider.getLayoutParams();
            dparams.leftMargin = indentPx * data.getTreeDepth();
            divider.setLayoutParams(dparams);

            text.setText(data.getCategory_name());
            List<ItemData> childrenData = data.getChildren();
            // The arrow shows only for rows with children above depth 5; 90 degrees means expanded
            // and 0 means collapsed. Both cases are set because holders are recycled.
            if (childrenData != null && childrenData.size() > 0 && data.getTreeDepth() != 5) {
                expandIcon.setVisibility(View.VISIBLE);
                if (data.isExpand())
                    expandIcon.setRotation(90.0f);
                else
                    expandIcon.setRotation(0);
            } else {
                // For rows without children, GONE removes the arrow entirely from the top row,
                // while INVISIBLE keeps its space on other rows so their text lines up with
                // siblings.
                if (Category5AdapterNew.this.isTopLevel(position)) { //顶层节点隐藏箭头，其余无子集节点只保留占位
                    expandIcon.setVisibility(View.GONE);
                } else {
                    expandIcon.setVisibility(View.INVISIBLE);
                }
            }
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // A choice is reported directly when a chooseListener is set and the row
                        // is top level, has no children in categoryData, or is at depth 5;
                        // buildChildren is called fresh here only to test for children. The return
                        // skips toggling.
                        if ((isTopLevel(position) || buildChildren(data).size() == 0 || data.getTreeDepth() == 5) && chooseListener != null) {//顶层节点、无子分类或5级分类点击时直接回调
                            ArrayList<String> arrayList = selectionHelper.buildCategoryNames(data, selectedItem);
                            chooseListener.onChosen(data.getCategory_id(), data.getCategory_name(), null, null, arrayList);
                            return;
                        }
                        if (data.isExpand()) {
                            // Collapse runs before the flag changes; the removal count depends
                            // only on the children's flags.
                            listener.onCollapse(data);
                            data.setExpand(false);
                            animateArrow(90.0f, 0.0f);

                        } else {
                            // Children are inserted before the row is flagged expanded.
                            listener.onExpand(data);
                            data.setExpand(true);
                            animateArrow(0.0f, 90.0f);
                        }
                    }
                }
            });
            // The show-in area reports a choice for any row, with or without children.
            showIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chooseListener != null) {
                        ArrayList<String> arrayList = selectionHelper.buildCategoryNames(data, selectedItem);
                        chooseListener.onChosen(data.getCategory_id(), data.getCategory_name(), null, null, arrayList);
                    }
                }
            });
        }
    }

    private boolean isTopLevel(int position) {
        // Only position 0 counts as top level.
        return position == 0;
    }

    /**
     * Bridge from the view holders to the adapter's insert and remove logic.
     */
    public interface OnTreeToggleListener {
        void onExpand(ItemData data);

        void onCollapse(ItemData data);
    }
}
