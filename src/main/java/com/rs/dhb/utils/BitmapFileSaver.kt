/*
 * Saves a bitmap synchronously on the calling thread as a quality-90 JPEG under cache/upload,
 * named by the current millisecond, then reports through the callback. Any exception goes to
 * onError, including one thrown by onSuccess, because onSuccess runs inside the try.
 */
package com.rs.dhb.utils

import android.graphics.Bitmap
import com.rs.dhb.base.app.DhbApplication
import java.io.File
import java.io.FileOutputStream

/** Writes a picture to a JPEG file in the app's cache folder, for uploading. */
object BitmapFileSaver {

    interface SaveCallback {
        fun onSuccess(file: File)

        fun onError(e: Throwable)
    }

    fun saveBitmap(bitmap: Bitmap, callback: SaveCallback) {
        try {
            val dir = File(DhbApplication.getAppContext().cacheDir, "upload")
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            callback.onSuccess(file)
        } catch (e: Exception) {
            callback.onError(e)
        }
    }
}
