/*
 * Reward list presenter: refresh asks CouponReward to load the invite rewards, and the reply,
 * parsed as InviteRewardBean, is unwrapped to its data before it reaches the view. Success and
 * failure both go through the same parsing.
 */
package com.rs.dhb.me.presenter;

import android.app.Activity;

import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.me.bean.InviteRewardBean;
import com.rs.dhb.coupon.CouponReward;
import com.rs.dhb.coupon.api.RewardAction;
import com.rs.dhb.invoice.InvoiceCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import org.json.JSONObject;

public class InviteRewardPresenter implements InvoiceCallback, RequestCallback {
    private PresenterView view;
    private RewardAction model;


    /**
     * Any PresenterView is accepted, but refresh casts it to Activity, so the view must also be an
     * Activity.
     */
    public InviteRewardPresenter(PresenterView view) {
        this.view = view;
        model = new CouponReward();
    }

    @Override
    public void refresh() {
        // This presenter is the callback, so the reply comes back to networkSuccess or
        // networkFailure.
        model.load((Activity) view,this);
    }

    @Override
    public void networkFailure(int requestCode, Object response) {
        // A failure reply that does not parse passes null data to the view.
        InviteRewardBean description = JsonUtils.fromJsonSafe(response.toString(), InviteRewardBean.class);
        view.onDataError(requestCode, description != null ? description.getData() : null);

    }

    @Override
    public void networkSuccess(int requestCode, Object response) {
        // Unlike the failure path there is no null check, so the reply must parse into an
        // InviteRewardBean.
        InviteRewardBean description = JsonUtils.fromJsonSafe(response.toString(), InviteRewardBean.class);
        view.onDataLoaded(requestCode, description.getData());

    }

    @Override
    public void permissionDenied(final JSONObject resultObj, final int requestType, final String ptype, String notauthTip) {
        // Delegates the permission-denied tip to the shared helper, with this presenter as
        // context.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

}
