package com.rs.dhb.tools.okhttp.response

import rs.dhb.manager.home.model.WaitOfficeDataResult

/** A workbench group and its entries; an entry's key is its route, data its page parameters or url. */
class WorkbenchGroupItem {
    var name: String? = null
    var items: MutableList<WorkbenchItem>? = null

    class WorkbenchItem {
        var key: String? = null
        var name: String? = null
        var icon: String? = null
        var data: Any? = null
        @Transient
        var badge: Int? = null
        @Transient
        var argument: WaitOfficeDataResult.WaitOfficeModel? = null
    }
}
