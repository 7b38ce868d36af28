/*
 * Reads R.dimen.dimen_15_dip once as pixels, then picks each cell's offsets by the layout
 * manager's type and span count.
 */
package com.rs.dhb.view.other;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;

/** Even gaps between the cells of a goods grid (half a gap each side); a plain list gets a gap below each row. */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GridItemDecoration(Context context) {
        space = context.getResources().getDimensionPixelSize(R.dimen.dimen_15_dip);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager && ((GridLayoutManager) lm).getSpanCount() > 1) {
            // Two neighbouring halves make one full gap, while the grid's outer edge keeps half;
            // for example, a 30 px gap gives 15 px on each side.
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        } else {
            // Single-span grids and linear lists land here. For example, 30 px gives 10 px below
            // each row, and integer division drops any remainder.
            outRect.set(0, 0, 0, space / 3);
        }
    }
}
