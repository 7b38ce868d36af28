// Stand-in for Android-PullToRefresh (not served by any registry): pull-to-refresh ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
    public PullToRefreshScrollView(Context context) { super(context); }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) { super(context, attrs); }

    public PullToRefreshScrollView(Context context, Mode mode) { super(context, mode); }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // The library gives this ScrollView an id of its own; this stub leaves it with none.
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() { return getRefreshableView().getScrollY() == 0; }

    @Override
    protected boolean isReadyForPullEnd() { return !getRefreshableView().canScrollVertically(1); }
}
