/*
 * Single-goods edit dialog built on the multi-update price dialog. initView adds a header bound to
 * the goods order and option, pins the dialog below the status bar, and switches between
 * gift-count and normal-count inputs when a cart item is set. Confirm shows an empty tip, reports
 * straight to the listener, or sends the option through CartRequestManager and reports only from
 * the request callback. Views are found once by id and kept in viewCache until clearViewCache.
 * setCartAddItem must be called before initView for the count views to reflect it.
 */
package rs.dhb.manager.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.lxj.xpopup.util.XPopupUtils
import com.rs.ipc.R
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.goods.model.AbsGoodsOptionModel
import com.rs.dhb.goods.model.GoodsOrder
import com.rs.dhb.goods.model.NOptions
import com.rs.dhb.goods.model.NOptionsResult
import com.zenvidex.dhbplugin.keyboard.DHBKeyBoardView

import java.util.ArrayList
import java.util.LinkedHashMap

import app.cart.model.CartMeldaNia

import rs.dhb.manager.Utils.CartRequestManager
import rs.dhb.manager.Utils.GoodsOptionCache
import rs.dhb.manager.goods.model.MGoodsRequest
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem
import rs.dhb.manager.view.MOnLineGoodsHeaderView

class MOnLineGoodsSingleDialog(context: Context, option: NOptions, goodsOrder: GoodsOrder, firstOption: NOptionsResult.FirstOption?
) : MOnLineGoodsMulteUpdatePriceDialog(context, option, firstOption) {
    var mGoodsOrder: GoodsOrder = goodsOrder
    var mGoodsAddHelper: CartRequestManager = CartRequestManager()
    var mCartAddItem: MOnlineCartGoodsItem? = null
    /**
     * Keyed by view id. Only ids that findViewById resolves are stored, so a missing id is
     * searched again on every call.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Also resizes the dialog layout as a side effect, so the top margin and weighted content
     * height are set whenever the header is built.
     */
    private fun createHeaderView(): View {
        val view = MOnLineGoodsHeaderView(context)
        view.bindData(mGoodsOrder, mOption)
        setContentViewHeight()
        return view
    }

    private fun isCartAdd(): Boolean {
        return mCartAddItem != null
    }

    /**
     * Does nothing when no cart item is set, leaving the layout's own visibilities.
     */
    private fun updateCountViews() {
        if (isCartAdd()) {
            // The casts throw if any of these ids is absent from the layout, because getCachedView
            // returns null.
            if (mCartAddItem!!.isIs_gift) {
                (getCachedView(R.id.giftParentView) as LinearLayout).visibility = View.VISIBLE
                // Gift items only edit the gift count, so bring up the keyboard for it
                (getCachedView(R.id.goodsGiftCountEt) as EditText).postDelayed(Runnable {
                    (getCachedView(R.id.keyBoardView) as DHBKeyBoardView).show(getCachedView(R.id.goodsGiftCountEt) as EditText)
                }, 100)

                (getCachedView(R.id.goodsCountView) as LinearLayout).visibility = View.GONE
                // Gift lines also lock the price, so only the gift count can change.
                setNotEditPrice()
            } else {
                (getCachedView(R.id.giftParentView) as LinearLayout).visibility = View.GONE
                (getCachedView(R.id.goodsCountView) as LinearLayout).visibility = View.VISIBLE
            }
        }
    }

    override fun performConfirm() {
        // Three paths: the option can't be added (tip only, dialog stays open), a zero count with
        // no cart item, or a server request.
        if (!mOption.canAddToServer()) {
            val emptyMsg: String = AppUtils.getStringSafe(AppUtils.appContext, R.string.string_add_goods_empty)
            showTips(emptyMsg)
        } else if (!isCartAdd() && mOption.number == "0") {
            mListener?.onConfirm(mOption)
            dismiss()
        } else {
            // The request carries a one-item list holding just this option, plus whether a cart
            // item is set.
            val meldaNia: ArrayList<AbsGoodsOptionModel> = ArrayList()
            meldaNia.add(mOption)
            val request = MGoodsRequest()
            request.context = context
            request.setShowLoading(true)
            request.setGoodsItems(meldaNia)
            request.setCartAdd(isCartAdd())
            request.setListener(object : GoodsOptionCache.OptionCallback {
                // The listener and dismiss run only here, so the dialog stays open until the
                // request answers.
                override fun onItemEvent(addRet: CartMeldaNia) {
                    mListener?.onConfirm(mOption)
                    dismiss()
                }
            })
            mGoodsAddHelper.addToCart(request)
        }
    }

    protected fun setContentViewHeight() {
        var mDialogView: LinearLayout = getDialogView()
        mDialogView.gravity = Gravity.TOP
        // Top margin is the status bar height of the host window plus goods_dialog_margin_top.
        val top = XPopupUtils.getStatusBarHeight(hostWindow) + resources.getDimensionPixelSize(R.dimen.goods_dialog_margin_top)

        // The casts assume the dialog view sits in a RelativeLayout and the content view in a
        // LinearLayout.
        var params = mDialogView.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = top
        mDialogView.layoutParams = params
        val mContentView: ViewGroup = getContentView()
        val cParams = mContentView.layoutParams as LinearLayout.LayoutParams
        // Height 0 with weight 1 makes the content fill the space left below the margin.
        cParams.height = 0
        cParams.weight = 1F
        mContentView.layoutParams = cParams
    }

    fun setCartAddItem(item: MOnlineCartGoodsItem?) {
        mCartAddItem = item
    }

    override fun initView() {
        super.initView()
        val headView = createHeaderView()
        // Index 0 puts the header above the views added by super.initView.
        getContentView().addView(headView, 0)
        updateCountViews()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view if present, otherwise looks it up and caches a non-null result.
     */
    override fun getCachedView(id: Int): View? {
        val resultView = viewCache[id]
        if (resultView != null) return resultView
        val cacheView = findViewById<View>(id) ?: return null
        viewCache[id] = cacheView
        return cacheView
    }
}
