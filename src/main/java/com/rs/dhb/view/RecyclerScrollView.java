/*
 * A scroll view that takes over a touch sequence once a vertical move passes the system touch
 * slop. It also swallows IllegalArgumentException from the base handlers and reports the touch as
 * not handled.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zenvidex.dhbplugin.view.ObservableScrollView;

public class RecyclerScrollView extends ObservableScrollView
{
    private int lastTouchY;
    private int touchSlop;

    public RecyclerScrollView(Context context)
    {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        try
        {
            int action = ev.getAction();
            // The base decision runs first so it still sees every event. Down records the raw Y
            // position, and a move more than touchSlop pixels from it forces interception.
            boolean rv = super.onInterceptTouchEvent(ev);
            switch (action)
            {
                case MotionEvent.ACTION_DOWN:
                    ev.getRawX();
                    lastTouchY = (int)ev.getRawY();

                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveY = (int)ev.getRawY();
                    if (Math.abs(moveY - lastTouchY) > touchSlop)
                    {
                        rv = true;
                    }
                    break;
            }
            return rv;
        }
        catch (IllegalArgumentException ex)
        {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        try
        {
            return super.onTouchEvent(ev);
        }
        catch (IllegalArgumentException ex)
        {
            ex.printStackTrace();
        }
        return false;
    }

    public RecyclerScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
