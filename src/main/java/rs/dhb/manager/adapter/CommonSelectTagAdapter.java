/*
 * Grid adapter for choosing tags. Each row's CheckedTextView comes from the subclass's bindView
 * and is checked when its data index is in the selected set. A tap on that view runs toggle, which
 * edits the set according to three flags, redraws every row, and hands the listener a copy of the
 * set. The fluent setters configure the flags, the listener and the starting selection, and can be
 * called in any order before or after data is shown.
 */
package rs.dhb.manager.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Tags in a grid; a tap checks one (single) or toggles it (multi) and reports the checked positions. */
public abstract class CommonSelectTagAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public interface OnSelectionChangedListener {
        void onSelectionChanged(HashSet<Integer> selectPos);
    }

    /**
     * Holds data indexes, meaning header rows are not counted, so the same numbers work with
     * getData() and setSelectedPositions.
     */
    private final HashSet<Integer> selected = new HashSet<>();
    private boolean multiSelect;
    private boolean checkable;
    private boolean inverseSelectEnable;
    private OnSelectionChangedListener listener;

    public CommonSelectTagAdapter(List<T> data) {
        super(R.layout.item_m_select_tag, data == null ? new ArrayList<T>() : data);
    }

    /**
     * Subclasses fill the row and return the view that shows the checked state; returning null
     * leaves that row without selection handling.
     */
    protected abstract CheckedTextView bindView(BaseViewHolder holder, T item);

    @Override
    protected void convert(final BaseViewHolder helper, T item) {
        CheckedTextView tv = bindView(helper, item);
        if (tv == null) return;
        // Subtracting the header count turns the layout position into a data index; with one
        // header, the row at layout position 3 is data index 2.
        final int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        tv.setChecked(selected.contains(pos));
        tv.setOnClickListener(v -> toggle(pos));
    }

    private void toggle(int pos) {
        if (selected.contains(pos)) {
            // When none of the three flags is set, a tap on the checked tag does nothing, so in
            // single mode one tag always stays checked.
            if (!multiSelect && !checkable && !inverseSelectEnable) return;
            selected.remove(pos);
        } else {
            // Single mode empties the set before adding, so it never holds more than one index.
            if (!multiSelect) selected.clear();
            selected.add(pos);
        }
        // Every row is redrawn so the tag that lost its check in single mode is unchecked as well.
        notifyDataSetChanged();
        // The listener gets a copy, so changing it does not touch the adapter's selection.
        if (listener != null) listener.onSelectionChanged(new HashSet<>(selected));
    }

    public CommonSelectTagAdapter<T> setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public CommonSelectTagAdapter<T> setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    public CommonSelectTagAdapter<T> setInverseSelectEnable(boolean inverseSelectEnable) {
        this.inverseSelectEnable = inverseSelectEnable;
        return this;
    }

    /**
     * Replaces the selection and redraws without calling the listener; null clears the selection.
     */
    public CommonSelectTagAdapter<T> setSelectedPositions(Set<Integer> positions) {
        selected.clear();
        if (positions != null) selected.addAll(positions);
        notifyDataSetChanged();
        return this;
    }

    public HashSet<Integer> getSelectedPositions() {
        return new HashSet<>(selected);
    }

    public CommonSelectTagAdapter<T> setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
        return this;
    }
}
