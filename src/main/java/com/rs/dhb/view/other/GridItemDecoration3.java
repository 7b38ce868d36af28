/*
 * Splits the gap from the adapter position and span count, so every cell gives up the same width,
 * and only rows after the first get a top gap.
 */
package com.rs.dhb.view.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Grid gaps of a given size between cells only: the outer edges of the grid get none. */
public class GridItemDecoration3 extends RecyclerView.ItemDecoration {
    private final int space;

    public GridItemDecoration3(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spans = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        if (position < 0) return;
        int column = position % spans;
        // For example, with space 30 and 3 spans, column 0 gets 0/20, column 1 gets 10/10 and
        // column 2 gets 20/0. Every inner seam is then 30 and every cell loses 20.
        outRect.left = column * space / spans;
        outRect.right = space - (column + 1) * space / spans;
        if (position >= spans) outRect.top = space;
    }
}
