/*
 * build turns each area and its children into TreeNodes once, at construction. visibleNodes
 * flattens the roots depth-first, going only into expanded nodes, and that flat list becomes the
 * adapter's data after every fold. The adapter binds itself to the given RecyclerView in init.
 * selectItems is read at bind time, not copied, so the caller can change it and refresh rows to
 * show the new marks.
 */
package rs.dhb.manager.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.dhb.tools.okhttp.response.ClientArea
import com.rs.ipc.R
import com.zenvidex.dhbplugin.view.tree.TreeNode

/**
 * Client areas as an expandable tree: rows are the visible nodes, indented by depth, marked when
 * their area id is in selectItems. A click on an area with sub-areas folds it open or shut; every
 * click is handed to onNodeClick with the node and its row.
 */
class CheckAbleTreeRVAdapter(
    recyclerView: RecyclerView,
    areas: List<ClientArea>,
    private val selectItems: MutableList<ClientArea>,
    defaultExpandLevel: Int,
    private val onNodeClick: (node: TreeNode<ClientArea>, position: Int) -> Unit
) : BaseQuickAdapter<TreeNode<ClientArea>, BaseViewHolder>(R.layout.item_common_list_tag, ArrayList()) {

    /**
     * roots is declared before init, and Kotlin runs initializers and init blocks in order, so the
     * tree exists before init reads it.
     */
    private val roots: List<TreeNode<ClientArea>> = areas.map { build(it, null, defaultExpandLevel) }

    init {
        setNewData(visibleNodes())
        setOnItemClickListener { _, _, position ->
            val node = data[position]
            if (!node.isLeaf) {
                node.isExpanded = !node.isExpanded
                setNewData(visibleNodes())
            }
            // The index is looked up again because setNewData replaced data. For the clicked node
            // it still equals position, since a fold only adds or removes its descendants, which
            // come after it.
            onNodeClick(node, data.indexOf(node))
        }
        bindToRecyclerView(recyclerView)
    }

    private fun build(area: ClientArea, parent: TreeNode<ClientArea>?, expandLevel: Int): TreeNode<ClientArea> {
        val node = TreeNode(0, 0, area.area_name, area)
        node.parent = parent
        // Children are built recursively before this node's isExpanded is set, so the whole tree
        // exists before any row is shown.
        area.children.orEmpty().forEach { node.children.add(build(it, node, expandLevel)) }
        // depth is read only after parent is set above, so a node starts open when its depth is
        // below expandLevel.
        node.isExpanded = node.depth < expandLevel
        return node
    }

    private fun visibleNodes(): MutableList<TreeNode<ClientArea>> {
        val out = ArrayList<TreeNode<ClientArea>>()
        fun walk(node: TreeNode<ClientArea>) {
            out.add(node)
            if (node.isExpanded) node.children.forEach { walk(it) }
        }
        roots.forEach { walk(it) }
        return out
    }

    override fun convert(helper: BaseViewHolder, item: TreeNode<ClientArea>) {
        // Example: at depth 2 the left padding is twice dimen_30_dip, while the other three
        // paddings are kept as they are.
        val indent = item.depth * mContext.resources.getDimensionPixelSize(R.dimen.dimen_30_dip)
        helper.itemView.setPadding(indent, helper.itemView.paddingTop, helper.itemView.paddingRight, helper.itemView.paddingBottom)
        helper.setText(R.id.itemTitle, item.label)
        // Selection is matched by area_id, so a different ClientArea object with the same id still
        // shows as marked. INVISIBLE keeps the mark's space, so titles do not shift.
        helper.getView<View>(R.id.selectTv).visibility =
            if (selectItems.any { it.area_id == item.data.area_id }) View.VISIBLE else View.INVISIBLE
    }
}
