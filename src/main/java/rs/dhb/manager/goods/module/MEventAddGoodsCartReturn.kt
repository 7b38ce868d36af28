package rs.dhb.manager.goods.module

import rs.dhb.manager.goods.model.MCartGoodsListData

/** Posted after goods were added to the manager cart, with the cart the server returned. */
class MEventAddGoodsCartReturn(var cartGoodsListData: MCartGoodsListData? = null)
