/*
 * Shows each MCommonTagModel from the view's mLists as a titled group. Each group has a grid of
 * multi-select tags and an expand/collapse toggle. On each bind, convert deep-copies the group's
 * items. It picks the visible subset through MCommonTagModel.getRealDataByType using isOpen and
 * maxVisibleCount, then builds a fresh CommonSelectTagAdapter for the inner RecyclerView. Clicking
 * the toggle flips the model's isOpen, refills the inner data and refreshes this adapter.
 * Selection changes go to the listener with the group's layout position.
 */
package rs.dhb.manager.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager

import rs.dhb.manager.Utils.GoodsStatusUtils
import rs.dhb.manager.goods.model.CommonKeyValueItem
import rs.dhb.manager.goods.model.MCommonTagModel
import rs.dhb.manager.view.MCommonGridTagFilterView

class MCommonTagAdapter: BaseQuickAdapter<MCommonTagModel, BaseViewHolder> {

    /**
     * The host view supplies both the group list and mSelectItems, which is used to preselect tags
     * on every bind.
     */
    lateinit var mView: MCommonGridTagFilterView

    private var mListener: OnMGoodsTagAdaperClickListener? = null

    var arrowUnfoldDrawable: Drawable

    var arrowPackupDrawable: Drawable

    constructor( context: Context, view: MCommonGridTagFilterView, listener: OnMGoodsTagAdaperClickListener? ): super(R.layout.item_m_common_tag_rv, view.mLists) {
        mView = view

        this.mListener = listener

        // setCompoundDrawables draws within the drawable's own bounds, so the bounds are set once
        // here to the intrinsic minimum size; without this the arrow would have empty bounds.
        arrowUnfoldDrawable = context.resources.getDrawable(R.drawable.ic_arrow_unfold)
        arrowUnfoldDrawable.setBounds(0, 0, arrowUnfoldDrawable.minimumWidth, arrowUnfoldDrawable.minimumHeight)

        arrowPackupDrawable = context.resources.getDrawable(R.drawable.ic_arrow_packup)
        arrowPackupDrawable.setBounds(0, 0, arrowPackupDrawable.minimumWidth, arrowPackupDrawable.minimumHeight)
    }

    companion object {
        /**
         * Limit handed to getRealDataByType and the threshold for showing the toggle.
         */
        val maxVisibleCount = 9
    }

    /**
     * A fastjson serialize-then-parse round trip gives new item objects, so edits to the copy
     * leave the model's list untouched.
     */
    private fun copy( oraginList: ArrayList<CommonKeyValueItem> ): ArrayList<CommonKeyValueItem> {
        return JSON.parseArray(JSON.toJSONString(oraginList), CommonKeyValueItem::class.java) as ArrayList<CommonKeyValueItem>
    }

    private fun getRealItemList( isOpen: Boolean, copyList: ArrayList<CommonKeyValueItem> ): List<CommonKeyValueItem> {
        return MCommonTagModel.getRealDataByType(isOpen, copyList, maxVisibleCount)
    }

    /**
     * The label names the action a click will take: a collapsed group offers "展开" with the unfold
     * arrow, an open one offers "收起".
     */
    private fun setSwithViewData( isOpen: Boolean , itemUnfoldTv: TextView? ) {
        if ( !isOpen ) {
            itemUnfoldTv?.text = "展开"
            itemUnfoldTv?.setCompoundDrawables(null, null, arrowUnfoldDrawable, null)
        } else {
            itemUnfoldTv?.text = "收起"
            itemUnfoldTv?.setCompoundDrawables(null, null, arrowPackupDrawable, null)
        }
    }

    private fun switchBtn(
        itemUnfoldTv: TextView?,
        adapter: CommonSelectTagAdapter<CommonKeyValueItem>,
        itemList: ArrayList<CommonKeyValueItem>?,
        isOpen: Boolean
    ) {

        setSwithViewData(isOpen, itemUnfoldTv)

        itemList?.let {

            // The inner adapter's list is replaced in place, so it keeps its selection setup.
            adapter.data.clear()
            adapter.data.addAll(getRealItemList(isOpen, itemList))
            // This refreshes the outer adapter, so convert runs again for every group and rebuilds
            // each inner adapter from the updated isOpen.
            notifyDataSetChanged()
        }

    }

    override fun convert(helper: BaseViewHolder?, item: MCommonTagModel) {

        helper?.setText(R.id.itemTitle, item.title)

        val itemUnfoldTv: TextView? = helper?.getView(R.id.itemUnfoldTv)
        val itemUnfoldLL: View? = helper?.getView(R.id.itemUnfoldLL)

        val oraginList = item.list

        // 展开或者收起时应该在副本数据上进行加删暮等操作，保护原始数据
        var copyList = copy(oraginList)
        // For example, 12 items show the toggle and 9 items hide it; INVISIBLE still keeps its
        // layout space.
        if (copyList.size > maxVisibleCount) {
            itemUnfoldTv?.visibility = View.VISIBLE
        } else {
            itemUnfoldTv?.visibility = View.INVISIBLE
        }

        val commonAdapter = setSubListAdapter(helper, getRealItemList(item.isOpen, copyList))

        setSwithViewData(item.isOpen, itemUnfoldTv)

        itemUnfoldLL?.setOnClickListener {
            // The flag is stored on the model, so a rebind or recycled holder shows the same
            // state.
            item.isOpen = !item.isOpen

            switchBtn(itemUnfoldTv, commonAdapter, oraginList, item.isOpen)
        }
    }

    fun setSubListAdapter(helper: BaseViewHolder?, list: List<CommonKeyValueItem>): CommonSelectTagAdapter<CommonKeyValueItem> {
        val rv: RecyclerView? = helper?.getView(R.id.itemRv)

        rv?.layoutManager = DHBGridLayoutManager(mContext, MCommonGridTagFilterView.spanCount)

        val adapter: CommonSelectTagAdapter<CommonKeyValueItem> = object : CommonSelectTagAdapter<CommonKeyValueItem>( list ){
            override fun bindView(
                holder: BaseViewHolder?,
                item: CommonKeyValueItem?
            ): CheckedTextView? {
                var tv: CheckedTextView? = holder?.getView(com.rs.hongfubaicao.com.R.id.nameTv)
                tv?.text = item?.name

                return tv
            }
        }

        // GoodsStatusUtils matches the shown list against the view's selected items to restore
        // checks.
        adapter.setMultiSelect(true)
            .setSelectedPositions(GoodsStatusUtils.findMatchingPositions(list, mView.mSelectItems))
            .setOnSelectionChangedListener(object : CommonSelectTagAdapter.OnSelectionChangedListener {
                override fun onSelectionChanged(selectPos: HashSet<Int>) {
                    val selectedList = arrayListOf<CommonKeyValueItem>()
                    // Positions index the list passed in, which is the visible subset, not the
                    // full group.
                    for ( pos in selectPos ) {
                        selectedList.add(list.get(pos))
                    }
                    // The non-null assertion throws if the holder was null.
                    mListener?.onItemsSelected(helper?.getLayoutPosition()!!, selectedList)
                }
            })

        rv?.adapter = adapter

        return adapter!!
    }



    /**
     * Receives the group position and the current full selection for that group after every
     * change.
     */
    public interface OnMGoodsTagAdaperClickListener {

        public fun onItemsSelected( position: Int, items: ArrayList<CommonKeyValueItem> )

    }
}
