/*
 * Sets up a RecyclerView to show a list of column models, adding a LinearLayoutManager and a
 * fields adapter only where none is set yet, and then pushes the new data into the adapter.
 */
package app.ui.nested

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rs.ipc.R
import rs.dhb.manager.business.common.adapter.MDetailFieldsAdapter
import rs.dhb.manager.business.common.adapter.MFieldsAdapterBold
import rs.dhb.manager.business.outstock.adapter.NestedColumnsAdapter

/**
 * Creates and binds a nested [NestedColumnsAdapter]+LinearLayoutManager onto a RecyclerView.
 */
object NestedColumnsHelper {
    fun bind(
        recyclerView: RecyclerView,
        list: List<NestedColumnsAdapter.IColumnModel>?,
        bold: Boolean = false
    ) {
        recyclerView.isNestedScrollingEnabled = false
        // An existing layout manager is kept as it is.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        // bold and the text size apply only when a new adapter is created; a reused adapter keeps
        // its own type and settings.
        val mAdapter: NestedColumnsAdapter = if (recyclerView.adapter == null) {
            val fieldsAdapter: NestedColumnsAdapter = if (bold) {
                MFieldsAdapterBold()
            } else {
                MDetailFieldsAdapter()
            }
            fieldsAdapter.textSizeRes = R.dimen.dimen_28_dip
            recyclerView.adapter = fieldsAdapter
            fieldsAdapter
        } else {
            // Throws ClassCastException if the view already holds an adapter of another type.
            recyclerView.adapter as NestedColumnsAdapter
        }
        mAdapter.setNewData(list)
    }
}
