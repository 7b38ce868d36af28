/*
 * Connects a CartNewAdapter.GroupHolder to the widgets of a group row and releases them later. The
 * constructor fills thirty-four holder fields by id lookups against the source view. Each result
 * is cast to the class its field is declared as, so the row layout must hold every one of these
 * ids with a matching widget type. Unbind reverses this: it clears the single target reference,
 * then nulls the same thirty-four fields in the same order. Binding happens once per holder, and
 * unbind at most once after it.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.SwipeListLayout;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class CartNewAdapter$GroupHolder_ViewBinding implements Unbinder {
  /**
   * Only state of the binding. It stays set from construction until unbind, and its null value is
   * what marks the bindings as already cleared.
   */
  private CartNewAdapter.GroupHolder target;

  /**
   * Marked UiThread because it walks the view hierarchy of source, which Android widgets expect to
   * be touched from the main thread.
   */
  @UiThread
  public CartNewAdapter$GroupHolder_ViewBinding(CartNewAdapter.GroupHolder target, View source) {
    this.target = target;

    // Lookups fail fast: an absent id or a widget of another class throws IllegalStateException
    // naming the field from the quoted text. A layout change therefore shows up at bind time
    // rather than as a null field later.
    target.selBtn = Utils.findRequiredViewAsType(source, R.id.select, "field 'selBtn'", ImageButton.class);
    // imgV must be a Fresco SimpleDraweeView in the layout, not a plain ImageView, or the cast
    // fails.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.gds_name, "field 'nameV'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.cvsInfoV = Utils.findRequiredViewAsType(source, R.id.sub_info, "field 'cvsInfoV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", RelativeLayout.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.oldPriceV = Utils.findRequiredViewAsType(source, R.id.oldpriceV, "field 'oldPriceV'", TextView.class);
    target.orderUnitV = Utils.findRequiredViewAsType(source, R.id.order_unit, "field 'orderUnitV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
    // swplLayout and delBtn use the same ids, sll_main and iv_delete, as the child row binding.
    // Both row layouts therefore need a SwipeListLayout and a FrameLayout under those ids.
    target.swplLayout = Utils.findRequiredViewAsType(source, R.id.sll_main, "field 'swplLayout'", SwipeListLayout.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'delBtn'", FrameLayout.class);
    target.hidLayout = Utils.findRequiredViewAsType(source, R.id.h_layout, "field 'hidLayout'", LinearLayout.class);
    target.hNumV = Utils.findRequiredViewAsType(source, R.id.h_num, "field 'hNumV'", TextView.class);
    target.hPriceV = Utils.findRequiredViewAsType(source, R.id.h_price, "field 'hPriceV'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", LinearLayout.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.promotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'promotionLayout'", LinearLayout.class);
    target.ivNote = Utils.findRequiredViewAsType(source, R.id.iv_note, "field 'ivNote'", ImageView.class);
    target.mGoodsNameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'mGoodsNameLayout'", RelativeLayout.class);
    // From here through package_sale the ids start with package. mPackageGoodsLV must be a
    // RealHeightListView and mPckagePriceLayout a ConstraintLayout, while the three text fields
    // only need to be TextViews.
    target.mPackageLayout = Utils.findRequiredViewAsType(source, R.id.package_layout, "field 'mPackageLayout'", RelativeLayout.class);
    target.mPackageGoodsLV = Utils.findRequiredViewAsType(source, R.id.package_goods, "field 'mPackageGoodsLV'", RealHeightListView.class);
    target.mPckagePriceLayout = Utils.findRequiredViewAsType(source, R.id.package_price_layout, "field 'mPckagePriceLayout'", ConstraintLayout.class);
    target.mGoodsPriceLayout = Utils.findRequiredViewAsType(source, R.id.goods_price_layout, "field 'mGoodsPriceLayout'", LinearLayout.class);
    target.mPckageNameV = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'mPckageNameV'", TextView.class);
    target.mPackagePrice = Utils.findRequiredViewAsType(source, R.id.package_priceV, "field 'mPackagePrice'", TextView.class);
    target.mPackageSalePrice = Utils.findRequiredViewAsType(source, R.id.package_sale, "field 'mPackageSalePrice'", TextView.class);
    // expand_layout and the three expland_ ids below are used exactly as the resources spell them.
    // Because R.id constants are referenced directly, renaming any of these resources breaks
    // compilation here.
    target.notExpandLayout = Utils.findRequiredViewAsType(source, R.id.expand_layout, "field 'notExpandLayout'", ConstraintLayout.class);
    target.notExpandInfo = Utils.findRequiredViewAsType(source, R.id.expland_info, "field 'notExpandInfo'", TextView.class);
    target.notExpandTips = Utils.findRequiredViewAsType(source, R.id.expland_tips, "field 'notExpandTips'", TextView.class);
    target.notExpandNum = Utils.findRequiredViewAsType(source, R.id.expland_num, "field 'notExpandNum'", TextView.class);
    // packageBtn is cast only to TextView, so package_aw may be any TextView subclass, such as a
    // Button.
    target.packageBtn = Utils.findRequiredViewAsType(source, R.id.package_aw, "field 'packageBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the holder can still be cleared after this.target is nulled.
    CartNewAdapter.GroupHolder target = this.target;
    // A second unbind throws rather than returning quietly, because the first one already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here. Adding a bound view means adding it in
    // both places, or the holder keeps that widget after unbind.
    target.selBtn = null;
    target.imgV = null;
    target.nameV = null;
    target.tvNote = null;
    target.cvsInfoV = null;
    target.tipsV = null;
    target.inputLayout = null;
    target.priceV = null;
    target.unitV = null;
    target.oldPriceV = null;
    target.orderUnitV = null;
    target.inputV = null;
    target.swplLayout = null;
    target.delBtn = null;
    target.hidLayout = null;
    target.hNumV = null;
    target.hPriceV = null;
    target.contentLayout = null;
    target.groupLayout = null;
    target.promotionLayout = null;
    target.ivNote = null;
    target.mGoodsNameLayout = null;
    target.mPackageLayout = null;
    target.mPackageGoodsLV = null;
    target.mPckagePriceLayout = null;
    target.mGoodsPriceLayout = null;
    target.mPckageNameV = null;
    target.mPackagePrice = null;
    target.mPackageSalePrice = null;
    target.notExpandLayout = null;
    target.notExpandInfo = null;
    target.notExpandTips = null;
    target.notExpandNum = null;
    target.packageBtn = null;
  }
}
