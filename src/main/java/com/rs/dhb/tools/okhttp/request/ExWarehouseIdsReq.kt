/*
 * Request body holding only a mutable, nullable list of order ids.
 */
package com.rs.dhb.tools.okhttp.request

/** The orders a batch out-stock or batch shipping acts on. */
class ExWarehouseIdsReq {
    var ids: MutableList<String>? = null
}
