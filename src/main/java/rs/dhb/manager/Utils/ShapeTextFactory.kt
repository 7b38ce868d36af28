/*
 * Builds styled text for the UI. createShapeText returns a single-line, centred ShapeTextView with
 * padding, a start margin, a text size and a rounded, bordered background. Its fill, border and
 * text colours come from colorsFor according to whether the item is selected. buildStyledText
 * returns a SpannableString whose whole length carries an absolute size span and, optionally, a
 * colour span. Dimensions come from the caller's context in createShapeText, while colours are
 * always resolved from the application instance.
 */
package rs.dhb.manager.Utils

import android.app.Application
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import com.hjq.shape.view.ShapeTextView
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import kotlin.math.roundToInt

object ShapeTextFactory {

    fun createShapeText(
        mContext: Context,
        operation: String,
        issel: Boolean = false,
        dimensionResId: Int = R.dimen.dimen_12_dip
    ): ShapeTextView {
        val resources = mContext.resources
        // The Triple is ordered as fill, border, then text colour, matching what colorsFor
        // returns.
        val (solidColor, strokeColor, textColor) = colorsFor(issel)

        // getDimension returns pixels as a float, and rounding avoids the downward bias of
        // truncation.
        val padVertical = resources.getDimension(R.dimen.dimen_10_dip).roundToInt()
        val padHorizontal = resources.getDimension(R.dimen.dimen_16_dip).roundToInt()

        val text = ShapeTextView(mContext)
        text.isSingleLine = true
        text.text = operation
        text.gravity = Gravity.CENTER
        text.setPadding(padHorizontal, padVertical, padHorizontal, padVertical)
        // These are LinearLayout params, so the start margin takes effect only when the view is
        // added to a LinearLayout.
        text.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = resources.getDimensionPixelSize(R.dimen.dimen_30_dip)
        }
        // COMPLEX_UNIT_PX is needed because getDimension has already scaled to pixels, and any
        // other unit would scale a second time.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_30_dip))

        text.shapeDrawableBuilder.run {
            setSolidColor(solidColor)
            setStrokeColor(strokeColor)
            // The stroke width is truncated, so 2.75 px becomes 2 px.
            setStrokeSize(resources.getDimension(R.dimen.dimen_1_dip).toInt())
            setRadius(resources.getDimension(dimensionResId))
            // The background is applied only by intoBackground, and the setters above have no
            // visible effect without it.
            intoBackground()
        }

        text.textColorBuilder.run {
            setTextColor(textColor)
            intoTextColor()
        }

        return text
    }

    /**
     * When selected, the fill is color_3487ED, the border is transparent and the text is white.
     * Otherwise the fill is white, the border is color_FFEBEBEB and the text takes color_3487ED.
     */
    private fun colorsFor(issel: Boolean): Triple<Int, Int, Int> {
        val appContext: Application = DhbApplication.instance
        var selectedSolid = appContext.resources.getColor(R.color.color_3487ED)
        var selectedStroke = appContext.resources.getColor(R.color.transparent)
        var selectedText = appContext.resources.getColor(R.color.white)
        if (!issel) {
            selectedSolid = appContext.resources.getColor(R.color.white)
            selectedStroke = appContext.resources.getColor(R.color.color_FFEBEBEB)
            selectedText = appContext.resources.getColor(R.color.color_3487ED)
        }
        return Triple(selectedSolid, selectedStroke, selectedText)
    }

    /**
     * Builds a styled [SpannableString] from the given text, applying:
     * - AbsoluteSizeSpan at [textSizeResId] dimension
     * - ForegroundColorSpan at [textColorResId] color, unless it is 0
     *
     * @param text The base text to style.
     * @param textSizeResId Dimension resource id for text size.
     * @param textColorResId Color resource id for text color (default: R.color.color_333333).
     */
    fun buildStyledText(
        text: String?,
        textSizeResId: Int,
        textColorResId: Int = R.color.color_333333
    ): SpannableString {
        // Null and empty input both give an empty spannable with no spans.
        if (text.isNullOrEmpty()) return SpannableString("")
        val spannable = SpannableString(text)
        val context: Context = DhbApplication.instance
        val res = context.resources

        // AbsoluteSizeSpan with an int argument reads it as pixels, and the float dimension is
        // truncated here.
        val sizePx = res.getDimension(textSizeResId).toInt()
        spannable.setSpan(
            AbsoluteSizeSpan(sizePx),
            0, spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A colour id of 0 adds no colour span, so the text keeps the TextView's own colour.
        if (textColorResId != 0) {
            val color = res.getColor(textColorResId)
            spannable.setSpan(
                ForegroundColorSpan(color),
                0, spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }
}
