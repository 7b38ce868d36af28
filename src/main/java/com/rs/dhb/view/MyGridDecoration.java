/*
 * Draws grid lines behind RecyclerView items using the theme's list divider. onDraw first draws
 * horizontal lines under each child, plus a top line for the first row, and then vertical lines to
 * the right of each child, plus a left line for the first column. Rows and columns come from each
 * attached child's index and the spanCount passed to the constructor, which must be positive.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;

public class MyGridDecoration extends RecyclerView.ItemDecoration {
    /**
     * android.R.attr.listDivider is read from the context's theme to get the divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private int spanCount;
    private Drawable divider;

    public MyGridDecoration(Context context, int spanCount) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // Recycled right after the read because the drawable no longer needs the TypedArray.
        a.recycle();
        this.spanCount = spanCount;
    }

    /**
     * Reads the span count from a DHBGridLayoutManager or StaggeredGridLayoutManager, returning -1
     * for any other layout manager.
     */
    private int resolveSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = -1;
        if (lm instanceof DHBGridLayoutManager) {
            spanCount = ((DHBGridLayoutManager) lm).getSpanCount();
        } else {
            if (lm instanceof StaggeredGridLayoutManager) {
                spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            }
        }
        return spanCount;
    }

    /**
     * Draws one horizontal strip per attached child. The index i counts attached children, not
     * adapter positions, so after scrolling the top line goes on whichever row is first on screen.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Extended by one divider width so the line also covers the vertical line on the
            // child's right and the corners join.
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            // With spanCount 3, children 0 to 2 give i / 3 == 0 and get both a top and a bottom
            // line; from child 3 on they get only a bottom line.
            if (i / spanCount == 0) {
                //找到第一行，画上下。
                final int top = child.getTop();
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);

                //画下面的横线。
                final int top1 = child.getBottom() + params.bottomMargin;
                final int bottom1 = top1 + divider.getIntrinsicHeight();
                divider.setBounds(left, top1, right, bottom1);
                divider.draw(c);
            } else {
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }


        }
    }

    /**
     * Draws vertical strips across each child's full height including margins: i % spanCount == 0
     * marks the first column, which gets a left and a right line, and the other columns get only a
     * right line.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;

            if (i % spanCount == 0) {
                //画左侧竖线
                final int left = child.getLeft();
                final int right = (left + divider.getIntrinsicWidth());
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                //画右侧竖线
                final int left1 = child.getRight() + params.rightMargin;
                final int right1 = left1 + divider.getIntrinsicWidth();
                divider.setBounds(left1, top, right1, bottom);
                divider.draw(c);
            } else {
                //画右侧竖线
                final int left1 = child.getRight() + params.rightMargin;
                final int right1 = left1 + divider.getIntrinsicWidth();
                divider.setBounds(left1, top, right1, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Drawn in onDraw, so the lines sit beneath the item views.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
