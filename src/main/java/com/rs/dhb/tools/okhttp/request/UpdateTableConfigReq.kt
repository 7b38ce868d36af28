package com.rs.dhb.tools.okhttp.request

import com.rs.dhb.tools.okhttp.response.TableColumn

/** Saves the order and visibility of one list's columns. */
data class UpdateTableConfigReq(var table_name: String?, var columns: List<TableColumn>)
