package com.rs.dhb.tools.okhttp.request

/** The inbound order list query: page, time range, header filters and the side filters (customer, collaborator, goods). */
data class InboundListRequest(
    var page: Int = 1,
    var step: Int = 20,
    var start_time: String? = null,
    var start_time_end: String? = null,
    var status: String? = null,
    var status_name: String? = null,
    var stock_id: String? = null,
    var stock_name: String? = null,
    var type_id: String? = null,
    var type_name: String? = null,
    var client_id: String? = null,
    var client_name: String? = null,
    var collaborator_id: String? = null,
    var collaborator_name: String? = null,
    var goods_id: String? = null,
    var goods_name: String? = null,
    var search_content: String? = null
) {
    val sideFiltersHintText: String
        get() = listOfNotNull(client_name, collaborator_name, goods_name).filter { it.isNotEmpty() }.joinToString("、")

    fun isSideFiltersEnable(options: Any? = null): Boolean =
        !client_id.isNullOrEmpty() || !collaborator_id.isNullOrEmpty() || !goods_id.isNullOrEmpty()
}
