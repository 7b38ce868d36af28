/*
 * Loads one inbound order's detail, using the id taken from the hosting activity's intent, and
 * turns it into adapter rows for the detail page. It can also cancel or audit that order.
 * initData, cancelInbound and confirmInbound each show a loading dialog and dismiss it on both
 * outcomes. Each then posts SuccessState or ErrorState to initReq. After a cancel or audit that
 * returns true, the detail is fetched again through getDetailReqObs, so detailModel and list are
 * rewritten before success is posted. confirmInbound reads detailModel, so a load must have
 * succeeded first.
 */
package rs.dhb.manager.business.inboundOrder.viewmodel

import androidx.lifecycle.MutableLiveData
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.netease.yunxin.kit.common.utils.toIntOrDefault
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.applyResponseSchedulers
import com.rs.dhb.tools.okhttp.autoDisposeWithSchedulers
import com.rs.dhb.tools.okhttp.handleResponse
import com.rs.dhb.tools.okhttp.request.ConfirmInboundReq
import com.rs.dhb.tools.okhttp.response.InboundDetailModel
import com.rs.dhb.utils.EventBusUtils
import com.rs.dhb.view.ErrorState
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.zy.multistatepage.MultiState
import app.network.service.ApiClient
import rs.dhb.manager.base.DHBViewModel
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.business.inboundOrder.adapter.MInboundDetailAdapter
import io.reactivex.rxjava3.core.Observable

class MInboundDetailVM : DHBViewModel() {

    /**
     * Page state for the observing view: SuccessState after any finished request, ErrorState after
     * any failure.
     */
    val initReq = MutableLiveData<MultiState>()
    /**
     * Lazy caches its first result, so if activity or the extra is missing on first access the id
     * stays null for the life of this view model.
     */
    private val warehousingId: String? by lazy { activity?.intent?.getStringExtra("warehousingId") }//入参
    /**
     * Both fields are set only by parseInboundDetail; they stay null until a detail response has
     * been parsed.
     */
    var detailModel: InboundDetailModel? = null
    var list: MutableList<MInboundDetailAdapter.AdapterWrap>? = null

    private fun getDetailReqObs(): Observable<InboundDetailModel> {
        val hashMap = mapOf(
            "warehousing_id" to warehousingId
        )
        // Parsing runs in doOnNext, so detailModel and list are already updated when the caller's
        // flatMap result reaches its subscriber.
        return ApiClient.warehouseApi.getInboundDetail(hashMap)
            .applyResponseSchedulers()
            .doOnNext { inboundDetailModel ->
                parseInboundDetail(inboundDetailModel)
            }

    }

    private fun parseInboundDetail(inboundDetailModel: InboundDetailModel) {

        detailModel = inboundDetailModel

        //先放入订单信息（占位）
        val list = mutableListOf<MInboundDetailAdapter.AdapterWrap>()
        // Two header rows share the same info object and differ only by type -1 and -2; the
        // goodsTypeCount calculation below subtracts exactly these two.
        list.add(MInboundDetailAdapter.AdapterWrap(inboundDetailModel.info, -1))
        list.add(MInboundDetailAdapter.AdapterWrap(inboundDetailModel.info, -2))

        //同一goods_id的商品根据isSingleOption来确定是单个对象还是归为一组
        val mutableListList = inboundDetailModel.list_detail?.filter {
            !it.isSingleOption //有多种单位
        }?.groupBy {
            // Every multi-option detail needs a non-null goods_id, otherwise the assertion throws
            // and the request ends in the error branch.
            it.goods_id!!
        }

        val addedGoodsIds = mutableSetOf<String>()

        // Rows follow the first appearance of each goods_id. For example, details A(single),
        // B(multi), B(multi), C(single) give rows -1, -2, A as type 1, [B, B] as type 2, C as type
        // 1, so goodsTypeCount is 5 - 2 = 3. If a goods_id has both single and multi entries, only
        // its group of multi entries is added.
        inboundDetailModel.list_detail?.forEach {
            if (!addedGoodsIds.contains(it.goods_id!!)) { // 防止重复添加
                if (mutableListList?.containsKey(it.goods_id) == true) { //单类型、多单位 goods_id相同
                    list.add(MInboundDetailAdapter.AdapterWrap(mutableListList[it.goods_id], 2))
                } else {
                    list.add(MInboundDetailAdapter.AdapterWrap(it, 1)) //单类型、单单位且非子单位
                }
                addedGoodsIds.add(it.goods_id!!) // 标记为已添加
            }
        }
        // 统计商品类型数量（不含前两项订单信息）
        inboundDetailModel.info?.goodsTypeCount = list.size - 2

        // 统计入库单商品总数量
        inboundDetailModel.info?.warehousing_number = inboundDetailModel.list_detail?.sumOf {
            it.warehousing_number.toIntOrDefault(0)
        } ?: 0

        this.list = list
    }

    public fun cancelInbound(remark: String) {
        LoadingDialog.show(activity, "加载中...")

        val hashMap = mapOf(
            "warehousing_id" to warehousingId,
            "remark" to remark
        )
        ApiClient.warehouseApi.cancelInbound(hashMap)
            .applyResponseSchedulers()
            .doOnNext {

                // The toast appears only on true, but the inbound order list is told to refresh
                // either way.
                if (it) {
                    IntentUtils.showToastMessage("取消成功")
                }
                EventBusUtils.post(PageRefreshEvent(PageRefreshEvent.Page.InboundOrder))
            }.flatMap {
                if (it == true) {
                    getDetailReqObs()
                } else {
                    // On false a dummy value is emitted so that the subscriber still dismisses the
                    // dialog and posts SuccessState without a new fetch.
                    Observable.just<Int>(1)
                }
            }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity!!)))
            .subscribe({
                LoadingDialog.dismiss()
                initReq.postValue(com.zy.multistatepage.state.SuccessState())
            }) { throwable: Throwable? ->
                LoadingDialog.dismiss()
                ErrorHelper.logError(throwable)
                initReq.postValue(ErrorState())
            }
    }

    public fun confirmInbound() {

        LoadingDialog.show(activity, "加载中...")

        val confirmReq = ConfirmInboundReq()

        confirmReq.warehousing_id = warehousingId
        // Throws if the detail has not been loaded yet.
        confirmReq.remark = detailModel!!.info?.remark

        //构建TableResult
        val tableResultList = detailModel!!.list_detail?.map { detail ->
            ConfirmInboundReq.TableResult().apply {
                goods_id = detail.goods_id
                options_id = detail.options_id
                remark = detail.remark
                warehousing_list_units = detail.warehousing_list_units
                warehousing_list_units_cost_price = detail.warehousing_list_units_cost_price
                // The list id is sent as a string.
                warehousing_list_id = detail.warehousing_list_id?.toString()
                warehousing_list_units_number = detail.warehousing_list_units_number
                purchase_price = detail.purchase_price
                warehousing_list_units_name = detail.warehousing_list_units_name
                warehousing_list_conversion_number = detail.warehousing_list_conversion_number
            }
        }

        confirmReq.table_result = tableResultList

        ApiClient.warehouseApi.auditInbound(confirmReq)
            .applyResponseSchedulers()
            .doOnNext {

                if (it) {
                    IntentUtils.showToastMessage("审核成功")
                }
                EventBusUtils.post(PageRefreshEvent(PageRefreshEvent.Page.InboundOrder))
            }.flatMap {
                if (it == true) {
                    getDetailReqObs()
                } else {
                    Observable.just<Int>(1)
                }
            }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity!!)))
            .subscribe({
                LoadingDialog.dismiss()
                initReq.postValue(com.zy.multistatepage.state.SuccessState())
            }) { throwable: Throwable? ->
                LoadingDialog.dismiss()
                ErrorHelper.logError(throwable)
                initReq.postValue(ErrorState())
            }
    }

    fun initData() {
        LoadingDialog.show(activity, "加载中...")
        val hashMap = mapOf(
            "warehousing_id" to warehousingId
        )
        // Unlike getDetailReqObs, this chain uses handleResponse and autoDisposeWithSchedulers,
        // but it parses the detail the same way before posting state.
        ApiClient.warehouseApi.getInboundDetail(hashMap)
            .handleResponse()
            .doOnNext { inboundDetailModel ->
                parseInboundDetail(inboundDetailModel)
            }
            .autoDisposeWithSchedulers(activity!!)
            .subscribe({
                LoadingDialog.dismiss()
                initReq.postValue(com.zy.multistatepage.state.SuccessState())
            }) { throwable: Throwable? ->
                LoadingDialog.dismiss()
                ErrorHelper.logError(throwable)
                initReq.postValue(ErrorState())
            }
    }


}
