/*
 * Cart remark and delete actions are passed to MOnLineCartOprationModel, and the caller's lambda
 * runs only when the model reports network success. No failure callback is set here, so a failed
 * request never reaches the lambda.
 */
package rs.dhb.manager.goods.present

import android.content.Context
import android.text.TextUtils
import com.zenvidex.dhbplugin.net.RequestCallback
import rs.dhb.manager.goods.model.MOnLineCartOprationModel
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem
import java.util.ArrayList

class MOnLineCartOperationPersent {


    var mModel = MOnLineCartOprationModel()

    /**
     * The remark and the nullable uniqueId go to the model unchanged.
     */
    fun requestAddReMark(context: Context, reMark: String, uniqueId: String?, requestAddReMarkSuccess: () -> Unit) {
        mModel.requestAddReMark(context, reMark, uniqueId, object : RequestCallback {
            override fun networkSuccess(type: Int, obj: Any?) {
                requestAddReMarkSuccess()
            }
        })
    }


    fun requestDeleteGoods(context: Context,
                           items: ArrayList<MOnlineCartGoodsItem>?, deleteGoodsSuccess: (list: ArrayList<MOnlineCartGoodsItem>) -> Unit) {
        if (items != null) {
            // Only items with a non-empty unique_id are sent. For example, if one of three items
            // has a blank id, two ids are sent.
            val goodsIds = ArrayList<String>()
            items?.let {
                it.forEach {
                    if (!TextUtils.isEmpty(it.unique_id)) {
                        goodsIds.add(it.unique_id)
                    }
                }
            }

            // No request is made when items is null or no item has an id, so deleteGoodsSuccess
            // never runs in those cases.
            if (goodsIds.size > 0) {
                mModel.requestDeleteGoods(context, goodsIds, object : RequestCallback {
                    override fun networkSuccess(type: Int, obj: Any?) {
                        // The callback receives the whole original list, including items whose
                        // blank id was never sent.
                        deleteGoodsSuccess(items)
                    }
                })
            }

        }
    }
}
