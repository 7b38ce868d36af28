/*
 * Touch events go through a GestureDetector: drags call scrollBy directly, flings start the
 * Scroller, and computeScroll passes the scroller's movement into the same scrollBy. scrollBy
 * accumulates a pixel offset and steps currentItem through setCurrentItem once half a row is
 * crossed. setCurrentItem notifies listeners and resets the offset. onDraw lays out the rows
 * around the vertical centre, shifted by that offset and faded with distance.
 */
package com.zenvidex.dhbplugin.picker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zenvidex.dhbplugin.picker.Scroller;

import java.util.ArrayList;
import java.util.List;

/** A vertical wheel: the centre row is the current item; drag or fling to turn it, optionally cyclic. */
public class WheelView extends View {

    private WheelAdapter adapter;
    private int currentItem;
    /**
     * visibleItems sets the row height in itemHeight and the height onMeasure asks for.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * offset is the pixel shift of the rows from their rest positions. Positive values draw rows
     * lower. setCurrentItem and the end of a gesture set it back to 0.
     */
    private float offset;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector detector;
    /**
     * lastScrollY is the scroller y already passed to scrollBy. Each fling starts at y 0 and
     * resets this field to 0, so the first frame's delta is measured from the start.
     */
    private int lastScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * d);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(d);
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling. Returning true is needed for the detector
                // to deliver the later scroll and fling events.
                scroller.abortAnimation();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dy is the distance from the current point back to the last one, so its negation
                // is the finger's downward movement. Dragging down therefore raises offset and
                // brings earlier items toward the centre.
                scrollBy(-dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                lastScrollY = 0;
                // The fling starts at y 0 with only vertical velocity. The wide y bounds leave it
                // practically unlimited, and the wheel's own ends are handled in scrollBy.
                scroller.fling(0, 0, 0, (int) vy, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        // currentItem is clamped to the new adapter's last row without notifying listeners. For
        // example, item 30 with a 28-row adapter becomes 27, and an empty adapter gives 0.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        // Only a redraw is requested, so the height wanted in onMeasure changes only at the next
        // layout.
        visibleItems = count;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemCount();
        // With no rows the call does nothing. An out-of-range index is ignored on a non-cyclic
        // wheel and wrapped on a cyclic one.
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // The double modulo also wraps negatives. With 12 rows, -1 becomes 11 and 13 becomes
            // 1.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            offset = 0;
            // Listeners are called on a copy of the list, so a callback may add or remove
            // listeners without disturbing the loop.
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
                l.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    /** Moves to the item; animated turns it row by row so listeners see each step. */
    public void scrollToItem(int index, boolean animated) {
        if (!animated) {
            setCurrentItem(index);
            return;
        }
        int count = itemCount();
        // On a cyclic wheel the target is wrapped first, and then steps move toward it without
        // passing the wrap point. With 12 rows, moving from 10 to 13 targets 1 and steps down
        // through 9 to 1, notifying at each step.
        if (cyclic && count > 0) {
            index = ((index % count) + count) % count;
        }
        int step = index > currentItem ? 1 : -1;
        while (currentItem != index && itemCount() > 0) {
            int before = currentItem;
            setCurrentItem(currentItem + step);
            // On a non-cyclic wheel, setCurrentItem leaves the item unchanged for an out-of-range
            // target such as 20 of 10 rows. Breaking here keeps the loop from running forever.
            if (before == currentItem) {
                break;
            }
        }
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        // Before layout the height is 0, so the height onMeasure wants is used instead, giving
        // rows two text sizes tall. At density 2 the text is 32 px, so each row is 64 px. A
        // visibleItems of 0 divides by 1.
        int h = getHeight() > 0 ? getHeight() : (int) (textPaint.getTextSize() * 2 * visibleItems);
        return (float) h / Math.max(1, visibleItems);
    }

    private void scrollBy(float dy) {
        offset += dy;
        float ih = itemHeight();
        // Each pass steps one row and moves offset by a full row height. At a non-cyclic end the
        // item does not change, so offset is cleared and stepping stops.
        while (offset >= ih / 2) {
            int before = currentItem;
            setCurrentItem(currentItem - 1);
            if (before == currentItem) {
                offset = 0;
                break;
            }
            offset -= ih;
        }
        while (offset <= -ih / 2) {
            int before = currentItem;
            setCurrentItem(currentItem + 1);
            if (before == currentItem) {
                offset = 0;
                break;
            }
            offset += ih;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        // When the finger lifts and no fling is running, the partial offset is dropped and the
        // wheel rests on the current row.
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            offset = 0;
            invalidate();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // While computeScrollOffset reports movement, only the change in y since the previous
        // frame goes to scrollBy, and postInvalidate asks for the next frame.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollY);
            lastScrollY = y;
            // The fling is ended once it is within a pixel of its final y. When it has finished,
            // offset is cleared so the wheel rests on a row.
            if (Math.abs(y - scroller.getFinalY()) < 1) {
                scroller.abortAnimation();
            }
            if (scroller.isFinished()) {
                offset = 0;
            }
            postInvalidate();
        } else if (offset != 0 && !scroller.isFinished()) {
            offset = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The wanted height is two text sizes per visible row, so 32 px text and 5 rows ask for
        // 320 px, subject to the parent's spec.
        int wanted = (int) (textPaint.getTextSize() * 2 * visibleItems);
        int h = resolveSize(wanted, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemCount();
        if (count == 0) {
            return;
        }
        float ih = itemHeight();
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        // One extra row is drawn on each side so rows sliding in at the edges are painted. Five
        // visible rows give i from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Row i sits i row heights from the centre, shifted by the drag offset.
            float y = cy + i * ih + offset;
            // dist is the row's distance from the centre as a fraction of half the view height,
            // capped at 1. Alpha therefore falls from 255 at the centre to 102 at the edge.
            float dist = Math.min(1f, Math.abs(y - cy) / (cy > 0 ? cy : 1));
            // Only the centre row is drawn black, and only while it is less than half a row from
            // rest.
            textPaint.setColor(i == 0 && Math.abs(offset) < ih / 2 ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha((int) (255 * (1f - 0.6f * dist)));
            // Subtracting half of descent plus ascent centres the glyphs vertically on y.
            canvas.drawText(text, cx, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
        // These two lines bracket the centre row, one row height apart.
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, linePaint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, linePaint);
    }
}
