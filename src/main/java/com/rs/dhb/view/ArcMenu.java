/*
 * A corner-anchored fan menu: child 0 is the toggle button placed in the chosen corner, and every
 * later child is an item laid out on an arc of the configured radius around that corner, kept GONE
 * until the menu opens. Clicking the toggle button rotates it, animates the items out of or back
 * into the corner, flips the OPEN/CLOSE status and reports the new state to the registered
 * listener. Each item gets a MenuItemClickListener that plays a select animation, flips the status
 * and, one animation duration later, passes the click to the listener through
 * DelayedItemClickRunnable. The status field is the shared state that these animation and callback
 * paths read.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.rs.ipc.R;

/**
 * ArcMenu
 * 扇形item样式的展开式菜单(完全封装)
 *
 */
public class ArcMenu extends ViewGroup implements View.OnClickListener {

    /**
     * 关闭,open
     */
    public enum Status {
        OPEN, CLOSE
    }

    /**
     * 位置
     */
    public enum Position {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    private Position position = Position.RIGHT_BOTTOM;
    private Status status = Status.CLOSE;

    /**
     * The integer read from the style attribute maps to a corner in this order; any other value
     * leaves the RIGHT_BOTTOM default in place.
     */
    private static final int POS_LEFT_TOP = 0;
    private static final int POS_LEFT_BOTTOM = 1;
    private static final int POS_RIGHT_TOP = 2;
    private static final int POS_RIGHT_BOTTOM = 3;

    private View centerView;

    /**
     * Package-visible so MenuItemClickListener can delay the item callback by one animation
     * length, in milliseconds.
     */
    int animationDuration = 300;
    /**
     * Default arc radius of 100dp converted to pixels; the constructor assigns it again from the
     * styled attribute, with the same 100dp fallback.
     */
    private int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
            getResources().getDisplayMetrics());


    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attribute index 0 gives the corner and index 1 gives the radius; the array is recycled
        // once both values are read.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ArcMenu, defStyle, 0);
        int pos = a.getInt(0, POS_RIGHT_BOTTOM);
        switch (pos) {
            case POS_LEFT_TOP:
                position = Position.LEFT_TOP;
                break;
            case POS_LEFT_BOTTOM:
                position = Position.LEFT_BOTTOM;
                break;
            case POS_RIGHT_TOP:
                position = Position.RIGHT_TOP;
                break;
            case POS_RIGHT_BOTTOM:
                position = Position.RIGHT_BOTTOM;
                break;
        }
        radius = (int) a.getDimension(1,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                        getResources().getDisplayMetrics()));
        Log.e("TAG", "position = " + position + " , radius =  " + radius);
        a.recycle();
    }

    /**
     * Only flips the flag; the callers decide whether any animation runs alongside it.
     */
    final void toggleStatus() {
        status = (status == Status.CLOSE) ? Status.OPEN
                : Status.CLOSE;
    }

    /**
     * Child 0 is always treated as the toggle button. It is placed flush with the corner chosen by
     * position, using the sizes from onMeasure, and this view becomes its click listener.
     */
    private void layoutCenterView() {
        centerView = getChildAt(0);
        centerView.setOnClickListener(this);
        int cl = 0;
        int ct = 0;
        int cWidth = centerView.getMeasuredWidth();
        int cHeight = centerView.getMeasuredHeight();
        // lay the center at the right position
        switch (position) {
            case LEFT_TOP:
                cl = 0;
                ct = 0;
                break;
            case LEFT_BOTTOM:
                cl = 0;
                ct = getMeasuredHeight() - cHeight;
                break;
            case RIGHT_TOP:
                cl = getMeasuredWidth() - cWidth;
                ct = 0;
                break;
            case RIGHT_BOTTOM:
                cl = getMeasuredWidth() - cWidth;
                ct = getMeasuredHeight() - cHeight;
                break;
        }
        centerView.layout(cl, ct, cl + cWidth, ct + cHeight);
    }

    /**
     * selectedIndex counts items from 0, so child selectedIndex + 1 grows to four times its size
     * while fading out, and every other item shrinks to nothing while fading. With fill-after set
     * they stay invisible, and no item takes clicks afterwards.
     */
    final void animateItemsOnSelect(int selectedIndex) {
        for (int i = 0; i < getChildCount() - 1; i++) {
            final View child = getChildAt(i + 1);
            if (i == selectedIndex) {
                child.startAnimation(createExpandAnimation(animationDuration));
            } else {
                child.startAnimation(createCollapseAnimation(animationDuration));
            }
            child.setClickable(false);
            child.setFocusable(false);
        }
    }

    private void rotateCenterView(float rotateDegrees, int animationDuration) {
        // Runs before the status flips, so a closed menu turns the button to rotateDegrees and an
        // open one turns it back to 0.
        final float start = status == Status.CLOSE ? rotateDegrees : 0f;
        centerView.animate().rotation(start).setDuration(animationDuration);
    }

    private Animation createExpandAnimation(int animationDuration) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0F, 4.0F, 1.0F, 4.0F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(animationDuration);
        animationSet.setFillAfter(true);
        return animationSet;
    }

    private Animation createCollapseAnimation(int animationDuration) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0F, 0.0F, 1.0F, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(animationDuration);
        animationSet.setFillAfter(true);
        return animationSet;
    }

    /**
     * Runs before toggleStatus, so status still holds the old state here: CLOSE means the menu is
     * opening and OPEN means it is closing.
     */
    private void animateMenuItems(int animationDuration) {
        final int childCount = getChildCount();

        AnimationSet animationset;

        for (int i = 0; i < childCount - 1; i++) {
            final View child = getChildAt(i + 1);
            child.setVisibility(View.VISIBLE);

            // items spread over an arc of 2π/5, starting at π/10
            double angle = 1.2566370614359172 / (childCount - 2) * i + 0.3141592653589793;
            // Example with three items (childCount 4): the angles are π/10, 3π/10 and π/2, so with
            // radius 100 the offsets (cl, ct) are (30, 95), (80, 58) and (100, 0).
            int cl = (int) (radius * Math.sin(angle));
            int ct = (int) (radius * Math.cos(angle));

            // The flags turn the arc offset into the vector from an item's laid-out spot back to
            // the corner: x is positive for the right corners and y is positive for the bottom
            // corners.
            int xflag = 1;
            int yflag = 1;
            if ((Position.LEFT_TOP == position)||(Position.RIGHT_TOP == position)) {
                yflag = -1;
            }
            if ((Position.LEFT_TOP == position)||(Position.LEFT_BOTTOM == position)) {
                xflag = -1;
            }
            int col = xflag * cl;
            int row = yflag * ct;

            animationset = new AnimationSet(true);

            TranslateAnimation translateAnimation;
            AlphaAnimation alphaAnimation;

            // When opening, each item starts at the corner (offset col, row), slides to its
            // laid-out spot while fading in, and becomes clickable. When closing, the movement is
            // reversed and clicks are disabled.
            if (status == Status.CLOSE) {
                translateAnimation = new TranslateAnimation(col, 0, row, 0);
                alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
                child.setClickable(true);
                child.setFocusable(true);
            } else {
                translateAnimation = new TranslateAnimation(0, col, 0, row);
                alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
                child.setClickable(false);
                child.setFocusable(false);
            }
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(animationDuration);
            // Staggers the items by integer division: with childCount 4 the start offsets are 0,
            // 25 and 50 ms.
            translateAnimation.setStartOffset((i * 100) / childCount);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(animationDuration);


            translateAnimation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // Reads status when the animation ends, after toggleStatus has already run, so
                    // only a closing pass hides the items.
                    if (status == Status.CLOSE)
                    {
                        child.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }

                @Override
                public void onAnimationStart(Animation animation)
                {
                }
            });

            // Each item spins two full turns about its own center while it moves.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360 * 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(animationDuration);
            rotateAnimation.setFillAfter(true);

            animationset.addAnimation(rotateAnimation);
            animationset.addAnimation(translateAnimation);
            animationset.addAnimation(alphaAnimation);
            child.startAnimation(animationset);
            final int index = i;
            // The listener receives the child index, which is one more than the item's position on
            // the arc.
            child.setOnClickListener(new MenuItemClickListener(this, child, index + 1));
        }
        toggleStatus();
    }


    public Status getmCurrentStatus() {
        return status;
    }

    public boolean isOpen() {
        return status == Status.OPEN;
    }

    /**
     * Both the rotation and the item animations read status before animateMenuItems flips it, so
     * they must run in this order.
     */
    public void toggleMenu() {
        rotateCenterView(180, animationDuration);
        animateMenuItems(animationDuration);
    }

    @Override
    public void onClick(View v) {
        toggleMenu();
        if (menuListener != null) {
            // By this point toggleMenu has flipped status, so the listener receives the new open
            // state.
            menuListener.onMenuToggle(centerView, (status == Status.OPEN));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are computed only when the bounds change. Items are reset to GONE here and are
        // shown again only by animateMenuItems.
        if (changed) {
            layoutCenterView();
            int count = getChildCount();
            for (int i = 0; i < count - 1; i++) {
                View child = getChildAt(i + 1);
                child.setVisibility(View.GONE);
                // items spread over an arc of 2π/5, starting at π/10
                double angle = 1.2566370614359172 / (count - 2) * i + 0.3141592653589793;
                int cl = (int) (radius * Math.sin(angle));
                int ct = (int) (radius * Math.cos(angle));
                int cWidth = child.getMeasuredWidth();
                int cHeight = child.getMeasuredHeight();
                // if the menu is positioned at bottom, items should lay
                // reversed
                if (position == Position.LEFT_BOTTOM || position == Position.RIGHT_BOTTOM) {
                    // Example: for a 300px-tall menu, a 40px-tall item and ct 95, the item's top
                    // lands at 300 - 40 - 95 = 165.
                    ct = getMeasuredHeight() - cHeight-ct;
                }
                // if the menu is positioned at right, items should lay
                // reversed
                if (position == Position.RIGHT_TOP || position == Position.RIGHT_BOTTOM) {
                    cl = getMeasuredWidth() - cWidth-cl;
                }

                child.layout(cl, ct, cl + cWidth, ct + cHeight);

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child, the toggle button included, is measured against this view's own specs; the
        // menu's own size then comes from the default View measuring.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Runs later on the UI thread via post. The first resource goes to the first child of the
     * toggle button, which must be a ViewGroup holding an ImageView, and resource i + 1 goes to
     * item i, which must be an ImageView. Items without a resource keep their image, extra
     * resources are ignored, and at least one resource is required. centerView is set only by
     * layoutCenterView, so this depends on a layout having run.
     */
    public void setIcons(final Integer... icoRes) {
        if (icoRes != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup centerGroup = (ViewGroup) centerView;
                    ((ImageView) centerGroup.getChildAt(0)).setImageResource(icoRes[0]);
                    for (int i = 0; i < getChildCount() - 1; i++) {
                        ImageView img = (ImageView) getChildAt(i + 1);
                        if (icoRes.length > i + 1) {
                            img.setImageResource(icoRes[i + 1]);
                        }
                    }
                }
            });

        }
    }


    /**
     * 菜单item点击事件监听器，
     * 当菜单状态改变调用监听器的onMenuToggle
     * 传递状态和View
     */
    OnMenuItemClickListener menuListener;

    /**
     * 设置 MenuItem的点击事件监听器
     *
     * @param listener
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuListener = listener;
    }


    /**
     * 菜单项点击及菜单展开/收起的监听器接口
     */
    public interface OnMenuItemClickListener {
        /**
         * Receives the child index of the clicked item, so the first item arrives as 1.
         */
        void onItemClick(View view, int position);

        /**
         * Called from onClick after the toggle, with the toggle button and the new open state.
         */
        void onMenuToggle(View view, boolean isOpen);
    }
}
