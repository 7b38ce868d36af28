/*
 * Wires MOptionPriceSetActivity's views for ButterKnife. The constructor looks up each layout id
 * under a root view, casts the view into the activity's field and attaches debounced click
 * listeners. Every listener forwards to the activity's single onClick(View), which has to tell the
 * views apart by the view it receives. The six clickable views are kept in this object's own
 * fields only so unbind can detach their listeners. unbind may run once after binding; it clears
 * the activity's fields and the listeners, and a second call throws.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MOptionPriceSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private MOptionPriceSetActivity target;
  /**
   * Held only so unbind can remove the listener; the activity has no field for these clickable
   * views.
   */
  private View backBtnView;

  private View priceCalAutoView;

  private View codeBtnView;

  private View okBtnView;

  private View codeBtn2View;

  private View codeBtn3View;

  /**
   * Binds against the window's decor view, so every id is searched in the activity's whole view
   * tree; the content view must already be set when this runs.
   */
  @UiThread
  public MOptionPriceSetActivity_ViewBinding(MOptionPriceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is missing under source, or the view has another class, findRequiredViewAsType throws
   * and its error names the quoted field. A layout change that drops one of these ids therefore
   * fails here rather than later with a null field.
   */
  @UiThread
  public MOptionPriceSetActivity_ViewBinding(final MOptionPriceSetActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the matching field keeps each view after this local
    // is overwritten.
    View view;
    target.mHomeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mHomeTitle'", TextView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
    target.mSingleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'mSingleLayout'", LinearLayout.class);
    target.mOptionText = Utils.findRequiredViewAsType(source, R.id.options_text, "field 'mOptionText'", TextView.class);
    target.mNumText = Utils.findRequiredViewAsType(source, R.id.num__text, "field 'mNumText'", TextView.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mCodeEdt'", EditText.class);
    target.mWholePriceEdt = Utils.findRequiredViewAsType(source, R.id.edt_order_price, "field 'mWholePriceEdt'", EditText.class);
    target.mSellingPriceEdt = Utils.findRequiredViewAsType(source, R.id.edt_mark_price, "field 'mSellingPriceEdt'", EditText.class);
    target.mPurPriceEdt = Utils.findRequiredViewAsType(source, R.id.edt_get_price, "field 'mPurPriceEdt'", EditText.class);
    target.mPriceTypeLayout = Utils.findRequiredViewAsType(source, R.id.price_type_layout, "field 'mPriceTypeLayout'", LinearLayout.class);
    target.mPriceLv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'mPriceLv'", RealHeightListView.class);
    target.wpBaseUnitV = Utils.findRequiredViewAsType(source, R.id.price_base_unit, "field 'wpBaseUnitV'", TextView.class);
    target.wpMiddleUnitV = Utils.findRequiredViewAsType(source, R.id.price_middle_unit, "field 'wpMiddleUnitV'", TextView.class);
    target.wpContainerUnitV = Utils.findRequiredViewAsType(source, R.id.price_big_unit, "field 'wpContainerUnitV'", TextView.class);
    target.markUnitV = Utils.findRequiredViewAsType(source, R.id.mark_price_unit, "field 'markUnitV'", TextView.class);
    target.inPriceUnitV = Utils.findRequiredViewAsType(source, R.id.in_price_unit, "field 'inPriceUnitV'", TextView.class);
    target.middlePriceEdtV = Utils.findRequiredViewAsType(source, R.id.edt_middle_order_price, "field 'middlePriceEdtV'", EditText.class);
    target.bigPriceEdtV = Utils.findRequiredViewAsType(source, R.id.edt_big_order_price, "field 'bigPriceEdtV'", EditText.class);
    target.middlePriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout2, "field 'middlePriceLayout'", LinearLayout.class);
    target.bigPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout3, "field 'bigPriceLayout'", LinearLayout.class);
    target.mMiddleCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_code2, "field 'mMiddleCodeEdt'", EditText.class);
    target.mContainerCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_code3, "field 'mContainerCodeEdt'", EditText.class);
    target.codeLayout2 = Utils.findRequiredViewAsType(source, R.id.code_layout2, "field 'codeLayout2'", RelativeLayout.class);
    target.codeLayout3 = Utils.findRequiredViewAsType(source, R.id.code_layout3, "field 'codeLayout3'", RelativeLayout.class);
    target.extraPriceLayout = Utils.findRequiredViewAsType(source, R.id.extra_price_layout, "field 'extraPriceLayout'", LinearLayout.class);
    target.stagePriceSwitch = Utils.findRequiredViewAsType(source, R.id.stage_price_switch, "field 'stagePriceSwitch'", TextView.class);
    target.stagePriceStatus = Utils.findRequiredViewAsType(source, R.id.stage_price_status, "field 'stagePriceStatus'", TextView.class);
    target.levelPriceLayout = Utils.findRequiredViewAsType(source, R.id.level_price_layout, "field 'levelPriceLayout'", RelativeLayout.class);
    target.levelPriceSwitch = Utils.findRequiredViewAsType(source, R.id.level_price_switch, "field 'levelPriceSwitch'", TextView.class);
    target.levelPriceStatus = Utils.findRequiredViewAsType(source, R.id.level_price_status, "field 'levelPriceStatus'", TextView.class);
    // Bound as a plain View, so any view class with this id is accepted.
    target.costPriceView = Utils.findRequiredView(source, R.id.costPriceView, "field 'costPriceView'");
    // This id comes from com.rs.hongfubaicao.com.R rather than com.rs.ipc.R like the others, so it
    // must exist in that resource class.
    view = Utils.findRequiredView(source, com.rs.hongfubaicao.com.R.id.ibtn_back, "method 'onClick'");
    backBtnView = view;
    // The debouncing listener drops clicks that arrive before the main thread runs the re-enable
    // it posts, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn, "method 'onClick'");
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_cal_auto, "method 'onClick'");
    priceCalAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn2, "method 'onClick'");
    codeBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn3, "method 'onClick'");
    codeBtn3View = view;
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
    MOptionPriceSetActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that the check above fails on any later call.
    this.target = null;

    // Nulls each bound field so the activity holds no references to views of a torn-down layout.
    // Activity code that reads these fields after unbind gets null.
    target.mHomeTitle = null;
    target.mNameText = null;
    target.mSingleLayout = null;
    target.mOptionText = null;
    target.mNumText = null;
    target.mCodeEdt = null;
    target.mWholePriceEdt = null;
    target.mSellingPriceEdt = null;
    target.mPurPriceEdt = null;
    target.mPriceTypeLayout = null;
    target.mPriceLv = null;
    target.wpBaseUnitV = null;
    target.wpMiddleUnitV = null;
    target.wpContainerUnitV = null;
    target.markUnitV = null;
    target.inPriceUnitV = null;
    target.middlePriceEdtV = null;
    target.bigPriceEdtV = null;
    target.middlePriceLayout = null;
    target.bigPriceLayout = null;
    target.mMiddleCodeEdt = null;
    target.mContainerCodeEdt = null;
    target.codeLayout2 = null;
    target.codeLayout3 = null;
    target.extraPriceLayout = null;
    target.stagePriceSwitch = null;
    target.stagePriceStatus = null;
    target.levelPriceLayout = null;
    target.levelPriceSwitch = null;
    target.levelPriceStatus = null;
    target.costPriceView = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable through them.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
    priceCalAutoView.setOnClickListener(null);
    priceCalAutoView = null;
    codeBtn2View.setOnClickListener(null);
    codeBtn2View = null;
    codeBtn3View.setOnClickListener(null);
    codeBtn3View = null;
  }
}
