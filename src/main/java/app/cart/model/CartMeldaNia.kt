package app.cart.model

import com.rs.dhb.goods.model.AbsGoodsOptionModel
import rs.dhb.manager.goods.model.MCartGoodsListData

/**
 * 购物车商品选项数据
 */
class CartMeldaNia(
    var goodsItems: ArrayList<AbsGoodsOptionModel>,
    var cartGoodsListData: MCartGoodsListData?
)
