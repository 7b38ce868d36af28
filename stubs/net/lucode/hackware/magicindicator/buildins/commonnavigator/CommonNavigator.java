// Stand-in for MagicIndicator (not served by any registry): navigator with a row of adapter-made titles and an indicator behind them; selects titles and scrolls them on page events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private LinearLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode, mEnablePivotScroll, mSmoothScroll = true, mIndicatorOnTop;
    private float mScrollPivotX = 0.5f;
    private int mLeftPadding, mRightPadding;
    private int mSelectedIndex = 0, mLastIndex = -1;
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() { init(); }
    };

    public CommonNavigator(Context context) { super(context); }

    public CommonNavigatorAdapter getAdapter() { return mAdapter; }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        init();
    }

    private void init() {
        removeAllViews();
        Context context = getContext();
        FrameLayout frame = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
        mIndicatorContainer = new LinearLayout(context);
        frame.addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mIndicatorOnTop) mIndicatorContainer.bringToFront();
        if (mAdjustMode) {
            mScrollView = null;
            addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(frame, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mIndicator = null;
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (!(title instanceof View)) continue;
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, mAdapter.getTitleWeight(context, i))
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTitleContainer.addView((View) title, lp);
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mSelectedIndex >= count) mSelectedIndex = Math.max(count - 1, 0);
        mLastIndex = -1;
        dispatchSelected(mSelectedIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) return;
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView view = (IMeasurablePagerTitleView) v;
                data.mContentLeft = view.getContentLeft();
                data.mContentTop = view.getContentTop();
                data.mContentRight = view.getContentRight();
                data.mContentBottom = view.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            mIndicator.onPageSelected(mSelectedIndex);
            mIndicator.onPageScrolled(mSelectedIndex, 0, 0);
        }
        scrollToSelected(false);
    }

    private void dispatchSelected(int index) {
        if (mTitleContainer == null) return;
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mTitleContainer.getChildAt(i);
            if (!(child instanceof IPagerTitleView)) continue;
            if (i == index) ((IPagerTitleView) child).onSelected(i, count);
            else if (i == mLastIndex || mLastIndex < 0) ((IPagerTitleView) child).onDeselected(i, count);
        }
        mLastIndex = index;
    }

    private void scrollToSelected(boolean smooth) {
        if (mScrollView == null || mPositionDataList.isEmpty()) return;
        int index = Math.min(mPositionDataList.size() - 1, mSelectedIndex);
        PositionData current = mPositionDataList.get(index);
        // Always centres the selected title on the pivot and never reads the setEnablePivotScroll
        // flag. In MagicIndicator, with pivot scroll off, the row only scrolls far enough to bring
        // the selected title into view.
        int scrollX = (int) (current.mLeft - mScrollView.getWidth() * mScrollPivotX + current.width() / 2f);
        if (smooth && mSmoothScroll) mScrollView.smoothScrollTo(scrollX, 0);
        else mScrollView.scrollTo(scrollX, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) return;
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // The title row is never scrolled while paging; it moves only in onPageSelected and
        // onLayout. In MagicIndicator, the scroll view follows the paging offset by default.
        if (mTitleContainer == null || positionOffset == 0) return;
        int count = mTitleContainer.getChildCount();
        View current = position < count ? mTitleContainer.getChildAt(position) : null;
        View next = position + 1 < count ? mTitleContainer.getChildAt(position + 1) : null;
        // Always passes leftToRight as true with the raw offset. MagicIndicator works out the
        // paging direction and, when paging backwards, passes false with one minus the offset.
        if (current instanceof IPagerTitleView) ((IPagerTitleView) current).onLeave(position, count, positionOffset, true);
        if (next instanceof IPagerTitleView) ((IPagerTitleView) next).onEnter(position + 1, count, positionOffset, true);
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null) return;
        mSelectedIndex = position;
        dispatchSelected(position);
        if (mIndicator != null) mIndicator.onPageSelected(position);
        scrollToSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onAttachToMagicIndicator() { init(); }

    @Override
    public void onDetachFromMagicIndicator() { }

    @Override
    public void notifyDataSetChanged() { if (mAdapter != null) mAdapter.notifyDataSetChanged(); }

    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null || index >= mTitleContainer.getChildCount()) return null;
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    public LinearLayout getTitleContainer() { return mTitleContainer; }

    public IPagerIndicator getPagerIndicator() { return mIndicator; }

    public boolean isAdjustMode() { return mAdjustMode; }

    public void setAdjustMode(boolean is) { mAdjustMode = is; }

    public float getScrollPivotX() { return mScrollPivotX; }

    public void setScrollPivotX(float scrollPivotX) { mScrollPivotX = scrollPivotX; }

    public void setEnablePivotScroll(boolean is) { mEnablePivotScroll = is; }

    public void setSmoothScroll(boolean smoothScroll) { mSmoothScroll = smoothScroll; }

    public void setIndicatorOnTop(boolean indicatorOnTop) { mIndicatorOnTop = indicatorOnTop; }

    public void setLeftPadding(int leftPadding) { mLeftPadding = leftPadding; }

    public void setRightPadding(int rightPadding) { mRightPadding = rightPadding; }
}
