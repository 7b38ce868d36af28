/*
 * Shows a right-side drawer that edits the filter fields of an out-warehouse list request, then
 * hands that request to a callback. On create, each bind method wires one filter row. Text rows
 * open a second right-side popup (area, tag, type, split type) or launch client selection through
 * an activity result launcher. Three grids use single-select tag adapters for print flags. Every
 * pick writes straight into requestCopy, so closing the drawer with back keeps those edits without
 * calling the callback. The host must route the client launcher's result into selectClientResp.
 */
package rs.dhb.manager.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.rs.dhb.R
import com.rs.dhb.tools.okhttp.request.GetOutWarehouseListRequest
import com.rs.dhb.tools.okhttp.response.ClientArea
import com.rs.dhb.tools.okhttp.response.FilterConditions
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager

import rs.dhb.manager.Utils.GoodsStatusUtils
import rs.dhb.manager.adapter.CommonSelectTagAdapter
import rs.dhb.manager.goods.model.CommonKeyValueItem
import rs.dhb.manager.goods.model.MCommonTagModel
import rs.dhb.manager.order.activity.MOnLineCustomerChooseActivity

/**
 * filterConditions supplies every option list shown. requestCopy is both the initial state and the
 * object every selection mutates. Both the launcher and the listener may be null, in which case
 * client selection or the reset/confirm callback does nothing.
 */
class MOrderBatchOutWarehouseFilterView(
    context: Context,
    private var filterConditions: FilterConditions,
    private var requestCopy: GetOutWarehouseListRequest,
    private var selectClientLauncher: ActivityResultLauncher<Intent>?,
    private var onActionClickListener: ((GetOutWarehouseListRequest) -> Unit)?
) : DHBBaseTitleDrawerPopupView(context) {
    companion object {
        /**
         * Number of columns in each of the three print-status grids.
         */
        val SPAN_COUNT = 3
    }

    /**
     * Built on the first click of the tag row and reused afterwards, so the popup keeps its own
     * selection state between openings.
     */
    var tagView: MCommonGridTagFilterView? = null
    /**
     * Created lazily like tagView; its selection is reloaded from the request before each show.
     */
    var clientTypeView: MCommonListTagFilterView? = null
    var splitOrderTypeView: MCommonListTagFilterView? = null
    /**
     * Layout that must contain every row and grid id looked up by the bind methods below.
     */
    override fun getLayoutResId(): Int {
        return R.layout.layout_order_batch_out_stock_filter_view
    }

    override fun getTitle(): String {
        return ""
    }

    /**
     * super.onCreate runs first so the layout is inflated before the bind methods look up their
     * views.
     */
    override fun onCreate() {
        super.onCreate()
        loadData()
        setViewData()
    }

    private fun loadData() {
    }

    /**
     * Rows are bound independently of each other, and each one reads its initial display from
     * requestCopy.
     */
    private fun setViewData() {
        bindSelectClient()
        bindClientTag()
        bindClientType()
        bindClientArea()
        bindSplitType()
        bindElectronicOrder()
        bindDeliverPrintStatus()
        bindLogisticsPrintStatus()

        // clearSideFilters runs on the request before the listener sees it, so the caller receives
        // the cleared request rather than a new one.
        findViewById<TextView>(R.id.resetTv).setOnClickListener {
            onActionClickListener?.invoke(requestCopy.apply {
                clearSideFilters()
            })
            dismiss()
        }
        // No values are gathered here; the request already holds every pick made while the drawer
        // was open.
        findViewById<TextView>(R.id.confirmTv).setOnClickListener {
            onActionClickListener?.invoke(requestCopy)
            dismiss()
        }
    }

    // 绑定客户地区
    private fun bindClientArea() = findViewById<View>(R.id.layoutClientArea).run {
        findViewById<TextView>(R.id.keyTv).text = "客户地区"
        val valueTv = findViewById<TextView>(R.id.valueTv)
        // The stored area name is shown only when area_id is non-empty, so a name without an id
        // leaves the row blank.
        requestCopy.takeIf { it.area_id.isNullOrEmpty().not() }
            ?.run { valueTv.text = area_name }
        valueTv.setOnClickListener {
            // The preselection is rebuilt on every click from the current area_id, and the !!
            // relies on the non-empty check in the same takeIf.
            val selectedAreas = ArrayList<ClientArea>()
            requestCopy.takeIf { it.area_id.isNullOrEmpty().not() }?.run {
                selectedAreas.add(ClientArea(area_id!!))
            }
            val areaList = ArrayList<ClientArea>()
            // A null client_area list gives the popup an empty list to show.
            areaList.addAll(filterConditions.client_area ?: emptyList())
            val popup = MClientAreaFilterView(context, areaList, selectedAreas, "选择客户地区") {
                // A null result clears the area id, the name and the displayed text together.
                requestCopy.area_id = it?.area_id
                requestCopy.area_name = it?.area_name
                valueTv.text = it?.area_name
            }
            XPopup.Builder(context)
                .popupPosition(PopupPosition.Right)
                .isLightStatusBar(true)
                .hasShadowBg(false)
                .asCustom(popup)
                .show()
        }
    }

    private fun bindClientTag() = findViewById<View>(R.id.layoutClientTag).run {
        findViewById<TextView>(R.id.keyTv).text = "客户标签"
        val valueTv = findViewById<TextView>(R.id.valueTv)
        // Names are stored comma-joined but shown with 、, so "A,B" displays as "A、B".
        valueTv.text = requestCopy.new_client_tag_name?.replace(",", "、")
        valueTv.setOnClickListener {
            // The tag models are built only on the first click, so later changes to
            // filterConditions do not reach this popup.
            if (tagView == null) {
                // A missing client_tag gives an empty list rather than a failed cast; the same
                // holds for client_type and split_type below.
                val tagModels = filterConditions.client_tag?.map { tag ->
                    MCommonTagModel().apply {
                        title = tag.group_name
                        id = tag.group_id
                        // Each group's children become key/value items: tag_name is the label and
                        // tag_id the value.
                        list = tag.child.map { CommonKeyValueItem(it.tag_name, it.tag_id) }
                            as ArrayList<CommonKeyValueItem>
                    }
                } as? ArrayList<MCommonTagModel> ?: arrayListOf()
                // The initial selection is null, so the grid popup does not preselect from
                // new_client_tag_id.
                tagView = MCommonGridTagFilterView(context,
                    tagModels,
                    null,
                    "选择客户标签",
                    object : OnTagsClickListener {
                        override fun onTagsClick(
                            items: ArrayList<CommonKeyValueItem>,
                            titles: ArrayList<String>
                        ) {
                            // Ids and names are joined in the same item order. Two items with
                            // values 3 and 7 give "3,7". A null value or name throws through the
                            // !!.
                            requestCopy.new_client_tag_id = items.joinToString(",") { it.value!! }
                            requestCopy.new_client_tag_name =
                                items.joinToString(",") { it.name!! }
                            // The row shows the titles list from the popup, not the stored names.
                            valueTv.text = titles.joinToString("、")
                        }
                    })
            }
            XPopup.Builder(context)
                .popupPosition(PopupPosition.Right)
                .isLightStatusBar(true)
                .hasShadowBg(false)
                .asCustom(tagView)
                .show()
        }
    }

    private fun bindClientType() = findViewById<View>(R.id.layoutClientType).run {
        findViewById<TextView>(R.id.keyTv).text = "客户类型"
        val clientTypeTv = findViewById<TextView>(R.id.valueTv)
        clientTypeTv.text = requestCopy.type_name
        clientTypeTv.setOnClickListener {
            if (clientTypeView == null) {
                // A missing client_type list gives an empty option list.
                val typeItems = filterConditions.client_type?.map { tag ->
                    CommonKeyValueItem(
                        tag.type_name,
                        tag.type_id
                    )
                } as? ArrayList<CommonKeyValueItem> ?: arrayListOf()
                // The initial selection is built from the request's current type name and id.
                clientTypeView = MCommonListTagFilterView(
                    context, typeItems, arrayListOf(
                        CommonKeyValueItem(
                            requestCopy.type_name,
                            requestCopy.type_id
                        )
                    ), "选择客户类型"
                ) { _, item ->
                    requestCopy.type_id = item?.value
                    // A null item clears both fields and the row text.
                    requestCopy.type_name = item?.name
                    clientTypeTv.text = item?.name
                }
            }
            // Re-seeded on every click, so a reset made after the popup was built is reflected
            // when it reopens.
            clientTypeView!!.mSelectItems =
                arrayListOf(CommonKeyValueItem(requestCopy.type_name, requestCopy.type_id))
            XPopup.Builder(context)
                .popupPosition(PopupPosition.Right)
                .isLightStatusBar(true)
                .hasShadowBg(false)
                .asCustom(clientTypeView)
                .show()
        }
    }

    private fun bindDeliverPrintStatus() = findViewById<RecyclerView>(
        R.id.rvDeliverPrintStatus
    ).run {
        // When ships_print_flag is absent, printFlags is null, and both the adapter data and the
        // preselection receive null.
        val printFlags = filterConditions.ships_print_flag?.map { gift ->
            CommonKeyValueItem(
                gift.name,
                gift.id
            )
        }
        // A fresh layout manager and adapter are set only once, because setViewData runs from
        // onCreate.
        layoutManager = DHBGridLayoutManager(context, SPAN_COUNT)
        val commonAdapter = object : CommonSelectTagAdapter<CommonKeyValueItem>(printFlags) {
            override fun bindView(
                helper: BaseViewHolder?, item: CommonKeyValueItem?
            ): CheckedTextView? {
                return helper?.getView<CheckedTextView>(R.id.nameTv)?.apply {
                    text = item?.name
                }
            }
        }
        // The selected positions come from findMatchingPositions for the request's current
        // ships_print_flag.
        commonAdapter.setCheckable(true).setSelectedPositions(
            printFlags?.let {
                GoodsStatusUtils.findMatchingPositions(
                    it,
                    arrayListOf(
                        CommonKeyValueItem("", requestCopy.ships_print_flag)
                    )
                )
            }
        ).setOnSelectionChangedListener(object : CommonSelectTagAdapter.OnSelectionChangedListener{
            override fun onSelectionChanged(selectPos: HashSet<Int>) {
                // The adapter is single-select because the request holds one value: an empty set
                // clears the filter, otherwise the one selected position is kept.
                requestCopy.ships_print_flag = if (selectPos.isEmpty()) null
                else printFlags?.get(selectPos.first())?.value
            }

        })
        adapter = commonAdapter
    }

    private fun bindElectronicOrder() = findViewById<RecyclerView>(
        R.id.rvElectronicOrder
    ).run {
        // Same construction as the deliver print grid, driven by electronic_print_flag.
        val printFlags = filterConditions.electronic_print_flag?.map { gift ->
            CommonKeyValueItem(
                gift.name,
                gift.id
            )
        }
        layoutManager = DHBGridLayoutManager(context, SPAN_COUNT)
        val commonAdapter = object : CommonSelectTagAdapter<CommonKeyValueItem>(printFlags) {
            override fun bindView(
                helper: BaseViewHolder?, item: CommonKeyValueItem?
            ): CheckedTextView? {
                return helper?.getView<CheckedTextView>(R.id.nameTv)?.apply {
                    text = item?.name
                }
            }
        }
        // Preselection follows the request's current electronic_print_flag.
        commonAdapter.setCheckable(true).setSelectedPositions(
            printFlags?.let {
                GoodsStatusUtils.findMatchingPositions(
                    it,
                    arrayListOf(CommonKeyValueItem("", requestCopy.electronic_print_flag))
                )
            }
        ).setOnSelectionChangedListener(object : CommonSelectTagAdapter.OnSelectionChangedListener{
            override fun onSelectionChanged(selectPos: HashSet<Int>) {
                // Same one-value rule as the deliver print status: empty selection clears the
                // flag, otherwise the one selected position is used.
                requestCopy.electronic_print_flag = if (selectPos.isEmpty()) null
                else printFlags?.get(selectPos.first())?.value
            }

        })
        adapter = commonAdapter
    }

    private fun bindLogisticsPrintStatus() = findViewById<RecyclerView>(
        R.id.rvLogisticsPrintStatus
    ).run {
        // Same construction again, driven by the kuaididan_print_flag options.
        val printFlags = filterConditions.kuaididan_print_flag?.map { gift ->
            CommonKeyValueItem(
                gift.name,
                gift.id
            )
        }
        layoutManager = DHBGridLayoutManager(context, SPAN_COUNT)
        val commonAdapter = object : CommonSelectTagAdapter<CommonKeyValueItem>(printFlags) {
            override fun bindView(
                helper: BaseViewHolder?, item: CommonKeyValueItem?
            ): CheckedTextView? {
                return helper?.getView<CheckedTextView>(R.id.nameTv)?.apply {
                    text = item?.name
                }
            }
        }
        // Preselection follows the request's current kuaididan_print_flag.
        commonAdapter.setCheckable(true).setSelectedPositions(
            printFlags?.let {
                GoodsStatusUtils.findMatchingPositions(
                    it,
                    arrayListOf(CommonKeyValueItem("", requestCopy.kuaididan_print_flag))
                )
            }
        ).setOnSelectionChangedListener(object : CommonSelectTagAdapter.OnSelectionChangedListener{
            override fun onSelectionChanged(selectPos: HashSet<Int>) {
                // Same one-value rule: empty selection sends null, otherwise the one selected
                // position is used.
                requestCopy.kuaididan_print_flag = if (selectPos.isEmpty()) null
                else printFlags?.get(selectPos.first())?.value
            }

        })
        adapter = commonAdapter
    }

    // 绑定选择客户
    private fun bindSelectClient() = findViewById<View>(R.id.layoutSelectClient).run {
        findViewById<TextView>(R.id.keyTv).text = "选择客户"
        val valueTv = findViewById<TextView>(R.id.valueTv)
        valueTv.setOnClickListener {
            // Passes the current client_id so the chooser can mark it. The pick does not come back
            // here; it comes back through selectClientResp.
            selectClientLauncher?.launch(
                MOnLineCustomerChooseActivity.createIntent(
                    context,
                    requestCopy.client_id
                )
            )
        }
        // Shows the client name already on the request when the drawer opens.
        valueTv.text = requestCopy.client_name
    }

    // 绑定拆单类型
    private fun bindSplitType() = findViewById<View>(R.id.layoutSplitOrderType).run {
        findViewById<TextView>(R.id.keyTv).text = "拆单类型"
        val splitOrderTypeTv = findViewById<TextView>(R.id.valueTv)
        splitOrderTypeTv.text = requestCopy.split_type_name
        splitOrderTypeTv.setOnClickListener {
            if (splitOrderTypeView == null) {
                // Each split type maps name to label and v to value. A missing list gives no
                // options.
                val splitItems = filterConditions.split_type?.map { tag ->
                    CommonKeyValueItem(
                        tag.name,
                        tag.v
                    )
                } as? ArrayList<CommonKeyValueItem> ?: arrayListOf()
                // Only the split_type value seeds the initial selection, and it is replaced by
                // mSelectItems before the first show.
                splitOrderTypeView = MCommonListTagFilterView(
                    context, splitItems, arrayListOf(
                        CommonKeyValueItem(
                            "",
                            requestCopy.split_type
                        )
                    ), "拆单类型"
                ) { _, item ->
                    requestCopy.split_type = item?.value
                    // A null item clears split_type, its name and the row text.
                    requestCopy.split_type_name = item?.name
                    splitOrderTypeTv.text = item?.name
                }
            }
            // Reloads the selection from the request on every open, as the client type row does.
            splitOrderTypeView?.run {
                mSelectItems =
                    arrayListOf(CommonKeyValueItem(requestCopy.split_type_name, requestCopy.split_type))
            }
            XPopup.Builder(context)
                .popupPosition(PopupPosition.Right)
                .isLightStatusBar(true)
                .hasShadowBg(false)
                .asCustom(splitOrderTypeView)
                .show()
        }
    }

    /**
     * The host calls this with the chosen client. It updates the request and the row text without
     * reopening or reloading anything else.
     */
    fun selectClientResp (clientId: String?, clientName: String?){
        requestCopy.client_id = clientId
        requestCopy.client_name = clientName
        findViewById<View>(R.id.layoutSelectClient).findViewById<TextView>(R.id.valueTv)
            .text = clientName
    }

    /**
     * Dismisses first and then returns whatever the base class reports for the back press.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }
}
