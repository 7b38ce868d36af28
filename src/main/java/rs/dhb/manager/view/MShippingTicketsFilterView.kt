/*
 * A right-side drawer for the shipping ticket list that edits the filter fields of a
 * ShippingTicketsRequest in place and then hands that request back to the caller. When the popup
 * is created, each side item shows its current field value. The item then either opens a
 * sub-picker (date range, warehouse, logistics, client tags, client chooser) or offers a grid
 * choice, and each callback writes straight into `request` and refreshes the shown text. Client
 * choice goes through an activity launcher owned by the host, so the host must route its result
 * back through selectClientResp. Confirm passes the edited request to the listener, while reset
 * clears the filters first, and both then dismiss the drawer.
 */
package rs.dhb.manager.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.netease.yunxin.kit.common.utils.toIntOrNull
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.tools.okhttp.request.ShippingTicketsRequest
import com.rs.dhb.view.datetime.DHBDateTimeRangeSelBizPopup
import com.zenvidex.dhbplugin.datetime.DateTimeUtil

import rs.dhb.manager.Utils.CollectionUtil
import rs.dhb.manager.business.shipping.viewmodel.MShippingTicketsVM
import rs.dhb.manager.goods.model.CommonKeyValueItem
import rs.dhb.manager.goods.model.MCommonTagModel
import rs.dhb.manager.order.activity.MOnLineCustomerChooseActivity

/**
 * The only constructor takes extra arguments, so this view can't be inflated from XML, and the
 * lint check for the standard view constructors is silenced.
 */
@SuppressLint("ViewConstructor")
class MShippingTicketsFilterView: DHBBaseTitleDrawerPopupView {

    /**
     * Source of filter option data, warehouse list, shipping status options and the date range
     * text and options.
     */
    private val viewModel: MShippingTicketsVM
    /**
     * Every picker callback mutates this same object, and it is the instance passed to the
     * listener on confirm or reset.
     */
    private var request: ShippingTicketsRequest
    /**
     * Owned by the host, and the chosen client does not come back here by itself: the host must
     * call selectClientResp with the result.
     */
    private val selectClientLauncher: ActivityResultLauncher<Intent>
    /**
     * When null, confirm only dismisses and reset leaves the request's filters untouched.
     */
    private var onActionClickListener: ((ShippingTicketsRequest) -> Unit)? = null

    /**
     * Assigned in onCreate, and any use before that, including a call to selectClientResp, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: Binding

    /**
     * Its properties run findViewById when an instance is created, so it may only be built after
     * the layout is inflated, which is why onCreate builds it.
     */
    private inner class Binding{
        val datetime: DHBTextFilterSideItem = findViewById(R.id.filterDatetime)
        val warehouse: DHBTextFilterSideItem = findViewById(R.id.filterWarehouse)
        val client: DHBTextFilterSideItem = findViewById(R.id.filterClient)
        val clientTag: DHBTextFilterSideItem = findViewById(R.id.filterClientTag)
        val logistics: DHBTextFilterSideItem = findViewById(R.id.filterLogistics)
        val shippingStatus: DHBGridFilterSideItem = findViewById(R.id.filterShippingStatus)
        val electronicPrintStatus: DHBGridFilterSideItem = findViewById(R.id.filterElectornicPrintStatus)

        val ticketPrintStatus: DHBGridFilterSideItem = findViewById(R.id.filterTicketPrintStatus)
        val expressPrintStatus: DHBGridFilterSideItem = findViewById(R.id.filterExpressPrintStatus)
    }

    /**
     * This layout must contain every id looked up in Binding and setViewData, or findViewById
     * fails at bind time.
     */
    override fun getLayoutResId(): Int {
        return R.layout.layout_shipping_tickets_filter_view
    }

    override fun getTitle(): String {
        return ""
    }

    constructor(
        context: Context,
        viewmodle: MShippingTicketsVM,
        requestCopy: ShippingTicketsRequest,
        selectClientLauncher: ActivityResultLauncher<Intent>,
        onActionClickListener: ((ShippingTicketsRequest) -> Unit)?) : super(context) {
        viewModel = viewmodle
        request = requestCopy
        this.selectClientLauncher = selectClientLauncher
        this.onActionClickListener = onActionClickListener
    }

    /**
     * The superclass call comes first so the content layout exists before Binding looks up its
     * views.
     */
    override fun onCreate() {
        super.onCreate()
        binding = Binding()
        setViewData()
    }

    private fun setViewData() {
        bindFilterDatetime()
        bindFilterWarehouse()

        bindFilterClient()
        bindFilterClientTag()
        bindFilterLogistics()

        bindFilterShippingStatus()
        bindFilterElectronicPrintStatus()
        bindFilterTicketPrintStatus()
        bindFilterExpressPrintStatus()

        findViewById<TextView>(R.id.resetTv).setOnClickListener {
            onResetClick(it)
        }
        findViewById<TextView>(R.id.confirmTv).setOnClickListener {
            onConfirmClick(it)
        }
    }

    /**
     * filters are cleared only inside the listener branch, so without a listener the request keeps
     * its current values.
     */
    private fun onResetClick(view: View) {
        onActionClickListener?.let {
            request.resetFilters()
            it(request)
        }
        dismiss()
    }
    private fun onConfirmClick(view: View) {
        onActionClickListener?.let {
            it(request)
        }
        dismiss()
    }

    private fun updateClientTagText(){
        binding.clientTag.tvValue.text = request.client_tag_name
    }

    private fun updateLogisticsText(){
        binding.logistics.tvValue.text = request.logistics_name
    }

    private fun updateSelClientText() {
        binding.client.tvValue.text = request.client_name
    }

    private fun bindFilterClient() {
        binding.client.setOnClickListener { onClientClick(it) }
        updateSelClientText()
    }
    /**
     * The current client_id is passed so the chooser can start from the present selection.
     */
    private fun onClientClick(view: View) {
        selectClientLauncher.launch(MOnLineCustomerChooseActivity.createIntent(context, request.client_id))
    }

    /**
     * The tag groups are built once, here, from the filter data available when the popup is
     * created, and they are reused on every later click.
     */
    private fun bindFilterClientTag() {
        val item = binding.clientTag
        updateClientTagText()
        val resp = viewModel.getFilterData()
        val list = resp ?.client_new_tag
            ?.map { tag ->
                MCommonTagModel().apply {
                    title = tag.group_name
                    id = tag.group_id
                    // Each group's children become name/id pairs for the grid.
                    this.list = CollectionUtil.toArrayList(tag.child.map { CommonKeyValueItem(it.tag_name, it.tag_id) }.toMutableList())
                }
            }?.toMutableList()
        val tags = CollectionUtil.toArrayList(list)
        item.setOnClickListener { onClientTagClick(item, tags, it) }
    }

    private fun onClientTagClick(item: DHBTextFilterSideItem,
                                 tags: ArrayList<MCommonTagModel>, view: View) {

        // Only ids are stored on the request, so the preselected items carry a null name; for
        // example "3,7" becomes two items with values "3" and "7".
        val selTags = CollectionUtil.toArrayList(request.client_tag_id?.split(",")?.map { CommonKeyValueItem(null, it) }?.toMutableList())
        MCommonGridTagFilterView(
            item.context,
            tags,
            selTags,
            DhbApplication.instance.getString(R.string.shangpinbiaoqian_quk),
            object : DHBBaseTitleDrawerPopupView.OnTagsClickListener {
                override fun onTagsClick( items: ArrayList<CommonKeyValueItem>, titles: ArrayList<String>) {
                    // Ids and names are joined in the same order, so the nth id pairs with the nth
                    // name, and an empty selection stores two empty strings; each chosen item must
                    // have a non-null value and name, or `!!` throws.
                    request.client_tag_id = items.joinToString(",") { it.value!! }
                    request.client_tag_name = items.joinToString(",") { it.name!! }
                    updateClientTagText()
                }
            })
            .showPopup()
    }


    private fun bindFilterDatetime(){
        val item = binding.datetime
        // Allows a long range text to wrap onto a second line.
        item.tvValue.maxLines = 2
        item.tvValue.text = viewModel.getDateTimeText(request)
        item.setOnClickListener { onDatetimeClick(item, it) }
    }

    private fun onDatetimeClick(item: DHBTextFilterSideItem, view: View) {
        // The option list and range configuration are rebuilt from the request on each click, so
        // the picker opens on the current filter.
        val (options, rangeConfig) = viewModel.getDateTimeRangeOptions(request)
        DHBDateTimeRangeSelBizPopup(
            item.context,
            options,
            rangeConfig,
            onConfirm = { model, type, startTime, endTime ->
                val id = model?.valueUp.toIntOrNull()
                val sTime = DateTimeUtil.format( DateTimeUtil.parseWithSecond(startTime, 0), "yyyy-MM-dd HH:mm:ss")!!
                val eTime = DateTimeUtil.format( DateTimeUtil.parseWithSecond(endTime, 59), "yyyy-MM-dd HH:mm:ss")!!
                request.setFilterDateTime(id, sTime, eTime)
                item.tvValue.text = viewModel.getDateTimeText(request)
            }).showPopup()
    }

    private fun bindFilterElectronicPrintStatus(){
        val item = binding.electronicPrintStatus
        // "F" and "T" are the values written into print_status, and the display strings come from
        // resources.
        val items = arrayListOf(
            CommonKeyValueItem(item.context.getString(R.string.not_print), "F"),
            CommonKeyValueItem(item.context.getString(R.string.has_print), "T")
        )
        // The values are distinct, so at most one position is preselected, and a null print_status
        // preselects none.
        val selected = items.withIndex().filter { it.value.value == request.print_status }
        val selectedPositions = selected.map { it.index }
        item.initFilterData(items, selectedPositions, true) { selectPos ->
            if (selectPos.isEmpty()) {
                request.print_status = null
                return@initFilterData
            }
            // Shadows the outer item; only the first selected position is used.
            val item = items[selectPos.first()]
            request.print_status = item.value
        }
    }
    private fun bindFilterExpressPrintStatus(){
        val item = binding.expressPrintStatus
        val items = arrayListOf(
            CommonKeyValueItem(item.context.getString(R.string.not_print), "F"),
            CommonKeyValueItem(item.context.getString(R.string.has_print), "T")
        )
        // Same pattern as the electronic print status, applied to kuaididan_print_flag.
        val selected = items.withIndex().filter { it.value.value == request.kuaididan_print_flag }
        val selectedPositions = selected.map { it.index }
        item.initFilterData(items, selectedPositions, true) { selectPos ->
            if (selectPos.isEmpty()) {
                request.kuaididan_print_flag = null
                return@initFilterData
            }
            val item = items[selectPos.first()]
            request.kuaididan_print_flag = item.value
        }
    }

    private fun bindFilterLogistics(){
        updateLogisticsText()
        binding.logistics.setOnClickListener { onLogisticsClick(it) }
    }

    private fun onLogisticsClick(view: View) {
        // Unlike the client tags, filter data is read at click time, so logistics reflect the view
        // model's current data.
        val resp = viewModel.getFilterData()
        // With no filter data, or no logistics list, the picker opens with an empty list.
        val list = CollectionUtil.toArrayList(resp ?.logistics?.map { CommonKeyValueItem(it.text, it.valueUp) }?.toMutableList())
        MCommonListTagFilterView(
            context,
            list,
            arrayListOf(CommonKeyValueItem(request.logistics_name, request.logistics_id)),
            context.getString(R.string.wuliugongsi_d6y),
            object: DHBBaseTitleDrawerPopupView.OnTagClickListener {
                override fun onTagClick(position: Int, item: CommonKeyValueItem?) {
                    // A null item clears both the id and the name.
                    request.logistics_id = item?.value
                    request.logistics_name = item?.name
                    updateLogisticsText()
                }
            }).showPopup()
    }

    private fun bindFilterShippingStatus(){
        val item = binding.shippingStatus
        // Options without a valueUp are left out of the grid, so choosing a cell never stores a
        // null status.
        val items = viewModel.getShippingStatusOptions()
            .filter{ it.valueUp != null }
            .map{ CommonKeyValueItem(it.text, it.valueUp) }
        val selected = items.withIndex().filter { it.value.value == request.status }
        val selectedPositions = selected.map { it.index }
        item.initFilterData(items, selectedPositions, true) { selectPos ->
            if (selectPos.isEmpty()) {
                request.status = null
                // status is already null here, so status_name takes the text of the option whose
                // valueUp is null, if one exists, or else null.
                val model = viewModel.getShippingStatusOptions().firstOrNull{it.valueUp == request.status}
                request.status_name = model?.text
                return@initFilterData
            }
            val item = items[selectPos.first()]
            // The id and the display name are stored together so they stay in step.
            request.status = item.value
            request.status_name = item.name
        }
    }

    private fun bindFilterTicketPrintStatus() {
        val item = binding.ticketPrintStatus
        val items = arrayListOf(
            CommonKeyValueItem(item.context.getString(R.string.not_print), "F"),
            CommonKeyValueItem(item.context.getString(R.string.has_print), "T")
        )
        // Same "F"/"T" pattern, applied to orders_print_flag.
        val selected = items.withIndex().filter { it.value.value == request.orders_print_flag }
        val selectedPositions = selected.map { it.index }
        item.initFilterData(items, selectedPositions, true) { selectPos ->
            if (selectPos.isEmpty()) {
                request.orders_print_flag = null
                return@initFilterData
            }
            val item = items[selectPos.first()]
            request.orders_print_flag = item.value
        }
    }

    private fun bindFilterWarehouse() {
        // The shown text comes from stock_name alone, and stock_id is not consulted.
        binding.warehouse.tvValue.text = request.stock_name
        binding.warehouse.setOnClickListener { onWarehouseClick(it) }
    }

    private fun onWarehouseClick(view: View) {
        val list = viewModel.getWarehouseList()
            .map{ CommonKeyValueItem(it.stock_name, it.stock_id?.toString()) } as ArrayList<CommonKeyValueItem>
        MCommonListTagFilterView(
            context,
            list,
            arrayListOf(CommonKeyValueItem(request.stock_name, request.stock_id)),
            context.getString(R.string.sel_warehouse),
            object: DHBBaseTitleDrawerPopupView.OnTagClickListener {
                override fun onTagClick(position: Int, item: CommonKeyValueItem?) {
                    request.stock_id = item?.value
                    request.stock_name = item?.name
                    // The label is set from the picked item directly, and a null item blanks it.
                    binding.warehouse.tvValue.text = item?.name
                }
            }).showPopup()
    }

    /**
     * To be called by the host once selectClientLauncher returns; both fields are overwritten, so
     * null arguments clear the client filter.
     */
    fun selectClientResp(clientId: String?, clientName: String?) {
        request.client_id = clientId
        request.client_name = clientName
        updateSelClientText()
    }

    /**
     * Shows this view as a drawer sliding in from the right, with a light status bar, and returns
     * the shown popup.
     */
    fun showPopup(): BasePopupView?{
        return XPopup.Builder(context)
            .popupPosition(PopupPosition.Right)
            .isLightStatusBar(true)
            .asCustom(this)
            .show()
    }

    /**
     * Back dismisses without calling the listener, but changes already written into `request` stay
     * in that object.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }
}
