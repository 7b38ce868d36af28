package com.zenvidex.dhbplugin.net;

import org.json.JSONObject;

/**
 * 网络请求回调
 */
public interface RequestCallback {

	/** 网络请求成功 */
	public void networkSuccess(int requestType, Object resultObj) ;
	/** 权限不足无权操作 */
	default void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
	}
	/** 网络请求失败 */
	default void networkFailure(int requestType, Object result) {
	}
}
