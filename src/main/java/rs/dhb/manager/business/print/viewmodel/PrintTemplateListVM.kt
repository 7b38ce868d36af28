/*
 * Loads Bluetooth print template categories and paged template lists through GraphQL queries and
 * publishes the outcomes through LiveData. initData fetches the category groups, marks the first
 * as selected and chains straight into the first template page. loadTemplateList then pages
 * through the category found by curCheckedCategory. Every page result accumulates in
 * templateListWrap, which is cleared on page one. Each request shows a loading dialog and is bound
 * to the activity lifecycle through AutoDispose, so activity must be set before any of these
 * methods is called.
 */
package rs.dhb.manager.business.print.viewmodel

import androidx.lifecycle.MutableLiveData

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.google.gson.Gson
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.applyResponseSchedulers
import com.rs.dhb.tools.okhttp.query.PrintQueries
import com.rs.dhb.tools.okhttp.request.GraphqlRequest
import com.rs.dhb.tools.okhttp.response.PrintCategoryResponse
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse.PrintTemplateModel
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse.TemplatePart
import com.zenvidex.dhbplugin.view.LoadingDialog

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

import kotlin.Pair

import app.network.service.ApiClient

import rs.dhb.manager.base.DHBViewModel

class PrintTemplateListVM : DHBViewModel() {

    //数据
    var categoryData : PrintCategoryResponse? = null

    //live_data
    var initDataLiveData:MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Set to true when the requested page contained templates; set to false when it was empty, the
     * request failed or no category was selected.
     */
    var refreshDataLiveData:MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Receives the template id only after the server accepted the selection; a failure is only
     * logged.
     */
    var updateTemplateSelectLiveData:MutableLiveData<String> = MutableLiveData()

    /**
     * Holds the default template with its datasources converted to TemplatePart, or null when the
     * server sent none.
     */
    val getDefaultTemplateForAdd = MutableLiveData<PrintTemplateModel<TemplatePart>?>()

    private val START_PAGE = 1
    /**
     * Display list: on page one, the default template (if any) goes first, then the page items;
     * later pages append their items.
     */
    val templateListWrap = mutableListOf<PrintTemplateModel<String>>()

    /**
     * Holds the last requested page; it is changed before the request and rolled back when the
     * load fails.
     */
    private var page = START_PAGE


    /**
     * Clearing activity releases the reference this ViewModel keeps to it.
     */
    override fun onCleared() {
        super.onCleared()
        activity = null
    }

    /**
     * For example, after page 3 has loaded, loadTemplateList(false) requests page 4; if that
     * fails, page returns to 3, so the next attempt asks for 4 again.
     */
    fun loadTemplateList(refresh: Boolean) {
        //注意页码变动逻辑
        if (refresh) {
            page = START_PAGE
        } else {
            page++
        }

        //请求接口
        LoadingDialog.show(activity,"加载中...")
        // With no selected category, nothing is subscribed, so the loading dialog shown above is
        // hidden again and the page change is undone.
        if (curCheckedCategory?.printObject != null) {
            val templateListReq = getTemplateListReq(curCheckedCategory?.printObject, page)
            templateListReq.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                    activity!!)))
                    .subscribe(Consumer {
                        LoadingDialog.dismiss()
                        refreshDataLiveData.value = it
                    }, Consumer {
                        // Undo the increment, so the failed page is requested again rather than
                        // skipped.
                        page--
                        LoadingDialog.dismiss()
                        refreshDataLiveData.value = false

                        ErrorHelper.logError(it)
                    })
        } else {
            if (!refresh) {
                page--
            }
            LoadingDialog.dismiss()
            refreshDataLiveData.value = false
        }

    }

    /**
     * One query returns the template page, the active template id and the default template. map
     * fills templateListWrap as a side effect and emits whether this page had any templates.
     */
    private fun getTemplateListReq(printObject: String?, page: Int = 1): Observable<Boolean> {
        val queryReq = "query Template(\$printObject: String!, \$device: String, \$page: Int) { " +
                "templateList(printObject:\$printObject, device:\$device, page:\$page) { " +
                "page " +
                "pageSize " +
                "total " +
                "template { " +
                "id " +
                "name " +
                "printObject " +
                "device " +
                "printNum " +
                "paperType " +
                "datasources } } " +
                "templateActivities(printObject: \$printObject) { templateId } " +
                "defaultTemplate(printObject:\$printObject,device: \$device) { device id name printObject printNum paperType } }"

        // The device is always "bluetooth"; only printObject and the page vary.
        val variables = hashMapOf(
                Pair("printObject", printObject),
                Pair("device", "bluetooth"),
                Pair("page", page)
        )
        val request = GraphqlRequest(queryReq, variables)
        return ApiClient.printApi.queryGraphql(request)
                .applyResponseSchedulers().map { data ->
                    val gson = Gson()
                    // A body that is not a map gives a null response, so nothing is added and the
                    // result is false.
                    val response = if (data is Map<*, *>) {
                        val json = gson.toJson(data)
                        gson.fromJson(json, PrintTemplateResponse::class.java)
                    } else {
                        null
                    }
                    // Compares the page parameter, not the field, so only a page-one request
                    // resets the list and inserts the default template.
                    if (page == START_PAGE) {
                        templateListWrap.clear()

                        // When the default template has no name, one is built from its
                        // printObject.
                        response?.defaultTemplate?.let {
                            //组装
                            it.isDefault = true
                            //若名称为空，赋值默认名称
                            it.name = it.name
                                    ?: "默认${it.printObject}模板"

                            //是否选中
                            it.isSelected = response.templateActivities?.templateId.toString() == it.id
                            //add list
                            templateListWrap.add(it)
                        }
                    }

                    response?.templateList?.template?.let {
                        //是否选中
                        it.forEach {


                            // Selection is a string comparison, because templateId is turned into
                            // text with toString() before it is matched against each id.
                            it.isSelected = response.templateActivities?.templateId.toString() == it.id
                        }

                        //add list
                        templateListWrap.addAll(it)
                    }
                    //本页是否有数据
                    !response?.templateList?.template.isNullOrEmpty()
                }

    }

    /**
     * Recomputed on every access: the first group flagged isSelected, or null when no data is
     * loaded or no group is flagged.
     */
    val curCheckedCategory get() = categoryData?.printGroup?.firstOrNull { it.isSelected }

    //Map 转为指定类型
    private inline fun <reified T : Any> map2Class(it: Any?): T? {
        // Turns a generic map into T by serializing it to JSON and parsing it back; any non-map
        // input gives null.
        return if (it is Map<*, *>) {
            val gson = Gson()
            val json = gson.toJson(it)
            gson.fromJson(json, T::class.java)
        } else {
            null
        }
    }

    /**
     * toIntOrNull sends null for a non-numeric id. On success, the original string id is
     * published.
     */
    fun updateTemplateSelect(printObject: String, templateId: String) {
        val variables = hashMapOf(
                Pair("printObject", printObject),
                Pair("templateId", templateId.toIntOrNull())
        )
        val request = GraphqlRequest(PrintQueries.updateTemplateSelectQuery, variables)
        LoadingDialog.show(activity,"加载中...")

        ApiClient.printApi.queryGraphql(request)
                .applyResponseSchedulers()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                        activity!!)))
                .subscribe(Consumer {
                    LoadingDialog.dismiss()
                    updateTemplateSelectLiveData.value = templateId
                }, Consumer {
                    LoadingDialog.dismiss()
                    ErrorHelper.logError(it)
                })
    }

    /**
     * Returns before showing the dialog when no category is selected, so nothing is published.
     */
    fun getDefaultTemplate() {
        curCheckedCategory ?: return

        val queryReq = "query Template(\$printObject: String!,\$device: String) { defaultTemplate(printObject:\$printObject,device: \$device) { printObject paperType datasources }}"
        val variables = hashMapOf(
                Pair("device", "bluetooth"),
                Pair("printObject", curCheckedCategory?.printObject)
        )
        val request = GraphqlRequest(queryReq, variables)
        LoadingDialog.show(activity,"加载中...")
        ApiClient.printApi.queryGraphql(request)
                .applyResponseSchedulers()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                        activity!!)))
                .subscribe(Consumer {
                    val gson = Gson()
                    // The body is a map keyed by query field; only the defaultTemplate entry is
                    // read.
                    val data = (it as Map<*,*>?)?.get("defaultTemplate")
                    val response = if (data is Map<*, *>) {
                        val json = gson.toJson(data)
                        gson.fromJson(json, PrintTemplateModel::class.java) as PrintTemplateModel<TemplatePart>?
                    } else {
                        null
                    }

                    if(response != null){
                        // Gson leaves the generic datasources as a map, so it is converted a
                        // second time into TemplatePart; any other shape becomes null.
                        response.datasources = if(response.datasources is Map<*, *>){
                           val json = gson.toJson(response.datasources)
                            gson.fromJson(json, TemplatePart::class.java)
                        }else{
                            null
                        }
                    }

                    LoadingDialog.dismiss()
                    // Posts null when the server returned no default template map, so observers
                    // must handle null.
                    getDefaultTemplateForAdd.setValue(response)
                }, Consumer {
                    LoadingDialog.dismiss()
                    ErrorHelper.logError(it)
                })
    }

    /**
     * Chains the category request into the first template page, so one subscription covers both
     * calls and one dialog spans them.
     */
    fun initData() {
        LoadingDialog.show(activity,"加载中...")
        //请求分类数据
        val queryReq = "query Template(\$device: String! ) { " +
                "printGroup(device: \$device) { id printObject } }"
        val variables = hashMapOf(Pair("device", "bluetooth"))
        val request = GraphqlRequest(queryReq, variables)

        // Resets paging so the chained template request starts on page one and clears
        // templateListWrap.
        page = 1

        ApiClient.printApi.queryGraphql(request)
                .applyResponseSchedulers().flatMap { data ->
                    val gson = Gson()
                    val response = if (data is Map<*, *>) {
                        val json = gson.toJson(data)
                        gson.fromJson(json, PrintCategoryResponse::class.java)
                    } else {
                        null
                    }
                    // 首次加载，默认加载第一项
                    categoryData = response
                    // With no categories, categoryData is still stored and the chain emits false
                    // without querying templates.
                    if (response?.printGroup.isNullOrEmpty()) {
                        Observable.just(false)
                    } else {
                        // Flagging the first group here is what later makes curCheckedCategory
                        // return it.
                        val firType = categoryData!!.printGroup!!.first()
                        firType.isSelected = true
                        getTemplateListReq(firType.printObject,page)
                    }
                }
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                        activity!!)))
                .subscribe(Consumer {
                    LoadingDialog.dismiss()
                    // Reports true even when the chain emitted false; only an error in either
                    // request posts false.
                    initDataLiveData.setValue(true)
                }, Consumer {
                    LoadingDialog.dismiss()
                    initDataLiveData.setValue(false)
                    ErrorHelper.logError(it)
                })

    }
}
