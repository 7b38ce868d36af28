/*
 * Runs the inbound goods search. Each load rereads the cached inbound request, fills the query
 * from it and lists stock goods page by page. Results land in goodsPage, and the outcome goes to
 * one LiveData state: an empty first page, success or error. The page number of outStockFilters is
 * the paging state: search resets it, loadMore raises it, and it is lowered again when a later
 * page fails.
 */
package rs.dhb.manager.business.inboundOrder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cart.InboundRepository
import app.inbound.confirm.InboundConfirmHelper
import app.network.service.ServiceLocator
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.autoDisposeWithSchedulers
import com.rs.dhb.tools.okhttp.handleResponse
import com.rs.dhb.tools.okhttp.request.InboundGoodsRequest
import com.rs.dhb.tools.okhttp.response.InboundGoodsFiltersModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import com.rs.dhb.tools.okhttp.response.PageModel
import com.rs.dhb.view.ErrorState
import com.rs.dhb.view.NoGoodsStatePage
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.state.SuccessState
import data.dhb.db.InboundAddGoodsRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import org.json.JSONObject
import rs.dhb.manager.base.DHBViewModel

/** View model of the inbound goods search: keyword query over the stock goods, paged. */
class MInboundGoodsSearchVM : DHBViewModel() {

    /** The query: kw is the search text, page the page to load. */
    val outStockFilters = InboundGoodsRequest()
    /**
     * Refreshed from the repository before every listing call.
     */
    var addGoodsRequest: InboundAddGoodsRequest? = null
    var goodsPage: PageModel<InboundGoodsModel>? = null
    private var filterModel: InboundGoodsFiltersModel? = null

    /** The search box takes focus once, after the first result. */
    var isFocusRequested = true

    private val state = MutableLiveData<MultiState>()

    fun stateLiveData(): LiveData<MultiState> = state
    fun getFilterModel(): InboundGoodsFiltersModel? = filterModel

    /** Filters (for the row display), the cached request and the first page, behind the loading dialog. */
    fun loadInitialGoods() {
        LoadingDialog.show(activity, "加载中...")
        outStockFilters.page = 1
        // A failed filters call becomes an empty model for the chain, but filterModel stays null
        // because it is set before the fallback; the goods still load.
        ServiceLocator.configService.getInboundGoodsFiltration().handleResponse()
            .doOnNext { filterModel = it }
            .onErrorReturnItem(InboundGoodsFiltersModel())
            .flatMap { goodsObservable() }
            .autoDisposeWithSchedulers(activity!!)
            .subscribe({ onPage(it) }, { onError(it) })
    }

    fun search() {
        outStockFilters.page = 1
        load()
    }

    fun loadMore() {
        outStockFilters.page++
        load()
    }

    private fun load() {
        // Unlike loadInitialGoods, this shows no dialog; onPage and onError dismiss one anyway.
        goodsObservable()
            .autoDisposeWithSchedulers(activity!!)
            .subscribe({ onPage(it) }, { onError(it) })
    }

    private fun goodsObservable(): Observable<PageModel<InboundGoodsModel>> =
        Observable.fromCallable { InboundRepository.getOrCreateRequest() }
            .doOnNext {
                addGoodsRequest = it
                // Fills the query from the current request before the listing call, so the search
                // follows the request's present settings.
                InboundConfirmHelper.fillStockInfo(outStockFilters, it)
            }
            .flatMap { ServiceLocator.configService.listInboundGoods(outStockFilters).handleResponse() }

    private fun onPage(page: PageModel<InboundGoodsModel>) {
        LoadingDialog.dismiss()
        goodsPage = page
        // Only an empty first page shows the no-goods state; an empty later page still counts as
        // success.
        state.postValue(if (outStockFilters.page == 1 && page.list.isNullOrEmpty()) NoGoodsStatePage() else SuccessState())
    }

    private fun onError(err: Throwable) {
        LoadingDialog.dismiss()
        // A failed later page steps back, so the next load asks for it again.
        if (outStockFilters.page > 1) outStockFilters.page--
        ErrorHelper.logError(err)
        state.postValue(ErrorState())
    }

    companion object {
        /** Parses a goods search reply (its data is one page of stock goods) and hands it to the observer. */
        @JvmStatic
        fun onGoodsSearchResponse(observer: ObservableEmitter<Any>, requestCode: Int, bodyObj: Any?) {
            // A body that is not a JSON object throws here. Otherwise only the data object is
            // parsed, and a missing data field or a failed parse passes on an empty PageModel, so
            // the observer always gets one page and a completion.
            val data = JSONObject(bodyObj.toString()).optJSONObject("data")
            val page = JsonUtils.fromJsonSafe<PageModel<InboundGoodsModel>>(
                data?.toString(),
                object : com.google.gson.reflect.TypeToken<PageModel<InboundGoodsModel>>() {}.type
            )
            observer.onNext(page ?: PageModel<InboundGoodsModel>())
            observer.onComplete()
        }
    }
}
