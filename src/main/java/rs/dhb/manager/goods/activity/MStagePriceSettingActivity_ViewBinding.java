/*
 * Binds the stage-price screen's views onto fields of MStagePriceSettingActivity and clears them
 * again. The constructor resolves each view id inside a root view and stores the result on the
 * activity. unbind() reverses that by nulling the same fields, and it works only once per binding.
 * No click listeners are attached here, so unbinding needs no listener cleanup.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MStagePriceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null here means the bindings were already released.
   */
  private MStagePriceSettingActivity target;

  @UiThread
  public MStagePriceSettingActivity_ViewBinding(MStagePriceSettingActivity target) {
    // Uses the window's decor view as the root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MStagePriceSettingActivity_ViewBinding(MStagePriceSettingActivity target, View source) {
    // The target is stored first so unbind() can later find the activity whose fields it must
    // clear.
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here at bind time rather than later. The quoted text names the field in that error
    // message. There is no numberEdit1 binding; the first row has only a price field.
    target.orderPriceEdit1 = Utils.findRequiredViewAsType(source, R.id.edt_order_price, "field 'orderPriceEdit1'", EditText.class);
    target.numberEdit2 = Utils.findRequiredViewAsType(source, R.id.stage_edt2, "field 'numberEdit2'", EditText.class);
    target.orderPriceEdit2 = Utils.findRequiredViewAsType(source, R.id.edt_order_price2, "field 'orderPriceEdit2'", EditText.class);
    target.numberEdit3 = Utils.findRequiredViewAsType(source, R.id.stage_edt3, "field 'numberEdit3'", EditText.class);
    target.orderPriceEdit3 = Utils.findRequiredViewAsType(source, R.id.edt_order_price3, "field 'orderPriceEdit3'", EditText.class);
    target.numberEdit4 = Utils.findRequiredViewAsType(source, R.id.stage_edt4, "field 'numberEdit4'", EditText.class);
    target.orderPriceEdit4 = Utils.findRequiredViewAsType(source, R.id.edt_order_price4, "field 'orderPriceEdit4'", EditText.class);
    target.numberEdit5 = Utils.findRequiredViewAsType(source, R.id.stage_edt5, "field 'numberEdit5'", EditText.class);
    target.orderPriceEdit5 = Utils.findRequiredViewAsType(source, R.id.edt_order_price5, "field 'orderPriceEdit5'", EditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
    target.backBtn = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'backBtn'", ImageButton.class);
    target.clearnBtn = Utils.findRequiredViewAsType(source, R.id.clearn_all_btn, "field 'clearnBtn'", TextView.class);
    // Unit labels are numbered one lower than their ids: unit0V maps to price_base_unit, unit1V to
    // price_base_unit2, and so on up to unit4V and price_base_unit5.
    target.unit0V = Utils.findRequiredViewAsType(source, R.id.price_base_unit, "field 'unit0V'", TextView.class);
    target.unit1V = Utils.findRequiredViewAsType(source, R.id.price_base_unit2, "field 'unit1V'", TextView.class);
    target.unit2V = Utils.findRequiredViewAsType(source, R.id.price_base_unit3, "field 'unit2V'", TextView.class);
    target.unit3V = Utils.findRequiredViewAsType(source, R.id.price_base_unit4, "field 'unit3V'", TextView.class);
    target.unit4V = Utils.findRequiredViewAsType(source, R.id.price_base_unit5, "field 'unit4V'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MStagePriceSettingActivity target = this.target;
    // A second unbind() fails loudly instead of nulling fields of an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the activity's fields, so this binding no longer holds the
    // activity.
    this.target = null;

    // Nulling the fields releases the views; the activity must not touch them after unbind().
    target.orderPriceEdit1 = null;
    target.numberEdit2 = null;
    target.orderPriceEdit2 = null;
    target.numberEdit3 = null;
    target.orderPriceEdit3 = null;
    target.numberEdit4 = null;
    target.orderPriceEdit4 = null;
    target.numberEdit5 = null;
    target.orderPriceEdit5 = null;
    target.okBtn = null;
    target.backBtn = null;
    target.clearnBtn = null;
    target.unit0V = null;
    target.unit1V = null;
    target.unit2V = null;
    target.unit3V = null;
    target.unit4V = null;
  }
}
