/*
 * Shows a drawer popup that lists client areas as a checkable tree and keeps at most one area
 * selected. onCreate builds the tree adapter over lists and mSelectItems. Each click on a node
 * toggles that area in mSelectItems, refreshes the whole list, and hands the listener the first
 * selected area, or null when nothing is selected. Assigning a new mSelectItems after the adapter
 * exists rebuilds the adapter, so the new selection is drawn.
 */
package rs.dhb.manager.view

import android.content.Context
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.ClientArea
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager
import com.zenvidex.dhbplugin.view.tree.TreeNode
import kotlinx.android.synthetic.main.layout_m_common_list_filterview.view.*

class MClientAreaFilterView (
    context: Context,
    lists: MutableList<ClientArea>,
    mSelectItems: MutableList<ClientArea>,
    showTitle:String="",
    listener: ((item: ClientArea?) -> Unit)?,
):DHBBaseTitleDrawerPopupView(context){

    private val lists:MutableList<ClientArea>
    private val title:String
    private val listener: ((item: ClientArea?) -> Unit)?
    var mSelectItems: MutableList<ClientArea> = mSelectItems
        set(value) {
            field = value
            // adapter stays null until onCreate has run, so an earlier assignment only stores the
            // list, and onCreate's own setup picks it up.
            if (adapter != null) setupRecyclerView()
        }
    private var adapter: CheckAbleTreeRVAdapter? = null


    init {
        this.lists = lists
        this.title = showTitle
        this.listener = listener
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_m_common_list_filterview
    }

    override fun onBackPressed(): Boolean {
        // The popup is closed first, then the base class still handles the back press and supplies
        // the return value.
        dismiss()
        return super.onBackPressed()
    }

    override fun getTitle(): String {
        return title
    }

    override fun onCreate() {
        super.onCreate()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val layoutManager = DHBLinearLayoutManager(context)
        layoutManager.setAutoMeasureEnabled(true)
        goodsTagRv.setLayoutManager(layoutManager)
        goodsTagRv.setHasFixedSize(true)
        goodsTagRv.itemAnimator?.changeDuration=300
        goodsTagRv.itemAnimator?.moveDuration=300

        // The click handler shares mSelectItems with the adapter, so the list it mutates is the
        // one the adapter draws from.
        adapter = CheckAbleTreeRVAdapter(goodsTagRv, lists, mSelectItems,0,{ node: TreeNode<ClientArea>, i:Int ->

            // Clicking the selected area deselects it; any other area becomes the only selection
            var clientArea: ClientArea? =mSelectItems.find { node.data.area_id==it.area_id }
            // Areas are matched by area_id, not by object identity. For example, with [A]
            // selected, clicking A leaves the list empty and the listener gets null, while
            // clicking B leaves [B] and the listener gets B.
            if (clientArea!=null){
                mSelectItems.remove(clientArea)
            }else{
                mSelectItems.clear()
                mSelectItems.add(node.data)
            }

            // A full refresh is used so the row that lost its check redraws as well as the clicked
            // one.
            adapter!!.notifyDataSetChanged()
            listener?.let { it(if (mSelectItems.isNotEmpty()) mSelectItems[0] else null) }
        })
        goodsTagRv.setAdapter(adapter)
    }


    companion object{


    }
}
