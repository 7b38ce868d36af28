/*
 * ImageSpan that centres its drawable vertically on the text line instead of using ImageSpan's own
 * alignment; both constructors pass straight through.
 */
package com.rs.dhb.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan : ImageSpan {
    constructor(drawable: Drawable) : super(drawable)
    constructor(context: Context, bitmap: Bitmap) : super(context, bitmap)

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = drawable
        // y is the baseline and ascent is negative; with y=40, ascent=-30, descent=10 the line
        // centre is 30, and a drawable 20 high gets transY=20, spanning 20 to 40.
        val fm = paint.fontMetricsInt
        // center the image on the text line
        val transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.bounds.bottom / 2
        // save and restore keep the translation from shifting whatever is drawn on the shared
        // canvas afterwards.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
