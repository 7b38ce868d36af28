/*
 * Base for the BaseAdapter lists that show LetterSortItem rows: it keeps the rows, answers count
 * and item lookups from them, and leaves drawing the rows to subclasses.
 */
package rs.dhb.manager.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.order.model.LetterSortItem;

/** Base of the list adapters a LetterSortLayout shows: holds the built rows; subclasses draw them. */
public abstract class SortListBaseAdapter extends BaseAdapter {
    protected List<LetterSortItem> items = new ArrayList<>();

    public void setData(List<LetterSortItem> items) {
        // Null becomes an empty list; otherwise the given list is kept, not copied.
        this.items = items == null ? new ArrayList<LetterSortItem>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LetterSortItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when rows move.
        return position;
    }
}
