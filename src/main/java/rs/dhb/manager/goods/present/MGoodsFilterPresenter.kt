/*
 * Loads the option lists for a goods filter screen from the server: collaborators, brands, tag
 * groups, goods types and split types. Each public method shows a loading dialog and builds a
 * request whose nested "val" map carries the session key. It sends the request through
 * RequestCache with its own numeric request type, then parses the JSON reply into the matching
 * result model. Flat lists are mapped to name/value items with an extra "all" entry at the front,
 * while tag groups come back nested and without it. On a success response, null data or any
 * exception during parsing hands the callback an empty list.
 */
package rs.dhb.manager.goods.present

import android.content.Context
import com.rs.ipc.R
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.config.C
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.view.LoadingDialog
import app.cache.RequestCache
import rs.dhb.manager.goods.model.CommonKeyValueItem
import rs.dhb.manager.goods.model.MGoodsBrandResult
import rs.dhb.manager.goods.model.MGoodsCollaboratorResult
import rs.dhb.manager.goods.model.MGoodsSplitTypesResult
import rs.dhb.manager.goods.model.MGoodsTagFullResult
import rs.dhb.manager.goods.model.MGoodsTagModel
import rs.dhb.manager.goods.model.MGoodsTypeResult
import rs.dhb.manager.goods.view.MGoodsFilterView

/**
 * Keeps the view and the Android context; the context is what the loading dialog and every request
 * are bound to.
 */
class MGoodsFilterPresenter(
    private val mView: MGoodsFilterView,
    private val mContext: Context
) {

    /**
     * Inserts the "all" option at index 0 with an empty value so the filter can express "no
     * restriction"; e.g. [A, B] becomes [All, A, B]. Callers run it after mapping, so the entry
     * always stays first.
     */
    private fun firstAddAllTitle(list: ArrayList<CommonKeyValueItem>) {
        list.add(
            0, CommonKeyValueItem(
                AppUtils.getStringById(R.string.string_m_goods_search_all), ""
            )
        )
    }

    //获取合作商列表
    fun getCollaborator(itemsCallBack: (ArrayList<CommonKeyValueItem>) -> Unit) {
        // The dialog is shown before the request is built, so it covers the whole network round
        // trip started below.
        LoadingDialog.show(mContext, "加载中...")
        val data: MutableMap<String, String> = HashMap()
        val sKey = AppUtils.mskey
        // The session key travels inside the nested "val" map, not as a top-level parameter.
        data["skey"] = sKey
        val params: HashMap<String, Any> = HashMap()
        // "c" and "a" select the server controller and action, and "val" carries the payload; only
        // these three keys differ between the methods of this class.
        params["c"] = "Admin/AdminSelect"
        params["a"] = "collaborator"
        params["val"] = data
        // A fresh RequestCache is created per call and only networkSuccess is overridden, so the
        // callback here runs only for success responses; 2057 tags this request type.
        RequestCache().request(mContext, object : RequestCallback {
            override fun networkSuccess(type: Int, any: Any?) {
                try {
                    // If fromJsonSafe yields null, the non-null cast throws, and the catch below
                    // turns that into an empty list.
                    val result = JsonUtils.fromJsonSafe(
                        any.toString(),
                        MGoodsCollaboratorResult::class.java
                    ) as MGoodsCollaboratorResult
                    // A null data field gives an empty list with no "all" entry, while an empty
                    // but present list still yields [All] after the header is added.
                    if (result.data != null) {
                        val data: MutableList<MGoodsCollaboratorResult.MGoodsCollaboratorResultData> = result.data
                        val list = ArrayList<CommonKeyValueItem>()
                        data.forEach {
                            val item = CommonKeyValueItem()
                            item.name = it.collaborator_name
                            item.value = it.collaborator_id
                            list.add(item)
                        }

                        // The header is added after mapping so that server rows keep their order
                        // behind it.
                        firstAddAllTitle(list)
                        itemsCallBack(list)
                    } else {
                        itemsCallBack(ArrayList())
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or mapping is logged and the caller still gets
                    // exactly one callback with an empty list.
                    e.printStackTrace()
                    itemsCallBack(ArrayList())
                }
            }
        }, C.BaseUrl, 2057, params)
    }

    //获取品牌列表
    fun getGoodsBrand(itemsCallBack: (ArrayList<CommonKeyValueItem>) -> Unit) {
        LoadingDialog.show(mContext, "加载中...")
        val data: MutableMap<String, String> = HashMap()
        val sKey = AppUtils.mskey
        data["skey"] = sKey
        val params: HashMap<String, Any> = HashMap()
        params["c"] = "GoodsManager"
        params["a"] = "getGoodsBrand"
        params["val"] = data
        RequestCache().request(mContext, object : RequestCallback {
            override fun networkSuccess(type: Int, any: Any?) {
                try {
                    val result = JsonUtils.fromJsonSafe(any.toString(), MGoodsBrandResult::class.java) as MGoodsBrandResult
                    // Brands sit one level deeper, so both data and brand_list must be non-null
                    // before mapping; either missing yields an empty result.
                    if (result.data != null && result.data.brand_list != null) {
                        val data: MutableList<MGoodsBrandResult.MGoodsBrandData.MGoodsTypeListsData> =
                            result.data.brand_list
                        val list = ArrayList<CommonKeyValueItem>()
                        data.forEach {
                            val item = CommonKeyValueItem()
                            // Brand name becomes the displayed text and brand id the filter value.
                            item.name = it.brand_name
                            item.value = it.brand_id
                            list.add(item)
                        }
                        firstAddAllTitle(list)
                        itemsCallBack(list)
                    } else {
                        itemsCallBack(ArrayList())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    itemsCallBack(ArrayList())
                }
            }
        }, C.BaseUrl, 2054, params)
    }

    //商品标签
    fun getGoodsTagFull(itemsCallBack: (ArrayList<MGoodsTagModel>) -> Unit) {
        LoadingDialog.show(mContext, "加载中...")
        val data: MutableMap<String, String> = HashMap()
        val sKey = AppUtils.mskey
        data["skey"] = sKey
        val params: HashMap<String, Any> = HashMap()
        params["c"] = "Admin/AdminSelect"
        params["a"] = "goodsTagFull"
        params["val"] = data
        RequestCache().request(mContext, object : RequestCallback {
            override fun networkSuccess(type: Int, any: Any?) {
                try {
                    // Tag groups use their own result model because each group carries a child
                    // list of tags.
                    val result = JsonUtils.fromJsonSafe(any.toString(), MGoodsTagFullResult::class.java) as MGoodsTagFullResult
                    if (result.data != null) {
                        val data: MutableList<MGoodsTagFullResult.MGoodsTagFullData> = result.data
                        val list = ArrayList<MGoodsTagModel>()
                        data.forEach {
                            val tagModel = MGoodsTagModel()
                            tagModel.title = it.group_name
                            tagModel.id = it.group_id

                            // The child list is attached and the group added before it is filled;
                            // since the same list object is shared, tags added afterwards still
                            // appear in the model.
                            val childList = ArrayList<CommonKeyValueItem>()
                            tagModel.list = childList
                            list.add(tagModel)

                            //添加
                            if (it.child != null) {
                                for (child in it.child) {
                                    val item = CommonKeyValueItem()
                                    item.name = child.tag_name
                                    item.value = child.tag_id
                                    childList.add(item)
                                }
                            }
                        }
                        // Unlike the flat lists, tag groups get no "all" header, neither at group
                        // level nor inside each group.
                        itemsCallBack(list)
                    } else {
                        itemsCallBack(ArrayList())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    itemsCallBack(ArrayList())
                }
            }
        }, C.BaseUrl, 2052, params)
    }

    //商品类型
    fun getGoodsType(itemsCallBack: (ArrayList<CommonKeyValueItem>) -> Unit) {
        LoadingDialog.show(mContext, "加载中...")
        val data: MutableMap<String, String> = HashMap()
        val sKey = AppUtils.mskey
        data["skey"] = sKey
        val params: HashMap<String, Any> = HashMap()
        params["c"] = "Admin/AdminSelect"
        params["a"] = "goodsType"
        params["val"] = data
        RequestCache().request(mContext, object : RequestCallback {
            override fun networkSuccess(type: Int, any: Any?) {
                try {
                    // Goods types reuse the tags_name/tags_id fields as display text and value.
                    val result = JsonUtils.fromJsonSafe(any.toString(), MGoodsTypeResult::class.java) as MGoodsTypeResult
                    if (result.data != null) {
                        val data: MutableList<MGoodsTypeResult.MGoodsTypeData> = result.data
                        val list = ArrayList<CommonKeyValueItem>()
                        data.forEach {
                            val item = CommonKeyValueItem()
                            // The mapping reads tags_name and tags_id here, not fields named after
                            // the type.
                            item.name = it.tags_name
                            item.value = it.tags_id
                            list.add(item)
                        }
                        // Types get the same front "all" entry as collaborators and brands.
                        firstAddAllTitle(list)
                        itemsCallBack(list)
                    } else {
                        itemsCallBack(ArrayList())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    itemsCallBack(ArrayList())
                }
            }
        }, C.BaseUrl, 2056, params)
    }

    //拆分包装
    fun getSplitTypes(itemsCallBack: (ArrayList<CommonKeyValueItem>) -> Unit) {
        LoadingDialog.show(mContext, "加载中...")
        val data: MutableMap<String, String> = HashMap()
        val sKey = AppUtils.mskey
        data["skey"] = sKey
        val params: HashMap<String, Any> = HashMap()
        params["c"] = "Admin/AdminSelect"
        params["a"] = "splitTypes"
        params["val"] = data
        RequestCache().request(mContext, object : RequestCallback {
            override fun networkSuccess(type: Int, any: Any?) {
                try {
                    val result =
                        JsonUtils.fromJsonSafe(any.toString(), MGoodsSplitTypesResult::class.java) as MGoodsSplitTypesResult
                    if (result.data != null) {
                        val data: MutableList<MGoodsSplitTypesResult.MGoodsSplitTypesData> = result.data
                        val list = ArrayList<CommonKeyValueItem>()
                        data.forEach {
                            val item = CommonKeyValueItem()
                            item.name = it.name
                            // The id is stored as the item's value, which is what a filter
                            // selection carries.
                            item.value = it.id
                            list.add(item)
                        }
                        // The "all" entry goes in last, after mapping, so it lands at index 0
                        // ahead of the split types.
                        firstAddAllTitle(list)
                        itemsCallBack(list)
                    } else {
                        itemsCallBack(ArrayList())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    itemsCallBack(ArrayList())
                }
            }
        }, C.BaseUrl, 2055, params)
    }
}
