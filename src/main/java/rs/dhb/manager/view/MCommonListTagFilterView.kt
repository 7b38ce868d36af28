/*
 * Shows a right-side drawer that lists key/value items as rows, marks the rows already chosen and
 * lets the user pick one. The constructor stores the caller's lists and listener, and onCreate
 * builds the adapter on the view's goodsTagRv list. A row click first replaces the selection with
 * the clicked item, then reports it to the listener, then closes the drawer. The selection list is
 * the same object the caller passed in, so the caller sees the change.
 */
package rs.dhb.manager.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.rs.ipc.R
import com.rs.dhb.utils.EmptyViewUtils
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager
import kotlinx.android.synthetic.main.layout_m_common_list_filterview.view.*
import rs.dhb.manager.goods.model.CommonKeyValueItem

class MCommonListTagFilterView(
    context: Context,
    lists: ArrayList<CommonKeyValueItem>,
    mSelectItems: ArrayList<CommonKeyValueItem>?,
    showTitle: String = "",
    listener: DHBBaseTitleDrawerPopupView.OnTagClickListener
) : DHBBaseTitleDrawerPopupView(context) {
    protected var mAdapter: BaseQuickAdapter<CommonKeyValueItem, BaseViewHolder>? = null
    protected var lists: ArrayList<CommonKeyValueItem>?
    var mExcludeFirstItemClick = false
    var listener: DHBBaseTitleDrawerPopupView.OnTagClickListener?
    private var showTitle: String = ""

    /**
     * Returns this so it can be chained before showPopup; when set, a click on position 0 reports
     * a null item instead of lists[0].
     */
    fun excludeFirstItemClick(excludeFirstItemClick: Boolean): MCommonListTagFilterView {
        mExcludeFirstItemClick = excludeFirstItemClick
        return this
    }

    // Shows this view as a drawer coming in from the right side
    fun showPopup(): BasePopupView? {
        return XPopup.Builder(getContext()).popupPosition(PopupPosition.Right)
            .isLightStatusBar(true)
            .hasShadowBg(false)
            .asCustom(this).show()
    }

    /**
     * Replacing the selection redraws every row so the check marks follow the new list; before
     * onCreate has built the adapter, only the field changes.
     */
    var mSelectItems: ArrayList<CommonKeyValueItem>? = null
        set(value) {
            field = value
            if (mAdapter != null) {
                mAdapter!!.notifyDataSetChanged()
            }
        }

    private fun setAdapter() {
        val dataList = lists
        mAdapter =
            object : BaseQuickAdapter<CommonKeyValueItem, BaseViewHolder>(
                R.layout.item_common_list_tag,
                dataList
            ) {
                protected override fun convert(
                    baseViewHolder: BaseViewHolder,
                    commonKeyValueItem: CommonKeyValueItem
                ) {
                    baseViewHolder.setText(R.id.itemTitle, commonKeyValueItem.name)
                    val selectTv = baseViewHolder.getView<TextView>(R.id.selectTv)
                    var index: CommonKeyValueItem? = null
                    // Rows are matched by value rather than by object identity, so a selection
                    // built from other item instances still marks the right rows.
                    if (mSelectItems != null) for (item in mSelectItems!!) {
                        if (item.value == commonKeyValueItem.value) {
                            index = item
                            break
                        }
                    }
                    if (index != null) {
                        selectTv.visibility = View.VISIBLE
                    } else {
                        selectTv.visibility = View.INVISIBLE
                    }
                }
            }
        goodsTagRv?.layoutManager =
            DHBLinearLayoutManager(
                getContext()
            )
        goodsTagRv?.adapter = mAdapter
        // singleSelect runs before the listener is called, so the listener already sees the
        // updated selection; the drawer closes after every click.
        mAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int ->
            singleSelect(i)
            // For example, with the flag set, a click on row 0 calls onTagClick(0, null), and a
            // click on row 2 calls onTagClick(2, lists[2]).
            if (mExcludeFirstItemClick && i == 0) {
                if (listener != null) {
                    listener!!.onTagClick(i, null)
                }
            } else {
                if (listener != null) {
                    listener!!.onTagClick(i, lists!![i])
                }
            }
            dismiss()
        }
        mAdapter?.setEmptyView(EmptyViewUtils.createEmptyView(getContext()))
    }

    // Keeps only the clicked item as the selection
    private fun singleSelect(i: Int) {
        // This clears the caller's own list in place; when no selection list was given, clicks
        // still reach the listener but nothing is recorded.
        if (mSelectItems != null) {
            mSelectItems!!.clear()
        }
        if (mSelectItems != null) {
            mSelectItems!!.add(lists!![i])
        }
    }

    public override fun getLayoutResId(): Int {
        return R.layout.layout_m_common_list_filterview
    }

    public override fun getTitle(): String {
        return showTitle
    }

    override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }

    protected override fun onCreate() {
        super.onCreate()
        // The adapter is created on each onCreate, after super.onCreate has run.
        setAdapter()
    }

    /**
     * This block comes after the property initializers, so it overwrites the null given to
     * mSelectItems; its setter skips the redraw because mAdapter is still null here.
     */
    init {
        this.mSelectItems = mSelectItems
        this.lists = lists
        this.showTitle = showTitle
        this.listener = listener
    }
}
