/*
 * Coupon requests a screen can issue, implemented by CouponApi; each reply goes to the given
 * RequestCallback.
 */
package com.rs.dhb.coupon.api;

import android.app.Activity;

import com.zenvidex.dhbplugin.net.RequestCallback;

public interface CouponAction {


    void loadCenter(Activity activity, RequestCallback callback);

    void receive(Activity activity, RequestCallback callback, int couponId);

    void loadMine(Activity activity, RequestCallback callback);
}
