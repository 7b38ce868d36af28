/*
 * Sends cart additions to the server and can merge the locally cached goods options into the
 * server cart. Single-item requests go through a 350 ms debounced stream, so rapid quantity edits
 * on one option post only the latest request; multi-item requests are posted at once. Each
 * successful response is parsed: its error messages are toasted and written onto the items in
 * GoodsOptionCache, the request's listener is told, and a second debounced stream posts the result
 * to EventBus. The streams and their emitters are kept in this object's fields and reused across
 * calls.
 */
package rs.dhb.manager.Utils

import android.content.Context
import android.text.TextUtils
import app.cart.model.CartMeldaNia
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.config.C
import com.rs.dhb.goods.model.AbsGoodsOptionModel
import com.rs.dhb.tools.net.ZenviDexNet
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.view.LoadingDialog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import rs.dhb.manager.goods.model.MAddCartModel
import rs.dhb.manager.goods.model.MCartGoodsListDataError
import rs.dhb.manager.goods.model.MGoodsRequest
import rs.dhb.manager.view.DHBDialogNew

class CartRequestManager {
    /**
     * The single goods option from the most recent single-item request; its price_id is compared
     * with the next one to decide whether the debounce stream is reused.
     */
    var lastItem: AbsGoodsOptionModel? = null
    /**
     * While this is non-null, later single-item requests are pushed through requestEmitter into
     * the existing debounced stream instead of creating a new one.
     */
    var requestDisposable: Disposable? = null
    var requestEmitter: ObservableEmitter<MGoodsRequest>? = null
    /**
     * Same pattern as the request stream, but for EventBus posts; nothing here resets it, so one
     * stream serves every response.
     */
    var eventDisposable: Disposable? = null
    var eventEmitter: ObservableEmitter<CartMeldaNia>? = null

    /**
     * Returns null when the option has no purchase quantity, so options holding only a gift add no
     * regular entry.
     */
    private fun buildItemParams(goodsItem: AbsGoodsOptionModel): HashMap<String, Any>? {
        if (!TextUtils.isEmpty(goodsItem.number)) {
            val params = HashMap<String, Any>()
            if (!TextUtils.isEmpty(goodsItem.unique_id)) {
                params["unique_id"] = goodsItem.unique_id
            }
            params["price_id"] = goodsItem.price_id
            params["buy_quantity"] = goodsItem.number
            params["buy_units"] = goodsItem.units
            // For example, isUpdatePrice "9.5" gives is_change_price true and change_price "9.5",
            // while an empty or null value gives false and "".
            val changePrice: Any = if (TextUtils.isEmpty(goodsItem.isUpdatePrice)) false else true
            params["is_change_price"] = changePrice
            params["change_price"] = goodsItem.isUpdatePrice ?: ""
            params["remark"] = goodsItem.remark
            params["is_gift"] = false
            return params
        }
        return null
    }

    /**
     * Builds the gift entry from the gift fields; it is null when giftNumber is empty, and unlike
     * the regular entry it carries no price-change fields.
     */
    private fun buildGiftParams(goodsItem: AbsGoodsOptionModel): HashMap<String, Any>? {
        if (!TextUtils.isEmpty(goodsItem.giftNumber)) {
            val params = HashMap<String, Any>()
            if (!TextUtils.isEmpty(goodsItem.unique_id)) {
                params["unique_id"] = goodsItem.unique_id
            }
            params["price_id"] = goodsItem.price_id
            params["is_gift"] = true
            params["buy_quantity"] = goodsItem.giftNumber
            params["buy_units"] = goodsItem.giftUnits
            params["remark"] = goodsItem.giftRemark
            return params
        }
        return null
    }

    /**
     * Each option yields up to two entries, regular then gift, so two options with both quantities
     * give four entries; a null list gives an empty list, never null.
     */
    fun buildItemsParams(goodsItems: ArrayList<AbsGoodsOptionModel>?): ArrayList<HashMap<String, Any>>? {
        val list = ArrayList<HashMap<String, Any>>()
        if (null != goodsItems) {
            for (model in goodsItems) {
                val item = buildItemParams(model)
                item?.let { list.add(it) }
                val gift = buildGiftParams(model)
                gift?.let { list.add(it) }
            }
        }
        return list
    }

    /**
     * 将本地缓存的商品合并提交到服务器购物车
     */
    fun syncCart(context: Context, syncSuccess: () -> Unit, onConfirm: ((callBackCode: Int, obj: Any?) -> Unit)?) {
        // With nothing cached, syncSuccess runs at once and no request is sent.
        if (!GoodsOptionCache.isNotEmpty) {
            syncSuccess.invoke()
            return
        }
        val list = ArrayList<HashMap<String, Any>>()
        // Flattens the two-level cache into one list; null inner maps are skipped.
        for ((_, item) in GoodsOptionCache.onlineCache_) {
            item ?: continue
            for ((_, model) in item) {
                val product = buildItemParams(model)
                product?.let { list.add(it) }
                val gift = buildGiftParams(model)
                gift?.let { list.add(it) }
            }
        }
        LoadingDialog.show(context, "", false)
        val url = C.BaseUrl
        val param = HashMap<String, Any>()
        param["skey"] = AppUtils.skey
        param["list"] = list
        val map = HashMap<String, Any>()
        // The merge goes to action addMerge, while single adds in postCartRequest use add or
        // listsAdd.
        map["c"] = "Admin/AdminCart"
        map["a"] = "addMerge"
        map["val"] = param
        ZenviDexNet.doPostNoHandleError(context, object : RequestCallback {
            override fun networkSuccess(callBackCode: Int, obj: Any?) {
                syncSuccess.invoke()
            }

            override fun networkFailure(callBackCode: Int, obj: Any?) {
                // On failure the caller's syncSuccess is not invoked; onConfirm runs only if the
                // user confirms the dialog.
                showConfirmDialog(callBackCode, obj, context, onConfirm)
            }
        }, url, 2066, map)
    }

    private fun showConfirmDialog(callBackCode: Int, obj: Any?, context: Context, onConfirm: ((callBackCode: Int, obj: Any?) -> Unit)?) {
        // The server's failure object is shown as text, or an empty message when it is null.
        val message = obj?.toString() ?: ""
        DHBDialogNew.Build(context).setCenterMsg(message)
                .setCancelMsg("")
                .setListener(object : DHBDialogNew.DialogListener {
                    override fun onConfirm() {
                        onConfirm?.invoke(callBackCode, obj)
                    }
                })
                .build().show()
    }

    /**
     * 加入购物车，支持防抖功能
     */
    fun addToCart(request: MGoodsRequest) {
        // A request without a goods list is dropped entirely, before anything is cached.
        request.goodsItems ?: return
        if (!request.isCartAdd) {
            // Requests not marked isCartAdd are also recorded in the local cache, so syncCart can
            // later merge them.
            GoodsOptionCache.addAll(request.goodsItems)
        }
        updateLastItem(request)
        // Multi-item requests are posted at once so they neither replace nor are replaced by a
        // pending debounced request.
        if ((request.goodsItems?.size ?: 0) > 1) {
            postCartRequest(request)
            return
        }
        // The first single-item request creates the stream; the create block emits that request
        // and keeps the emitter so later requests can be fed into the same debounce window.
        if (null == requestDisposable) {
            requestDisposable = Observable.create<MGoodsRequest> { emitter ->
                emitter.onNext(request)
                requestEmitter = emitter
            }
                    .debounce(350, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { postCartRequest(it) }
        } else {
            // Inside 350 ms this replaces the pending request, so only the last one is posted.
            requestEmitter?.onNext(request)
        }
    }

    /**
     * 更新最新商品。在更换了商品的时候丢弃之前的请求流，下次请求重新创建
     */
    private fun updateLastItem(cartRequest: MGoodsRequest?) {
        // Only single-item requests update lastItem; multi-item requests leave it unchanged.
        val goodsItems = cartRequest?.goodsItems ?: return
        if (goodsItems.size == 1) {
            val newItem = goodsItems.first()
            lastItem?.let { lastItem ->
                if (lastItem.price_id != newItem.price_id) {
                    requestDisposable = null
                }
            }
            lastItem = newItem
        }
    }

    private fun postCartRequest(request: MGoodsRequest) {
        // The loading dialog is opened here only when the request asks for it.
        if (request.isShowLoading) {
            LoadingDialog.show(request.context, null)
        }
        val url = C.BaseUrl
        val params = HashMap<String, Any?>()
        params["skey"] = AppUtils.skey
        params["list"] = buildItemsParams(request.goodsItems)
        val map = HashMap<String, Any>()
        map["c"] = "Admin/AdminCart"
        // Requests flagged isCartAdd use listsAdd; all others use add.
        map["a"] = if (request.isCartAdd) "listsAdd" else "add"
        map["val"] = params
        ZenviDexNet.doPostNoHandleError(request.context, object : RequestCallback {
            override fun networkSuccess(callBackCode: Int, obj: Any?) {
                handleCartResponse(request, obj)
            }

            override fun networkFailure(callBackCode: Int, obj: Any?) {
                // Failures go to onValueChanged; successes go to onItemEvent through
                // handleCartResponse.
                request.listener?.onValueChanged(obj)
            }
        }, url, 2060, map)
    }

    /**
     * 处理加入到购物车的返回数据
     */
    private fun handleCartResponse(request: MGoodsRequest, obj: Any?) {
        // Any exception, including one during parsing, is printed and skips every later step, so
        // neither the listener nor EventBus hears of that response.
        try {
            val model = parseAddCartModel(obj)
            showErrorMessage(model)
            // A response without errors still calls applyErrors, which then just clears all old
            // messages.
            val errors = model?.data?.errors ?: arrayListOf()
            applyErrors(errors)
            val cartGoodsOption = CartMeldaNia(request.goodsItems, model?.data)
            notifyListener(request, cartGoodsOption)
            scheduleEvent(cartGoodsOption)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun parseAddCartModel(obj: Any?): MAddCartModel? {
        // A null obj becomes the string "null" through Kotlin's toString before parsing.
        return JsonUtils.fromJson<MAddCartModel>(obj.toString(), MAddCartModel::class.java)
    }

    /**
     * 通知监听器有关值的改变
     */
    private fun notifyListener(cartRequest: MGoodsRequest, cartGoodsListData: CartMeldaNia) {
        val listener = cartRequest.listener ?: return
        listener.onItemEvent(cartGoodsListData)
    }

    /**
     * 安排消息延迟发送
     */
    private fun scheduleEvent(goods: CartMeldaNia) {
        // Bursts of responses within 350 ms collapse into a single EventBus post carrying the
        // latest result.
        if (null == eventDisposable) {
            eventDisposable = Observable.create<CartMeldaNia> { emitter ->
                emitter.onNext(goods)
                eventEmitter = emitter
            }
                    .debounce(350L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { updateGoods -> postEventBus(updateGoods) }
        } else {
            eventEmitter?.onNext(goods)
        }
    }

    private fun postEventBus(updateGoods: CartMeldaNia?) {
        EventBus.getDefault().post(updateGoods)
    }

    /**
     * 显示接口返回的错误信息
     */
    private fun showErrorMessage(model: MAddCartModel?) {
        // Nothing is shown when the response has no data or no error_message.
        val message = model?.data?.error_message ?: return
        IntentUtils.showToastMessage(message)
    }

    /**
     * 应用错误到内存缓存
     */
    private fun applyErrors(errors: ArrayList<MCartGoodsListDataError>) {
        //先清除之前所有的错误
        for ((_, detail) in GoodsOptionCache.onlineCache_) {
            // Clearing first means an item whose error is absent from this response loses its old
            // message.
            for ((_, item) in detail) {
                item.errorMessage = null
            }
        }
        for (error in errors) {
            val message = error.message
            // Errors with an empty message are skipped, and so are errors whose goods or option
            // key has no matching entry in the cache.
            if (TextUtils.isEmpty(message)) continue
            val goodsKey = GoodsOptionCache.goodsKey(error)
            val optionKey = GoodsOptionCache.optionKey(error)
            val detail = GoodsOptionCache.onlineCache_.get(goodsKey) ?: continue
            val item = detail.get(optionKey) ?: continue
            item.errorMessage = message
        }

    }
}
