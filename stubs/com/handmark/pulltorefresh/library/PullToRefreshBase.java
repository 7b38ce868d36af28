// Stand-in for Android-PullToRefresh (not served by any registry): vertical wrapper around a refreshable view; a pull past its start/end (or setRefreshing) shows a label and calls the refresh listener until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        DISABLED(0x0), PULL_FROM_START(0x1), PULL_FROM_END(0x2), BOTH(0x3), MANUAL_REFRESH_ONLY(0x4);
        public static Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
        public static Mode PULL_UP_TO_REFRESH = PULL_FROM_END;
        private final int intValue;

        Mode(int intValue) { this.intValue = intValue; }

        public static Mode mapIntToValue(int modeInt) {
            for (Mode value : values()) if (value.intValue == modeInt) return value;
            return getDefault();
        }

        static Mode getDefault() { return PULL_FROM_START; }

        public boolean showHeaderLoadingLayout() { return this == PULL_FROM_START || this == BOTH; }

        public boolean showFooterLoadingLayout() { return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY; }

        public boolean permitsPullToRefresh() { return !(this == DISABLED || this == MANUAL_REFRESH_ONLY); }

        public int getIntValue() { return intValue; }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T mRefreshableView;
    private final FrameLayout mRefreshableViewWrapper;
    private final TextView mHeaderLabel, mFooterLabel;
    private Mode mMode = Mode.getDefault();
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private CharSequence pullLabel = "下拉刷新", releaseLabel = "松开刷新", refreshingLabel = "正在载入...", lastUpdated;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int dragging;

    public PullToRefreshBase(Context context) { this(context, (AttributeSet) null); }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        setMode(mode);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (!"ptrMode".equals(attrs.getAttributeName(i))) continue;
                String value = attrs.getAttributeValue(i);
                try {
                    mMode = Mode.mapIntToValue(Integer.decode(value));
                } catch (NumberFormatException e) {
                    if ("both".equals(value)) mMode = Mode.BOTH;
                    else if ("disabled".equals(value)) mMode = Mode.DISABLED;
                    else if ("pullFromEnd".equals(value) || "pullUpFromBottom".equals(value)) mMode = Mode.PULL_FROM_END;
                    else if ("manualOnly".equals(value)) mMode = Mode.MANUAL_REFRESH_ONLY;
                }
            }
        }
        mHeaderLabel = newLabel(context);
        mFooterLabel = newLabel(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The header and footer are plain text labels that are shown and hidden at once, unlike
        // the library, whose loading layouts scroll into view as the user pulls.
        super.addView(mHeaderLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(mRefreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(0, pad, 0, pad);
        label.setVisibility(GONE);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        T refreshableView = getRefreshableView();
        if (refreshableView instanceof android.view.ViewGroup) ((android.view.ViewGroup) refreshableView).addView(child, index, params);
        else throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
    }

    public final T getRefreshableView() { return mRefreshableView; }

    protected FrameLayout getRefreshableViewWrapper() { return mRefreshableViewWrapper; }

    public final Mode getMode() { return mMode; }

    public final void setMode(Mode mode) { if (mode != null) mMode = mode; }

    public final Mode getCurrentMode() { return mCurrentMode; }

    public final boolean isRefreshing() { return mRefreshing; }

    public final boolean isPullToRefreshEnabled() { return mMode.permitsPullToRefresh(); }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) { mOnRefreshListener = listener; mOnRefreshListener2 = null; }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) { mOnRefreshListener2 = listener; mOnRefreshListener = null; }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override public void setLastUpdatedLabel(CharSequence label) { lastUpdated = label; updateLabels(); }
            // The drawable is ignored in this stub; the library sets it on its loading layouts.
            @Override public void setLoadingDrawable(Drawable drawable) { }
            @Override public void setPullLabel(CharSequence label) { pullLabel = label; updateLabels(); }
            @Override public void setRefreshingLabel(CharSequence label) { refreshingLabel = label; updateLabels(); }
            @Override public void setReleaseLabel(CharSequence label) { releaseLabel = label; updateLabels(); }
            @Override public void setTextTypeface(Typeface tf) { mHeaderLabel.setTypeface(tf); mFooterLabel.setTypeface(tf); }
        };
    }

    /**
     * Both flags are ignored and the proxy always covers both labels, unlike the library, which
     * returns a proxy for only the chosen start or end layouts.
     */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) { return getLoadingLayoutProxy(); }

    private void updateLabels() { if (mRefreshing) showLabel(refreshingLabel); }

    private void showLabel(CharSequence text) {
        TextView label = mCurrentMode == Mode.PULL_FROM_END ? mFooterLabel : mHeaderLabel;
        label.setText(lastUpdated == null || !mRefreshing ? text : text + "\n" + lastUpdated);
        label.setVisibility(VISIBLE);
    }

    public final void setRefreshing() { setRefreshing(true); }

    /**
     * doScroll is ignored and the label just appears, while the library scrolls the header or
     * footer into view when it is true.
     */
    public final void setRefreshing(boolean doScroll) {
        if (mRefreshing) return;
        if (mCurrentMode != Mode.PULL_FROM_END || !mMode.showFooterLoadingLayout()) mCurrentMode = Mode.PULL_FROM_START;
        startRefreshing();
    }

    private void startRefreshing() {
        mRefreshing = true;
        showLabel(refreshingLabel);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) mOnRefreshListener2.onPullUpToRefresh(this);
            else mOnRefreshListener2.onPullDownToRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeaderLabel.setVisibility(GONE);
        mFooterLabel.setVisibility(GONE);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRefreshing || !isPullToRefreshEnabled()) break;
                float dy = event.getY() - downY;
                if (dy > touchSlop && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) dragging = 1;
                else if (dy < -touchSlop && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) dragging = -1;
                return dragging != 0;
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (dragging == 0) return false;
        float distance = (event.getY() - downY) * dragging;
        mCurrentMode = dragging > 0 ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                showLabel(distance >= triggerDistance ? releaseLabel : pullLabel);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance >= triggerDistance) startRefreshing();
                else onRefreshComplete();
                return true;
        }
        return true;
    }
}
