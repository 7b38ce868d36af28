/*
 * Loads what the inbound goods category screen shows: the category tree, pages of stock goods for
 * the current query, and the goods filters with goods tags. Each load reports through its own
 * LiveData state, success or error, while the fetched data sits in fields the screen reads back
 * through getters. Every goods load first rereads the cached inbound request and fills the shared
 * query from it. The page number in that query is the paging state: it is reset to 1 for first
 * loads, raised for more, and lowered back when a later page fails.
 */
package rs.dhb.manager.business.inboundOrder.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cart.InboundRepository
import app.inbound.confirm.InboundConfirmHelper
import app.network.service.ServiceLocator
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.categry.model.CategoryResult
import com.rs.dhb.config.C
import com.rs.dhb.tools.net.ZenviDexNet
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.applySchedulers
import com.rs.dhb.tools.okhttp.autoDisposeWithSchedulers
import com.rs.dhb.tools.okhttp.handleResponse
import com.rs.dhb.tools.okhttp.request.InboundGoodsRequest
import com.rs.dhb.tools.okhttp.response.InboundGoodsFiltersModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import com.rs.dhb.tools.okhttp.response.PageModel
import com.rs.dhb.view.ErrorState
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.state.SuccessState
import data.dhb.db.InboundAddGoodsRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import rs.dhb.manager.base.DHBViewModel
import rs.dhb.manager.goods.model.MGoodsTagFullResult

/**
 * View model of the inbound goods category screen: the category tree, the stock goods of the picked
 * category (paged), the goods filters and the cached inbound request the picks are written to.
 */
class MInboundCategoryGoodsVM : DHBViewModel() {

    /**
     * The one query all goods loads reuse; the screen may change it through getGoodsRequest before
     * a reload.
     */
    private val goodsRequest = InboundGoodsRequest()
    private var addGoodsRequest: InboundAddGoodsRequest? = null
    private var categoryData: CategoryResult.CategoryData? = null
    private var goodsPageModel: PageModel<InboundGoodsModel>? = null
    private var filterModel: InboundGoodsFiltersModel? = null
    private var goodsTags: List<MGoodsTagFullResult.MGoodsTagFullData>? = null

    private val categoryState = MutableLiveData<MultiState>()
    private val goodsState = MutableLiveData<MultiState>()
    private val filterState = MutableLiveData<MultiState>()

    fun getAddGoodsRequest(): InboundAddGoodsRequest? = addGoodsRequest
    fun getCategoryData(): CategoryResult.CategoryData? = categoryData
    fun getGoodsPageModel(): PageModel<InboundGoodsModel>? = goodsPageModel
    fun getFilterModel(): InboundGoodsFiltersModel? = filterModel
    fun getGoodsTags(): List<MGoodsTagFullResult.MGoodsTagFullData>? = goodsTags
    fun getGoodsRequest(): InboundGoodsRequest = goodsRequest
    fun getCategoryState(): LiveData<MultiState> = categoryState
    fun getGoodsState(): LiveData<MultiState> = goodsState
    fun getFilterState(): LiveData<MultiState> = filterState

    /**
     * True once a category reply has arrived, even if the goods page loaded together with it
     * failed.
     */
    fun isCategoryLoaded(): Boolean = categoryData != null
    fun isFilterDataReady(): Boolean = filterModel != null

    /** A request with a collaborator is a collaborator inbound: goods are filtered by it, not by supplier. */
    fun isCollaboratorMode(): Boolean = !addGoodsRequest?.collaborator_id.isNullOrEmpty()

    /** The cached request is read again on every load, since the confirm and search screens change it. */
    private fun loadAddGoodsRequest(): Observable<InboundAddGoodsRequest> =
        Observable.fromCallable { InboundRepository.getOrCreateRequest() }
            .doOnNext {
                addGoodsRequest = it
                // Runs before the listing call in goodsObservable, so the query carries whatever
                // the request holds at that moment.
                InboundConfirmHelper.fillStockInfo(goodsRequest, it)
            }

    private fun goodsObservable(): Observable<PageModel<InboundGoodsModel>> =
        loadAddGoodsRequest()
            .flatMap { ServiceLocator.configService.listInboundGoods(goodsRequest).handleResponse() }
            .doOnNext { goodsPageModel = it }

    private fun categoryObservable(): Observable<CategoryResult.CategoryData> =
        Observable.create<Any> { emitter ->
            val params = HashMap<String, String>()
            params["skey"] = AppUtils.skey
            val map = HashMap<String, String>()
            map["c"] = "GoodsManager"
            map["a"] = "goodsCategory"
            // val carries the parameters as one JSON string, not as a nested map as the tags
            // request does.
            map["val"] = JsonUtils.mapToJsonObjectString(params)
            // The emitter is handed to CategoryGoodsCallback; whatever it emits is cast to
            // CategoryData below, so an item of any other type fails the stream.
            ZenviDexNet.doPostWithHandleError(activity, CategoryGoodsCallback(emitter), C.BaseUrl, REQ_CATEGORY, map)
        }.map { it as CategoryResult.CategoryData }
            .doOnNext { categoryData = it }

    /** First visit: categories and the first goods page load together. */
    fun loadCategory() {
        LoadingDialog.show(activity, "加载中...")
        // Resets paging so the first visit always starts at page one.
        goodsRequest.page = 1
        // zip waits for both replies and keeps only the page, which is stored anyway; if either
        // call fails, the whole load ends in the error state.
        Observable.zip(categoryObservable(), goodsObservable()) { _, page -> page }
            .autoDisposeWithSchedulers(activity!!)
            .subscribe({
                LoadingDialog.dismiss()
                categoryState.postValue(SuccessState())
            }, {
                LoadingDialog.dismiss()
                ErrorHelper.logError(it)
                categoryState.postValue(ErrorState())
            })
    }

    /**
     * Reloads page one without the blocking dialog.
     */
    fun refreshGoods() = reloadGoods(false)

    /** Loads the first goods page again; the blocking dialog shows only when asked. */
    fun reloadGoods(showLoading: Boolean) {
        goodsRequest.page = 1
        loadGoods(showLoading)
    }

    fun loadMoreGoods() {
        // The page is raised before the call; loadGoods lowers it back if the request fails.
        goodsRequest.page++
        loadGoods(false)
    }

    private fun loadGoods(showLoading: Boolean) {
        // Dismiss is called on both outcomes, even when no dialog was shown.
        if (showLoading) LoadingDialog.show(activity, "加载中...")
        goodsObservable()
            .autoDisposeWithSchedulers(activity!!)
            .subscribe({
                LoadingDialog.dismiss()
                goodsState.postValue(SuccessState())
            }, {
                LoadingDialog.dismiss()
                // A failed later page steps back, so the next load asks for it again.
                if (goodsRequest.page > 1) goodsRequest.page--
                ErrorHelper.logError(it)
                goodsState.postValue(ErrorState())
            })
    }

    /** Goods filters and goods tags; the filter state turns to success once both arrived. */
    fun loadFilterData() {
        LoadingDialog.show(activity, "加载中...")
        // Never fails: a network failure or an unparsable reply becomes an empty tag list, so
        // missing tags do not block the filters.
        val tagsObservable = Observable.create<List<MGoodsTagFullResult.MGoodsTagFullData>> { emitter ->
            val data = HashMap<String, String>()
            // This request sends mskey, not the skey the category request uses.
            data["skey"] = AppUtils.mskey
            val params = HashMap<String, Any>()
            params["c"] = "Admin/AdminSelect"
            params["a"] = "goodsTagFull"
            params["val"] = data
            ZenviDexNet.doPostWithHandleError(activity, object : RequestCallback {
                override fun networkSuccess(requestType: Int, resultObj: Any?) {
                    val result = JsonUtils.fromJsonSafe(resultObj.toString(), MGoodsTagFullResult::class.java) as MGoodsTagFullResult?
                    emitter.onNext(result?.data.orEmpty())
                    emitter.onComplete()
                }

                override fun networkFailure(requestType: Int, result: Any?) {
                    emitter.onNext(emptyList())
                    emitter.onComplete()
                }
            }, C.BaseUrl, REQ_GOODS_TAGS, params)
        }
        // zip completes only when both have arrived; a failed filters call alone puts the filter
        // state in error.
        Observable.zip(
            ServiceLocator.configService.getInboundGoodsFiltration().handleResponse(),
            tagsObservable
        ) { filters, tags ->
            goodsTags = tags
            // Tags and filters are stored together in the combiner, so when isFilterDataReady is
            // true, the tags are set too.
            filterModel = filters
            filters
        }
            .autoDisposeWithSchedulers(activity!!)
            .subscribe({
                LoadingDialog.dismiss()
                filterState.postValue(SuccessState())
            }, {
                LoadingDialog.dismiss()
                ErrorHelper.logError(it)
                filterState.postValue(ErrorState())
            })
    }

    companion object {
        /**
         * Request codes passed to the network calls along with each request.
         */
        const val REQ_CATEGORY = 3001
        const val REQ_GOODS_TAGS = 3002

        /** Parses the category reply of [CategoryGoodsCallback] and hands its data to the observer. */
        @JvmStatic
        fun onCategoryGoodsResponse(observer: ObservableEmitter<Any>, requestCode: Int, bodyObj: Any?) {
            val result = JsonUtils.fromJsonSafe(bodyObj.toString(), CategoryResult::class.java) as CategoryResult?
            val data = result?.data
            // A null parse or missing data ends the stream with an error; tryOnError does nothing
            // if the subscriber is already gone.
            if (data == null) {
                observer.tryOnError(IllegalStateException("no category data"))
            } else {
                observer.onNext(data)
                observer.onComplete()
            }
        }
    }
}
