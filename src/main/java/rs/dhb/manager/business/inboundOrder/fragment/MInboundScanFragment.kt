/*
 * On creation, the fragment loads the goods matching the scanned barcode and the inbound filter
 * options, fetching each only when show did not already supply it, and waits for both before going
 * on. If exactly one goods item is found and it is multi-spec, its SKU data is loaded together
 * with the inbound request from InboundRepository. It then opens a goods list dialog, a multi-SKU
 * dialog or a single-SKU dialog. A SKU selection saves or deletes each option off the main thread,
 * reports the result through the caller's callback and closes the dialog.
 */
package rs.dhb.manager.business.inboundOrder.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.applySchedulers
import com.rs.dhb.tools.okhttp.bindLifecycle
import com.rs.dhb.tools.okhttp.handleResponse
import com.rs.dhb.tools.okhttp.request.InboundGoodsSearchReq
import com.rs.dhb.tools.okhttp.response.InboundGoodsFiltersModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import com.rs.dhb.tools.okhttp.response.PageModel
import com.zenvidex.dhbplugin.number.NumberUtils
import com.zenvidex.dhbplugin.view.LoadingDialog
import data.dhb.db.InboundAddGoodsRequest
import data.dhb.db.InboundGoodsOption
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference
import app.inbound.confirm.SkuSelectListener
import app.cart.InboundRepository
import app.network.service.ApiClient
import rs.dhb.manager.business.common.fragment.DHBBottomSheetFragment
import rs.dhb.manager.business.inboundOrder.model.Config
import rs.dhb.manager.business.inboundOrder.model.MultiSkuDialogConfig
import rs.dhb.manager.business.scan.DHBScanResultFragment
import rs.dhb.manager.business.scan.OnResultFragStateListener
import com.rs.dhb.tools.okhttp.response.InboundGoodsSku

/**
 *         desc: 扫码后刚进来的时候先请求一次商品信息，然后弹出选规格弹框
 */
open class MInboundScanFragment(
    barCode: String = "",
    listener: OnResultFragStateListener? = null
): DHBScanResultFragment(barCode,listener) {

    /**
     * Receives a weak reference to the dialog that produced the result and a map from goods id to
     * the options chosen for it.
     */
    fun interface IOnResultCallback{
        fun onResult(
            weakRef: WeakReference<BottomSheetDialogFragment>,
            subAdapterChecked: Map<String, List<InboundGoodsOption>?>
        )
    }

    /**
     * Assigned only in handleSingleOrMultiGoods, and only when goods is non-empty, so
     * optionCacheTmp and the single-SKU branch depend on that step having run first.
     */
    private lateinit var reqCache : InboundAddGoodsRequest
    /**
     * SKU data for the single multi-spec goods item; once it is cached, getMultiSku stops calling
     * the network.
     */
    private var multiSku: InboundGoodsSku? = null
    //每次扫码可能的筛选结果  为空的时候再请求
    private var filterModel : InboundGoodsFiltersModel? = null
    //扫码结果   缓存
    private var goods: MutableList<InboundGoodsModel>? = null
    //回调
    private var mIOnResultCallback : IOnResultCallback? = null


    /**
     * Returns the cached SKU when present; otherwise requests it by goods_id and stores the result
     * through doOnNext so later calls reuse it. Errors are logged and still passed on, which fails
     * the zip in handleSingleOrMultiGoods.
     */
    private fun getMultiSku(goodsId: String): Observable<InboundGoodsSku> {
        return multiSku?.let {
            Observable.just(it)
        }
            ?: ApiClient.warehouseApi
                .getInboundGoodsSku(
                    mapOf("goods_id" to goodsId)
                )
                .handleResponse()
                .doOnNext(
                    ::storeMultiSku
                )
                .doOnError(
                    ::logError
                )
    }

    private fun storeMultiSku(sku: InboundGoodsSku?) {
        multiSku = sku
    }

    private fun logError(e: Throwable?) {
        ErrorHelper.logError(e)
    }


    //只筛选扫码结果的那些商品id        可能会出现add中有，扫码结果中没有的
    private val optionCacheTmp: MutableList<InboundGoodsOption>
        get() = reqCache.table_result!!.filter {
            // Recomputed on every read and returned as a new list. It keeps only the table_result
            // entries whose goods_id appears in the scanned goods: table_result ids A, B, C with
            // goods [A] gives only A's option.
            goods!!.any { su -> it.goods_id == su.goods_id }
        }.toMutableList()


    /**
     * With no goods it emits 1 at once and leaves reqCache unassigned. Otherwise it loads the
     * request on the schedulers set by applySchedulers. For exactly one goods item with is_multi
     * "T", it zips the SKU fetch with that load, so both must emit before 0 flows on, and a
     * failure in either fails the chain.
     */
    private fun handleSingleOrMultiGoods() : Observable<*>{
        if (goods.isNullOrEmpty()){
            return Observable.just(1)
        }


        var resultObs : Observable<*> = Observable.fromCallable {
            reqCache = InboundRepository.getOrCreateRequest()
            reqCache
        }.applySchedulers()

        //是否是多属性 多规格
        if(goods!!.size ==1 &&
            goods!!.first().is_multi == "T"){
            resultObs = getMultiSku(
                goods!!.first().goods_id!!
            ).zipWith(resultObs) { _: Any?, _: Any? -> 0 }
        }
        return resultObs
    }

    private fun searchBarcode() {

        // Dismissed in doFinally, which runs whether the chain completes, errors or is disposed.
        LoadingDialog.show(requireActivity(),"加载中...")

        // Goods passed in through show skip the barcode search entirely.
        var goodsObs : Observable<MutableList<InboundGoodsModel>>? = goods?.let { Observable.just(it) }

        if (goodsObs == null){
            goodsObs =
                ApiClient.warehouseApi
                .searchInboundGoods(
                    InboundGoodsSearchReq(barCode)
                )
                .handleResponse()
                .map(::extractPageList)
                .doOnNext(::setGoodsList)

        }

        // Like goods, a filter supplied through show or kept from an earlier load is reused
        // without a request.
        var filterObs : Observable<InboundGoodsFiltersModel>? = this.filterModel?.let { Observable.just(it) }

        if (filterObs == null){
            filterObs = ApiClient.warehouseApi
                .getInboundGoodsFiltration()
                .handleResponse()
                .doOnNext(::setFilterResult)

        }


        // The zipped value is discarded; later steps read the goods and filterModel fields that
        // the doOnNext calls have filled. flatMap therefore runs handleSingleOrMultiGoods only
        // after both are set.
        goodsObs!!
            .zipWith(filterObs) { goods: List<InboundGoodsModel>, filter: InboundGoodsFiltersModel ->
                0
            }
            .flatMap{
                handleSingleOrMultiGoods()
            }
            .doOnError {
                logError(it)
            }
            .doFinally {
                dismissLoading()
            }
            .bindLifecycle(this)
            .subscribe({
                // An empty or null goods list reports the not-found text to the listener instead
                // of opening a dialog.
                if (!goods.isNullOrEmpty()){
                    showDialogFragment()

                }else{
                    listener?.onCodeScanned(getString(R.string.wugaishang_gaz))
                }},
                ::onLoadFailed
            )

    }

    private fun dismissLoading() {
        LoadingDialog.dismiss()
    }


    private fun onLoadFailed(it: Throwable) {
        it.printStackTrace()
        ErrorHelper.logError(it)
    }

    private fun setFilterResult(filter: InboundGoodsFiltersModel) {
        this.filterModel = filter
    }

    private fun setGoodsList(list: MutableList<InboundGoodsModel>) {
        this.goods = list
    }

    private fun extractPageList(model: PageModel<InboundGoodsModel>): MutableList<InboundGoodsModel> {
        // A null page list throws here, so the chain ends in onLoadFailed.
        return model.list!!.toMutableList()
    }


    private fun showDialogFragment() {
        // Every dialog result resets the scan listener, but the result is forwarded to the caller
        // only when it comes from the goods list dialog.
        val resultCallback = object : IOnResultCallback{
            override fun onResult(
                ref: WeakReference<BottomSheetDialogFragment>,
                map: Map<String, List<InboundGoodsOption>?>
            ) {
                listener?.onScanReset()

                if(ref.get() is MInboundGoodsListDialogFrag){
                    mIOnResultCallback?.onResult(ref,map)
                }
            }
        }
        val skuSelectListener = object :SkuSelectListener{
            override fun onSkuSelected(
                dialogFrag: DHBBottomSheetFragment,
                option: List<InboundGoodsOption>
            ) {

                // Runs off the main thread through applySchedulers. A quantity that parses to
                // exactly 0.0 is deleted from the repository; any other value is saved.
                Observable.fromCallable {
                    for (item in option) {
                        // 数量为0的从缓存中删除，否则保存
                        if (NumberUtils.parseDouble(item.warehousing_list_units_number) == 0.0
                        ) {
                            InboundRepository.deleteOption(item)
                        }else{
                            InboundRepository.saveOption(item)
                        }
                    }
                }
                    .applySchedulers()

                    .subscribe(
                        {
                            // The map is keyed by the first option's goods_id. Options [A1, A2]
                            // for goods A give {A: [A1, A2]}, and an empty list gives an empty
                            // map.
                            val map = mutableMapOf<String, List<InboundGoodsOption>?>()
                            val first = option.firstOrNull()
                            val id = first?.goods_id
                            if (id != null) {
                                map.put(id, option)
                            }
                            mIOnResultCallback?.onResult(
                                WeakReference(dialogFrag),
                                map
                            )
                            dialogFrag.dismiss()
                        },
                        {
                            it.printStackTrace()
                            ErrorHelper.logError(it)
                        }
                    ).also {
                        // Registered with compositeDisposable so the pending save can be disposed
                        // together with the fragment's other work.
                        this@MInboundScanFragment.compositeDisposable.add(it)
                    }

            }

        }
        val goodsList = goods
        if(goodsList != null){
        // More than one goods item opens the list dialog. A single multi-spec item uses
        // multiSku!!, which handleSingleOrMultiGoods fetched for exactly this case.
        if (goodsList.size>1){
            MInboundGoodsListDialogFrag
                .newInstance(childFragmentManager,goodsList,resultCallback
                )
        }else{
            val g = goodsList.first()
            if (g.is_multi == "T"){
                MInboundGoodsMultiSkuFrag
                    .create(childFragmentManager,
                        MultiSkuDialogConfig(g,multiSku!!, filterModel,optionCacheTmp),
                        resultCallback,skuSelectListener
                    )
            }else{
                // For single-spec goods, an existing cached option is reused. Otherwise a new one
                // is built from the goods and appended to reqCache.table_result, so later reads of
                // optionCacheTmp include it.
                var first = optionCacheTmp.firstOrNull()
                if(first == null){
                    first= InboundGoodsOption.newInstanceWithItem(g)
                    reqCache.table_result!!.add(first)
                }

                MInboundGoodsSigSkuFrag.create(
                    childFragmentManager,
                    Config.create(g,filterModel,first),
                    resultCallback,
                    skuSelectListener
                )
            }
        }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load starts as soon as the fragment is created, so values that show assigns must be
        // set before the fragment is added.
        searchBarcode()
    }




    companion object {
        /**
         * Any fragment already under the same tag is removed in the same transaction, so only one
         * scan fragment is attached. Fields are set before the add, so onCreate sees them. A given
         * g becomes a one-item goods list, which skips the barcode search.
         */
        fun show(
            fragmentManager: FragmentManager,
            barCode :String? = null,
            g : InboundGoodsModel? = null,
            filter : InboundGoodsFiltersModel? = null,
            callback : IOnResultCallback? = null
        ) {
            val fragmentTag = MInboundScanFragment::class.java.simpleName
            val beginTransaction = fragmentManager.beginTransaction()
            val fragment =
                fragmentManager
                    .findFragmentByTag(fragmentTag)
            fragment?.let { beginTransaction.remove(it) }

            MInboundScanFragment()
                .apply {
                    this.barCode = barCode?:""

                    this.filterModel = filter
                    this.goods = g?.let { mutableListOf(it) }

                    this.mIOnResultCallback = callback

                }.run {
                    beginTransaction.add(this, fragmentTag)
                        .commitAllowingStateLoss()
                }
        }
    }


}
