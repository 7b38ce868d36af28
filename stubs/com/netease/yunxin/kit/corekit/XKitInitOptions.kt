// Stand-in for the NetEase IM UIKit (yunxin kit, not served): kit start options and log options.
package com.netease.yunxin.kit.corekit

import android.content.Context

enum class XKitLogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

class XKitLogOptions private constructor(val level: XKitLogLevel, val path: String?) {
    class Builder {
        private var level = XKitLogLevel.INFO
        private var path: String? = null
        fun level(level: XKitLogLevel) = apply { this.level = level }
        fun path(path: String?) = apply { this.path = path }
        fun build() = XKitLogOptions(level, path)
    }
}

interface XKitInitOptions {
    fun logOption(context: Context): XKitLogOptions
}
