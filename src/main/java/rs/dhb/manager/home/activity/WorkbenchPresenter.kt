/*
 * Loads the account info and the list of common workbench entries as lifecycle-bound reactive
 * streams. It caches the account info in PrivilegeCache and keeps workbenchItems as the list to
 * display. Each server entry list is filtered by WorkbenchNavigator and then passed to
 * updateWorkbenchItems. That method copies counts from waitOfficeData onto entries whose keys
 * match four order routes, then appends a key-less trailing entry. If waitOfficeData is still null
 * when a list arrives, the entries are stored without badges.
 */
package rs.dhb.manager.home.activity

import androidx.lifecycle.LifecycleOwner
import app.network.service.ServiceLocator
import app.privilege.PrivilegeCache
import app.workbench.navigation.WorkbenchNavigator
import autodispose2.ObservableSubscribeProxy
import com.rs.dhb.tools.okhttp.autoDisposeWithSchedulers
import com.rs.dhb.tools.okhttp.handleResponse
import com.rs.dhb.tools.okhttp.response.AccountInfo
import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.tools.okhttp.response.WorkbenchGroupItem.WorkbenchItem
import rs.dhb.manager.Utils.NavigationHelper
import rs.dhb.manager.home.model.WaitOfficeDataResult

class WorkbenchPresenter {
    var workbenchItems: MutableList<WorkbenchItem> = mutableListOf()
    var waitOfficeData: WaitOfficeDataResult.WaitOfficeData? = null

    fun fetchAccountInfo(fragment: MNewHomeFragment): ObservableSubscribeProxy<AccountInfo> {
        // A success stores the info in PrivilegeCache and an error sets it to null, so the cache
        // follows the latest attempt; the subscription is tied to the fragment's lifecycle.
        return ServiceLocator.loggerService.getAccountInfo().handleResponse().doOnNext(::reportAccountInfo).doOnError(::onAccountError).autoDisposeWithSchedulers(fragment)
    }

    private fun reportAccountInfo(info: AccountInfo) {
        PrivilegeCache.accountInfo = info
    }

    private fun onAccountError(throwable: Throwable) {
        PrivilegeCache.accountInfo = null
        throwable.printStackTrace()
    }

    /**
     * Unlike fetchAccountInfo, this subscription is bound to the host activity's lifecycle, not
     * the fragment's.
     */
    fun fetchWorkbenchItems(fragment: MNewHomeFragment): ObservableSubscribeProxy<List<WorkbenchItem>> {
        return ServiceLocator.loggerService.listCommonItems()
            .map(::convertWorkbenchResponse)
            .handleResponse()
            .doOnNext(::onWorkbenchListLoaded)
            .doOnError(::onWorkbenchListError)
            .autoDisposeWithSchedulers(fragment.activity as LifecycleOwner)
    }

    private fun convertWorkbenchResponse(response: BaseResponse<List<WorkbenchItem>>): BaseResponse<List<WorkbenchItem>> {
        // Null data makes the !! throw inside map, so the stream takes its error path instead of
        // emitting.
        response.data = (response.data as List<WorkbenchItem>?)!!.let { WorkbenchNavigator.filterWorkbenchItems(it) }
        return response
    }

    private fun onWorkbenchListLoaded(list: List<WorkbenchItem>) {
        updateWorkbenchItems(list.toMutableList())
    }

    private fun onWorkbenchListError(throwable: Throwable) {
        throwable.printStackTrace()
        // The placeholder is added only when nothing is loaded yet, so a list from an earlier
        // success survives a failed refresh.
        if (workbenchItems.isEmpty()) {
            workbenchItems.add(WorkbenchItem())
        }
    }

    /**
     * Keys are compared after adding a leading slash. For example, a key
     * "m/order/orderlist/status/shipped" with pending_deliver.value "12" gets badge 12 and
     * argument pending_deliver. A non-numeric value gives a null badge. Entries are changed in
     * place.
     */
    fun updateWorkbenchItems(data: MutableList<WorkbenchItem>) {
        waitOfficeData?.let {
            data.forEach {
                if (NavigationHelper.ensureLeadingSlash(it.key) == "/m/order/orderlist/status/pending") {
                    it.badge = waitOfficeData?.pending_check_order?.value?.toIntOrNull()
                    it.argument = waitOfficeData?.pending_check_order
                }
                if (NavigationHelper.ensureLeadingSlash(it.key) == "/m/order/orderlist/status/shipped") {
                    it.badge = waitOfficeData?.pending_deliver?.value?.toIntOrNull()
                    it.argument = waitOfficeData?.pending_deliver
                }
                if (NavigationHelper.ensureLeadingSlash(it.key) == "/m/order/orderlist/status/stock_up") {
                    it.badge = waitOfficeData?.pending_stock?.value?.toIntOrNull()
                    it.argument = waitOfficeData?.pending_stock
                }
                if (NavigationHelper.ensureLeadingSlash(it.key) == "/m/order/orderlist/pay_status/wait") {
                    it.badge = waitOfficeData?.pending_check_money?.value?.toIntOrNull()
                    it.argument = waitOfficeData?.pending_check_money
                }
            }
        }
        // Clearing and refilling keeps the same list instance while replacing its contents.
        workbenchItems.clear()
        workbenchItems.addAll(data)
        // trailing entry without a key is shown as the "more" button
        workbenchItems.add(WorkbenchItem())
    }
}
