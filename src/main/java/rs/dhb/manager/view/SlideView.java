package rs.dhb.manager.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResultCallback;

/**
 * A horizontal row that holds a caller's content view and can scroll itself sideways by up to
 * 120dp. The scroll shows what the inflated layout places beside the content, including a
 * clickable holder area. Drags move scrollX directly, kept within 0 and maxScrollX. snapTo and
 * close animate through the Scroller, and computeScroll then applies its positions frame by frame.
 * A click on the holder passes the content view to the delete listener with code 0.
 */
public class SlideView extends LinearLayout {
    private static final String TAG = "SlideView";

    /**
     * Container from the inflated layout that receives content views.
     */
    LinearLayout contentLayout;
    private Scroller scroller;

    /**
     * Given in dp here; init converts it to pixels once, and every later comparison uses pixels.
     */
    private int maxScrollX = 120;

    private float lastX = 0.0f;
    private float lastY = 0.0f;
    /**
     * Set by forwardTouch from the list's drag direction. When it is false, a row at scroll 0
     * ignores drags instead of opening.
     */
    private boolean keepOpen;
    private ResultCallback deleteListener;

    private static final int MAX_LEVEL = 4;

    private SlideView(Context context) {
        super(context);
        init(null, null, null);
    }

    private SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null, null, null);
    }

    public SlideView(Context context, final Resources res, final View contentView) {
        super(context);
        init(context, res, contentView);
    }

    private void init(Context context, final Resources res, final View contentView) {
        setOrientation(LinearLayout.HORIZONTAL);
        scroller = new Scroller(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With this view as root, the inflated children are attached directly to the row.
        inflater.inflate(res.getLayout(R.layout.slide_view_merge), this);

        RelativeLayout holderLayout = (RelativeLayout) findViewById(R.id.holder);
        holderLayout.setBackgroundColor(Color.parseColor("#fe4600"));
        holderLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // Passes the content view so the listener can tell which row's holder was
                    // clicked.
                    deleteListener.callBack(0, contentView);
                }
            }
        });

        contentLayout = (LinearLayout) findViewById(R.id.view_content);
        // Converts dp to pixels. At a density of 2.0, 120 becomes 240 pixels.
        maxScrollX = (int) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxScrollX, getResources().getDisplayMetrics()));

        if (contentView != null) {
            contentLayout.addView(contentView);
            // addView has already given the child LinearLayout params, so the cast holds. The
            // screen width makes the content cover the visible row while scrollX is 0.
            LinearLayout.LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
            layoutParams.width = AppUtils.screenWidth;
            contentView.setLayoutParams(layoutParams);
        }

    }

    private void smoothScrollTo(int destX, int destY) {
        // 缓慢滚动到指定位置
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        // 滑动时长与滑动距离成正比
        scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        // 告诉ViewGroup刷新
        invalidate();
    }

    public void snapTo(boolean canSliderRight) {
        // 视图复位
        int scrollX = getScrollX();
        if (scrollX == 0) {
            return;
        }
        int destX = 0;
        // With maxScrollX at 240, a scroll of 10 returns to 0 and a scroll of 230 opens fully to
        // 240. A scroll of 100 is below 220, so it goes to 240 only when canSliderRight is true
        // and to 0 otherwise. The list passes true when the finger ended left of where it went
        // down.
        if (scrollX < 20 && scrollX > 0) {
            destX = 0;
            smoothScrollTo(destX, 0);
        } else if (scrollX < maxScrollX - 20) {
            if (canSliderRight) {
                destX = maxScrollX;
                smoothScrollTo(destX, 0);
            } else {
                destX = 0;
                smoothScrollTo(destX, 0);
            }
        } else {
            destX = maxScrollX;
            smoothScrollTo(destX, 0);
        }
    }

    @Override
    public void computeScroll() {
        // 重写computeScroll()方法，要结合Scroller实现平滑滑动。
        if (scroller.computeScrollOffset()) {
            // 将滑动条滚动到指定位置，通过不断的重绘绘图不断的调用computeScroll方法滚动到指定位置。
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Requests another frame, so computeScroll keeps running until the Scroller reports
            // that it has finished.
            postInvalidate();
        }
    }

    public void close() {
        if (getScrollX() == 0) {
            return;
        }
        int destX = 0;
        smoothScrollTo(destX, 0);
    }

    public void forwardTouch(MotionEvent event, boolean keepOpen) {
        // Only the differences between consecutive events are used, so coordinates in the list's
        // space still produce the right movement.
        onTouchEvent(event);
        this.keepOpen = keepOpen;
    }

    /**
     * Jumps straight to 0 without animating, unlike close.
     */
    public void closeImmediately() {
        if (getScrollX() == 0) {
            return;
        }
        scrollTo(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (MotionEvent.ACTION_MOVE == action) {
            String xc = "" + lastX;
            float x = event.getX();
            float y = event.getY();
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            lastX = x;
            lastY = y;
            // The horizontal move must be at least four times the vertical one. For deltaX 8 and
            // deltaY 3, 8 < 12, so the move is ignored. For deltaX 20 and deltaY 3, the row drags.
            if (Math.abs(deltaX) < Math.abs(deltaY) * 4) {
                return super.onTouchEvent(event);
            }
            if (getScrollX() == 0 && !keepOpen) {
                return super.onTouchEvent(event);
            }
            if (deltaX != 0) {
                int destX = 0;
                // Moving the finger left gives a negative deltaX, which raises scrollX and reveals
                // more. For example, scroll 100 with deltaX -30 becomes 130, and the result is
                // clamped to the range 0 to maxScrollX.
                float newScrollX = getScrollX() - deltaX;
                if (newScrollX < 0) {
                    newScrollX = 0;
                } else if (newScrollX > maxScrollX) {
                    newScrollX = maxScrollX;
                }
                destX = (int) newScrollX;
                scrollTo(destX, 0);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setContentView(View view) {
        // Unlike the constructor, this does not set the view's width to the screen width.
        if (contentLayout != null) {
            contentLayout.addView(view);
        }
    }

    /**
     * Replaces any earlier listener. Passing null makes holder clicks do nothing.
     */
    public void setOnDeleteClickeListener(ResultCallback callback) {
        deleteListener = callback;
    }

}
