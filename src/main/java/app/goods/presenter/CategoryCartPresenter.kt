/*
 * Sends two kinds of POST request to the base URL: one for the category list under code 2050 and
 * one for cart goods under code 2051. Each request wraps its parameters, including the session
 * key, under "val" next to the "c" and "a" entries. Replies come back through parseData or
 * onFailed, which branch on the same codes and hand results or failures to the view stored in
 * mActivity. putJoinedValues flattens lists of key-value items into comma-joined strings in a
 * parameter map.
 */
package app.goods.presenter

import android.content.Context
import app.order.valet.goods.view.CategoryView
import app.order.valet.net.PageDataRequest
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.categry.model.CategoryResult
import com.rs.dhb.config.C
import com.rs.dhb.daggerbase.DefaultNetworkPresenter
import com.rs.dhb.tools.net.ZenviDexNet
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.view.LoadingDialog
import rs.dhb.manager.goods.model.CommonKeyValueItem
import rs.dhb.manager.goods.model.MGoodsItem
import rs.dhb.manager.goods.model.MGoodsResult

class CategoryCartPresenter(iView: CategoryView) :
        DefaultNetworkPresenter<CategoryView>() {

    init {
        // The view must be set before any request is sent, because every callback reaches it
        // through mActivity.
        mActivity = iView
    }

    /**
     * 遍历map，将每个key下的值用逗号拼接后添加到parentMap
     */
    fun putJoinedValues(parentMap: HashMap<String, Any>, map: LinkedHashMap<String, ArrayList<CommonKeyValueItem>>?) {
        if (map != null) {
            map.forEach { (key, value) ->
                val list = ArrayList<String>()
                value?.forEach {
                    list.add(it.value!!)
                }
                // Keys whose list is null or empty are skipped, so parentMap keeps any earlier
                // value for them; for example "brand" with items valued "3" and "7" becomes
                // "brand" → "3,7".
                if (list.size > 0) {
                    val joinedValues = list.joinToString(",")
                    parentMap.put(key, joinedValues)
                }
            }
        }
    }

    fun loadCategories(context: Context) {
        LoadingDialog.show(context, "")
        val url = C.BaseUrl
        val params = HashMap<String, Any>()
        params["skey"] = AppUtils.skey
        val map = HashMap<String, Any>()
        map["c"] = "Admin/AdminCategory"
        map["a"] = "getList"
        map["val"] = params
        // Code 2050 is the value that parseData and onFailed match on to route the category reply.
        PageDataRequest().doPost(context, this, url, 2050, map)
    }

    fun loadCartGoods(context: Context, subParams: HashMap<String, Any>) {
        val url = C.BaseUrl
        // subParams is changed in place, so the caller's map also gains the skey entry.
        subParams["skey"] = AppUtils.skey
        val map = HashMap<String, Any>()
        map["c"] = "Admin/AdminCartGoods"
        map["a"] = "getList"
        map["val"] = subParams
        ZenviDexNet.doPostWithHandleError(context, this, url, 2051, map)
    }

    override fun onFailed(what: Int, msg: Any?) {
        // The parent handler runs first, then only codes 2050 and 2051 reach the view; any other
        // code is ignored here.
        super.onFailed(what, msg)
        when (what) {
            2050 -> {
                mActivity.onCategoriesFailed(msg)
            }
            2051 -> {
                mActivity.showGoodsListFail(msg)
            }
        }
    }

    override fun parseData(what: Int, resultObj: Any?) {
        when (what) {
            2050 -> {
                try {
                    // If the JSON cannot be parsed, the catch below reports failure with null, but
                    // a null result still goes to showCategory as null data.
                    val result = JsonUtils.fromJson(resultObj.toString(), CategoryResult::class.java) as CategoryResult?
                    mActivity.showCategory(result?.data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mActivity.onCategoriesFailed(null)
                }
            }
            2051 -> {
                try {
                    val result = (JsonUtils.fromJson(resultObj.toString(), MGoodsResult::class.java) as MGoodsResult?)
                    val listsData = result?.data?.getListsData()
                    // The goods list is passed through converteGoodsItems before the view receives
                    // the data.
                    MGoodsItem.converteGoodsItems(listsData)
                    mActivity.showGoodsList(result?.data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Unlike the category branch, this branch passes the raw reply to the failure
                    // callback instead of null.
                    mActivity.showGoodsListFail(resultObj)
                }
            }
        }
    }
}
