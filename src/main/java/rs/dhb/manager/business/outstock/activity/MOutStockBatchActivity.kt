/*
 * Shows a paged list of outbound-stock orders with a keyword search, time-range, status and
 * side-panel filters, plus a multi-select mode for batch out-stock, batch delivery and batch
 * print. Every filter writes into the one shared getOutWarehouseListRequest, which fetchList
 * sends. reloadFirstPage resets the page to startPage and leaves multi-select, while loadNextPage
 * advances the page. initData loads the first page and the filter options together, and the filter
 * panel only opens once those options have arrived. Selected rows live in adapter.selectItems;
 * each batch action narrows them by order status, calls the service and then reloads from the
 * first page.
 */
package rs.dhb.manager.business.outstock.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.rs.dhb.base.activity.DHBActivity
import com.rs.dhb.tools.okhttp.ApiErrorHandler
import com.rs.dhb.tools.okhttp.ApiException
import com.rs.dhb.tools.okhttp.applyResponseSchedulers
import com.rs.dhb.tools.okhttp.autoDisposeResponse
import com.rs.dhb.tools.okhttp.autoDisposeWithSchedulers
import com.rs.dhb.tools.okhttp.handleResponse
import com.rs.dhb.tools.okhttp.request.ExWarehouseIdsReq
import com.rs.dhb.tools.okhttp.request.FilterConditionsRequest
import com.rs.dhb.tools.okhttp.request.GetOutWarehouseListRequest
import com.rs.dhb.tools.okhttp.request.TableNameEnum
import com.rs.dhb.tools.okhttp.response.FilterConditions
import com.rs.dhb.tools.okhttp.response.OutWarehouseListResult
import com.rs.dhb.utils.OrderStatusHelper
import com.rs.dhb.utils.KeyboardUtils2
import com.rs.dhb.view.DateTimeRangeChooseDialog
import com.rs.dhb.view.OrderStatusChooseDialog
import com.rs.ipc.R
import com.zenvidex.dhbplugin.util.TimeUtil
import com.zenvidex.dhbplugin.view.ClearEditText
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import java.util.Date
import com.hjq.toast.Toaster
import app.network.service.ServiceLocator
import app.ui.manager.feature.print.tips.PrintTipsManager
import org.greenrobot.eventbus.Subscribe
import rs.dhb.manager.Utils.EncodeUtils
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.business.outstock.adapter.MOutStockShipTicketAdapter
import rs.dhb.manager.business.print.state.PrintQueue
import rs.dhb.manager.dialog.BatchOutWarehouseOperationDialog
import rs.dhb.manager.home.model.CommonMCustom
import rs.dhb.manager.order.activity.MOnLineCustomerChooseActivity
import rs.dhb.manager.order.model.OrderStatusEnum
import rs.dhb.manager.view.MOrderBatchOutWarehouseFilterView
import rs.dhb.manager.view.MessageDialog2
import rs.dhb.manager.view.itemdecoration.DHBDividerItemDecoration

/**
 * 出库出货单
 */
class MOutStockBatchActivity : MOutStockFrameActivity() {

    /**
     * Request codes for startActivityForResult; onActivityResult uses TABLE_CONFIG to tell the
     * column-configuration result apart from other results.
     */
    private enum class RequestCode(val code: Int) {
        TABLE_CONFIG(1)
    }

    /**
     * Page numbering starts at 1; fetchList compares the request page with this value to choose
     * between replacing the list and appending to it.
     */
    private val startPage = 1


    /**
     * Set by onEvent while another screen changes out-stock data, and consumed once in onRestart
     * so the list reloads a single time on return.
     */
    private var needRefresh = false

    /**
     * Hidden in multi-select mode and shown again by exitMultiSelect.
     */
    private val ivSetting: ImageView by lazy { findViewById<ImageView>(R.id.ivSetting) }

    /**
     * fetchList copies the search box text into kw on every request, so clearing the text before
     * reloading also drops the keyword from the query.
     */
    private fun onSearchCleared() {
        etSearch.setText("")
        KeyboardUtils2.hideKeyboard(etSearch)
        reloadFirstPage()
    }

    /**
     * Opens column configuration for the APP_OUTSTOCK_ITEM table; a RESULT_OK reply reaches
     * onActivityResult, which starts a pull-to-refresh.
     */
    private fun onTableConfigClick(view: View) {
        startActivityForResult(
            MTableConfigActivity.createIntent(
                context,
                TableNameEnum.APP_OUTSTOCK_ITEM.tableName
            ), RequestCode.TABLE_CONFIG.code
        )
    }

    /**
     * Passes the sideFilterRequest snapshot taken in initData to isSideFiltersEnable; when that
     * returns true, the category bar shows the request's hint text, otherwise the bar is removed
     * from layout.
     */
    private fun updateSideFilterVisibility() {
        if (getOutWarehouseListRequest.isSideFiltersEnable(sideFilterRequest)) {
            llCategoryFilter.visibility = View.VISIBLE
            tvCategoryFilter.text = getOutWarehouseListRequest.sideFiltersHintText
        } else {
            llCategoryFilter.visibility = View.GONE
        }
    }



    /**
     * Shared loader for refresh, load-more, search and every filter change; callers set the page
     * first, and this method reads the keyword and sends the whole request.
     */
    private fun fetchList() {
        // Captured before the request is sent, so both callbacks act on the page that was actually
        // asked for even if the page field changes meanwhile.
        val isFirstPage = getOutWarehouseListRequest.page == startPage
        getOutWarehouseListRequest.kw = etSearch.text.toString()
        if (isFirstPage)
            // Only first-page loads show the blocking dialog; load-more relies on the refresh
            // layout's footer instead.
            LoadingDialog.show(this, "加载中...")

        ServiceLocator.configService.listOutWarehouse(getOutWarehouseListRequest)
            .autoDisposeResponse(this)
            .subscribe(
                { pageData ->
                    srlRefresh.finishRefresh()
                    // Both finish calls are made because this method cannot tell whether a
                    // pull-down or a load-more gesture started the request.
                    srlRefresh.finishLoadMore()
                    LoadingDialog.dismiss()
                    // A full page means more rows may exist: with pageSize 20, a reply of 20 rows
                    // keeps load-more on and a reply of 13 turns it off.
                    updateLoadMoreEnable(pageData.list.size)
                    if (isFirstPage) {
                        // Page 1 replaces the rows and later pages are appended, so adapter.data
                        // always holds every page loaded so far.
                        adapter.setNewData(pageData.list)
                    } else {
                        adapter.addData(pageData.list)
                    }
                    // Rows were just replaced or appended, so only the count label and select-all
                    // box are updated; after appending, 20 selected of 40 loaded leaves select-all
                    // unchecked.
                    refreshSelectionState(false)
                }, { t ->
                    if (!isFirstPage && getOutWarehouseListRequest.page > startPage) {
                        // Undoes the increment from loadNextPage so the next load-more asks for
                        // the same page again: a failed page 3 sets the page back to 2, and the
                        // retry requests 3.
                        getOutWarehouseListRequest.page--
                    }
                    srlRefresh.finishRefresh()
                    srlRefresh.finishLoadMore()
                    LoadingDialog.dismiss()
                    ApiErrorHandler.handle(t)
                })
    }

    /**
     * Leaving multi-select first clears the selection, so no selected rows survive once the list
     * is replaced.
     */
    private fun reloadFirstPage() {
        exitMultiSelect()
        getOutWarehouseListRequest.page = startPage
        fetchList()
    }

    /**
     * Advances the page before fetching; fetchList's error path steps it back if the request
     * fails.
     */
    private fun loadNextPage() {
        getOutWarehouseListRequest.page++
        fetchList()
    }

    private fun updateLoadMoreEnable(dataSize: Int) {
        // Load-more is enabled only when the reply size equals pageSize exactly.
        srlRefresh.setEnableLoadMore(dataSize == getOutWarehouseListRequest.pageSize)
    }

    /**
     * The adapter parameter shadows the field, so the field is reached through
     * this@MOutStockBatchActivity. Outside check mode a tap opens the order detail; in check mode
     * it toggles the row in selectItems.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!this@MOutStockBatchActivity.adapter.checkMode) {
            startActivity(MOutStockDetailActivity.createIntent(context, this@MOutStockBatchActivity.adapter.data[position].orders_id))
            return
        }
        val item = this@MOutStockBatchActivity.adapter.data[position]
        // Membership is checked with the item's own equality, so the same row toggles in and out
        // on repeated taps.
        if (this@MOutStockBatchActivity.adapter.selectItems.contains(item)) {
            this@MOutStockBatchActivity.adapter.selectItems.remove(item)
        } else {
            this@MOutStockBatchActivity.adapter.selectItems.add(item)
        }
        refreshSelectionState(true)
    }

    /**
     * Orders that can be delivered are those in SHIPPED or PART_STOCK status; a missing orders_id
     * is sent as an empty string.
     */
    private fun getBatchDeliverOrderIds(): List<String> {
        return adapter.selectItems.filter {
            OrderStatusEnum.SHIPPED.status == it.order_status || OrderStatusEnum.PART_STOCK.status == it.order_status
        }.map {
            it.orders_id ?: ""
        }
    }

    /**
     * Orders that can be shipped out of stock are those in STOCK_UP or PART_STOCK, so a PART_STOCK
     * order qualifies for both out-stock and delivery.
     */
    private fun getBatchOutStockOrderIds(): List<String> {
        return adapter.selectItems.filter {
            OrderStatusEnum.STOCK_UP.status == it.order_status || OrderStatusEnum.PART_STOCK.status == it.order_status
        }.map {
            it.orders_id ?: ""
        }
    }

    /**
     * Every selected order except those still in STOCK_UP can be printed.
     */
    private fun getBatchPrintOrderIds(): List<String> {
        return adapter.selectItems.filter {
            OrderStatusEnum.STOCK_UP.status != it.order_status
        }.map {
            it.orders_id ?: ""
        }
    }

    /**
     * Syncs the count label and select-all box with adapter.selectItems; pass false when the rows
     * have already been redrawn.
     */
    private fun refreshSelectionState(notifyAdapter: Boolean = true) {
        if (notifyAdapter) {
            adapter.notifyDataSetChanged()
        }
        tvSelectCount.setTextColor(resources.getColor(R.color.color_999999))
        tvSelectCount.text =
            resources.getString(R.string.select_count_format, adapter.selectItems.size.toString())
        // Checked only when at least one row is selected and every loaded row is selected; an
        // empty list gives 0 > 0, so the box stays unchecked.
        ckbSelectAll.isChecked =
            adapter.selectItems.size > 0 && adapter.selectItems.size == adapter.data.size
    }

    /**
     * The keyboard's search action reloads from page 1 with the current text; returning true
     * consumes the action, and other actions fall through to default handling.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            reloadFirstPage()
            return true
        }
        return false
    }

    /**
     * First load on create: sends the list request and the filter-options request together and
     * shows one loading dialog for both.
     */
    private fun initData() {
        LoadingDialog.show(this, "加载中...")
        // The snapshot is taken once, before any filter is applied, so it keeps the default
        // request as a baseline for updateSideFilterVisibility.
        if (sideFilterRequest == null) {
            sideFilterRequest = getOutWarehouseListRequest.copy()
        }
        val listDataObservable =
            ServiceLocator.configService.listOutWarehouse(getOutWarehouseListRequest)
                .handleResponse()
        val filterConditionsObservable =
            ServiceLocator.configService.filterOutStockList(FilterConditionsRequest())
                .handleResponse()
        // zip emits only when both replies arrive; if either fails, the error branch runs and
        // neither the rows nor filterConditions are set, so onFilterClick returns without opening.
        Observable.zip(
            listDataObservable,
            filterConditionsObservable,
            BiFunction { outWarehouseListResult: OutWarehouseListResult, filterConditions: FilterConditions ->
                OutWarehouseListAndTableColumnAndFilterConditions(
                    outWarehouseListResult,
                    filterConditions
                )
            }
        ).autoDisposeWithSchedulers(this).subscribe(
                { dataPair ->
                    LoadingDialog.dismiss()
                    updateLoadMoreEnable(dataPair.outWarehouseListResult.list.size)
                    adapter.setNewData(dataPair.outWarehouseListResult.list)
                    // Stored for onFilterClick, which needs these options to build the side panel.
                    filterConditions = dataPair.filterConditions
                }, { t ->
                    LoadingDialog.dismiss()
                    ApiErrorHandler.handle(t)
                })
    }
    /**
     * Wires the refresh gestures, list, filters and multi-select controls. It runs in onCreate
     * after setContentView, because the lazy views look themselves up in the layout.
     */
    private fun initView() {
        srlRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadNextPage()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                reloadFirstPage()
            }
        })

        //列表设置
        rv.layoutManager = LinearLayoutManager(this)
        rv.addItemDecoration(
            DHBDividerItemDecoration(
                resources.getDimensionPixelSize(R.dimen.dimen_20_dip),
                0
            )
        )
        rv.adapter = adapter
        adapter.setEnableLoadMore(true)

        //时间筛选设置
        tvTimeFilter.setOnClickListener(::onTimeFilterClick)
        // Both filter labels start from the request's defaults: a start 30 days back and the
        // initial status.
        updateTimeFilterText()

        //订单状态筛选设置
        tvOrderFilter.setOnClickListener(::onOrderFilterClick)
        updateOrderStatusText()

        //会员名筛选
        selectClientLauncher =
            (this as DHBActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onSelectClientResult(it)
            }


        //更多筛选弹窗
        ivFilter.setOnClickListener(::onFilterClick)
        tvClearCategoryFilter.setOnClickListener(::onClearCategoryFilterClick)

        //仓库订单模块内Item点击，区分是否为多选模式下单击
        adapter.setOnItemClickListener(::onItemClick)

        tvCancel.setOnClickListener(::onCancelClick)
        tvCancelBatch.setOnClickListener(::onCancelMultiClick)

        imgViewMultiSelect.setOnClickListener(::onEnterMultiSelectClick)

        llSelectAll.setOnClickListener(::onSelectAllClick)

        // Dimmed to 0.3 when no batch operation is enabled, but it stays clickable; onOperateClick
        // then shows a no-permission toast.
        tvOperate.alpha = if (BatchOutWarehouseOperationDialog.isAnyEnabled()) 1.0f else 0.3f
        tvOperate.setOnClickListener(::onOperateClick)

        etSearch.setOnEditorActionListener(::onEditorAction)
        etSearch.setOnClearClickListener { onSearchCleared() }
        ivSetting.setOnClickListener(::onTableConfigClick)
    }

    private fun onEnterMultiSelectClick(view:View)
    {
        enterMultiSelect()
    }

    /**
     * Replaces the multi-select and settings icons with a cancel button and the operation bar,
     * then turns on check mode so row taps toggle selection instead of opening details.
     */
    private fun enterMultiSelect() {
        imgViewMultiSelect.visibility = View.GONE
        ivSetting.visibility = View.GONE
        tvCancelBatch.visibility = View.VISIBLE
        layoutOperation.visibility = View.VISIBLE
        imgViewMultiSelect.visibility = View.INVISIBLE
        adapter.checkMode = true
        refreshSelectionState(notifyAdapter = true)
    }

    private fun onCancelMultiClick(view: View) {
        exitMultiSelect()
    }

    /**
     * Restores normal mode and empties the selection. The count label is not refreshed because the
     * operation bar holding it is hidden, and enterMultiSelect refreshes it on the next entry.
     */
    private fun exitMultiSelect() {
        imgViewMultiSelect.visibility = View.VISIBLE
        ivSetting.visibility = View.VISIBLE
        tvCancelBatch.visibility = View.GONE
        layoutOperation.visibility = View.GONE
        imgViewMultiSelect.visibility = View.VISIBLE

        adapter.selectItems.clear()
        adapter.checkMode = false
        adapter.notifyDataSetChanged()
    }

    private fun onSelectAllClick(view: View) {
        // The checkbox still shows the state from before this tap: unchecked selects every loaded
        // row, checked clears them all. Pages that were never loaded are not included.
        if (!ckbSelectAll.isChecked) {
            adapter.selectItems.clear()
            adapter.selectItems.addAll(adapter.data)
        } else {
            adapter.selectItems.clear()
        }
        refreshSelectionState(notifyAdapter = true)
    }

    /**
     * The first check uses every selected order; each menu option then narrows the selection by
     * status, so a non-empty selection can still yield no operable orders.
     */
    private fun onOperateClick(view: View) {
        if (!BatchOutWarehouseOperationDialog.isAnyEnabled()) {
            Toaster.show("无操作权限")
            return
        }
        var orderIds = adapter.selectItems.map { it.orders_id ?: "" }
        if (orderIds.isEmpty()) {
            Toaster.show(getString(R.string.hint_no_order_select))
            return
        }
        XPopup.Builder(context)
            .asCustom(BatchOutWarehouseOperationDialog(this) { dialog, view ->
                when (view.id) {
                    R.id.layoutBatchOutWarehouse -> {
                        dialog.dismiss()
                        // Re-filters to STOCK_UP and PART_STOCK orders; if none match, a toast is
                        // shown and the popup callback returns without a request.
                        orderIds = getBatchOutStockOrderIds()
                        if (orderIds.isEmpty()) {
                            Toaster.show(getString(R.string.hint_no_operable_out_stock_order_found))
                            return@BatchOutWarehouseOperationDialog
                        }
                        batchOutWarehouse(orderIds)
                    }

                    R.id.layoutBatchDeliver -> {
                        dialog.dismiss()
                        // Re-filters to SHIPPED and PART_STOCK orders, with the same empty-result
                        // toast.
                        orderIds = getBatchDeliverOrderIds()
                        if (orderIds.isEmpty()) {
                            Toaster.show(getString(R.string.hint_no_operable_out_stock_order_found))
                            return@BatchOutWarehouseOperationDialog
                        }
                        batchDeliver(orderIds)
                    }

                    R.id.layoutBatchPrintDelivery->{
                        dialog.dismiss()
                        orderIds = getBatchPrintOrderIds()
                        if (orderIds.isEmpty()) {
                            Toaster.show(getString(R.string.hint_no_operable_out_stock_order_found))
                            return@BatchOutWarehouseOperationDialog
                        }
                        // Printing starts only from this callback, after the print-service
                        // availability check has run.
                        PrintTipsManager.checkPrintServiceAvailable(this) {
                            batchPrintShips(orderIds)
                        }
                    }
                }
            }).show()

    }

    /**
     * Shows a progress dialog, sends the ids to listBatchShipments, and on success shows the
     * success and failure counts, closes the dialog after a short delay and reloads page 1.
     */
    private fun batchDeliver(orderIds:List<String>)
    {
        val loadingDialog =
            MessageDialog2(this, R.drawable.toast_icon_loading, "发货中，请等待", true)
        loadingDialog.show()
        ServiceLocator.configService.listBatchShipments(ExWarehouseIdsReq().apply {
            ids = orderIds.toMutableList()
        }).autoDisposeResponse(this).subscribe(
            { its ->
                loadingDialog.updateStatus(
                    "发货成功: " + its.success_count + "条 \n失败：" + its.fail_count + "条",
                    R.drawable.toast_icon_succeed
                )
                // The reload runs right away, while the result dialog stays up for the delay in
                // dismissLoadingDelay.
                dismissLoadingDelay(loadingDialog)
                reloadFirstPage()
            }, { t ->
                loadingDialog.updateStatus(
                    when (t) {
                        is ApiException -> {
                            "出库失败" + "\n" + t.msg
                        }
                        else -> {
                            "出库失败"
                        }
                    },
                    R.drawable.toast_icon_error
                )
                dismissLoadingDelay(loadingDialog)
                // Besides the failure text shown in the dialog, the error also goes to the shared
                // API error handler.
                ApiErrorHandler.handle(t)
            }
        )
    }
    /**
     * Same flow as batchDeliver but through listOutStockBatch; on failure the message appears only
     * in the dialog.
     */
    private fun batchOutWarehouse(orderIds:List<String>) {
        val loadingDialog =
            MessageDialog2(this, R.drawable.toast_icon_loading, "出库中，请等待", true)
        loadingDialog.show()
        ServiceLocator.configService.listOutStockBatch(ExWarehouseIdsReq().apply {
            ids = orderIds.toMutableList()
        }).autoDisposeResponse(this).subscribe(
            { its ->
                loadingDialog.updateStatus(
                    "出库成功: " + its.success_count + "条 \n失败：" + its.fail_count + "条",
                    R.drawable.toast_icon_succeed
                )
                dismissLoadingDelay(loadingDialog)
                reloadFirstPage()
            }, { t ->
                loadingDialog.updateStatus(
                    when (t) {
                        is ApiException -> {
                            "出库失败" + "\n" + t.msg
                        }
                        else -> {
                            "出库失败"
                        }
                    },
                    R.drawable.toast_icon_error
                )
                dismissLoadingDelay(loadingDialog)
            }
        )
    }
    /**
     * Builds one request per order id, each asking printBatchShipments for that single id. The
     * reply's first element, if it is a String, is decoded to bytes; any other shape yields an
     * empty byte array. The whole list goes to PrintQueue.enqueueList.
     */
    private fun batchPrintShips(orderIds:List<String>)
    {
        val api = ServiceLocator.configService
        val requests: MutableList<Observable<ByteArray>> = ArrayList()
        orderIds.forEach { id ->
            // 每个订单单独请求打印数据，取返回列表的第一项解码为字节
            val request = api.printBatchShipments(
                mapOf("ids" to listOf( id))
            ).applyResponseSchedulers()
                .map { data ->
                    ((data as? List<*>)?.firstOrNull() as? String)?.let { EncodeUtils.decode(it) }
                        ?: ByteArray(0)
                }
            requests.add(request)

        }
        PrintQueue.enqueueList(requests)
    }

    /**
     * 延迟关闭提示框
     *
     * @param dialog 提示框
     */
    private fun dismissLoadingDelay(dialog: MessageDialog2) {
        // Clears every pending message on this handler first, so if two batch results arrive
        // within 600 ms, the earlier dialog's pending dismiss is dropped and only the latest one
        // is scheduled.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ dialog.dismiss() }, 600L)
    }



    /**
     * Needs filterConditions from initData and does nothing until they exist. The panel works on a
     * copy of the request, so its edits touch the live request only when the confirm callback
     * copies the chosen fields back.
     */
    private fun onFilterClick(view: View) {
        val conditions = filterConditions ?: return
        orderBatchFilterView = MOrderBatchOutWarehouseFilterView(
            this,
            conditions,
            getOutWarehouseListRequest.copy(),
            selectClientLauncher,
            {
                // Copies each client, tag, type, area, split and print-flag field from the panel's
                // result into the live request; fields not listed here stay as they were.
                getOutWarehouseListRequest.client_id = it.client_id
                getOutWarehouseListRequest.client_name = it.client_name
                getOutWarehouseListRequest.new_client_tag_id = it.new_client_tag_id
                getOutWarehouseListRequest.new_client_tag_name = it.new_client_tag_name
                getOutWarehouseListRequest.type_id = it.type_id
                getOutWarehouseListRequest.type_name = it.type_name
                getOutWarehouseListRequest.area_id =
                    it.area_id
                getOutWarehouseListRequest.area_name = it.area_name
                getOutWarehouseListRequest.split_type = it.split_type
                getOutWarehouseListRequest.split_type_name = it.split_type_name
                getOutWarehouseListRequest.electronic_print_flag = it.electronic_print_flag
                getOutWarehouseListRequest.kuaididan_print_flag = it.kuaididan_print_flag
                getOutWarehouseListRequest.ships_print_flag = it.ships_print_flag
                // The category bar is updated before reloading so it matches the new side filters.
                updateSideFilterVisibility()
                reloadFirstPage()
            })
        XPopup.Builder(this)
            .popupPosition(PopupPosition.Right)
            .isLightStatusBar(true)
            .asCustom(orderBatchFilterView).show()
    }

    /**
     * Registered in initView and shared with the filter panel; orderBatchFilterView keeps the last
     * panel opened so a chosen customer can be passed back to it.
     */
    private var selectClientLauncher: ActivityResultLauncher<Intent>? = null
    private var orderBatchFilterView: MOrderBatchOutWarehouseFilterView? = null
    /**
     * Acts only on RESULT_OK with data; a CommonMCustom extra has its client id and name forwarded
     * to the open filter panel, and any other result is ignored.
     */
    private fun onSelectClientResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data == null) return
            val customer = result.data?.getSerializableExtra(
                MOnLineCustomerChooseActivity.OUT_INTENT_SELECT_CUSTOM
            )
            if (customer != null && customer is CommonMCustom) {
                orderBatchFilterView?.selectClientResp(customer.client_id, customer.client_name)
            }
        }
    }

    /**
     * Clears the side filters on the live request, hides the bar and reloads from the first page.
     */
    private fun onClearCategoryFilterClick(view: View) {
        getOutWarehouseListRequest.clearSideFilters()
        llCategoryFilter.visibility = View.GONE
        reloadFirstPage()
    }

    /**
     * The dialog opens on the current range; a missing end is shown as the current time formatted
     * by minuteFormat.
     */
    private fun onTimeFilterClick(view: View) {
        val dialog = DateTimeRangeChooseDialog(this,
            getOutWarehouseListRequest.start_time,
            getOutWarehouseListRequest.start_time_end ?: TimeUtil.minuteFormat.format(Date())
        ) { start, end ->
            getOutWarehouseListRequest.start_time = start
            getOutWarehouseListRequest.start_time_end = end
            updateTimeFilterText()
            // This reloads from the first page and leaves multi-select, so rows from the
            // previous time range do not stay behind.
            reloadFirstPage()

        }
        // The confirm callback writes both ends into the request before the label is redrawn and
        // the list reloads.
        dialog.showPopup()
    }

    /**
     * Opens the status chooser on the current status; confirming stores both the status code and
     * its display name.
     */
    private fun onOrderFilterClick(view: View) {
        XPopup.Builder(context).asCustom(OrderStatusChooseDialog(this, getOutWarehouseListRequest
                    .status)
                        .apply { setOnConfirmClickListener(object : OrderStatusChooseDialog.OnConfirmClickListener {
                            override fun onStatusSelected(check: OrderStatusEnum) {
                                getOutWarehouseListRequest.status = check.status
                                getOutWarehouseListRequest
                                    .status_name = check.statusName
                                updateOrderStatusText()
                                // As with the time filter, this reloads from the first page
                                // and clears the selection.
                                reloadFirstPage()
                            }
                        })  }
            ).show()

    }

    private fun updateOrderStatusText() {
        // The label shows the name that OrderStatusHelper finds for the stored status code.
        val orderStatus = OrderStatusHelper.findByStatus(getOutWarehouseListRequest.status)
        tvOrderFilter.text = orderStatus.statusName
    }

    /**
     * Builds a two-line label, start on top and end below. The end reads 至今 when it is empty, or
     * when it equals the current time formatted by minuteFormat, so an end picked at the current
     * minute is shown as open-ended.
     */
    private fun updateTimeFilterText() {
        with(StringBuilder()) {
            append(getOutWarehouseListRequest.start_time)
            append("\n")
            if (getOutWarehouseListRequest.start_time_end.isNullOrEmpty() || TimeUtil.minuteFormat.format(
                    Date()
                ) == getOutWarehouseListRequest.start_time_end
            ) {
                append("至今")
            } else {
                append(getOutWarehouseListRequest.start_time_end)
            }
            tvTimeFilter.text = this.toString()
        }
    }

    private fun onCancelClick(view: View) {
        exitMultiSelect()
    }

    /**
     * 页面刷新事件
     * @param event PageRefreshEvent 页面刷新事件
     */
    @Subscribe
    override fun onEvent(event: PageRefreshEvent) {
        // Only OutStockList events count; the reload itself waits for onRestart so a hidden screen
        // does not fetch.
        if (event.page == PageRefreshEvent.Page.OutStockList) {
            needRefresh = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // autoRefresh plays the pull animation and fires onRefresh, which reloads page 1 so the
        // new column setup takes effect.
        if (requestCode == RequestCode.TABLE_CONFIG.code && resultCode == Activity.RESULT_OK) {
            srlRefresh.autoRefresh()
        }
    }

    /**
     * Order matters: the layout must be set before initView touches the lazy views, and the
     * listeners are in place before initData fills the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_batch_out_warehouse)
        initView()
        initData()
    }

    /**
     * Reloads once if a refresh event arrived while stopped, then resets the flag, so later
     * returns with no new event do not reload.
     */
    override fun onRestart() {
        super.onRestart()
        if (needRefresh) {
            reloadFirstPage()
        }
        needRefresh = false
    }

    /**
     * Holds the rows, the selection (selectItems) and the check-mode flag that every selection
     * method reads and writes.
     */
    var adapter = MOutStockShipTicketAdapter()
    /**
     * These lazy views are looked up on first use, so none may be read before setContentView in
     * onCreate.
     */
    private val tvSelectCount: TextView by lazy {
        findViewById<TextView>(R.id.tvSelectCount)
    }
    private val ckbSelectAll: CheckBox by lazy {
        findViewById<CheckBox>(R.id.ckbSelectAll)
    }
    private val llSelectAll: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.llSelectAll)
    }

    private val srlRefresh: SmartRefreshLayout by lazy {
        findViewById<SmartRefreshLayout>(R.id.srlRefresh)
    }
    private val rv: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv)
    }
    private val tvCancelBatch: TextView by lazy {
        findViewById<TextView>(R.id.tvCancelBatch)
    }
    private val tvCancel: ShapeTextView by lazy {
        findViewById<ShapeTextView>(R.id.tvCancel)
    }
    private val tvOrderFilter: TextView by lazy {
        findViewById<TextView>(R.id.tvOrderFilter)
    }
    private val tvTimeFilter: TextView by lazy {
        findViewById<TextView>(R.id.tvTimeFilter)
    }
    private val ivFilter: ImageView by lazy {
        findViewById<ImageView>(R.id.ivFilter)
    }

    private val etSearch: ClearEditText by lazy {
        findViewById<ClearEditText>(R.id.etSearch)
    }
    private val rlTitle: RelativeLayout by lazy {
        findViewById<RelativeLayout>(R.id.rl_title)
    }
    private val imgViewMultiSelect: ImageView by lazy {
        findViewById<ImageView>(R.id.imgViewMultiSelect)
    }
    private val tvTitle: TextView by lazy {
        findViewById<TextView>(R.id.tv_title)
    }

    private val llCategoryFilter: View by lazy {
        findViewById<View>(R.id.llCategoryFilter)
    }

    private val tvCategoryFilter: TextView by lazy {
        findViewById<TextView>(R.id.tvCategoryFilter)
    }

    private val tvClearCategoryFilter: TextView by lazy {
        findViewById<TextView>(R.id.tvClearCategoryFilter)
    }

    /**
     * Main-looper handler used only to post the delayed dialog dismiss.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * The single query state shared by every filter, the search box and the paging methods.
     */
    var getOutWarehouseListRequest: GetOutWarehouseListRequest =
            GetOutWarehouseListRequest().apply {
                // Goes back 30 days, then formats and re-parses through TimeUtil.dateFormat,
                // dropping any time fields that format does not keep, before formatting with
                // minuteFormat. The end is left unset, which the label shows as open-ended.
                start_time = with(Date()) {
                    TimeUtil.dateFormat.parse(TimeUtil.dateFormat.format(TimeUtil.addDays(this, -30)))
                }.let {
                    TimeUtil.minuteFormat.format(it)
                }
                // startPage is declared above this property, so it is already set when this
                // initializer runs.
                page = startPage
            }
    /**
     * Baseline copy of the request taken in initData; it stays null until then.
     */
    private var sideFilterRequest: GetOutWarehouseListRequest? = null


    private val layoutOperation: LinearLayout by lazy { findViewById<LinearLayout>(R.id.layoutOperation) }
    private val tvOperate: ShapeTextView by lazy { findViewById<ShapeTextView>(R.id.tvOperate) }
    /**
     * Set only when initData succeeds; null keeps the filter panel closed.
     */
    var filterConditions: FilterConditions? = null

    /**
     * Pairs the two zipped replies so the success callback can read both.
     */
    data class OutWarehouseListAndTableColumnAndFilterConditions(
        val outWarehouseListResult: OutWarehouseListResult, val filterConditions: FilterConditions
    )
}
