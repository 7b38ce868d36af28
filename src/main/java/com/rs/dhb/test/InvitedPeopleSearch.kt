package com.rs.dhb.test

import com.rs.dhb.config.TestHelper

class InvitedPeopleSearch {

    private fun findChild(
        id: String,
        list: List<InvitedPeopleBean.Children>?
    ): InvitedPeopleBean.Children? {
        // Depth-first, so the first match in list order wins, even if a deeper node carries the
        // same id. A null list, including a leaf's null children, yields no match.
        list?.forEach {
            val child = if (it.id == id) it else findChild(id, it.children)
            if (child != null)
                return child
        }
        return null
    }

    private fun countUsers(children: InvitedPeopleBean.Children?): Int {
        // Only a node with an empty, non-null children list counts as a leaf. A null children
        // list, or a null node, yields 0.
        if (children?.children != null && children.children.isEmpty()) {
            return children.userList?.size ?: 0
        }

        var total = 0

        children?.children?.forEach {
            total += countUsers(it)
        }

        return total
    }

    fun logItemName() {
        val id = "1536256275181674497"
        val invitedPeopleBean = TestHelper.getYb()
        val child = findChild(id, invitedPeopleBean?.list)
        val userListSize = countUsers(child)

        "findItemName:${child?.name},userListSize:$userListSize"
    }

}
