/*
 * Holds an order's share links; the list and each entry's params default to empty objects, not
 * null.
 */
package com.rs.dhb.tools.okhttp.response

/** Share links of an order. */
data class OrderShareResp(val share_url_info: List<ShareUrlInfo> = emptyList())

data class ShareUrlInfo(
    val share_type: Int = 0,
    val share_url: String? = null,
    val share_path: String? = null,
    val share_params: ShareParams = ShareParams()
) {
    data class ShareParams(val user_name: String? = null)
}
