/*
 * Holds the upload extension whitelist and checks file names against it case-insensitively.
 */
package com.rs.dhb.oss

object AttachmentFileTypes {
    private val ALLOWED_EXTENSIONS: ArrayList<String> = arrayListOf(
        "PDF",
        "DOC",
        "DOCX",
        "XLS",
        "XLSX",
        "TXT",
        "JPG",
        "JPEG",
        "PNG",
        "RAR",
        "ZIP",
        "PFX"
    )

    fun getAllowedExtensions(): ArrayList<String> = ALLOWED_EXTENSIONS

    fun isAllowedExtension(fileName: String?): Boolean{
        if (fileName.isNullOrEmpty()){
            return false
        }
        // Example: "a.pdf" gives startIndex 2 and extension "PDF", which is allowed. A trailing
        // dot or a one-character extension fails the lastIndex check and returns false.
        val startIndex = fileName.lastIndexOf(".") + 1
        return if (startIndex >= fileName.lastIndex){
            false
        }else{
            val extension = fileName.substring(startIndex)
            ALLOWED_EXTENSIONS.contains(extension.toUpperCase())
        }
    }
}
