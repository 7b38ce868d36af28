/*
 * A button-like group that shows an icon with a count badge; the badge text and its background
 * image change with the number, and the group takes every touch itself. Only the two-argument
 * constructor inflates the badge layout and looks up the views that setNum and getNumber use.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.number.NumberUtils;

public class BadgeButton extends LinearLayout{
	
	RelativeLayout container;
	ImageView imageView;
    ImageView imageView2;
	TextView numberView;
	public BadgeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
	            Context.LAYOUT_INFLATER_SERVICE);
	    inflater.inflate(R.layout.icon_badge, this);

        ImageButton btn = (ImageButton) findViewById(R.id.icon_badge_btn);
        numberView = (TextView) findViewById(R.id.icon_badge_num);
        imageView  = (ImageView) findViewById(R.id.icon_badge_img);
        imageView2  = (ImageView) findViewById(R.id.icon_badge_img2);
        container  = (RelativeLayout) findViewById(R.id.icon_badge_l);
	}
	public BadgeButton(Context context) {
		super(context);
		
	}

	 @Override
	    public boolean onInterceptTouchEvent(MotionEvent ev)
	    {
	        // Returning true keeps touches from reaching the inner ImageButton, so clicks are
	        // handled by this group.
	        return true;
	    }

	public int getNumber(){
		// Reverses setNum: the capped text reads back as 99 and empty text reads back as 0.
		String text = numberView.getText().toString();
		if(text.contains("+")){
			return 99;
		}
		else if(text.equals("")){
			return 0;
		}
		else{
			return Integer.parseInt(numberView.getText().toString());
		}
	}
    public void setNum(double d){
    	String text = "";
    	// Above 99 the text is capped and the second background image is shown; from just above 9
    	// up to 99 the same image holds the digits; above 0 the first image is used; zero or less
    	// hides the whole badge.
    	if (d > 99){
    		text = "99+";
            imageView2.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            container.setVisibility(View.VISIBLE);

    	}else if (d > 9){
    		text = NumberUtils.formatFixed(d, 0);
            imageView2.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
    		container.setVisibility(View.VISIBLE);

    	}else if(d > 0){
    		text = NumberUtils.formatFixed(d, 0);
            imageView2.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);

    	}else {
    		text = "";
    		container.setVisibility(View.GONE);

    	}
		numberView.setText(text);
	}	
}
