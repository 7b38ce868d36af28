/*
 * A GridView that, on every measure, replaces the parent's height limit with an effectively
 * unbounded one. It therefore reports the height of all its rows.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that lays out all its rows at their full height, for use inside a scrolling parent.
 */
public class RealHeightGridView extends GridView {

    public RealHeightGridView(Context context) {
        super(context);
    }

    public RealHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's 30 size bits,
        // since the top two bits hold the mode. With AT_MOST, GridView measures every row and uses
        // their total height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
