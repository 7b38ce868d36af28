/*
 * Backs the inbound confirm page. It loads the cached inbound request, then the option filters and
 * display settings once, then the goods details for the goods named by the request's options. The
 * request object is shared with the host contract, and every change to its options is saved back
 * to InboundRepository before goodsChange tells the list which rows moved. confirm submits the
 * request and deletes the cache only after the server accepts it.
 */
package rs.dhb.manager.business.inboundOrder.viewmodel

import androidx.lifecycle.MutableLiveData
import app.cart.InboundRepository
import app.network.service.ServiceLocator
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.autoDisposeWithSchedulers
import com.rs.dhb.tools.okhttp.handleResponse
import com.rs.dhb.tools.okhttp.response.InboundAddFilterModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsFiltersModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import com.rs.dhb.utils.EventBusUtils
import com.rs.dhb.view.ErrorState
import com.zenvidex.dhbplugin.number.NumberUtils
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.state.SuccessState
import data.dhb.db.InboundAddGoodsRequest
import data.dhb.db.InboundGoodsOption
import io.reactivex.rxjava3.core.Observable
import rs.dhb.manager.Utils.AccuracyUtils
import rs.dhb.manager.base.DHBViewModel
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.business.inboundOrder.fragment.MInboundConfirmFragment

/**
 * View model of the inbound confirm page: the cached request with its options, the goods those
 * options belong to, and the submit.
 */
class MInboundConfirmVM : DHBViewModel() {

    var request: InboundAddGoodsRequest? = null
    var filterModel: InboundAddFilterModel? = null
    var displayConfig: InboundGoodsFiltersModel? = null
    var goodsList: MutableList<InboundGoodsModel>? = null

    val pageState = MutableLiveData<MultiState>()
    val listState = MutableLiveData<MultiState>()

    /** Goods to insert, goods_ids to remove, goods_ids whose options changed. */
    val goodsChange = MutableLiveData<Triple<List<InboundGoodsModel>, List<String>, List<String>>>()

    /**
     * Valid only while the owning fragment is an MInboundConfirmFragment; any other fragment fails
     * the cast.
     */
    private val host get() = (fragment as MInboundConfirmFragment).hostContract

    /**
     * An empty id set skips the network and yields an empty list; otherwise the ids are
     * comma-joined, so 5 and 9 become "5,9".
     */
    private fun goodsOf(goodsIds: Collection<String>): Observable<List<InboundGoodsModel>> =
        if (goodsIds.isEmpty()) Observable.just(emptyList())
        else ServiceLocator.configService.getGoodsDetailArray(mapOf("goods_id" to goodsIds.joinToString(","))).handleResponse()

    /** Reloads the cached request and the goods of its options; the first success also opens the page. */
    fun refresh() {
        Observable.fromCallable { InboundRepository.getOrCreateRequest() }
            .doOnNext {
                request = it
                // The host receives the same object, so edits made here are seen there.
                host.request = it
            }
            .flatMap { req ->
                val filters = if (filterModel != null) Observable.just(filterModel!!)
                else host.getFilterObservable().doOnNext { filterModel = it }
                // Fetched only while unset; a failed call yields an empty model, which doOnNext
                // then caches like a real reply, so later refreshes do not retry it.
                val display = if (displayConfig != null) Observable.just(displayConfig!!)
                else ServiceLocator.configService.getInboundGoodsFiltration().handleResponse()
                    .onErrorReturnItem(InboundGoodsFiltersModel()).doOnNext { displayConfig = it }
                // Waits for the filters, the display settings and the goods of the options'
                // distinct goods_ids; only the goods list is kept from the result.
                Observable.zip(filters, display, goodsOf(req.table_result.orEmpty().mapNotNull { it.goods_id }.distinct())) { _, _, goods -> goods }
            }
            .autoDisposeWithSchedulers(fragment!!)
            .subscribe({
                goodsList = it.toMutableList()
                pageState.postValue(SuccessState())
                listState.postValue(SuccessState())
            }, {
                ErrorHelper.logError(it)
                // Once the page has shown, a later failed refresh only marks the list and leaves
                // the page content in place.
                if (pageState.value !is SuccessState) pageState.postValue(ErrorState())
                listState.postValue(ErrorState())
            })
    }

    /** Type or collaborator changed: the picked goods no longer fit and are cleared, the add page comes back. */
    fun onConditionChanged() {
        // The options are cleared in memory and in the repository, and the emptied request is
        // saved before the host reloads.
        val req = request ?: return
        Observable.fromCallable {
            req.table_result?.clear()
            InboundRepository.deleteOptionsByUser()
            InboundRepository.saveRequest(req)
        }
            .autoDisposeWithSchedulers(fragment!!)
            .subscribe({ host.reload() }, { ErrorHelper.logError(it) })
    }

    /** Merges options picked in the scan sheet into the request and reports which rows changed. */
    fun addScanResult(map: Map<String, List<InboundGoodsOption>?>) {
        // Does nothing until refresh has loaded a request; an option that matches both goods_id
        // and options_id replaces the cached one, and any other option is appended.
        val cache = request?.table_result ?: return
        map.values.filterNotNull().flatten().forEach { option ->
            val index = cache.indexOfFirst { it.goods_id == option.goods_id && it.options_id == option.options_id }
            if (index == -1) cache.add(option) else cache[index] = option
        }
        val shown = goodsList.orEmpty().mapNotNull { it.goods_id }.toSet()
        val touched = map.values.filterNotNull().flatten().mapNotNull { it.goods_id }.distinct()
        // A touched goods that is already shown is removed when none of its cached options has a
        // nonzero quantity. For example, goods 7 with all options at 0 leaves the list, while
        // goods 7 with one option at 2 is updated instead; goods not yet shown are fetched.
        val removeIds = touched.filter { id -> id in shown && cache.none { it.goods_id == id && it.inboundNum != 0.0 } }
        val updateIds = touched.filter { it in shown && it !in removeIds }
        val newIds = touched.filter { it !in shown }
        // The request is saved first and only then are the new goods fetched; the list is edited
        // before goodsChange is posted, so observers read the final list.
        Observable.fromCallable { InboundRepository.saveRequest(request!!) }
            .flatMap { goodsOf(newIds) }
            .autoDisposeWithSchedulers(fragment!!)
            .subscribe({ inserted ->
                goodsList?.addAll(inserted)
                goodsList?.removeAll { it.goods_id in removeIds }
                goodsChange.postValue(Triple(inserted, removeIds, updateIds))
            }, { ErrorHelper.logError(it) })
    }

    /** Submits the inbound order; on success the cache is cleared, the list page refreshed and the screen closed. */
    fun confirm() {
        val req = request ?: return
        // An empty or missing option list returns without any message.
        if (req.table_result.isNullOrEmpty()) return
        LoadingDialog.show(activity, "加载中...")
        ServiceLocator.configService.addInbound(req).handleResponse()
            .doOnNext {
                InboundRepository.deleteOptionsByUser()
                InboundRepository.deleteRequest(req)
            }
            .autoDisposeWithSchedulers(fragment!!)
            .subscribe({
                LoadingDialog.dismiss()
                IntentUtils.showToastMessage("入库成功")
                EventBusUtils.post(PageRefreshEvent(PageRefreshEvent.Page.InboundOrder))
                activity?.finish()
            }, {
                LoadingDialog.dismiss()
                ErrorHelper.logError(it)
            })
    }

    /** Sum of quantity × unit cost price over the options. */
    fun totalCostText(): String {
        // Each option adds its quantity times its parsed unit cost price; for example, 2 at "3.5"
        // adds 7.
        val total = request?.table_result.orEmpty().sumOf {
            it.inboundNum * NumberUtils.parseDouble(it.warehousing_list_units_cost_price)
        }
        return "¥" + NumberUtils.formatScaled(total, AccuracyUtils.priceAccuracy, true)
    }

    /** Number of goods and the summed quantity of the options. */
    fun totalCountText(): String {
        val options = request?.table_result.orEmpty()
        val total = options.sumOf { it.inboundNum }
        // Counts distinct goods_ids, so goods A with quantities 2 and 3 plus goods B with 1 gives
        // 2 kinds and a total of 6.
        return "共${options.mapNotNull { it.goods_id }.distinct().size}种，" +
            NumberUtils.formatScaled(total, AccuracyUtils.quantitativeAccuracy, true)
    }
}
