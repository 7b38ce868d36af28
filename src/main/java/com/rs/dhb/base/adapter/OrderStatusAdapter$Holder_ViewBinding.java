/*
 * Connects the five view fields of OrderStatusAdapter.Holder to the views of one timeline row, and
 * releases them again. Each lookup finds the id in source and casts it to the field's type,
 * throwing with the quoted field name when the view is missing or of the wrong class. unbind nulls
 * every field and refuses a second call.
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

public class OrderStatusAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind nulls it, and after that any further unbind throws.
   */
  private OrderStatusAdapter.Holder target;

  @UiThread
  public OrderStatusAdapter$Holder_ViewBinding(OrderStatusAdapter.Holder target, View source) {
    this.target = target;

    target.clearn_top = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_top, "field 'clearn_top'", ImageView.class);
    target.circle_img = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_circle, "field 'circle_img'", ImageView.class);
    target.line_img = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_line, "field 'line_img'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_info_tv, "field 'title_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_time_tv, "field 'time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusAdapter.Holder target = this.target;
    // Guards against a double unbind by throwing instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearn_top = null;
    target.circle_img = null;
    target.line_img = null;
    target.title_tv = null;
    target.time_tv = null;
  }
}
