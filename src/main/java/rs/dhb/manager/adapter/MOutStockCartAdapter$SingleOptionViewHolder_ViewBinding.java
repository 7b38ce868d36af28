/*
 * Binds the seven views of a single-option cart row into its holder: the text views, the quantity
 * InputView and the stock chooser area. Unbind nulls them again, one binding serves one holder,
 * and unbind may run only once.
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

public class MOutStockCartAdapter$SingleOptionViewHolder_ViewBinding implements Unbinder {
  private MOutStockCartAdapter.SingleOptionViewHolder target;

  @UiThread
  public MOutStockCartAdapter$SingleOptionViewHolder_ViewBinding(
      MOutStockCartAdapter.SingleOptionViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'codeView'", TextView.class);
    target.stockView = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stockView'", TextView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsView'", TextView.class);
    target.willStock = Utils.findRequiredViewAsType(source, R.id.will_out, "field 'willStock'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputView'", InputView.class);
    // Looked up as a plain View with no type check, unlike the typed lookups above; a missing id
    // still throws.
    target.id_stock_choose_ll = Utils.findRequiredView(source, R.id.id_stock_choose_ll, "field 'id_stock_choose_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MOutStockCartAdapter.SingleOptionViewHolder target = this.target;
    // Clearing the target before the fields makes any later unbind call throw instead of repeating
    // the release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.codeView = null;
    target.stockView = null;
    target.tipsView = null;
    target.willStock = null;
    target.inputView = null;
    target.id_stock_choose_ll = null;
  }
}
