/*
 * Mutable query for the inbound list, with ids paired with display names for the filter UI.
 * updateFilter copies everything except page, step, search_content and kw and starts again at page
 * 1, while resetFilters touches only the three side filters.
 */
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
    var search_content: String? = null,
    var kw: String? = null
) {
    /** Clears the side filters (customer, collaborator, goods). */
    fun resetFilters() {
        // Time, status, warehouse and type are left as they are, so the header filters survive a
        // side reset.
        client_id = null; client_name = null
        collaborator_id = null; collaborator_name = null
        goods_id = null; goods_name = null
    }

    /** Takes the filters chosen in the filter popup; paging and keyword stay. */
    fun updateFilter(other: InboundListRequest) {
        // search_content is not copied, so it keeps its current value.
        start_time = other.start_time; start_time_end = other.start_time_end
        status = other.status; status_name = other.status_name
        stock_id = other.stock_id; stock_name = other.stock_name
        type_id = other.type_id; type_name = other.type_name
        client_id = other.client_id; client_name = other.client_name
        collaborator_id = other.collaborator_id; collaborator_name = other.collaborator_name
        goods_id = other.goods_id; goods_name = other.goods_name
        // Page is set to 1 after copying, since the filtered list starts over.
        page = 1
    }

    /**
     * Joins the non-empty side filter names with "、": client "A" and goods "B" give "A、B", and an
     * unset name is skipped.
     */
    val sideFiltersHintText: String
        get() = listOfNotNull(client_name, collaborator_name, goods_name).filter { it.isNotEmpty() }.joinToString("、")

    /**
     * Decides from the three side filter ids alone; an empty string counts as unset, the same as
     * null.
     */
    fun isSideFiltersEnable(options: Any? = null): Boolean =
        !client_id.isNullOrEmpty() || !collaborator_id.isNullOrEmpty() || !goods_id.isNullOrEmpty()
}
