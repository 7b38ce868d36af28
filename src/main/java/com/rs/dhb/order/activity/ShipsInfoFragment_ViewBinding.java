/*
 * Fills and clears the six view fields of a ShipsInfoFragment. The constructor finds each required
 * view in the layout by id, checks its type and assigns it; unbind sets every field back to null.
 * target is nulled first, so calling unbind a second time throws.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class ShipsInfoFragment_ViewBinding implements Unbinder {
  private ShipsInfoFragment target;

  @UiThread
  public ShipsInfoFragment_ViewBinding(ShipsInfoFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup fail with an exception naming the quoted
    // field.
    target.shipsLV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_lv, "field 'shipsLV'", ListView.class);
    target.noInfo = Utils.findRequiredViewAsType(source, R.id.shipsinfo_no, "field 'noInfo'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_sd_status, "field 'statusV'", TextView.class);
    target.shipsTimeV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_sd_time, "field 'shipsTimeV'", TextView.class);
    target.shipsNameV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_ships_info, "field 'shipsNameV'", TextView.class);
    target.shipsNoV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_ships_num, "field 'shipsNoV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shipsLV = null;
    target.noInfo = null;
    target.statusV = null;
    target.shipsTimeV = null;
    target.shipsNameV = null;
    target.shipsNoV = null;
  }
}
