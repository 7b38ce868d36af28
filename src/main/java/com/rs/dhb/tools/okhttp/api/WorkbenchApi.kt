package com.rs.dhb.tools.okhttp.api

import com.rs.dhb.tools.okhttp.request.ModifyWorkbenchItemReq
import com.rs.dhb.tools.okhttp.response.AccountInfo
import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.tools.okhttp.response.WorkbenchGroupItem

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 工作台接口
 */
interface WorkbenchApi {

    /** 获取所有常用项 */
    @Headers("dhbServer:user", "version:4")
    @POST("/controlConsole/allItem")
    fun listAllItems(): Observable<BaseResponse<List<WorkbenchGroupItem>>>

    /** 获取已设置常用项 */
    @Headers("dhbServer:user", "version:4")
    @POST("/controlConsole/commonItem")
    fun listCommonItems(): Observable<BaseResponse<List<WorkbenchGroupItem.WorkbenchItem>>>

    /** 设置常用项 */
    @Headers("dhbServer:user")
    @POST("/controlConsole/modifyCommonItem")
    fun modifyCommonItem(@Body request: ModifyWorkbenchItemReq): Observable<BaseResponse<Any?>>

    /** 获取当前员工信息 */
    @Headers("dhbServer:user")
    @POST("/permission/getAccountInfo")
    fun getAccountInfo(): Observable<BaseResponse<AccountInfo>>
}
