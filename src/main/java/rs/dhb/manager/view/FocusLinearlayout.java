/*
 * A LinearLayout subclass that adds no behaviour of its own: each of its four constructors only
 * passes its arguments to the matching LinearLayout constructor, so it lays out children like a
 * plain LinearLayout.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class FocusLinearlayout extends LinearLayout
{
    public FocusLinearlayout(Context context)
    {
        super(context);
    }

    public FocusLinearlayout(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FocusLinearlayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public FocusLinearlayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
