/*
 * Stamps cached JSON with the current time under TIMESTAMP_KEY when writing, and on reading
 * decides whether the data is stale by comparing that stamp with the configured or default
 * lifetime.
 */
package app.cache

import com.alibaba.fastjson.JSON
import org.json.JSONObject

/**
 * Default timestamp-based cache expiry policy.
 * Embeds [TIMESTAMP_KEY] inside the data JSON and compares against
 * the configured [expiryMs] (default 5 minutes).
 */
class CacheExpiry {
    /**
     * Zero or negative means unset, so isExpired falls back to DEFAULT_EXPIRY_MS.
     */
    var expiryMs: Long = 0

    fun setExpiryMillis(ms: Long) {
        expiryMs = ms
    }

    fun addTimestamp(data: Any?): String? {
        try {
            if (data == null) return null
            // data's text must parse as a JSON object; any failure is caught and gives null.
            val json = JSON.parseObject(data.toString())
            json.put(TIMESTAMP_KEY, System.currentTimeMillis())
            return json.toJSONString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun parseTimestamp(data: Any?): Long {
        try {
            if (data == null) return 0
            val json = JSONObject(data.toString())
            // A missing key or a non-numeric value throws and ends in the 0 return below.
            return json.get(TIMESTAMP_KEY).toString().toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun isExpired(data: Any?): Boolean {
        val tsData = parseTimestamp(data)
        val now = System.currentTimeMillis()
        val expiry = if (expiryMs > 0) expiryMs else DEFAULT_EXPIRY_MS
        // A zero stamp counts as fresh; with the default 300000, stamp 1000 and now 400000 gives
        // 399000 > 300000, so expired.
        return if (tsData > 0) (now - tsData) > expiry else false
    }

    companion object {
        const val DEFAULT_EXPIRY_MS = 5 * 60 * 1000L  // fallback
        const val TIMESTAMP_KEY = "cacheTsKey"
    }
}
