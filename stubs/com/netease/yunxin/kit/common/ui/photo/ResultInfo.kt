// Stand-in for the NetEase IM UIKit (yunxin kit, not served): a result with its value or error.
package com.netease.yunxin.kit.common.ui.photo

data class ResultInfo<T> @JvmOverloads constructor(val value: T? = null, val success: Boolean = true, val code: Int = 0, val msg: String? = null)
