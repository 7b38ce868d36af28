/*
 * Connects each @BindView field of Add2OrderDialog to the view with the matching id, and unbind()
 * releases those references. All lookups run in the constructor, so the dialog's content view must
 * already be set when it is called. anchorLayout has no entry here because initListeners looks it
 * up itself.
 */
package com.rs.dhb.view;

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

public class Add2OrderDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it so that a repeated call can be
   * detected.
   */
  private Add2OrderDialog target;

  @UiThread
  public Add2OrderDialog_ViewBinding(Add2OrderDialog target) {
    // Searches the dialog's decor view, which holds the content installed by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Add2OrderDialog_ViewBinding(Add2OrderDialog target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is missing or the view has another type; the
    // quoted field name identifies the field in that error.
    target.extraET = Utils.findRequiredViewAsType(source, R.id.addod_extra_info, "field 'extraET'", ClearEditText.class);
    target.sdMethod = Utils.findRequiredViewAsType(source, R.id.addod_gds_sd_method_et, "field 'sdMethod'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.addod_layout1, "field 'infoLayout'", RelativeLayout.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.addod_datePicker, "field 'datePicker'", DatePicker.class);
    target.pickeLayout = Utils.findRequiredViewAsType(source, R.id.addod_datePicker_l, "field 'pickeLayout'", RelativeLayout.class);
    target.pickerCancel = Utils.findRequiredViewAsType(source, R.id.addod_datePicker_cancel, "field 'pickerCancel'", TextView.class);
    target.pickerOk = Utils.findRequiredViewAsType(source, R.id.addod_datePicker_ok, "field 'pickerOk'", TextView.class);
    target.pickeDateLayout = Utils.findRequiredViewAsType(source, R.id.addod_layout1_info_3, "field 'pickeDateLayout'", RelativeLayout.class);
    // Only assignments happen here; click listeners are attached by the dialog itself in
    // initListeners.
    target.layout = Utils.findRequiredViewAsType(source, R.id.addod_layout, "field 'layout'", LinearLayout.class);
    target.closeV = Utils.findRequiredViewAsType(source, R.id.addod_cleran_bg, "field 'closeV'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.addod_ok, "field 'submit'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.addod_gds_rcv_time, "field 'timeV'", TextView.class);
    target.wholePrice = Utils.findRequiredViewAsType(source, R.id.addod_gds_price, "field 'wholePrice'", TextView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.addod_rcv_person_name, "field 'personName'", TextView.class);
    target.personPhone = Utils.findRequiredViewAsType(source, R.id.addod_rcv_person_phone, "field 'personPhone'", TextView.class);
    target.personAddr = Utils.findRequiredViewAsType(source, R.id.addod_gds_rcv_addr, "field 'personAddr'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.addod_all_price_price, "field 'realPrice'", TextView.class);
    target.billType = Utils.findRequiredViewAsType(source, R.id.addod_gds_tax, "field 'billType'", TextView.class);
    target.choisePerson = Utils.findRequiredViewAsType(source, R.id.addod_rcv_add, "field 'choisePerson'", TextView.class);
    target.invoiceL = Utils.findRequiredViewAsType(source, R.id.addod_layout1_info_2, "field 'invoiceL'", RelativeLayout.class);
    target.addrViewLayout = Utils.findRequiredViewAsType(source, R.id.addod_layout1_info_4, "field 'addrViewLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Add2OrderDialog target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared. Afterwards every bound field
    // of the dialog is null, so any later use of one throws NullPointerException.
    this.target = null;

    target.extraET = null;
    target.sdMethod = null;
    target.infoLayout = null;
    target.datePicker = null;
    target.pickeLayout = null;
    target.pickerCancel = null;
    target.pickerOk = null;
    target.pickeDateLayout = null;
    target.layout = null;
    target.closeV = null;
    target.submit = null;
    target.timeV = null;
    target.wholePrice = null;
    target.personName = null;
    target.personPhone = null;
    target.personAddr = null;
    target.realPrice = null;
    target.billType = null;
    target.choisePerson = null;
    target.invoiceL = null;
    target.addrViewLayout = null;
  }
}
