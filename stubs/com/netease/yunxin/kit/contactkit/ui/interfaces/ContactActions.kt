// Stand-in for the NetEase IM UIKit (yunxin kit, not served): row actions of the contact list.
package com.netease.yunxin.kit.contactkit.ui.interfaces

import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean

fun interface ContactActions {
    fun onClick(position: Int, data: BaseContactBean)
}
