/*
 * Implements KeyValueStore by routing reads and writes through the SettingsStore singleton, while
 * clear wipes the default MMKV instance directly.
 */
package app.cache

import com.tencent.mmkv.MMKV

/**
 * [KeyValueStore] backed by MMKV (tencent/mmkv).
 */
class MmkvStore : KeyValueStore {
    override fun put(key: String?, value: String?) {
        // Null or empty keys and values are dropped without notice.
        if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
            SettingsStore.getInstance().putString(key, value)
        }
    }

    override fun get(key: String?): String? {
        if (key == null) return null
        return SettingsStore.getInstance().getString(key)
    }

    override fun clear() {
        MMKV.defaultMMKV().clearAll()
    }
}
