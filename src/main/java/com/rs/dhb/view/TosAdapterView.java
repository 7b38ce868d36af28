/*
 * An abstract view group backed by an Adapter that keeps one selected position, with -1 meaning
 * none. setAdapter and setSelectedPositionInt both clamp that position into the adapter's range.
 * Subclasses lay out the children and supply getSelectedView. When the selection changes, the
 * onSelectionChanged hook runs at once, and the listener is told in a later posted callback.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * An adapter-backed view group with one selected position; tells its listener when the selection
 * changes.
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }

    protected T mAdapter;
    /**
     * -1 means nothing is selected. Otherwise both setters keep the position within 0..count-1.
     */
    protected int mSelectedPosition = -1;
    private OnItemSelectedListener mOnItemSelectedListener;

    public TosAdapterView(Context context) {
        super(context);
    }

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TosAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getAdapter() {
        return mAdapter;
    }

    public void setAdapter(T adapter) {
        mAdapter = adapter;
        int count = getCount();
        // Clamped without telling the listener. A selection of 7 with a new adapter of 5 items
        // becomes 4. A selection of -1 becomes 0 once there are items. A null or empty adapter
        // gives -1.
        mSelectedPosition = count == 0 ? -1 : Math.max(0, Math.min(mSelectedPosition, count - 1));
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    public Object getSelectedItem() {
        // The range check covers an adapter whose count has shrunk since the last clamp; without
        // it, getItem would get a stale position.
        return mSelectedPosition < 0 || mSelectedPosition >= getCount() ? null : mAdapter.getItem(mSelectedPosition);
    }

    public abstract View getSelectedView();

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public final OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    /** Moves the selection and, when it changed, tells the listener once the new selection is laid out. */
    protected void setSelectedPositionInt(int position) {
        int count = getCount();
        // Requests outside the range are clamped: 9 with 3 items gives 2, and -5 gives 0. So
        // asking for -1 cannot clear the selection while items exist.
        int p = count == 0 ? -1 : Math.max(0, Math.min(position, count - 1));
        // An unchanged position means no layout, no hook and no listener call.
        if (p == mSelectedPosition) return;
        mSelectedPosition = p;
        requestLayout();
        invalidate();
        onSelectionChanged();
        if (mOnItemSelectedListener == null) return;
        // told after the requested layout, which places the newly selected row's view
        post(() -> {
            // Reports p, the position captured at the change. With no items p is -1, which leads
            // to onNothingSelected.
            if (p < 0) mOnItemSelectedListener.onNothingSelected(this);
            else mOnItemSelectedListener.onItemSelected(this, getSelectedView(), p, mAdapter.getItemId(p));
        });
    }

    protected void onSelectionChanged() {
    }
}
