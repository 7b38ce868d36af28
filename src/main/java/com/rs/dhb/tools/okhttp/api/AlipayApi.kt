/*
 * Retrofit service for the payment server: one POST sends an AlipayURLRequest as the request body
 * and emits the reply as an Observable.
 */
package com.rs.dhb.tools.okhttp.api

import com.rs.dhb.tools.okhttp.request.AlipayURLRequest
import com.rs.dhb.tools.okhttp.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The payload type is Any, so callers must pick the pay URL out of the data themselves.
 */
interface AlipayApi {

    /** 获取支付宝支付链接 */
    @Headers("dhbServer:payment")
    @POST("/RestfulApi/alipay/getPayUrl")
    fun getPayUrl(@Body alipayURLRequest: AlipayURLRequest):
            Observable<BaseResponse<Any>>
}
