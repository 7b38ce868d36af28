/*
 * Shows a right-side drawer popup listing tag groups through MCommonTagAdapter, which receives
 * this view and a selection observer. Each group's chosen items are kept in retParamMap under that
 * group's position. When the adapter reports a group's selection, that bucket is replaced, and
 * then every bucket is flattened into one item list and one name list for mListener. onCreate
 * fills the buckets before attaching the adapter, and showPopup opens the view through XPopup.
 */
package rs.dhb.manager.view

import android.content.Context
import com.alibaba.fastjson.JSON
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.rs.dhb.utils.AppEnv
import com.rs.ipc.R
import com.rs.dhb.utils.EmptyViewUtils
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager
import kotlinx.android.synthetic.main.layout_m_common_tag_filterview.view.*
import rs.dhb.manager.adapter.MCommonTagAdapter
import rs.dhb.manager.goods.model.CommonKeyValueItem
import rs.dhb.manager.goods.model.MCommonTagModel

class MCommonGridTagFilterView(
    context: Context,
    mLists: ArrayList<MCommonTagModel>?,
    mSelectItems: ArrayList<CommonKeyValueItem>?,
    mTitle: String="选择客户标签",
    mListener: DHBBaseTitleDrawerPopupView.OnTagsClickListener,
) :
    DHBBaseTitleDrawerPopupView(context) {
    var mLists: ArrayList<MCommonTagModel>?
    var mSelectItems: ArrayList<CommonKeyValueItem>?

    val mTitle: String
    var mListener: OnTagsClickListener

    /**
     * Insertion order is kept and replacing a value keeps its key's place. Because initMap inserts
     * keys in ascending order, the flattened output comes out grouped by tag position.
     */
    private val retParamMap =
        LinkedHashMap<Int, ArrayList<CommonKeyValueItem>>()

     init {
         this.mLists=mLists
         this.mSelectItems=mSelectItems
         this.mTitle=mTitle
         this.mListener=mListener
     }


    // One empty selection bucket per tag position, from 0 up to and including the list size
    private fun initMap(tagList: ArrayList<MCommonTagModel>?) {
        tagList?.let {
            // The range is inclusive, so 3 tags give keys 0, 1, 2 and 3. A null list adds no keys,
            // and buckets then appear only when the observer first stores one.
            for (index in 0..tagList.size) {
                retParamMap[index] = ArrayList<CommonKeyValueItem>()
            }
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_m_common_tag_filterview
    }

     override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }

    override fun getTitle(): String {
        return mTitle
    }

     override fun onCreate() {
        // Every bucket is replaced with a new empty list, so any selection held from an earlier
        // onCreate is dropped.
        initMap(mLists)
        goodsTagRv.setLayoutManager(DHBLinearLayoutManager(context))
        val observer: MCommonTagAdapter.OnMGoodsTagAdaperClickListener = object :
            MCommonTagAdapter.OnMGoodsTagAdaperClickListener {
            override fun onItemsSelected(tagPos: Int, items: ArrayList<CommonKeyValueItem>) {
                // The whole bucket is swapped in, so an empty list clears that group's
                // contribution.
                retParamMap[tagPos] = items;
                AppEnv.logD(
                    "TAG",
                    "onMGoodsTagClick: " + JSON.toJSONString(retParamMap)
                )
                notifyTagsClick()
            }

            private fun notifyTagsClick() {
                val finalItems =
                    ArrayList<CommonKeyValueItem>()
                val finalTags =
                    ArrayList<String>()
                // For example, {0:[a], 1:[], 2:[b,c]} yields items [a,b,c] and their names in the
                // same order.
                for (en in retParamMap.entries) {
                    val pos = en.key
                    val retParam = en.value
                    if (retParam == null) {
                        continue
                    }
                    for (tag in retParam) {
                        // A selected item whose name is null throws here, before the listener is
                        // called.
                        finalTags.add(tag.name!!)
                        finalItems.add(tag)
                    }
                }
                if (mListener != null) {
                    mListener!!.onTagsClick(finalItems, finalTags)
                }
            }
        }
        val tagAdapter = MCommonTagAdapter(context, this, observer)
        tagAdapter.setEmptyView(EmptyViewUtils.createEmptyView(context))
        goodsTagRv.setAdapter(tagAdapter)
    }

    /**
     * The popup opens from the right edge with a light status bar and no shadow behind it, and the
     * shown popup is returned.
     */
    fun showPopup(): BasePopupView? {
        return XPopup.Builder(getContext())
            .popupPosition(PopupPosition.Right)
            .isLightStatusBar(true)
            .hasShadowBg(false)
            .asCustom(this)
            .show()
    }

    companion object {
        val spanCount = 3
    }
}
