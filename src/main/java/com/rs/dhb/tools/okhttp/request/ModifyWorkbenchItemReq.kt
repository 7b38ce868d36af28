/*
 * Request body that keeps only each entry's key, in the given list's order; a null key stays as a
 * null entry.
 */
package com.rs.dhb.tools.okhttp.request

import com.rs.dhb.tools.okhttp.response.WorkbenchGroupItem.WorkbenchItem

/** The commonly used workbench entries to save, as their keys in display order. */
class ModifyWorkbenchItemReq(items: List<WorkbenchItem>) {
    val keys: List<String?> = items.map { it.key }
}
