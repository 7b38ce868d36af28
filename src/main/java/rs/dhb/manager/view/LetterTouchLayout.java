/*
 * A vertical strip that maps a touch point to the child TextView under it and reports that child's
 * text to a LetterTouchListener. Touch-down and each move report the letter under the finger.
 * Moves also darken the strip and turn the letters white, and lifting the finger restores the
 * normal colours. Down and move events are consumed so the strip keeps receiving the whole
 * gesture.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class LetterTouchLayout extends LinearLayout
{
    /**
     * Package-private and may be null; touches still change the highlight without it.
     */
    LetterTouchListener listener;

    public LetterTouchLayout(Context context)
    {
        super(context);
    }

    public LetterTouchLayout(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LetterTouchLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LetterTouchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Child bounds and the event's x and y both use this layout's coordinates. The coordinates are
     * truncated to int. It returns the first child whose rectangle contains the point, with the
     * right and bottom edges excluded, or null when the point lies outside every child.
     */
    private View findChildAt(float x, float y)
    {
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);

            int childLeft = child.getLeft();
            int childTop = child.getTop();
            int childRight = childLeft + child.getWidth();
            int childBottom = childTop + child.getHeight();

            Rect r = new Rect(childLeft, childTop, childRight, childBottom);
            if (r.contains((int) x, (int) y))
                return child;
        }
        return null;
    }

    /**
     * Sets the strip's background, plus the text colour of every TextView child.
     */
    private void setHighlight(int color, int textColor)
    {
        setBackgroundColor(color);
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) instanceof TextView)
                ((TextView) getChildAt(i)).setTextColor(textColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // A plain tap reports a letter but does not highlight; the highlight starts with
                // the first move.
                if (listener != null)
                {
                    View childAt = findChildAt(ev.getX(), ev.getY());
                    if (childAt instanceof TextView)
                    {
                        listener.onLetterSelected(((TextView) childAt).getText().toString());
                    }
                }
                // Returning true on down is what makes the following move and up events reach this
                // view.
                return true;

            case MotionEvent.ACTION_MOVE:

                if (listener != null)
                {
                    View childAt = findChildAt(ev.getX(), ev.getY());
                    if (childAt instanceof TextView)
                    {
                        listener.onLetterSelected(((TextView) childAt).getText().toString());
                    }
                }
                setHighlight(Color.parseColor("#757575"), Color.WHITE);

                return true;

            case MotionEvent.ACTION_UP:

                setHighlight(Color.TRANSPARENT, Color.parseColor("#757575"));
                break;
        }
        // Up and any other action fall through to LinearLayout's default handling.
        return super.onTouchEvent(ev);
    }

    public void setOnItemTouched(LetterTouchListener listener)
    {
        this.listener = listener;
    }

    public interface LetterTouchListener
    {
        void onLetterSelected(String item);
    }
}
