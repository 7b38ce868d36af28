/*
 * Every setText passes through this override. Plain text holding a dot is rewrapped with a smaller
 * span, while null, dotless or already styled text is set unchanged.
 */
package rs.dhb.manager.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A price label: the digits after the decimal point are drawn smaller; the text itself is kept as given. */
class MCartPriceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        val dot = text?.indexOf('.') ?: -1
        if (text == null || dot < 0 || text is Spanned) {
            super.setText(text, type)
            return
        }
        // Example: "12.50/箱" shrinks ".50". If the first space or slash does not come after the
        // dot, as in "¥12.50", the span runs to the end.
        val end = text.indexOfFirst { it == ' ' || it == '/' }.let { if (it > dot) it else text.length }
        val styled = SpannableString(text)
        // The span covers the dot itself too, drawn at three quarters of the text size.
        styled.setSpan(RelativeSizeSpan(0.75f), dot, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        super.setText(styled, BufferType.SPANNABLE)
    }
}
