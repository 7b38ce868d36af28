/*
 * Renders one attachment row from an upload item: its file name, reupload and delete controls
 * whose clicks reach the adapter's item-child click listener, and a status indicator chosen from
 * uploadStatus.
 */
package rs.dhb.manager.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.upload.UploadItem as OrderUploadBean

class MOrderAddAttachmentAdapter :
    BaseQuickAdapter<OrderUploadBean, BaseViewHolder>(R.layout.item_m_order_add_attachment) {
    override fun convert(helper: BaseViewHolder, item: OrderUploadBean) {
        // setVisible makes reupload invisible but keeps its space, unlike the setGone calls below,
        // which remove views from the layout.
        helper
            .addOnClickListener(R.id.tvReupload, R.id.imgViewDelete)
            .setText(R.id.tvFileName, item.fileName)
            .setVisible(R.id.tvReupload, item.uploadStatus == 3)

        // Status 1 shows only the progress bar, 2 only the success icon, and 3 only the fail icon
        // plus reupload; any other value leaves these three views as the recycled row had them.
        when (item.uploadStatus) {
            1 -> {
                helper.setGone(R.id.imgViewUploadSuccess, false)
                helper.setGone(R.id.imgViewUploadFail, false)
                helper.setGone(R.id.progressBar, true)
            }
            2 -> {
                helper.setGone(R.id.imgViewUploadSuccess, true)
                helper.setGone(R.id.imgViewUploadFail, false)
                helper.setGone(R.id.progressBar, false)
            }
            3 -> {
                helper.setGone(R.id.imgViewUploadSuccess, false)
                helper.setGone(R.id.imgViewUploadFail, true)
                helper.setGone(R.id.progressBar, false)
            }
        }
    }
}
