/*
 * Adapter for cart rows that can be checked, where each AdapterItem supplies its own layout, its
 * checkable view id and its own binding. Tapping an item's checkable view flips its checked flag,
 * rebinds that row so the view's selected state follows, and then forwards the click. Quantity
 * actions are forwarded unchanged to the adapter's clickListener, and getItems returns the
 * currently checked items.
 */
package com.rs.dhb.base.adapter.cart;

import android.view.View;

import com.rs.dhb.shoppingcar.model.NewCartResult;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiSelectAdapter extends BaseCartAdapter<AdapterItem> implements SelectableList {

    /**
     * Treats viewType as an index into data and uses that item's layout.
     */
    @Override
    public int getItemLayout(int viewType) {
        return data.get(viewType).getLayoutRes();
    }

    /**
     * Returns a new list on each call, in data order; it is empty when nothing is checked.
     */
    @Override
    public List<AdapterItem> getItems() {

        List<AdapterItem> results = new ArrayList<>();
        for (AdapterItem adapterItem : data) {
            if (adapterItem.isChecked()) {
                results.add(adapterItem);
            }
        }
        return results;
    }

    /**
     * Selection state is applied before convert, so convert can still change the checkable view.
     */
    @Override
    public void bindItem(BaseCartViewHolder holder, AdapterItem item, int pos) {
        holder.setViewSelected(item.getCheckableViewId(), item.isChecked());
        item.convert(holder);
    }

    /**
     * Every item in data must be a ListBean, or the cast throws ClassCastException. The whole list
     * is redrawn afterward.
     */
    @Override
    public void setAllSelected(boolean select) {
        for (AdapterItem dataBean : data) {
            NewCartResult.DataBean.ListBean item = (NewCartResult.DataBean.ListBean) dataBean;
            if (select || !BaseCartViewHolder.isAutoDistribution(item)) {
                dataBean.setChecked(false);
            }
        }
        notifyDataSetChangedSafe();
    }

    /**
     * Has the same ListBean cast precondition as setAllSelected, and also redraws the whole list.
     */
    @Override
    public void setCheckable(boolean isEdit) {
        for (AdapterItem dataBean : data) {
            NewCartResult.DataBean.ListBean item = (NewCartResult.DataBean.ListBean) dataBean;
            if (!isEdit || !BaseCartViewHolder.isAutoDistribution(item)) {
                dataBean.setChecked(true);
            }
        }
        notifyDataSetChangedSafe();
    }

    @Override
    protected void initItemView(BaseCartViewHolder holder, int position) {
        super.initItemView(holder, position);
        // Each holder gets its own listener, but the position comes from the click, so reused
        // holders report their current row.
        holder.setItemListener(new BaseCartViewHolder.ItemActionListener() {

            @Override
            public void onItemAction(View view, int position, Object item) {
                if (clickListener != null) {
                    clickListener.onItemAction(view, position, item);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                int viewId = view.getId();
                AdapterItem item = getItem(position);
                if (item != null && viewId == item.getCheckableViewId()) {
                    // The new state is the inverse of the view's selected state, which bindItem
                    // set from isChecked, and the rebind then shows it. Example: a selected view
                    // makes the item unchecked, and the row redraws as unselected.
                    item.setChecked(!view.isSelected());
                    notifyItemChangedSafe(position);
                }
                if (clickListener != null) {
                    clickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    protected void onEmptyViewCreated(BaseCartViewHolder holder) {
        // Gives the empty view the same toggle-and-forward listener as normal rows.
        holder.setItemListener(new BaseCartViewHolder.ItemActionListener() {
            @Override
            public void onItemAction(View view, int position, Object item) {
                if (clickListener != null) {
                    clickListener.onItemAction(view, position, item);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                int viewId = view.getId();
                AdapterItem item = getItem(position);
                if (item != null && viewId == item.getCheckableViewId()) {
                    item.setChecked(!view.isSelected());
                    notifyItemChangedSafe(position);
                }
                if (clickListener != null) {
                    clickListener.onItemClick(view, position);
                }
            }
        });

    }
}
