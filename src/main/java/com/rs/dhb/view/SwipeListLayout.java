/*
 * A ViewDragHelper moves the surface child horizontally between 0 and minus the menu width.
 * onLayout pins the menu to the right edge, so sliding the surface left reveals it. Touches go
 * through the helper only while scrolling is enabled. On release the surface settles fully open or
 * closed, and computeScroll drives the settling frame by frame. With fewer than two children both
 * menu and surface are null and the menu width is 0, so nothing can be dragged.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row that slides left to show what lies under it: the first child is the hidden part
 * (e.g. a delete button, at the right edge), the second the row itself. setScroll(false) turns
 * the sliding off and closes the row.
 */
public class SwipeListLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private boolean scrollEnabled = true;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the surface can be dragged; the menu never moves.
                return scrollEnabled && child == surface();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // With a 120-pixel menu, left = -200 clamps to -120 and left = +30 clamps to 0, so
                // the surface never moves right of its resting place.
                return Math.max(-menuWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A nonzero range lets the helper claim horizontal drags.
                return menuWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Any leftward fling opens and any rightward fling closes. With no velocity, more
                // than half the width decides: with a 120-pixel menu, a 70-pixel drag opens it.
                boolean open = xvel < 0 || (xvel == 0 && -child.getLeft() > menuWidth() / 2);
                dragHelper.settleCapturedViewAt(open ? -menuWidth() : 0, 0);
                ViewCompat.postInvalidateOnAnimation(SwipeListLayout.this);
            }
        });
    }

    public void setScroll(boolean enabled) {
        scrollEnabled = enabled;
        if (!enabled && surface() != null && surface().getLeft() != 0) {
            // Closes the row at once, without animation.
            surface().offsetLeftAndRight(-surface().getLeft());
        }
    }

    private View menu() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View surface() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        return menu() == null ? 0 : menu().getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = menu();
        if (menu != null) {
            int w = menu.getMeasuredWidth();
            // Keeps the top and bottom from FrameLayout's layout and moves the menu only sideways,
            // to the right edge.
            menu.layout(getWidth() - w, menu.getTop(), getWidth(), menu.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting lets a drag begin over clickable children of the row.
        return scrollEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        // Consumes every event while enabled, so the helper sees the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps posting frames until settling finishes.
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }
}
