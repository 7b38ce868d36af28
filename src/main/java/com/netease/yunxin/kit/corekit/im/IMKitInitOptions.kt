/*
 * Configures verbose kit logging to a directory under a lazily resolved storage root. The root is
 * computed on the first call and cached in nimRootPath for this instance. It prefers a "nim"
 * folder under the external files dir, or the cache dir if that is null. It falls back to a "nim"
 * folder under the internal files dir when the first folder cannot be created or written.
 */
package com.netease.yunxin.kit.corekit.im

import android.annotation.SuppressLint
import android.content.Context
import com.netease.yunxin.kit.corekit.XKitInitOptions
import com.netease.yunxin.kit.corekit.XKitLogLevel
import com.netease.yunxin.kit.corekit.XKitLogOptions
import java.io.File

class IMKitInitOptions : XKitInitOptions {

    private var nimRootPath: String? = null

    @SuppressLint("UsingALog")
    fun getIMKitRootPath(context: Context): String{
        // For example, root "/x/nim" gives "/x/nim/extra_log/imkit_log/".
        val extraLogPath = getNimSDKRootPath(context) + "/extra_log/imkit_log/"
        return extraLogPath
    }

    @SuppressLint("UsingALog")
     fun getNimSDKRootPath(context: Context): String {

        if (this.nimRootPath == null) {
            val _root: String
            // App-specific external files dir, or the cache dir when it is unavailable
            var dir: File? = File(context.getExternalFilesDir(null) ?: context.cacheDir, "nim")
            dir!!.mkdirs()
            // mkdirs may fail silently, so existence and write access are checked before use.
            if (!dir.exists() || !dir.canWrite()) {
                dir = null
            }
            if (dir != null) {
                _root = dir.absolutePath
            } else {
                _root = File(context.filesDir ?: context.cacheDir, "nim").absolutePath
            }
            this.nimRootPath = _root
        }
        return nimRootPath!!
    }



    override fun logOption(context: Context): XKitLogOptions {
        return XKitLogOptions.Builder().level(XKitLogLevel.VERBOSE).path(getIMKitRootPath(context)).build()
    }
}
