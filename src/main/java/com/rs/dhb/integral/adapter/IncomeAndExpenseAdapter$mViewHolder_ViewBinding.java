/*
 * Binds the four child views of one income/expense row to the fields of
 * IncomeAndExpenseAdapter.mViewHolder, then clears them again. The constructor looks each view up
 * by id inside the row's root view and casts it to the field's type, failing at once if a required
 * view is missing. unbind() drops both the holder reference and its view fields, so it works only
 * once.
 */
package com.rs.dhb.integral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class IncomeAndExpenseAdapter$mViewHolder_ViewBinding implements Unbinder {
  private IncomeAndExpenseAdapter.mViewHolder target;

  @UiThread
  public IncomeAndExpenseAdapter$mViewHolder_ViewBinding(IncomeAndExpenseAdapter.mViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.item_ie_image, "field 'icon'", ImageView.class);
    target.integralPlus = Utils.findRequiredViewAsType(source, R.id.item_ie_integral_plus, "field 'integralPlus'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_ie_content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_ie_date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAndExpenseAdapter.mViewHolder target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.integralPlus = null;
    target.content = null;
    target.date = null;
  }
}
