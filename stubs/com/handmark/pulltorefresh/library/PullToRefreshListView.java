// Stand-in for Android-PullToRefresh (not served by any registry): pull-to-refresh ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {
    public PullToRefreshListView(Context context) { super(context); }

    public PullToRefreshListView(Context context, AttributeSet attrs) { super(context, attrs); }

    public PullToRefreshListView(Context context, Mode mode) { super(context, mode); }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context, attrs);
        lv.setId(android.R.id.list);
        // the library puts its header loading frame in the list as row 0, so item positions start at 1
        lv.addHeaderView(new FrameLayout(context), null, false);
        return lv;
    }
}
