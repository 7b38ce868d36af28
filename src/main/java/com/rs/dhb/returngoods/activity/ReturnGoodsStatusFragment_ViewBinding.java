/*
 * Connects the list and the two text fields of ReturnGoodsStatusFragment to views in the inflated
 * layout, then clears them again. The constructor looks up each id in source and casts it to the
 * field's type. unbind nulls those fields and may run only once.
 */
package com.rs.dhb.returngoods.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class ReturnGoodsStatusFragment_ViewBinding implements Unbinder {
  private ReturnGoodsStatusFragment target;

  @UiThread
  public ReturnGoodsStatusFragment_ViewBinding(ReturnGoodsStatusFragment target, View source) {
    this.target = target;

    // Fails if the id is absent from the layout or the view has another type.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.rt_st_lv, "field 'pullLV'", ListView.class);
    target.numV = Utils.findRequiredViewAsType(source, R.id.rt_st_status, "field 'numV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.rt_st_time, "field 'timeV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsStatusFragment target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.numV = null;
    target.timeV = null;
  }
}
