/*
 * Small text helpers: a fallback that turns a null string into a default, and a builder for a
 * SpannableString whose whole length gets one pixel size and one colour, both read from resources.
 */
package rs.dhb.manager.Utils.text

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.rs.dhb.base.app.DhbApplication

/** The text, or [default] when it is null. */
fun String?.orDefault(default: String = ""): String = this ?: default

/** [text] in the size and colour of the given resources. */
fun createSpan(text: String, @DimenRes sizeRes: Int, @ColorRes colorRes: Int): SpannableString {
    // Resources come from the application instance, so callers need no Context of their own.
    val res = DhbApplication.instance.resources
    return SpannableString(text).apply {
        // getDimensionPixelSize turns the dimen into whole pixels, and EXCLUSIVE_EXCLUSIVE keeps
        // the spans from spreading over text inserted at either end.
        setSpan(AbsoluteSizeSpan(res.getDimensionPixelSize(sizeRes)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(ForegroundColorSpan(res.getColor(colorRes)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
