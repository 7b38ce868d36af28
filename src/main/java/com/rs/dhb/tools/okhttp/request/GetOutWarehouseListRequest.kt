/*
 * Mutable query for the out-stock list, with ids for the server kept beside display names for the
 * drawer. The side filters are eight fields: client, client tag, type, area, split type and three
 * print flags. sideFilters lists them in one fixed order so isSideFiltersEnable can compare two
 * requests. clearSideFilters resets them together with their names.
 */
package com.rs.dhb.tools.okhttp.request

/** The out-stock order list query: page, keyword, time range, status and the side filters of the filter drawer. */
data class GetOutWarehouseListRequest(
    var page: Int = 1,
    var pageSize: Int = 20,
    var kw: String? = null,
    var start_time: String = "",
    var start_time_end: String? = null,
    var status: String? = null,
    var status_name: String? = null,
    var client_id: String? = null,
    var client_name: String? = null,
    var new_client_tag_id: String? = null,
    var new_client_tag_name: String? = null,
    var type_id: String? = null,
    var type_name: String? = null,
    var area_id: String? = null,
    var area_name: String? = null,
    var split_type: String? = null,
    var split_type_name: String? = null,
    var electronic_print_flag: String? = null,
    var kuaididan_print_flag: String? = null,
    var ships_print_flag: String? = null
) {
    /**
     * Joins the non-empty display names with "、", and also turns the tag name's commas into "、".
     * Example: client "A" with tags "x,y" gives "A、x、y". The print flags have no name, so they
     * never appear here.
     */
    val sideFiltersHintText: String
        get() = listOfNotNull(client_name, new_client_tag_name?.replace(",", "、"), type_name, area_name, split_type_name)
            .filter { it.isNotEmpty() }.joinToString("、")

    /**
     * The order matters, because isSideFiltersEnable compares two of these lists position by
     * position after orEmpty, which makes null equal to empty.
     */
    private fun sideFilters() = listOf(
        client_id, new_client_tag_id, type_id, area_id, split_type,
        electronic_print_flag, kuaididan_print_flag, ships_print_flag
    )

    /** True when a side filter differs from the given starting state (or, without one, when any is set). */
    fun isSideFiltersEnable(origin: GetOutWarehouseListRequest? = null): Boolean =
        if (origin == null) sideFilters().any { !it.isNullOrEmpty() }
        else sideFilters().map { it.orEmpty() } != origin.sideFilters().map { it.orEmpty() }

    /**
     * Leaves page, pageSize, keyword, time range and status untouched.
     */
    fun clearSideFilters() {
        client_id = null; client_name = null
        new_client_tag_id = null; new_client_tag_name = null
        type_id = null; type_name = null
        area_id = null; area_name = null
        split_type = null; split_type_name = null
        electronic_print_flag = null; kuaididan_print_flag = null; ships_print_flag = null
    }
}
