/*
 * Shows a toast for a denied permission, using the given tip or a fixed fallback message.
 */
package com.zenvidex.dhbplugin.net;

import android.text.TextUtils;

import com.zenvidex.dhbplugin.util.IntentUtils;

import org.json.JSONObject;

public final class PermissionHelper2 {

	public static void showPermissionDeniedTip(RequestCallback requestCallback, JSONObject obj, int type, String permissionParamName, String tip) {
		// TextUtils.isEmpty treats null and "" alike, so either falls back to the fixed message.
		if (!TextUtils.isEmpty(tip)) {
			IntentUtils.showToastMessage(tip);
		} else {
			IntentUtils.showToastMessage("抱歉，您未开通该权限，无法操作！");
		}
	}

	public static void handleNetworkResult(RequestCallback requestCallback, int type, Object resultObj) {
	}

}
