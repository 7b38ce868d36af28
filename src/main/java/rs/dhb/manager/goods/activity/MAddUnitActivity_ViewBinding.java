/*
 * Connects the fields of an MAddUnitActivity to views found by id under a root view, and sends
 * clicks on eleven of those views to the activity's single onClick. The constructor must run on
 * the UI thread after the layout is in place, because every lookup is required: it throws when an
 * id is missing or a view has the wrong class. Each clickable view is also kept in a private field
 * so that unbind can detach its listener. unbind then clears every bound field and may run only
 * once.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.rs.ipc.R;

public class MAddUnitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private MAddUnitActivity target;

  /**
   * Views with click listeners are kept only so unbind can remove those listeners. One of them,
   * the middle unit row, has no field in the activity at all.
   */
  private View viewcode_btn;

  private View viewok_btn;

  private View viewcode_btn2;

  private View viewunit_layout;

  private View viewibtn_back;

  private View viewunit_btn;

  private View viewunit_layout3;

  private View viewdouble_sale_switch;

  private View viewdiff_price_switch;

  private View viewmiddle_unit_layout;

  private View viewmiddle_code_btn;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run or every
   * required lookup fails.
   */
  @UiThread
  public MAddUnitActivity_ViewBinding(MAddUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MAddUnitActivity_ViewBinding(final MAddUnitActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler need only a typed lookup; a missing id or mismatched class
    // throws, and the quoted text names the field in the message.
    target.baseUnitSelectV = Utils.findRequiredViewAsType(source, R.id.base_unit_s, "field 'baseUnitSelectV'", TextView.class);
    // For clickable views the lookup and the cast are done separately, so the same View can
    // receive a listener and be remembered. The description names both the field and onClick for
    // the error message.
    view = Utils.findRequiredView(source, R.id.double_sale_switch, "field 'doubleSaleBtn' and method 'onClick'");
    target.doubleSaleBtn = Utils.castView(view, R.id.double_sale_switch, "field 'doubleSaleBtn'", ImageView.class);
    viewdouble_sale_switch = view;
    // Every listener forwards to target.onClick, so that method must tell the views apart itself.
    // The debouncing base class drops clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so it holds the activity
        // until unbind removes it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diff_price_switch, "field 'diffPriceBtn' and method 'onClick'");
    target.diffPriceBtn = Utils.castView(view, R.id.diff_price_switch, "field 'diffPriceBtn'", ImageView.class);
    viewdiff_price_switch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button's id and cast use the R class of a different package from com.rs.ipc.R; the
    // inflated layout must still contain a view with that id.
    view = Utils.findRequiredView(source, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'mBackBtn'", ImageButton.class);
    viewibtn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The arrow icons and unit rows 2, 4 and 5 are plain references; among the unit rows, only
    // unit_layout and unit_layout3 respond to clicks.
    target.mArw1 = Utils.findRequiredViewAsType(source, R.id.arw1, "field 'mArw1'", ImageView.class);
    target.mArw2 = Utils.findRequiredViewAsType(source, R.id.arw2, "field 'mArw2'", ImageView.class);
    target.mUnitLayout5 = Utils.findRequiredViewAsType(source, R.id.unit_layout5, "field 'mUnitLayout5'", RelativeLayout.class);
    target.mUnitLayout4 = Utils.findRequiredViewAsType(source, R.id.unit_layout4, "field 'mUnitLayout4'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.unit_layout3, "field 'mUnitLayout3' and method 'onClick'");
    target.mUnitLayout3 = Utils.castView(view, R.id.unit_layout3, "field 'mUnitLayout3'", RelativeLayout.class);
    viewunit_layout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnitLayout2 = Utils.findRequiredViewAsType(source, R.id.unit_layout2, "field 'mUnitLayout2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.unit_layout, "field 'mUnitLayout' and method 'onClick'");
    target.mUnitLayout = Utils.castView(view, R.id.unit_layout, "field 'mUnitLayout'", RelativeLayout.class);
    viewunit_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mTitleV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unit_btn, "field 'mUnitBtn' and method 'onClick'");
    target.mUnitBtn = Utils.castView(view, R.id.unit_btn, "field 'mUnitBtn'", TextView.class);
    viewunit_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These labels and edit boxes hold unit names, codes, rates and minimums for the activity to
    // read and write; none of them gets a listener here.
    target.mBigUnitDlv = Utils.findRequiredViewAsType(source, R.id.big_unit_dlv, "field 'mBigUnitDlv'", RelativeLayout.class);
    target.mChangeSamll = Utils.findRequiredViewAsType(source, R.id.change_samll, "field 'mChangeSamll'", TextView.class);
    target.mSmallUnitEdt = Utils.findRequiredViewAsType(source, R.id.small_unit_edt, "field 'mSmallUnitEdt'", EditText.class);
    target.mEdtCode2 = Utils.findRequiredViewAsType(source, R.id.edt_code2, "field 'mEdtCode2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn2, "field 'mCodeBtn2' and method 'onClick'");
    target.mCodeBtn2 = Utils.castView(view, R.id.code_btn2, "field 'mCodeBtn2'", ImageView.class);
    viewcode_btn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'mCodeBtn' and method 'onClick'");
    target.mCodeBtn = Utils.castView(view, R.id.code_btn, "field 'mCodeBtn'", ImageView.class);
    viewcode_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnitP = Utils.findRequiredViewAsType(source, R.id.unit_p, "field 'mUnitP'", EditText.class);
    target.mMinEdt = Utils.findRequiredViewAsType(source, R.id.min_edt, "field 'mMinEdt'", EditText.class);
    target.mInfoLayout1 = Utils.findRequiredViewAsType(source, R.id.info_layout1, "field 'mInfoLayout1'", RelativeLayout.class);
    target.mInfoLayout2 = Utils.findRequiredViewAsType(source, R.id.info_layout2, "field 'mInfoLayout2'", RelativeLayout.class);
    target.mLineWBLine1 = Utils.findRequiredViewAsType(source, R.id.line_w_b_line1, "field 'mLineWBLine1'", TextView.class);
    target.infoLine1 = Utils.findRequiredViewAsType(source, R.id.info_line1, "field 'infoLine1'", TextView.class);
    target.mLineWBLine2 = Utils.findRequiredViewAsType(source, R.id.line_w_b_line2, "field 'mLineWBLine2'", TextView.class);
    target.mEventLayout = Utils.findRequiredViewAsType(source, R.id.event_layout, "field 'mEventLayout'", RelativeLayout.class);
    // The OK button goes to the same onClick as every other clickable view, so saving is decided
    // inside the activity.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onClick'");
    target.mOkBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    viewok_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChangeBig = Utils.findRequiredViewAsType(source, R.id.change_big, "field 'mChangeBig'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
    target.mUnit2 = Utils.findRequiredViewAsType(source, R.id.unit2, "field 'mUnit2'", TextView.class);
    target.saleInfoV = Utils.findRequiredViewAsType(source, R.id.sale_info, "field 'saleInfoV'", TextView.class);
    // The middle and big unit sections and the price difference row are bound as containers only,
    // for the activity to show, hide or fill.
    target.middleUnitLayout = Utils.findRequiredViewAsType(source, R.id.middle_layout, "field 'middleUnitLayout'", LinearLayout.class);
    target.bigUnitLayout = Utils.findRequiredViewAsType(source, R.id.big_layout, "field 'bigUnitLayout'", LinearLayout.class);
    target.diffPriceLayout = Utils.findRequiredViewAsType(source, R.id.diff_layout, "field 'diffPriceLayout'", RelativeLayout.class);
    target.middleUnitV = Utils.findRequiredViewAsType(source, R.id.middle_unit, "field 'middleUnitV'", TextView.class);
    target.middleUnitSelV = Utils.findRequiredViewAsType(source, R.id.middle_unit_s, "field 'middleUnitSelV'", TextView.class);
    target.middleUnitEdtV = Utils.findRequiredViewAsType(source, R.id.middle_edt_code, "field 'middleUnitEdtV'", EditText.class);
    target.middleRateEdtV = Utils.findRequiredViewAsType(source, R.id.middle_rate, "field 'middleRateEdtV'", EditText.class);
    view = Utils.findRequiredView(source, R.id.middle_code_btn, "field 'middleCodeBtn' and method 'onClick'");
    target.middleCodeBtn = Utils.castView(view, R.id.middle_code_btn, "field 'middleCodeBtn'", ImageView.class);
    viewmiddle_code_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is clickable but has no activity field, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.middle_unit_layout, "method 'onClick'");
    viewmiddle_unit_layout = view;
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
    // A local copy lets the field be cleared first, so a second call finds null and throws instead
    // of clearing twice.
    MAddUnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the activity's hold on the view tree after unbinding.
    target.baseUnitSelectV = null;
    target.doubleSaleBtn = null;
    target.diffPriceBtn = null;
    target.mBackBtn = null;
    target.mArw1 = null;
    target.mArw2 = null;
    target.mUnitLayout5 = null;
    target.mUnitLayout4 = null;
    target.mUnitLayout3 = null;
    target.mUnitLayout2 = null;
    target.mUnitLayout = null;
    target.mTitleV = null;
    target.mUnitBtn = null;
    target.mBigUnitDlv = null;
    target.mChangeSamll = null;
    target.mSmallUnitEdt = null;
    target.mEdtCode2 = null;
    target.mCodeBtn2 = null;
    target.mEdtCode = null;
    target.mCodeBtn = null;
    target.mUnitP = null;
    target.mMinEdt = null;
    target.mInfoLayout1 = null;
    target.mInfoLayout2 = null;
    target.mLineWBLine1 = null;
    target.infoLine1 = null;
    target.mLineWBLine2 = null;
    target.mEventLayout = null;
    target.mOkBtn = null;
    target.mChangeBig = null;
    target.mUnit = null;
    target.mUnit2 = null;
    target.saleInfoV = null;
    target.middleUnitLayout = null;
    target.bigUnitLayout = null;
    target.diffPriceLayout = null;
    target.middleUnitV = null;
    target.middleUnitSelV = null;
    target.middleUnitEdtV = null;
    target.middleRateEdtV = null;
    target.middleCodeBtn = null;

    // Listeners are removed after the fields are cleared, using the remembered View references.
    // Each reference is nulled straight after, so nothing here keeps a view or, through its
    // listener, the activity.
    viewcode_btn.setOnClickListener(null);
    viewcode_btn = null;

    viewok_btn.setOnClickListener(null);
    viewok_btn = null;

    viewcode_btn2.setOnClickListener(null);
    viewcode_btn2 = null;

    viewunit_layout.setOnClickListener(null);
    viewunit_layout = null;

    viewibtn_back.setOnClickListener(null);
    viewibtn_back = null;

    viewunit_btn.setOnClickListener(null);
    viewunit_btn = null;

    viewunit_layout3.setOnClickListener(null);
    viewunit_layout3 = null;

    viewdouble_sale_switch.setOnClickListener(null);
    viewdouble_sale_switch = null;

    viewdiff_price_switch.setOnClickListener(null);
    viewdiff_price_switch = null;

    // The middle unit row is detached like the others, even though no activity field ever pointed
    // at it.
    viewmiddle_unit_layout.setOnClickListener(null);
    viewmiddle_unit_layout = null;

    viewmiddle_code_btn.setOnClickListener(null);
    viewmiddle_code_btn = null;
  }
}
