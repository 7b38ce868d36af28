/*
 * Draws an image inside text so that it sits centred in the line box instead of on the baseline.
 * getSize shapes the line's font metrics around the drawable's height and returns its width. draw
 * then moves the canvas down to the middle of the line before painting. Every constructor simply
 * forwards to the matching ImageSpan constructor.
 */
package com.rs.dhb.h.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 用来构造一个可以居中文本的图片
 */

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(@NonNull Bitmap bitmap) {
        super(bitmap);
    }

    public CenteredImageSpan(@NonNull Bitmap bitmap, int verticalAlignment) {
        super(bitmap, verticalAlignment);
    }

    public CenteredImageSpan(@NonNull Context context, @NonNull Bitmap bitmap) {
        super(context, bitmap);
    }

    public CenteredImageSpan(@NonNull Context context, @NonNull Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    public CenteredImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    public CenteredImageSpan(@NonNull Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public CenteredImageSpan(@NonNull Drawable drawable, @NonNull String source) {
        super(drawable, source);
    }

    public CenteredImageSpan(@NonNull Drawable drawable, @NonNull String source, int verticalAlignment) {
        super(drawable, source, verticalAlignment);
    }

    public CenteredImageSpan(@NonNull Context context, @NonNull Uri uri) {
        super(context, uri);
    }

    public CenteredImageSpan(@NonNull Context context, @NonNull Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public CenteredImageSpan(@NonNull Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(@NonNull Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // y, the baseline, is not used: the offset is top plus half the space left after the
        // drawable's bounds bottom, so top 0, bottom 40 and a bounds bottom of 20 give transY 10.
        Drawable b = getDrawable();
        // save and restore bracket the translate, so text and spans drawn afterwards use the
        // untranslated canvas.
        canvas.save();
        int transY = 0;
        transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // With a null fm only the width is computed and no metrics are changed.
        if (fm != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
            int drHeight = rect.bottom - rect.top;
            // Puts the drawable's middle a quarter of the font height above the baseline: font
            // height 40 and drawable height 30 give centerY 10 and half 15, so descent and bottom
            // become 5 while ascent and top become -25, a 30-pixel span.
            int centerY = fontHeight / 4;
            int halfDrHeight = (drHeight / 2);
            fm.descent = halfDrHeight - centerY;
            fm.bottom=halfDrHeight - centerY;
            fm.ascent = -(halfDrHeight + centerY);
            fm.top = fm.ascent;
        }
        // The bounds' right edge serves as the width, which equals the drawable's width when its
        // left bound is 0.
        return rect.right;
    }
}
