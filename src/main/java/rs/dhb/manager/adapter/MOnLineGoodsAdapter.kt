/*
 * Binds each row of a manager's online goods list. A row shows the picture, shelf status, name,
 * promotion tags, code, custom fields, order tips, unit button, price, quantity controls, error
 * text and a check mark. convert casts the row to MGoodsItem, sets its starting quantity, then
 * runs the bind steps in a fixed order. A quantity or unit change is written to the item, sent as
 * a one-item cart request through the shared CartRequestManager, and redraws parts of that row. A
 * cart reply or an option choice calls notifyDataSetChanged, which redraws every row.
 */
package rs.dhb.manager.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.cart.model.CartMeldaNia
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.base.adapter.ExtraInfoAdapter
import com.rs.dhb.base.adapter.PromotionTagFlowAdapter
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.callback.ResponseCallback
import com.rs.dhb.goods.model.AbsGoodsOptionModel
import com.rs.dhb.goods.model.ExtraInfo
import com.rs.dhb.goods.model.PromotionInfo
import com.rs.dhb.utils.CommonUtil
import com.rs.dhb.utils.ImageLoadUtils
import com.rs.dhb.view.ListAddView
import com.rs.dhb.view.MMulteOptionView
import com.rs.dhb.view.MOnlineListAddView
import com.rs.dhb.view.MultiUnitButton
import com.zenvidex.dhbplugin.collection.ListUtils
import com.zenvidex.dhbplugin.number.NumberUtils
import com.zenvidex.dhbplugin.view.RealHeightListView
import com.zhy.view.flowlayout.TagFlowLayout
import rs.dhb.manager.Utils.CartRequestManager
import rs.dhb.manager.Utils.GoodsOptionCache
import rs.dhb.manager.Utils.GoodsOptionCache.OptionCallback
import rs.dhb.manager.Utils.GoodsOptionHelper
import rs.dhb.manager.Utils.GoodsStatusText
import rs.dhb.manager.goods.model.MGoodsItem
import rs.dhb.manager.goods.model.MGoodsRequest

/**
 * Rows arrive as Any, but convert casts each one to MGoodsItem, so a row of any other type throws
 * ClassCastException during binding.
 */
class MOnLineGoodsAdapter(
    activity: Activity,
    data: List<Any>?,
    imgStyle: Companion.IMG_STYLE = Companion.IMG_STYLE.STANDARD
) : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.item_m_online_goods,
    data
) {
    /**
     * Set once in init from the constructor argument; isSmallPicModel reads it on every bind, so
     * all rows share one style.
     */
    var mImgStyle = IMG_STYLE.STANDARD
    var mActivity: Activity? = null
    /**
     * Pixel size read from dimen_140_dip; in small mode it is used for both the width and the
     * height of the image frame, giving a square.
     */
    var mImageSmallWidth = 0
    /**
     * Opens the option picker for a goods item; its selection callback redraws the whole list.
     */
    var mDialogHelper: GoodsOptionHelper? = null
    /**
     * Shared by every addCart call from every row.
     */
    var mGoodsAddHelper: CartRequestManager? = null

    companion object {
        /**
         * SMALL also switches the quantity control, the multi-option view and the unit button to
         * their small modes.
         */
        enum class IMG_STYLE {
            SMALL, // 小图
            STANDARD // 标准，大图
        }
    }

    /**
     * mActivity is assigned before GoodsOptionHelper is built with it, so the non-null assertion
     * on the next lines cannot fail here.
     */
    init {
        mActivity = activity
        mImgStyle = imgStyle
        mImageSmallWidth = DhbApplication.getAppContext().resources.getDimensionPixelOffset(R.dimen.dimen_140_dip)
        mDialogHelper = GoodsOptionHelper(mActivity!!)
        mDialogHelper?.setSelectListener(object : ResponseCallback {
            override fun callBack(type: Int, data: Any?) {
                notifyDataSetChanged()
            }
        })
        mGoodsAddHelper = CartRequestManager()
    }

    /**
     * Stores the new quantity, sends it to the cart, and then redraws only the check mark and
     * price of this holder; the cart reply later triggers a full list refresh.
     */
    private fun handlerAddOperation(item: MGoodsItem, value: String?, holder: BaseViewHolder?) {
        item.setNumber(value)
        addCart(item)
        bindCheckViewData(holder, item)
        bindPriceViewData(holder, item)
    }

    private val isSmallPicModel: Boolean
        get() = mImgStyle == IMG_STYLE.SMALL

    /**
     * Runs on every bind, so the quantity is recomputed each time the row is shown. A multi-option
     * item is set to "1" only when GoodsOptionCache reports a positive number for it, and is left
     * unchanged otherwise. A single item gets its number from GoodsOptionCache.initNumber.
     */
    private fun initItemNumber(item: MGoodsItem) {
        if (item.isMultiple) {
            if (GoodsOptionCache.hasPositiveNumber(item)) {
                item.setNumber("1")
            }
        } else {
            GoodsOptionCache.initNumber(item)
        }
    }

    /**
     * Wraps the one item in a single-element list for MGoodsRequest; the listener redraws all rows
     * once the cart returns a result.
     */
    private fun addCart(item: MGoodsItem) {
        val items = ArrayList<AbsGoodsOptionModel?>()
        items.add(item)
        val request = MGoodsRequest()
        request.setContext(mContext)
        request.setGoodsItems(items)
        request.setListener(object : OptionCallback {
            override fun onItemEvent(addRet: CartMeldaNia) {
                notifyDataSetChanged()
            }
        })
        mGoodsAddHelper?.addToCart(request)
    }

    /**
     * Both views are shown or hidden on each bind because holders are recycled, so a row cannot
     * keep the wrong control from an earlier item. A multi-option item opens the picker dialog; a
     * single item gets plus/minus input.
     */
    private fun bindAddAndViewData(holder: BaseViewHolder?, item: MGoodsItem) {
        val multiTv = holder?.getView<MMulteOptionView>(R.id.multeOptionTv)
        val inputView = holder?.getView<MOnlineListAddView>(R.id.inputView)
        if (item.isMultiple) {
            inputView?.visibility = View.GONE
            multiTv?.visibility = View.VISIBLE
            multiTv?.setSmallMode(this.isSmallPicModel)
            multiTv?.setOnDHBClickListener(object : MMulteOptionView.OnDHBClickListener {
                override fun onClick() {
                    mDialogHelper?.showOptions(item)
                }
            })
        } else {
            multiTv?.visibility = View.GONE
            inputView?.visibility = View.VISIBLE
            bindSingleViewData(holder, item)
        }
    }

    /**
     * The number is parsed as a double: "2" shows the mark and "0" hides it. INVISIBLE keeps the
     * mark's space, so the row layout does not shift.
     */
    private fun bindCheckViewData(holder: BaseViewHolder?, item: MGoodsItem?) {
        val iv = holder?.getView<ImageView>(R.id.checkIv)
        val number = NumberUtils.toDouble(item?.number)
        if (number.toDouble() > 0) {
            iv?.visibility = View.VISIBLE
        } else {
            iv?.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows the list with a fresh ExtraInfoAdapter only when ExtraInfo yields entries; otherwise
     * the list is hidden entirely.
     */
    private fun bindCustomFieldRv(holder: BaseViewHolder?, item: MGoodsItem) {
        val customFieldView: ListView? = holder?.getView<RealHeightListView>(R.id.customFieldView)
        val customFieldList = ExtraInfo.getList(item)
        if (!ListUtils.isNullOrEmpty(customFieldList)) {
            customFieldView?.visibility = View.VISIBLE
            customFieldView?.adapter = ExtraInfoAdapter(customFieldList)
        } else {
            customFieldView?.visibility = View.GONE
        }
    }

    /**
     * Multi-option items always hide the error line. Single items show it only when errorMessage
     * is non-empty.
     */
    private fun bindErrorMsgViewData(holder: BaseViewHolder?, item: MGoodsItem) {
        if (item.isMultiple) {
            holder?.setVisible(R.id.errorMsgTv, false)
        } else {
            val errorMsg = item.errorMessage
            if (!TextUtils.isEmpty(errorMsg)) {
                holder?.setText(R.id.errorMsgTv, errorMsg)
                holder?.setVisible(R.id.errorMsgTv, true)
            } else {
                holder?.setVisible(R.id.errorMsgTv, false)
            }
        }
    }

    /**
     * The frame is resized only in small mode; in standard mode the layout values are not touched.
     * The shelf-status label appears only when putaway equals "F"; any other value, including
     * null, hides it with INVISIBLE.
     */
    private fun bindGoodsImageViewData(holder: BaseViewHolder?, item: MGoodsItem) {
        val imgLayout = holder?.getView<View>(R.id.goodsImageParentView)
        val layoutParams = imgLayout?.layoutParams
        if (isSmallPicModel) {
            layoutParams?.width = mImageSmallWidth
            layoutParams?.height = mImageSmallWidth
            imgLayout?.layoutParams = layoutParams
        }
        val imageIv = holder?.getView<ImageView>(R.id.goodsImage)
        ImageLoadUtils.loadRoundedImage(mContext, imageIv, item.goods_picture)
        val putaway = item.putaway
        val statusTv = holder?.getView<TextView>(R.id.goodsStateTv)
        if (putaway == "F") {
            statusTv?.visibility = View.VISIBLE
            statusTv?.text = "已下架"
        } else {
            statusTv?.visibility = View.INVISIBLE
        }
    }

    /**
     * GoodsStatusText receives both translation and goods_name and decides how the two are
     * combined in the name text.
     */
    private fun bindGoodsNameViewData(holder: BaseViewHolder?, item: MGoodsItem) {
        val tv = holder?.getView<TextView>(R.id.goodsNameTv)
        GoodsStatusText.setStatusText(tv, item.translation, item.goods_name)
    }

    /**
     * The label prefix is joined to goods_num by string concatenation, so a null goods_num shows
     * as the text "null".
     */
    private fun bindGoodsNumber(holder: BaseViewHolder?, item: MGoodsItem) {
        holder?.setText(R.id.goodsNumberTv, "编号：" + item.goods_num)
    }

    private fun bindOrderTipsViewData(holder: BaseViewHolder?, item: MGoodsItem) {
        holder?.setText(R.id.orderTipsTv, item.orderTipsAll)
    }

    /**
     * The price span uses commonSPUPrice with the small font dimension. The Q text is shown only
     * when getViewShowQ returns non-null.
     */
    private fun bindPriceViewData(holder: BaseViewHolder?, item: MGoodsItem) {
        // 价格
        val priceTv = holder?.getView<TextView>(R.id.priceTv)
        priceTv?.text = CommonUtil.getSpanPrice(item.commonSPUPrice, R.dimen.common_font_size_small_small)

        // 单位
        val unitsTv = holder?.getView<TextView>(R.id.unitsTv)
        // For a unitName of "box", this shows " / box" after the price.
        unitsTv?.text = """ / ${item.unitName}"""

        // Q
        val qTv = holder?.getView<TextView>(R.id.qTv)
        val viewShowQ = item.getViewShowQ()
        if (viewShowQ != null) {
            qTv?.text = viewShowQ
            qTv?.visibility = View.VISIBLE
        } else {
            qTv?.visibility = View.GONE
        }
    }

    /**
     * The plus and minus handlers pass the number currently shown in the view to item.add or
     * item.minus. They apply the result through handlerAddOperation and return it, so the view can
     * display the adjusted value. A tap in the centre opens the option picker instead.
     */
    private fun bindSingleViewData(holder: BaseViewHolder?, item: MGoodsItem) {
        val inputView = holder?.getView<MOnlineListAddView>(R.id.inputView)
        inputView?.setNum(item.number)
        inputView?.setOnViewClickListener(object : ListAddView.OnViewClickListener {
            override fun onCenterClick() {
                mDialogHelper?.showOptions(item)
            }

            override fun getPlusNum(): String? {
                val addValue = item.add(inputView?.num)
                handlerAddOperation(item, addValue, holder)
                return addValue
            }

            override fun getMinusNum(): String? {
                val minusValue = item.minus(inputView?.num)
                handlerAddOperation(item, minusValue, holder)
                return minusValue
            }
        })
        if (isSmallPicModel) {
            inputView?.applySmallMode()
        }
    }

    private fun bindTagViewData(holder: BaseViewHolder?, item: MGoodsItem) {
        val goodsType = item.goods_type
        val tagLv = holder?.getView<TagFlowLayout>(R.id.tagLayout)
        // Tags come only from goods_type; the other three arguments are passed as null.
        val promotionInfos = PromotionInfo.getPromotions(null, goodsType, null, null)
        if (!ListUtils.isNullOrEmpty(promotionInfos)) {
            tagLv?.visibility = View.VISIBLE
            tagLv?.adapter = PromotionTagFlowAdapter(promotionInfos)
        } else {
            tagLv?.visibility = View.GONE
        }
    }

    /**
     * The unit button is bound before the price, so the price and unit text reflect the currently
     * selected unit.
     */
    private fun bindUnitsAndPriceViewData(holder: BaseViewHolder?, item: MGoodsItem) {
        bindUnitsChangeBtnViewData(holder, item)
        bindPriceViewData(holder, item)
    }

    /**
     * Hidden for multi-option items. With more than one unit, picking a unit updates the item,
     * redraws units, price and error, and sends a cart request. With one unit or none, the button
     * gets a gray style and no listener. It is hidden outright when order_units is "base_units".
     */
    private fun bindUnitsChangeBtnViewData(holder: BaseViewHolder?, item: MGoodsItem) {
        val btn = holder?.getView<MultiUnitButton>(R.id.unitsChangeBtn)
        if (item.isMultiple) {
            btn?.visibility = View.GONE
        } else {
            btn?.visibility = View.VISIBLE
            btn?.setManagerOnLineDefaultBackground(isSmallPicModel)
            btn?.text = item.unitName
            btn?.setUnits(item.units_list, item.base_units)
            if (item.units_list.size > 1) {
                btn?.setChangeListener(object : MultiUnitButton.OnUnitSelectedListener {
                    override fun onUnitSelected(selectBtn: MultiUnitButton?, units: String?) {
                        item.setUnits(units) // todo 校验库存


                        bindUnitsAndPriceViewData(holder, item)
                        bindErrorMsgViewData(holder, item)
                        addCart(item)
                    }
                })
            } else {
                btn?.setBackgroundAndArrow(R.drawable.btn_m_rect_gray_round, R.drawable.arrow_d_gray)
                if (item.order_units == "base_units") {
                    btn?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The quantity is set first, so the quantity input and check mark bound later read the seeded
     * value. The error message and check mark are bound last, after the unit and quantity views.
     */
    override fun convert(holder: BaseViewHolder?, obj: Any) {
        val item = obj as MGoodsItem
        // 是否需要初始化数量为1
        initItemNumber(item)
        bindGoodsImageViewData(holder, item)
        bindGoodsNameViewData(holder, item)
        bindTagViewData(holder, item)
        bindGoodsNumber(holder, item)
        bindCustomFieldRv(holder, item)
        bindOrderTipsViewData(holder, item)
        bindUnitsAndPriceViewData(holder, item)
        bindAddAndViewData(holder, item)
        bindErrorMsgViewData(holder, item)
        bindCheckViewData(holder, item)
    }
}
