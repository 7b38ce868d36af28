/*
 * Returns a new list sorted with AttachmentComparator; sortedWith copies the elements, so the
 * input list keeps its order.
 */
package rs.dhb.manager.Utils

import com.rs.dhb.order.model.AttachmentData

object AttachmentSorter {
    /**
     * @param originalList 待排序的附件列表（原集合不被修改）
     * @return 排序后的新列表
     */
    fun sortAttachments(originalList: List<AttachmentData>): List<AttachmentData> {
        return originalList.sortedWith(AttachmentComparator())
    }
}
