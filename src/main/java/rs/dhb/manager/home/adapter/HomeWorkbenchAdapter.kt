/*
 * Binds workbench entries into grid cells, each showing a name, an icon and a count badge. An
 * entry with a null key is drawn with the fixed label and a local icon instead of its own fields.
 * That matches the key-less trailing entry the presenter appends to its list. Badge visibility and
 * text both come from the entry's badge value.
 */
package rs.dhb.manager.home.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.hjq.shape.view.ShapeTextView
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.tools.okhttp.response.WorkbenchGroupItem.WorkbenchItem

class HomeWorkbenchAdapter(data: List<WorkbenchItem>) :
    BaseQuickAdapter<WorkbenchItem, BaseViewHolder>(R.layout.item_home_workbench, data) {

    private var suffix = StringBuilder("?x-oss-process=image/resize,m_pad")
    private var home_button_size = DhbApplication.getAppContext().resources.getDimension(R.dimen.home_button_size).toInt()
    private var suffixString: String? = suffix.append(",w_${home_button_size}").append(",h_${home_button_size}").toString()

    /**
     * A null badge gives null text, and counts above 999 are capped. For example, 1500 becomes
     * "999+" and 42 becomes "42".
     */
    private fun getBadgeText(badge: Int?): CharSequence? {
        if (badge == null) return null
        return when {
            badge > 999 -> "999+"
            else -> badge.toString()
        }
    }

    override fun convert(helper: BaseViewHolder, item: WorkbenchItem?) {
        if (item == null) return
        val imageView = helper.getView<SimpleDraweeView>(R.id.image_view)
        if (item.key == null) {
            helper.setText(R.id.tv_name, "更多")
            imageView.setActualImageResource(R.drawable.icon_workbench_more)
        } else {
            helper.setText(R.id.tv_name, item.name)
            // Removes any color filter left on a recycled view before the entry's icon is shown.
            imageView.clearColorFilter()
            // A null or empty icon leaves the image view as it is.
            if (!item.icon.isNullOrEmpty()) {
                imageView.setImageURI(item.icon)
            }
        }
        val textView = helper.getView<ShapeTextView>(R.id.tvBadge)
        // The badge is shown only for positive counts; null, zero and negative counts hide it.
        textView.visibility =
            if (item.badge == null || item.badge!! <= 0) View.GONE else View.VISIBLE
        textView.text = getBadgeText(item.badge)
    }
}
