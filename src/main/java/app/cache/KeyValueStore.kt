package app.cache

/**
 * Minimal key-value storage strategy for [RequestCache].
 * Implemented for MMKV.
 */
interface KeyValueStore {
    /**
     * Null or empty keys and values are allowed at this level; each store decides what to ignore.
     */
    fun put(key: String?, value: String?)
    fun get(key: String?): String?
    fun clear()
}
