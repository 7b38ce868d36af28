/*
 * Holds the result of a batch shipping: success and failure counts plus failure details; every
 * field is nullable and defaults to null, so an unset value stays null.
 */
package com.rs.dhb.tools.okhttp.response

import kotlinx.android.parcel.RawValue

data class BatchShippingResResp(

    var total_count: Int? = null,//总数
    var success_count: Int? = null, //	成功数量
    var fail_count: Int? = null, //	失败数量
    var fail_err_msg_list: List<@RawValue Any?>? = null, //	失败信息列表
    var has_first_fail_err: Boolean? = null, //	是否有第一个失败信息
    var first_fail_err_msg: String? = null, //	第一个失败信息
    var first_fail_err_code: Int? = null //	第一个失败错误码
)
