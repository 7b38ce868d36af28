/*
 * A button the user can drag around the screen, which slides to the nearer side edge on release.
 * Screen size and status bar and navigation bar heights are read once at construction. Each move
 * event shifts the view by the raw-coordinate delta since the previous event. The new position is
 * clamped inside the screen and the maxX/maxY limits a caller may set. A release more than 3
 * pixels from the press point counts as a drag: it is consumed and the button animates to an edge.
 * Shorter releases pass on to the normal button handling as a click.
 */
package com.rs.dhb.view.imicon;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.rs.dhb.utils.DisplayUtil;

public class DragButton extends AppCompatButton {
    private int lastRawX, lastRawY;//最新位置
    private int downRawX, downRawY;//按下时的位置
    private int maxY;//最大的y位置
    private int maxX;//最大的x位置（默认为屏幕宽度）
    private int screenWidth;            //屏幕宽度
    private int screenHeight;
    private int topInset;               //表示顶部状态栏的高度；
    private int bottomInset;            //底部虚拟导航按键的高度
    private boolean dragging;
    private int halfWidth;


    private void initBounds() {
        screenWidth = DisplayUtil.getScreenWidth(getContext());
        halfWidth = screenWidth/2;
        screenHeight = DisplayUtil. getScreenHeight(getContext());
        topInset = DisplayUtil.getStatusBarHeight(getContext());
        bottomInset = DisplayUtil.getNavigationBarHeight(getContext());
        maxX = screenWidth;
        // maxY defaults to the screen height plus the status bar height; setMaxX and setMaxY can
        // narrow both limits.
        maxY = screenHeight + topInset;
    }

    public DragButton(Context context) {
        super(context);
        initBounds();
    }

    public DragButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBounds();
    }

    public DragButton(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        initBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates stay stable while the view itself moves under the finger, so the
        // deltas remain correct.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) { //得到当前的动作
            case MotionEvent.ACTION_DOWN:
                // Stops parent containers from intercepting the drag gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;  //记录位置
                downRawX = rawX;
                lastRawY = rawY;
                downRawY = rawY;
                break;

            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous event, not from the press, so each move
                // adds only its own increment.
                int dx = rawX - lastRawX;  //获得本次移动的x
                int dy = rawY - lastRawY;
                float childXDistance = getX() + dx;
                float childYDistance = getY() + dy;

                // 设置不能出界
                if (childXDistance < 0) {
                    childXDistance = 0;
                } else if (childXDistance > screenWidth - getWidth()) {
                    childXDistance = screenWidth - getWidth();
                }
                // The second clamp applies the caller's limit; with maxX 800 and width 100, x is
                // capped at 700 even on a 1080 px screen.
                if (childXDistance < 0) {
                    childXDistance = 0;
                } else if (childXDistance > maxX - getWidth()) {
                    childXDistance = maxX - getWidth();
                }

                if (childYDistance < 0) {
                    childYDistance = 0;
                }
                // This local shadows the field and holds the screen height minus the status bar. y
                // is capped at the smaller of the two limits minus the button height. With screen
                // 1920, status bar 60 and default maxY 1980, a 100 px button stops at 1760.
                float topInset = screenHeight - this.topInset;
                float mHeight = Math.min(maxY - getHeight(),topInset - getHeight());
                if (childYDistance > mHeight) {
                    childYDistance = mHeight;
                }

                setX(childXDistance);
                setY(childYDistance);
                // 记录位置
                lastRawX = rawX;
                lastRawY = rawY;
                break;

            case MotionEvent.ACTION_UP:
                int dx2 = rawX - downRawX;  //得到总距离
                int dy2 = rawY - downRawY;
                // Straight-line distance from the press point. Moving 3 px right and 2 px down
                // gives sqrt(13), truncated to 3, which still counts as a click.
                int delta = (int) Math.sqrt(dx2 * dx2 + dy2 * dy2);
                if (delta > 3) {                 //距离大于3 认为本次是拖动。否则认为本次是点击
                    setPressed(false);
                    // The side is chosen by where the finger lifts, not by the button's center.
                    if(rawX >= halfWidth){//靠近右边
                        // xBy moves by the remaining distance, so the button ends flush with the
                        // right screen edge.
                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(400)
                                .xBy(screenWidth - getWidth() - getX())
                                .start();
                    }else{//靠近左边
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(400);
                        animator.start();
                    }
                    return true;//此事件不再分发
                }
             // A short release falls through to here, so super still delivers the click.
             default:
                 break;
        }
        return super.onTouchEvent(event);
    }


    public void setMaxX(int maxX){
        this.maxX = maxX;
    }

    public void setMaxY(int maxY){
        this.maxY = maxY;
    }



}
