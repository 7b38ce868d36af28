/*
 * Finds MOrderGoodsFragment's list and two text views by id in the inflated view, failing if a
 * view is missing or of the wrong type. unbind sets the fields back to null.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MOrderGoodsFragment_ViewBinding implements Unbinder {
  private MOrderGoodsFragment target;

  @UiThread
  public MOrderGoodsFragment_ViewBinding(MOrderGoodsFragment target, View source) {
    this.target = target;

    target.pullLV = Utils.findRequiredViewAsType(source, R.id.od_gds_item, "field 'pullLV'", ListView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderGoodsFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.tvGoodsNum = null;
    target.tvPrice = null;
  }
}
