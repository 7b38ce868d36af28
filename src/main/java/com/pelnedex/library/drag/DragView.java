/*
 * An ImageView that follows the finger by changing its translation. On release it snaps sideways
 * to the nearer side edge of the target and, in some cases, up or down to the top, middle or
 * bottom. onTouch drives everything: ACTION_DOWN records the start, ACTION_MOVE adds the pointer
 * delta and shows the dragging icon, and ACTION_UP checks for a tap and then calls snapToEdge.
 * getMoveEndX and getMoveEndY compute the end position and set showingDefaultIcon and snapped, and
 * animateTo moves there. setDragViewInfo must come before any touch, since every handler reads
 * dragInfo.
 */
package com.pelnedex.library.drag;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DragView extends ImageView implements View.OnTouchListener {
    /**
     * Raw screen coordinates of the previous event, used to compute each move delta.
     */
    float lastTouchX;
    float lastTouchY;
    /**
     * Position and time of ACTION_DOWN, kept for tap detection in handleTap.
     */
    float downRawX;
    float downRawY;
    long downTime;
    long upTime;

    private DragViewInfo dragInfo;

    float rawX;
    float rawY;
    /**
     * True when the icon comes to rest on the left edge; onAnimationEnd then shows leftResId,
     * otherwise rightResId.
     */
    boolean showingDefaultIcon = true;
    /**
     * Set by getMoveEndY and passed to moveTo as needSnap, which decides whether Y is animated.
     */
    private boolean snapped = false;
    /**
     * Width comes from the left icon and height from the right icon; both feed the edge and snap
     * offsets.
     */
    private int viewWidth;
    private int viewHeight;

    public DragView(@NonNull Context context) {
        this(context, null);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init() {
        Drawable leftDrawable = getResources().getDrawable(dragInfo.leftResId);
        Drawable rightDrawable = getResources().getDrawable(dragInfo.rightResId);
        viewWidth = leftDrawable.getIntrinsicWidth();
        viewHeight = rightDrawable.getIntrinsicHeight();
        setImageResource(getShowDefaultResId());
        // The view listens to its own touches, so no separate listener needs registering.
        setOnTouchListener(this);
    }

    private void animateTo(float toX, float toY, boolean needSnap, long duration) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "translationX", new float[] {
                getTranslationX(), toX
        });
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "translationY", new float[] {
                getTranslationY(), toY
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // X always animates; Y animates only when a vertical snap was chosen, otherwise the icon
        // keeps the height where it was dropped.
        AnimatorSet.Builder builder = animatorSet.play(animatorX);
        if (needSnap) {
            builder.with(animatorY);
        }
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (showingDefaultIcon) {
                    setImageResource(dragInfo.leftResId);
                } else {
                    setImageResource(dragInfo.rightResId);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {

            }
        });
        animatorSet.start();
    }

    private boolean isWithinTouchSlop(float endX, float endY) {
        int touchSlop = ViewConfiguration.get(dragInfo.context).getScaledTouchSlop();
        // Either axis being within slop is enough: with a slop of 24 px, a target 10 px away on X
        // returns true even if Y is 500 px away.
        return (Math.abs(endX - getTranslationX()) < touchSlop
                || Math.abs(endY - getTranslationY()) < touchSlop);
    }

    private void moveTo(float endX, float endY, boolean needSnap) {
        long duration = dragInfo.duration;
        // A short remaining distance jumps at once with zero duration instead of animating.
        if (isWithinTouchSlop(endX, endY)) {
            duration = 0;
        }
        animateTo(endX, endY, needSnap, duration);
    }

    private float getMoveEndX() {

        float moveEndX;
        int parentWidth = dragInfo.targetView.getMeasuredWidth();
        // Threshold for crossing to the other side: parentWidth 1080 and viewWidth 100 give
        // centerW 490.
        int centerW = parentWidth / 2 - viewWidth / 2;
        switch (dragInfo.direction) {
            case LEFT_TOP:
            case LEFT_MIDDLE:
            case LEFT_BOTTOM:
                // For left anchors, a translationX of 600 exceeds 490, so the end is 1080 - 100 =
                // 980 at the right edge; otherwise the view returns to 0.
                if (Math.abs(getTranslationX()) > centerW) {
                    showingDefaultIcon = false;
                    moveEndX = parentWidth - viewWidth;
                } else {
                    showingDefaultIcon = true;
                    moveEndX = 0;
                }
                break;
            case RIGHT_TOP:
            case RIGHT_MIDDLE:
            case RIGHT_BOTTOM:
                // Right anchors move left with negative values, so the same 600-px drag ends at
                // -980, the left edge.
                if (Math.abs(getTranslationX()) > centerW) {
                    showingDefaultIcon = true;
                    moveEndX = -(parentWidth - viewWidth);
                } else {
                    showingDefaultIcon = false;
                    moveEndX = 0;
                }
                break;
            default:
                moveEndX = 0;
        }
        return moveEndX;
    }

    private float getMoveEndY() {
        // 是否需要吸附
        snapped = false;
        float moveEndY;
        // The two checks depend on the sign of translationY, so at most one returns non-null; with
        // zero translation both are null and Y ends at 0.
        BottomSnap bottomSnapResult = computeBottomSnap();
        TopSnap topSnapResult = computeTopSnap();
        if (bottomSnapResult != null && bottomSnapResult.shouldSnap) {
            moveEndY = bottomSnapResult.offset;
            snapped = true;
        } else if (topSnapResult != null && topSnapResult.shouldSnap) {
            moveEndY = topSnapResult.offset;
            snapped = true;
        } else {
            moveEndY = 0;
        }
        return moveEndY;
    }

    private TopSnap computeTopSnap() {
        // Only upward drags count. With parentHeight 2000 and a 100-px icon, a middle anchor snaps
        // to -950 once dragged up more than 950. A bottom anchor snaps to -1900 only when the icon
        // would pass the top, and a top anchor snaps back to 0 on any upward drag.
        if (getTranslationY() < 0) {
            int parentHeight = dragInfo.targetView.getMeasuredHeight();
            switch (dragInfo.direction) {
                case LEFT_TOP:
                case RIGHT_TOP:
                    return new TopSnap(Math.abs(getTranslationY()) > 0, 0);
                case LEFT_MIDDLE:
                case RIGHT_MIDDLE:
                    int center = parentHeight / 2 - getMeasuredHeight() / 2;
                    return new TopSnap(Math.abs(getTranslationY()) > center, -(parentHeight / 2 - getMeasuredHeight() / 2));
                case LEFT_BOTTOM:
                case RIGHT_BOTTOM:
                    int offset = -(dragInfo.targetView.getMeasuredHeight() - viewHeight);
                    return new TopSnap(Math.abs(getTranslationY()) + viewHeight > dragInfo.targetView.getMeasuredHeight(), offset);
            }
        }
        return null;
    }

    /**
     * Result of the upward check: whether to snap and the target translationY.
     */
    public class TopSnap {
        private boolean shouldSnap;
        private int offset;

        public TopSnap(boolean shouldSnap, int offset) {
            this.shouldSnap = shouldSnap;
            this.offset = offset;
        }
    }

    private BottomSnap computeBottomSnap() {
        // Only downward drags count. With parentHeight 2000 and a 100-px icon, a top anchor snaps
        // to 1900 once dragged past it, a middle anchor to 950, and a bottom anchor back to 0 on
        // any downward drag.
        if (getTranslationY() > 0) {
            BottomSnap bottomSnap;
            int parentHeight = dragInfo.targetView.getMeasuredHeight();
            switch (dragInfo.direction) {
                case LEFT_TOP:
                case RIGHT_TOP:
                    int offset = parentHeight - getMeasuredHeight();
                    bottomSnap = new BottomSnap(getTranslationY() > offset, offset);
                    break;
                case LEFT_MIDDLE:
                case RIGHT_MIDDLE:
                    int offset2 = parentHeight / 2 - getMeasuredHeight() / 2;
                    bottomSnap = new BottomSnap(getTranslationY() > offset2, offset2);
                    break;
                case LEFT_BOTTOM:
                case RIGHT_BOTTOM:
                    bottomSnap = new BottomSnap(getTranslationY() > 0, 0);
                    break;
                default:
                    bottomSnap = null;
            }
            return bottomSnap;
        }
        return null;
    }

    /**
     * Result of the downward check: whether to snap and the target translationY.
     */
    public class BottomSnap {
        private boolean shouldSnap;
        private int offset;

        public BottomSnap(boolean shouldSnap, int offset) {
            this.shouldSnap = shouldSnap;
            this.offset = offset;
        }
    }

    /**
     * Initial icon: left anchors show leftResId, and all others show rightResId.
     */
    private int getShowDefaultResId() {
        int resId;
        switch (dragInfo.direction) {
            case LEFT_TOP:
            case LEFT_MIDDLE:
            case LEFT_BOTTOM:
                resId = dragInfo.leftResId;
                break;
            default:
                resId = dragInfo.rightResId;
        }
        return resId;
    }

    private void snapToEdge() {
        float upX;
        float upY;
        upX = getMoveEndX();
        // getMoveEndY must run before moveTo because it sets snapped, which moveTo reads.
        upY = getMoveEndY();
        moveTo(upX, upY, snapped);
    }

    private void handleTap(MotionEvent event) {
        upTime = System.currentTimeMillis();
        int touchSlop = ViewConfiguration.get(dragInfo.context).getScaledTouchSlop();
        // A tap is an up event less than 200 ms after down that moved less than the touch slop on
        // both axes; the snap still runs afterwards.
        if (upTime - downTime < 200
                && Math.abs(event.getRawX() - downRawX) < touchSlop
                && Math.abs(event.getRawY() - downRawY) < touchSlop) {
            if (dragInfo.clickListener != null) {
                dragInfo.clickListener.onDragClick();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                // Deltas are cut to whole pixels while lastTouch takes the exact position, so a
                // 3.7-px move shifts the view by 3.
                int dx = (int) (rawX - lastTouchX);
                int dy = (int) (rawY - lastTouchY);
                setTranslationX((getTranslationX() + dx));
                setTranslationY((getTranslationY() + dy));
                lastTouchX = rawX;
                lastTouchY = rawY;
                // The dragging icon stays until the snap animation ends.
                setImageResource(dragInfo.dragResId);
                break;

            case MotionEvent.ACTION_UP:
                handleTap(event);
                snapToEdge();
                break;

            default:
                break;
        }

        // Return true consuming the touch event
        return true;
    }

    /**
     * Also loads the icons and installs the touch listener, so it must be called before the view
     * takes touches.
     */
    public void setDragViewInfo(DragViewInfo dragInfo) {
        this.dragInfo = dragInfo;
        init();
    }


}
