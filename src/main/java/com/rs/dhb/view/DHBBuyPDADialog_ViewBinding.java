/*
 * Wires DHBBuyPDADialog: assigns mAlertMsg2 and mAlertBtnCancel from the source view and routes
 * clicks on the cancel button to the dialog's onClick through a DebouncingOnClickListener, which
 * ignores rapid repeat clicks. unbind clears the fields and the listener.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class DHBBuyPDADialog_ViewBinding implements Unbinder {
  private DHBBuyPDADialog target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View alertBtnCancelView;

  @UiThread
  public DHBBuyPDADialog_ViewBinding(DHBBuyPDADialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DHBBuyPDADialog_ViewBinding(final DHBBuyPDADialog target, View source) {
    this.target = target;

    View view;
    target.mAlertMsg2 = Utils.findRequiredViewAsType(source, R.id.alert_msg2, "field 'mAlertMsg2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alert_btn_cancel, "field 'mAlertBtnCancel' and method 'onClick'");
    target.mAlertBtnCancel = Utils.castView(view, R.id.alert_btn_cancel, "field 'mAlertBtnCancel'", Button.class);
    alertBtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DHBBuyPDADialog target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlertMsg2 = null;
    target.mAlertBtnCancel = null;

    // Removing the listener drops the view's reference to the dialog through the anonymous
    // listener.
    alertBtnCancelView.setOnClickListener(null);
    alertBtnCancelView = null;
  }
}
