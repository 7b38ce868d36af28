/*
 * Attaches each of the twelve row views found in the source view to the matching field of an
 * MCartSubAdapter.ViewHolder, and clears them again on unbind. Each lookup checks that the id
 * exists and casts the view to the field's type. Unbind needs a prior bind and may run only once.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.InputView;

public class MCartSubAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private MCartSubAdapter.ViewHolder target;

  @UiThread
  public MCartSubAdapter$ViewHolder_ViewBinding(MCartSubAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup requires the view to exist under that id and to have the given type, or Butter
    // Knife throws; the string names the field in that error message.
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsLayout'", LinearLayout.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
    target.minOrderV = Utils.findRequiredViewAsType(source, R.id.min_order_tv, "field 'minOrderV'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'nameV'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", InputView.class);
    target.odUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'odUnitV'", TextView.class);
    target.stockV = Utils.findRequiredViewAsType(source, R.id.stock_v, "field 'stockV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCartSubAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly instead of silently nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer points at the holder even
    // though the holder object still exists.
    this.target = null;

    // Nulling every view field stops the holder from keeping the row's views alive after unbind.
    target.tipsLayout = null;
    target.tipsV = null;
    target.minOrderV = null;
    target.rootLayout = null;
    target.layout2 = null;
    target.nameV = null;
    target.ivDelete = null;
    target.priceV = null;
    target.unitV = null;
    target.inputV = null;
    target.odUnitV = null;
    target.stockV = null;
  }
}
