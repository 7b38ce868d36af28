/*
 * A node in a tree where each node links to its parent, carrying a code, view type, label and
 * payload. depth and isParentExpanded are worked out from the parent chain on each read.
 * Collapsing a node collapses its whole subtree.
 */
package com.zenvidex.dhbplugin.view.tree

class TreeNode<T>(@JvmField var code: Int, var viewType: Int, @JvmField var label: String?, var data: T) {
    var sortOrder: Int = 0
    var isExpanded: Boolean = false
        set(value) {
            field = value
            // Expanding does not cascade, so the children keep their collapsed state.
            if (!value) {
                for (child in children) {
                    child.isExpanded = value
                }
            }
        }
    @JvmField
    var index: Int = 0
    val depth: Int
        get() {
            return parent?.depth?.plus(1) ?: 0
        }
    val isParentExpanded: Boolean
        get() {
            return parent?.isExpanded ?: false
        }
    @JvmField
    var children: MutableList<TreeNode<T>> = ArrayList()
    @JvmField
    var parent: TreeNode<T>? = null
    val isLeaf: Boolean
        get() {
            return children.size == 0
        }
    val isRoot: Boolean
        get() {
            return parent == null
        }
}
