package app.cache

import android.content.Context
import com.rs.dhb.tools.net.ZenviDexNet
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.view.LoadingDialog

/**
 * Generic request cache with storage strategy and expiry policy.
 *
 * Default: MMKV storage, 5-minute expiry. Both replaceable.
 *
 * Usage:
 *   RequestCache()
 *       .request(context, callback, url, requestId, map)
 *
 *   RequestCache("my_key").withExpiry(10 * 60 * 1000)
 *       .request(context, callback, url, requestId, map)
 *
 *   RequestCache("brands")
 *       .withStore(customKeyValueStore)
 *       .withExpiry(10 * 60 * 1000)
 *       .request(context, callback, url, requestId, map)
 */
class RequestCache(var cacheKey: String? = null) {

    var store: KeyValueStore = MmkvStore()
    var expiry: CacheExpiry = CacheExpiry()

    fun withStore(saveCache: KeyValueStore): RequestCache {
        this.store = saveCache
        return this
    }

    fun withExpiry(expiryMs: Long): RequestCache {
        expiry.setExpiryMillis(expiryMs)
        return this
    }

    /**
     * Return cached data if valid (present + not expired),
     * otherwise fire a network request and cache the response.
     */
    fun request(
        context: Context?,
        callback: RequestCallback?,
        url: String?,
        requestId: Int,
        map: HashMap<String, Any>?
    ) {
        val cacheData = readCache(map)
        // Data without a readable timestamp never counts as expired, so it is served from cache
        // indefinitely.
        if (cacheData.isNullOrEmpty() || expiry.isExpired(cacheData)) {
            ZenviDexNet.doPostWithHandleError(context, object : RequestCallback {
                override fun networkSuccess(requestID: Int, result: Any?) {
                    // Only non-null results are cached; a failed write still reports success to
                    // the caller.
                    result?.let { writeCache(map, it) }
                    callback?.networkSuccess(requestID, result)
                }

                override fun networkFailure(requestID: Int, result: Any?) {
                    callback?.networkFailure(requestID, result)
                }
            }, url, requestId, map)
        } else {
            // Dismissed here because the cache path never reaches the network layer that would
            // close the dialog.
            LoadingDialog.dismiss()
            // Hands back the stored JSON string, which includes the added timestamp field.
            callback?.networkSuccess(requestId, cacheData)
        }
    }

    fun buildKey(map: HashMap<String, Any>?): String? {
        try {
            // A fixed cache key overrides the map, so every request through this instance shares
            // one entry.
            if (cacheKey != null) return cacheKey
            // Missing "a" or "c" entries concatenate as "null", e.g. only "a"="x" gives "xnull".
            return if (map != null) "" + map["a"] + map["c"] else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun readCache(map: HashMap<String, Any>?): String? {
        val key = buildKey(map) ?: return null
        return store.get(key)
    }

    private fun writeCache(map: HashMap<String, Any>?, data: Any) {
        val key = buildKey(map) ?: return
        // Nothing is stored if the data does not parse as a JSON object.
        val json = expiry.addTimestamp(data) ?: return
        store.put(key, json)
    }
}
