/*
 * Loads one shipment's detail and lets the salesperson confirm receipt or cancel the shipment.
 * Order and shipment ids come from the activity intent and are sent with every request. The detail
 * reply is cached in detailModel, and initReq carries the page state (success or error) to
 * observers. Both actions go through editRemarkAndSubmit: it shows a loading dialog and sends the
 * request. On success it shows a message dialog whose callback closes the remark popup and reloads
 * the detail, and it posts a refresh event for the shipping list page.
 */
package rs.dhb.manager.business.shipping.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.applyResponseSchedulers
import com.rs.dhb.tools.okhttp.autoDisposeResponse
import com.rs.dhb.tools.okhttp.autoDisposeWithSchedulers
import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.tools.okhttp.response.OutStockSimpleAcionReq
import com.rs.dhb.tools.okhttp.response.ShippingDetailResp
import com.rs.dhb.view.ErrorState
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.zy.multistatepage.MultiState
import io.reactivex.rxjava3.core.Observable
import app.network.service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import rs.dhb.manager.base.DHBViewModel
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.view.MessageDialog2
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup

class MShippingDetailVM : DHBViewModel() {
    var detailModel: ShippingDetailResp? = null
    var shipsNo: String? = null
    var shipsId: String? = null
    var ordersId: String? = null

    val initReq: MutableLiveData<MultiState> = MutableLiveData()

    /**
     * Call this before initData or either action, because the requests read these fields. A
     * missing extra leaves its field null in every request built afterwards.
     */
    fun initIntentParam() {
        shipsNo = getActivity()?.intent?.getStringExtra("shipsNo")
        ordersId = getActivity()?.intent?.getStringExtra("ordersId")
        shipsId = getActivity()?.intent?.getStringExtra("shipsId")
    }

    fun reload() {
        initData()
    }

    /**
     * doOnNext stores the reply in detailModel before any subscriber sees it. As a result,
     * detailModel is already set when onLoadSuccess posts SuccessState.
     */
    private fun getDetailReqObs(): Observable<ShippingDetailResp> {
        val map = mutableMapOf<String, String?>()
        map["orders_id"] = ordersId
        map["ships_id"] = shipsId
        return ServiceLocator.configService.getShippingDetail(map)
            .applyResponseSchedulers()
            .doOnNext { onDetailLoaded(it) }
    }

    private fun onDetailLoaded(resp: ShippingDetailResp) {
        detailModel = resp
    }

    /**
     * getActivity()!! throws when no activity is attached, so this needs a live activity. reload
     * calls this again and replaces detailModel.
     */
    fun initData() {
        LoadingDialog.show(getActivity(), "加载中...")
        getDetailReqObs()
            .autoDisposeWithSchedulers(getActivity()!!)
            .subscribe({
                onLoadSuccess(it)
            }, {
                onLoadError(it)
            })
    }

    /**
     * resp is not read here because getDetailReqObs already stored it. postValue lets this run
     * from any thread.
     */
    private fun onLoadSuccess(resp: ShippingDetailResp) {
        LoadingDialog.dismiss()
        initReq.postValue(com.zy.multistatepage.state.SuccessState())
    }

    /**
     * Only the page state switches to ErrorState. detailModel keeps any earlier successful reply.
     */
    private fun onLoadError(e: Throwable?) {
        LoadingDialog.dismiss()
        ErrorHelper.logError(e)
        initReq.postValue(ErrorState())
    }


    /** 【业务员】确认收货
     *  @param popup 输入框
     *  @param remark 输入内容
     * */
    fun confirmReceipt(popup: DHBSingleLimitInputPopup, remark: String) {
        val confirmReceiptObservale = ServiceLocator.configService.confirmReceipt(
            OutStockSimpleAcionReq(ordersId, shipsId, remark)
        )
        editRemarkAndSubmit(confirmReceiptObservale, popup)
    }

    /** 【业务员】取消发货
     *  @param popup 输入框
     *  @param remark 输入内容
     * */
    fun cancelShips(popup: DHBSingleLimitInputPopup, remark: String) {
        val cancelShipsObservale = ServiceLocator.configService.cancelShipments(
            OutStockSimpleAcionReq(ordersId, shipsId, remark)
        )
        editRemarkAndSubmit(cancelShipsObservale, popup)
    }

    /** 收货，取消发货, 加载框，请求接口，操作成功或失败 */
    fun editRemarkAndSubmit(reqObs: Observable<BaseResponse<Any>>, popup: DHBSingleLimitInputPopup) {
        LoadingDialog.show(getActivity(), "加载中...")
        reqObs.autoDisposeResponse(getActivity()!!).subscribe({
            onSubmitSuccess(this, popup, it)
        }, {
            onSubmitError(it)
        })
    }

    private fun onSubmitError(it: Throwable?) {
        LoadingDialog.dismiss()
        ErrorHelper.logError(it)
    }

    /**
     * vm is the calling view model, passed as this by editRemarkAndSubmit, and the response body
     * it is ignored.
     */
    private fun onSubmitSuccess(vm: MShippingDetailVM, popup: DHBSingleLimitInputPopup, it: Any?) {
        LoadingDialog.dismiss()
        MessageDialog2.show(vm.getActivity()!!, vm.getActivity()!!.getString(R.string.request_success)) {
            popup.dismiss()
            vm.reload()
        }
        // 发送刷新信号到【我的发货】列表页面
        EventBus.getDefault().post(PageRefreshEvent(PageRefreshEvent.Page.SHIPPING))
    }
}
