/*
 * Wraps the WeChat open SDK for payment, OAuth login and opening a mini program, each as a static
 * call usable from Java. launchPay turns a server JSON status into a PayReq. registerWechatApp
 * stores its API object in WxLoginManager, which loginWechat then goes through.
 * launchMiniProgramWithType builds and registers its own API object on every call.
 */
package com.rs.dhb.pay.wechat

import android.content.Context
import com.rs.ipc.R
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.redpack.WxLoginManager
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.util.PrefsStore
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * 微信支付、登录、小程序封装
 */
object WechatPayHelper {

    /**
     * Expects statusJson to hold a forwardInfo member, which is read as a string and queried key
     * by key for the order fields. A null or malformed statusJson, or a missing forwardInfo,
     * throws.
     */
    @JvmStatic
    fun launchPay(context: Context?, statusJson: String?) {
        // Any exception in parsing or sending is caught and dropped, so the method always returns
        // normally; a failure before sendReq means nothing is sent.
        try {
            val jsonObject = JSONObject(statusJson)
            val forwardInfo = jsonObject.getString("forwardInfo")
            val req_appid = JsonUtils.getJsonValue(forwardInfo, "req_appid").toString()
            val req_partnerid = JsonUtils.getJsonValue(forwardInfo, "req_partnerid").toString()
            val req_prepayid = JsonUtils.getJsonValue(forwardInfo, "req_prepayid").toString()
            val req_package = JsonUtils.getJsonValue(forwardInfo, "req_package").toString()
            val req_noncestr = JsonUtils.getJsonValue(forwardInfo, "req_noncestr").toString()
            val req_timestamp = JsonUtils.getJsonValue(forwardInfo, "req_timestamp").toString()
            val req_sign = JsonUtils.getJsonValue(forwardInfo, "req_sign").toString()
            val settle_no = JsonUtils.getJsonValue(forwardInfo, "settle_no").toString()
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, DhbApplication.WXAPPID, true)
            val request = PayReq()
            request.appId = req_appid
            request.partnerId = req_partnerid
            request.prepayId = req_prepayid
            request.packageValue = req_package
            request.nonceStr = req_noncestr
            request.timeStamp = req_timestamp
            request.sign = req_sign
            api.sendReq(request)
        } catch (e: Exception) {

        }
    }

    /**
     * Builds an API object with signature checking on and stores it in WxLoginManager, so the
     * install check and auth request in loginWechat go through this instance.
     */
    @JvmStatic
    fun registerWechatApp(context: Context?) {
        // IWXAPI 是第三方app和微信通信的openapi接口
        val wxapi = WXAPIFactory.createWXAPI(context, DhbApplication.WXAPPID, true)
        // 将应用的appId注册到微信
        wxapi.registerApp(PrefsStore.getString(context, DhbApplication.WXAPPID))
        WxLoginManager.instance().setApi(wxapi)
    }

    @JvmStatic
    fun loginWechat(context: Context?) {
        // When WeChat is not installed no auth request is made, and the toast is shown only if a
        // context was passed.
        if (WxLoginManager.instance().isWxInstalled) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo"
            WxLoginManager.instance().sendAuthRequest(req)
        } else {
            if (context != null)
                IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.qingxianan_h8a))
        }
    }

    /**
     * JvmOverloads also generates a three-argument overload for Java callers, where
     * miniprogramType defaults to 0.
     */
    @JvmOverloads
    @JvmStatic
    fun launchMiniProgramWithType(context: Context?, userName: String?, path: String?, miniprogramType: Int = 0): Boolean {
        val appId: String = DhbApplication.WXAPPID // 填应用AppId
        // Uses the two-argument factory and registers the app id on every call before sending,
        // then returns the result of sendReq.
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, appId)
        api.registerApp(appId)
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName //填小程序原始id
        req.path = path //拉起小程序页面的路径
        req.miniprogramType = miniprogramType //拉起小程序的类型 正式版  体验版  开发版
        return api.sendReq(req)
    }
}
