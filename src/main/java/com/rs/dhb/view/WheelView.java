/*
 * Vertical wheel picker built on TosGallery. After the children are drawn, it paints a selection
 * band over the centre slot and fading shadows at the top and bottom. It plays a click sound on
 * each selection change.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;

import com.rs.ipc.R;

/**
 * 滚轮控件的实现
 *
 */
public class WheelView extends TosGallery {
	
	/**
	 * Opaque grey at the outer edge, fading to fully transparent toward the centre.
	 */
	private static final int[] GRADIENT_COLORS = { 0xFF757575, 0x00AAAAAA, 0x00AAAAAA };
	
	
	private Drawable selectionDrawable = null;
	private Rect selectionRect = new Rect();

	private GradientDrawable topShadow = null;
	private GradientDrawable bottomShadow = null;
	
	public WheelView(Context context) {
		super(context);
		initView(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The selection band and shadows are drawn after the children, so they sit on top of the
		// items.
		drawSelection(canvas);
		drawShadows(canvas);
	}
	
	private void drawShadows(Canvas canvas) {
		// Each shadow is twice the selection band's height. Example: a 50px band gives 100px
		// shadows at the top and bottom edges.
		int height = (int) (selectionRect.height() * 2.0);
		topShadow.setBounds(0, 0, getWidth(), height); 
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, getHeight() - height, 
				getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}
		
	private void drawSelection(Canvas canvas) {
		if(selectionDrawable!=null) {
			selectionDrawable.setBounds(selectionRect);
			selectionDrawable.draw(canvas);
		}
	}
	
	@Override
	protected void onSelectionChanged() {
		super.onSelectionChanged();
		playSoundEffect(SoundEffectConstants.CLICK);
		
	}	
	
	/**
	 * Every constructor calls this method, so the shadows are set before any drawing. The selected
	 * item stays in the centre slot, and unselected items stay fully opaque.
	 */
	private void initView(Context context) 
	{
		setVerticalScrollBarEnabled(false);
        setSlotInCenter(true);
		// The override below accepts VERTICAL and rejects HORIZONTAL.
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setUnselectedAlpha(1.0f);
		setWillNotDraw(false);

		selectionDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, GRADIENT_COLORS);

		setBackgroundResource(R.drawable.wheel_bg);
        setSoundEffectsEnabled(true);  
        
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t,  r,  b);
		int centerOfGallery = getCenterOfGallery();
		View child = getChildAt(0);
		// The band height comes from the first child's measured height, or 50 when there are no
		// children. The band is centred on the gallery's centre and spans the width inside the
		// padding.
		int childHeight = child != null ? child.getMeasuredHeight() : 50;
		selectionRect.set(getPaddingLeft(), centerOfGallery - childHeight / 2, 
				getWidth() - getPaddingRight(), centerOfGallery
				- childHeight / 2 + childHeight);
	}	
	
	@Override
	public void setOrientation(int orientation) {
		if(HORIZONTAL == orientation)
		{
			throw new IllegalArgumentException(
			"The orientation must be VERTICAL");
		}
		super.setOrientation(orientation);
	}
	
}
