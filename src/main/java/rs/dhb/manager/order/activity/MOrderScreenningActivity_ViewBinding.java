/*
 * Finds the views of MOrderScreenningActivity's screen and stores them in the activity's fields,
 * then clears those fields again on unbind. The one-argument constructor uses the window's decor
 * view as the search root and hands off to the two-argument constructor, which looks up each id
 * below that root and assigns the result to the field of the same name. A required view that is
 * missing, or that has another type, makes its lookup throw, so the activity never holds a
 * half-bound set of fields. unbind may run only once per binder, because it drops the target first
 * and fails on a second call.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class MOrderScreenningActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; unbind checks for this null to detect a
   * repeated call.
   */
  private MOrderScreenningActivity target;

  @UiThread
  public MOrderScreenningActivity_ViewBinding(MOrderScreenningActivity target) {
    // The decor view is the root of the whole window, so an id placed anywhere in the activity's
    // content view can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOrderScreenningActivity_ViewBinding(MOrderScreenningActivity target, View source) {
    // Kept so that unbind later clears the fields of this same activity instance.
    this.target = target;

    // Each call searches source's view tree for the id and casts the view to the given class; the
    // quoted field text appears only in the error raised when the view is absent or of a different
    // type.
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.dialog2_btn_cancel, "field 'clearBtn'", Button.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.dialog2_btn_ok, "field 'okBtn'", Button.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.com_account_name, "field 'inputV'", ClearEditText.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'orderLayout'", RelativeLayout.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'payLayout'", RelativeLayout.class);
    target.startLayout = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'startLayout'", RelativeLayout.class);
    target.stopLayout = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'stopLayout'", RelativeLayout.class);
    target.orderAgent = Utils.findRequiredViewAsType(source, R.id.order_agent, "field 'orderAgent'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    target.payStauts = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'payStauts'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.stopTime = Utils.findRequiredViewAsType(source, R.id.stop_time, "field 'stopTime'", TextView.class);
    // This id is read from a different R class than the other lookups, so it must exist in that
    // package's resources for the lookup to succeed.
    target.ibtnBack = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.navgationBar = Utils.findRequiredViewAsType(source, R.id.home_nav, "field 'navgationBar'", RelativeLayout.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.order_filter_datePicker_l, "field 'timeLayout'", RelativeLayout.class);
    // DatePicker and ClearEditText are custom widgets, so the layout must declare these ids with
    // exactly those classes or the typed lookup fails.
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.order_filter_datePicker, "field 'datePicker'", DatePicker.class);
    target.cancelPkBtn = Utils.findRequiredViewAsType(source, R.id.order_filter_datePicker_cancel, "field 'cancelPkBtn'", TextView.class);
    target.okPktn = Utils.findRequiredViewAsType(source, R.id.order_filter_datePicker_ok, "field 'okPktn'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'titleV'", TextView.class);
    target.order_text = Utils.findRequiredViewAsType(source, R.id.order_text, "field 'order_text'", TextView.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", TextView.class);
    target.date_start = Utils.findRequiredViewAsType(source, R.id.date_start, "field 'date_start'", TextView.class);
    target.date_end = Utils.findRequiredViewAsType(source, R.id.date_end, "field 'date_end'", TextView.class);
    // Plain findRequiredView with no class argument, so this field and the two other untyped ones
    // below receive a View rather than a specific widget type.
    target.id_staff_father_ll = Utils.findRequiredView(source, R.id.id_staff_father_ll, "field 'id_staff_father_ll'");
    target.id_search_range_ll = Utils.findRequiredView(source, R.id.id_search_range_ll, "field 'id_search_range_ll'");
    target.id_search_range_order_tv = Utils.findRequiredViewAsType(source, R.id.id_search_range_order_tv, "field 'id_search_range_order_tv'", TextView.class);
    target.id_search_range_cient_tv = Utils.findRequiredViewAsType(source, R.id.id_search_range_cient_tv, "field 'id_search_range_cient_tv'", TextView.class);
    target.id_client_staff_tv = Utils.findRequiredViewAsType(source, R.id.id_client_staff_tv, "field 'id_client_staff_tv'", TextView.class);
    target.id_order_staff_tv = Utils.findRequiredViewAsType(source, R.id.id_order_staff_tv, "field 'id_order_staff_tv'", TextView.class);
    target.id_client_staff_rl = Utils.findRequiredView(source, R.id.id_client_staff_rl, "field 'id_client_staff_rl'");
    target.id_order_staff_rl = Utils.findRequiredView(source, R.id.id_order_staff_rl, "field 'id_order_staff_rl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderScreenningActivity target = this.target;
    // A second unbind, or an unbind after a failed bind, finds no target and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, which marks this binder as used up even
    // though the activity's fields are still being reset below.
    this.target = null;

    // Setting every bound field to null removes the activity's references to its views, so the
    // view objects are no longer reachable through these fields.
    target.clearBtn = null;
    target.okBtn = null;
    target.inputV = null;
    target.orderLayout = null;
    target.payLayout = null;
    target.startLayout = null;
    target.stopLayout = null;
    target.orderAgent = null;
    target.tvPayName = null;
    target.payStauts = null;
    target.startTime = null;
    target.stopTime = null;
    target.ibtnBack = null;
    target.navgationBar = null;
    target.timeLayout = null;
    target.datePicker = null;
    target.cancelPkBtn = null;
    target.okPktn = null;
    target.titleV = null;
    target.order_text = null;
    target.line4 = null;
    target.date_start = null;
    target.date_end = null;
    target.id_staff_father_ll = null;
    target.id_search_range_ll = null;
    target.id_search_range_order_tv = null;
    target.id_search_range_cient_tv = null;
    target.id_client_staff_tv = null;
    target.id_order_staff_tv = null;
    target.id_client_staff_rl = null;
    target.id_order_staff_rl = null;
  }
}
