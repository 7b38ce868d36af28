/*
 * Shows a drawer popup that lists CommonKeyValueItem entries in a RecyclerView and passes a tapped
 * entry to an OnTagClickListener. onCreate builds the adapter, so the list is bound only after the
 * base popup has inflated the layout named by getLayoutResId, which holds goodsTagRv. Each row
 * shows the item name and marks the row whose value equals mSelectId. The builder-style setters
 * excludeFirstItemClick and setSingleChoice are read at click time, so calling them before the
 * first tap is enough.
 */
package rs.dhb.manager.view

import android.content.Context
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.utils.EmptyViewUtils
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager

import kotlinx.android.synthetic.main.layout_m_goods_tag_filterview.view.*

import rs.dhb.manager.goods.model.CommonKeyValueItem

class MGoodsListTagFilterView(
    context: Context,
    lists: ArrayList<CommonKeyValueItem>,
    var mSelectId: String?,
    var showTitle: String = "",
    listener: DHBBaseTitleDrawerPopupView.OnTagClickListener,
) : DHBBaseTitleDrawerPopupView(context) {
    protected var lists: ArrayList<CommonKeyValueItem>? = lists
    protected var selectValue: String? = null
    var listener: OnTagClickListener? = null

    companion object

    protected var mAdapter: BaseQuickAdapter<CommonKeyValueItem, BaseViewHolder>? = null

    /**
     * The constructor's listener is only a parameter, so it is copied here into the nullable
     * property used by the click handler.
     */
    init {
        this.listener = listener
    }

    private fun setAdapter() {
        mAdapter = object : BaseQuickAdapter<CommonKeyValueItem, BaseViewHolder>(R.layout.item_goods_list_tag, lists) {
            override fun convert(viewHolder: BaseViewHolder, data: CommonKeyValueItem) {
                viewHolder.setText(R.id.itemTitle, data.name)
                val select_tv = viewHolder.getView<TextView>(R.id.selectTv)
                if (data.value.equals(mSelectId)) {
                    select_tv.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the marker's space, so selected and
                    // unselected rows line up.
                    select_tv.visibility = View.INVISIBLE
                }
            }
        }
        goodsTagRv?.layoutManager = DHBLinearLayoutManager(context)
        goodsTagRv?.adapter = mAdapter
        mAdapter?.run {
            onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // Stores the position as text, so tapping the third row sets mSelectId to "2".
                    mSelectId = "" + position
                    // When the first row is excluded, position 0 reports a null item; every other
                    // tap passes the item at that index.
                    if (mExcludeFirstItemClick && position == 0)
                        listener?.onTagClick(position, null)
                    else
                        listener?.onTagClick(position, lists!![position])
                    // In single-choice mode the popup closes after one tap; otherwise it stays
                    // open for further taps.
                    if (mSingleChoice) dismiss()
                }
            }
        }
        mAdapter?.setEmptyView(EmptyViewUtils.createEmptyView(context))
    }

    override fun getLayoutResId() = R.layout.layout_m_goods_tag_filterview
    override fun getTitle(): String {
        return showTitle
    }

    /**
     * Dismisses first, then lets the base class decide whether the back press is consumed.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }

    override fun onCreate() {
        super.onCreate()
        setAdapter()
    }

    override fun onShow() {
        super.onShow()
    }

    var mExcludeFirstItemClick = false

    fun excludeFirstItemClick(excludeFirstItemClick: Boolean): MGoodsListTagFilterView {
        mExcludeFirstItemClick = excludeFirstItemClick
        return this
    }

    var mSingleChoice = true

    fun setSingleChoice(singleChoice: Boolean): MGoodsListTagFilterView {
        mSingleChoice = singleChoice
        return this
    }
}
