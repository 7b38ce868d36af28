/*
 * Binds the views of one list row to the option-list adapter's Holder and releases them again. The
 * constructor looks up each view by resource id in the inflated row and stores it in the matching
 * Holder field. unbind clears those fields. ButterKnife.bind in Holder's constructor finds this
 * class by its name, so every field assigned here must exist on Holder with a compatible type, and
 * the two classes have to change together.
 */
package rs.dhb.manager.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;

/**
 * An instance serves exactly one Holder, from the constructor until unbind.
 */
public class MNewAdd2SPCAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Stays non-null while the bindings are live. unbind sets it to null and uses that to reject a
   * second call.
   */
  private MNewAdd2SPCAdapter.Holder target;

  /**
   * Every lookup here is required. Utils.findRequiredViewAsType throws IllegalStateException when
   * the id is missing from source or the view is not of the given class. A layout that lacks any
   * of these ids therefore fails when the row is bound, not later as a null field. The quoted text
   * names the field in that error message.
   */
  @UiThread
  public MNewAdd2SPCAdapter$Holder_ViewBinding(MNewAdd2SPCAdapter.Holder target, View source) {
    this.target = target;

    target.tagV = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagV'", TextView.class);
    target.optionsNameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'optionsNameV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
    target.minOrderV = Utils.findRequiredViewAsType(source, R.id.min_order_tv, "field 'minOrderV'", TextView.class);
    target.storeNumV = Utils.findRequiredViewAsType(source, R.id.storeNumV, "field 'storeNumV'", TextView.class);
    // These are the tier-price views: one container and five numbered rows. Each row holds a
    // layout, a start-quantity text, a price, a unit and a struck-through old price, with ids
    // following the m1 to m5 pattern.
    target.stagePriceLayout = Utils.findRequiredViewAsType(source, R.id.m_price_layout, "field 'stagePriceLayout'", LinearLayout.class);
    target.stageLayout1 = Utils.findRequiredViewAsType(source, R.id.m1_price_layout, "field 'stageLayout1'", LinearLayout.class);
    target.stage1V = Utils.findRequiredViewAsType(source, R.id.m1_num, "field 'stage1V'", TextView.class);
    target.stage1PriceV = Utils.findRequiredViewAsType(source, R.id.m1_priceV, "field 'stage1PriceV'", TextView.class);
    target.stage1UnitsV = Utils.findRequiredViewAsType(source, R.id.m1_unitV, "field 'stage1UnitsV'", TextView.class);
    target.stage1OldPriceV = Utils.findRequiredViewAsType(source, R.id.m1_oldPrice, "field 'stage1OldPriceV'", TextView.class);
    target.stageLayout2 = Utils.findRequiredViewAsType(source, R.id.m2_price_layout, "field 'stageLayout2'", LinearLayout.class);
    target.stage2V = Utils.findRequiredViewAsType(source, R.id.m2_num, "field 'stage2V'", TextView.class);
    target.stage2PriceV = Utils.findRequiredViewAsType(source, R.id.m2_priceV, "field 'stage2PriceV'", TextView.class);
    target.stage2UnitsV = Utils.findRequiredViewAsType(source, R.id.m2_unitV, "field 'stage2UnitsV'", TextView.class);
    target.stage2OldPriceV = Utils.findRequiredViewAsType(source, R.id.m2_oldPrice, "field 'stage2OldPriceV'", TextView.class);
    target.stageLayout3 = Utils.findRequiredViewAsType(source, R.id.m3_price_layout, "field 'stageLayout3'", LinearLayout.class);
    target.stage3V = Utils.findRequiredViewAsType(source, R.id.m3_num, "field 'stage3V'", TextView.class);
    target.stage3PriceV = Utils.findRequiredViewAsType(source, R.id.m3_priceV, "field 'stage3PriceV'", TextView.class);
    target.stage3UnitsV = Utils.findRequiredViewAsType(source, R.id.m3_unitV, "field 'stage3UnitsV'", TextView.class);
    target.stage3OldPriceV = Utils.findRequiredViewAsType(source, R.id.m3_oldPrice, "field 'stage3OldPriceV'", TextView.class);
    target.stageLayout4 = Utils.findRequiredViewAsType(source, R.id.m4_price_layout, "field 'stageLayout4'", LinearLayout.class);
    target.stage4V = Utils.findRequiredViewAsType(source, R.id.m4_num, "field 'stage4V'", TextView.class);
    target.stage4PriceV = Utils.findRequiredViewAsType(source, R.id.m4_priceV, "field 'stage4PriceV'", TextView.class);
    target.stage4UnitsV = Utils.findRequiredViewAsType(source, R.id.m4_unitV, "field 'stage4UnitsV'", TextView.class);
    target.stage4OldPriceV = Utils.findRequiredViewAsType(source, R.id.m4_oldPrice, "field 'stage4OldPriceV'", TextView.class);
    target.stageLayout5 = Utils.findRequiredViewAsType(source, R.id.m5_price_layout, "field 'stageLayout5'", LinearLayout.class);
    target.stage5V = Utils.findRequiredViewAsType(source, R.id.m5_num, "field 'stage5V'", TextView.class);
    target.stage5PriceV = Utils.findRequiredViewAsType(source, R.id.m5_priceV, "field 'stage5PriceV'", TextView.class);
    target.stage5UnitsV = Utils.findRequiredViewAsType(source, R.id.m5_unitV, "field 'stage5UnitsV'", TextView.class);
    target.stage5OldPriceV = Utils.findRequiredViewAsType(source, R.id.m5_oldPrice, "field 'stage5OldPriceV'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.s_price_layout, "field 'priceLayout'", LinearLayout.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.oldPriceV = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPriceV'", TextView.class);
    // The unit selector and the quantity input are app-specific view classes. The layout must
    // declare them as these exact types, or the typed lookup throws.
    target.orderUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'orderUnitV'", MultiUnitButton.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", InputView.class);
    target.noGoodsV = Utils.findRequiredViewAsType(source, R.id.goods_no, "field 'noGoodsV'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the Holder fields are nulled. As a result,
    // any later call hits the guard right away.
    MNewAdd2SPCAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the Holder's references to the row views. After unbind, any code
    // that touches these Holder fields sees null.
    target.tagV = null;
    target.optionsNameV = null;
    target.tipsV = null;
    target.minOrderV = null;
    target.storeNumV = null;
    target.stagePriceLayout = null;
    target.stageLayout1 = null;
    target.stage1V = null;
    target.stage1PriceV = null;
    target.stage1UnitsV = null;
    target.stage1OldPriceV = null;
    target.stageLayout2 = null;
    target.stage2V = null;
    target.stage2PriceV = null;
    target.stage2UnitsV = null;
    target.stage2OldPriceV = null;
    target.stageLayout3 = null;
    target.stage3V = null;
    target.stage3PriceV = null;
    target.stage3UnitsV = null;
    target.stage3OldPriceV = null;
    target.stageLayout4 = null;
    target.stage4V = null;
    target.stage4PriceV = null;
    target.stage4UnitsV = null;
    target.stage4OldPriceV = null;
    target.stageLayout5 = null;
    target.stage5V = null;
    target.stage5PriceV = null;
    target.stage5UnitsV = null;
    target.stage5OldPriceV = null;
    target.priceLayout = null;
    target.priceV = null;
    target.unitV = null;
    target.oldPriceV = null;
    target.orderUnitV = null;
    target.inputV = null;
    target.noGoodsV = null;
    target.inputLayout = null;
  }
}
