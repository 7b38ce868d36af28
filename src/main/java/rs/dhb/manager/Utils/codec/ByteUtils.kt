/*
 * URL, JSON and Base64 helpers for print and request data; sign builds on buildUrl.
 */
package rs.dhb.manager.Utils.codec

import android.util.Base64
import com.zenvidex.dhbplugin.crypto.JsonUtils
import java.net.URLEncoder

object ByteUtils {
    /** Print data arrives Base64-encoded; undecodable text gives no bytes. */
    @JvmStatic
    fun toBytes(data: String): ByteArray = try {
        Base64.decode(data, Base64.DEFAULT)
    } catch (e: IllegalArgumentException) {
        ByteArray(0)
    }

    @JvmStatic
    fun toJson(value: Any?): String = JsonUtils.toJsonText(value)

    /** [base] with [params] appended as an encoded query; a null value is sent empty. */
    @JvmStatic
    fun buildUrl(base: String, params: Map<String, Any?>): String {
        if (params.isEmpty()) return base
        // URLEncoder's form encoding turns spaces into "+": base "p" with x = "1 2" gives
        // "p?x=1+2". When base already has "?", "&" joins the query.
        val query = params.entries.joinToString("&") { (k, v) ->
            URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v?.toString() ?: "", "UTF-8")
        }
        return base + (if (base.contains('?')) "&" else "?") + query
    }

    /** [url] with [params] in key order, so the same parameters always give the same address. */
    @JvmStatic
    fun sign(url: String, params: Map<String, Any?>): String = buildUrl(url, params.toSortedMap())
}
