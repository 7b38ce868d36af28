/*
 * Attaches the views of a BudgetPictureDetailFragment: the constructor looks up the show_extra_l
 * layout and the show_extra_img touch image inside source and writes them into the fragment's
 * fields, and unbind nulls them again.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.ImageTouchView;

public class BudgetPictureDetailFragment_ViewBinding implements Unbinder {
  private BudgetPictureDetailFragment target;

  @UiThread
  public BudgetPictureDetailFragment_ViewBinding(BudgetPictureDetailFragment target, View source) {
    this.target = target;

    target.bigImgLayout = Utils.findRequiredViewAsType(source, R.id.show_extra_l, "field 'bigImgLayout'", RelativeLayout.class);
    target.bitPicture = Utils.findRequiredViewAsType(source, R.id.show_extra_img, "field 'bitPicture'", ImageTouchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetPictureDetailFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigImgLayout = null;
    target.bitPicture = null;
  }
}
