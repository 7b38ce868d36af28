/*
 * Draws a text range as a badge: a filled rounded rectangle, an optional outline, then the text
 * inset by horizontal padding. getSize reports the width the layout reserves, and draw paints
 * inside it. Both set the paint's text size first, so their measurements agree. Colors and sizes
 * default to app resources, and the negative offsetY lifts the whole badge upward.
 */
package rs.dhb.manager.view.badge

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

import com.rs.ipc.R

class RoundedBackgroundSpan(
    private val textColor: Int = getColor3(R.color.color_FF6645),
    private val strokeColor: Int = getColor3(R.color.color_FF6645),
    private val backgroundColor: Int = getColor3(R.color.color_FFE7E2),
    private val textSize: Float = getDimen(R.dimen.dimen_22_dip),
    private val cornerRadius: Float = getDimen(R.dimen.dimen_8_dip),
    private val strokeWidth: Float = getDimen(R.dimen.dimen_2_dip),
    private val paddingX: Float = getDimen(R.dimen.dimen_16_dip),
    private val paddingY : Float = getDimen(R.dimen.dimen_7_dip),
    private var offsetY : Float = -getDimen(R.dimen.dimen_4_dip)
) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.textSize = textSize
        val fontMetrics = paint.fontMetrics
        val textWidth = paint.measureText(text, start, end)

        val horizontalPadding = paddingX
        val verticalPadding = paddingY

        // 背景块上下边界取文字 ascent/descent 再加上下 padding，并整体偏移 offsetY
        val rect = RectF(
            x,
            y + fontMetrics.ascent - verticalPadding + offsetY,
            x + textWidth + horizontalPadding * 2,
            y + fontMetrics.descent + verticalPadding + offsetY
        )

        // 画背景
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        // 画描边
        if (strokeWidth != 0f) {
            paint.color = strokeColor
            paint.style = Paint.Style.STROKE
            // Antialiasing is switched on only in the outline pass; the fill keeps whatever
            // setting the incoming paint had.
            paint.isAntiAlias = true
            paint.strokeWidth = strokeWidth
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }

        // 画文字
        paint.color = textColor
        paint.style = Paint.Style.FILL
        // The baseline stays at y shifted by offsetY, so the text moves with the background; x
        // starts after the left padding.
        canvas.drawText(
            text, start, end,
            x + horizontalPadding,
            y + offsetY,
            paint
        )
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        paint.textSize = textSize
        // Width is text width plus padding on both sides, e.g. text 100 wide with paddingX 16
        // gives 132. fm is never written, so the badge does not enlarge the line height.
        return (paint.measureText(text, start, end).toInt() + 2 * paddingX).toInt()
    }
}
