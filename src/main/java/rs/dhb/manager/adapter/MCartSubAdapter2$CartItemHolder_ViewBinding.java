/*
 * Connects a cart row holder to its layout by looking up each of its seven view fields by id in
 * the source view, and clears them again on unbind. The constructor assigns every field through
 * Utils.findRequiredViewAsType, which throws if an id is missing or the view is not of the stated
 * class. unbind nulls the stored target before the fields, so a second call throws
 * IllegalStateException.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.MinusPlusEditView;

public class MCartSubAdapter2$CartItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; null once unbind has run.
   */
  private MCartSubAdapter2.CartItemHolder target;

  @UiThread
  public MCartSubAdapter2$CartItemHolder_ViewBinding(MCartSubAdapter2.CartItemHolder target, View source) {
    this.target = target;

    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'nameV'", TextView.class);
    target.storeV = Utils.findRequiredViewAsType(source, R.id.storeNumV, "field 'storeV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", EditText.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", MinusPlusEditView.class);
    target.odUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'odUnitV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCartSubAdapter2.CartItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsV = null;
    target.nameV = null;
    target.storeV = null;
    target.priceV = null;
    target.unitV = null;
    target.inputV = null;
    target.odUnitV = null;
  }
}
