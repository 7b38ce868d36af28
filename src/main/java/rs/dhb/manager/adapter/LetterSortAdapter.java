/*
 * Renders letter-sorted entries from the inherited items list, one row per item with its name. An
 * uppercase group header is shown only on items that carry a type.
 */
package rs.dhb.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.ipc.R;

import rs.dhb.manager.order.model.LetterSortItem;

public class LetterSortAdapter extends SortListBaseAdapter {
    private class LetterSortHolder {
        TextView groupTitle, title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        LetterSortHolder holder = null;
        View view = null;
        LetterSortItem item = null;

        // A new row is inflated and its two text views are cached in the tag. A recycled row
        // reuses them.
        if (convertView == null) {
            holder = new LetterSortHolder();
            view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_m_letter_sort_layout, null, false);
            holder.groupTitle = (TextView) view.findViewById(R.id.group_title);
            holder.title = (TextView) view.findViewById(com.lihang.R.id.title);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (LetterSortHolder) convertView.getTag();
        }
        item = items.get(position);
        // Visibility is set in both branches because a reused row may still show a header from an
        // earlier item. For example, type "a" is shown as "A".
        if (item.type != null) {
            holder.groupTitle.setVisibility(View.VISIBLE);
            holder.groupTitle.setText(item.type.toUpperCase());
            holder.title.setText(item.name);
        } else {
            holder.groupTitle.setVisibility(View.GONE);
            holder.title.setText(item.name);
        }


        return view;
    }
}
