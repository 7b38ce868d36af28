/*
 * A GridLayoutManager whose layout pass catches IndexOutOfBoundsException and prints it instead of
 * letting it escape. It turns off predictive item animations. The three-column default applies
 * only to the single-argument constructor.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A GridLayoutManager that logs, instead of crashing on, the inconsistency RecyclerView reports
 * when its adapter changed without notice. Without a span count it lays out three columns.
 */
public class DHBGridLayoutManager extends GridLayoutManager {

    public static final int DEFAULT_SPAN_COUNT = 3;

    public DHBGridLayoutManager(Context context) {
        this(context, DEFAULT_SPAN_COUNT);
    }

    public DHBGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public DHBGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public DHBGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // With this constructor the span count and orientation come from the XML attributes, not
        // from DEFAULT_SPAN_COUNT.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // When the exception is caught, that layout pass may end with some children not laid
            // out.
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false skips the extra pre-layout pass RecyclerView runs for predictive
        // animations; simple item animations still run.
        return false;
    }
}
