package rs.dhb.manager.goods.model

/** Error and invalid cart rows handed to the exception list screen as JSON. */
class MUnableCartGoodsModel(
    var mErrorListGroup: ArrayList<MOnlineCartGoodsItem>? = null,
    var mInvalidListGroup: ArrayList<MOnlineCartGoodsItem>? = null
)
