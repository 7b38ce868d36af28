/*
 * A right-side drawer popup that gathers goods filter choices into one map, from filter key to
 * selected items, and hands that map back through OnConfirmClickListener. onCreate makes sure the
 * map exists, creates the presenter, then setViewData binds every row from the map. The tag, type,
 * brand, split-type and collaborator rows ask the presenter for their options and open a nested
 * XPopup that writes the pick back into the map. The status and translation rows are in-place tag
 * grids. Reset empties every list and reports without closing; confirm reports and then dismisses.
 */
package rs.dhb.manager.view

import android.content.Context
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.rs.dhb.R
import com.rs.dhb.config.ConfigHelper
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager
import kotlinx.android.synthetic.main.layout_monline_category_filter_view.view.*

import rs.dhb.manager.Utils.GoodsStatusUtils
import rs.dhb.manager.adapter.CommonSelectTagAdapter
import rs.dhb.manager.goods.model.CommonKeyValueItem
import rs.dhb.manager.goods.model.MScreeningResult
import rs.dhb.manager.goods.present.MGoodsFilterPresenter
import rs.dhb.manager.goods.view.MGoodsFilterView

class MOnlineCategoryFilterView : DHBBaseTitleDrawerPopupView, MGoodsFilterView {
    /**
     * Shared by all row bindings and changed in place; keys are the companion constants.
     * Single-choice rows read only the first item of their list (getFirstItem), while the tag row
     * keeps the whole list.
     */
    var mFilterMap: LinkedHashMap<String, ArrayList<CommonKeyValueItem>>? = null
    var mListener: OnConfirmClickListener? = null
    var mFilterPresenter: MGoodsFilterPresenter? = null

    /**
     * With this constructor mListener stays null, so the reset and confirm clicks report nothing.
     */
    constructor(context: Context) : super(context)

    /**
     * A non-null map is used as-is and edited in place, so the caller's map holds the user's
     * changes even if the popup is closed without confirming. A null map is replaced in
     * initFilterMap.
     */
    constructor(
        context: Context,
        map: LinkedHashMap<String, ArrayList<CommonKeyValueItem>>?,
        listener: OnConfirmClickListener
    ) : super(context) {
        this.mListener = listener
        this.mFilterMap = map
    }


    /**
     * Three-column tag grid for goods status. It pre-selects the position of the first stored
     * PUTAWAY_KEY item, and each selection change maps the chosen positions back to data items
     * under that key.
     */
    private fun bindSxj() {
        val data = MScreeningResult().MScreeningData().getGoodsStatus()
        val item = GoodsStatusUtils.getFirstItem(mFilterMap, PUTAWAY_KEY)
        sxjRv.layoutManager = DHBGridLayoutManager(context, spanCount)
        val adapter =
            object : CommonSelectTagAdapter<CommonKeyValueItem>(data) {
                override fun bindView(
                    helper: BaseViewHolder?,
                    item: CommonKeyValueItem?
                ): CheckedTextView? {
                    val nameTv = helper?.getView<CheckedTextView>(com.rs.hongfubaicao.com.R.id.nameTv)
                    nameTv?.text = item?.name
                    return nameTv
                }
            }.apply {
                setCheckable(true).setSelectedPositions(
                    GoodsStatusUtils.findPositionOf(data, item)
                ).setOnSelectionChangedListener(object : CommonSelectTagAdapter.OnSelectionChangedListener {
                    override fun onSelectionChanged(selectPos: HashSet<Int>) {
                        GoodsStatusUtils.putSelectedItems(mFilterMap, selectPos, data, PUTAWAY_KEY)
                    }
                })
            }
        sxjRv.adapter = adapter
    }

    /**
     * Opens a single-choice list popup seeded with the current value. A tap replaces the key's
     * list with only the tapped item and updates the row label.
     */
    private fun handlerCommonClick(
        valueTv: TextView,
        key: String,
        title: String,
        list: ArrayList<CommonKeyValueItem>
    ) {
        val item = GoodsStatusUtils.getFirstItem(mFilterMap, key)
        // An empty string stands for "nothing selected" when the popup is seeded.
        val value = item?.value ?: ""
        val popTitle = "选择$title"
        val tagsListener = object : OnTagClickListener {
            override fun onTagClick(i: Int, item: CommonKeyValueItem?) {
                // A fresh list on each tap makes the new pick replace the old one instead of
                // adding to it. A null item leaves the key with an empty list.
                val temp = ArrayList<CommonKeyValueItem>()
                item?.let {
                    temp.add(it)
                }
                GoodsStatusUtils.putItems(mFilterMap, key, temp)
                valueTv.text = item?.name
            }
        }
        val pop1 = MGoodsListTagFilterView(
            context,
            list,
            value,
            popTitle,
            tagsListener
        )
            .setSingleChoice(true)
        XPopup.Builder(context)
            .popupPosition(PopupPosition.Right)
            .isLightStatusBar(true)
            .hasShadowBg(false)
            .asCustom(pop1).show()
    }

    /**
     * Runs only when no map was supplied, and creates one empty list per key in a fixed insertion
     * order.
     */
    private fun initFilterMap() {
        if (mFilterMap == null) {
            mFilterMap = LinkedHashMap<String, ArrayList<CommonKeyValueItem>>()
            mFilterMap?.put(TAG_KEY, ArrayList())
            mFilterMap?.put(TYPE_KEY, ArrayList())
            mFilterMap?.put(BRAND_KEY, ArrayList())
            mFilterMap?.put(SPLIT_TYPE_KEY, ArrayList())
            mFilterMap?.put(COLLABORATOR_KEY, ArrayList())
            mFilterMap?.put(PUTAWAY_KEY, ArrayList())
            mFilterMap?.put(TRANSLATION_KEY, ArrayList())
        }
    }

    /**
     * Shows the first stored item's name. With no item the label gets null text, which clears it.
     */
    private fun setCommonValue(valueTv: TextView, key: String) {
        val item = GoodsStatusUtils.getFirstItem(mFilterMap, key)
        valueTv?.text = (item?.name)
    }

    /**
     * Every bind reads mFilterMap, so this must run after initFilterMap. Calling it again rebinds
     * every row and replaces every click listener.
     */
    private fun setViewData() {
        bindGoodsTagFull()
        bindGoodsType()
        bindGoodsBrand()
        bindSplitTypes()
        bindCollaborator()
        bindSxj()
        bindDhxz()
        resetTv.setOnClickListener {
            mFilterMap?.apply {
                val iterator = this.iterator()
                // Each entry's list is cleared and setViewData runs once per entry. With the seven
                // default keys that is seven rebinds, and the last one shows all rows empty.
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val key = next.key
                    next.value.clear()
                    setViewData()
                }
            }
            // Reset reports the emptied map right away, and the popup stays open.
            mListener?.onConfirm(mFilterMap)
        }
        confirmTv.setOnClickListener {
            mListener?.onConfirm(mFilterMap)
            dismiss()
        }
    }


    private fun bindCollaborator() {
        // The row is shown only when ConfigHelper.checkIsCollaborator() is true. A hidden row
        // returns early, so it gets no label and no click handler.
        llsView.visibility = if (ConfigHelper.checkIsCollaborator()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if(llsView.visibility == View.GONE){
            return
        }
        val title = "联营商"
        llsView.findViewById<TextView>(R.id.keyTv).text = (title)
        val valueTv = llsView.findViewById<TextView>(R.id.valueTv)
        setCommonValue(valueTv, COLLABORATOR_KEY)
        valueTv.setOnClickListener {
            // The presenter hands the collaborator list to this callback, which then opens the
            // single-choice popup.
            mFilterPresenter?.getCollaborator {
                handlerCommonClick(valueTv, COLLABORATOR_KEY, title, it)
            }

        }
    }

    /**
     * Same grid pattern as bindSxj, but it uses the getOrderAstrict options and stores them under
     * TRANSLATION_KEY.
     */
    private fun bindDhxz() {
        val data = MScreeningResult().MScreeningData().getOrderAstrict()
        val item = GoodsStatusUtils.getFirstItem(mFilterMap, TRANSLATION_KEY)
        dhxzRv.layoutManager =
            DHBGridLayoutManager(context, spanCount)
        val adapter =
            object : CommonSelectTagAdapter<CommonKeyValueItem>(data) {
                override fun bindView(
                    helper: BaseViewHolder?,
                    item: CommonKeyValueItem?
                ): CheckedTextView? {
                    val nameTv = helper?.getView<CheckedTextView>(com.rs.hongfubaicao.com.R.id.nameTv)
                    nameTv?.text = item?.name
                    return nameTv
                }
            }.apply {
                setCheckable(true).setSelectedPositions(
                    GoodsStatusUtils.findPositionOf(data, item)
                ).setOnSelectionChangedListener(object : CommonSelectTagAdapter.OnSelectionChangedListener {
                    override fun onSelectionChanged(selectPos: HashSet<Int>) {
                        GoodsStatusUtils.putSelectedItems(
                            mFilterMap,
                            selectPos,
                            data,
                            TRANSLATION_KEY
                        )
                    }
                })
            }
        dhxzRv.adapter = adapter

    }

    /**
     * 品牌
     */
    private fun bindGoodsBrand() {
        val title = "品牌"
        ppView.findViewById<TextView>(R.id.keyTv).text = (title)
        val valueTv = ppView.findViewById<TextView>(R.id.valueTv)
        setCommonValue(valueTv, BRAND_KEY)
        valueTv.setOnClickListener {
            // The brand options come from the presenter callback. Nothing opens while
            // mFilterPresenter is null.
            mFilterPresenter?.getGoodsBrand {
                handlerCommonClick(valueTv, BRAND_KEY, title, it)
            }
        }
    }

    /**
     * Multi-select tag row. The label joins the names of all stored items, unlike the
     * single-choice rows that show only the first.
     */
    private fun bindGoodsTagFull() {
        bqView.findViewById<TextView>(R.id.keyTv).text = ("商品标签")
        val valueTv = bqView.findViewById<TextView>(R.id.valueTv)
        valueTv.setText(GoodsStatusUtils.joinNames(mFilterMap, TAG_KEY))
        valueTv.setOnClickListener {
            mFilterPresenter?.getGoodsTagFull {
                val tagsListener = object : DHBBaseTitleDrawerPopupView.OnTagsClickListener {
                    override fun onTagsClick(
                        items: ArrayList<CommonKeyValueItem>,
                        titles: ArrayList<String>
                    ) {
                        // The whole list under TAG_KEY is replaced by the popup's selection, and
                        // the label joins the returned titles with "、". For example, titles A and
                        // B show as "A、B".
                        GoodsStatusUtils.putItems(mFilterMap, TAG_KEY, items)
                        valueTv.text = (titles.joinToString("、"))
                    }
                }
                val builder = XPopup.Builder(context)
                builder
                    .popupPosition(PopupPosition.Right)
                    .isLightStatusBar(true)
                    .hasShadowBg(false)
                // The live list from the map is passed so the grid popup can pre-check the current
                // tags.
                var list = mFilterMap?.get(TAG_KEY)
                builder.asCustom(MGoodsGridTagFilterView(context, it, list, tagsListener)).show()
            }
        }
    }

    /**
     * 商品标识
     */
    private fun bindGoodsType() {
        val title = "商品标识"
        bsView.findViewById<TextView>(R.id.keyTv).text = (title)
        val valueTv = bsView.findViewById<TextView>(R.id.valueTv)
        setCommonValue(valueTv, TYPE_KEY)
        valueTv.setOnClickListener {
            mFilterPresenter?.getGoodsType {
                handlerCommonClick(valueTv, TYPE_KEY, title, it)
            }
        }
    }


    /**
     * 拆单类型
     */
    private fun bindSplitTypes() {
        // The row is shown only when ConfigHelper.isEnabledAnalyseOrder() is true. When hidden it
        // returns before binding anything.
        cdlxView.visibility = if (ConfigHelper.isEnabledAnalyseOrder()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if(cdlxView.visibility == View.GONE){
            return
        }
        var title = "拆单类型"
        cdlxView.findViewById<TextView>(R.id.keyTv).text = (title)
        val valueTv = cdlxView.findViewById<TextView>(R.id.valueTv)
        setCommonValue(valueTv, SPLIT_TYPE_KEY)
        valueTv.setOnClickListener {
            mFilterPresenter?.getSplitTypes {
                handlerCommonClick(valueTv, SPLIT_TYPE_KEY, title, it)
            }
        }
    }

    /**
     * Closes without calling mListener. Edits already written into mFilterMap still stay in it.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }

    /**
     * The map is created before the presenter and before setViewData because the bindings read the
     * map at once. The presenter is used only later, inside the click handlers.
     */
    override fun onCreate() {
        super.onCreate()
        initFilterMap()
        mFilterPresenter = MGoodsFilterPresenter(this,context)
        setViewData()
    }

    /**
     * Called from both the reset and the confirm clicks, which happen after onCreate, so the map
     * passed is the live non-null mFilterMap.
     */
    interface OnConfirmClickListener {
        fun onConfirm(map: LinkedHashMap<String, ArrayList<CommonKeyValueItem>>?)
    }

    /**
     * An empty title is returned, so the title bar shows no text.
     */
    override fun getTitle(): String {
        return ""
    }

    /**
     * These keys name the entries of mFilterMap. spanCount sets the column count of both tag
     * grids.
     */
    companion object {
        val TAG_KEY = "goods_tag"
        val TYPE_KEY = "goods_type"
        val BRAND_KEY = "brand_id"
        val SPLIT_TYPE_KEY = "split_type"
        val COLLABORATOR_KEY = "collaborator_id"
        val PUTAWAY_KEY = "putaway"
        val TRANSLATION_KEY = "translation"
        val spanCount = 3
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_monline_category_filter_view
    }


}
