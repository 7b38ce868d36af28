/*
 * Assigns the five views of a ShipsListViewAdapter.Holder from a row view by id, and clears them
 * again on unbind. Each lookup throws if the id is absent or the view is not the ImageView or
 * TextView the field requires. After unbind the holder's fields are null, and a second unbind
 * throws.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class ShipsListViewAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that null to tell that the bindings were already cleared.
   */
  private ShipsListViewAdapter.Holder target;

  @UiThread
  public ShipsListViewAdapter$Holder_ViewBinding(ShipsListViewAdapter.Holder target, View source) {
    this.target = target;

    target.clearn_top = Utils.findRequiredViewAsType(source, R.id.ships_lv_top, "field 'clearn_top'", ImageView.class);
    target.circle_img = Utils.findRequiredViewAsType(source, R.id.ships_lv_circle, "field 'circle_img'", ImageView.class);
    target.line_img = Utils.findRequiredViewAsType(source, R.id.ships_lv_line, "field 'line_img'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.ships_lv_info_tv, "field 'title_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.ships_lv_time_tv, "field 'time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipsListViewAdapter.Holder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearn_top = null;
    target.circle_img = null;
    target.line_img = null;
    target.title_tv = null;
    target.time_tv = null;
  }
}
