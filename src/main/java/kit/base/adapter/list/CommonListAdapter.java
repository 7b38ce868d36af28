/*
 * Base for ListView adapters. getView inflates the row layout only when ListView offers no
 * recycled row and stores a CommonViewHolder in the row's tag. On reuse it takes the holder back
 * from the tag, then calls bindItem, so subclasses only fill the row.
 */
package kit.base.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** ListView adapter inflating one row layout per item and handing each row to bindItem. */
public abstract class CommonListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final int layoutId;
    protected final List<T> items;

    public CommonListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never reached for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        if (convertView == null) {
            // Passing parent with attach set to false gives the row the parent's layout params
            // while leaving the adding to ListView.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }
        bindItem(holder, getItem(position), position);
        return convertView;
    }

    protected abstract void bindItem(CommonViewHolder viewHolder, T item, int position);
}
