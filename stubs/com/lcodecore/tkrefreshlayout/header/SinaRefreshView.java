// Stand-in for TwinklingRefreshLayout (not served by any registry): text header "pull down / release / refreshing".
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class SinaRefreshView extends FrameLayout implements IHeaderView {
    private final TextView refreshTextView;
    private String pullDownStr = "下拉刷新";
    private String releaseRefreshStr = "释放刷新";
    private String refreshingStr = "正在刷新";

    public SinaRefreshView(Context context) { this(context, null); }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshTextView = new TextView(context);
        refreshTextView.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        refreshTextView.setPadding(0, pad, 0, pad);
        addView(refreshTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        refreshTextView.setText(pullDownStr);
    }

    /**
     * Empty body in this stub, which shows no arrow. The real SinaRefreshView sets this drawable
     * on its arrow image.
     */
    public void setArrowResource(int resId) { }

    public void setTextColor(int color) { refreshTextView.setTextColor(color); }

    public void setPullDownStr(String pullDownStr) { this.pullDownStr = pullDownStr; }

    public void setReleaseRefreshStr(String releaseRefreshStr) { this.releaseRefreshStr = releaseRefreshStr; }

    public void setRefreshingStr(String refreshingStr) { this.refreshingStr = refreshingStr; }

    @Override public View getView() { return this; }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        refreshTextView.setText(fraction < 1f ? pullDownStr : releaseRefreshStr);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        if (fraction < 1f) refreshTextView.setText(pullDownStr);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) { refreshTextView.setText(refreshingStr); }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) { animEndListener.onAnimEnd(); }

    @Override
    public void reset() { refreshTextView.setText(pullDownStr); }
}
