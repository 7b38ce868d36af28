/*
 * Binds and releases the views of an OfflinePayAccountAdapter.Holder. The constructor looks up
 * five required views by id in the row and stores them on the holder, and unbind sets them back to
 * null. Binding fails at once if the row lacks any of these ids.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class OfflinePayAccountAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is cleared by unbind to mark the binding as released.
   */
  private OfflinePayAccountAdapter.Holder target;

  @UiThread
  public OfflinePayAccountAdapter$Holder_ViewBinding(OfflinePayAccountAdapter.Holder target,
      View source) {
    this.target = target;

    target.checkV = Utils.findRequiredViewAsType(source, R.id.ofl_pay_act_lv_check, "field 'checkV'", LinearLayout.class);
    target.bankV = Utils.findRequiredViewAsType(source, R.id.ofl_pay_act_lv_bank, "field 'bankV'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.ofl_pay_act_lv_name, "field 'nameV'", TextView.class);
    target.bankNumV = Utils.findRequiredViewAsType(source, R.id.ofl_pay_act_lv_num, "field 'bankNumV'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflinePayAccountAdapter.Holder target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkV = null;
    target.bankV = null;
    target.nameV = null;
    target.bankNumV = null;
    target.ivSelect = null;
  }
}
