/*
 * Request body holding one nullable table name whose configuration gets reset.
 */
package com.rs.dhb.tools.okhttp.request

data class ResetTableConfigReq(
    var table_name: String? // 需要重置配置的表名
)
