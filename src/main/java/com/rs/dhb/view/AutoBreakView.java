/*
 * Lays children out in a grid of fixed-size cells, left to right and wrapping into rows, with each
 * child centered in its cell. The cell size comes from the two setters, which request a new
 * layout, and onMeasure limits each child to at most one cell.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoBreakView extends ViewGroup {

    /**
     * cell'width in pixel.
     */
    private int cellWidth;

    /**
     * cell's height in pixel.
     */
    private int cellHeight;

    public AutoBreakView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoBreakView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoBreakView(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int top = 0;

        // cellWidth is used as a divisor below, so it must be set to a positive value before the
        // first layout.
        final int cellWidth = this.cellWidth;
        final int cellHeight = this.cellHeight;

        // Get the number of cells that fit in this parent
        int cols = (r - l) / cellWidth;
        // When the width is narrower than one cell, cols is 0; the wrap test col >= -1 is then
        // true for every child, so each child gets its own row.
        if (cols < 0) {
            cols = 1;
        }

        int count = getChildCount();

        for (int i = 0, col = 0; i < count; i++) {
            final View child = getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            // Gravity.CENTER
            final int childLeft = (cellWidth - childWidth) / 2 + left;
            final int childTop = (cellHeight - childHeight) / 2 + top;

            // Example: cellWidth 100 and a 60px-wide child give childLeft = left + 20.
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);

            // Example: with width 300 and cellWidth 100, cols is 3, so children 0 to 2 fill the
            // first row and child 3 starts the second.
            if (col >= cols - 1) {
                // At the end of a row, wrap back to the start
                left = 0;
                top += cellHeight;
                col = 0;
            } else {
                // Move to the next column
                col++;
                left += cellWidth;
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are measured at most one cell in size
        final int unspecifiedWidth = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST);
        final int unspecifiedHeight = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.AT_MOST);

        final int count = getChildCount();
        for (int j = 0; j < count; j++) {
            getChildAt(j).measure(unspecifiedWidth, unspecifiedHeight);
        }

        // Asks for count cells in each direction and lets resolveSize clip that request to the
        // parent's spec.
        setMeasuredDimension(resolveSize(cellWidth * count, widthMeasureSpec),
                resolveSize(cellHeight * count, heightMeasureSpec));
    }

    public void setmCellHeight(int mCellHeight) {
        this.cellHeight = mCellHeight;
        requestLayout();
    }

    public void setmCellWidth(int mCellWidth) {
        this.cellWidth = mCellWidth;
        requestLayout();
    }
}
