/*
 * Backs the inbound order list screen by holding the list query, the option lists for its filters
 * and two LiveData outputs. initData loads the filter options and the first page of orders
 * together and reports a page state through initReq. loadData fetches a page on its own and posts
 * it to listReq. Both use activity, so it must be set before either is called.
 */
package rs.dhb.manager.business.inboundOrder.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.autoDisposeResponse
import com.rs.dhb.tools.okhttp.autoDisposeWithSchedulers
import com.rs.dhb.tools.okhttp.handleResponse
import com.rs.dhb.tools.okhttp.request.InboundListRequest
import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import com.rs.dhb.tools.okhttp.response.InboundFilterModel
import com.rs.dhb.tools.okhttp.response.InboundOrderModel
import com.rs.dhb.tools.okhttp.response.PageModel
import com.rs.dhb.tools.okhttp.response.WarehouseFilterModel
import com.rs.dhb.view.ErrorState
import com.zenvidex.dhbplugin.util.TimeUtil
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.zy.multistatepage.MultiState

import io.reactivex.rxjava3.core.Observable

import java.util.Date

import app.network.service.ServiceLocator

import rs.dhb.manager.base.DHBViewModel

class MInboundOrderVM : DHBViewModel() {

    /**
     * Mutable query shared by both loads; its page value decides whether the loading dialog shows
     * and is stepped back when a later page fails.
     */
    var request = InboundListRequest()

    var originalRequest: InboundListRequest? = request.copy()

    val inboundTypeFilterList = mutableListOf<DHBOptionModel>()
    val warehouseFilterList = mutableListOf<WarehouseFilterModel>()
    val orderStatusFilterList = mutableListOf<DHBOptionModel>()

    /** The side filters of the drawer: customer, collaborator, goods. */
    val sideFilterOptions = listOf("client_id", "collaborator_id", "goods_id")

    /**
     * Gets SuccessState when initData's order call succeeds, or ErrorState when it fails.
     */
    val initReq = MutableLiveData<MultiState>()
    /**
     * Gets each order page: from initData as soon as its order call returns, and from loadData on
     * success.
     */
    val listReq = MutableLiveData<PageModel<InboundOrderModel>?>()

    /**
     * Turns true only after applyFilterModel has run, since that always adds an all entry. If the
     * filter call fails, the default model is substituted after doOnNext, so the lists stay empty
     * and this stays false.
     */
    fun isFilterDataReady(): Boolean = inboundTypeFilterList.isNotEmpty()

    /**
     * Gives the start time, a line break, then the end time. The fallback text replaces the end
     * when it is null, empty or contained in the current time formatted with minuteFormat; for
     * example, an end equal to the current minute shows the fallback.
     */
    fun getTimeRangeFilterText(request: InboundListRequest = this.request): String {
        return "${request.start_time}\n" + (request.start_time_end
            .takeIf { !it.isNullOrEmpty() && !TimeUtil.minuteFormat.format(Date()).contains(it) }
            ?: "至今")
    }

    fun loadData() {
        // Only a first-page load shows the dialog, and the same flag tells handlePageError whether
        // to step the page back.
        val showLoading = request.page == 1
        if (showLoading) LoadingDialog.show(activity!!, "加载中...")
        ServiceLocator.configService.listInboundOrders(request)
            .autoDisposeResponse(activity!!)
            .subscribe({ handleListPage(it) }, { handlePageError(showLoading, it) })
    }

    fun initData() {
        LoadingDialog.show(activity, "加载中...")
        // zip emits only after both calls emit and fails if the order call fails. Filter errors
        // are turned into an empty model, so they never block the order list.
        Observable.zip(
            ServiceLocator.configService.getInboundFilterConditions()
                .handleResponse()
                .doOnNext { applyFilterModel(it) }
                .onErrorReturnItem(InboundFilterModel()),
            ServiceLocator.configService.listInboundOrders(request)
                .handleResponse()
                .doOnNext { handleListResult(it) }
        ) { _: InboundFilterModel, pm: PageModel<InboundOrderModel> -> pm }
            .autoDisposeWithSchedulers(activity!!)
            .subscribe({ handleLoadComplete(it) }, { handleLoadError(it) })
    }

    /**
     * Each list is rebuilt from scratch with a null-keyed all option first. Repeated calls
     * therefore never duplicate entries, and a null server list leaves just that option.
     */
    private fun applyFilterModel(model: InboundFilterModel) {
        orderStatusFilterList.clear()
        orderStatusFilterList.add(DHBOptionModel(null, "全部"))
        orderStatusFilterList.addAll(model.status.orEmpty())

        warehouseFilterList.clear()
        warehouseFilterList.add(WarehouseFilterModel(null, "全部仓库"))
        warehouseFilterList.addAll(model.stock.orEmpty())

        inboundTypeFilterList.clear()
        inboundTypeFilterList.add(DHBOptionModel(null, "全部入库单"))
        inboundTypeFilterList.addAll(model.type.orEmpty())
    }

    private fun handleLoadComplete(pageModel: PageModel<InboundOrderModel>) {
        LoadingDialog.dismiss()
        initReq.postValue(com.zy.multistatepage.state.SuccessState())
    }

    private fun handleLoadError(err: Throwable) {
        LoadingDialog.dismiss()
        ErrorHelper.logError(err)
        initReq.postValue(ErrorState())
    }

    private fun handleListResult(model: PageModel<InboundOrderModel>) {
        listReq.postValue(model)
    }

    private fun handleListPage(model: PageModel<InboundOrderModel>) {
        LoadingDialog.dismiss()
        listReq.postValue(model)
    }

    /**
     * A failed load of a later page undoes its page step; for example, a failure at page 3 leaves
     * page at 2. A first-page failure leaves page untouched, and the page > 1 check keeps it from
     * dropping below 1.
     */
    private fun handlePageError(showLoading: Boolean, err: Throwable) {
        if (!showLoading) {
            if (request.page > 1) {
                request.page--
            }
        }
        LoadingDialog.dismiss()
        ErrorHelper.logError(err)
    }
}
