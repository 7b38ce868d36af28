/*
 * Loads one page of staff for a selected client and reports the outcome to MOnLineStaffChooseView.
 * loadStaffList posts an Admin/AdminClient getStaffList request with skey, page size, page id and
 * client id, passing the presenter itself as the callback. parseData turns the reply into
 * MOnLineStaffDataModel, and onFailed handles request failures. Results reach the view only
 * through staffListSuccess and staffListFail.
 */
package app.goods.presenter

import android.content.Context
import app.goods.view.MOnLineStaffChooseView
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.config.C
import com.rs.dhb.daggerbase.AbstractNetworkPresenter
import com.rs.dhb.tools.net.ZenviDexNet
import com.zenvidex.dhbplugin.crypto.JsonUtils
import rs.dhb.manager.base.MBaseRefershActivity
import rs.dhb.manager.home.model.MOnLineStaffDataModel

/**
 * 业务员列表Presenter
 * 负责处理业务员列表的网络请求和数据解析
 */
class StaffListPresenter(iView: MOnLineStaffChooseView) :
    AbstractNetworkPresenter<MOnLineStaffChooseView>() {

    init {
        // onFailed and parseData both report through mActivity, so it is set at construction.
        mActivity = iView
    }

    /**
     * 加载业务员列表
     *
     * @param context 上下文
     * @param page_id 页码
     * @param selectClientId 选中客户ID
     */
    fun loadStaffList(context: Context, page_id: Int, selectClientId: String) {
        var param = HashMap<String, Any?>()
        param["skey"] = AppUtils.skey
        // step is the shared page size from MBaseRefershActivity, sent as a string like pageId.
        param["step"] = MBaseRefershActivity.getPageSize().toString()
        param["pageId"] = page_id.toString()
        param["select_client_id"] = selectClientId

        var body = HashMap<String, Any?>()
        body["c"] = "Admin/AdminClient"
        body["a"] = "getStaffList"
        body["val"] = param

        // 请求数据：获取业务员列表
        ZenviDexNet.doPostWithHandleError(
            context,
            this@StaffListPresenter,
            C.BaseUrl,
            1001,
            body
        )
    }

    override fun onFailed(responseCode: Int, errorMessage: Any?) {
        // 通知页面加载失败
        mActivity.staffListFail(errorMessage)
    }

    override fun parseData(responseCode: Int, jsonResult: Any?) {
        try {
            var rsp = JsonUtils.fromJsonSafe(
                jsonResult.toString(),
                MOnLineStaffDataModel::class.java
            ) as MOnLineStaffDataModel

            var staffData = rsp.getData()
            // A reply that parses but has no data counts as a failure with a null message, the
            // same as a parse exception.
            if (staffData != null) {
                // 通知页面显示业务员列表
                mActivity.staffListSuccess(staffData)
            } else {
                // 通知页面加载失败
                mActivity.staffListFail(null)
            }
        } catch (e: java.lang.Exception) {
            // A null from fromJsonSafe fails the non-null cast and also ends here.
            e.printStackTrace()
            // 通知页面加载失败
            mActivity.staffListFail(null)
        }
    }
}
