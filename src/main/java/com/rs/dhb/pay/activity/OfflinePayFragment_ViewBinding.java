/*
 * Fills the view fields of an OfflinePayFragment from a root view and later clears them. The
 * constructor looks up each field's view by its resource id inside the given source view and casts
 * it to the field's declared type. ButterKnife's Utils throws when a required id cannot be found,
 * and its message names the field. unbind must come after the constructor and at most once: it
 * drops its own reference first, then nulls every field it set.
 */
package com.rs.dhb.pay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class OfflinePayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private OfflinePayFragment target;

  @UiThread
  public OfflinePayFragment_ViewBinding(OfflinePayFragment target, View source) {
    this.target = target;

    // source must contain all 23 ids. The first missing one stops the constructor with an
    // exception, and fields assigned before it stay set.
    target.rcvAccountV = Utils.findRequiredViewAsType(source, R.id.offline_pay_rec_account, "field 'rcvAccountV'", RealHeightListView.class);
    target.remarkV = Utils.findRequiredViewAsType(source, R.id.edt_suggestion, "field 'remarkV'", EditText.class);
    target.remarkAccountV = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'remarkAccountV'", TextView.class);
    target.addImgV = Utils.findRequiredViewAsType(source, R.id.add_extra_img1_l, "field 'addImgV'", LinearLayout.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.return_goods_price, "field 'priceV'", TextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.offline_pay_paydate, "field 'timeV'", TextView.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.return_goods_bar, "field 'rlSubmit'", RelativeLayout.class);
    // The five image slots form three parallel groups indexed 1 to 5: frame flImgN, image imgN and
    // delete button deleteN.
    target.flImg1 = Utils.findRequiredViewAsType(source, R.id.fl_img1, "field 'flImg1'", FrameLayout.class);
    target.flImg2 = Utils.findRequiredViewAsType(source, R.id.fl_img2, "field 'flImg2'", FrameLayout.class);
    target.flImg3 = Utils.findRequiredViewAsType(source, R.id.fl_img3, "field 'flImg3'", FrameLayout.class);
    target.flImg4 = Utils.findRequiredViewAsType(source, R.id.fl_img4, "field 'flImg4'", FrameLayout.class);
    target.flImg5 = Utils.findRequiredViewAsType(source, R.id.fl_img5, "field 'flImg5'", FrameLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.delete1 = Utils.findRequiredViewAsType(source, R.id.delete1, "field 'delete1'", ImageView.class);
    target.delete2 = Utils.findRequiredViewAsType(source, R.id.delete2, "field 'delete2'", ImageView.class);
    target.delete3 = Utils.findRequiredViewAsType(source, R.id.delete3, "field 'delete3'", ImageView.class);
    target.delete4 = Utils.findRequiredViewAsType(source, R.id.delete4, "field 'delete4'", ImageView.class);
    target.delete5 = Utils.findRequiredViewAsType(source, R.id.delete5, "field 'delete5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing this.target first makes a second unbind throw
    // IllegalStateException instead of running again.
    OfflinePayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the fragment stops referencing
    // these views after unbinding.
    target.rcvAccountV = null;
    target.remarkV = null;
    target.remarkAccountV = null;
    target.addImgV = null;
    target.priceV = null;
    target.llSubmit = null;
    target.timeV = null;
    target.rlSubmit = null;
    target.flImg1 = null;
    target.flImg2 = null;
    target.flImg3 = null;
    target.flImg4 = null;
    target.flImg5 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.delete1 = null;
    target.delete2 = null;
    target.delete3 = null;
    target.delete4 = null;
    target.delete5 = null;
  }
}
