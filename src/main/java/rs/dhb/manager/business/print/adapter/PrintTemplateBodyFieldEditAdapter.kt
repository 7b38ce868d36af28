/*
 * Binds template body fields to rows with a check icon, the field name and a rename icon; taps on
 * either icon go to the host's child-click listener.
 */
package rs.dhb.manager.business.print.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse

/**
 * 打印模板表体字段选择适配器
 */
class PrintTemplateBodyFieldEditAdapter :
    BaseQuickAdapter<PrintTemplateResponse.TemplateField, BaseViewHolder>(R.layout.item_template_field_type_body) {

    override fun convert(helper: BaseViewHolder, item: PrintTemplateResponse.TemplateField) {
        // Disabled outranks selected: a field with disabled true shows the disabled icon even when
        // select is also true, and null counts as false for both.
        val icon = when {
            item.disabled == true -> R.drawable.box_disabled_selected
            item.select == true -> R.drawable.box_blue_selected
            else -> R.drawable.box_default
        }
        helper.setImageResource(R.id.ivCheck, icon)
        helper.setText(R.id.tvFieldName, item.name)
        // With this adapter's setGone, a value of true keeps the rename icon visible, while false
        // or null removes it from layout.
        helper.setGone(R.id.ivEditFieldName, item.editName == true)
        helper.addOnClickListener(R.id.ivCheck, R.id.ivEditFieldName)
    }
}
