/*
 * Loads, edits and saves the workbench shortcut lists for the manager home screen, and reports
 * when each load finishes through loadDataLiveData. loadData zips the common-item and all-item
 * requests, and only when both succeed are the shared lists commonUsedData and allFunData
 * replaced. A second request then fetches pending counts and writes them as badges onto items in
 * allFunData. commonUsedData is public and mutable: checkDataNotSave compares it, key by key and
 * in order, against the snapshot cached at load, and save posts it back, then reloads and
 * broadcasts a refresh event. Each success and error path dismisses the loading dialog that
 * loadData or the save request opens.
 */
package rs.dhb.manager.home.viewmodel

import androidx.appcompat.app.AppCompatActivity
import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.workbench.navigation.WorkbenchNavigator
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.config.C
import com.rs.dhb.tools.net.ZenviDexNet
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.autoDisposeResponse
import com.rs.dhb.tools.okhttp.autoDisposeWithSchedulers
import com.rs.dhb.tools.okhttp.handleResponse
import com.rs.dhb.tools.okhttp.request.ModifyWorkbenchItemReq
import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.tools.okhttp.response.WorkbenchGroupItem
import com.rs.dhb.tools.okhttp.response.WorkbenchGroupItem.WorkbenchItem
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.view.LoadingDialog
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import app.network.service.ApiClient
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import rs.dhb.manager.Utils.NavigationHelper
import rs.dhb.manager.Utils.PermissionChecker
import rs.dhb.manager.base.DHBViewModel
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.home.model.WaitOfficeDataResult

class MWorkbenchVM : DHBViewModel() {

    /**
     * Snapshot of the filtered common items from the last successful load, null until then. It is
     * a separate list from commonUsedData, so edits to commonUsedData show up as differences.
     */
    private var sourceCommonItemList: MutableList<WorkbenchItem>? = null
    /**
     * Reordering alone counts as unsaved: snapshot [a, b] against current [b, a] differs at index
     * 0 and returns true. Before any load the snapshot counts as size 0, so an empty
     * commonUsedData reads as saved.
     */
    fun checkDataNotSave(): Boolean {
        if ((sourceCommonItemList?.size ?: 0) != commonUsedData.size) {
            return true
        }
        sourceCommonItemList?.forEachIndexed { index, item ->
            if (item?.key != commonUsedData[index]?.key) {
                return true
            }
        }
        return false
    }

    @SuppressLint("CheckResult")
    fun loadData() {
        LoadingDialog.show(activity, "加载中...")
        // The zip emits only if both requests succeed; if either fails, onDataError runs and
        // neither list is touched.
        Observable.zip(
            (
                ApiClient.workbenchApi.listCommonItems().map {
                    convertWorkbenchData(it)
                }
            ).handleResponse().map {
                // Caching runs after handleResponse has unwrapped the filtered response, so the
                // snapshot holds the filtered items.
                cacheSourceItems(it)
            },
            ApiClient.workbenchApi.listAllItems().handleResponse()
        ) { commonItems, allItems ->
            updateWorkbenchLists(commonItems, allItems)
        }.autoDisposeWithSchedulers(activity as LifecycleOwner).subscribe({
            onDataLoaded(it)
        }, {
            onDataError(it)
        })
    }

    private fun convertWorkbenchData(response: BaseResponse<List<WorkbenchItem>>): BaseResponse<List<WorkbenchItem>> {
            // Replaces the payload with the navigator's filtered list before it is unwrapped; the
            // cast requires the parsed data to be a MutableList.
            response.data = WorkbenchNavigator.filterWorkbenchItems(response.data as MutableList<WorkbenchItem>)
        return response
    }

    private fun cacheSourceItems(list: List<WorkbenchItem>): MutableList<WorkbenchItem> {
        return list.toMutableList().also { sourceCommonItemList = it }
    }

    private fun updateWorkbenchLists(
        commonItems: List<WorkbenchItem>,
        allItems: List<WorkbenchGroupItem>
    ): Boolean {
        // Clears and refills the existing lists instead of reassigning them, so any holder of
        // these list references sees the new contents.
        commonUsedData.run {
            clear()
            addAll(commonItems)
        }
        allFunData.run {
            clear()
            // Returns addAll's result, true when allItems is non-empty, which onDataLoaded
            // receives and ignores.
            return addAll(allItems)
        }
    }

    override fun onCleared() {
        super.onCleared()
        attach(null as AppCompatActivity?)
    }


    fun save() {
        updateCommonUsedWorkbench()
    }

    /**
     * Reset to false after a successful save.
     */
    val isEdit = MutableLiveData<Boolean>(false)
    /**
     * True when a load or save completes, false when loadData or the save request fails. Failures
     * of the pending-count request still post true.
     */
    var loadDataLiveData = MutableLiveData<Boolean>()
    var commonUsedData: MutableList<WorkbenchItem> = mutableListOf()
    var allFunData: MutableList<WorkbenchGroupItem> = mutableListOf()

    @SuppressLint("CheckResult")
    fun updateCommonUsedWorkbench() {
        LoadingDialog.show(activity, "加载中...")
        // Sends the current contents and order of commonUsedData as the new common list.
        ApiClient.workbenchApi.modifyCommonItem(
            ModifyWorkbenchItemReq(commonUsedData)
        ).autoDisposeResponse(activity as LifecycleOwner).subscribe({
            onModifySuccess(it)
        }, {
            onModifyError(it)
        })
    }

    private fun onModifySuccess(responseT: Any?) {
        LoadingDialog.dismiss()
        IntentUtils.showToastMessage("更新成功")
        isEdit.value = false
        // Observers see true here and again when the reload below finishes; the reload reopens the
        // dialog just dismissed and refreshes the snapshot.
        loadDataLiveData.value = true
        loadData()
        EventBus.getDefault().post(PageRefreshEvent(PageRefreshEvent.Page.WorkbenchSettings))
    }

    private fun onModifyError(it: Throwable?) {
        LoadingDialog.dismiss()
        loadDataLiveData.value = false
        ErrorHelper.logError(it)
    }

    private fun onDataLoaded(bool: Boolean?) {
        // Badges are fetched only after both lists are in place, because they are written onto
        // allFunData items.
        loadWaitOfficeData()
    }

    private fun onDataError(it: Throwable?) {
        LoadingDialog.dismiss()
        loadDataLiveData.value = false
        ErrorHelper.logError(it)
    }

    private fun loadWaitOfficeData() {
        // Without the HomeManager standbyEvents rule, the badge request is skipped and the load
        // still completes as successful.
        val canGetWfData =
            PermissionChecker.hasRule("HomeManager", "standbyEvents")
        if (!canGetWfData) {
            LoadingDialog.dismiss()
            loadDataLiveData.value = true
            return
        }
        val url = C.BaseUrl
        val pairs1 = HashMap<String, String>()
        pairs1["skey"] = AppUtils.mskey
        pairs1["device_type"] = C.getDeviceType()
        pairs1["current_version"] = AppUtils.getAppVersionTag()

        // The outer map names the controller and action; the session fields travel inside val as a
        // JSON string.
        val pairs = HashMap<String, Any>()
        pairs["c"] = "HomeManager"
        pairs["a"] = "standbyEvents"
        pairs["val"] = JsonUtils.mapToJsonObjectString(pairs1)

        ZenviDexNet.doPostWithHandleError(activity, object : RequestCallback {

            override fun networkSuccess(code: Int, responseObj: Any?) {
                val entity = JsonUtils.fromJsonSafe(
                    responseObj.toString(),
                    WaitOfficeDataResult::class.java
                ) as WaitOfficeDataResult?
                if (entity?.data != null) {
                    val data = entity.data
                    allFunData.forEach {
                        // Requires every group to have a non-null items list.
                        it.items!!.forEach { item ->
                            item.key.takeIf { key ->
                                NavigationHelper.ensureLeadingSlash(key) == "/m/order/orderlist/status/pending"
                            }?.let {
                                // A key matching one of four order-list routes gets the matching
                                // count parsed as its badge, with "12" giving 12 and a non-numeric
                                // value giving null, plus the whole count entry as its argument.
                                item.badge = data?.pending_check_order?.value?.toIntOrNull()
                                item.argument = data?.pending_check_order
                            }
                            item.key.takeIf { key ->
                                NavigationHelper.ensureLeadingSlash(key) == "/m/order/orderlist/status/shipped"
                            }?.let {
                                item.badge = data?.pending_deliver?.value?.toIntOrNull()
                                item.argument = data?.pending_deliver
                            }
                            item.key.takeIf { key ->
                                NavigationHelper.ensureLeadingSlash(key) == "/m/order/orderlist/status/stock_up"
                            }?.let {
                                item.badge = data?.pending_stock?.value?.toIntOrNull()
                                item.argument = data?.pending_stock
                            }
                            item.key.takeIf { key ->
                                NavigationHelper.ensureLeadingSlash(key) == "/m/order/orderlist/pay_status/wait"
                            }?.let {
                                item.badge = data?.pending_check_money?.value?.toIntOrNull()
                                item.argument = data?.pending_check_money
                            }
                        }
                    }
                }
                // Runs even when the body has no data, leaving badges as they were.
                LoadingDialog.dismiss()
                loadDataLiveData.value = true
            }

            override fun networkFailure(code: Int, responseObj: Any?) {
                super.networkFailure(code, responseObj)
                LoadingDialog.dismiss()
                // A failed badge request still marks the load complete, because both lists were
                // already filled.
                loadDataLiveData.value = true
            }

            override fun permissionDenied(
                jsonObject: JSONObject?,
                errorCode: Int,
                errorInfo: String?,
                msg: String?
            ) {
                super.permissionDenied(
                    jsonObject,
                    errorCode,
                    errorInfo,
                    msg
                )
                // A denied permission also ends the load as successful, without badges.
                LoadingDialog.dismiss()
                loadDataLiveData.value = true
            }

        }, url, 104, pairs)
    }
}
