/*
 * Shows a drawer of tag groups, where each group can report its own set of selected tags. The view
 * keeps one selection list per group position in a map. Each time the adapter reports a group's
 * new selection, the map entry is replaced and all groups are merged into one item list and one
 * name list for the listener. The listener therefore gets the full current selection after every
 * change, not only when the drawer closes.
 */
package rs.dhb.manager.view

import android.content.Context
import com.alibaba.fastjson.JSON
import com.rs.ipc.R
import com.rs.dhb.utils.EmptyViewUtils
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager
import kotlinx.android.synthetic.main.layout_m_goods_tag_filterview.view.*
import rs.dhb.manager.adapter.MGoodsTagAdaper
import rs.dhb.manager.goods.model.CommonKeyValueItem
import rs.dhb.manager.goods.model.MGoodsTagModel

class MGoodsGridTagFilterView(
    context: Context,
    lists: ArrayList<MGoodsTagModel>?,
    selectItems: ArrayList<CommonKeyValueItem>?,
    listener: DHBBaseTitleDrawerPopupView.OnTagsClickListener
) : DHBBaseTitleDrawerPopupView(context) {
    /**
     * Keys are group positions; iteration follows insertion order, so merged results list groups
     * in the order their keys were first added.
     */
    private val mRetParmMap = LinkedHashMap<Int, ArrayList<CommonKeyValueItem>?>()
    var mLists: ArrayList<MGoodsTagModel>? = lists
    private var mListener: DHBBaseTitleDrawerPopupView.OnTagsClickListener? = listener
    var mSelectItems: ArrayList<CommonKeyValueItem>? = selectItems

    // One empty selection list per tag group
    private fun initMap(lists: ArrayList<MGoodsTagModel>?) {
        if (lists != null) {
            // For example, 3 groups give keys 0, 1, 2 and 3, each with an empty list; a null lists
            // argument leaves the map empty.
            var i = 0
            while (i <= lists.size) {
                mRetParmMap[i++] = ArrayList()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }

    override fun getTitle(): String {
        return "选择商品标签"
    }

    public override fun getLayoutResId(): Int {
        return R.layout.layout_m_goods_tag_filterview
    }

    override fun onCreate() {
        // Running this on every onCreate resets all group selections before the adapter is built.
        initMap(mLists)
        goodsTagRv.layoutManager =
            DHBLinearLayoutManager(
                getContext()
            )
        val onClick: MGoodsTagAdaper.OnMGoodsTagAdaperClickListener =
            object : MGoodsTagAdaper.OnMGoodsTagAdaperClickListener {
                override fun onItemSelected(pos: Int, items: ArrayList<CommonKeyValueItem>) {
                    // The group's whole list is replaced rather than merged, so it must hold that
                    // group's complete current selection.
                    mRetParmMap[pos] = items
                    com.rs.dhb.utils.AppEnv.logD("TAG", "onMGoodsTagClick: " + JSON.toJSONString(mRetParmMap))
                    dispatchSelection()
                }

                // Collects the selected tags of all groups and passes them to the listener
                private fun dispatchSelection() {
                    val selects = ArrayList<CommonKeyValueItem>()
                    val values = ArrayList<String>()
                    // Null entries are skipped, and empty groups add nothing. For example, group 0
                    // with [A] and group 2 with [B, C] give selects [A, B, C] and values [A.name,
                    // B.name, C.name].
                    for ((_, list) in mRetParmMap) {
                        if (list == null) {
                            continue
                        }
                        for (item in list) {
                            // A selected item whose name is null throws here, before the listener
                            // is called.
                            values.add(item.name!!)
                            selects.add(item)
                        }
                    }
                    if (mListener != null) {
                        mListener!!.onTagsClick(selects, values)
                    }
                }
            }
        val mAdapter =
            MGoodsTagAdaper(getContext(), this, onClick)
        mAdapter.setEmptyView(EmptyViewUtils.createEmptyView(getContext()))
        goodsTagRv.adapter = mAdapter
    }

    companion object {
        val columnCount: Int
            get() = 3
    }
}
