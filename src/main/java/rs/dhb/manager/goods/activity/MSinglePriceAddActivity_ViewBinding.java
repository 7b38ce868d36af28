/*
 * Binds the single-price screen's views to the activity's fields and routes three clicks to it.
 * The constructor looks up each required view and assigns typed fields. For ok, back and
 * auto-calculate it also keeps the view and installs a listener that calls the activity's onClick.
 * unbind undoes both, nulling the fields and removing those listeners, so the activity's onClick
 * must tell the three apart by view id.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MSinglePriceAddActivity_ViewBinding implements Unbinder {
  private MSinglePriceAddActivity target;

  /**
   * The click views are held here so unbind can remove their listeners, including back and
   * auto-calculate, which have no field in the activity.
   */
  private View viewibtn_back;

  private View viewbtn_ok;

  private View viewprice_cal_auto;

  @UiThread
  public MSinglePriceAddActivity_ViewBinding(MSinglePriceAddActivity target) {
    // Binding an activity directly uses its window's decor view as the search root, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSinglePriceAddActivity_ViewBinding(final MSinglePriceAddActivity target, View source) {
    this.target = target;

    View view;
    target.mHomeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mHomeTitle'", TextView.class);
    target.line0 = Utils.findRequiredViewAsType(source, R.id.line_bg1, "field 'line0'", TextView.class);
    // line1 and line3 are looked up with ids from com.lihang.R instead of the app's R. Both are
    // searched in the same view tree, so the layout must carry views under those ids.
    target.line1 = Utils.findRequiredViewAsType(source, com.lihang.R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, com.lihang.R.id.line3, "field 'line3'", TextView.class);
    target.mEdtOrderPrice = Utils.findRequiredViewAsType(source, R.id.edt_order_price, "field 'mEdtOrderPrice'", EditText.class);
    target.middlePriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout2, "field 'middlePriceLayout'", LinearLayout.class);
    target.middlePriceEdtV = Utils.findRequiredViewAsType(source, R.id.edt_middle_order_price, "field 'middlePriceEdtV'", EditText.class);
    target.bigPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout3, "field 'bigPriceLayout'", LinearLayout.class);
    target.bigPriceEdtV = Utils.findRequiredViewAsType(source, R.id.edt_big_order_price, "field 'bigPriceEdtV'", EditText.class);
    target.mEdtMarkPrice = Utils.findRequiredViewAsType(source, R.id.edt_mark_price, "field 'mEdtMarkPrice'", EditText.class);
    target.mEdtGetPrice = Utils.findRequiredViewAsType(source, R.id.edt_get_price, "field 'mEdtGetPrice'", EditText.class);
    // costPriceView is bound as a plain View, so any view type in the layout is accepted.
    target.costPriceView = Utils.findRequiredViewAsType(source, R.id.costPriceView, "field 'costPriceView'", View.class);
    // The view is fetched untyped first so it can become the mBtnOk field through castView and
    // also receive the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    viewbtn_ok = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread. That gate is shared by all such listeners, so after a fast tap on ok and then back,
    // only the first runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCalcuLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mCalcuLayout'", RelativeLayout.class);
    target.mPriceLv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'mPriceLv'", RealHeightListView.class);
    target.extraPriceLayout = Utils.findRequiredViewAsType(source, R.id.extra_price_layout, "field 'extraPriceLayout'", LinearLayout.class);
    target.stagePriceLayout = Utils.findRequiredViewAsType(source, R.id.stage_price_layout, "field 'stagePriceLayout'", RelativeLayout.class);
    target.stagePriceSwitch = Utils.findRequiredViewAsType(source, R.id.stage_price_switch, "field 'stagePriceSwitch'", TextView.class);
    target.stagePriceStatus = Utils.findRequiredViewAsType(source, R.id.stage_price_status, "field 'stagePriceStatus'", TextView.class);
    target.levelPriceLayout = Utils.findRequiredViewAsType(source, R.id.level_price_layout, "field 'levelPriceLayout'", RelativeLayout.class);
    target.levelPriceSwitch = Utils.findRequiredViewAsType(source, R.id.level_price_switch, "field 'levelPriceSwitch'", TextView.class);
    target.levelPriceStatus = Utils.findRequiredViewAsType(source, R.id.level_price_status, "field 'levelPriceStatus'", TextView.class);
    target.wpBaseUnitV = Utils.findRequiredViewAsType(source, R.id.price_base_unit, "field 'wpBaseUnitV'", TextView.class);
    target.wpMiddleUnitV = Utils.findRequiredViewAsType(source, R.id.price_middle_unit, "field 'wpMiddleUnitV'", TextView.class);
    target.wpContainerUnitV = Utils.findRequiredViewAsType(source, R.id.price_big_unit, "field 'wpContainerUnitV'", TextView.class);
    target.markUnitV = Utils.findRequiredViewAsType(source, R.id.mark_price_unit, "field 'markUnitV'", TextView.class);
    target.inPriceUnitV = Utils.findRequiredViewAsType(source, R.id.in_price_unit, "field 'inPriceUnitV'", TextView.class);
    // Back and auto-calculate are bound to the method only: the view is fetched and wired, but no
    // activity field receives it.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    viewibtn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_cal_auto, "method 'onClick'");
    viewprice_cal_auto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSinglePriceAddActivity target = this.target;
    // A second unbind finds the target cleared and throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeTitle = null;
    target.line0 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.mEdtOrderPrice = null;
    target.middlePriceLayout = null;
    target.middlePriceEdtV = null;
    target.bigPriceLayout = null;
    target.bigPriceEdtV = null;
    target.mEdtMarkPrice = null;
    target.mEdtGetPrice = null;
    target.costPriceView = null;
    target.mBtnOk = null;
    target.mCalcuLayout = null;
    target.mPriceLv = null;
    target.extraPriceLayout = null;
    target.stagePriceLayout = null;
    target.stagePriceSwitch = null;
    target.stagePriceStatus = null;
    target.levelPriceLayout = null;
    target.levelPriceSwitch = null;
    target.levelPriceStatus = null;
    target.wpBaseUnitV = null;
    target.wpMiddleUnitV = null;
    target.wpContainerUnitV = null;
    target.markUnitV = null;
    target.inPriceUnitV = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the
    // anonymous listener and, through it, the activity.
    viewibtn_back.setOnClickListener(null);
    viewibtn_back = null;

    viewbtn_ok.setOnClickListener(null);
    viewbtn_ok = null;

    viewprice_cal_auto.setOnClickListener(null);
    viewprice_cal_auto = null;
  }
}
