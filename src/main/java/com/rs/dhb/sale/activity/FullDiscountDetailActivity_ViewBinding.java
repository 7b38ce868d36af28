/*
 * Binds the activity's view fields to views looked up by resource id under a source view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * source, so it must run after setContentView. Each lookup uses ButterKnife's required-view
 * helper, which throws when the id is missing or the view is of another type. The quoted field
 * name appears in that error message. unbind drops the target first and then nulls every field, so
 * a second call finds no target and throws IllegalStateException.
 */
package com.rs.dhb.sale.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.WrapRecyclerView;

/**
 * 指定Activity绑定值
 */

public class FullDiscountDetailActivity_ViewBinding implements Unbinder {
	private FullDiscountDetailActivity target;

	@UiThread
	public FullDiscountDetailActivity_ViewBinding(FullDiscountDetailActivity target) {
		this(target,target.getWindow().getDecorView());
	}

	@UiThread
	public FullDiscountDetailActivity_ViewBinding(FullDiscountDetailActivity target, View source) {
		this.target=target;
		target.priceV = Utils.findRequiredViewAsType(source,R.id.price,"field 'priceV'",TextView.class);
		target.totleV = Utils.findRequiredViewAsType(source,R.id.totle_goods,"field 'totleV'",TextView.class);
		target.cartCountV = Utils.findRequiredViewAsType(source,R.id.number,"field 'cartCountV'",TextView.class);
		target.cartbtn = Utils.findRequiredViewAsType(source,R.id.addBtn,"field 'cartbtn'",TextView.class);
		target.cartLayout = Utils.findRequiredViewAsType(source,R.id.cart_layout,"field 'cartLayout'",RelativeLayout.class);
		target.rlCart = Utils.findRequiredViewAsType(source,R.id.rl_cart,"field 'rlCart'",RelativeLayout.class);
		target.rootLayout = Utils.findRequiredViewAsType(source,R.id.layout,"field 'rootLayout'",RelativeLayout.class);
		target.cartIcon = Utils.findRequiredViewAsType(source,R.id.icon_layout,"field 'cartIcon'",RelativeLayout.class);
		target.ibBack = Utils.findRequiredViewAsType(source,R.id.ib_back,"field 'ibBack'",ImageButton.class);
		target.buyListV = Utils.findRequiredViewAsType(source, R.id.buy_list, "field 'buyListV'", WrapRecyclerView.class);
		target.descZVLine = Utils.findRequiredViewAsType(source, R.id.z_desc_line, "field 'descZVLine'", RelativeLayout.class);
		target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The local copy keeps the fields reachable for clearing after the target reference is
		// dropped.
		FullDiscountDetailActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.priceV = null;
		target.totleV = null;
		target.cartCountV = null;
		target.cartbtn = null;
		target.cartLayout = null;
		target.rlCart = null;
		target.rootLayout = null;
		target.cartIcon = null;
		target.ibBack = null;
		target.buyListV = null;
		target.descZVLine = null;
		target.emptyLayout = null;
	}
}
