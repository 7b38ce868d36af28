/*
 * Draws an image span centered vertically in its line, and sets font metrics that place the line
 * box around the image, raised by a quarter of the font height.
 */
package com.rs.dhb.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 再提高一点, 可以让图片跟字体对齐
 */
class CenteredImageSpan3 extends ImageSpan{

    public CenteredImageSpan3(Drawable drawable){
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Moves down by half the spare space, using bounds.bottom as the image height; a line from
        // 0 to 60 with a 40-pixel image draws at 10.
        canvas.translate(x, top + (bottom - top - drawable.getBounds().bottom ) / 2 );
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int halfDrHeight = (rect.bottom - rect.top) / 2;
            // With a 40-pixel image and a 20-pixel font, half is 20, so top is -25 and bottom is
            // 15, which raises the box by 5.
            int top = -(halfDrHeight + fontHeight / 4);
            int bottom = halfDrHeight - fontHeight / 4;
            fm.top = top;
            fm.ascent = top;
            fm.bottom = bottom;
            fm.descent = bottom;
        }
        return rect.right;
    }
}
