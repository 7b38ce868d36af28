/*
 * Works out each cell's offsets from its adapter position and the span count, splitting the gap so
 * every column keeps the same width.
 */
package com.rs.dhb.view.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Grid gaps of a given size: outer edges get the full gap, inner edges share it between neighbours. */
public class GridItemDecoration2 extends RecyclerView.ItemDecoration {
    private final int space;

    public GridItemDecoration2(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spans = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        // A view being removed or not yet bound has position -1 and keeps zero offsets.
        if (position < 0) return;
        int column = position % spans;
        // Left plus right is equal in every column, so cells stay equal in width. For example,
        // with space 30 and 3 spans, column 0 gets 30/10, column 1 gets 20/20 and column 2 gets
        // 10/30, and each inner seam is 30.
        outRect.left = space - column * space / spans;
        outRect.right = (column + 1) * space / spans;
        if (position < spans) outRect.top = space;
        outRect.bottom = space;
    }
}
