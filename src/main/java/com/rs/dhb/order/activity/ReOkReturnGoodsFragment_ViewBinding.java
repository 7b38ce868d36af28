/*
 * Connects a ReOkReturnGoodsFragment's view fields to views found in an inflated layout, and later
 * clears them. The constructor looks up each view by resource id, checks its type and assigns it
 * straight into the fragment's fields, so the fragment can use them as soon as construction
 * returns. unbind reverses this by setting every one of those fields back to null. The two calls
 * must come in that order, and unbind may run only once per instance.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class ReOkReturnGoodsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set in the constructor and nulled by unbind, which is
   * how a second unbind call is detected.
   */
  private ReOkReturnGoodsFragment target;

  @UiThread
  public ReOkReturnGoodsFragment_ViewBinding(ReOkReturnGoodsFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // absent from source or the view has a different type, so the layout must contain every id
    // listed here.
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.return_goods_ok, "field 'okBtn'", Button.class);
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.return_goods_item, "field 'pullLV'", RealHeightListView.class);
    target.goodsCountV = Utils.findRequiredViewAsType(source, R.id.return_goods_count, "field 'goodsCountV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.return_goods_price, "field 'priceV'", TextView.class);
    // Five layouts, img1 to img5, are bound one per id, and the five matching img1_l to img5_l
    // layouts follow; the constructor treats all ten as required.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.add_extra_img1, "field 'img1'", RelativeLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.add_extra_img2, "field 'img2'", RelativeLayout.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.add_extra_img3, "field 'img3'", RelativeLayout.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.add_extra_img4, "field 'img4'", RelativeLayout.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.add_extra_img5, "field 'img5'", RelativeLayout.class);
    target.img1_l = Utils.findRequiredViewAsType(source, R.id.add_extra_img1_l, "field 'img1_l'", RelativeLayout.class);
    target.img2_l = Utils.findRequiredViewAsType(source, R.id.add_extra_img2_l, "field 'img2_l'", RelativeLayout.class);
    target.img3_l = Utils.findRequiredViewAsType(source, R.id.add_extra_img3_l, "field 'img3_l'", RelativeLayout.class);
    target.img4_l = Utils.findRequiredViewAsType(source, R.id.add_extra_img4_l, "field 'img4_l'", RelativeLayout.class);
    target.img5_l = Utils.findRequiredViewAsType(source, R.id.add_extra_img5_l, "field 'img5_l'", RelativeLayout.class);
    // imgV is bound to the view with id add_extra_img1_del, as an ImageView.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.add_extra_img1_del, "field 'imgV'", ImageView.class);
    target.whole_priceV = Utils.findRequiredViewAsType(source, R.id.add_extra_price, "field 'whole_priceV'", TextView.class);
    target.maxV = Utils.findRequiredViewAsType(source, R.id.add_extra_remak_count, "field 'maxV'", TextView.class);
    target.editTextV = Utils.findRequiredViewAsType(source, R.id.add_extra_remak, "field 'editTextV'", EditText.class);
    target.mContactTv = Utils.findRequiredViewAsType(source, R.id.add_extra_consignee_contact, "field 'mContactTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.add_extra_consignee_phone, "field 'mPhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.add_extra_consignee_address, "field 'mAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReOkReturnGoodsFragment target = this.target;
    // Guards against a double unbind: the first call nulls target, so any later call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared so the fragment no longer refers to the views once unbinding is done.
    target.okBtn = null;
    target.pullLV = null;
    target.goodsCountV = null;
    target.priceV = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img1_l = null;
    target.img2_l = null;
    target.img3_l = null;
    target.img4_l = null;
    target.img5_l = null;
    target.imgV = null;
    target.whole_priceV = null;
    target.maxV = null;
    target.editTextV = null;
    target.mContactTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
  }
}
