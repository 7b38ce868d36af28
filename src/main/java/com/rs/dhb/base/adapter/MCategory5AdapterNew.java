/*
 * Shows a category tree of up to five levels as one flat RecyclerView list: expanding a row
 * inserts its direct children right after it, and collapsing removes every visible row beneath it.
 * Child rows are built on demand from the categoryData maps keyed by parent category id, and each
 * gets a new random UUID. Rows are found again through indexOfUuid, so stored positions never go
 * stale. A row click either toggles expansion through itemCallback or reports a selection to
 * OnCategorySelectListener, with a name path built by CartCategoryHelper. The list starts empty,
 * so rows must be added through insertItem or insertItems before anything shows.
 */
package com.rs.dhb.base.adapter;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.holder.CartCategoryHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.model.ItemData;
import com.rs.dhb.callback.StringListProvider;
import com.rs.dhb.utils.CategoryFilterHelper;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.collection.ListUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/***
 * 备注 5级分类的adapter
 */
public class MCategory5AdapterNew extends RecyclerView.Adapter<MCategory5AdapterNew.CategoryViewHolder> {

    private List<ItemData> items;
    private Context context;
    private OnCategorySelectListener listener;

    private CategoryResult.CategoryData categoryData;
    private CategoryResult.CategoryItem rootCategory;
    private CartCategoryHelper selector;
    private StringListProvider filter;
    /**
     * Handed to every holder on bind. Collapse and expand both look the row up by UUID at the
     * moment of the click, because the position captured at bind time may be out of date after
     * rows above it were inserted or removed.
     */
    private ExpandListener itemCallback = new ExpandListener() {

        @Override
        public void collapse(ItemData data) {

            final int position = indexOfUuid(data.getUuid());
            // A row whose children are null never had rows inserted under it, so there is nothing
            // to remove.
            if (data.getChildren() == null) return;
            // The count is taken before the children are cleared, because countDescendants walks
            // getChildren. Example: a row at index 3 has 2 children, and the first child is
            // expanded with 3 children of its own; the count is 5, so indices 4 to 8 are removed.
            removeRange(position + 1, countDescendants(data));
            // Clearing the children makes the next expand or bind call loadChildren again, which
            // creates fresh ItemData objects with new UUIDs.
            data.setChildren(null);

        }

        @Override
        public void expand(ItemData data) {
            expandItem(data);
        }
    };

    /**
     * Returns how many rows are currently shown beneath data, which is the size of the block that
     * collapse removes.
     */
    private int countDescendants(ItemData data) {
        List<ItemData> countItems = new ArrayList<>();
        collectVisibleChildren(data, countItems);
        return countItems.size();
    }

    /**
     * Depth-first walk that adds every child but descends only into children flagged isExpand.
     * Bind preloads children for collapsed rows too, so without this check the count would include
     * rows that were never inserted.
     */
    private void collectVisibleChildren(ItemData toAddData, List<ItemData> countItems){
        if (toAddData.getChildren() == null ||
                toAddData.getChildren().size() == 0)
            return;
        for (int i = 0; i < toAddData.getChildren().size(); i++) {
            if (toAddData.getChildren()!= null &&
                    toAddData.getChildren().get(i).isExpand()) {
                countItems.add(toAddData.getChildren().get(i));
                collectVisibleChildren(toAddData.getChildren().get(i), countItems);
            } else {
                countItems.add(toAddData.getChildren().get(i));
            }
        }
    }

    /**
     * Inserts the children directly after the row. If the UUID is not found, indexOfUuid returns
     * -1 and the rows go in at index 0.
     */
    private void expandItem(ItemData data) {
        final int position = indexOfUuid(data.getUuid());
        final List<ItemData> children = loadChildren(data);
        if (children == null) return;
        insertItems(children, position + 1);
        // Stores the exact objects that were inserted, replacing any list preloaded on bind, so
        // that collapse later counts and removes these same rows.
        data.setChildren(children);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * rootCategory supplies the label for the "all goods" row and the root of every selection name
     * path.
     */
    public MCategory5AdapterNew(Context context, CategoryResult.CategoryData categoryData, CategoryResult.CategoryItem rootCategory) {
        this.context = context;
        this.categoryData = categoryData;
        items = new ArrayList<>();
        this.rootCategory = rootCategory;
        selector = new CartCategoryHelper(categoryData);
    }

    /**
     * position must be between 0 and the current size inclusive, or List.add throws.
     */
    public void insertItem(ItemData item, int position) {

        items.add(position, item);
        notifyItemInserted(position);
    }

    public void insertItems(List<ItemData> inserts, int position) {

        items.addAll(position, inserts);
        notifyItemRangeInserted(position, inserts.size());
    }

    /**
     * Builds child rows from the map for level depth+1, looked up by the parent's category id.
     * Example: a depth-2 row reads third_category.get(id) and yields depth-3 rows. A missing map,
     * an empty map, a missing key, or a level outside 2 to 5 returns an empty list, never null.
     * Each child gets a random UUID, its level as depth, and null for the remaining constructor
     * arguments.
     */
    public List<ItemData> loadChildren(ItemData data) {

        int depth = data.getTreeDepth() + 1;
        List<ItemData> mdata = new ArrayList<>();

        // 共 5 级分类
        switch (depth) {

            case 2:

                if (categoryData.second_category != null
                        && categoryData.second_category.size() > 0) {

                    if (categoryData.second_category.get(data.getCategory_id())
                            == null)
                        break;

                    for (int i = 0; i < categoryData.second_category.get(data
                            .getCategory_id()).size(); i++) {

                        CategoryResult.CategoryItem second_item =
                                categoryData.second_category.get(data
                                        .getCategory_id()).get(i);

                        ItemData subItem = new ItemData(UUID.randomUUID()
                                .toString(), second_item.category_id,
                                second_item.category_name, null,
                                2, null, null);
                        mdata.add(subItem);
                    }
                }
                break;

            // Same lookup as case 2, but against third_category, producing depth-3 rows.
            case 3:
                if (categoryData.third_category != null
                        && categoryData.third_category.size() > 0) {

                    if (categoryData.third_category.get(data.getCategory_id())
                            == null)
                        break;

                    for (int i = 0; i < categoryData.third_category.get(data
                            .getCategory_id()).size(); i++) {

                        CategoryResult.CategoryItem third_item =
                                categoryData.third_category.get(data
                                        .getCategory_id()).get(i);

                        ItemData subItem = new ItemData(UUID.randomUUID()
                                .toString(), third_item.category_id,
                                third_item.category_name, null,
                                3, null, null);
                        mdata.add(subItem);
                    }
                }
                break;

            // Same lookup against four_category, producing depth-4 rows.
            case 4:
                if (categoryData.four_category != null
                        && categoryData.four_category.size() > 0) {

                    if (categoryData.four_category.get(data.getCategory_id())
                            == null)
                        break;

                    for (int i = 0; i < categoryData.four_category.get(data
                            .getCategory_id()).size(); i++) {

                        CategoryResult.CategoryItem four_item =
                                categoryData.four_category.get(data
                                        .getCategory_id()).get(i);

                        ItemData subItem = new ItemData(UUID.randomUUID()
                                .toString(), four_item.category_id,
                                four_item.category_name, null,
                                4, null, null);
                        mdata.add(subItem);
                    }
                }
                break;

            // Same lookup against five_category, producing depth-5 rows, which bind never gives an
            // expand arrow.
            case 5:
                if (categoryData.five_category != null
                        && categoryData.five_category.size() > 0) {

                    if (categoryData.five_category.get(data.getCategory_id())
                            == null)
                        break;

                    for (int i = 0; i < categoryData.five_category.get(data
                            .getCategory_id()).size(); i++) {

                        CategoryResult.CategoryItem five_item =
                                categoryData.five_category.get(data
                                        .getCategory_id()).get(i);

                        ItemData subItem = new ItemData(UUID.randomUUID()
                                .toString(), five_item.category_id,
                                five_item.category_name, null,
                                5, null, null);
                        mdata.add(subItem);
                    }
                }
                break;
        }

        return mdata;
    }

    /**
     * Linear scan with case-insensitive matching that returns the first hit, or -1 if there is
     * none; callers add 1, so -1 becomes an insert at index 0.
     */
    protected int indexOfUuid(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            if (uuid.equalsIgnoreCase(items.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * For every row except the top one, children are preloaded when the list is null or empty, so
     * that bind can decide whether to show the arrow. Leaf rows keep an empty list, so
     * loadChildren runs again each time they are bound.
     */
    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        if (position > 0) {
            if (ListUtils.isNullOrEmpty(items.get(position).getChildren())) {
                List<ItemData> item = loadChildren(items.get(position));
                items.get(position).setChildren(item);
            }
        }
        holder.bind(items.get(position), position, itemCallback);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.category5_item_recycler_new,
                        parent, false);

        CategoryViewHolder viewHolder = new CategoryViewHolder(itemView);
        return viewHolder;
    }

    public interface ExpandListener {
        void collapse(ItemData data);
        void expand(ItemData data);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        public View divider;
        public TextView label;
        public ImageView icon;
        public ImageView expandIcon;
        public RelativeLayout showIn;
        public LinearLayout container;
        /**
         * Indent per tree level, in pixels, taken from a dimension resource.
         */
        private int indentPx;

        public CategoryViewHolder(View itemView) {

            super(itemView);
            label = (TextView) itemView.findViewById(R.id.text);
            divider = itemView.findViewById(R.id.divider);
            expandIcon = (ImageView) itemView.findViewById(R.id.expand);
            showIn = (RelativeLayout) itemView.findViewById(R.id.show_in);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            indentPx = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_17_dip);
        }

        @NotNull
        private CategoryResult.CategoryItem buildCategoryItem(ItemData data) {
            String category_name = data.getCategory_name();
            if(category_name.equals(DhbApplication.getAppContext().getString(R.string.string_category5_all_goods))){
                category_name = rootCategory.category_name;
            }
            CategoryResult.CategoryItem item = new CategoryResult().new CategoryItem();
            item.category_id = data.getCategory_id();
            item.category_name = category_name;
            item.category_pnum = data.getCategory_pnum();
            return item;
        }

        /**
         * Turns the arrow from start to end degrees over 150 ms. Below API 11 nothing happens, and
         * the arrow keeps its old angle until the row is bound again.
         */
        @TargetApi(11)
        private void animateRotation(float start, float end) {
            if (Build.VERSION.SDK_INT >= 11) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(start,
                        end);
                valueAnimator.setDuration(150);
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator
                        .AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        expandIcon.setRotation((float) animation.getAnimatedValue());
                    }
                });
                valueAnimator.start();
            }
        }

        public void bind(final ItemData data, final int position,
                         final ExpandListener expandListener) {

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    expandIcon.getLayoutParams();
            // Both the arrow and the divider are shifted by indentPx times the depth; for example,
            // depth 3 gives 3 × indentPx.
            params.leftMargin = indentPx * data.getTreeDepth();
            expandIcon.setLayoutParams(params);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams)
                    divider.getLayoutParams();
            p.leftMargin = indentPx * data.getTreeDepth();
            divider.setLayoutParams(p);
            final String category_name = data.getCategory_name();
            label.setText(category_name);
            final CategoryResult.CategoryItem categoryItem = buildCategoryItem(data);

            if (CategoryFilterHelper.isCategorySelected(filter, categoryItem)) {
                label.setTextColor(CategoryFilterHelper.getSelectedTextColor());
            } else {
                label.setTextColor(context.getResources().getColor(R.color.common_color_category_default));
            }

            // Font size depends on depth, and any depth other than 3, 4 or 5 uses the category-2
            // size. At depths 3 and 4 the pixel-unit call that follows sets the final size.
            if(data.getTreeDepth() == 3) {
                label.setTextSize(context.getResources().getDimension(R.dimen.category3_font_size));
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.category3_font_size));
            } else if(data.getTreeDepth() == 4) {
                label.setTextSize(context.getResources().getDimension(R.dimen.category4_font_size));
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.category4_font_size));
            } else if(data.getTreeDepth() == 5) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.category5_font_size));
            } else {
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.category2_font_size));
            }

            final List<ItemData> children = data.getChildren();
            // The arrow shows only when children exist and the depth is not 5. A rotation of 90
            // means expanded and 0 means collapsed, matching the angles animateRotation uses.
            if(children != null && children.size() > 0 && data.getTreeDepth() != 5) {
                expandIcon.setVisibility(View.VISIBLE);
                if(data.isExpand()) {
                    expandIcon.setRotation(90);
                } else {
                    expandIcon.setRotation(0);
                }
            } else {
                // The top row without children drops its arrow entirely. Other rows keep its space
                // with INVISIBLE, so labels stay lined up at each depth.
                if(isTopLevel(position)) {
                    expandIcon.setVisibility(View.GONE);
                } else {
                    expandIcon.setVisibility(View.INVISIBLE);
                }
            }

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (expandListener != null) {
                        // Acts as a selection instead of a toggle for the top row, for rows whose
                        // maps give no children, and for depth 5, but only while a listener is
                        // set. Without a listener these rows fall through to the expand or
                        // collapse path. The image and type arguments are passed as null.
                        if((isTopLevel(position) || loadChildren(data).size() == 0
                                || data.getTreeDepth() == 5) && listener != null) {
                            ArrayList<String> name = selector.buildCategoryNames(data, rootCategory);
                            listener.onCategorySelected(data.getCategory_id(), data.getCategory_name(), null, null, name);
                            return;
                        }
                        // The flag is flipped after the list has changed, and the arrow animates
                        // between the same 90 and 0 angles that bind applies.
                        if(data.isExpand()) {
                            expandListener.collapse(data);
                            data.setExpand(false);
                            animateRotation(90, 0);
                        } else {
                            expandListener.expand(data);
                            data.setExpand(true);
                            animateRotation(0, 90);
                        }
                    }
                }
            });

            // This area always reports a selection, whatever the depth or children of the row.
            showIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        ArrayList<String> name = selector.buildCategoryNames(data, rootCategory);
                        listener.onCategorySelected(data.getCategory_id(), data.getCategory_name(), null, null, name);
                    }
                }
            });

        }
    }

    /**
     * Removes at the same index each time, because every removal shifts later rows left, then
     * sends one range notice. itemCount must not exceed the number of rows after positionStart.
     */
    protected void removeRange(int positionStart, int itemCount) {

        for(int i=0; i < itemCount; i++) {
            items.remove(positionStart);
        }
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * Marks each entry expanded and inserts its children after it. Positions are looked up again
     * for each entry, so shifts caused by earlier entries are accounted for. Entries not already
     * in the list get their children inserted at index 0.
     */
    public void expandAll(List<ItemData> entries) {

        if(entries == null || entries.size() <= 0) return;
        for(ItemData entry: entries) {
            entry.setExpand(true);
            expandItem(entry);
        }
    }

    public void setListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only adapter position 0 counts as the top row; children are always inserted after their
     * parent, never before index 0's row.
     */
    private boolean isTopLevel(int position) {
        return position == 0;
    }

    /**
     * The filter is read only during bind, so rows already on screen keep their colour until they
     * are bound again.
     */
    public void setFilter(StringListProvider v){
        filter = v;
    }

    public interface OnCategorySelectListener {
        /**
         * categoryName is the path built by CartCategoryHelper from the row up to rootCategory.
         */
        void onCategorySelected(final String currentItemId, final String currentItemTitle, final String categoryItemImage, final String categoryItemType, ArrayList<String> categoryName);
    }
}
