/*
 * Holds one file's upload state along with its OSS location.
 */
package com.rs.dhb.upload

import com.rs.dhb.oss.FileItem

/**
 * Only the three constructor properties enter the generated equals, hashCode and copy; ossUrl,
 * ossPath and ossDomain do not.
 */
data class UploadItem(var ossFileItem: FileItem, var fileName: String, var uploadStatus: Int) {
    var ossUrl: String? = null
    var ossPath: String = ""
    var ossDomain: String = ""

    /**
     * Replaces the generated toString and prints only the constructor properties under its own
     * label.
     */
    override fun toString(): String {
        return "OrderUploadBean(ossFileItem=$ossFileItem, fileName=$fileName, uploadStatus=$uploadStatus)"
    }
}
