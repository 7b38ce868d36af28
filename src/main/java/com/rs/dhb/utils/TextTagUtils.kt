/*
 * Draws a short tag as a chip inside a TextView. An off-screen TextView with the tag's background,
 * size and colour is placed in a LinearLayout, measured, laid out and copied from its drawing
 * cache into a Bitmap. That bitmap becomes a CenteredImageSpan over the tag's characters.
 * prependTagToTitle puts the chip after the title and appendTagToText puts it before the
 * description. Both replace the TextView's whole text, and TextTagUtils forwards to the first with
 * default size and margin.
 */
package com.rs.dhb.utils

import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * The margin sits on the chip's left, separating it from the title; any negative value selects
 * 6dp.
 */
fun TextView.prependTagToTitle(title: String = "", tag: String, @DrawableRes tagBackground: Int, @ColorInt textColor: Int, tagTextSize: Float = 12f, leftMargin: Int = -1) {
    val leftMarginTemp = DisplayUtil.dp2px(context, 6)
    //left margin correction
    val margin = if (leftMargin < 0) leftMarginTemp else leftMargin

    val activity = context
    // The tag characters stay in the string so the span has a range to cover, and copying the text
    // yields title plus tag.
    val combineTitle = title + tag
    val root = LinearLayout(activity)

    val tagView = TextView(context)
    tagView.text = tag
    tagView.background = resources.getDrawable(tagBackground)
    tagView.textSize = tagTextSize
    tagView.setTextColor(textColor)
    tagView.includeFontPadding = false
    tagView.gravity = Gravity.CENTER_VERTICAL

    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.leftMargin = margin
    root.addView(tagView, params)
    root.isDrawingCacheEnabled = true
    // UNSPECIFIED lets the chip take its natural size; the view must be measured and laid out at a
    // nonzero size before a drawing cache can be built.
    root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    // The width includes the margin, so a 40px chip with an 18px margin gives a 58px bitmap whose
    // left 18px are blank.
    root.layout(0, 0, tagView.measuredWidth + margin, tagView.measuredHeight)
    // The bitmap is taken before destroyDrawingCache releases the cache.
    val bitmap = Bitmap.createBitmap(root.drawingCache)
    root.destroyDrawingCache()
    val span = CenteredImageSpan(activity, bitmap)
    val ssb = SpannableStringBuilder(combineTitle)
    // The span covers exactly the tag characters from title.length to the end.
    ssb.setSpan(span, title.length, combineTitle.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    text = ssb
}

/**
 * Mirror of prependTagToTitle: the chip comes first, and its margin sits on its right, separating
 * it from the description.
 */
fun TextView.appendTagToText(description: String? = "", tag: String, @DrawableRes tagBackground: Int, @ColorInt textColor: Int, tagTextSize: Float = 12f, rightMargin: Int = -1) {
    val rightMarginTemp = DisplayUtil.dp2px(context, 6)
    //right margin correction
    val margin = if (rightMargin < 0) rightMarginTemp else rightMargin
    val activity = context
    val combineTitle = tag + description
    val root = LinearLayout(activity)

    val tagView = TextView(context)
    tagView.text = tag
    tagView.background = resources.getDrawable(tagBackground)
    tagView.textSize = tagTextSize
    tagView.setTextColor(textColor)
    tagView.includeFontPadding = false
    tagView.gravity = Gravity.CENTER_VERTICAL

    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.rightMargin = margin
    root.addView(tagView, params)
    root.isDrawingCacheEnabled = true
    root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    // The blank margin strip lies to the right of the chip inside the bitmap.
    root.layout(0, 0, tagView.measuredWidth + margin, tagView.measuredHeight)
    val bitmap = Bitmap.createBitmap(root.drawingCache)
    root.destroyDrawingCache()
    val span = CenteredImageSpan(activity, bitmap)
    val ssb = SpannableStringBuilder(combineTitle)
    // The span covers the leading tag characters, 0 to tag.length.
    ssb.setSpan(span, 0, tag.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    text = ssb
}

object TextTagUtils {

    /**
     * Only required arguments are passed, so the tag uses size 12f and the 6dp margin; a null
     * title becomes "".
     */
    fun prependTagToTitle(tagTextView: TextView, title: String?, content: String, @DrawableRes tagBgResId: Int, @ColorInt tagTextColor: Int) {
        tagTextView.prependTagToTitle(title ?: "", content, tagBgResId, tagTextColor)
    }

    /** Text followed by the tag chip; no tag shows the plain text. A size of 0 keeps the default. */
    fun setTextWithTag(tv: TextView, text: String?, tag: String?, @DrawableRes bgRes: Int, @ColorInt color: Int, size: Float, margin: Int) {
        if (tag.isNullOrEmpty()) {
            tv.text = text
            return
        }
        // Negative sizes also fall back to 12f, and a negative margin is passed through and so
        // selects the 6dp default.
        tv.prependTagToTitle(text ?: "", tag, bgRes, color, if (size > 0f) size else 12f, margin)
    }
}
