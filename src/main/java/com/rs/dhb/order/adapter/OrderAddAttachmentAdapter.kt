/*
 * Renders each UploadItem as an attachment row whose indicators follow its upload status, and
 * exposes the reupload and delete views as child click targets.
 */
package com.rs.dhb.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.oss.UploadStatus
import com.rs.dhb.upload.UploadItem

class OrderAddAttachmentAdapter : BaseQuickAdapter<UploadItem, BaseViewHolder>(R.layout.item_order_add_attachment) {
    override fun convert(helper: BaseViewHolder, item: UploadItem) {
        // Registering these lets the adapter's item-child click listener receive taps on the
        // reupload and delete views.
        helper.addOnClickListener(R.id.tvReupload)
        helper.addOnClickListener(R.id.imgViewDelete)

        helper.setText(R.id.tvFileName , item.fileName)
        // setVisible switches between visible and invisible, so the reupload text keeps its space
        // when hidden.
        helper.setVisible(R.id.tvReupload , item.uploadStatus == UploadStatus.STATUS_FAILED)
        // Here setGone(id, true) makes a view visible and false removes it. Each of the three
        // statuses shows exactly one of the progress, success and failure indicators.
        when(item.uploadStatus){
            UploadStatus.STATUS_UPLOADING -> {
                helper.setGone(R.id.imgViewUploadSuccess , false)
                helper.setGone(R.id.imgViewUploadFail , false)
                helper.setGone(R.id.progressBar , true)
            }
            UploadStatus.STATUS_SUCCESS -> {
                helper.setGone(R.id.imgViewUploadSuccess , true)
                helper.setGone(R.id.imgViewUploadFail , false)
                helper.setGone(R.id.progressBar , false)
            }
            UploadStatus.STATUS_FAILED -> {
                helper.setGone(R.id.imgViewUploadSuccess , false)
                helper.setGone(R.id.imgViewUploadFail , true)
                helper.setGone(R.id.progressBar , false)
            }
        }
    }
}
