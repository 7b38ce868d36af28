/*
 * Coupon screen presenter that turns view-side calls into CouponApi requests and routes the
 * replies back to the same view. showLoading asks for the coupon center, hideLoading for the
 * user's own coupons, and setType claims a coupon of the given type. Each reply comes back through
 * networkSuccess or networkFailure, where the request code picks which bean the JSON is parsed
 * into before it reaches onDataLoaded or onDataError. The presenter keeps no state besides the
 * view it was built with and the model.
 */
package com.rs.dhb.me.presenter;

import android.app.Activity;

import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.me.activity.DiscountActivity;
import com.rs.dhb.me.bean.DiscountsAcceptBean;
import com.rs.dhb.me.bean.MeDiscountsBean;
import com.rs.dhb.me.bean.MeDiscountsCenterBean;
import com.rs.dhb.coupon.CouponApi;
import com.rs.dhb.coupon.api.CouponAction;
import com.rs.dhb.invoice.InvoiceView;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import org.json.JSONObject;

public class DiscountPresenter implements InvoiceView, RequestCallback {
    /**
     * Held as the generic PresenterView so replies go through onDataLoaded/onDataError; the
     * constructor receives a DiscountActivity, which is why it can be cast to Activity for each
     * request.
     */
    private PresenterView view;
    private CouponAction model;


    public DiscountPresenter(DiscountActivity view) {
        this.view = view;
        model = new CouponApi();
    }

    @Override
    public void showLoading() {
        // Despite the method name, this issues the coupon-center request, with this presenter as
        // the callback.
        model.loadCenter((Activity) view, this);
    }

    @Override
    public void hideLoading() {
        // Issues the request for the user's own coupons.
        model.loadMine((Activity) view, this);
    }

    @Override
    public void setType(int type) {
        // Claims a coupon; type is forwarded unchanged to the model.
        model.receive((Activity) view, this, type);
    }

    // request codes: 2012 coupon center, 2011 own coupons, 2015 coupon accepted
    @Override
    public void networkFailure(int requestCode, Object response) {
        // Replies with any other request code are dropped without reaching the view, and response
        // must be non-null because toString() is called on it. For example, a failure with code
        // 2011 is parsed as MeDiscountsBean and passed as onDataError(2011, bean).
        if (requestCode == 2012) {
            MeDiscountsCenterBean centerBean = JsonUtils.fromJsonSafe(response.toString(), MeDiscountsCenterBean.class);
            view.onDataError(requestCode, centerBean);
        } else if (requestCode == 2011) {
            MeDiscountsBean meDiscountsBean = JsonUtils.fromJsonSafe(response.toString(), MeDiscountsBean.class);
            view.onDataError(requestCode, meDiscountsBean);
        } else if (requestCode == 2015) {
            DiscountsAcceptBean discountsAcceptBean = JsonUtils.fromJsonSafe(response.toString(), DiscountsAcceptBean.class);
            view.onDataError(requestCode, discountsAcceptBean);
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object response) {
        // Mirrors networkFailure: the same code-to-bean mapping, but the result goes to
        // onDataLoaded, and unmatched codes are ignored.
        if (requestCode == 2012) {
            MeDiscountsCenterBean centerBean = JsonUtils.fromJsonSafe(response.toString(), MeDiscountsCenterBean.class);
            view.onDataLoaded(requestCode, centerBean);
        } else if (requestCode == 2011) {
            MeDiscountsBean meDiscountsBean = JsonUtils.fromJsonSafe(response.toString(), MeDiscountsBean.class);
            view.onDataLoaded(requestCode, meDiscountsBean);
        } else if (requestCode == 2015) {
            DiscountsAcceptBean discountsAcceptBean = JsonUtils.fromJsonSafe(response.toString(), DiscountsAcceptBean.class);
            view.onDataLoaded(requestCode, discountsAcceptBean);
        }
    }

    @Override
    public void permissionDenied(final JSONObject resultObj, final int requestType, final String ptype, String notauthTip) {
        // This presenter is passed in as the callback context for the permission tip.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}
