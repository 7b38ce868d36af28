/*
 * Turns off the list's own vertical scrolling and keeps auto-measure on, so the RecyclerView sizes
 * itself to its rows and the enclosing scroll view does the scrolling.
 */
package com.rs.dhb.view.other;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Vertical list that measures all its rows, for a RecyclerView inside a scrolling page. */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
