/*
 * TextView whose setTextSize takes sp units. It converts the value to pixels and updates the paint
 * only when the size changes.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class WheelTextView extends TextView
{

	public WheelTextView(Context context)
	{
		super(context);
	}

	public WheelTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	public void setTextSize(float size) {
		Context c = getContext();
		Resources r;
		
		// Without a context, system resources supply the display metrics.
		if (c == null) 
			r = Resources.getSystem();
		else 
			r = c.getResources();
		
	    // Example: with a scaled density of 2, a size of 12 becomes 24 pixels.
	    size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, r.getDisplayMetrics());
	    if (size != this.getPaint().getTextSize()) {
	    	getPaint().setTextSize(size); 
	    	// A redraw is requested only once a layout exists. No relayout is requested.
	    	if (getLayout() != null) {
	    		invalidate();
	    	}
	    }
    }
}
