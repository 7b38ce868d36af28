/*
 * Binds the six views of one option line in the nested list into MOutStockSubAdapter.Holder and
 * nulls them on unbind; a binding handles one holder and can be unbound once.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.InputView;

public class MOutStockSubAdapter$Holder_ViewBinding implements Unbinder {
  private MOutStockSubAdapter.Holder target;

  @UiThread
  public MOutStockSubAdapter$Holder_ViewBinding(MOutStockSubAdapter.Holder target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when the option layout lacks the id,
    // so the layout and the holder must keep matching ids.
    target.optionsName = Utils.findRequiredViewAsType(source, R.id.options_name, "field 'optionsName'", TextView.class);
    target.stockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stockNum'", TextView.class);
    target.willStockNum = Utils.findRequiredViewAsType(source, R.id.will_stock_num, "field 'willStockNum'", TextView.class);
    target.tipsVIew = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsVIew'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputView'", InputView.class);
    target.id_stock_choose_ll = Utils.findRequiredView(source, R.id.id_stock_choose_ll, "field 'id_stock_choose_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MOutStockSubAdapter.Holder target = this.target;
    // Throws on a repeat call, because the target is nulled before its views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsName = null;
    target.stockNum = null;
    target.willStockNum = null;
    target.tipsVIew = null;
    target.inputView = null;
    target.id_stock_choose_ll = null;
  }
}
