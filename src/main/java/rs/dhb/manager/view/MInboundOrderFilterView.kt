/*
 * Shows a right-side drawer popup that edits the filter fields of an inbound-order list request in
 * place. Each bind method wires one filter row: grid rows and the warehouse and date pickers write
 * into the request directly. The goods, supplier and collaborator rows only launch activities
 * through the supplied launchers, so the host must pass their results back through the matching
 * update method. Reset and confirm both hand the same request object to the action listener and
 * then dismiss the drawer.
 */
package rs.dhb.manager.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.request.InboundListRequest
import com.rs.dhb.view.DateTimeRangeChooseDialog
import com.zenvidex.dhbplugin.util.TimeUtil
import kotlinx.android.synthetic.main.layout_inbound_order_filter_view.view.*
import org.jetbrains.anko.intentFor
import rs.dhb.manager.business.inboundOrder.activity.MInboundFilterGoodsActivity
import rs.dhb.manager.business.inboundOrder.activity.MInboundFilterSomethingActivity
import rs.dhb.manager.business.inboundOrder.viewmodel.MInboundOrderVM
import rs.dhb.manager.goods.model.CommonKeyValueItem
import java.util.Date

@SuppressLint("ViewConstructor")
class MInboundOrderFilterView(
    context: Context,
    viewmodle: MInboundOrderVM,
    requestCopy: InboundListRequest,
    private var selectGoodsLauncher: ActivityResultLauncher<Intent>?,
    private var selectSupplierLauncher: ActivityResultLauncher<Intent>?,
    private var selectCollaboratorLauncher: ActivityResultLauncher<Intent>?,
    private var onActionClickListener: ((InboundListRequest) -> Unit)?
) : DHBBaseTitleDrawerPopupView(context) {

    override fun getTitle(): String = ""

    override fun getLayoutResId(): Int = R.layout.layout_inbound_order_filter_view

    private val viewModel: MInboundOrderVM = viewmodle
    /**
     * Holds the same reference that was passed in, so every edit made here also shows up in the
     * caller's object, even before confirm is pressed.
     */
    private var request: InboundListRequest = requestCopy

    override fun onCreate() {
        super.onCreate()
        // Rows are bound here rather than in the constructor because the views are looked up from
        // the layout that the popup inflates.
        setViewData()
    }

    private fun setViewData() {
        bindInboundTime()
        bindInboundType()
        bindInboundStatus()
        bindInboundWarehouse()
        bindInboundGoods()
        bindInboundSupplier()
        bindInboundCollaborator()

        resetTv.setOnClickListener {
            // Resets the fields in place, then passes the same object on, so the listener sees the
            // cleared request.
            onActionClickListener?.invoke(request.apply { resetFilters() })
            dismiss()
        }
        confirmTv.setOnClickListener {
            onActionClickListener?.invoke(request)
            dismiss()
        }
    }

    /**
     * Looks up every filter row once; being created lazily below, the lookups wait until
     * setViewData first touches a row.
     */
    private inner class Binding {
        val inboundTimeItem: DHBTextFilterSideItem = findViewById(R.id.filterInboundTime)
        val inboundTypeItem: DHBGridFilterSideItem = findViewById(R.id.filterInboundType)
        val inboundStatusItem: DHBGridFilterSideItem = findViewById(R.id.filterInboundStatus)
        val warehouseItem: DHBTextFilterSideItem = findViewById(R.id.filterWarehouse)
        val goodsItem: DHBTextFilterSideItem = findViewById(R.id.filterInboundGoods)
        val supplierItem: DHBTextFilterSideItem = findViewById(R.id.filterInboundSupplier)
        val collaboratorItem: DHBTextFilterSideItem = findViewById(R.id.filterInboundCollaborator)
    }

    private val bindingLazy by lazy { Binding() }

    private fun bindInboundCollaborator() {
        bindingLazy.collaboratorItem.apply {
            setOnClickListener {
                // A null launcher makes the tap do nothing; the stored comma-joined ids are split
                // back into a list so the picker can preselect them.
                selectCollaboratorLauncher?.launch(
                    MInboundFilterSomethingActivity.newIntent(
                        activity,
                        "collaborator",
                        request.collaborator_id?.split(','),
                        true))
            }
            updateSelCollaboratorText()
        }
    }

    private fun updateSelCollaboratorText() {
        // A null id string gives a null list, and the text is cleared; "5,8,13" splits into three
        // ids and the count text shows 3.
        request.collaborator_id?.split(',').let { ids ->
            bindingLazy.collaboratorItem.tvValue.text =
                if (ids.isNullOrEmpty()) "" else "已选${ids.size}个"
        }
    }

    private fun bindInboundGoods() {
        bindingLazy.goodsItem.apply {
            setOnClickListener {
                selectGoodsLauncher?.launch(
                    activity.intentFor<MInboundFilterGoodsActivity>("goodsID" to request.goods_id)
                )
            }
            tvValue.text = request.goods_name
        }
    }

    private fun bindInboundStatus() {
        val list = viewModel.inboundTypeFilterList.map {
            CommonKeyValueItem(it.text, it.valueUp)
        }
        // Preselects every index whose value equals the current status; the callback gets the
        // selected index set, and an empty set clears both status fields.
        bindingLazy.inboundStatusItem.initFilterData(
            list,
            list.withIndex()
                .filter { it.value.value == request.status }.map { it.index }
        ) { set ->
            if (set.isEmpty()) {
                request.status = null
                request.status_name = null
            } else {
                // Only the first index in the set is used, so one status value and its name are
                // stored.
                list[set.first()].apply {
                    request.status = value
                    request.status_name = name
                }
            }
        }
    }

    private fun bindInboundSupplier() {
        bindingLazy.supplierItem.apply {
            setOnClickListener {
                selectSupplierLauncher?.launch(
                    MInboundFilterSomethingActivity.newIntent(
                        activity,
                        "supplier",
                        request.client_id?.split(','),
                        true))
            }
            updateSelSupplierText()
        }
    }

    private fun updateSelSupplierText() {
        request.client_id?.split(',').let { ids ->
            bindingLazy.supplierItem.tvValue.text =
                if (ids.isNullOrEmpty()) "" else "已选${ids.size}个"
        }
    }

    private fun bindInboundTime() {
        bindingLazy.inboundTimeItem.apply {
            tvValue.maxLines = 2
            setOnClickListener {
                // Requires start_time to be non-null before the row is tapped, because the `!!`
                // throws otherwise; a missing end time defaults to the current time in minute
                // format.
                DateTimeRangeChooseDialog(
                    context,
                    request.start_time!!,
                    request.start_time_end ?: TimeUtil.minuteFormat.format(Date())
                ) { start, end ->
                    request.start_time = start
                    request.start_time_end = end
                    // The label is rebuilt from the request after the pick, so it shows the same
                    // range that the request now holds.
                    tvValue.text = viewModel.getTimeRangeFilterText(request)
                }.showPopup()
            }
            tvValue.text = viewModel.getTimeRangeFilterText(request)
        }
    }

    private fun bindInboundType() {
        val list = viewModel.orderStatusFilterList.map {
            CommonKeyValueItem(it.text, it.valueUp)
        }
        bindingLazy.inboundTypeItem.initFilterData(
            list,
            list.withIndex()
                .filter {
                    // Matches on type_id the same way the status row matches on status.
                    it.value.value == request.type_id
                }.map { it.index }
        ) { set ->
            if (set.isEmpty()) {
                request.type_id = null
                request.type_name = null
            } else {
                // As with status, only the first selected index is kept, and its value and name
                // are written together.
                list[set.first()].apply {
                    request.type_id = value
                    request.type_name = name
                }
            }
        }
    }

    private fun bindInboundWarehouse() {
        bindingLazy.warehouseItem.apply {
            tvValue.text = request.stock_name
            setOnClickListener {
                // Options carry stock_id converted to text, and the current stock is passed as the
                // single preselected tag.
                MCommonListTagFilterView(
                    context, viewModel.warehouseFilterList.map {
                        CommonKeyValueItem(it.stock_name, it.stock_id?.toString())
                    }.toCollection(ArrayList()),
                    arrayListOf(CommonKeyValueItem(request.stock_name, request.stock_id)),
                    "选择仓库",
                    object : OnTagClickListener {
                        override fun onTagClick(position: Int, item: CommonKeyValueItem?) {
                            // A null item clears both the warehouse id and the name, and the row
                            // label is cleared to match.
                            request.stock_id = item?.value
                            request.stock_name = item?.name
                            bindingLazy.warehouseItem.tvValue.text = item?.name
                        }
                    }
                ).showPopup()
            }
        }
    }

    /**
     * Wraps this view in a right-positioned XPopup with a light status bar and shows it; it
     * returns whatever show() returns.
     */
    fun showPopup(): BasePopupView? = XPopup.Builder(context)
        .popupPosition(PopupPosition.Right)
        .isLightStatusBar(true)
        .asCustom(this)
        .show()

    /**
     * Called by the host with the result of the goods picker; it stores the id and name and
     * refreshes the row label.
     */
    fun updateSelectGoods(goodsId: String?, goodsName: String?) {
        request.goods_id = goodsId
        request.goods_name = goodsName
        bindingLazy.goodsItem.tvValue.text = goodsName
    }

    fun updateSelectSupplier(selectIds: ArrayList<String>?, selectNames: ArrayList<String>?) {
        // Joins the picked ids, so ["3","7"] becomes "3,7", which the text update then splits back
        // into a count of 2; a null list stores null and clears the label.
        request.client_id = selectIds?.joinToString(separator = ",")
        request.client_name = selectNames?.joinToString(separator = ",")
        updateSelSupplierText()
    }

    fun updateSelectCollaborator(selectIds: ArrayList<String>?, selectNames: ArrayList<String>?) {
        // Same join as for suppliers, applied to the collaborator id and name fields.
        request.collaborator_id = selectIds?.joinToString(separator = ",")
        request.collaborator_name = selectNames?.joinToString(separator = ",")
        updateSelCollaboratorText()
    }

    /**
     * Dismisses explicitly first, then returns the base class result for the back press.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }
}
