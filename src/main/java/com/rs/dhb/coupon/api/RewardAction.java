/*
 * One request, whose reply goes to the given RequestCallback.
 */
package com.rs.dhb.coupon.api;

import android.app.Activity;

import com.zenvidex.dhbplugin.net.RequestCallback;

public interface RewardAction {

  void load(Activity activity, RequestCallback callback);
}
