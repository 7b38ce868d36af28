/*
 * Gson exclusion strategy that drops any field whose name exactly and case-sensitively matches one
 * of the given keys, whatever class declares it. A null key array excludes nothing, and no whole
 * class is ever skipped.
 */
package com.zenvidex.dhbplugin.crypto;

/**
 * JSON转对象的过滤器
 * 
 */
class JsonKeyFilter implements com.google.gson.ExclusionStrategy {

	private String[] excludedNames = null;

	/**
	 * 构造器
	 * 
	 */
	public JsonKeyFilter(String[] arrayOfKeys) {
		this.excludedNames = arrayOfKeys;
	}

	/** 跳过类型 */
	@Override
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}

	/** 跳过字段 */
	@Override
	public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
		if (this.excludedNames != null) {
			String filedName = f.getName();
			for (String key : this.excludedNames) {
				if (filedName.equals(key)) {
					return true;
				}
			}
		}
		return false;
	}
}
