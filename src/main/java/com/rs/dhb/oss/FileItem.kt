/*
 * Names a file by path or Uri; a non-empty path wins.
 */
package com.rs.dhb.oss

import android.net.Uri

class FileItem {
    public var uri: Uri? = null
    public var path: String? = null
    fun hasPath(): Boolean {
        return !path.isNullOrEmpty()
    }
}
