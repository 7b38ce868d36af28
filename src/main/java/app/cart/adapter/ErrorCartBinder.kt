/*
 * Binds cart rows for items carrying an error, showing the error text, quantity input, price,
 * order tips and a delete button. After each add-to-cart answer, it drops rows with itemType 40
 * whose unique_id no longer appears in the response's error list. Deleted rows are removed
 * straight from the adapter's list, without posting a refresh event.
 */
package app.cart.adapter

import android.view.View
import android.widget.TextView
import app.cart.model.CartMeldaNia
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import rs.dhb.manager.adapter.MOnLineCartAdapter
import rs.dhb.manager.goods.model.MCartGoodsListDataError
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem
import rs.dhb.manager.view.MCartHeadView

class ErrorCartBinder(adapter: MOnLineCartAdapter) : CartItemBinder(adapter) {

    /** 接口刷新后清理失效数据 */
    private fun removeStaleItems(addRet: CartMeldaNia?) {
        val goodsCartList = addRet?.cartGoodsListData
        val errorGoods = buildErrorMap(goodsCartList?.errors)
        val needDeleteItems = ArrayList<MOnlineCartGoodsItem>()

        // A type-40 row stays only if the response still lists its unique_id among errors. For
        // example, with rows A and B and an error only for A, B is removed. A null response or an
        // empty error list removes every type-40 row.
        cartAdapter.getCartList()?.forEach { item ->
            if (item.itemType == 40
                && errorGoods[item.unique_id] == null
            ) {
                needDeleteItems.add(item)
            }
        }
        cartAdapter.getCartList()?.removeAll(needDeleteItems)
        cartAdapter.notifyDataSetChanged()
    }

    /** 失效列表删除按钮 */
    private fun bindDeleteButton(holder: BaseViewHolder, errorCartItem: MOnlineCartGoodsItem) {
        // This button deletes at once, with no confirm dialog like the one in bindRemarkAndDelete.
        holder.setOnClickListener(R.id.goodsDeleteTv) {
            deleteItem(errorCartItem, cartAdapter.getContext())
        }
    }

    /** 显示下单提示信息 */
    private fun bindOrderTips(holder: BaseViewHolder, cartGoodsItem: MOnlineCartGoodsItem) {
        val orderTipsTv = holder.getView<TextView>(com.rs.hongfubaicao.com.R.id.orderTipsTv)
        orderTipsTv.text = cartGoodsItem.orderTipsAll
    }

    /** 按商品唯一标识构建失效数据映射 */
    private fun buildErrorMap(errors: ArrayList<MCartGoodsListDataError>?): HashMap<String, MCartGoodsListDataError> {
        val map = HashMap<String, MCartGoodsListDataError>()
        errors?.forEach { error ->
            map[error.unique_id] = error
        }
        return map
    }

    /** 展示失效错误信息，空文本时隐藏提示 */
    fun bindErrorMessage(helper: BaseViewHolder, item: MOnlineCartGoodsItem?) {
        val errorMsgTv = helper.getView<TextView>(R.id.errorMsgTv)
        val errorMessage = item?.errorMessage
        if (errorMessage.isNullOrEmpty()) {
            // INVISIBLE keeps the view's space, so the row's height does not change with or
            // without a message.
            errorMsgTv.visibility = View.INVISIBLE
        } else {
            errorMsgTv.visibility = View.VISIBLE
            errorMsgTv.text = errorMessage
        }
    }

    /** 失效条目统一绑定入口 */
    fun bindItem(helper: BaseViewHolder, item: MOnlineCartGoodsItem) {
        helper.getView<MCartHeadView>(R.id.headView).setData(item)
        bindErrorMessage(helper, item)
        bindNumberInput(helper, item)
        bindPrice(helper, item)
        bindOrderTips(helper, item)
        bindDeleteButton(helper, item)
    }

    override fun onAddResult(
        item: MOnlineCartGoodsItem,
        addRet: CartMeldaNia
    ) {
        // The base zero-count check runs first, then the sweep for stale rows.
        super.onAddResult(item, addRet)
        removeStaleItems(addRet)
    }

    override fun removeItem(deleteItem: MOnlineCartGoodsItem) {
        cartAdapter.getCartList()?.remove(deleteItem)
        cartAdapter.notifyDataSetChanged()
    }
}
