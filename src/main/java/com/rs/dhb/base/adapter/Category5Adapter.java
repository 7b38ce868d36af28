/*
 * Displays a category tree up to five levels deep as one flat RecyclerView list, where each
 * visible node is an ItemData row in items. Expanding a row builds its children from the
 * categoryData map for the next depth, keyed by the row's category_id, and inserts them directly
 * after it. Collapsing removes the row's visible descendants and drops its child list.
 * onBindViewHolder pre-builds a row's children so bind can decide whether to show the expand
 * arrow. Taps on a row with nothing below it, and every tap on the show_in area, are reported
 * through OnCategorySelectedListener.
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
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.model.ItemData;
import com.zenvidex.dhbplugin.collection.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 最多五级的可展开分类列表
 */
public class Category5Adapter extends RecyclerView.Adapter<Category5Adapter.CategoryViewHolder> {
    /**
     * Holds one map per level (first_category is a plain list). It must be non-null, since
     * buildChildren reads it without checking.
     */
    private CategoryResult.CategoryData categoryData;
    /**
     * The visible rows in display order. Inserts and removals shift indexes, so rows are located
     * by uuid rather than by a stored position.
     */
    private List<ItemData> items;

    /**
     * Scratch field that both onExpand and onBindViewHolder overwrite. It holds only the most
     * recently built child list.
     */
    private List<ItemData> childItems;
    private Context context;

    public Category5Adapter(Context context, CategoryResult.CategoryData categoryData) {
        this.context = context;
        this.categoryData = categoryData;
        this.items = new ArrayList<>();
    }

    /**
     * One instance is shared by every holder. It turns a row's expand or collapse into inserts or
     * removals in items.
     */
    private OnExpandListener expandListener = new OnExpandListener() {
        @Override
        public void onCollapse(ItemData itemData) {
            // The row's index is looked up by uuid now, because earlier expands and collapses may
            // have moved it.
            int position = findPosition(itemData.getUuid());
            if(itemData.getChildren() == null) return;
            /**
             * 收缩时只需要删除可见元素子节点,即展开的子元素的子元素
             * 注意：不是删除所有的
             */
            Category5Adapter.this.removeRange(position + 1, countVisibleDescendants(itemData));
            /**
             * 置空
             */
            itemData.setChildren(null);
        }

        @Override
        public void onExpand(ItemData itemData) {
            // Builds a fresh child list and stores that exact list as the row's children, so a
            // later collapse counts the same objects that were inserted.
            int position = findPosition(itemData.getUuid());
            childItems = buildChildren(itemData);
            if(childItems == null) return;
            Category5Adapter.this.InsertItems(childItems, position + 1);
            itemData.setChildren(childItems);
        }

    };

    /**
     * 算出孩子节点
     *
     * 获得节点的深度
     *   对应分类层级深度
     *
     * 子元素的个数和文件夹深度有关，但是对于第五分类而言
     *   由第四分类获得第五分类
     *
     */
    public List<ItemData> buildChildren(ItemData parentItem) {

        // A null parent means the top level (depth 1). Otherwise children are one level below the
        // parent; for example, a depth-3 parent gets depth-4 children read from four_category
        // under its category_id.
        int depth = 0;
        if (parentItem == null) {
            depth = 1;
        } else {
            depth = parentItem.getTreeDepth() + 1;
        }

        // The result is never null. It stays empty when the level's map is missing or empty, when
        // the parent's key is absent, or when depth exceeds 5, since no branch matches depth 6.
        List<ItemData> children = new ArrayList<>();
        if(depth == 1){
            if(categoryData.first_category == null || categoryData.first_category.size() <= 0){
                return children;
            }

            // The first level reads the whole first_category list rather than a keyed entry.
            for (int i = 0; i < categoryData.first_category.size(); i++) {
                CategoryResult.CategoryItem temp = categoryData.first_category.get(i);
                // Each build assigns new random uuids, so rebuilding the same category produces
                // rows with different uuids. The uuid identifies a row object, not a category.
                ItemData child = new ItemData(UUID.randomUUID().toString(), temp.category_id,
                        temp.category_name, null,
                        depth, temp.parent_id,null
                        );
                children.add(child);
            }
            return children;
        }else if(depth == 2){
            // Levels 2 to 5 read the list stored under the parent's category_id in that level's
            // map.
            if(categoryData.second_category == null || categoryData.second_category.size() <= 0 ||
                categoryData.second_category.get(parentItem.getCategory_id()) == null ){
                return children;
            }
            for (int i = 0; i < categoryData.second_category.get(parentItem.getCategory_id()).size(); i++) {
                CategoryResult.CategoryItem temp = categoryData.second_category.get(parentItem.getCategory_id()).get(i);
                ItemData child = new ItemData(UUID.randomUUID().toString(), temp.category_id,
                        temp.category_name, null,
                        depth, temp.parent_id,null
                );
                children.add(child);
            }
        }else if(depth == 3){
            if(categoryData.third_category == null || categoryData.third_category.size() <= 0 ||
                    categoryData.third_category.get(parentItem.getCategory_id()) == null ){
                return children;
            }
            for (int i = 0; i < categoryData.third_category.get(parentItem.getCategory_id()).size(); i++) {
                CategoryResult.CategoryItem temp = categoryData.third_category.get(parentItem.getCategory_id()).get(i);
                ItemData child = new ItemData(UUID.randomUUID().toString(), temp.category_id,
                        temp.category_name, null,
                        depth, temp.parent_id,null
                );
                children.add(child);
            }
        }else if(depth == 4){
            if(categoryData.four_category == null || categoryData.four_category.size() <= 0 ||
                    categoryData.four_category.get(parentItem.getCategory_id()) == null ){
                return children;
            }
            for (int i = 0; i < categoryData.four_category.get(parentItem.getCategory_id()).size(); i++) {
                CategoryResult.CategoryItem temp = categoryData.four_category.get(parentItem.getCategory_id()).get(i);
                ItemData child = new ItemData(UUID.randomUUID().toString(), temp.category_id,
                        temp.category_name, null,
                        depth, temp.parent_id,null
                );
                children.add(child);
            }
        }else if(depth == 5){
            if(categoryData.five_category == null || categoryData.five_category.size() <= 0 ||
                    categoryData.five_category.get(parentItem.getCategory_id()) == null ){
                return children;
            }
            for (int i = 0; i < categoryData.five_category.get(parentItem.getCategory_id()).size(); i++) {
                CategoryResult.CategoryItem temp = categoryData.five_category.get(parentItem.getCategory_id()).get(i);
                ItemData child = new ItemData(UUID.randomUUID().toString(), temp.category_id,
                        temp.category_name, null,
                        depth, temp.parent_id,null
                );
                children.add(child);
            }
        }
        return children;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.category5_item_recycler, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {

        // 尚无子元素时先构建子元素
        if(ListUtils.isNullOrEmpty(items.get(position).getChildren())){
            // Builds children during binding so bind can show or hide the expand arrow. Because
            // the check treats an empty list as missing, a leaf row is rebuilt on every bind.
            childItems = buildChildren(items.get(position));
            items.get(position).setChildren(childItems);
        }

        holder.bind(items.get(position), position, expandListener);
    }

    /**
     * A linear scan that compares uuids case-insensitively and returns -1 when none matches.
     */
    protected int findPosition(String uuid) {
        int i = 0;
        for (; i < items.size(); i++) {
            if (uuid.equalsIgnoreCase(items.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes at the same index repeatedly because each removal shifts later rows down. For
     * example, start 3 with count 2 removes the rows originally at 3 and 4, and then a single
     * range notification is sent.
     */
    protected void removeRange(int positionStart, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            items.remove(positionStart);
        }
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * For example, if A has children B and C and B is expanded with children D and E, collapsing A
     * counts B, D, E and C, giving 4.
     */
    private int countVisibleDescendants(ItemData item) {
        List<ItemData> out = new ArrayList<>();
        collectVisibleDescendants(item, out);
        return out.size();
    }

    /**
     * Descends only into children marked expanded. A collapsed child counts as one row, whatever
     * children it holds.
     */
    private void collectVisibleDescendants(ItemData parent, List<ItemData> out) {
        /**
         * 判断是否赋值了
         * 如：在文件夹没有被打开的情况下
         */
        if(parent.getChildren() == null || parent.getChildren().size() == 0){
            return;
        }
        /**
         * 递归收集已展开的子文件夹中的可见子元素
         */
        for (int i = 0; i < parent.getChildren().size(); i++) {
            if (parent.getChildren() != null && parent.getChildren().get(i).isExpand()) {
                out.add(parent.getChildren().get(i));
                collectVisibleDescendants(parent.getChildren().get(i), out);
            } else {
                out.add(parent.getChildren().get(i));
            }
        }
    }

    /**
     * Inserts one row and notifies just that position.
     */
    public void InsertItem(ItemData item,int mPosition){
        items.add(mPosition,item);
        notifyItemInserted(mPosition);
    }

    /**
     * Inserts the whole block at mPosition and notifies a range of the same size, so the indexes
     * in items and the view's indexes stay in step.
     */
    public void InsertItems(List<ItemData> childItems,int mPosition){
        items.addAll(mPosition,childItems);
        notifyItemRangeInserted(mPosition,childItems.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives both leaf-row taps on container and every tap on show_in.
     */
    private OnCategorySelectedListener itemClickListener;

    public void setOnCategoryClickListener(OnCategorySelectedListener listener) {
        itemClickListener = listener;
    }

    public interface OnCategorySelectedListener {
        /**
         * Every call in this adapter passes null for the last two arguments.
         */
        void onCategoryClick(String level1Id, String level1Name, String extraLevelId, String extraLevelName);
    }

    public interface OnExpandListener {
        void onExpand(ItemData item);

        void onCollapse(ItemData item);
    }


    class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public View divider;
        public ImageView expandIcon;
        public LinearLayout showIn;
        public TextView countView;
        public LinearLayout container;

        //缩进间距,根据所属位置深度变化而变化的
        private int itemMargin;

        /**
         * 展开图标的旋转动画
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        private void animateRotation(final float from, final float to) {
            // The arrow is rotated from 0 to 90 degrees, or back, over 150 ms with deceleration.
            // Below API 11 it is not animated, but bind still sets the rotation directly.
            if(Build.VERSION.SDK_INT >= 11){
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
                valueAnimator.setDuration(150);
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        expandIcon.setRotation((Float) animation.getAnimatedValue());
                    }
                });
                valueAnimator.start();
            }

        }


        public CategoryViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.text);
            divider = itemView.findViewById(R.id.divider);
            expandIcon = (ImageView) itemView.findViewById(R.id.expand);
            showIn = (LinearLayout) itemView.findViewById(R.id.show_in);
            countView = (TextView) itemView.findViewById(R.id.count);
            container = (LinearLayout) itemView.findViewById(R.id.container);

            // The indent unit is read once per holder and multiplied by each bound row's depth.
            itemMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.item_margin);
        }

        public void bind(final ItemData item, int position, final OnExpandListener listener) {
            /**
             * 设置缩进：itemMargin * 深度
             */
            LinearLayout.LayoutParams expandIconParams = (LinearLayout.LayoutParams) expandIcon.getLayoutParams();
            // The arrow and the divider are shifted by the same amount, for example three times
            // item_margin at depth 3.
            expandIconParams.leftMargin = itemMargin * item.getTreeDepth();
            expandIcon.setLayoutParams(expandIconParams);

            LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
            dividerParams.leftMargin = itemMargin * item.getTreeDepth();
            divider.setLayoutParams(dividerParams);

            nameView.setText(item.getCategory_name());

            List<ItemData> children = item.getChildren();
            // The arrow appears only for rows with at least one child that are not at depth 5.
            // Rotation is set explicitly because a recycled holder may carry the angle of another
            // row.
            if(children != null && children.size() > 0 && item.getTreeDepth() != 5){
                expandIcon.setVisibility(View.VISIBLE);
                if(item.isExpand()){
                    expandIcon.setRotation(90);
                }else{
                    expandIcon.setRotation(0);
                }
            }else{
                // INVISIBLE rather than GONE keeps the arrow's space, so names stay aligned at
                // each depth.
                expandIcon.setVisibility(View.INVISIBLE);
            }

            if(children != null){
                //点击文件夹本身
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Children are rebuilt at tap time to tell whether this row is a leaf. A
                        // leaf, or any depth-5 row, is reported as a selection instead of being
                        // toggled. Without an itemClickListener, the tap falls through to expand
                        // or collapse.
                        if (listener != null) {
                            //如果分类不存在子分类了，就进行跳转
                            if((Category5Adapter.this.buildChildren(item).size()==0||item.getTreeDepth()==5)
                                    && itemClickListener != null){
                                itemClickListener.onCategoryClick(item.getCategory_id(), item.getCategory_name(), null, null);
                                return;
                            }
                            //这是文件夹的展开状态
                            if (item.isExpand()) {
                                // isExpand is read when the tap happens, since this row is not
                                // rebound after toggling. Collapse runs before the flag is
                                // cleared, and the removal count comes from the children's flags,
                                // not this row's.
                                listener.onCollapse(item);
                                item.setExpand(false);
                                //UI动画效果
                                animateRotation(90.0f, 0.0f);
                            } else {
                                // Rows are inserted first and then the flag is set. The arrow is
                                // animated to 90 degrees to match.
                                listener.onExpand(item);
                                item.setExpand(true);
                                //UI动画效果
                                animateRotation(0.0f, 90.0f);
                            }
                        }
                    }
                });
            }

            //点击某一项商品
            showIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports this row's category at any depth, without expanding or collapsing
                    // it.
                    if(itemClickListener != null) {
                        itemClickListener.onCategoryClick(item.getCategory_id(), item.getCategory_name(), null, null);
                    }
                }
            });

        }
    }

}
