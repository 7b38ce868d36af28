/*
 * Finds MOrderOutGoodsFragment's list, count text, confirm layout and two buttons by id in the
 * inflated view. Each lookup fails if the view is missing or has the wrong type, which matters for
 * the button layout that showConfirmButtons toggles. unbind sets all five fields back to null and
 * clears the stored target.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MOrderOutGoodsFragment_ViewBinding implements Unbinder {
  private MOrderOutGoodsFragment target;

  @UiThread
  public MOrderOutGoodsFragment_ViewBinding(MOrderOutGoodsFragment target, View source) {
    this.target = target;

    target.pullLV = Utils.findRequiredViewAsType(source, R.id.od_gds_item, "field 'pullLV'", ListView.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNumV'", TextView.class);
    target.od_gds_btn_layout_confirm = Utils.findRequiredViewAsType(source, R.id.od_gds_btn_layout_confirm, "field 'od_gds_btn_layout_confirm'", LinearLayout.class);
    target.order_detail_let_msg = Utils.findRequiredViewAsType(source, R.id.order_detail_let_msg, "field 'order_detail_let_msg'", Button.class);
    target.order_detail_recv_ok = Utils.findRequiredViewAsType(source, R.id.order_detail_recv_ok, "field 'order_detail_recv_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderOutGoodsFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.orderNumV = null;
    target.od_gds_btn_layout_confirm = null;
    target.order_detail_let_msg = null;
    target.order_detail_recv_ok = null;
  }
}
