/*
 * Requests temporary OSS upload credentials from the Upload/getUploadParamsForSts endpoint. The
 * parsed data, or a fixed error message, is reported through a TokenCallback. requestUploadToken
 * builds and sends the request, and TokenRequestCallback turns the network result into a callback
 * call.
 */
package com.rs.dhb.oss

import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.config.C
import com.rs.dhb.pay.model.GetUploadParamsForSts
import com.rs.dhb.pay.model.GetUploadParamsForStsData
import com.rs.dhb.tools.net.ZenviDexNet
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.net.RequestCallback

/**
 * 文件上传服务，负责与后端交互获取上传令牌
 */
object UploadTokenService {
    
    /**
     * 请求上传令牌回调接口
     */
    interface TokenCallback {
        fun onTokenReceived(data: GetUploadParamsForStsData)
        fun onError(msg: String)
    }
    
    /**
     * 请求OSS上传凭证
     */
    fun requestUploadToken(callBack: TokenCallback) {
        // Parameters sit in a nested map under "val", next to the "c" and "a" route keys.
        val vestParams = HashMap<String, String>()
        // Uses skey when it is set and falls back to mskey otherwise.
        if (AppUtils.skey.isNullOrEmpty()) {
            vestParams["skey"] = AppUtils.mskey
        } else {
            vestParams["skey"] = AppUtils.skey
        }
        vestParams["file_type"] = "DhbPublic"
        
        val param = HashMap<String, Any>()
        param["c"] = "Upload"
        param["a"] = "getUploadParamsForSts"
        param["val"] = vestParams
        
        val requestCallback = TokenRequestCallback(callBack)
        // 2029 is the request code given to ZenviDexNet for this call; TokenRequestCallback
        // ignores requestCode.
        ZenviDexNet.doPostWithHandleError(
            DhbApplication.getAppContext(),
            requestCallback,
            C.BaseUrl,
            2029,
            param
        )
    }
    
    /**
     * Token请求回调
     */
    class TokenRequestCallback(private val callBack: TokenCallback) : RequestCallback {
        override fun networkSuccess(requestCode: Int, response: Any?) {
            // response.toString() turns a null response into the text "null". A body without data
            // reports the same error as a network failure.
            val baseBean = JsonUtils.fromJsonSafe(
                response.toString(),
                GetUploadParamsForSts::class.java
            ) as GetUploadParamsForSts
            val data = baseBean.data
            if (data != null) {
                callBack.onTokenReceived(data)
            } else {
                callBack.onError("获取token失败")
            }
        }

        override fun networkFailure(requestCode: Int, response: Any?) {
            callBack.onError("获取token失败")
        }
    }
}
