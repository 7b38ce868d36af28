/*
 * A ListView that, on every measure, replaces the parent's height limit with an effectively
 * unbounded one. It therefore reports the height of all its rows.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that lays out all its rows at their full height, for use inside a scrolling parent.
 */
public class RealHeightListView extends ListView {

    public RealHeightListView(Context context) {
        super(context);
    }

    public RealHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift gives the largest size a MeasureSpec can hold. With AT_MOST, ListView adds up
        // the heights of all its rows instead of stopping at the parent's limit.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
