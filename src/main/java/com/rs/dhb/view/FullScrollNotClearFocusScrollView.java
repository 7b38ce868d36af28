/*
 * A ScrollView whose fullScroll computes its own target rectangle and scrolls by the difference
 * through ensureVisible and scrollByDelta. It does not call ScrollView's own fullScroll, so this
 * method never moves focus to another view.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class FullScrollNotClearFocusScrollView extends ScrollView {
    // Reusable rect
    private final Rect tempRect = new Rect();

    /**
     * 描述：带1个参数的构造函数
     *
     * @param context
     */
    public FullScrollNotClearFocusScrollView(Context context) {
        super(context);
    }

    /**
     * 描述：带2个参数的构造函数
     *
     * @param context
     * @param attrs   AttributeSet
     */
    public FullScrollNotClearFocusScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 描述：带3个参数的构造函数
     *
     * @param context
     * @param attrs    AttributeSet
     * @param defStyle int
     */
    public FullScrollNotClearFocusScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 根据参数（View.FOCUS_UP、View.FOCUS_DOWN）来要求scrollView到指定区域
     */
    @Override
    public boolean fullScroll(int direction) {
        // Any direction other than FOCUS_DOWN targets the band 0..height. For down, a last child
        // ending at 2000 with bottom padding 20 and height 800 gives bottom 2020 and top 1220.
        boolean down = direction == View.FOCUS_DOWN;
        int height = getHeight();

        tempRect.top = 0;
        tempRect.bottom = height;

        //下移
        if (down) {
            int count = getChildCount();
            if (count > 0) {
                View view = getChildAt(count - 1);
                tempRect.bottom = view.getBottom() + getPaddingBottom();
                tempRect.top = tempRect.bottom - height;
            }
        }
        return ensureVisible(direction, tempRect.top, tempRect.bottom);
    }

    /**
     * 判断和确保当前子View的可见区域是否被ScrollView的额可见区域包含，如果没有则移动。
     *
     * @param direction
     * @param top
     * @param bottom
     * @return 是否发生了移动
     */
    private boolean ensureVisible(int direction, int top, int bottom) {
        // Example: scrollY 300 and height 800 show 300..1100. A down target ending at 2020 scrolls
        // by 920; an up target starting at 0 scrolls by -300.
        int height = getHeight();
        int screenTop = getScrollY();
        int screenBottom = screenTop + height;
        int actualScrollDelta = 0;

        // 是否上移
        boolean up = (direction == View.FOCUS_UP);

        // 判断是否超出可见区域
        if (top < screenTop || bottom > screenBottom) {
            actualScrollDelta = up ? (top - screenTop) : (bottom - screenBottom);
            scrollByDelta(actualScrollDelta);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据参数移动
     *
     * @param delta
     */
    private void scrollByDelta(int delta) {
        // A zero delta does nothing; otherwise the scroll is smooth or instant as the view is
        // configured.
        if (delta != 0) {
            if (isSmoothScrollingEnabled()) {
                smoothScrollBy(0, delta);
            } else {
                scrollBy(0, delta);
            }
        }
    }
}
