/*
 * Connects each view field of an order-list row holder to its child view in an inflated row, and
 * can later clear those fields. The constructor looks up every required view by id and expected
 * type and stores it on the holder. unbind nulls the stored holder and all ten fields, so it works
 * once only and any further call throws.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MOrderListAdapter$Holder_ViewBinding implements Unbinder {
  private MOrderListAdapter.Holder target;

  @UiThread
  public MOrderListAdapter$Holder_ViewBinding(MOrderListAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type, so the row layout must contain every one of these ids.
    target.tagImgV = Utils.findRequiredViewAsType(source, R.id.order_lv_tag, "field 'tagImgV'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.order_lv_order, "field 'orderNumV'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.order_lv_status, "field 'status'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.order_lv_count, "field 'count'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.order_lv_time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.order_lv_name, "field 'name'", TextView.class);
    target.bugAgainBtn = Utils.findRequiredViewAsType(source, R.id.buy_again, "field 'bugAgainBtn'", Button.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'payBtn'", Button.class);
    target.btnPayRecord = Utils.findRequiredViewAsType(source, R.id.btn_pay_record, "field 'btnPayRecord'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local first so the field can be nulled before the holder's own
    // fields are cleared.
    MOrderListAdapter.Holder target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagImgV = null;
    target.ivSelect = null;
    target.orderNumV = null;
    target.status = null;
    target.count = null;
    target.time = null;
    target.name = null;
    target.bugAgainBtn = null;
    target.payBtn = null;
    target.btnPayRecord = null;
  }
}
