/*
 * Binds each commonly used workbench entry for the edit screen. The icon URL and name fill the
 * row, the action image is set to a delete mark and shown, and the badge is hidden. Drag
 * reordering comes from BaseItemDraggableAdapter, which receives the list.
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

/** The commonly used entries while editing: each shows a remove mark and can be dragged to reorder. */
class MWorkbenchFunDelAdapter(
    list: List<WorkbenchItem>?
) : BaseItemDraggableAdapter<WorkbenchItem, BaseViewHolder>(R.layout.item_workbench_setting, list) {

    override fun convert(helper: BaseViewHolder?, item: WorkbenchItem) {
        helper!!.getView<SimpleDraweeView>(R.id.ivFunctionImg).setImageURI(item.icon)
        helper.setText(R.id.tvFunctionName, item.name)
        helper.getView<ImageView>(R.id.ivAction).let {
            it.setImageResource(R.drawable.img_delete)
            // Visibility is set on every bind because a recycled row keeps whatever visibility it
            // had for its previous item.
            it.isVisible = true
        }
        helper.getView<ShapeTextView>(R.id.tvBadge).isVisible = false
    }
}
