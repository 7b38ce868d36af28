/*
 * Binds the back button, title, right text and root_view fields of PayMethodChoiceActivity by ID,
 * and sets them back to null on unbind.
 */
package com.rs.dhb.pay.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class PayMethodChoiceActivity_ViewBinding implements Unbinder {
  private PayMethodChoiceActivity target;

  @UiThread
  public PayMethodChoiceActivity_ViewBinding(PayMethodChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws if any of the four IDs is missing from source or has another type; root_view only needs
   * to be some ViewGroup.
   */
  @UiThread
  public PayMethodChoiceActivity_ViewBinding(PayMethodChoiceActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.pay_choise_back, "field 'backBtn'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.pay_choise_title, "field 'titleV'", TextView.class);
    target.rightV = Utils.findRequiredViewAsType(source, R.id.pay_choise_right, "field 'rightV'", TextView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", ViewGroup.class);
  }

  /**
   * A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayMethodChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleV = null;
    target.rightV = null;
    target.root_view = null;
  }
}
