/*
 * Shows the detail page of one shipping ticket and runs the actions allowed for its current
 * status. onCreate gets the view model, attaches this activity, lets it read the intent
 * parameters, then inflates the layout, binds the views and starts loading. When initReq reports
 * SuccessState, the out-stock, shipping, order and goods sections and the bottom action bar are
 * all rebuilt from viewmodel.detailModel. Each action opens another screen or an input popup. A
 * RESULT_OK from the ship-info or column-config screen calls viewmodel.reload(), and that success
 * flows back through initReq and rebinds the whole page.
 */
package rs.dhb.manager.business.shipping.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.view.ShapeTextView
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.tools.okhttp.request.ShipInfoModel
import com.rs.dhb.tools.okhttp.request.TableNameEnum
import com.rs.dhb.tools.okhttp.response.ColumnFieldModel
import com.rs.dhb.utils.EventBusUtils
import com.zenvidex.dhbplugin.number.NumberUtils
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.state.SuccessState
import app.ui.nested.NestedColumnsHelper
import rs.dhb.manager.Utils.AccuracyUtils
import rs.dhb.manager.Utils.PermissionChecker
import rs.dhb.manager.Utils.text.createSpan
import rs.dhb.manager.Utils.text.orDefault
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.business.outstock.activity.MOutStockFillShipInfoActivity
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import rs.dhb.manager.business.outstock.activity.MTableConfigActivity
import rs.dhb.manager.business.print.activity.MPrintPreviewActivity
import rs.dhb.manager.business.shipping.adapter.ShippingGoodsAdapter
import rs.dhb.manager.business.shipping.model.PayStatus
import rs.dhb.manager.business.shipping.model.ShippingTicketStatus
import rs.dhb.manager.business.shipping.viewmodel.MShippingDetailVM
import rs.dhb.manager.view.DHBDetailCardView
import rs.dhb.manager.view.badge.RoundedBackgroundSpan
import rs.dhb.manager.view.itemdecoration.DHBDividerItemDecoration
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup

class MShippingDetailActivity : MOutStockFrameActivity() {
    /**
     * Created in onCreate only after setContentView, because Binding looks up every view when it
     * is constructed.
     */
    private lateinit var binding: Binding
    private lateinit var viewmodel: MShippingDetailVM
    val mAdapter = ShippingGoodsAdapter()

    companion object {
        const val SHIPS_ID_KEY = "shipsId"
        const val ORDERS_ID_KEY = "ordersId"
        const val SHIPS_NO_KEY = "shipsNo"
    }

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * which the Activity Result API requires. The result is handled in onColumnsSettingResult.
     */
    val launcherColumnsSetting: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onColumnsSettingResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is attached and reads its intent parameters before any view exists.
        // initData runs last, after the views are bound and the initReq observer is in place, so
        // the first state it publishes finds ready views.
        viewmodel = ViewModelProvider(this).get(MShippingDetailVM::class.java).apply {
            attach(this@MShippingDetailActivity)
            initIntentParam()
        }
        setContentView(R.layout.activity_shipping_ticket_detail)
        binding = Binding()
        initView()
        initLiveData()
        viewmodel.initData()
    }

    private fun onColumnsSettingResult(result: ActivityResult?) {
        // Reloads only when the config screen returns RESULT_OK with a non-null Intent. A cancel,
        // or OK without data, leaves the current goods list as it is.
        if (result?.resultCode == RESULT_OK && result.data != null) {
            // 重新加载详情
            viewmodel.reload()
        }
    }

    private fun initView() {
        binding.goodsRecycler.apply {
            // Nested scrolling is off so the goods list scrolls along with the rest of the page
            // instead of taking the scroll itself.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DHBDividerItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.dimen_1_dip),
                    resources.getColor(R.color.color_EFEFEF)
                )
            )
            adapter = mAdapter
        }
    }

    private fun initLiveData() {
        viewmodel.initReq.observe(this) {
            onViewStateChanged(it)
        }
    }

    private fun onViewStateChanged(viewState: MultiState) {
        // Any state other than SuccessState is ignored here, so the views keep whatever they last
        // showed.
        if (viewState is SuccessState) {
            initDetail()
            initBottomOperation()
        }
    }

    /**
     * Runs after every successful load or reload, so each bind method must fully reset its own
     * views and listeners rather than add to them.
     */
    private fun initDetail() {
        bindOutInfo()
        bindShippingInfo()
        bindOrderInfo()
        bindGoodsList()
    }


    private fun bindOutInfo() {
        val outInfoLayout = binding.outStockCard
        // The title is the ship number, a space, then the status name drawn as a rounded badge,
        // coloured by the ticket status.
        outInfoLayout.tvItemTitle.text = SpannableStringBuilder().apply {
            append(viewmodel.shipsNo.orDefault())
            append(" ")
            // run passes a null status on as null, and getShippingStatusColor then chooses a
            // colour pair from whatever fromCode maps it to.
            val (frontColorRes, backColorRes) = viewmodel.detailModel?.outInfo?.status.run {
                getShippingStatusColor(this)
            }
            append(getStatusTextSpan(viewmodel.detailModel?.outInfo?.status_name.orDefault(), frontColorRes, backColorRes))
        }
        // 收集字段信息
        val fieldList =  viewmodel.detailModel?.outInfo?.let {
            arrayListOf(
                ColumnFieldModel("出库仓库", it.stock_name.orDefault()),
                ColumnFieldModel("出库时间", it.ships_date.orDefault()),
                ColumnFieldModel("备注", it.remark.orDefault())
            )
        }

        NestedColumnsHelper.bind(outInfoLayout.recyFields, fieldList)
    }

    private fun bindShippingInfo() {
        val shippingInfoLayout = binding.shippingCard
        val status = ShippingTicketStatus.Companion.fromCode(viewmodel.detailModel?.outInfo?.status)
        // The card is hidden when the ticket is SHIPPED or has no express number. For example,
        // RECEIVED with an express number shows the card without the edit icon, and RECEIVED_IN
        // shows it with the icon.
        if (status == ShippingTicketStatus.SHIPPED || viewmodel.detailModel?.shippingInfo?.express_num.isNullOrEmpty()) {
            shippingInfoLayout.visibility = View.GONE
            return
        }
        else {
            shippingInfoLayout.visibility = View.VISIBLE
            shippingInfoLayout.tvItemTitle.text = shippingInfoLayout.context.getString(R.string.shipping_info)
            shippingInfoLayout.ivAction.visibility = if (status == ShippingTicketStatus.RECEIVED_IN) View.VISIBLE else View.GONE
            shippingInfoLayout.ivAction.setImageResource(R.drawable.ic_edit_2)
        }


        // Set again on every bind, which replaces the previous listener instead of adding another
        // one.
        shippingInfoLayout.ivAction.setOnClickListener {
            onShippingInfoEditClick(shippingInfoLayout, it)
        }

        // 收集字段信息
        val fieldList =  viewmodel.detailModel?.shippingInfo?.let {
            arrayListOf(
                ColumnFieldModel("发货时间", it.ships_time.orDefault()),
                ColumnFieldModel("物流公司", it.logistics_name.orDefault()),
                ColumnFieldModel("物流单号", it.express_num.orDefault())
            )
        }

        NestedColumnsHelper.bind(shippingInfoLayout.recyFields, fieldList)
    }

    private fun onShippingInfoEditClick(shippingInfoLayout: DHBDetailCardView, it: View) {
        val detailModel= viewmodel.detailModel
        val info = detailModel?.shippingInfo
        // Nothing opens without shipping info to prefill. Further down, ordersId and shipsId are
        // asserted with !!, which throws if the view model did not get them.
        if (detailModel == null || info ==null) {
            return
        }
        // Prefills the fill-info screen with the current logistics data, using the out-stock
        // remark as the remark. The result goes through launcherShipSubmit, the same path the
        // confirm-ship button uses.
        val intent = MOutStockFillShipInfoActivity.createIntentFromModel(
            shippingInfoLayout.context, ShipInfoModel(
                viewmodel.ordersId!!,
                viewmodel.shipsId!!,
                info.ships_time,
                info.logistics_id,
                info.logistics_name,
                info.express_num,
                detailModel.outInfo?.remark
            ),detailModel.logisticsList,
            title = getString(R.string.tianxiefa_bta),
        )
        launcherShipSubmit.launch(
            intent
        )
    }

    private fun bindGoodsList() {
        binding.goodsCountText.text = SpannableStringBuilder().apply {
            append(getString(R.string.shangpinqingdan_awi))
            append(" ")
            // amount counts goods rows. qty sums ships_number as doubles, and a null or
            // non-numeric value counts as 0. For example, "2", "1.5" and "x" give amount 3 and qty
            // 3.5, formatted to the quantity precision.
            val amount = viewmodel.detailModel?.goodsList?.size ?: 0
            val qty = viewmodel.detailModel?.goodsList?.sumOf {
                (it.ships_number?.toDoubleOrNull() ?: 0.0)
            } ?.let { NumberUtils.formatScaled(it, AccuracyUtils.quantitativeAccuracy, true) }
            append (
                createSpan(
                    "(商品:${amount}, " + "数量:${qty})",
                    R.dimen.dimen_28_dip,
                    R.color.color_666666
                )
            )
        }

        // The settings icon is always shown once the goods list is bound, and it opens the column
        // configuration for this table.
        binding.goodsSettingIcon.let { img ->
            img.setImageResource(R.drawable.setting)
            img.visibility = View.VISIBLE
            img.setOnClickListener {
                openGoodsColumnsSetting(img, it)
            }
        }

        // Replaces the adapter data with the goods of the latest load, which may be null.
        mAdapter.setNewData(viewmodel.detailModel?.goodsList)
    }

    private fun openGoodsColumnsSetting(icon: ImageView, target: View) {
        // A RESULT_OK from the config screen reloads the detail, so the goods rows are rebuilt
        // with the new column set.
        launcherColumnsSetting.launch(
            MTableConfigActivity.createIntent(icon.context, TableNameEnum.SHIPPING_DETAIL_GOODS_COLUMNS.tableName),
        )
    }

    private fun bindOrderInfo() {
        val orderCardLayout = binding.orderCard
        // 头部信息
        orderCardLayout.tvItemTitle.text = SpannableStringBuilder().apply {
            append("订单信息")
            append(" ")
            // The badge colour follows the order's pay status, not the ticket status.
            val (frontColorRes, backColorRes) = viewmodel.detailModel?.ordersInfo?.pay_status.run {
                getOrderPayStatusColor(this)
            }
            append(getStatusTextSpan(viewmodel.detailModel?.ordersInfo?.pay_status_name.orDefault(), frontColorRes, backColorRes))
        }
        // The icon starts at 180° because the fields start expanded. toggleCardFields keeps that
        // pairing: 180° while the fields show and 0° while they are hidden.
        orderCardLayout.ivAction.apply{
            setImageResource(R.drawable.card_icon_down)
            visibility = View.VISIBLE
            rotation = 180f
            setOnClickListener {
                toggleCardFields(orderCardLayout, it, this)
            }
        }

        // 收集字段信息
        val orderInfoFields =  viewmodel.detailModel?.ordersInfo?.let {
            arrayListOf(
                ColumnFieldModel("客户名称", it.client_name.orDefault()),
                ColumnFieldModel("联系人", it.contact.orDefault()),
                ColumnFieldModel("地区", it.area_name.orDefault()),
                ColumnFieldModel("发货地址", it.consignee_address.orDefault()),
                ColumnFieldModel("订货单号", it.orders_num.orDefault()),
                ColumnFieldModel("下单时间", it.create_date.orDefault()),
                ColumnFieldModel("业务员", it.staff_name.orDefault()),
                ColumnFieldModel("配送方式", it.distrib_mode.orDefault()),
                ColumnFieldModel("订单备注", it.remark.orDefault())
            )
        }

        NestedColumnsHelper.bind(orderCardLayout.recyFields, orderInfoFields)
    }

    private fun toggleCardFields(
        layout: DHBDetailCardView,
        origin: View,
        iconView: ImageView
    ) {
        // Only VISIBLE counts as shown, so INVISIBLE also flips to VISIBLE. The field list and the
        // divider are always switched together.
        val visible = layout.recyFields.visibility == View.VISIBLE
        val toggledVis = if (visible) {
            View.GONE
        } else {
            View.VISIBLE
        }
        layout.recyFields.visibility = toggledVis
        layout.viewDivider.visibility = toggledVis
        if (toggledVis == View.VISIBLE) {
            iconView.rotation = 180f
        } else {
            iconView.rotation = 0f
        }
    }

    private fun getOrderPayStatusColor(code: String?) : Pair<Int, Int> {
        // First is the text and stroke colour, second is the badge background. Only PAIDED gets
        // the green pair; every other result, including an unknown or null code, gets the red
        // pair.
        return when (PayStatus.Companion.findByKey(code)) {
            PayStatus.PAIDED -> Pair(R.color.color_47B203, R.color.color_E6F8DB)
            else -> Pair(R.color.color_FF6645, R.color.color_FFE7E2)
        }
    }

    private fun getShippingStatusColor(code: String?) : Pair<Int, Int> {
        // RECEIVED is green, SHIPPED and RECEIVED_IN share the red pair, and any other status
        // falls back to grey.
        return when (ShippingTicketStatus.Companion.fromCode(code)) {
            ShippingTicketStatus.RECEIVED -> Pair(R.color.color_47B203, R.color.color_E6F8DB)
            ShippingTicketStatus.SHIPPED, ShippingTicketStatus.RECEIVED_IN -> Pair(R.color.color_FF6645, R.color.color_FFE7E2)
            else -> Pair(R.color.color_999999, R.color.color_F9F9F9)
        }
    }

    private fun getStatusTextSpan(statusText: String, colorRes: Int, bgColorRes: Int) : SpannableString {
        // The span covers the whole text from 0 to length, so the status name is drawn as one
        // badge. Sizes and colours come from the application resources, and the badge is shifted
        // by a negated 4dip offset.
        return SpannableString(statusText).apply {
            setSpan(
                RoundedBackgroundSpan(
                    textColor = DhbApplication.instance.resources.getColor(colorRes),
                    strokeColor = DhbApplication.instance.resources.getColor(colorRes),
                    backgroundColor = DhbApplication.instance.resources.getColor(bgColorRes),
                    textSize = DhbApplication.instance.resources.getDimension(R.dimen.dimen_22_dip),
                    paddingX = DhbApplication.instance.resources.getDimension(R.dimen.dimen_8_dip),
                    strokeWidth = DhbApplication.instance.resources.getDimension(R.dimen.dimen_1_dip),
                    cornerRadius = DhbApplication.instance.resources.getDimension(R.dimen.dimen_6_dip),
                    offsetY = -DhbApplication.instance.resources.getDimension(R.dimen.dimen_4_dip)
                ),
                0, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun initBottomOperation() {
        // Permissions are read again on each bind, so a reload picks up any change.
        val canConfirmReceipt = PermissionChecker.canConfirmReceipt()
        val canCancelShip = PermissionChecker.canConfirmShipments()
        val canConfirmShip = PermissionChecker.canConfirmShipments()
        // 打印入口
        binding.printLayout.also { btn->
            btn.visibility = View.VISIBLE
            btn.setOnClickListener {
                onPrintClick(it)
            }
        }
        when(ShippingTicketStatus.Companion.fromCode(viewmodel.detailModel?.outInfo?.status)) {
            // SHIPPED offers only confirm-shipment. RECEIVED_IN offers cancel and confirm-receipt,
            // each shown only if permitted. Every other status shows neither button.
            ShippingTicketStatus.SHIPPED -> {
                // 填写物流，受发货权限限制
                binding.cancelButton.visibility = View.GONE
                binding.confirmButton.also { btn ->
                    btn.text = getString(R.string.querenfahuo_gp4)
                    btn.visibility = if (canConfirmShip) View.VISIBLE else View.GONE
                    btn.setOnClickListener { onFillShipInfoClick(it) }
                }
            }
            ShippingTicketStatus.RECEIVED_IN -> {
                // 取消发货受发货权限控制，确认收货受收货权限控制
                binding.cancelButton.visibility = if (canCancelShip) View.VISIBLE else View.GONE
                binding.cancelButton.setOnClickListener { onCancelShipClick(it) }
                binding.confirmButton.also { btn ->
                    btn.text = getString(R.string.querenshouhuo_vch)
                    btn.visibility = if (canConfirmReceipt) View.VISIBLE else View.GONE
                    btn.setOnClickListener { onConfirmReceiptClick(it) }
                }
            }
            else -> {
                binding.cancelButton.visibility = View.GONE
                binding.confirmButton.visibility = View.GONE
            }
        }
        // 按钮平分操作
        if (binding.printLayout.visibility == View.VISIBLE) {
            (binding.printLayout.layoutParams as LinearLayout.LayoutParams).apply {
                // The print entry gets weight 2 when both buttons are visible and 1 otherwise,
                // which keeps the split of the bar's width in step with how many buttons show.
                weight = if ( (binding.cancelButton.visibility == View.VISIBLE) && (binding.confirmButton.visibility == View.VISIBLE)) {
                    2f
                } else {
                    1f
                }
            }
        }
        // 底部操作最终是否有展示
        binding.bottomOperationLayout.apply {
            // The whole bar is hidden only when none of its direct children is VISIBLE.
            visibility = if (
                children.firstOrNull { widget ->
                    widget.visibility == View.VISIBLE
                } == null
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun onPrintClick(source: View) {
        // Opens the print preview for this ticket, keyed by ships_id. shipsId must be non-null or
        // !! throws.
        MPrintPreviewActivity.startPrintPreview(
            this@MShippingDetailActivity,
            mapOf("ships_id" to viewmodel.shipsId!!),
            MPrintPreviewActivity.PrintScene.OUTSTOCK_SHIP,
        )
    }

    private fun onFillShipInfoClick(save: View) {
        // Unlike onShippingInfoEditClick, nothing is prefilled here; only the ids and the
        // logistics choices are passed.
        launcherShipSubmit.launch(
            MOutStockFillShipInfoActivity.createIntent(
                this,
                viewmodel.ordersId!!,
                viewmodel.shipsId!!,
                logisticsList = viewmodel.detailModel?.logisticsList,
                title = getString(R.string.tianxiefa_bta),
            ),
        )
    }

    private fun onCancelShipClick(cancel: View) {
        val title = getString(R.string.quxiaofahuo_wog)
        // The popup collects one text input, then hands the popup and the text to cancelShips in
        // the view model.
        DHBSingleLimitInputPopup(
            this,
            title,
        ) { popup, text -> viewmodel.cancelShips(popup, text) }.show()
    }

    private fun onConfirmReceiptClick(save: View) {
        val title = getString(R.string.querenshouhuo_vch)
        // Same popup flow as cancel, but the popup and text go to confirmReceipt.
        DHBSingleLimitInputPopup(
            this,
            title,
        ) { popup, text -> viewmodel.confirmReceipt(popup, text) }.show()
    }

    /**
     * Both ways into the fill-ship-info screen share this launcher, so both end in
     * onShipSubmitResult.
     */
    private val launcherShipSubmit = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onShipSubmitResult(it) }

    private fun onShipSubmitResult(result: ActivityResult?) {
        // The SHIPPING refresh event is posted for every result, including a cancel, so pages
        // listening for it refresh either way.
        EventBusUtils.post(
            PageRefreshEvent(
                PageRefreshEvent.Page.SHIPPING
            )
        )
        // Only RESULT_OK reloads this page's own detail.
        if (result?.resultCode == RESULT_OK) {
            viewmodel.reload()
        }
    }

    /**
     * Every property is looked up once, when the object is built, so it must be created after
     * setContentView. Before that, findViewById returns null, and assigning null to these non-null
     * properties throws.
     */
    private inner class Binding {
        // 基本信息：出库信息、发货信息、订单信息
        val outStockCard: DHBDetailCardView = findViewById(R.id.layoutOutStockInfo)
        val shippingCard: DHBDetailCardView = findViewById(R.id.layoutShippingInfo)
        val orderCard: DHBDetailCardView = findViewById(R.id.layoutOrderInfo)

        // 商品信息
        val goodsCountText: TextView = findViewById(R.id.tvGoodsCntInfo)
        val goodsSettingIcon: ImageView = findViewById(R.id.ivGoodsSetting)
        val goodsRecycler: RecyclerView = findViewById(R.id.recyclerGoods)

        // 底部操作
        val bottomOperationLayout: LinearLayout = findViewById(R.id.llBottomOperation)

        val printLayout: LinearLayout = findViewById(R.id.llPrint)
        val cancelButton: ShapeTextView = findViewById(R.id.tvCancel)
        val confirmButton: ShapeTextView = findViewById(R.id.tvConfirm)
    }
}
