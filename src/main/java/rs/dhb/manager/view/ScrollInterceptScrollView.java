/*
 * A ScrollView that claims a touch gesture for itself once the finger has moved vertically further
 * than the system touch slop since the press, instead of leaving that choice only to the default
 * ScrollView logic. The press position is stored on ACTION_DOWN and checked on each ACTION_MOVE;
 * every other event, and any move within the slop, goes to the superclass.
 */
package rs.dhb.manager.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollInterceptScrollView extends ScrollView {

    private int lastRawX;
    private int lastRawY;
    /**
     * Distance in pixels, scaled for screen density, that a move must exceed before it counts as a
     * drag; each constructor path sets it, since the shorter constructors chain to the
     * three-argument one.
     */
    private int touchSlop;

    public ScrollInterceptScrollView(Context context) {
        this(context, null);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so they stay comparable while the
                // view's content scrolls during the gesture.
                lastRawX = (int) ev.getRawX();
                lastRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // take over the gesture once the vertical drag exceeds the touch slop
                int rawY = (int) ev.getRawY();
                // With a slop of 16 px and a press at y=500, a move to y=517 gives 17 > 16 and is
                // intercepted, while y=516 is not; returning true sends ACTION_CANCEL to the child
                // and routes the rest of the gesture to this view.
                if (Math.abs(rawY - lastRawY) > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
