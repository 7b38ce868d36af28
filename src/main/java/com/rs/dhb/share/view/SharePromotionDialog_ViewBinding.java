/*
 * Connects the promotion dialog's annotated fields to views in its layout and releases them again.
 * The constructor looks up each id in the source view and assigns the typed view to the matching
 * dialog field; unbind clears the dialog reference and sets every one of those fields back to
 * null.
 */
package com.rs.dhb.share.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;

public class SharePromotionDialog_ViewBinding implements Unbinder {
  private SharePromotionDialog target;

  @UiThread
  public SharePromotionDialog_ViewBinding(SharePromotionDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set, as it is when binding happens in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePromotionDialog_ViewBinding(SharePromotionDialog target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has a
    // different type.
    target.layoutV = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layoutV'", RelativeLayout.class);
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'bgLayout'", ConstraintLayout.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", AppCompatTextView.class);
    target.singImgV = Utils.findRequiredViewAsType(source, R.id.imgV, "field 'singImgV'", SimpleDraweeView.class);
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.img_lv, "field 'imgRv'", RecyclerView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unitV'", TextView.class);
    target.sLayout = Utils.findRequiredViewAsType(source, R.id.s_layout, "field 'sLayout'", LinearLayout.class);
    target.savePriceV = Utils.findRequiredViewAsType(source, R.id.save_price, "field 'savePriceV'", TextView.class);
    target.goodsCountV = Utils.findRequiredViewAsType(source, R.id.goods_count, "field 'goodsCountV'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.startTimeV = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTimeV'", TextView.class);
    target.endTimeV = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTimeV'", TextView.class);
    target.qrImgV = Utils.findRequiredViewAsType(source, R.id.qrImg, "field 'qrImgV'", ImageView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save, "field 'saveBtn'", SkinTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePromotionDialog target = this.target;
    // A second unbind throws, because the reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the dialog object is still referenced.
    target.layoutV = null;
    target.bgLayout = null;
    target.titleV = null;
    target.singImgV = null;
    target.imgRv = null;
    target.priceV = null;
    target.unitV = null;
    target.sLayout = null;
    target.savePriceV = null;
    target.goodsCountV = null;
    target.nameV = null;
    target.startTimeV = null;
    target.endTimeV = null;
    target.qrImgV = null;
    target.saveBtn = null;
  }
}
