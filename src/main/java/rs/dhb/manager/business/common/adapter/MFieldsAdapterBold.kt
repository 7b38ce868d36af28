/*
 * A column adapter that keeps the NestedColumnsAdapter binding, then colours each value's text
 * from the item's fieldBold result.
 */
package rs.dhb.manager.business.common.adapter

import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import rs.dhb.manager.business.outstock.adapter.NestedColumnsAdapter

/**
 * @ClassName  MFieldsAdapterBold
 */
class MFieldsAdapterBold() : NestedColumnsAdapter() {

    override fun convertWithBinding(binding: NestedColumnsAdapter.Binding, item: NestedColumnsAdapter.IColumnModel) {
        super.convertWithBinding(binding, item)
        binding.valueView.setTextColor(
            DhbApplication.instance.resources.getColor(
                when (item.fieldBold()) {
                    // True picks color_333333, and every other result falls to color_999999.
                    true -> R.color.color_333333
                    else -> R.color.color_999999
                }
            )
        )
    }
}
