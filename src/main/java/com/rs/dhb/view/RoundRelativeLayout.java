/*
 * Clips a RelativeLayout's own drawing and its children to a rounded rectangle whose corner radius
 * comes from a layout attribute. The path is built lazily from the current width and height and
 * cached behind pathValid. onMeasure clears that flag when the measured size changes, so the next
 * draw rebuilds the path.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.rs.ipc.R;

public class RoundRelativeLayout extends RelativeLayout {
    private Path roundRectPath = new Path();
    private boolean pathValid = false;

    private float cornerRadius = 0;

    private Path getRoundRectPath() {
        if (pathValid) {
            return roundRectPath;
        }
        // For a 200 by 100 view with radius 16, the path covers 0,0 to 200,100 with 16-pixel
        // corners; a radius of 0 gives a plain rectangle.
        roundRectPath.reset();
        int width = getWidth();
        int height = getHeight();

        RectF rect = new RectF(0, 0, width, height);
        roundRectPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        pathValid = true;
        return roundRectPath;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Clipping in dispatchDraw limits the children, and clipping in draw limits the layout's
        // own background.
        canvas.clipPath(getRoundRectPath());
        super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.clipPath(getRoundRectPath());
        super.draw(canvas);
    }

    public RoundRelativeLayout(Context context) {
        super(context);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout);
        // Reads the first attribute of the RoundRelativeLayout styleable, defaulting to 0; recycle
        // then releases the TypedArray.
        cornerRadius = a.getDimension(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The old size is read before super.onMeasure so that a change can be detected afterwards.
        int originalW = getMeasuredWidth();
        int originalH = getMeasuredHeight();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int newMeasuredW = getMeasuredWidth();
        int newMeasuredH = getMeasuredHeight();

        boolean layoutRequested = newMeasuredW != originalW
                || newMeasuredH != originalH;

        if (layoutRequested) {
            pathValid = false;
        }
    }
}
