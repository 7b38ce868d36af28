/*
 * Binds the fragment's five view fields to the views with the matching ids inside the given root:
 * the payment list, the pay button and the three amount texts. Each lookup fails if its view is
 * missing or has another type. unbind drops the target first and then nulls all five fields, so a
 * second call finds no target and throws IllegalStateException.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;

public class PayRecordFragment_ViewBinding implements Unbinder {
    private PayRecordFragment target;

    @UiThread
    public PayRecordFragment_ViewBinding(PayRecordFragment target, View source) {
        this.target = target;

        target.pullLV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_item, "field 'pullLV'", ListView.class);
        target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_rcd_btn, "field 'payBtn'", SkinTextView.class);
        target.sd_payV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_pay_name, "field 'sd_payV'", TextView.class);
        target.hs_payV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_paied_name, "field 'hs_payV'", TextView.class);
        target.nd_payV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_needpay_name, "field 'nd_payV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayRecordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pullLV = null;
        target.payBtn = null;
        target.sd_payV = null;
        target.hs_payV = null;
        target.nd_payV = null;
    }
}
