/*
 * Binds each print template to a list row showing its name, paper type, print count and a
 * selection box whose icon follows isSelected.
 */
package rs.dhb.manager.business.print.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse

/**
 * 打印模板列表适配器
 */
class PrintTemplateAdapter :
    BaseQuickAdapter<PrintTemplateResponse.PrintTemplateModel<String>, BaseViewHolder>(R.layout.item_print_template) {

    override fun convert(helper: BaseViewHolder, item: PrintTemplateResponse.PrintTemplateModel<String>) {
        helper.setText(R.id.tvTemplateName, item.name)
        helper.setText(R.id.tvPaperType, item.paperType)
        // A null printNum sets null text, so the count is left blank instead of being formatted
        // into print_num_fmt.
        helper.setText(R.id.tvPrintNum, item.printNum?.let { mContext.getString(R.string.print_num_fmt, it) })
        helper.setImageResource(R.id.ivCheckTemplate, if (item.isSelected) R.drawable.box_blue_selected else R.drawable.box_default)
        // Taps on the box reach the host's child-click listener; the row never changes isSelected
        // by itself.
        helper.addOnClickListener(R.id.ivCheckTemplate)
    }
}
