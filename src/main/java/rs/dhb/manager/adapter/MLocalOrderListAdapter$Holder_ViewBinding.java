/*
 * Connects the six TextViews and the delete Button of a MLocalOrderListAdapter.Holder to their
 * views in the order row layout, and sets all seven back to null on unbind.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MLocalOrderListAdapter$Holder_ViewBinding implements Unbinder {
  private MLocalOrderListAdapter.Holder target;

  @UiThread
  public MLocalOrderListAdapter$Holder_ViewBinding(MLocalOrderListAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row or the view found has
    // a different type.
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.order_lv_order, "field 'orderNumV'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.order_lv_status, "field 'status'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.order_lv_count, "field 'count'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.order_lv_time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.order_lv_name, "field 'name'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    // Unlike the other six fields, this one is bound as a Button, so btn_delete must be a Button
    // in the layout.
    target.btDel = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btDel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MLocalOrderListAdapter.Holder target = this.target;
    // A second unbind throws. The target reference is cleared before its fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumV = null;
    target.status = null;
    target.count = null;
    target.time = null;
    target.name = null;
    target.tvOrderType = null;
    target.btDel = null;
  }
}
