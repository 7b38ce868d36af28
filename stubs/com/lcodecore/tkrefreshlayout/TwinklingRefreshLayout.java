// Stand-in for TwinklingRefreshLayout (not served by any registry): FrameLayout around one content view; a pull past the edge (or startRefresh/startLoadMore) shows the header/footer and calls the listener's onRefresh/onLoadMore until finishRefreshing/finishLoadmore.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final FrameLayout headerContainer, bottomContainer;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private PullListener listener;
    private boolean enableRefresh = true, enableLoadmore = true, enableOverScroll = true, autoLoadMore;
    private boolean refreshing, loadingMore;
    private final float headHeight, maxHeadHeight, bottomHeight;
    private final int touchSlop;
    private float downY;
    private int dragging; // 1 down, -1 up

    public TwinklingRefreshLayout(Context context) { this(context, null); }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = 80 * density;
        maxHeadHeight = 120 * density;
        bottomHeight = 60 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        bottomContainer = new FrameLayout(context);
        headerContainer.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachContainers();
    }

    private void attachContainers() {
        if (headerContainer.getParent() == null)
            addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (bottomContainer.getParent() == null)
            addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private View getTargetView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer && child != bottomContainer) return child;
        }
        return null;
    }

    public void setHeaderView(IHeaderView headerView) {
        if (headerView == null) return;
        this.headerView = headerView;
        headerContainer.removeAllViews();
        headerContainer.addView(headerView.getView());
        attachContainers();
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottomView == null) return;
        this.bottomView = bottomView;
        bottomContainer.removeAllViews();
        bottomContainer.addView(bottomView.getView());
        attachContainers();
    }

    public void setOnRefreshListener(PullListener refreshListener) { this.listener = refreshListener; }

    public void setEnableRefresh(boolean enableRefresh) { this.enableRefresh = enableRefresh; }

    public void setEnableLoadmore(boolean enableLoadmore) { this.enableLoadmore = enableLoadmore; }

    /**
     * Stored only: this stub never reads the flag. In TwinklingRefreshLayout, this flag lets the
     * content bounce past its top and bottom edges.
     */
    public void setEnableOverScroll(boolean enableOverScroll) { this.enableOverScroll = enableOverScroll; }

    /**
     * Stored only: this stub never reads the flag. In TwinklingRefreshLayout, it starts loading
     * more by itself when the content scrolls to the bottom, with no pull-up needed.
     */
    public void setAutoLoadMore(boolean autoLoadMore) { this.autoLoadMore = autoLoadMore; }

    public boolean isRefreshing() { return refreshing; }

    public boolean isLoadingMore() { return loadingMore; }

    public void startRefresh() {
        if (!enableRefresh || refreshing || loadingMore) return;
        refreshing = true;
        headerContainer.setVisibility(VISIBLE);
        if (headerView != null) headerView.startAnim(maxHeadHeight, headHeight);
        if (listener != null) listener.onRefresh(this);
    }

    public void startLoadMore() {
        if (!enableLoadmore || loadingMore || refreshing) return;
        loadingMore = true;
        bottomContainer.setVisibility(VISIBLE);
        if (bottomView != null) bottomView.startAnim(maxHeadHeight, bottomHeight);
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        if (!refreshing) return;
        refreshing = false;
        if (headerView != null) {
            headerView.onFinish(new OnAnimEndListener() {
                @Override
                public void onAnimEnd() { hideHeader(); }
            });
        } else {
            hideHeader();
        }
    }

    private void hideHeader() {
        headerContainer.setVisibility(GONE);
        if (headerView != null) headerView.reset();
        if (listener != null) listener.onFinishRefresh();
    }

    public void finishLoadmore() {
        if (!loadingMore) return;
        loadingMore = false;
        if (bottomView != null) {
            bottomView.onFinish();
            bottomView.reset();
        }
        bottomContainer.setVisibility(GONE);
        if (listener != null) listener.onFinishLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTargetView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshing || loadingMore || target == null) break;
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !target.canScrollVertically(-1)) dragging = 1;
                else if (dy < -touchSlop && enableLoadmore && !target.canScrollVertically(1)) dragging = -1;
                if (dragging != 0) return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == 0) return super.onTouchEvent(ev);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging > 0) {
                    headerContainer.setVisibility(VISIBLE);
                    float fraction = Math.max(dy, 0) / headHeight;
                    if (headerView != null) headerView.onPullingDown(fraction, maxHeadHeight, headHeight);
                    if (listener != null) listener.onPullingDown(this, fraction);
                } else {
                    float fraction = Math.max(-dy, 0) / bottomHeight;
                    if (bottomView != null) bottomView.onPullingUp(fraction, maxHeadHeight, bottomHeight);
                    if (listener != null) listener.onPullingUp(this, fraction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragging;
                dragging = 0;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (direction > 0) {
                    float fraction = Math.max(dy, 0) / headHeight;
                    if (headerView != null) headerView.onPullReleasing(fraction, maxHeadHeight, headHeight);
                    if (listener != null) listener.onPullDownReleasing(this, fraction);
                    if (released && fraction >= 1f) startRefresh();
                    else {
                        headerContainer.setVisibility(GONE);
                        if (listener != null) listener.onRefreshCanceled();
                    }
                } else {
                    float fraction = Math.max(-dy, 0) / bottomHeight;
                    if (bottomView != null) bottomView.onPullReleasing(fraction, maxHeadHeight, bottomHeight);
                    if (listener != null) listener.onPullUpReleasing(this, fraction);
                    if (released && fraction >= 1f) startLoadMore();
                    else if (listener != null) listener.onLoadmoreCanceled();
                }
                return true;
        }
        return true;
    }
}
