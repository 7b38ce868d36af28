/*
 * A vertical LinearLayout whose intercept flag, set through setIntercept, decides whether touches
 * reach its children. When the flag is true, onInterceptTouchEvent claims every gesture and
 * onTouchEvent consumes it. When it is false, both defer to LinearLayout.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Root of the order detail page. While intercepting, every touch stops here, so no child of a
 * cancelled or deleted order can be used.
 */
public class MOrderDetailInterceptView extends LinearLayout {

    private boolean intercept;

    public MOrderDetailInterceptView(Context context) {
        this(context, null);
    }

    public MOrderDetailInterceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here sends the gesture to this view's own onTouchEvent, which must also
        // return true or the down event would pass back up to the parent.
        return intercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return intercept || super.onTouchEvent(event);
    }
}
