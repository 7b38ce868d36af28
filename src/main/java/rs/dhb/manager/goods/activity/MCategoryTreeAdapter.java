/*
 * Shows a category hierarchy of up to five levels as a flat RecyclerView list, where visibleItems
 * holds only the rows currently on screen, in tree order. buildChildren creates a row's children
 * from CategoryData, using first_category for the top level and second_category through
 * five_category keyed by the parent's category_id; onBindViewHolder caches them on the row.
 * Tapping a row's container either reports it as a leaf selection or expands or collapses it, and
 * expandListener splices the child rows into or out of visibleItems. The selection is tracked in
 * selectedItem, copied onto rebuilt rows by syncSelection, and reported through itemClickListener.
 */
package rs.dhb.manager.goods.activity;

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
import com.rs.dhb.base.adapter.Category5Adapter;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.model.ItemData;
import com.zenvidex.dhbplugin.collection.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MCategoryTreeAdapter extends RecyclerView.Adapter<MCategoryTreeAdapter.CategoryTreeViewHolder> {
    /**
     * Used only to inflate row layouts.
     */
    private Context context;
    /**
     * Rows currently displayed, in tree order; indexes here are adapter positions. It starts empty
     * and is filled through insertItem or insertItems.
     */
    private List<ItemData> visibleItems;
    /**
     * Holds the last list built by buildChildren, shared by onExpand and onBindViewHolder.
     */
    private List<ItemData> childItems;
    /**
     * Source data; each level map below the first is keyed by the parent's category_id.
     */
    private CategoryResult.CategoryData categoryData;

    /**
     * One listener shared by every bound row; it keeps visibleItems in step with each row's expand
     * state.
     */
    private Category5Adapter.OnExpandListener expandListener = new Category5Adapter.OnExpandListener() {

        @Override
        public void onCollapse(ItemData toCollapseData) {
            // Removes the row's descendants that are on screen, which sit directly after it, then
            // drops its child cache so the next bind or expand builds it again.
            int position = indexOfUuid(toCollapseData.getUuid());
            List<ItemData> children = toCollapseData.getChildren();
            if (children == null){
                return;
            }
            removeItems(position + 1, countVisibleDescendants(toCollapseData));
            toCollapseData.setChildren(null);
        }

// 获取可见的未被折叠的子孙节点
        private int countVisibleDescendants(ItemData data){
            List<ItemData> nodes = new ArrayList<>();
            collectExpandedDescendants(data, nodes);
            return nodes.size();
        }
        // 收集可见的子孙节点，已展开的节点继续向下收集
        private void collectExpandedDescendants(ItemData data, List<ItemData> result){
            if (data.getChildren() == null || data.getChildren().size() == 0){
                return;
            }

            // Every child is added, and expanded children are recursed into. For children A
            // (expanded, with two children) and B (collapsed), the result is A, A's two children
            // and B, so onCollapse removes 4 rows.
            for (int i = 0; i < data.getChildren().size(); i++){
                if (data.getChildren() != null){
                    if (data.getChildren().get(i).isExpand()){
                        result.add(data.getChildren().get(i));
                        collectExpandedDescendants(data.getChildren().get(i), result);
                    }else{
                        result.add(data.getChildren().get(i));
                    }
                }

            }
        }

        @Override
        public void onExpand(ItemData toExpandData) {
            // New child rows with new UUIDs are built instead of reusing the cached ones, inserted
            // right below the row, and stored as its child cache so a later collapse counts
            // exactly these rows.
            int position = indexOfUuid(toExpandData.getUuid());
            childItems = buildChildren(toExpandData);
            if (childItems == null){
                return;
            }
            insertItems(childItems, position + 1);
            toExpandData.setChildren(childItems);
        }
    };

    // 选中项
    private ItemData selectedItem;

    public  MCategoryTreeAdapter(Context context, CategoryResult.CategoryData categoryData){
        this.context = context;
        this.categoryData = categoryData;
        this.visibleItems = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    /**
     * Linear search of visibleItems by UUID, ignoring case; returns -1 when the row is not on
     * screen.
     */
    protected int indexOfUuid(String uuid){
        for (int i = 0; i < visibleItems.size(); i++){
            if (uuid.equalsIgnoreCase(visibleItems.get(i).getUuid())){
                return i;
            }
        }
        return -1;
    }

    public void insertItem(ItemData itemData, int position){
        visibleItems.add(position, itemData);
        notifyItemInserted(position);
    }

    /**
     * Inserts the whole block and sends one range notification so RecyclerView animates it as a
     * unit.
     */
    public void insertItems(List<ItemData> items, int position){
        visibleItems.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
    }

    /**
     * Builds fresh rows for the children of item, or for the top level when item is null. depth is
     * the parent's depth plus one: a depth-2 row looks up third_category by its category_id and
     * returns depth-3 rows. A missing level, a missing key or a depth above 5 gives an empty list,
     * never null.
     */
    public List<ItemData> buildChildren(ItemData item){
        int depth;

        if (item == null){
            depth = 1;
        }else{
            depth = item.getTreeDepth() + 1;
        }

        List<ItemData> result = new ArrayList<>();

        switch (depth){
            case 1:
                List<CategoryResult.CategoryItem> level1 = categoryData.first_category;

                if (level1 == null || level1.size() <= 0){
                    break;
                }

                for (int i = 0; i < categoryData.first_category.size(); i++){
                    CategoryResult.CategoryItem c = categoryData.first_category.get(i);
                    // Every built row goes through syncSelection, so a selection made on screen
                    // survives the rows being rebuilt.
                    ItemData id = new ItemData(UUID.randomUUID().toString(), c.category_id, c.category_name, c.is_selected, 1, c.parent_id, null);
                    syncSelection(id);
                    result.add(id);
                }
                break;
            case 2:

                Map<String, List<CategoryResult.CategoryItem>> level2 =  categoryData.second_category;

                if (level2 == null || level2.size() <= 0){
                    break;
                }

                if (categoryData.second_category.get(item.getCategory_id()) == null ){
                    break;
                }

                for (int i = 0; i < categoryData.second_category.get(item.getCategory_id()).size(); i++){
                    CategoryResult.CategoryItem c = categoryData.second_category.get(item.getCategory_id()).get(i);
                    ItemData id = new ItemData(UUID.randomUUID().toString(), c.category_id, c.category_name, c.is_selected, 2, c.parent_id, null);
                    syncSelection(id);
                    result.add(id);
                }
                break;
            case 3:
                Map<String, List<CategoryResult.CategoryItem>> level3 =  categoryData.third_category;

                if (level3 == null || level3.size() <= 0){
                    break;
                }

                if (categoryData.third_category.get(item.getCategory_id()) == null ){
                    break;
                }

                for (int i = 0; i < categoryData.third_category.get(item.getCategory_id()).size(); i++){
                    CategoryResult.CategoryItem c = categoryData.third_category.get(item.getCategory_id()).get(i);

                    ItemData id = new ItemData(UUID.randomUUID().toString(), c.category_id, c.category_name, c.is_selected, 3, c.parent_id, null);
                    syncSelection(id);
                    result.add(id);
                }
                break;

            case 4:
                Map<String, List<CategoryResult.CategoryItem>> level4 =  categoryData.four_category;

                if (level4 == null || level4.size() <= 0){
                    break;
                }

                if (categoryData.four_category.get(item.getCategory_id()) == null ){
                    break;
                }

                for (int i = 0; i < categoryData.four_category.get(item.getCategory_id()).size(); i++){
                    CategoryResult.CategoryItem c = categoryData.four_category.get(item.getCategory_id()).get(i);
                    ItemData id = new ItemData(UUID.randomUUID().toString(), c.category_id, c.category_name, c.is_selected, 4, c.parent_id, null);
                    syncSelection(id);
                    result.add(id);
                }
                break;

            case 5:
                Map<String, List<CategoryResult.CategoryItem>> level5 =  categoryData.five_category;

                if (level5 == null || level5.size() <= 0){
                    break;
                }

                if (categoryData.five_category.get(item.getCategory_id()) == null ){
                    break;
                }

                for (int i = 0; i < categoryData.five_category.get(item.getCategory_id()).size(); i++){
                    CategoryResult.CategoryItem c = categoryData.five_category.get(item.getCategory_id()).get(i);
                    ItemData id = new ItemData(UUID.randomUUID().toString(), c.category_id, c.category_name, c.is_selected, 5, c.parent_id, null);
                    syncSelection(id);
                    result.add(id);
                }
                break;

        }

        return result;

    }

    /**
     * Rebuilt rows are new objects that carry only the source's is_selected. A row with the same
     * category_id as selectedItem takes over its flag instead.
     */
    private void syncSelection(ItemData item){
        if (selectedItem == null){
            return;
        }

        if (item.getCategory_id().equals(selectedItem.getCategory_id())){
            item.setIs_selected(selectedItem.getIs_selected());
        }
    }

    @Override
    public void onBindViewHolder(CategoryTreeViewHolder holder, int i) {
        // 设置子数据
        if (ListUtils.isNullOrEmpty(visibleItems.get(i).getChildren())){
            childItems = buildChildren(visibleItems.get(i));
            visibleItems.get(i).setChildren(childItems);
        }

        holder.bind(visibleItems.get(i), i, expandListener);
    }

    @Override
    public CategoryTreeViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(context).inflate(R.layout.category_tree_item_layout, parent, false);
        return new CategoryTreeViewHolder(v);
    }

    /**
     * Removes the same index num times, because the later rows shift down after each removal. It
     * then sends one range notification.
     */
    protected void removeItems(int start, int num){
        for (int i = 0; i < num; i++){
            visibleItems.remove(start);
        }
        notifyItemRangeRemoved(start, num);
    }

    class CategoryTreeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View dividerView;
        public ImageView expandIcon;
        public LinearLayout showInLayout;
        public TextView countView;
        public LinearLayout containerLayout;
        public ImageView showInIcon;
        public ImageView icon;

        /**
         * Indent per tree level, in pixels, from R.dimen.item_margin.
         */
        private int marginUnit;

        public CategoryTreeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(com.lihang.R.id.text);
            dividerView = itemView.findViewById(R.id.divider);
            expandIcon = (ImageView) itemView.findViewById(R.id.expand);
            showInLayout = (LinearLayout)itemView.findViewById(R.id.show_in);
            countView = (TextView)itemView.findViewById(R.id.count);
            containerLayout = (LinearLayout)itemView.findViewById(R.id.container);
            showInIcon = (ImageView)itemView.findViewById(R.id.iv_show_in);

            // 缩进量
            this.marginUnit = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.item_margin);
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        private void animateArrow(float start, float end){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                ValueAnimator animator = ValueAnimator.ofFloat(start, end);
                animator.setDuration(150);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float val = (Float)valueAnimator.getAnimatedValue();
                        expandIcon.setRotation(val);
                    }
                });
                animator.start();
            }
        }

        /**
         * Fills a row and wires its two click targets. The arrow and the divider are indented by
         * marginUnit times depth; for example, a depth-3 row with a 20 px unit gets a 60 px left
         * margin.
         */
        public void bind(final ItemData item, final int position, final Category5Adapter.OnExpandListener expandListener){
            // 调整位置，缩进量和depth正相关
LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)expandIcon.getLayoutParams();
            params.leftMargin = marginUnit * item.getTreeDepth();
            expandIcon.setLayoutParams(params);

// 计算缩进量
            LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)dividerView.getLayoutParams();
            dividerParams.leftMargin = marginUnit * item.getTreeDepth();
           dividerView.setLayoutParams(dividerParams);
            nameView.setText(item.getCategory_name());
            // Binding a row marked "T" makes it selectedItem, so the last such row bound becomes
            // the current selection.
            if ("T".equals(item.getIs_selected())){
                showInIcon.setImageResource(R.drawable.checked);
                selectedItem = item;
            }else{
                showInIcon.setImageResource(R.drawable.uncheck);
            }
            List<ItemData> children = item.getChildren();
            // The arrow shows only for rows that have children and are not at depth 5; depth-5
            // rows are always treated as leaves.
            if (children!= null && children.size() > 0 && item.getTreeDepth() != 5){
                expandIcon.setVisibility(View.VISIBLE);
                if (item.isExpand()){
                    expandIcon.setRotation(90);
                }else{
                    expandIcon.setRotation(0);
                }
            }else{
                expandIcon.setVisibility(View.INVISIBLE);
            }
            // Within onBindViewHolder the list is always set by this point, because buildChildren
            // returns a list even when it is empty.
            if (children != null){
                containerLayout.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if (expandListener != null){
                            // Children are rebuilt on each tap to decide between leaf and branch.
                            // A row with no children, or at depth 5, is selected and reported
                            // instead of toggled, but only when itemClickListener is set;
                            // otherwise it falls through to expand or collapse.
                            List<ItemData> children = buildChildren(item);
                            if ((children.size() == 0 || item.getTreeDepth() == 5) && itemClickListener != null){
                                if(selectedItem != null){
                                    selectedItem.setIs_selected("F");
                                }
                                item.setIs_selected("T");
                                selectedItem = item;
                                itemClickListener.onCategoryClick(item.getCategory_id(), item.getCategory_name(), String.valueOf(item.getTreeDepth()), item.getParent_id());
                                return;
                            }
                          // Expand state is kept on the ItemData, not the view, so it survives
                          // view recycling, and bind restores the arrow rotation from it.
                          if (item.isExpand()){
                                expandListener.onCollapse(item);
                              item.setExpand(false);
                              animateArrow(90, 0);
                            }else{
                                expandListener.onExpand(item);
                              item.setExpand(true);
                                animateArrow(0, 90);
                            }
                        }
                    }
                });
            }

            // 选择节点处理
            showInLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectedItem != null){
                        selectedItem.setIs_selected("F");
                    }
                    item.setIs_selected("T");
                    selectedItem = item;
                    if (itemClickListener != null){
                        itemClickListener.onCategoryClick(item.getCategory_id(), item.getCategory_name(), String.valueOf(item.getTreeDepth()), item.getParent_id());
                    }
                }
            });
        }
    }

    /**
     * Receives the category id, name, depth as a string, and parent id for each selection. While
     * it is null, taps on the check area still update the selection flags.
     */
    private Category5Adapter.OnCategorySelectedListener itemClickListener;
    public void setItemClickListener(Category5Adapter.OnCategorySelectedListener listener){
        this.itemClickListener = listener;
    }
}
