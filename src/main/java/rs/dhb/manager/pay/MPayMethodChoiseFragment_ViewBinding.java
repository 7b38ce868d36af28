/*
 * Finds thirteen views of an MPayMethodChoiseFragment by id under a given root view and assigns
 * them to the fragment's fields. unbind sets those thirteen fields back to null. The assignments
 * reach the fields directly from this class in the same package, so those fields must not be
 * private.
 */
package rs.dhb.manager.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MPayMethodChoiseFragment_ViewBinding implements Unbinder {
  private MPayMethodChoiseFragment target;

  @UiThread
  public MPayMethodChoiseFragment_ViewBinding(MPayMethodChoiseFragment target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view is not of the given class. A layout
    // change that drops or retypes one of these views therefore fails here rather than later.
    target.payMehodLV = Utils.findRequiredViewAsType(source, R.id.addorder_pay_method, "field 'payMehodLV'", ListView.class);
    target.moneyV = Utils.findRequiredViewAsType(source, R.id.edt_client, "field 'moneyV'", ClearEditText.class);
    target.payForTypeV = Utils.findRequiredViewAsType(source, R.id.tv_ready_money, "field 'payForTypeV'", TextView.class);
    target.payOrderLayout = Utils.findRequiredViewAsType(source, R.id.pay_order_id_l, "field 'payOrderLayout'", LinearLayout.class);
    target.orderIdV = Utils.findRequiredViewAsType(source, R.id.pay_order_id, "field 'orderIdV'", RealHeightListView.class);
    target.payDescV = Utils.findRequiredViewAsType(source, R.id.pay_choise_desc, "field 'payDescV'", TextView.class);
    target.needPayV = Utils.findRequiredViewAsType(source, R.id.pay_order_sd_pay, "field 'needPayV'", TextView.class);
    target.pend_receipt_price_tv = Utils.findRequiredViewAsType(source, R.id.pend_receipt_price_name, "field 'pend_receipt_price_tv'", TextView.class);
    // These two fields are typed as plain View and need no cast, so the untyped lookup is used. It
    // still throws when the id is missing.
    target.pend_receipt_price_ll = Utils.findRequiredView(source, R.id.pend_receipt_price_ll, "field 'pend_receipt_price_ll'");
    target.id_mock_ll = Utils.findRequiredView(source, R.id.id_mock_ll, "field 'id_mock_ll'");
    target.id_continue_open_order_tv = Utils.findRequiredViewAsType(source, R.id.id_continue_open_order_tv, "field 'id_continue_open_order_tv'", TextView.class);
    target.id_jump_order_tv = Utils.findRequiredViewAsType(source, R.id.id_jump_order_tv, "field 'id_jump_order_tv'", TextView.class);
    target.idAddorderPayMethodEmptyViewTv = Utils.findRequiredViewAsType(source, R.id.id_addorder_pay_method_empty_view_tv, "field 'idAddorderPayMethodEmptyViewTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPayMethodChoiseFragment target = this.target;
    // Unbinding is allowed once. A later call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to these views.
    target.payMehodLV = null;
    target.moneyV = null;
    target.payForTypeV = null;
    target.payOrderLayout = null;
    target.orderIdV = null;
    target.payDescV = null;
    target.needPayV = null;
    target.pend_receipt_price_tv = null;
    target.pend_receipt_price_ll = null;
    target.id_mock_ll = null;
    target.id_continue_open_order_tv = null;
    target.id_jump_order_tv = null;
    target.idAddorderPayMethodEmptyViewTv = null;
  }
}
