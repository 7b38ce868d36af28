/*
 * ButterKnife binder for ReturnMethodFragment. The constructor, run by ButterKnife.bind in
 * onCreateView, looks up each annotated view in the inflated root and stores it in the matching
 * fragment field. unbind clears those fields again. Only the nine @BindView fields are touched;
 * other fields of the fragment are left alone.
 */
package com.rs.dhb.returngoods.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class ReturnMethodFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private ReturnMethodFragment target;

  @UiThread
  public ReturnMethodFragment_ViewBinding(ReturnMethodFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the root or the view has another type; the
    // quoted field name is used in that error message.
    target.checkCompany = Utils.findRequiredViewAsType(source, R.id.rt_method_company, "field 'checkCompany'", TextView.class);
    target.pickerLayout = Utils.findRequiredViewAsType(source, R.id.return_md_datePicker_l, "field 'pickerLayout'", RelativeLayout.class);
    target.dateV = Utils.findRequiredViewAsType(source, R.id.rt_method_dateV, "field 'dateV'", LinearLayout.class);
    target.timeCancel = Utils.findRequiredViewAsType(source, R.id.return_md_datePicker_cancel, "field 'timeCancel'", TextView.class);
    target.timeOk = Utils.findRequiredViewAsType(source, R.id.return_md_datePicker_ok, "field 'timeOk'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.rt_method_time, "field 'timeV'", TextView.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.return_md_datePicker, "field 'timePicker'", DatePicker.class);
    target.sendModeV = Utils.findRequiredViewAsType(source, R.id.rt_method_m, "field 'sendModeV'", ClearEditText.class);
    target.sendNoV = Utils.findRequiredViewAsType(source, R.id.rt_method_ships_num, "field 'sendNoV'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnMethodFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references means the fragment no longer holds its view hierarchy once unbound.
    target.checkCompany = null;
    target.pickerLayout = null;
    target.dateV = null;
    target.timeCancel = null;
    target.timeOk = null;
    target.timeV = null;
    target.timePicker = null;
    target.sendModeV = null;
    target.sendNoV = null;
  }
}
