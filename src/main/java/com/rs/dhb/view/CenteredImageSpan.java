/*
 * An ImageSpan that lines its picture up with the middle of the surrounding text. getSize rewrites
 * the font metrics so the line is as tall as the drawable and returns the drawable's width. draw
 * then moves the canvas so the drawable sits halfway between the line's top and bottom. Both
 * methods swallow exceptions, and getSize then reports a width of 20.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中显示的图片
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public CenteredImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
		    int bottom, Paint paint) {
    	try {
            Drawable b = getDrawable();
            // save/restore keeps the translation from affecting anything drawn after this span.
            canvas.save();
            int transY = 0;
            // Example: top 0, bottom 60 and drawable bounds bottom 40 give (60-40)/2+0 = 10, so
            // the image starts 10px below the line top.
            transY = ((bottom - top) - b.getBounds().bottom)/2+top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
        }
    }

    /* (non-Javadoc)
     * @see android.text.style.ReplacementSpan#getSize(android.graphics.Paint, java.lang.CharSequence, int, int, android.graphics.Paint.FontMetricsInt)
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    	try {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                 
                // Example: a drawable 40 tall and a font 20 tall give top = 20-5 = 15 and bottom =
                // 20+5 = 25. Ascent -25 and descent 15 then span 40, the drawable's height.
                int top = drHeight/2 - (fontHeight)/4;
                int bottom = drHeight/2 + (fontHeight)/4;

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            // The span is as wide as the right edge of the drawable bounds.
            return rect.right;
        } catch (Exception e) {
        }
        return 20;
    }
	
}
