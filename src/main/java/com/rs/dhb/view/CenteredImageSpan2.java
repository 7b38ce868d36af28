/*
 * Draws its drawable vertically centred on the line's text, using the baseline and font ascent and
 * descent, instead of sitting on the baseline.
 */
package com.rs.dhb.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan2 extends ImageSpan {

    public CenteredImageSpan2(Bitmap b) {
        super(b);
    }

    public CenteredImageSpan2(Drawable d) {
        super(d);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // E.g. baseline 40, ascent -30, descent 8: text centre (80 - 22) / 2 = 29; a drawable
        // whose bounds bottom is 20 gets transY 19 and covers 19 to 39.
        int transY = (y + y + (fm.descent + fm.ascent)) / 2 - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
