/*
 * Shows every row at full height inside a scrolling parent, and turns horizontal drags on a row
 * into sliding that row. On a down event it records the start point and the row under the finger,
 * and closes the previously slid row if a different row was touched. A mostly horizontal move is
 * forwarded to that row's SlideView and consumed. On lift, the row snaps open or shut depending on
 * the drag direction. Rows must be SlideView instances, because moves are cast to that type.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class SlideRealHeightListView extends RealHeightListView {

    /**
     * Start point of the current gesture. Moves and lifts measure their offsets from it.
     */
    private float downX = 0f;
    private float downY = 0f;
    /**
     * Adapter position under the last down event. It stays -1 when no row was hit, and moves are
     * then ignored.
     */
    private int touchedPosition = -1;
    /**
     * True once a gesture has been taken as a row swipe, so that the lift snaps the row.
     */
    private boolean swiping = false;
    private SlideView currentSlide;

    private static final String TAG = "SliderListView";

    public SlideRealHeightListView(Context context) {
        super(context);
    }



    public SlideRealHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SlideRealHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with the full content height so the list is not scrollable inside its parent
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float motionX = ev.getX();
        float motionY = ev.getY();

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            swiping = false;
            downX = motionX;
            downY = motionY;
            int touchPosition = pointToPosition((int) motionX, (int) motionY);

            // if not same view touched, close the opened view(it will be
            // this.currentSlide)
            if(touchedPosition != touchPosition){
                touchedPosition = touchPosition;
                if (currentSlide != null) {
                    currentSlide.close();
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if(touchedPosition != -1){
                // The thresholds are raw pixels. For example, a move from (100,50) to (70,60)
                // gives dy 10 < 30 and dx 30 > 20, so it counts as a swipe. Since downX - motionX
                // = 30 > 0, the drag is leftward and true is passed on.
                if(Math.abs(downY - motionY) < 30 && Math.abs(downX - motionX) > 20){
                    int firstPos = getFirstVisiblePosition();
                    // get current touched view
                    currentSlide = (SlideView) getChildAt(touchedPosition - firstPos);
                    currentSlide.forwardTouch(ev, downX - motionX > 0);
                    swiping = true;
                    // Consuming the move stops the list from scrolling vertically or treating the
                    // gesture as a click.
                    return true;
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            if(swiping){
                swiping = false;
                if (currentSlide != null) {
                    // The whole gesture's direction, measured from the down point, decides whether
                    // the row snaps open or closed.
                    currentSlide.snapTo(downX - motionX > 0);
                    return true;
                }
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }

}
