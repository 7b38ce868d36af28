/*
 * Process-wide key-value settings cache backed by one MMKV instance, opened in multi-process mode
 * under a fixed ID and reached through a lazily created holder singleton. Every accessor first
 * reopens the instance when the field is null, which is the case after clear(), so reads and
 * writes keep working after a wipe. Getters turn a null key into a fixed fallback without calling
 * MMKV. Each getter passes its own default for a missing key.
 */
package app.cache;

import com.tencent.mmkv.MMKV;

public class SettingsStore {

	public static SettingsStore getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * Fallback for getFloat when the key is null, empty or absent.
	 */
	public static final float DEFAULT_FLOAT = 0.667f;
	private MMKV mmkv;

	@org.jetbrains.annotations.NotNull
	private MMKV createMmkv() {
		return MMKV.mmkvWithID("DHB_CACHE", MMKV.MULTI_PROCESS_MODE);
	}

	private SettingsStore() {
		mmkv = createMmkv();
	}

	public void clear() {
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		if (mmkv != null) {
			mmkv.clearAll();
		}
		// Dropping the reference after the wipe forces the next accessor to reopen the store
		// through createMmkv.
		mmkv = null;
	}

	/**
	 * 是否存在指定的key
	 */
	public boolean contains(String key) {
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		return mmkv.contains(key);
	}

	public boolean getBoolean(String key) {
		if (key == null) {
			return false;
		}
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		return mmkv.decodeBool(key, false);
	}

	/**
	 * 读取指定key的boolean值，不存在时返回true
	 */
	public boolean getBooleanOrTrue(String key) {
		// A null key yields false here, unlike a missing key, which yields true.
		if (key == null) {
			return false;
		}
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		return mmkv.decodeBool(key, true);
	}

	public float getFloat(String key) {
		if (key == null)
			return DEFAULT_FLOAT;
		// An empty key is treated like a null key and never reaches the store.
		if ("".equals(key))
			return DEFAULT_FLOAT;
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		// Presence is checked first, so a missing key returns DEFAULT_FLOAT, while a stored 0.0f
		// still comes back as 0.0f.
		if (!mmkv.contains(key))
			return DEFAULT_FLOAT;
		else
			return mmkv.decodeFloat(key, 0.667f);
	}

	public int getIntOrMinusOne(String key) {
		if (key == null) {
			return -1;
		}
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		return mmkv.decodeInt(key, -1);
	}

	public int getIntOrZero(String key) {
		if (key == null) {
			return 0;
		}
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		return mmkv.decodeInt(key, 0);
	}

	public long getLong(String key) {
		if (key == null) {
			return -1;
		}
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		return mmkv.decodeLong(key, -1);
	}

	public String getString(String key) {
		if (key == null)
			return null;
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		// A missing key yields the empty string, while a null key yields null.
		return mmkv.decodeString(key, "");
	}

	public String getStringOrDefault(String key, String defaultStr) {
		if (key == null)
			return null;
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		return mmkv.decodeString(key, defaultStr);
	}

	public String getStringOrEmptyObject(String key) {
		if (key == null)
			return null;
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		return mmkv.decodeString(key, "{}");
	}

	public boolean remove(String key) {
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		// Returns true only when the key existed and the commit succeeded; an absent key returns
		// false without opening an editor.
		if (mmkv.contains(key)) {
			return mmkv.edit()
					.remove(key)
					.commit();
		} else {
			return false;
		}
	}

	public void putBoolean(String key, boolean value) {
		if (key == null) {
			return;
		}
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		mmkv.encode(key, value);
	}

	/**
	 * Unlike the other setters, this one reports the encode result to the caller.
	 */
	public boolean putFloat(String key, float value) {
		if (key == null) {
			return false;
		}
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		return mmkv.encode(key, value);
	}

	public void putInt(String key, int value) {
		if (key == null) {
			return;
		}
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		mmkv.encode(key, value);
	}

	public void putLong(String key, long value) {
		if (key == null) {
			return;
		}
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		mmkv.encode(key, value);
	}

	public void putString(String key, String value) {
		// A null value is ignored rather than stored, so any existing entry under the key is kept.
		if (isAnyNull(key, value)) {
			return;
		}
		if (mmkv == null) {
			mmkv = createMmkv();
		}
		mmkv.encode(key, value);
	}

	private boolean isAnyNull(String key, String value) {
		return key == null || value == null;
	}

	/**
	 * The class loader initializes INSTANCE on the first getInstance call, so construction runs
	 * once without explicit locking.
	 */
	private static class Holder {

		private static final SettingsStore INSTANCE = new SettingsStore();
	}

}
