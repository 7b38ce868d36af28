/*
 * Fills the image and two text fields of a CartInvalidAdapter.InvalidGroupHolder from one goods
 * group row and nulls them in unbind(). The constructor must run before the holder is used, and
 * unbind() throws IllegalStateException if called a second time.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

public class CartInvalidAdapter$InvalidGroupHolder_ViewBinding implements Unbinder {
  private CartInvalidAdapter.InvalidGroupHolder target;

  @UiThread
  public CartInvalidAdapter$InvalidGroupHolder_ViewBinding(CartInvalidAdapter.InvalidGroupHolder target,
      View source) {
    this.target = target;

    // imgV is a Fresco SimpleDraweeView, so the lookup checks for that type rather than a plain
    // ImageView.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.gds_name, "field 'nameV'", TextView.class);
    target.reasonV = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reasonV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartInvalidAdapter.InvalidGroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgV = null;
    target.nameV = null;
    target.reasonV = null;
  }
}
