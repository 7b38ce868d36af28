/*
 * Connects ReturnListFragment's single list field to the view with the matching id in the inflated
 * layout. unbind nulls it again and throws if called a second time.
 */
package com.rs.dhb.returngoods.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class ReturnListFragment_ViewBinding implements Unbinder {
  private ReturnListFragment target;

  @UiThread
  public ReturnListFragment_ViewBinding(ReturnListFragment target, View source) {
    this.target = target;

    // Fails if the id is absent from the layout or the view is not a ListView.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.rt_gds_list_lv, "field 'pullLV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
  }
}
