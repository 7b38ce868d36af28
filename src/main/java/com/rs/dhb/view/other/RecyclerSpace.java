/*
 * getItemOffsets reserves the gap to the right of each item when orientation is 1, and below it
 * for any other value. onDraw fills that same strip behind the children, but only when a paint was
 * made.
 */
package com.rs.dhb.view.other;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A gap of {@code space} px after each item; a color other than -1 paints the gap; orientation 0 is vertical, 1 horizontal. */
public class RecyclerSpace extends RecyclerView.ItemDecoration {
    private final int space;
    private final int orientation;
    private final Paint paint;

    public RecyclerSpace(int space, int color, int orientation) {
        this.space = space;
        this.orientation = orientation;
        // A paint is made only for a color other than -1, and onDraw draws only when one exists.
        // Since -1 as an ARGB int is 0xFFFFFFFF, opaque white, passing it means no painting.
        if (color != -1) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
        } else {
            paint = null;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) outRect.set(0, 0, space, 0);
        else outRect.set(0, 0, 0, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) return;
        // Walks only the attached children, drawing each strip from the child's right or bottom
        // edge out by space, the same area getItemOffsets reserved.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 1)
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
            else
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
        }
    }
}
