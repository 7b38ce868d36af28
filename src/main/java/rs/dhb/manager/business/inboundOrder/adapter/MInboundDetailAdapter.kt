/*
 * Builds the rows of an inbound-order detail list in a RecyclerView. Each row is wrapped in an
 * AdapterWrap whose item type picks the layout and the binder: a totals summary, an order-info
 * block, a single-spec goods row, or a multi-spec group that shows its specs through a nested
 * SpecListAdapter. The first data item's DetailInfo status decides whether the order is pending,
 * and only then can quantities, prices and the remark be edited. Edits write back into the shared
 * ListDetail objects, refresh the edited row and then refresh position 0, so the totals are summed
 * again from the current data.
 */
package rs.dhb.manager.business.inboundOrder.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inbound.confirm.InboundConfirmHelper
import app.inbound.confirm.SkuSelectListener
import app.inbound.confirm.UnitFormatter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.tools.okhttp.response.InboundDetailModel
import com.rs.dhb.utils.CenteredImageSpan
import com.zenvidex.dhbplugin.number.NumberUtils
import data.dhb.db.InboundGoodsOption
import io.reactivex.rxjava3.disposables.Disposable
import org.jetbrains.anko.dimen
import rs.dhb.manager.Utils.AccuracyUtils
import rs.dhb.manager.Utils.ShapeTextFactory
import rs.dhb.manager.business.common.fragment.DHBBottomSheetFragment
import rs.dhb.manager.business.inboundOrder.fragment.MInboundGoodsSigSkuFrag
import rs.dhb.manager.business.inboundOrder.model.Config
import rs.dhb.manager.business.inboundOrder.model.InboundStatusLabels
import rs.dhb.manager.business.inboundOrder.view.DHBNumInput
import rs.dhb.manager.business.inboundOrder.view.MInboundGoodsHeader
import rs.dhb.manager.view.badge.RoundedBackgroundSpan
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup

/**
 * fm is kept so the SKU bottom sheet can be shown from inside row click handlers, including those
 * bound by the nested spec adapter.
 */
class MInboundDetailAdapter(val fm: FragmentManager, data: MutableList<AdapterWrap>? = null) : BaseMultiItemQuickAdapter<MInboundDetailAdapter.AdapterWrap, BaseViewHolder>(data) {

    /**
     * The payload's runtime type must match the item type: DetailInfo for both header parts, a
     * ListDetail for a single spec, and a List of ListDetail for a multi-spec group.
     */
    class AdapterWrap(val payload: Any?, private val type: Int = TYPE_SINGLE_SPEC) : MultiItemEntity {
        override fun getItemType(): Int = type

        companion object {
            /**
             * Header types are negative so they can never collide with the positive goods types.
             */
            const val TYPE_PART1 = -1
            const val TYPE_PART2 = -2
            const val TYPE_SINGLE_SPEC = 1
            const val TYPE_MULTI_SPEC = 2
        }
    }

    init {
        addItemType(AdapterWrap.TYPE_PART1, R.layout.layout_inbound_detail_part1)
        addItemType(AdapterWrap.TYPE_PART2, R.layout.layout_inbound_detail_part2)
        addItemType(AdapterWrap.TYPE_SINGLE_SPEC, R.layout.item_inbound_detail_goods_single_spec)
        addItemType(AdapterWrap.TYPE_MULTI_SPEC, R.layout.item_inbound_detail_goods_multi_spec)
    }

    /**
     * Dispatches on the holder's view type rather than on the item, so each binder receives the
     * layout that was registered for that type.
     */
    override fun convert(helper: BaseViewHolder?, item: AdapterWrap?) {
        if (helper == null) return
        when (helper.itemViewType) {
            AdapterWrap.TYPE_PART1 -> bindPart1(helper, item)
            AdapterWrap.TYPE_PART2 -> bindPart2(helper, item)
            AdapterWrap.TYPE_SINGLE_SPEC -> bindSingleSpec(helper, item)
            AdapterWrap.TYPE_MULTI_SPEC -> bindMultiSpec(helper, item)
        }
    }

    private fun bindMultiSpec(helper: BaseViewHolder, item: AdapterWrap?) {
        // An unchecked cast of the payload; a missing, non-list or empty payload leaves the
        // recycled views exactly as they were before.
        val dataList = item?.payload as? List<InboundDetailModel.ListDetail> ?: return
        if (dataList.isEmpty()) return
        val firstItem = dataList[0]

        val header = helper.getView<MInboundGoodsHeader>(R.id.mInboundGoodsHeader)
        // The group header takes its goods info from the first spec only, because every spec in
        // the list belongs to the same goods item.
        header.bindData(Config.GoodsInfoModelWrap.fromListDetail(firstItem), null, getListItemUIPosition(helper).toString(), MInboundGoodsHeader.Scene.GOODS_DETAIL)

        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerSpecs)
        // A new layout manager and nested adapter are created on every bind. The nested rows edit
        // the same ListDetail objects held in this adapter's data, so the totals can see those
        // edits.
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val specAdapter = SpecListAdapter(dataList)
        recyclerView.adapter = specAdapter
        specAdapter.setNewData(dataList)
    }

    /**
     * Sums quantity and quantity×price over every goods row on each bind. Example: a single row
     * with 2 at 3.5, plus a group with 1 at 10 and 4 at 0.5, gives a quantity of 7 and a cost of
     * 7+10+2=19.
     */
    private fun bindPart1(helper: BaseViewHolder, item: AdapterWrap?) {
        // A hard cast: the payload must be a DetailInfo, otherwise binding throws.
        val data = item?.payload as InboundDetailModel.DetailInfo
        val list = this@MInboundDetailAdapter.data
        var inboundNum = 0.0
        var inboundPrice = 0.0
        for (detailItem in list) {
            if (detailItem.itemType == AdapterWrap.TYPE_SINGLE_SPEC) {
                val goodsInfo = detailItem.payload as? InboundDetailModel.ListDetail
                // The running total is passed back as a string on every step, because the
                // NumberUtils helpers take string operands.
                inboundNum = NumberUtils.safeAddDouble(goodsInfo?.unitNumber(),inboundNum.toString())
                inboundPrice = NumberUtils.safeAddDouble(NumberUtils.safeMultiplyStrings(goodsInfo?.unitNumber(),goodsInfo?.unitPrice()).toString(),inboundPrice.toString())
            } else if (detailItem.itemType == AdapterWrap.TYPE_MULTI_SPEC) {
                val specList = detailItem.payload as? List<InboundDetailModel.ListDetail>
                specList?.forEach { listDetail ->
                    inboundNum = NumberUtils.safeAddDouble(listDetail.unitNumber(),inboundNum.toString())
                    inboundPrice = NumberUtils.safeAddDouble(NumberUtils.safeMultiplyStrings(listDetail.unitNumber(),listDetail.unitPrice()).toString(),inboundPrice.toString())
                }
            }
        }
        helper.setText(R.id.tvWarehouse, "入库仓库：${data.getStock_name()}")
        helper.setText(R.id.tvGoodsTypeNum, data.getGoodsTypeCount().toString())
        helper.setText(R.id.tvInboundNum,NumberUtils.formatScaled(inboundNum,AccuracyUtils.quantitativeAccuracy,true))

        // The cost row is shown only when cost price is enabled and the type name is not that
        // operations label. When the condition is false, this code leaves the row's visibility
        // unchanged.
        if (InboundConfirmHelper.isCostPriceEnabled()&&data.getType_name()!="运营入库"){
            helper.setGone(R.id.llInboundTotalCost,true)
            helper.setText(R.id.tvInboundMoney,NumberUtils.formatScaled(inboundPrice,AccuracyUtils.orderAccuracy,true))
        }
    }

    /**
     * Binds the order number with a status badge, the order fields, and the remark, which can be
     * edited while the order is pending.
     */
    private fun bindPart2(helper: BaseViewHolder, item: AdapterWrap?) {
        val resources = helper.itemView.resources
        val data = item?.payload as InboundDetailModel.DetailInfo
        val waitToAudit = isWaitToAudit()
        val tvInboundNO = helper.getView<TextView>(R.id.tvInboundNO)

        val sb = SpannableStringBuilder()
        // Two spaces separate the order number from the badge span, which covers the whole status
        // text.
        sb.append(data.getWarehousing_num())
        sb.append("  ")
        val statusText = InboundStatusLabels.getStatusText(data.getStatus())
        val spannable = SpannableString(statusText)
        val (color, bgColor) = getStatusColor(data.getStatus())
        val span = RoundedBackgroundSpan(color, color, bgColor, paddingX = DhbApplication.instance.dimen(R.dimen.dimen_2_dip).toFloat())
        spannable.setSpan(span, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        sb.append(spannable)

        tvInboundNO.text = sb
        tvInboundNO.setLineSpacing(10f,1.5f)

        val dashStr = resources.getString(R.string.two_dash)
        helper.setText(R.id.tvInboundTime, data.getStorage_date())
        val orderNo = data.getPurchase_num_str()
        // Empty or null related bill numbers and supplier names fall back to the two-dash
        // placeholder string.
        helper.setText(R.id.tvRelatedBillNO, if (!orderNo.isNullOrEmpty()) data.getPurchase_num_str() else dashStr)
        helper.setText(R.id.tvInboundType, data.getType_name())
        helper.setText(R.id.tvOperator, data.getStaff_name())
        val supplierName = data.getSupplier_name()
        helper.setText(R.id.tvSupplier, if (!supplierName.isNullOrEmpty()) data.getSupplier_name() else dashStr)
        val spannableStringBuilder = SpannableStringBuilder(data.getRemark().toString())
        // While the order is pending, a single space is appended that carries both an edit icon
        // span and a click span, so tapping the icon opens the remark popup.
        if (waitToAudit) {
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.fare_edit)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val span = CenteredImageSpan(drawable!!)
            val go = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // The popup stores the new remark on the DetailInfo and rebinds this row, so
                    // the text is rebuilt from the updated data.
                    DHBSingleLimitInputPopup(mContext, "订单备注", false, data.getRemark()) { popup, remark ->
                        popup.dismiss()
                        data.setRemark(remark)
                        // The holder's adapterPosition is read when the click happens, not when
                        // the row is bound, so it reflects the row's current position.
                        notifyItemChanged(helper.adapterPosition)
                    }.show()
                }
            }
            spannableStringBuilder.append(" ")
            val spannableString = SpannableString(" ")
            spannableString.setSpan(span, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(go, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append(spannableString)
        }
        val tvOrderRemark = helper.getView<TextView>(com.rs.hongfubaicao.com.R.id.tvOrderRemark)
        tvOrderRemark.text = spannableStringBuilder
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod. The
        // transparent highlight hides the selection tint that would otherwise appear on tap.
        tvOrderRemark.movementMethod = LinkMovementMethod.getInstance()
        tvOrderRemark.highlightColor = Color.TRANSPARENT
        tvOrderRemark.setLineSpacing(0f, 1.2f)
    }

    private fun bindSingleSpec(helper: BaseViewHolder, item: AdapterWrap?) {
        val data = item?.payload as? InboundDetailModel.ListDetail ?: return
        val waitToAudit = isWaitToAudit()
        val hasPricePermission = InboundConfirmHelper.isCostPriceEnabled()

        // 绑定公共的商品头部
        val header = helper.getView<MInboundGoodsHeader>(R.id.mInboundGoodsHeader)
        val goodsInfo = Config.GoodsInfoModelWrap.fromListDetail(data)
        header.bindData(goodsInfo, null, getListItemUIPosition(helper).toString(), MInboundGoodsHeader.Scene.GOODS_DETAIL)

        setGoodsInfoCommon(this, helper, data, waitToAudit, hasPricePermission)
    }

    /**
     * Shared by outer single-spec rows and nested spec rows. The adapter argument is whichever
     * adapter owns the helper, so the row refresh goes to the correct list.
     */
    private fun setGoodsInfoCommon(adapter: BaseQuickAdapter<out Any, BaseViewHolder>, helper: BaseViewHolder, itemData: InboundDetailModel.ListDetail, waitToAudit: Boolean, hasPricePermission: Boolean) {
        val tvPrice = helper.getView<TextView>(R.id.tvGoodsPrice)
        tvPrice?.let {
            // The unit price is shown only while the order is pending and the user has price
            // permission. INVISIBLE keeps the space the price takes up in the layout.
            tvPrice.visibility = if (waitToAudit&&hasPricePermission) View.VISIBLE else View.INVISIBLE
            if (tvPrice.visibility == View.VISIBLE) {
                val sb = SpannableStringBuilder()
                // The price is split at the dot and the parts are styled separately. For example,
                // "12.50" gives a large "12", then a smaller ".50", " / " and the unit name; "12"
                // has no fraction part.
                val divider: List<String> = itemData.unitPrice().split(".")
                val units_name = itemData.getWarehousing_list_units_name()
                sb.append(ShapeTextFactory.buildStyledText(
                        text = divider[0],
                        textColorResId = R.color.color_FF6645,
                        textSizeResId = R.dimen.dimen_38_dip
                ))
                val endText = if (divider.size >= 2 && !divider[1].isNullOrEmpty()) {
                    ".${divider[1]}"
                } else {
                    ""
                }
                sb.append(ShapeTextFactory.buildStyledText(
                    text = endText,
                    textColorResId = R.color.color_FF6645,
                    textSizeResId = R.dimen.dimen_24_dip
                ))
                sb.append(ShapeTextFactory.buildStyledText(
                    text = " / ",
                    textSizeResId = R.dimen.dimen_24_dip,
                    textColorResId = R.color.color_333333
                ))
                sb.append(ShapeTextFactory.buildStyledText(
                    text = units_name,
                    textSizeResId = R.dimen.dimen_24_dip,
                    textColorResId = R.color.color_333333
                ))
                tvPrice.text = sb
            }
        }

        val viewInput = helper.getView<DHBNumInput>(R.id.viewNumInput)
        viewInput.visibility = if (waitToAudit) View.VISIBLE else View.GONE
        if (viewInput.visibility == View.VISIBLE) {
            // The previous stream subscription is stored in the view's tag under its own id. It is
            // disposed on every rebind, so a recycled input cannot keep writing into an earlier
            // item.
            val subscription = viewInput.getTag(viewInput.id) as? Disposable
            subscription?.dispose()

            // Deleted goods get a read-only input with no subscription and no number-click
            // handler.
            if (itemData.getGoods_is_del() == true) {
                with(viewInput) {
                    setEditable(false)
                    setTag(viewInput.id,null)
                    setOnNumClickListener(null)
                }
            } else {
                viewInput.setEditable(true)
                // The value is set before subscribing, so that setting it is not reported back
                // through this row's handler.
                viewInput.setValue(itemData.unitNumber().toDoubleOrNull())
                val sub = viewInput.onValueChange.subscribe(
                    { onValueChanged(itemData, adapter, helper, it) },
                    { handleError(it) }
                )
                viewInput.setTag(viewInput.id, sub)
                // Tapping the number opens the SKU bottom sheet for this item, not a plain number
                // edit.
                viewInput.setOnNumClickListener { showSigSkuDialog(itemData, this, adapter, helper, it) }
            }
        }

        helper.getView<TextView>(R.id.tvRemark).apply {
            this.visibility = if (itemData.getRemark().isNullOrEmpty()) View.GONE else View.VISIBLE
            this.text = "备注: ${itemData.getRemark()}"
        }

        val unitPrice = itemData.unitPrice()
        val unitNumber = itemData.unitNumber()
        val goodsUnits_name = itemData.getWarehousing_list_units_name()
        val tvGoodsPriceNum = helper.getView<TextView>(R.id.tvGoodPriceNum)
        // The price×quantity line is the reverse of the unit-price case: it is visible only after
        // audit and only with price permission.
        tvGoodsPriceNum.visibility = if (waitToAudit || !hasPricePermission) View.INVISIBLE else View.VISIBLE
        if (tvGoodsPriceNum.visibility == View.VISIBLE) {
            tvGoodsPriceNum.text = getPriceNumText(unitPrice,unitNumber,goodsUnits_name)
        }

        val tvNumTips = helper.getView<TextView>(R.id.tvNumTips)
        // The fallback text is the raw number followed by the unit name, such as "5" plus the
        // unit. It is replaced by a multi-unit breakdown unless the unit list or any rate is null
        // or fails to parse.
        var numTips = unitNumber + goodsUnits_name
        try {
            val units = itemData.getUnit_list()!!.map { unit ->
                UnitFormatter.UnitRate(unit.units_name.orEmpty(), unit.rate_number!!.toDouble())
            }
            numTips = UnitFormatter.formatUnits(itemData.toBaseUnitNumber(), units, trimZero = true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvNumTips.text = numTips
    }

    /**
     * Stores the new quantity as a string, rebinds the edited row, and refreshes position 0 so the
     * summary totals are recomputed.
     */
    private fun onValueChanged(itemData: InboundDetailModel.ListDetail, adapter: BaseQuickAdapter<*, *>, helper: BaseViewHolder, value: Double?) {
        itemData.setWarehousing_list_units_number(value.toString())
        adapter.notifyItemChanged(helper.adapterPosition)
        this@MInboundDetailAdapter.notifyItemChanged(0)
    }

    // Errors from the value stream are ignored.
    private fun handleError(error: Throwable) {
    }

    /**
     * Builds a Config from the item and opens the SKU sheet through the outer adapter's
     * FragmentManager. Only the first selected option is applied, and an empty selection passes
     * null to the update.
     */
    private fun showSigSkuDialog(itemData: InboundDetailModel.ListDetail, owner: MInboundDetailAdapter, adapter: BaseQuickAdapter<*, *>, helper: BaseViewHolder, view: View) {
        val config = Config.create(itemData)
        val selectListener = object : SkuSelectListener {
            @SuppressLint("CheckResult")
            override fun onSkuSelected(dialogFrag: DHBBottomSheetFragment, option: List<InboundGoodsOption>) {
                dialogFrag.dismiss()
                val inboundGoodsOption =option.firstOrNull()
                itemData.updateInboundDetailData(inboundGoodsOption)
                adapter.notifyItemChanged(helper.adapterPosition)
                owner.notifyItemChanged(0)
            }

        }
        MInboundGoodsSigSkuFrag.create(owner.fm, config, l = selectListener)
    }


    /**
     * Declared as an inner class so it can reach the outer adapter's pending check and shared
     * binder.
     */
    inner class SpecListAdapter (data: List<InboundDetailModel.ListDetail>?) : BaseQuickAdapter<InboundDetailModel.ListDetail, BaseViewHolder>(R.layout.item_inbound_goods_multi_spec,data) {
        override fun convert(helper: BaseViewHolder, itemData: InboundDetailModel.ListDetail?) {
            val data = itemData ?: return
            val waitToAudit = this@MInboundDetailAdapter.isWaitToAudit()
            val hasPricePermission = InboundConfirmHelper.isCostPriceEnabled()
            helper.setText(R.id.tvGoodsSpec, data.getOptions_name())
            setGoodsInfoCommon(this, helper, data, waitToAudit, hasPricePermission)
            // The divider is shown for every spec row except the last one.
            helper.setGone(R.id.viewDivider,helper.adapterPosition<this.data.size-1)
        }
    }

    /**
     * Turns the adapter position into a 1-based goods number, allowing for the two header rows.
     * For example, adapterPosition 2 gives 2-2+1=1.
     */
    private fun getListItemUIPosition(helper: BaseViewHolder): Int {
        val offset = 2
        return helper.adapterPosition - offset + 1
    }

    /**
     * Pending means the first data item's DetailInfo has the status "pending". Any other payload
     * type at index 0 counts as not pending, and an empty list throws.
     */
    private fun isWaitToAudit(): Boolean {
        return (data[0].payload as? InboundDetailModel.DetailInfo)?.getStatus() == "pending"
    }


    /**
     * Returns null when there is no quantity. Without a price it shows only a quantity label.
     * Otherwise it shows "price X quantity unit = total", with the total formatted to the order
     * accuracy; for example 3.5 and 4 give 14 at that scale.
     */
    private fun getPriceNumText(price: String?, count: String?, unit: String?): CharSequence? {
        if (count.isNullOrEmpty()) return null

        if (price.isNullOrEmpty()) {
            val sb = SpannableStringBuilder()
            sb.append("入库数量: ")
            sb.append(ShapeTextFactory.buildStyledText(
                text = count,
                textColorResId = R.color.color_FF6645,
                textSizeResId = R.dimen.dimen_34_dip
            ))
            sb.append(unit)
            return sb
        }

        val sb = SpannableStringBuilder()
        sb.append(ShapeTextFactory.buildStyledText(
            text = price,
            textColorResId = R.color.color_333333,
            textSizeResId = R.dimen.dimen_34_dip
        ))

        sb.append(ShapeTextFactory.buildStyledText(
            text = " X ",
            textColorResId = R.color.color_999999,
            textSizeResId = R.dimen.dimen_24_dip
        ))

        sb.append(ShapeTextFactory.buildStyledText(
            text = count,
            textColorResId = R.color.color_333333,
            textSizeResId = R.dimen.dimen_34_dip
        ))
        sb.append(ShapeTextFactory.buildStyledText(
            text = unit,
            textSizeResId = R.dimen.dimen_24_dip
        ))
        sb.append(ShapeTextFactory.buildStyledText(
            text = " = ",
            textColorResId = R.color.color_999999,
            textSizeResId = R.dimen.dimen_24_dip
        ))

        val total = NumberUtils.formatScaled(NumberUtils.safeMultiplyStrings(price, count), AccuracyUtils.orderAccuracy, true)
        sb.append(ShapeTextFactory.buildStyledText(
            text = total,
            textColorResId = R.color.color_FF6645,
            textSizeResId = R.dimen.dimen_36_dip
        ))

        return sb
    }


    /**
     * Returns a text color and a background color for the badge. Any status other than the two
     * named ones, including "pending", gets the orange-red pair.
     */
    private fun getStatusColor(status: String?, statusName: String? = null): Pair<Int, Int> {
        val resources = mContext.resources
        return when (status) {
            "throughed" -> Pair(
                resources.getColor(R.color.color_47B203),
                resources.getColor(R.color.color_E6F8DB)
            )
            "cancelled" -> Pair(
                resources.getColor(R.color.color_999999),
                resources.getColor(R.color.color_cart_item)
            )
            else -> Pair(
                resources.getColor(R.color.color_FF6645),
                resources.getColor(R.color.color_FFE7E2)
            )
        }
    }
}
