/*
 * ViewModel for the inbound-add screen, working on the request object held by the fragment's
 * hostContract. Assigning `fragment` fills in staff and date defaults. initData then loads filter
 * options, preselects stock and type, and reports the outcome through initReq. saveRequest checks
 * the request, stores it through InboundRepository and opens the goods-category screen. `fragment`
 * must be set before either method runs, since both dereference it with `!!`.
 */
package rs.dhb.manager.business.inboundOrder.viewmodel

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cart.InboundRepository
import com.rs.ipc.R
import com.rs.dhb.config.ConfigHelper
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.applySchedulers
import com.rs.dhb.tools.okhttp.autoDisposeWithSchedulers
import com.rs.dhb.tools.okhttp.response.InboundAddFilterModel
import com.rs.dhb.view.ErrorState
import com.zenvidex.dhbplugin.util.TimeUtil
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.zy.multistatepage.MultiState
import io.reactivex.rxjava3.core.Observable
import rs.dhb.manager.business.inboundOrder.activity.MInboundGoodsCategoryActivity
import rs.dhb.manager.business.inboundOrder.fragment.MInboundAddFragment

class MInboundAddVM : ViewModel() {
    var fragment: MInboundAddFragment? = null
        set(value) {
            field = value
            // Staff fields are filled only when manager staff info exists, but storage_date is
            // reset to now on every assignment.
            ConfigHelper.getManagerStaffInfo()?.let {
                value!!.hostContract.request.staff_id = it.staff_id
                value.hostContract.request.staff_name = it.staff_name
            }
            value!!.hostContract.request.storage_date =
                TimeUtil.formatNow(TimeUtil.minuteFormat)
        }
    var filterModel: InboundAddFilterModel? = null
    /**
     * Receives SuccessState or ErrorState so the page can switch its multi-state view.
     */
    val initReq = MutableLiveData<MultiState>()

    fun initData() {
        LoadingDialog.show(
            fragment!!.requireActivity(),
            "加载中..."
        )
        fragment!!.hostContract.getFilterObservable()
            .doOnNext {
                filterModel = it
                initRequest()
            }
            .autoDisposeWithSchedulers(fragment!!.requireActivity())
            .subscribe({
                LoadingDialog.dismiss()
                initReq.postValue(com.zy.multistatepage.state.SuccessState())
            }, {
                LoadingDialog.dismiss()
                ErrorHelper.logError(it)
                initReq.postValue(ErrorState())
            })
    }


    @SuppressLint("CheckResult")
    fun saveRequest(launcher: ActivityResultLauncher<Intent>) {
        val request = fragment!!.hostContract.request
        // A collaborator is required only for the "运营入库" type; a null or empty id shows a toast
        // and skips saving.
        if (request.type_name == "运营入库") {
            if (request.collaborator_id.isNullOrEmpty()) {
                val activity = fragment!!.requireActivity()
                IntentUtils.showToast(
                    activity,
                    activity.getString(R.string.alert_collaborator_cannot_empty)
                )
                return
            }
        }
        // On success, the category screen opens through the caller's launcher so its result
        // returns there; a failure is only logged.
        Observable.fromCallable {
            InboundRepository.saveRequest(request)
        }.applySchedulers()
            .subscribe({
                launcher.launch(
                    Intent(
                        fragment!!.requireContext(),
                        MInboundGoodsCategoryActivity::class.java
                    )
                )
            }, {
                ErrorHelper.logError(it)
            });
    }

    // Preselects the first stock and the "采购入库" type
    private fun initRequest() {
        // An empty or null stock list leaves the stock fields unchanged.
        filterModel?.stock?.firstOrNull()?.let {
            fragment!!.hostContract.request.stock_id = it.valueUp
            fragment!!.hostContract.request.stock_name = it.text
        }
        // The type is matched by its text, so if no option matches, type_id and type_name keep
        // their previous values.
        filterModel?.type?.firstOrNull { it.text == "采购入库" }?.let {
            fragment!!.hostContract.request.type_id = it.valueUp
            fragment!!.hostContract.request.type_name = it.text
        }
    }


}
