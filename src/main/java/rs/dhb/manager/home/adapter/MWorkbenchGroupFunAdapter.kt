/*
 * Lists workbench groups, where each row shows the group name and a nested four-column grid of its
 * items handled by MWorkbenchFunAddAdapter. On every bind, the nested adapter gets the current
 * edit flag, the group's items and a click listener. The listener forwards the group, the tapped
 * item and its position to onSubItemClick.
 */
package rs.dhb.manager.home.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.WorkbenchGroupItem

/**
 *
 * 展示工作台功能模块页面的 adapter
 */
class MWorkbenchGroupFunAdapter(
    data: MutableList<WorkbenchGroupItem>,
    private var edit: Boolean = false,
    val isAddedInCommonlyUsed :(WorkbenchGroupItem.WorkbenchItem)->Boolean,
    private val onSubItemClick:(MWorkbenchFunAddAdapter,WorkbenchGroupItem,WorkbenchGroupItem.WorkbenchItem, Int) -> Unit
) : BaseQuickAdapter<WorkbenchGroupItem,
        BaseViewHolder>(
    R.layout.item_workbench_group_setting, data
) {
    override fun convert(helper: BaseViewHolder, item: WorkbenchGroupItem?) {
        helper.setText(R.id.tvGroupName, item?.name)
        val recyclerView = helper.getView<RecyclerView>(R.id.rvGroupChildren)
        // The nested adapter is created once per row view. Recycled rows reuse it and only receive
        // new data below.
        if (recyclerView.adapter == null) {
            // Requires a non-null group, because item!! throws otherwise. Edit starts as false
            // here and is replaced by the real flag just after.
            val adapter = MWorkbenchFunAddAdapter(item!!.items, false, isAddedInCommonlyUsed)
            recyclerView.layoutManager = GridLayoutManager(helper.itemView.context, 4)
            recyclerView.adapter = adapter
        }
        (recyclerView.adapter as MWorkbenchFunAddAdapter).isEdit = edit
        (recyclerView.adapter as MWorkbenchFunAddAdapter).setNewData(item!!.items)
        (recyclerView.adapter as MWorkbenchFunAddAdapter).setOnItemClickListener { adapter, view, position ->
            onSubItemClick(adapter as MWorkbenchFunAddAdapter,item,item.items?.get(position)!!, position)
        }
    }

    /**
     * Setting this does not rebind the rows. It only affects rows bound later, so callers must
     * notify the adapter themselves.
     */
    var isEdit : Boolean
        get() {
            return edit
        }
        set(value) {
            edit = value
        }

}
