// Stand-in for the NetEase IM UIKit (yunxin kit, not served): the kit's log.
package com.netease.yunxin.kit.alog

import android.util.Log

object ALog {
    @JvmStatic fun d(tag: String, subTag: String, msg: String) { Log.d(tag, "[$subTag] $msg") }
    @JvmStatic fun i(tag: String, subTag: String, msg: String) { Log.i(tag, "[$subTag] $msg") }
    @JvmStatic fun e(tag: String, subTag: String, msg: String) { Log.e(tag, "[$subTag] $msg") }
}
