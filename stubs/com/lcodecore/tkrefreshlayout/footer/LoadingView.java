// Stand-in for TwinklingRefreshLayout (not served by any registry): footer with a spinner while loading more.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class LoadingView extends FrameLayout implements IBottomView {
    public LoadingView(Context context) { this(context, null); }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (34 * context.getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
        setMinimumHeight(size * 2);
    }

    @Override public View getView() { return this; }
    @Override public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) { }
    @Override public void startAnim(float maxBottomHeight, float bottomHeight) { }
    @Override public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) { }
    @Override public void onFinish() { }
    @Override public void reset() { }
}
