/*
 * Reposts one Runnable on the view's own queue. startAutoScroll schedules it, and each run moves
 * one page forward, wrapping to the first, then reschedules itself after interval. A finger down
 * cancels the pending run and lifting the finger restarts the wait. setAutoScrollDurationFactor
 * swaps in a scroller that stretches each animated turn.
 */
package com.rs.dhb.view.magicviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/** A banner pager that turns to the next page every interval ms, stopping while touched. */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Milliseconds between turns, read at every reschedule, so a change applies from the next
     * turn.
     */
    private long interval = 3000;
    private double durationFactor = 1;
    private boolean autoScroll;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll || getAdapter() == null) return;
            int count = getAdapter().getCount();
            // With one page or none nothing moves, but the loop keeps rescheduling. For example,
            // with 3 pages, page 2 goes to (2 + 1) % 3 = 0.
            if (count > 1) setCurrentItem((getCurrentItem() + 1) % count, true);
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Slows the page turn by this factor. */
    public void setAutoScrollDurationFactor(double factor) {
        durationFactor = factor;
        try {
            // Reaches ViewPager's private scroller by reflection. If that fails, the exception is
            // ignored and the pager keeps its own scroller.
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            f.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // For example, a 250 ms turn with factor 2 lasts 500 ms. The field is read at
                    // each scroll.
                    super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
                }
            });
        } catch (Exception ignored) {
        }
    }

    public void startAutoScroll(int delayTimeInMills) {
        autoScroll = true;
        // Clears any pending run first, so repeated starts keep a single loop.
        removeCallbacks(next);
        postDelayed(next, delayTimeInMills);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && autoScroll) {
            removeCallbacks(next);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && autoScroll) {
            postDelayed(next, interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The queued run is dropped on detach, but autoScroll stays true.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
