/*
 * isSelected is transient, so Gson neither reads nor writes it; it only tracks selection on
 * screen.
 */
package com.rs.dhb.tools.okhttp.response

/** Answer of the print service's printGroup query: the objects that can be printed. */
data class PrintCategoryResponse(var printGroup: MutableList<PrintCategoryModel>? = null) {
    class PrintCategoryModel(var id: String? = null, var printObject: String? = null) {
        @Transient
        var isSelected: Boolean = false
    }
}
