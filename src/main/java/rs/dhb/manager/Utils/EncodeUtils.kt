/*
 * Malformed Base64 throws IllegalArgumentException here, unlike ByteUtils.toBytes.
 */
package rs.dhb.manager.Utils

import android.util.Base64

/** Base64 text as the server sends binary data (print jobs). */
object EncodeUtils {
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
