/*
 * Integer upload states that pick which attachment-row indicator shows.
 */
package com.rs.dhb.oss

object UploadStatus {
    const val STATUS_UPLOADING = 1
    const val STATUS_SUCCESS = 2
    const val STATUS_FAILED = 3
}
