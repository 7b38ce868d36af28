/*
 * Rebuilds every child on each layout pass. onLayout returns the current rows to a pool, then
 * obtains views from the adapter for the selected position and its neighbours, measures each one
 * and places it at its slot offset from the centre plus dragOffset. Touch drags change only
 * dragOffset and request a layout. On release, the offset and velocity become a whole number of
 * rows, and setSelectedPositionInt receives the new target. Measuring asks for the selected row
 * once and sizes the gallery as five such rows. The recycled list is filled in onMeasure and
 * onLayout, drawn down by obtain and emptied at the end of each layout.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of adapter rows: the selected row stands in the centre, its neighbours above and below
 * (or left and right); dragging moves the rows and, on release, snaps to the nearest row and selects
 * it. With scroll cycle on, the rows wrap around.
 */
public class TosGallery extends TosAdapterView<Adapter> {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    /**
     * The main-axis size is measured as this many rows.
     */
    private static final int VISIBLE_ROWS = 5;

    private int orientation = HORIZONTAL;
    private int gravity = Gravity.CENTER;
    private boolean scrollCycle;
    private boolean slotInCenter;
    /**
     * Alpha for every row except the centred one.
     */
    private float unselectedAlpha = 0.5f;
    /**
     * Pixels dragged since the last snap; positive values move the rows down or right.
     */
    private float dragOffset;
    private float lastTouch;
    /**
     * The system's scaled distance a finger must move before a touch counts as a drag.
     */
    private int touchSlop;
    private boolean dragging;
    private VelocityTracker velocity;
    /**
     * Pool of detached row views handed back to the adapter as convert views.
     */
    private final List<View> recycled = new ArrayList<>();
    /**
     * Set during layout to the view at slot 0, or null when nothing is laid out.
     */
    private View selectedView;

    public TosGallery(Context context) {
        this(context, null);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TosGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public void setScrollCycle(boolean scrollCycle) {
        this.scrollCycle = scrollCycle;
    }

    public void setSlotInCenter(boolean slotInCenter) {
        this.slotInCenter = slotInCenter;
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
        invalidate();
    }

    public void setSelection(int position, boolean animate) {
        // Clears any drag so the chosen row lands exactly at the centre.
        dragOffset = 0;
        setSelectedPositionInt(position);
    }

    public void setSelection(int position) {
        setSelection(position, false);
    }

    public void selectPosition(int position, boolean animate) {
        setSelection(position, animate);
    }

    @Override
    public View getSelectedView() {
        return selectedView;
    }

    private boolean vertical() {
        return orientation == VERTICAL;
    }

    public int getCenterOfGallery() {
        // The centre of the padded area: height 300 with paddings 10 and 20 gives 270 / 2 + 10 =
        // 145.
        return vertical() ? (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop()
                : (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any non-null params are accepted; the gallery reads only width and height.
        return p != null;
    }

    private View obtain(int position) {
        // Reuses the most recently pooled view as the convert view, or passes null when the pool
        // is empty.
        View convert = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View v = mAdapter.getView(position, convert, this);
        // Adapter views without params get match-parent width and wrap-content height.
        if (v.getLayoutParams() == null) v.setLayoutParams(generateDefaultLayoutParams());
        return v;
    }

    private int measureRow(View v, int widthSpec, int heightSpec) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // The padding on the cross axis, which getChildMeasureSpec subtracts.
        int pad = vertical() ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        if (vertical()) {
            // On the main axis, an explicit positive size is exact; anything else is unspecified,
            // so the row takes its natural size.
            v.measure(getChildMeasureSpec(widthSpec, pad, lp.width),
                    lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            return v.getMeasuredHeight();
        }
        v.measure(lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                getChildMeasureSpec(heightSpec, pad, lp.height));
        return v.getMeasuredWidth();
    }

    private int rowSize() {
        View v = getChildCount() > 0 ? getChildAt(0) : null;
        int s = v == null ? 0 : vertical() ? v.getMeasuredHeight() : v.getMeasuredWidth();
        // Never less than 1, so the step calculation in onTouchEvent cannot divide by zero.
        return s > 0 ? s : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int row = 0, cross = 0;
        if (getCount() > 0) {
            // Only the selected row (position 0 when nothing is selected) is measured, and every
            // row is assumed to be the same size.
            View v = obtain(Math.max(0, mSelectedPosition));
            row = measureRow(v, widthSpec, heightSpec);
            cross = vertical() ? v.getMeasuredWidth() : v.getMeasuredHeight();
            // Returned to the pool so the next obtain reuses it.
            recycled.add(v);
        }
        // A 40-pixel row gives a 200-pixel main axis.
        int main = row * VISIBLE_ROWS;
        if (vertical()) setMeasuredDimension(resolveSize(cross + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(main + getPaddingTop() + getPaddingBottom(), heightSpec));
        else setMeasuredDimension(resolveSize(main + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(cross + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every current child goes back to the pool before the rows are rebuilt.
        for (int i = 0; i < getChildCount(); i++) recycled.add(getChildAt(i));
        removeAllViewsInLayout();
        selectedView = null;
        int count = getCount();
        // An empty adapter or no selection leaves the gallery with no children.
        if (count == 0 || mSelectedPosition < 0) return;
        int center = getCenterOfGallery();
        int wSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
        // half is 3, so slots -3 to 3 are built: one more than the visible rows on each side, so
        // rows can slide in during a drag.
        int half = VISIBLE_ROWS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int p = mSelectedPosition + k;
            // Wraps around: p = -1 with 10 items becomes 9.
            if (scrollCycle) p = ((p % count) + count) % count;
            else if (p < 0 || p >= count) continue;
            // For short cyclic lists, only slots within count / 2 of the centre are placed: with 3
            // items, only k from -1 to 1.
            if (scrollCycle && count < VISIBLE_ROWS + 2 && Math.abs(k) > count / 2) continue;
            View v = obtain(p);
            addViewInLayout(v, -1, v.getLayoutParams(), true);
            int size = measureRow(v, wSpec, hSpec);
            // With centre 145, size 40, k = 1 and no drag, the row starts at 145 - 20 + 40 = 165.
            int start = center - size / 2 + k * size + Math.round(dragOffset);
            if (vertical()) {
                int w = v.getMeasuredWidth(), left = horizontalStart(w);
                v.layout(left, start, left + w, start + size);
            } else {
                // Centres the row on the cross axis within the padding.
                int h = v.getMeasuredHeight(), top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
                v.layout(start, top, start + size, top + h);
            }
            // Only the centred row is fully opaque.
            v.setAlpha(k == 0 ? 1f : unselectedAlpha);
            if (k == 0) selectedView = v;
        }
        // Pooled views left unused by this layout are dropped rather than kept.
        recycled.clear();
    }

    private int horizontalStart(int w) {
        int avail = getWidth() - getPaddingLeft() - getPaddingRight();
        // In vertical mode the horizontal gravity places rows across the width; anything other
        // than left or right centres them.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                return getPaddingLeft();
            case Gravity.RIGHT:
                return getWidth() - getPaddingRight() - w;
            default:
                return getPaddingLeft() + (avail - w) / 2;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = vertical() ? ev.getY() : ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Claims the gesture once the finger passes the slop, so taps still reach the child
            // views.
            dragging = Math.abs((vertical() ? ev.getY() : ev.getX()) - lastTouch) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getCount() == 0) return false;
        // The velocity tracker is obtained on first use and released on finger-up.
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(ev);
        float pos = vertical() ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = pos;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset accumulates each move delta, and the following layout shifts every
                // row by it.
                dragOffset += pos - lastTouch;
                lastTouch = pos;
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                velocity.computeCurrentVelocity(1000);
                float v = vertical() ? velocity.getYVelocity() : velocity.getXVelocity();
                velocity.recycle();
                velocity = null;
                // Velocity adds 0.1 seconds of travel. A drag of -50 with a velocity of -300 and
                // 40-pixel rows gives -(-50 - 30) / 40 = 2, two rows forward; dragging up or left
                // advances the position.
                int steps = Math.round(-(dragOffset + v * 0.1f) / rowSize());
                int count = getCount(), target = mSelectedPosition + steps;
                // Cyclic lists wrap the target around; other lists clamp it to the first or last
                // item.
                target = scrollCycle ? ((target % count) + count) % count : Math.max(0, Math.min(target, count - 1));
                // Cleared before selecting, so the next layout centres the new row.
                dragOffset = 0;
                setSelectedPositionInt(target);
                requestLayout();
                return true;
        }
        // Other actions, such as a second pointer, get the default handling.
        return super.onTouchEvent(ev);
    }
}
