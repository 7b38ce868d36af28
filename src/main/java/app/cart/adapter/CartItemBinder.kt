/*
 * Holds the row-binding logic that cart binder subclasses call from their own entry methods. The
 * quantity buttons write the new count into the gift or regular number field, send a one-item
 * add-to-cart request, and pass its result to onAddResult, which removes the row once the shown
 * count parses to zero. Deletes and remark edits go through the operation presenter and run their
 * follow-up only in its callback. Subclasses change how a row leaves the screen by overriding
 * removeItem and onAddResult.
 */
package app.cart.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cart.model.CartMeldaNia
import app.cart.model.CartRefreshEvent2
import app.dialog.factory.DialogFactory
import com.chad.library.adapter.base.BaseViewHolder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.rs.ipc.R
import com.rs.dhb.goods.model.AbsGoodsOptionModel
import com.rs.dhb.goods.model.NOptions
import com.rs.dhb.utils.ImageLoadUtils
import com.rs.dhb.utils.ImagePreviewUtils
import com.rs.dhb.view.ListAddView
import com.rs.dhb.view.MOnlineListAddView
import com.zenvidex.dhbplugin.number.NumberUtils
import rs.dhb.manager.Utils.CartRequestManager
import rs.dhb.manager.Utils.GoodsOptionCache
import rs.dhb.manager.Utils.GoodsOptionHelper
import rs.dhb.manager.adapter.MOnLineCartAdapter
import rs.dhb.manager.goods.model.MGoodsRequest
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem
import rs.dhb.manager.goods.present.MOnLineCartOperationPersent
import rs.dhb.manager.view.DHBDialogNew
import rs.dhb.manager.view.MCartPriceTextView
import rs.dhb.manager.view.MCartRemarkAndDeleteView

/**
 * 购物车条目公共绑定逻辑，抽出基类方法以供子类复用。
 */
open class CartItemBinder(var cartAdapter: MOnLineCartAdapter) {

    var remarkHelper: DialogFactory = DialogFactory()
    var operationPresenter: MOnLineCartOperationPersent = MOnLineCartOperationPersent()
    /**
     * Both fields are nullable and used through safe calls, so if either is set to null the option
     * picker or add-to-cart call is skipped instead of failing.
     */
    var priceHelper: GoodsOptionHelper? = GoodsOptionHelper(cartAdapter.getContext())
    var requestSender: CartRequestManager? = CartRequestManager()

    /** 弹出备注编辑框，提交成功后写回条目 */
    private fun showRemarkDialog(
        context: Context,
        item: MOnlineCartGoodsItem?
    ) {
        // Gift items edit giftRemark and other items edit remark, so the dialog opens on the same
        // field that saveRemark later writes.
        val initialRemark = if (item?.isIs_gift == true) item.giftRemark else item?.remark
        remarkHelper.createDialog().showRemarkDialog(context, initialRemark) { remark ->
            operationPresenter.requestAddReMark(context, remark, item?.unique_id) {
                saveRemark(item, remark)
            }
        }
    }

    /** 在更新商品数量时校验是否需要从列表中移除 */
    private fun deleteIfZeroNumber(item: MOnlineCartGoodsItem) {
        // For example, a regular item whose number is "0" parses to 0.0 here and is passed to
        // removeItem.
        if (NumberUtils.parseDouble(getDisplayNumber(item)) == 0.0) {
            removeItem(item)
        }
    }

    /** 将用户输入的备注写回对应条目，随后刷新列表 */
    private fun saveRemark(item: MOnlineCartGoodsItem?, remark: String?) {
        if (item?.isIs_gift == true) {
            item.giftRemark = remark
        } else {
            item?.remark = remark
        }
        cartAdapter.notifyDataSetChanged()
    }

    /** 根据是否赠品来回写数量字段 */
    fun setItemNumber(number: String, item: MOnlineCartGoodsItem) {
        if (item.isIs_gift) {
            item.setGiftNumber(number)
        } else {
            item.setNumber(number)
        }
    }

    /**
     * The request sends the item itself with whatever count it holds, so callers store the new
     * count through setItemNumber first.
     */
    protected fun addToCart(item: MOnlineCartGoodsItem) {
        val goodsItemList = ArrayList<AbsGoodsOptionModel>()
        goodsItemList.add(item)

        val request = MGoodsRequest().apply {
            context = cartAdapter.getContext()
            goodsItems = goodsItemList
            isShowLoading = true
            isCartAdd = true
            listener = GoodsOptionCache.OptionCallback { addRet -> onAddResult(item, addRet) }
        }
        requestSender?.addToCart(request)

    }

    /** 加入购物车接口后的处理 */
    open fun onAddResult(
        item: MOnlineCartGoodsItem,
        addRet: CartMeldaNia
    ) {
        // Runs after every add-to-cart answer, so a minus click that took the count to zero
        // removes the row only once the request returns.
        deleteIfZeroNumber(item)
    }

    /** 绑定侧滑菜单按钮的点击逻辑 */
    fun bindSwipeMenu(helper: BaseViewHolder, item: MOnlineCartGoodsItem) {
        val swipeMenuLayout = helper.getView<SwipeMenuLayout>(R.id.swipeLayout)
        // Opens the row's swipe menu from code, so no swipe gesture is needed.
        helper.setOnClickListener(R.id.ellipsisIv) { swipeMenuLayout.smoothExpand() }
    }

    /** 加载商品图片，并支持点击预览 */
    open fun bindGoodsImage(helper: BaseViewHolder, goodsItem: MOnlineCartGoodsItem) {
        val context = helper.getConvertView().getContext()
        val goodsImgIv = helper.getView<ImageView>(com.rs.hongfubaicao.com.R.id.goodsImgV)
        goodsImgIv.setOnClickListener {
            ImagePreviewUtils.showImagePreview(goodsImgIv, goodsItem.getGoods_picture())
        }
        ImageLoadUtils.loadRoundedImage(context, goodsImgIv, goodsItem.getGoods_picture())
    }

    /** 绑定展示价格与单位 */
    protected fun bindPrice(helper: BaseViewHolder, item: MOnlineCartGoodsItem) {
        helper.getView<MCartPriceTextView>(com.rs.hongfubaicao.com.R.id.priceTv).setText(item.getManagerViewShowPrice())
        val unitsTv = helper.getView<TextView>(R.id.unitsTv)
        unitsTv.setText(" / " + item.getUnitName())
    }

    /** 绑定删除/备注按钮事件 */
    fun bindRemarkAndDelete(helper: BaseViewHolder, item: MOnlineCartGoodsItem) {
        val context = helper.getConvertView().getContext()
        helper.getView<MCartRemarkAndDeleteView>(R.id.remarkAndDeleteView)
            .setOnRemarkAndDeleteViewClickListener(object : MCartRemarkAndDeleteView.IRemarkAndDeleteListener {
                override fun onClickDelete() {
                    // Only onConfirm is overridden here, and it is the only path from this button
                    // to deleteItem.
                    DHBDialogNew.Build(cartAdapter.getContext())
                        .setCenterMsg("确定删除商品？")
                        .setListener(object : DHBDialogNew.DialogListener {
                            override fun onConfirm() {
                                deleteItem(item, context)
                            }
                        }).build().show()
                }

                override fun onClickInputNote() {
                    showRemarkDialog(
                        context,
                        item
                    )
                }
            })
    }

    /** 展示备注文本，未填写时隐藏 */
    protected fun bindRemarkText(helper: BaseViewHolder, item: MOnlineCartGoodsItem) {
        val remarkTv = helper.getView<TextView>(R.id.remarkTv)
        // TextUtils.isEmpty treats null as empty, so a missing remark hides the view with GONE and
        // the row takes no space for it.
        if (!TextUtils.isEmpty(item.getRemark())) {
            remarkTv.setText("备注：" + item.getRemark())
            remarkTv.setVisibility(View.VISIBLE)
        } else {
            remarkTv.setVisibility(View.GONE)
        }
    }

    /** 绑定购数量增减操作 */
    protected fun bindNumberInput(helper: BaseViewHolder?, item: MOnlineCartGoodsItem) {
        val inputView = helper?.getView<MOnlineListAddView>(R.id.inputView)
        // The input starts from giftNumber for gifts and number otherwise, the same value
        // deleteIfZeroNumber checks later.
        inputView?.setNum(getDisplayNumber(item))
        inputView?.setOnViewClickListener(object : ListAddView.OnViewClickListener {
            override fun getMinusNum(): String {
                // minus works from the number currently shown in the input; an empty result
                // becomes "0", which leads to the row's removal after the add request answers.
                var minus = item.minus(inputView.getNum())
                if (TextUtils.isEmpty(minus)) {
                    minus = "0"
                }
                // The count is stored before addToCart because the request sends the item object.
                setItemNumber(minus, item)
                addToCart(item)
                return minus
            }

            override fun onCenterClick() {
                // After the picker is shown, a selection result is cast to NOptions, its option
                // fields are copied onto the item, and the whole list is redrawn.
                priceHelper?.showCartItem(item)
                priceHelper?.setSelectListener { type, result ->
                    GoodsOptionCache.copyOptionFields(item, result as NOptions)
                    cartAdapter.notifyDataSetChanged()
                }
            }

            override fun getPlusNum(): String {
                // Follows the same path as minus: store the count, send it, then return it to the
                // input view's listener caller.
                val add = item.add(inputView.getNum())
                setItemNumber(add, item)
                addToCart(item)
                return add
            }
        })
    }

    /** 批量删除商品的通用流程，视图层可决定成功后的额外操作 */
    protected fun deleteGoods(
        items: ArrayList<MOnlineCartGoodsItem>,
        context: Context,
        onSuccess: () -> Unit
    ) {
        // The caller decides what happens after a batch delete, because onSuccess runs only inside
        // the presenter's callback.
        operationPresenter.requestDeleteGoods(context, items) { onSuccess() }
    }

    /** 删除单个条目，子类仅处理界面刷新方式 */
    fun deleteItem(
        deleteItem: MOnlineCartGoodsItem,
        context: Context
    ) {
        // A single item uses the same list-based delete request as a batch, and removeItem runs in
        // its callback.
        val list = ArrayList<MOnlineCartGoodsItem>()
        list.add(deleteItem)
        operationPresenter.requestDeleteGoods(
            context,
            list
        ) { removeItem(deleteItem) }
    }

    /** 由子类决定删除完成后的 UI 同步方式 */
    open fun removeItem(deleteItem: MOnlineCartGoodsItem) {
        // The base version leaves the adapter's list unchanged and posts a refresh event of
        // CartRefreshEvent2.refreshType, so any listener can reload the cart.
        CartRefreshEvent2.postRefreshEvent(CartRefreshEvent2.refreshType)
    }

    /** 返回用于展示的数量文本 */
    fun getDisplayNumber(item: MOnlineCartGoodsItem): String {
        // Gift rows keep their count in giftNumber and other rows in number, the same split that
        // setItemNumber writes.
        return if (item.isIs_gift) item.giftNumber else item.number
    }
}
