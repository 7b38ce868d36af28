/*
 * Handles confirming goods out of stock and switching the stock each goods leaves from.
 * confirmOutStock builds one request from the selected goods and shows a loading dialog. Both
 * result handlers dismiss that dialog. On success it sets confirmRes and shows a message dialog
 * whose callback closes the input popup and refreshes both out-stock pages. showSwitchStockPopup
 * writes the chosen stock back into the goods, so a later confirm sends that stock.
 */
package rs.dhb.manager.business.outstock.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.service.ServiceLocator
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.autoDisposeResponse
import com.rs.dhb.tools.okhttp.safeSubscribeBy
import com.rs.dhb.tools.okhttp.request.ConfirmOutStockReq
import com.rs.dhb.tools.okhttp.request.ConfirmOutStockReq.OrderGoods
import com.rs.dhb.tools.okhttp.response.OutStockDetailModel.Stock.Goods
import com.zenvidex.dhbplugin.view.LoadingDialog
import org.greenrobot.eventbus.EventBus
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.view.MessageDialog2
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup

class MOutStockGoodsListVM : ViewModel() {

    /**
     * Only ever set to true, on a successful confirm; nothing here posts false.
     */
    val confirmRes = MutableLiveData<Boolean>()

    companion object {
        // Key of the goods column whose value is overwritten with the chosen stock name after a
        // switch.
        val stockNameKey = "stock_name"
    }

    fun confirmOutStock(
        activity: FragmentActivity,
        selectItems: MutableList<Goods>,
        remark: String,
        popup: DHBSingleLimitInputPopup
    ) {
        // Order id and order stock id come from the first item only, so an empty selectItems
        // throws here.
        val orderId: String = selectItems[0].orders_id
        val anOrderStockId: String = selectItems[0].order_stock_id
        LoadingDialog.show(activity, "加载中...")

        val goodsArr = mutableListOf<OrderGoods>()
        // Items without a picked stock fall back to the order's stock, e.g. willOutStockID null
        // and order_stock_id "5" sends "5".
        selectItems.forEach {
            goodsArr.add(
                OrderGoods(
                    it.orders_list_id,
                    it.willOutStockID ?: anOrderStockId,
                    it.willOutStockNum,
                    it.batchNum
                )
            )
        }
        val req = ConfirmOutStockReq(orderId, anOrderStockId, remark, goodsArr)
        ServiceLocator.configService.confirmOutStock(req).autoDisposeResponse(activity)
            .safeSubscribeBy(
                { onConfirmSuccess(activity, popup, it) },
                { onConfirmError(it) })
    }

    private fun onConfirmSuccess(
        activity: FragmentActivity,
        popup: DHBSingleLimitInputPopup,
        it: Any?
    ) {
        LoadingDialog.dismiss()
        confirmRes.postValue(true)
        // The input popup closes and the refresh events go out only when the dialog's success
        // callback runs, not when the request succeeds.
        MessageDialog2.show(activity, activity.getString(R.string.request_success), success = {
            popup.dismiss()
            EventBus.getDefault()
                .post(PageRefreshEvent(PageRefreshEvent.Page.OutStockDetail))
            EventBus.getDefault().post(PageRefreshEvent(PageRefreshEvent.Page.OutStockList))
        })
    }

    private fun onConfirmError(it: Throwable?) {
        LoadingDialog.dismiss()
        ErrorHelper.logError(it)
    }

    fun showSwitchStockPopup(
        context: Context,
        goods: Goods,
        stockList: List<Goods.CanOutStockArr>?,
        onConfirm: (goods: Goods, stock: Goods.CanOutStockArr) -> Unit
    ) {

        // Preselect the chosen stock, falling back to the order's stock
        val defaultStockId = if (goods.willOutStockID.isNullOrEmpty()) {
            goods.order_stock_id
        } else {
            goods.willOutStockID
        }

        // Null when stockList is null or has no stock with that id, so the popup opens with
        // nothing preselected.
        var defaultCanOutStockArr = stockList?.firstOrNull { it.stock_id == defaultStockId }

        // Changes goods in place before calling onConfirm, so the caller sees the new id and name,
        // and the matching column shows the new name.
        val confirm: (DHBListSelectSinglePopup<Goods.CanOutStockArr>, Goods.CanOutStockArr) -> Unit =
            { popup, finder ->
                popup.dismiss()
                goods.willOutStockID = finder.stock_id
                goods.willOutStockName = finder.stock_name
                goods.columns?.firstOrNull { it?.key == stockNameKey }?.value = goods.willOutStockName
                onConfirm(goods, finder)
            }

        object : DHBListSelectSinglePopup<Goods.CanOutStockArr>(
            context,
            "选择出库仓库",
            stockList,
            defaultCanOutStockArr,
            confirm
        ) {
            /**
             * A null stock name shows as an empty row.
             */
            override fun getItemText(item: Goods.CanOutStockArr): String = item.stock_name ?: ""
        }.showPopup()
    }
}
