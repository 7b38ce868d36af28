package com.rs.dhb.tools.okhttp.api

import com.rs.dhb.tools.okhttp.request.ModifyWorkbenchItemReq
import com.rs.dhb.tools.okhttp.response.AccountInfo
import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.tools.okhttp.response.WorkbenchGroupItem

import io.reactivex.rxjava3.core.g0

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
    fun listAllItems(): g0<BaseResponse<List<WorkbenchGroupItem>>>

    /** 获取已设置常用项 */
    @Headers("dhbServer:user", "version:4")
    @POST("/controlConsole/commonItem")
    fun listCommonItems(): g0<BaseResponse<List<WorkbenchGroupItem.WorkbenchItem>>>

    /** 设置常用项 */
    @Headers("dhbServer:user")
    @POST("/controlConsole/modifyCommonItem")
    fun modifyCommonItem(@Body request: ModifyWorkbenchItemReq): g0<BaseResponse<Any?>>

    /** 获取当前员工信息 */
    @Headers("dhbServer:user")
    @POST("/permission/getAccountInfo")
    fun getAccountInfo(): g0<BaseResponse<AccountInfo>>
}
