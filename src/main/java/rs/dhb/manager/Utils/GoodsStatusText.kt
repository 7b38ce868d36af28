/*
 * Writes a goods name into a TextView, prefixing a coloured tag chosen by a status code through
 * TextTagUtils.prependTagToTitle, or writing the bare name when the code has no tag.
 */
package rs.dhb.manager.Utils

import android.widget.TextView
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.utils.TextTagUtils

object GoodsStatusText {

    /**
     * Status "2" gets the presell background and status "3" the stop background, both with white
     * tag text; any other value, including null, shows just the name. A null TextView makes every
     * branch a no-op.
     */
    fun setStatusText(tv: TextView?, status: String?, name: String? = "") {
        when (status) {
            "2" -> tv?.let {
                // The tag colour is read from the application context on each call, so the
                // caller's context is not needed.
                TextTagUtils.prependTagToTitle(
                    tagTextView = it,
                    title = name,
                    content = "\u9884\u552e",
                    tagBgResId = R.drawable.bg_goods_status_presell,
                    tagTextColor = DhbApplication.getAppContext().resources.getColor(R.color.white),
                )
            }
            "3" -> tv?.let {
                TextTagUtils.prependTagToTitle(
                    tagTextView = it,
                    title = name,
                    content = "\u505c\u552e",
                    tagBgResId = R.drawable.bg_goods_status_stop,
                    tagTextColor = DhbApplication.getAppContext().resources.getColor(R.color.white),
                )
            }
            else -> tv?.let { it.text = name }
        } ?: tv?.let { it.text = name }
    }

    /**
     * Only the code "F" is tagged, and it reuses the stop background; every other code, including
     * null, shows the bare name.
     */
    fun setOffShelfStatus(tv: TextView?, status: String?, name: String? = "") {
        when (status) {
            "F" -> tv?.let {
                TextTagUtils.prependTagToTitle(
                    tagTextView = it,
                    title = name,
                    content = "\u4e0b\u67b6",
                    tagBgResId = R.drawable.bg_goods_status_stop,
                    tagTextColor = DhbApplication.getAppContext().resources.getColor(R.color.white),
                )
            }
            else -> tv?.let { it.text = name }
        } ?: tv?.let { it.text = name }
    }
}
