/*
 * Connects RebateDetailFragment's view fields to views in the inflated layout by id, and routes
 * clicks on the linked record number to onViewClicked. Each lookup in the constructor fails with a
 * message that names the field if the id is missing or the view has another type. unbind clears
 * every field and the click listener. It can run only once per instance: a second call throws
 * because the target is already null.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class RebateDetailFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and set to null there, which is how a repeated unbind is detected.
     */
    private RebateDetailFragment target;
    /**
     * Kept only so that unbind can remove the click listener attached to it.
     */
    private View view;

    @UiThread
    public RebateDetailFragment_ViewBinding(RebateDetailFragment target, View source) {
        this.target = target;

        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
        target.mTypeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'mTypeText'", TextView.class);
        target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'mTypeLayout'", RelativeLayout.class);
        target.mNoText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'mNoText'", TextView.class);
        target.mNoLayout = Utils.findRequiredViewAsType(source, R.id.no_layout, "field 'mNoLayout'", RelativeLayout.class);
        // This view serves both as a field and as a click source. It is found untyped, cast
        // separately, and the listener is attached to that same instance.
        View view = Utils.findRequiredView(source, R.id.link_no_text, "field 'mLinkNoText' and method 'onViewClicked'");
        target.mLinkNoText = Utils.castView(view, R.id.link_no_text, "field 'mLinkNoText'", TextView.class);
        this.view = view;
        // The debouncing listener filters out closely repeated taps, so a quick double tap does
        // not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.mLinkNoLayout = Utils.findRequiredViewAsType(source, R.id.link_no_layout, "field 'mLinkNoLayout'", RelativeLayout.class);
        target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
        target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", RelativeLayout.class);
        target.mConfirmTimeText = Utils.findRequiredViewAsType(source, R.id.confirm_time_text, "field 'mConfirmTimeText'", TextView.class);
        target.mConfirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm_layout, "field 'mConfirmLayout'", RelativeLayout.class);
        target.mRemarkText = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'mRemarkText'", TextView.class);
        target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so its view fields can
        // still be set to null afterwards.
        RebateDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvMoney = null;
            target.mStatus = null;
            target.mTypeText = null;
            target.mTypeLayout = null;
            target.mNoText = null;
            target.mNoLayout = null;
            target.mLinkNoText = null;
            target.mLinkNoLayout = null;
            target.mTimeText = null;
            target.mTimeLayout = null;
            target.mConfirmTimeText = null;
            target.mConfirmLayout = null;
            target.mRemarkText = null;
            target.mLine1 = null;

            // Removing the listener drops the listener's reference to the fragment along with the
            // stored view.
            this.view.setOnClickListener(null);
            this.view = null;
        }
    }
}
