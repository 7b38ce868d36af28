/*
 * Shows one row of workbench icons, capped at as many as fit across the RecyclerView's width. Once
 * the adapter is attached, it measures the list after layout, sets that cap and redraws. When
 * there are more items than the cap, the last visible cell shows a "more" image instead of its own
 * icon.
 */
package rs.dhb.manager.home.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.WorkbenchGroupItem

/**
 *
 * 展示常用工作台模块页面的 adapter
 */
class MWorkbenchFunShowAdapter(
    data: List<WorkbenchGroupItem.WorkbenchItem>?,
    private var edit: Boolean = false
) :
    BaseItemDraggableAdapter<WorkbenchGroupItem.WorkbenchItem, BaseViewHolder>(
        R.layout.item_workbench_item_icon,
        data
    ) {
    /**
     * Starts at Int.MAX_VALUE so that getItemCount shows every item until the first measurement
     * runs.
     */
    private var maxIconsPerRow = Int.MAX_VALUE

    private fun getItemWidth(context: Context): Int {
        return context.resources.getDimensionPixelSize(
            R.dimen.dimen_40_dip
        )
    }

    private fun updateMaxIconsPerRow(recyclerView: RecyclerView) {
        val totalWidth = recyclerView.width
        val iconWidth = getItemWidth(recyclerView.context)
        // Uses integer division, so for example a width of 330 px with 40 px icons gives a cap of
        // 8. A width of 0 gives a cap of 0, which shows no items.
        maxIconsPerRow = totalWidth / iconWidth
        notifyDataSetChanged() // 通知适配器数据变化
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Posting defers the measurement until after layout, because the width may still be 0 when
        // the adapter is first attached.
        recyclerView.post {
            updateMaxIconsPerRow(recyclerView)
        }
    }

    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        // With 12 items and a cap of 8, only the first 8 are bound.
        return if (itemCount > maxIconsPerRow) {
            maxIconsPerRow
        } else itemCount
    }


    override fun convert(helper: BaseViewHolder, item: WorkbenchGroupItem.WorkbenchItem) {
        helper.getView<SimpleDraweeView>(R.id.ivFunctionImg).setImageURI(item.icon)
        // Only the last visible slot is replaced, and only when there are more items than the cap.
        // With a cap of 8 and 12 items, position 7 shows the "more" image.
        if (helper.adapterPosition == maxIconsPerRow - 1 && data.size > maxIconsPerRow) {
            helper.getView<SimpleDraweeView>(R.id.ivFunctionImg)
                .setImageResource(R.drawable.ic_more_point)
        } else {
            helper.getView<SimpleDraweeView>(R.id.ivFunctionImg).setImageURI(item.icon)
        }

    }

    /**
     * Only stores the flag; the binding code here never reads it.
     */
    var isEdit: Boolean
        get() {
            return edit
        }
        set(value) {
            edit = value
        }

}
