/*
 * Kotlin object whose openFile hands a file path and context on to FileHelper.openFile.
 */
package com.rs.dhb.utils

import android.content.Context
import com.zenvidex.dhbplugin.file.FileHelper

/** Opens a downloaded document in an app that can show it. */
object DocumentReaderUtils {

    @JvmStatic
    fun openFile(context: Context, path: String) {
        FileHelper.openFile(path, context)
    }
}
