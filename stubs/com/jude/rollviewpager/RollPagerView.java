// Stand-in for Jude RollViewPager (not served by any registry): ViewPager with a hint view at the bottom and a tap callback.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class RollPagerView extends RelativeLayout {
    private final ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private View mHintView;
    private OnItemClickListener mOnItemClickListener;
    private final GestureDetector mGestureDetector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Nothing here moves the pages on a timer, unlike RollViewPager, whose view rolls to the next
     * page by itself after a delay.
     */
    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView instanceof HintView) ((HintView) mHintView).setCurrent(position);
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null && mAdapter != null && mAdapter.getCount() > 0) {
                    mOnItemClickListener.onItemClick(mViewPager.getCurrentItem());
                }
                return super.onSingleTapUp(e);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(observer);
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) adapter.registerDataSetObserver(observer);
        initHint();
    }

    public void setHintView(HintView hintView) {
        if (mHintView != null) removeView(mHintView);
        mHintView = (View) hintView;
        if (mHintView != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            int pad = Util.dip2px(getContext(), 4);
            mHintView.setPadding(pad, pad, pad, pad);
            addView(mHintView, lp);
        }
        initHint();
    }

    private void initHint() {
        if (mHintView instanceof HintView && mAdapter != null) {
            ((HintView) mHintView).initView(mAdapter.getCount(), 0);
            ((HintView) mHintView).setCurrent(mViewPager.getCurrentItem());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
