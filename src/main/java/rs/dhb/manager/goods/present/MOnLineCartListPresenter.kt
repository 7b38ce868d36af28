/*
 * Requests the admin cart's goods list and runs its checkout. Each request is a map that names the
 * controller under "c" and the action under "a", and puts the parameters, including the session
 * skey, under "val". The list request passes this presenter as the callback with type 0x080f. Its
 * response returns through parseData or onFailed, which forward the goods or the failure to the
 * view held in mActivity. Checkout uses its own inline callback instead, and in test mode it
 * returns test data at once.
 */
package rs.dhb.manager.goods.present

import android.content.Context
import com.rs.ipc.R
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.config.C
import com.rs.dhb.config.TestHelper
import com.rs.dhb.daggerbase.NewBasePresenter
import com.rs.dhb.tools.net.ZenviDexNet
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.view.LoadingDialog
import rs.dhb.manager.goods.model.MCartGoodsResult
import rs.dhb.manager.order.model.MOnlineChekOutModel
import rs.dhb.manager.order.view.MCartView
import java.util.HashMap

class MOnLineCartListPresenter : NewBasePresenter<MCartView> {

    constructor(iView: MCartView) : super() {
        // parseData and onFailed report through mActivity, so the view must be stored here before
        // any list request is sent.
        mActivity = iView
    }

    fun getCartGoodsList(context: Context, subParams: HashMap<String, Any>) {

        val mBaseUrl = C.BaseUrl
        // Writes into the caller's own map, replacing any skey already in it.
        subParams["skey"] = AppUtils.skey
        val post_vo = HashMap<String, Any>()
        post_vo["c"] = "Admin/AdminCart"
        post_vo["a"] = "lists"
        post_vo["val"] = subParams
        // The type 0x080f passed here comes back in onFailed and parseData, and is the only type
        // either of them handles.
        ZenviDexNet.doPostWithHandleError(context, this, mBaseUrl, 0x080f, post_vo)
    }

    public override fun onFailed(type: Int, obj: Any?) {
        // The base handling runs first; only the list request's failure is then passed on to the
        // view.
        super.onFailed(type, obj)
        when (type) {
            0x080f -> {
                mActivity.showCartGoodsListFail(obj)
            }
        }
    }

    override fun parseData(type: Int, obj: Any?) {
        when (type) {
            0x080f -> try {
                // If the JSON is malformed, the catch below reports a failure. If it parses to
                // null, showCartGoodsList still runs, with null data.
                val result = JsonUtils.fromJson<MCartGoodsResult>(obj.toString(), MCartGoodsResult::class.java)
                mActivity.showCartGoodsList(result?.data)
            } catch (e: Exception) {
                e.printStackTrace()
                mActivity.showCartGoodsListFail(obj)
            }
        }
    }

    fun checkOut(context: Context, callBack: (MOnlineChekOutModel) -> Unit) {

        // when this flag is set, test data is returned without a request
        if (com.rs.dhb.utils.AppEnv.testMode) {
            callBack.invoke(TestHelper.getTestCheckOutModel())
            return
        }
        LoadingDialog.show(context, null)

        val mBaseUrl = C.BaseUrl
        val subParams = HashMap<String, Any>()
        subParams.put("skey", AppUtils.skey)
        val post_vo = HashMap<String, Any>()
        post_vo["c"] = "Admin/AdminCartOrder"
        post_vo["a"] = "checkout"
        post_vo["val"] = subParams
        ZenviDexNet.doPostWithHandleError(context, object : RequestCallback {

            override fun networkSuccess(type: Int, obj: Any?) {
                try {
                    // A null parse is turned into an exception so it takes the same toast path as
                    // malformed JSON; callBack therefore only ever receives a non-null model.
                    val orderInfo = JsonUtils.fromJsonSafe("${obj}", MOnlineChekOutModel::class.java).let {
                        it ?: throw NullPointerException()
                    }
                    callBack(orderInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On any error here the user only sees a toast and callBack is not invoked.
                    IntentUtils.showToastMessage(AppUtils.getStringById(R.string.shujucuowu_jmv))
                }
            }
        }, mBaseUrl, 0x0813, post_vo)
    }
}
