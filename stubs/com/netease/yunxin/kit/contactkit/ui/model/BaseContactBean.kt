// Stand-in for the NetEase IM UIKit (yunxin kit, not served): a row of the contact list.
package com.netease.yunxin.kit.contactkit.ui.model

open class BaseContactBean(@JvmField var viewType: Int = 0)
