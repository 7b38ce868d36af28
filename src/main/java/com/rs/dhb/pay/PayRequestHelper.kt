/*
 * Builds payment requests and hands them to the launchers. payWithAlipay turns the Alipay
 * parameters into an encoded query string for AlipayPayer. launchMiniProgram checks that the
 * method qualifies, signs its parameters and opens a mini program page.
 */
package com.rs.dhb.pay

import android.app.Activity
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.callback.DualCallback
import com.rs.dhb.pay.alipay.AlipayPayer
import com.rs.dhb.pay.model.AlipayResult
import com.rs.dhb.pay.model.PayMethodsResult
import com.rs.dhb.pay.wechat.WechatPayHelper
import com.rs.dhb.pay.wechat.WechatPayLauncher
import com.rs.dhb.utils.sign.SignUtils
import com.zenvidex.dhbplugin.crypto.JsonUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object PayRequestHelper {
    /**
     * Returns key=value, encoding the value as UTF-8 when encode is set; for example, key a with
     * value "x y" gives a=x+y.
     */
    private fun buildParam(key: String, value: String?, encode: Boolean): String {

        val result = StringBuilder()
        result.append(key)
        result.append("=")


        if (encode) {
            try {
                result.append(URLEncoder.encode(value, "UTF-8"))
            } catch (e: UnsupportedEncodingException) {//never happen
                result.append(value)
            }
        } else {
            result.append(value)
        }
        return result.toString()
    }

    /**
     * @param para 要组装成url的参数
     * @return url
     */
    private fun buildQueryString(para: Map<String, String>): String {
        // Keys come out in the map's iteration order, and a HashMap does not fix that order.
        val keys = ArrayList(para.keys)

        val result = StringBuilder()
        // Every key except the last is followed by &, so {a: 1, b: 2} becomes a=1&b=2 with no
        // trailing separator.
        for (i in 0..keys.size - 2) {
            val name = keys[i]
            result.append(buildParam(name, para[name], true)).append("&")
        }

        val lastName = keys[keys.size - 1]
        result.append(buildParam(lastName, para[lastName], true))

        return result.toString()
    }

    private fun buildParams(para: AlipayResult.AlipayPara): Map<String, String> {
        val params = HashMap<String, String>()

        params["app_id"] = para.app_id
        params["biz_content"] = para.biz_content
        params["charset"] = para.charset
        params["format"] = para.format
        params["method"] = para.method
        params["notify_url"] = para.notify_url
        params["sign_type"] = para.sign_type
        params["timestamp"] = para.timestamp
        params["version"] = para.version
        params["sign"] = para.sign

        return params
    }

    @Throws(UnsupportedEncodingException::class)
    fun payWithAlipay(activity: Activity?, alipayPara: AlipayResult.AlipayPara, callback: DualCallback?) {
        val params = buildParams(alipayPara)
        val paramQueryString = buildQueryString(params)

        val alipayPayer = AlipayPayer(activity, callback)
        alipayPayer.payInThread(paramQueryString)
    }

    fun launchMiniProgram(payMethod: PayMethodsResult.PayMethods, orderSN: String): Boolean {
        // Returns false and launches nothing unless mini_program_channel is 4, paytype_value is
        // the mini program code and mini_origin_id is non-empty.
        if (payMethod.mini_program_channel == null || payMethod.mini_program_channel != 4 || payMethod.paytype_value != PayChannelCodes.zhongjinMicroMiniProgram || payMethod.mini_origin_id.isNullOrEmpty()) {
            return false
        }

        val params = mapOf(
            "amount" to payMethod.shouldPay,
            "order_sn" to orderSN,
            "payment_channel" to payMethod.payment_channel,
            "skey" to AppUtils.skey,
        )

        // mapOf keeps insertion order, so an amount of 10 on order A1 is signed as
        // amount=10&order_sn=A1&payment_channel=…&skey=….
        val cryptoParams = params.toMap().map { (k, v) -> "$k=$v" }.joinToString("&")

        val signature = SignUtils.sign(cryptoParams, "YOUR_SIGN_KEY")

        // The page receives the same four parameters as JSON, together with the signature over
        // their joined text.
        val box = JsonUtils.mapToJsonObjectString(params)

        val url =
            "miniprogram_npm/@dhbmini/cash/weapp/pages/payment/pay/index?cryptoParams=$box&signature=$signature"

        return WechatPayHelper.launchMiniProgramWithType(
            DhbApplication.instance,
            payMethod.mini_origin_id,
            url,
            0
        )
    }

    fun launchWechatPay(activity: Activity?, orderSN: String?) {
        // Only constructs the launcher and does not keep the instance.
        WechatPayLauncher(activity, orderSN)
    }
}
