/*
 * Retrofit service for the order server; each call returns an RxJava Observable of BaseResponse.
 * printOrder and getPrintInfo post to the same print path and differ only in whether map values
 * may be null. getOrderShareUrl sends the order id as a query parameter.
 */
package com.rs.dhb.tools.okhttp.api

import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.tools.okhttp.response.OrderShareResp
import com.rs.dhb.tools.okhttp.response.PrintInfoModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Both print calls add a version:1 header next to the server header, while the share call sends
 * only the server header.
 */
interface OrderApi {

    /** 订单打印票据 */
    @Headers("dhbServer:order", "version:1")
    @POST("/order/detail/printOrder")
    fun printOrder(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<BaseResponse<PrintInfoModel>>

    /** 订单打印数据（批量打印时逐单获取） */
    @Headers("dhbServer:order", "version:1")
    @POST("/order/detail/printOrder")
    fun getPrintInfo(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseResponse<PrintInfoModel>>

    /** 获取订单分享页面链接 */
    @Headers("dhbServer:order")
    @GET("/mobile/order/share/url")
    fun getOrderShareUrl(
        @Query("orders_id")ordersId: String
    ): Observable<BaseResponse<OrderShareResp>>

}
