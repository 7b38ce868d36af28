/*
 * Holds the out-stock list's side filter options as the server sends them, one list per filter,
 * each null when the reply leaves it out. Tag groups nest their tags in child, which defaults to
 * an empty list instead of null.
 */
package com.rs.dhb.tools.okhttp.response

/** The out-stock list's side filter options. */
data class FilterConditions(
    var client_area: List<ClientArea>? = null,
    var client_tag: List<TagGroup>? = null,
    var client_type: List<ClientType>? = null,
    var split_type: List<SplitType>? = null,
    var ships_print_flag: List<Flag>? = null,
    var electronic_print_flag: List<Flag>? = null,
    var kuaididan_print_flag: List<Flag>? = null
) {
    data class TagGroup(var group_id: String? = null, var group_name: String? = null, var child: List<Tag> = emptyList())
    data class Tag(var tag_id: String? = null, var tag_name: String? = null)
    data class ClientType(var type_id: String? = null, var type_name: String? = null)
    data class SplitType(var v: String? = null, var name: String? = null)
    data class Flag(var id: String? = null, var name: String? = null)
}
