/*
 * Backs a screen that edits one print template. initData reads the template from the launching
 * Bundle, fills in defaults and turns a JSON datasources string into header, body and footer
 * parts, then moves the page state from loading to success. Saving and deleting send GraphQL
 * mutations through the report service while a loading dialog shows, then read the result stored
 * under the mutation's name. On success the activity finishes and the template list is told to
 * refresh. initData has to run first, since both mutations dereference request with !!.
 */
package rs.dhb.manager.business.print.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.autoDisposeResponse
import com.rs.dhb.tools.okhttp.request.GraphqlRequest
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse
import com.rs.dhb.view.ErrorState
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.zy.multistatepage.MultiState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.network.service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import rs.dhb.manager.base.DHBViewModel
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import java.util.concurrent.TimeUnit

class PrintTemplateEditVM : DHBViewModel() {


    /**
     * Set only by initData; if it stays null, the screen is closed before anything else runs.
     */
    var request: PrintTemplateResponse.PrintTemplateModel<Any>? = null

    val multiStateNotify = MutableLiveData<MultiState>()

    /**
     * Five print-count choices, 1 to 5, each paired with its label; index 0 becomes 1 paired with
     * the text formatted for 1.
     */
    val printNumList: List<Pair<Int, String>> = (5).let {
        List(it) {
            it + 1 to printNumItemText(it + 1)
        }
    }

    val paperSpecList = listOf("58mm", "80mm")

    val titles = listOf("表头", "表体", "表尾")

    /**
     * 新增/修改打印模板
     */
    fun addOrUpdateTemplate() {

        // The id is read into the map here, before the lines below clear it on the same request
        // object, so the $id variable keeps the old value.
        val form = hashMapOf("id" to request!!.id, "template" to request)
        val requestGql = GraphqlRequest("mutation Template(\$id: ID, \$template: TemplateInput!) { save(id: \$id, template: \$template) { success message }}", form)

        // After this the template object holds no id, while the form's id entry still does.
        if (request!!.id != null) {
            request!!.id = null
        }

        LoadingDialog.show(activity, "加载中...")

        // Both the success and the error handler dismiss the loading dialog.
        ServiceLocator.reportService.queryGraphql(requestGql)
                .autoDisposeResponse(activity!!)
                .subscribe({
                    handleSaveResponse(it)
                }) {
                    handleSaveError(it)
                }
    }


    fun deleteTemplate() {
        // Only the id is sent, and the mutation declares it as required (ID!).
        val form = hashMapOf("id" to request!!.id)
        val requestGql = GraphqlRequest("mutation Template(\$id: ID!) { delete(id: \$id) { success message }}", form)

        LoadingDialog.show(activity, "加载中...")

        ServiceLocator.reportService.queryGraphql(requestGql)
                .autoDisposeResponse(activity!!)
                .subscribe({
                    handleDeleteResponse(it)
                }) {
                    handleDeleteError(it)
                }
    }


    fun previewTemplate() {

    }


    fun initData(extrasIntent: Bundle?) {
        request = extrasIntent?.getParcelable("template")

        if (request == null) {
            activity!!.finish()
            IntentUtils.showToastMessage(activity!!.getString(R.string.shujuyichang_n16))
            return
        }

        request?.apply {
            // Missing values default to 80mm paper and one copy, and device is always overwritten
            // with bluetooth.
            paperType = paperType ?: "80mm"
            printNum = printNum ?: 1
            device = "bluetooth"

            // Only a raw JSON string is parsed. If parsing returns null, datasources becomes null.
            if (datasources is String) {
                val tmp = JsonUtils.fromJson<PrintTemplateResponse.TemplatePart>((datasources as String), PrintTemplateResponse.TemplatePart::class.java)
                if (tmp != null) {
                    tmp.header?.forEach {
                        // A missing select flag becomes false in every part, so each item starts
                        // unchecked.
                        it.select = it.select ?: false
                    }
                    tmp.footer?.forEach {
                        it.select = it.select ?: false
                    }
                    tmp.body?.forEach {
                        it.select = it.select ?: false
                    }
                }

                datasources = tmp
            }
        }

        multiStateNotify.value = com.zy.multistatepage.state.LoadingState()
        // interval with take(1) emits once with no delay, so the state goes from loading to
        // success on the main thread. An error shows the error state instead.
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onPreviewTick(it) }) {
                    onPreviewError(it)
                }
    }

    private fun onPreviewTick(aLong: Long) {
        multiStateNotify.value = com.zy.multistatepage.state.SuccessState()
    }

    /**
     * 显示 错误 view
     */
    private fun onPreviewError(throwable: Throwable) {
        throwable.printStackTrace()
        multiStateNotify.value = ErrorState()
    }

    /**
     * Reads from the application instance, which printNumList calls during construction.
     */
    fun printNumItemText(num: Int): String {
        return DhbApplication.instance.getString(R.string.print_num_fmt, num)
    }


    private fun handleSaveResponse(it: Any?) {
        // parseApiResult reads the entry under the mutation name, and only a true success finishes
        // the screen.
        val pair = parseApiResult(it, "save")
        LoadingDialog.dismiss()
        IntentUtils.showToastMessage(pair.second)
        if (pair.first) {
            finishAndNotify()
        }
    }

    private fun handleSaveError(it: Throwable) {
        LoadingDialog.dismiss()
        ErrorHelper.logError(it)
    }


    private fun handleDeleteResponse(it: Any?) {
        val pair = parseApiResult(it, "delete")
        LoadingDialog.dismiss()
        IntentUtils.showToastMessage(pair.second)
        if (pair.first) {
            finishAndNotify()
        }
    }

    private fun handleDeleteError(it: Throwable) {
        LoadingDialog.dismiss()
        ErrorHelper.logError(it)
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseApiResult(res: Any?, action: String): Pair<Boolean, String> {
        var message = DhbApplication.instance.getString(R.string.request_success)
        var success = false
        if (res is Map<*, *>) {
            val save = res[action]
            if (save is Map<*, *>) {
                save as Map<String, Any?>
                message = save["message"] as String? ?: message
                success = save["success"] as Boolean? ?: false
            }
        }
        return success to message
    }

    private fun finishAndNotify() {
        // Finish and the template-list refresh event happen only while the activity is neither
        // finishing nor destroyed.
        if (activity?.isFinishing != true && activity?.isDestroyed != true) {
            activity!!.finish()
            EventBus.getDefault().post(PageRefreshEvent(PageRefreshEvent.Page.TEMPLATE_LIST))
        }
    }
}
