/*
 * Binds rows of a draggable list of workbench functions. In edit mode a row shows an add icon, but
 * only when the callback says the item is not already among the common entries. Outside edit mode
 * the row shows the count badge instead. Because isEdit is mutable, a change shows only on rows
 * bound afterwards.
 */
package rs.dhb.manager.home.adapter

import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.hjq.shape.view.ShapeTextView
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.WorkbenchGroupItem.WorkbenchItem

class MWorkbenchFunAddAdapter(
    list: List<WorkbenchItem>?,
    var isEdit: Boolean = false,
    val isAddedInCommonlyUsed: ((item: WorkbenchItem) -> Boolean)
) : BaseItemDraggableAdapter<WorkbenchItem, BaseViewHolder>(R.layout.item_workbench_setting, list) {

    private fun getBadgeText(badge: Int?): CharSequence? {
        if (badge == null) return null
        return when {
            badge > 999 -> "999+"
            else -> badge.toString()
        }
    }

    override fun convert(helper: BaseViewHolder?, item: WorkbenchItem) {
        helper!!.getView<SimpleDraweeView>(R.id.ivFunctionImg).setImageURI(item.icon)
        helper.setText(R.id.tvFunctionName, item.name)

        helper.getView<ImageView>(R.id.ivAction).let {
            it.setImageResource(R.drawable.buy)
            // The add icon stays hidden outside edit mode, whatever the callback returns.
            it.isVisible = isEdit && !isAddedInCommonlyUsed(item)
        }
        helper.getView<ShapeTextView>(R.id.tvBadge).let {
            // A null badge counts as 0. Unlike the home adapter, any non-zero count is shown, so
            // -3 displays "-3".
            it.isVisible = !isEdit && (item.badge ?: 0) != 0
            it.text = getBadgeText(item.badge)
        }
    }
}
