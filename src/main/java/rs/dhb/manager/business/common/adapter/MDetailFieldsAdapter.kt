/*
 * A column adapter that keeps the NestedColumnsAdapter binding, then gives each value view a
 * layout weight of 1 and aligns its text by the gravity passed in, which defaults to END.
 */
package rs.dhb.manager.business.common.adapter

import android.view.Gravity
import android.widget.LinearLayout
import rs.dhb.manager.business.outstock.adapter.NestedColumnsAdapter

/**
 * @ClassName  MDetailFieldsAdapter
 * @Description - 默认带权重
 */
class MDetailFieldsAdapter(val gravity: Int = Gravity.END) : NestedColumnsAdapter() {

    override fun convertWithBinding(binding: NestedColumnsAdapter.Binding, item: NestedColumnsAdapter.IColumnModel) {
        // The base binding runs first, so the weight and gravity set below override whatever it
        // applied.
        super.convertWithBinding(binding, item)
        (binding.valueView.layoutParams as? LinearLayout.LayoutParams)?.weight = 1f
        binding.valueView.gravity = gravity
    }
}
