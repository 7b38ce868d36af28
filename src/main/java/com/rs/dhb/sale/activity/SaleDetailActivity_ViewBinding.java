/*
 * Binds the ten view fields of SaleDetailActivity for ButterKnife. Each view is looked up by id in
 * the given root, and a missing view or one of the wrong type fails the binding. unbind clears
 * every field and the target reference, so a second call throws.
 */
package com.rs.dhb.sale.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class SaleDetailActivity_ViewBinding implements Unbinder {
    private SaleDetailActivity target;

    @UiThread
    public SaleDetailActivity_ViewBinding(SaleDetailActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaleDetailActivity_ViewBinding(SaleDetailActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the lookup fails.
        target.buyListV = Utils.findRequiredViewAsType(source, R.id.buy_list, "field 'buyListV'", ListView.class);
        target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
        target.totleV = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'totleV'", TextView.class);
        target.cartCountV = Utils.findRequiredViewAsType(source, R.id.number, "field 'cartCountV'", TextView.class);
        target.cartbtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'cartbtn'", TextView.class);
        target.cartLayout = Utils.findRequiredViewAsType(source, R.id.cart_layout, "field 'cartLayout'", RelativeLayout.class);
        target.rlCart = Utils.findRequiredViewAsType(source, R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'rootLayout'", RelativeLayout.class);
        target.cartIcon = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'cartIcon'", RelativeLayout.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaleDetailActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buyListV = null;
        target.priceV = null;
        target.totleV = null;
        target.cartCountV = null;
        target.cartbtn = null;
        target.cartLayout = null;
        target.rlCart = null;
        target.rootLayout = null;
        target.cartIcon = null;
        target.ibBack = null;
    }
}
