/*
 * Builds a styled price string from resource ids, resolved through the application context rather
 * than an activity.
 */
package rs.dhb.manager.Utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.utils.CommonUtil
import com.zenvidex.dhbplugin.text.StringUtils

object PriceFormatter {

    /** Price rounded to the system price accuracy, shown in the given size and colour. */
    @JvmStatic
    fun format(price: String?, sizeId: Int, colorId: Int): SpannableString {
        // Null yields an empty span. Text that is not numeric is styled as it stands, without
        // rounding.
        if (price == null) return SpannableString("")
        val text = if (StringUtils.isNumeric(price)) CommonUtil.roundBySystemNoZeroEnd(price, 1) else price
        val context = DhbApplication.getAppContext()
        val span = SpannableString(text)
        // Both spans cover the whole text, and EXCLUSIVE_INCLUSIVE stretches them over text later
        // appended at the end. sizeId is a dimension resource converted to pixels.
        span.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(sizeId)), 0, text.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorId)), 0, text.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return span
    }
}
