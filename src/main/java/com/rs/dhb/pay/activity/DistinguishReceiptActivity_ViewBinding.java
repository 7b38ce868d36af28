/*
 * Implements ButterKnife's Unbinder for DistinguishReceiptActivity: it looks up the layout views
 * into the activity's fields and sends clicks on five views to onViewClicked through debouncing
 * listeners. The clickable views are kept in their own fields so that unbind can detach their
 * listeners after clearing the activity's view fields.
 */
package com.rs.dhb.pay.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class DistinguishReceiptActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call then throws.
     */
    private DistinguishReceiptActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View viewAddCardBtn;
    private View viewSkzhCopy;
    private View viewPayFinish;
    private View viewSkfCopy;
    private View viewBtnBack;

    @UiThread
    public DistinguishReceiptActivity_ViewBinding(DistinguishReceiptActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistinguishReceiptActivity_ViewBinding(final DistinguishReceiptActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has the wrong type; the quoted
        // description is used in that error message.
        target.pay_total_and_pay_fee = Utils.findRequiredViewAsType(source, R.id.pay_total_and_pay_fee, "field 'pay_total_and_pay_fee'", TextView.class);
        target.ordersAmountV = Utils.findRequiredViewAsType(source, R.id.orders_amount, "field 'ordersAmountV'", TextView.class);
        target.receiptNameV = Utils.findRequiredViewAsType(source, R.id.receipt_name, "field 'receiptNameV'", TextView.class);
        target.skzhNameV = Utils.findRequiredViewAsType(source, R.id.skzh_name, "field 'skzhNameV'", TextView.class);
        target.skf2NameV = Utils.findRequiredViewAsType(source, R.id.skf2_name, "field 'skf2NameV'", TextView.class);
        target.cardLv = Utils.findRequiredViewAsType(source, R.id.card_lv, "field 'cardLv'", RealHeightListView.class);
        // The add button is both a field and a click target, so it is looked up once, cast into
        // the field and then given a listener.
        view = Utils.findRequiredView(source, R.id.addCardBtn, "field 'addCardBtn' and method 'onViewClicked'");
        target.addCardBtn = Utils.castView(view, R.id.addCardBtn, "field 'addCardBtn'", SkinTextView.class);
        viewAddCardBtn = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.id_destinguish_des_headview_ll = Utils.findRequiredView(source, R.id.id_destinguish_des_headview_ll, "field 'id_destinguish_des_headview_ll'");
        view = Utils.findRequiredView(source, R.id.pay_finish, "field 'pay_finish' and method 'onViewClicked'");
        target.pay_finish = Utils.castView(view, R.id.pay_finish, "field 'pay_finish'", SkinTextView.class);
        viewPayFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and copy views have no field in the activity; they are bound only for clicks.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.skf_copy, "method 'onViewClicked'");
        viewSkfCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.skzh_copy, "method 'onViewClicked'");
        viewSkzhCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DistinguishReceiptActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pay_total_and_pay_fee = null;
        target.ordersAmountV = null;
        target.receiptNameV = null;
        target.skzhNameV = null;
        target.skf2NameV = null;
        target.cardLv = null;
        target.addCardBtn = null;
        target.id_destinguish_des_headview_ll = null;
        target.pay_finish = null;

        viewAddCardBtn.setOnClickListener(null);
        viewAddCardBtn = null;
        viewPayFinish.setOnClickListener(null);
        viewPayFinish = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewSkfCopy.setOnClickListener(null);
        viewSkfCopy = null;
        viewSkzhCopy.setOnClickListener(null);
        viewSkzhCopy = null;
    }
}
