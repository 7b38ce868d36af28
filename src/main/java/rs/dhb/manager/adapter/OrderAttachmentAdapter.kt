/*
 * Binds order attachment rows: the file name, the open, download and delete click targets, and,
 * for union orders, a collaborator-name header. The header appears wherever a row's
 * collaborator_id differs from the row above it.
 */
package rs.dhb.manager.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.order.model.AttachmentData
import rs.dhb.manager.home.activity.MHomeActivity

class OrderAttachmentAdapter : BaseQuickAdapter<AttachmentData, BaseViewHolder>(R.layout.item_m_order_attachment) {
    var isUnion = false
    var showDelete = true

    override fun convert(helper: BaseViewHolder, item: AttachmentData) {
        helper.addOnClickListener(R.id.btnOpen, R.id.btnDownload, R.id.btnDelete)

        helper.setText(R.id.tvFileName, item.old_name)

        if (isUnion) {
            // In union mode the second argument is visibility: delete shows only for attachments
            // whose collaborator_id equals the current company id.
            helper.setGone(R.id.btnDelete, !item.collaborator_id.isNullOrEmpty() && item.collaborator_id == MHomeActivity.systemInfo.company_id)
        } else {
            helper.setGone(R.id.btnDelete, showDelete)
        }

        var showUnionItemSpace = false
        val position = helper.adapterPosition
        // For example, ids [A, A, B] give a header on the third row only. Row 0 never gets one,
        // and an empty collaborator_id suppresses it.
        if (position > 0) {
            val prvItem = getItem(position - 1)
            showUnionItemSpace = !(item.collaborator_id.isNullOrEmpty() || prvItem?.collaborator_id == item.collaborator_id)
        }
        helper.setGone(R.id.tvAffiliateName, showUnionItemSpace)
        if (showUnionItemSpace) {
            helper.setText(R.id.tvAffiliateName, item.collaborator_name)
        }
    }
}
