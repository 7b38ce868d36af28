/*
 * An ObservableScrollView that, at its top or bottom edge, declines to intercept a vertical drag
 * heading past that edge once it exceeds the touch slop. The touch then stays with the child views
 * instead of scrolling this view. The ACTION_DOWN position is stored and compared on each
 * ACTION_MOVE.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zenvidex.dhbplugin.view.ObservableScrollView;

public class HomeScrollView extends ObservableScrollView {

	public HomeScrollView(Context context) {
		super(context);
	}

	public HomeScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 判定为滑动的最小距离
	 */
	private int touchSlop;
	/**
	 * 最后一次触摸的坐标
	 */
	private float lastTouchY, lastTouchX;

	{
		// Runs after the super constructor, so getContext is usable whichever constructor is used.
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:

			// 判断触摸到底部/顶部与否
			boolean isAtBottom = this.getScrollY()
					+ this.getHeight()
					- this.getPaddingTop() - this.getPaddingBottom() == this
					.getChildAt(0).getHeight();
			boolean isAtTop = this.getScrollY() == 0;

			// 触摸点相对屏幕的坐标
			float mCurrentTouchY = ev.getRawY();
			float mCurrentTouchX = ev.getRawX();
			// 触摸到底部且触摸点上移、触摸到顶部且接着向下滑动
			boolean toNeedIntercept = (isAtBottom && mCurrentTouchY < lastTouchY)
					|| (isAtTop && mCurrentTouchY > lastTouchY);

			// 不拦截的情况:触摸到最顶部或最底部，并且y方向移动超过touchSlop
			if ((toNeedIntercept) && Math.abs(mCurrentTouchY - lastTouchY)>touchSlop) {
				// Returning false leaves this move with the children instead of taking over the
				// gesture.
				return false;
			}
			break;

		case MotionEvent.ACTION_DOWN:
			lastTouchY = ev.getRawY();
			lastTouchX = ev.getRawX();
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	

}
