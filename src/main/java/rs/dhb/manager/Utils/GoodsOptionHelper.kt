/*
 * Fetches a goods item's option data from the admin cart API and opens the matching option dialog
 * in the given activity. showOptions or showCartItem shows a loading dialog and posts the
 * multi-spec request or the price request, passing this helper as the callback. networkSuccess
 * routes each reply by request code to a parser. The parser fills the options from the goods order
 * and then opens the multi or single dialog. The listeners are read when a dialog is built or
 * dismissed, so set them before the reply arrives.
 */
package rs.dhb.manager.Utils

import android.app.Activity
import android.content.DialogInterface

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.core.BasePopupView
import com.rs.ipc.R
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.callback.ResponseCallback
import com.rs.dhb.config.C
import com.rs.dhb.config.ConfigHelper
import com.rs.dhb.goods.model.AbsGoodsOptionModel
import com.rs.dhb.goods.model.GoodsOrder
import com.rs.dhb.goods.model.MultiUnitsBean
import com.rs.dhb.goods.model.NOptions
import com.rs.dhb.goods.model.NOptionsResult
import com.rs.dhb.tools.net.ZenviDexNet
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.view.LoadingDialog

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import rs.dhb.manager.dialog.MOnLineGoodsMulteDialog
import rs.dhb.manager.dialog.MOnLineGoodsMulteUpdatePriceDialog
import rs.dhb.manager.dialog.MOnLineGoodsSingleDialog
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem
import rs.dhb.manager.goods.model.MPriceResult

class GoodsOptionHelper(private val activity: Activity) : RequestCallback {

    // ------------------ 状态 ------------------

    private var loadingPopup: LoadingDialog? = null
    /**
     * Handed to the multi dialog when it is built; the single dialog calls it with
     * REQUEST_CODE_SELECT on confirm, and if it is null the confirmed option goes nowhere.
     */
    private var selectListener: ResponseCallback? = null
    /**
     * Attached to the multi dialog after show. The single popup invokes it with a null dialog
     * argument when it closes, so implementations must accept null.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * showCartItem sets this, and showOptions clears it. The cart item goes to dialogs and to
     * copyOptionFields only for the showCartItem call that set it.
     */
    private var cartItem: MOnlineCartGoodsItem? = null

    // ------------------ 外部调用 ------------------

    fun showOptions(item: AbsGoodsOptionModel) {
        // Cleared first so that a cart item left by an earlier showCartItem does not reach
        // copyOptionFields or the dialogs for this plain goods item.
        this.cartItem = null
        showLoading()
        // Multi-spec goods fetch all spec options through addCartPopOld; other goods fetch a
        // single price entry through pricePop.
        if (item.isIs_multi) {
            requestAddCart(item)
        } else {
            requestPrice(item)
        }
    }

    fun showCartItem(item: MOnlineCartGoodsItem) {
        this.cartItem = item
        showLoading()
        // Cart items always go through the price request, whatever their multi-spec flag.
        requestPrice(item)
    }

    fun setSelectListener(listener: ResponseCallback?) {
        this.selectListener = listener
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        this.dismissListener = listener
    }

    // ------------------ 网络请求 ------------------

    private fun requestAddCart(model: AbsGoodsOptionModel) {
        val param = HashMap<String, Any?>()
        param["skey"] = AppUtils.skey
        param["goods_id"] = model.goods_id
        // c and a select the server controller and action, and val carries the parameters,
        // including skey read at call time.
        val body = HashMap<String, Any>()
        body["c"] = "Admin/AdminCartGoods"
        body["a"] = "addCartPopOld"
        body["val"] = param
        // The reply comes back through networkSuccess or networkFailure tagged with
        // REQUEST_ADD_CART_CODE.
        ZenviDexNet.doPostNoHandleError(activity, this, C.BaseUrl, REQUEST_ADD_CART_CODE, body)
    }

    private fun requestPrice(model: AbsGoodsOptionModel) {
        val param = HashMap<String, Any?>()
        param["skey"] = AppUtils.skey
        param["price_id"] = model.price_id
        val body = HashMap<String, Any>()
        body["c"] = "Admin/AdminCartGoods"
        body["a"] = "pricePop"
        body["val"] = param
        // Tagged with REQUEST_PRICE_CODE so that networkSuccess hands the reply to
        // handlePriceResponse.
        ZenviDexNet.doPostNoHandleError(activity, this, C.BaseUrl, REQUEST_PRICE_CODE, body)
    }

    // ------------------ 响应处理 ------------------

    private fun handleAddCartResponse(resp: Any) {
        // Parsing and option filling run on the computation scheduler, and only the dialog work
        // runs on the main thread. A null parse result or missing data throws inside create and
        // reaches onError.
        val subscribeOn = Observable.create<NOptionsResult.NOptionsData> { emitter ->
            val result = JsonUtils.fromJsonSafe(resp.toString(), NOptionsResult::class.java) as NOptionsResult
            val data = result.data
            // Runs before onNext so the dialog receives options that are already filled; it reads
            // cartItem off the main thread.
            applySecondOptions(data)
            emitter.onNext(data)
            emitter.onComplete()
        }.subscribeOn(Schedulers.computation())
        subscribeOn.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<NOptionsResult.NOptionsData> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(data: NOptionsResult.NOptionsData) {
                dismissLoading()
                showMultiDialog(data)
            }

            // Every parse or fill failure ends here: the loading dialog closes and a data-error
            // toast appears instead of the dialog.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                dismissLoading()
                IntentUtils.showToastMessage(AppUtils.getStringById(R.string.shujucuowu_jmv))
            }

            override fun onComplete() {}
        })
    }

    private fun handlePriceResponse(resp: Any) {
        try {

            // Unlike the multi path, parsing here runs on the calling thread, after the loading
            // dialog has closed.
            dismissLoading()
            val result = JsonUtils.fromJsonSafe(resp.toString(), MPriceResult::class.java) as MPriceResult

            // A missing data, goods_info or price_info throws on these non-null assignments, and
            // the catch turns that into the data-error toast.
            val order: GoodsOrder = result.data.goods_info
            val option: NOptions = result.data.price_info
            applyOrderToOption(order, option)
            showSingleDialog(order, option)
        } catch (e: Exception) {
            e.printStackTrace()
            dismissLoading()
            IntentUtils.showToastMessage(AppUtils.getStringById(R.string.shujucuowu_jmv))
        }
    }

    override fun networkSuccess(requestCode: Int, obj: Any) {
        // Any other request code is ignored and leaves the loading dialog open.
        when (requestCode) {
            REQUEST_ADD_CART_CODE -> handleAddCartResponse(obj)
            REQUEST_PRICE_CODE -> handlePriceResponse(obj)
        }
    }

    override fun networkFailure(requestCode: Int, obj: Any) {
        // Uses the string form of the failure payload as the toast text, then closes the loading
        // dialog.
        IntentUtils.showToastMessage("" + obj)
        dismissLoading()
    }

    // ------------------ UI辅助 ------------------
    private fun applySecondOptions(data: NOptionsResult.NOptionsData) {

        val goods_order = data.goods_order
        val second_option = data.second_option
        for (k in second_option.keys) {
            // Every option in every second_option group gets the same goods_order values; each key
            // must map to a non-null list.
            val pay_gifts = second_option[k]!!
            for (option in pay_gifts) {
                applyOrderToOption(goods_order, option)
            }
        }
    }

    /**
     * 将 GoodsOrder 的值应用到 NOptions，再合并购物车字段（复用 copyOptionFields）
     */
    private fun applyOrderToOption(order: GoodsOrder, option: NOptions) {
        // Inventory control comes from the current config, not from the order, as "Y" or "N".
        option.inventory_control = if (ConfigHelper.mInventoryControl()) "Y" else "N"
        option.setIs_double_sell(order.is_double_sell)
        option.base_units = order.base_units
        option.middle_units = order.middle_units
        option.container_units = order.container_units
        option.conversion_number = order.conversion_number
        option.base2middle_unit_rate = order.base2middle_unit_rate
        option.isIs_multi = order.isIs_multi
        // buy_units
        if (option.buy_units != null) {
            option.units = option.buy_units
        }
        if (option.buy_price != null) {
            option.whole_price = option.buy_price
        }
        // Each multi-unit entry copies its buy_price into whole_price even when buy_price is null,
        // and this same list then becomes units_list.
        val multi_units: MutableList<MultiUnitsBean>? = option.buy_units_list
        if (multi_units != null) {
            for (multiUnitsBean in multi_units) {
                multiUnitsBean.whole_price = multiUnitsBean.buy_price
            }
            option.units_list = multi_units
        }
        // Runs after every assignment above; cartItem is null on the showOptions path.
        GoodsOptionCache.copyOptionFields(option, cartItem)
    }

    private fun showLoading() {
        loadingPopup = LoadingDialog.create(activity, true)
        loadingPopup!!.show()
    }

    private fun dismissLoading() {
        // Does nothing when no loading dialog exists or it has already closed, so the error paths
        // may call it after an earlier dismissal.
        if (loadingPopup != null && loadingPopup!!.isShowing) {
            LoadingDialog.dismiss(loadingPopup)
        }
    }

    private fun showMultiDialog(data: NOptionsResult.NOptionsData) {
        val dialog = MOnLineGoodsMulteDialog(data, selectListener, activity, R.style.Dialog_Fullscreen)
        // Only the showOptions path reaches this dialog, so cartItem is null unless showCartItem
        // was called before the reply arrived.
        dialog.setCartGoodsItem(cartItem)
        dialog.show()
        dialog.setOnDismissListener(dismissListener)
    }

    private fun showSingleDialog(order: GoodsOrder, option: NOptions?) {
        // A null option shows nothing and never triggers dismissListener.
        if (option != null) {
            val dialog = MOnLineGoodsSingleDialog(activity, option, order, null)
            if (cartItem != null) dialog.setCartAddItem(cartItem!!)
            dialog.setOnConfirmClickListener(object : MOnLineGoodsMulteUpdatePriceDialog.OnConfirmClickListener {
                override fun onConfirm(item: NOptions) {
                    // The confirmed option goes to selectListener under REQUEST_CODE_SELECT.
                    selectListener?.callBack(REQUEST_CODE_SELECT, item)
                }
            })
            // Shown through XPopup, so the dismissal is reported through the popup callback rather
            // than a dialog listener.
            XPopup.Builder(activity).setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    if (dismissListener != null) dismissListener!!.onDismiss(null)
                }
            }).moveUpToKeyboard(false).asCustom(dialog).show()
        }
    }

    companion object {
        /**
         * Tags the two requests so that networkSuccess can route each reply.
         */
        private const val REQUEST_ADD_CART_CODE = 2058
        private const val REQUEST_PRICE_CODE = 2059
        /**
         * Public so that selectListener implementations can recognise a confirmed single-option
         * result.
         */
        const val REQUEST_CODE_SELECT: Int = 1001
    }
}
