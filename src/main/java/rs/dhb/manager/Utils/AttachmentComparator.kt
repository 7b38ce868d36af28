/*
 * Orders attachments by collaborator. Attachments with an empty collaborator id come first and the
 * rest go by numeric id, ascending. Attachments with the same collaborator put the larger resource
 * id first.
 */
package rs.dhb.manager.Utils

import android.text.TextUtils

import com.rs.dhb.order.model.AttachmentData

import java.util.Comparator

class AttachmentComparator : Comparator<AttachmentData> {

    override fun compare(o1: AttachmentData, o2: AttachmentData): Int {
        if (o1.getCollaborator_id() == o2.getCollaborator_id()) {
            // Sorts by resource id, descending: with ids 5 and 9, 9 - 5 = 4 is positive, so the
            // attachment with 9 comes first.
            return o2.getResource_id() - o1.getResource_id()
        }

        // 1. 合作商家为空：空的排前面
        val isEmpty1 = TextUtils.isEmpty(o1.getCollaborator_id())
        val isEmpty2 = TextUtils.isEmpty(o2.getCollaborator_id())
        if (isEmpty1 && !isEmpty2) {
            return -1 // o1排前面
        }
        if (isEmpty2 && !isEmpty1) {
            return 1 // o2排前面
        }

        // 2. 合作商家不为空：按ID升序
        if (!TextUtils.isEmpty(o1.getCollaborator_id()) && !TextUtils.isEmpty(o2.getCollaborator_id())) {
            val id1 = o1.getCollaborator_id()?.toLong() ?: 0L
            val id2 = o2.getCollaborator_id()?.toLong() ?: 0L
            return (id1 - id2).toInt()
        } else {
            // Reached only when one collaborator id is null and the other is empty, so both count
            // as empty and unequal; they fall back to resource id descending.
            return o2.getResource_id() - o1.getResource_id()
        }
    }
}
