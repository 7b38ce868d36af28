/*
 * Splits a gap of one dp, in whole pixels, between columns so that only inner seams get it, and
 * puts the same gap below every cell.
 */
package com.rs.dhb.view.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Thin equal gaps between the cells of a grid with the given number of columns. */
public class HomeBrandGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;

    public HomeBrandGridItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        // The cast truncates: at density 1.5 the gap is 1 px, and below density 1 it is 0.
        int gap = (int) (view.getResources().getDisplayMetrics().density * 1);
        int column = position % spanCount;
        outRect.left = column * gap / spanCount;
        // For example, with gap 3 and 3 columns, column 0 gets 0/2, column 1 gets 1/1 and column 2
        // gets 2/0.
        outRect.right = gap - (column + 1) * gap / spanCount;
        outRect.bottom = gap;
    }
}
