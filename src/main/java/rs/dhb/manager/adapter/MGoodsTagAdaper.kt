/*
 * Binds each tag group to a row holding a title, a fold/unfold toggle and a nested multi-select
 * grid of CommonKeyValueItem entries. The adapter's data is the filter view's mLists, and
 * preselection comes from that view's mSelectItems. For each row, convert copies the group's list
 * and trims it to the folded or open form with MGoodsTagModel.getRealDataByType. It then builds a
 * nested CommonSelectTagAdapter that reports every selection change to the listener along with the
 * row position. Tapping the toggle flips the model's isOpen flag and refills the nested adapter
 * from the group's original list.
 */
package rs.dhb.manager.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager

import rs.dhb.manager.Utils.GoodsStatusUtils
import rs.dhb.manager.goods.model.CommonKeyValueItem
import rs.dhb.manager.goods.model.MGoodsTagModel
import rs.dhb.manager.view.MGoodsGridTagFilterView

class MGoodsTagAdaper constructor(context: Context, view: MGoodsGridTagFilterView, listener: OnMGoodsTagAdaperClickListener?) :
        BaseQuickAdapter<MGoodsTagModel, BaseViewHolder>(R.layout.item_m_goods_tag_rv, view.mLists) {
    private var mListener: OnMGoodsTagAdaperClickListener? = null
    lateinit var mView: MGoodsGridTagFilterView
    var arrowUnfoldDrawable: Drawable
    var arrowPackupDrawable: Drawable

    init {
        this.mListener = listener
        this.mView = view
        //默认展开收起
        arrowUnfoldDrawable = context.getResources().getDrawable(R.drawable.ic_more_bottom_gray)
        // setCompoundDrawables draws nothing unless bounds are already set, so each arrow is sized
        // once here to its minimum size.
        arrowUnfoldDrawable.setBounds(
                0,
                0,
                arrowUnfoldDrawable.minimumWidth,
                arrowUnfoldDrawable.minimumHeight
        )
        arrowPackupDrawable = context.getResources().getDrawable(R.drawable.classify_arrow_packup2)
        arrowPackupDrawable.setBounds(
                0,
                0,
                arrowPackupDrawable.minimumWidth,
                arrowPackupDrawable.minimumHeight
        )
    }

    /**
     * Deep-copies the list by serialising it to JSON and parsing it back, so trimming the copy
     * leaves the model's list untouched.
     */
    private fun copy(list: ArrayList<CommonKeyValueItem>?): ArrayList<CommonKeyValueItem> {
        return  com.alibaba.fastjson.JSON.parseArray(
                com.alibaba.fastjson.JSON.toJSONString(list),
                CommonKeyValueItem::class.java
        ) as ArrayList<CommonKeyValueItem>
    }

    private fun getRealItemList(flag: Boolean, list: ArrayList<CommonKeyValueItem>) =
            MGoodsTagModel.getRealDataByType(flag, list, defaultShowCount)

    /**
     * When flag is false, the row is folded and the toggle offers "展开" with the down arrow. When
     * it is true, the toggle offers "收起" with the up arrow.
     */
    private fun setSwithViewData(flag: Boolean, unfoldTv: TextView?) {
        if (!flag) {
            unfoldTv?.text = "展开"
            unfoldTv?.setCompoundDrawables(null, null, arrowUnfoldDrawable, null)
        } else {
            unfoldTv?.text = "收起"
            unfoldTv?.setCompoundDrawables(null, null, arrowPackupDrawable, null)
        }
    }

    /**
     * Refills the nested adapter's data in place, then calls the outer adapter's
     * notifyDataSetChanged, which rebinds the rows through convert.
     */
    private fun switchBtn(unfoldTv: TextView?, adapter3: CommonSelectTagAdapter<CommonKeyValueItem>, list: ArrayList<CommonKeyValueItem>?, flag: Boolean) {
        setSwithViewData(flag, unfoldTv)
        list?.let {
            adapter3.getData().clear()
            adapter3.getData().addAll(getRealItemList(flag, list)!!)
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * A group with more than this many items gets a toggle: 12 items show it, while exactly 9
         * hide it.
         */
        val defaultShowCount = 9
    }

    override fun convert(helper: BaseViewHolder?, item: MGoodsTagModel) {
        helper?.setText(R.id.itemTitle, item.title)
        val unfoldTv = helper?.getView<TextView>(R.id.itemUnfoldTv)
        val unfoldLL = helper?.getView<View>(R.id.itemUnfoldLL)
        val oraginList = item.list
        //先复制新的数组 列表操作
        val c = copy(oraginList)
        // INVISIBLE rather than GONE keeps the toggle's space, so rows line up whether or not they
        // can fold.
        if (c.size > defaultShowCount) unfoldTv?.visibility = View.VISIBLE else unfoldTv?.visibility = View.INVISIBLE
        val listData: List<CommonKeyValueItem> = getRealItemList(item.isOpen, c)
        val adapter3 = setSubListAdapter(helper, listData)
        setSwithViewData(item.isOpen, unfoldTv)
        unfoldLL?.setOnClickListener {
            // isOpen is stored on the model, so the fold state survives when a recycled row is
            // bound again.
            item.isOpen = !item.isOpen
            switchBtn(unfoldTv, adapter3, oraginList, item.isOpen)

        }
    }

    fun setSubListAdapter(helper: BaseViewHolder?, data: List<CommonKeyValueItem>): CommonSelectTagAdapter<CommonKeyValueItem> {
        val itemRv = helper?.getView<RecyclerView>(R.id.itemRv)

        itemRv?.layoutManager = DHBGridLayoutManager(mContext, MGoodsGridTagFilterView.columnCount)
        val adapter = object : CommonSelectTagAdapter<CommonKeyValueItem>(data) {
            override fun bindView(viewHolder: BaseViewHolder?, item: CommonKeyValueItem?): CheckedTextView? {

                val nameTv = viewHolder?.getView<CheckedTextView>(R.id.nameTv)
                nameTv?.text = item?.name
                return nameTv
            }
        }
        adapter.setMultiSelect(true);

        // Marks as selected the positions in the shown data that match items already chosen in the
        // filter view.
        val itemData = GoodsStatusUtils.findMatchingPositions(data, mView.mSelectItems)
        adapter.setSelectedPositions(itemData).setOnSelectionChangedListener(object : CommonSelectTagAdapter.OnSelectionChangedListener {
            override fun onSelectionChanged(selectItems: HashSet<Int>) {
                val selectedItems = ArrayList<CommonKeyValueItem>()
                // Positions index into data, the trimmed list this grid shows, so each position
                // maps to an item that is actually visible.
                for (position in selectItems) {
                    selectedItems.add(data[position])
                }
                // Passes the row's layout position together with the group's whole current
                // selection, not just the item that changed.
                mListener?.onItemSelected(helper?.layoutPosition!!, selectedItems);
            }

        });
        itemRv?.setAdapter(adapter)
        return adapter
    }

    interface OnMGoodsTagAdaperClickListener {
        fun onItemSelected(parentPos: Int, selectItemsSets: ArrayList<CommonKeyValueItem>)
    }
}
