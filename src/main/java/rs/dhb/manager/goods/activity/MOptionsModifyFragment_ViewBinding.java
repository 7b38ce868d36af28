/*
 * Fills the twenty view fields of MOptionsModifyFragment from the root view passed to
 * ButterKnife.bind in its onCreateView, and sets them back to null in unbind. Each lookup throws
 * if its id is missing under source or the view has another class. No click listeners are bound
 * here, because the fragment attaches them itself in showData, so unbind only clears fields.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MOptionsModifyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private MOptionsModifyFragment target;

  /**
   * The only constructor takes an explicit source view, and the fragment's inflated root must
   * contain every id below.
   */
  @UiThread
  public MOptionsModifyFragment_ViewBinding(MOptionsModifyFragment target, View source) {
    this.target = target;

    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_d, "field 'nameV'", TextView.class);
    target.optionsV = Utils.findRequiredViewAsType(source, R.id.cat_d, "field 'optionsV'", TextView.class);
    target.numV = Utils.findRequiredViewAsType(source, R.id.num_d, "field 'numV'", TextView.class);
    target.numLayout = Utils.findRequiredViewAsType(source, R.id.num_layout, "field 'numLayout'", RelativeLayout.class);
    target.numLine = Utils.findRequiredViewAsType(source, R.id.num_line, "field 'numLine'", TextView.class);
    target.codeV = Utils.findRequiredViewAsType(source, R.id.code_d, "field 'codeV'", EditText.class);
    target.scanBtn = Utils.findRequiredViewAsType(source, R.id.code_sch_scan, "field 'scanBtn'", ImageView.class);
    target.codeLine = Utils.findRequiredViewAsType(source, R.id.code_line, "field 'codeLine'", TextView.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", RelativeLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.wholePriceV = Utils.findRequiredViewAsType(source, R.id.od_price_d, "field 'wholePriceV'", EditText.class);
    target.sellingPriceV = Utils.findRequiredViewAsType(source, R.id.mk_price_d, "field 'sellingPriceV'", EditText.class);
    target.inPriceV = Utils.findRequiredViewAsType(source, R.id.in_price_d, "field 'inPriceV'", EditText.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'tipsV'", TextView.class);
    target.setAllBtn = Utils.findRequiredViewAsType(source, R.id.price_d, "field 'setAllBtn'", TextView.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.stage_price_layout, "field 'levelLayout'", LinearLayout.class);
    target.levLayout = Utils.findRequiredViewAsType(source, R.id.lev_price_layout, "field 'levLayout'", LinearLayout.class);
    // Bound as a RealHeightListView, so the view with the options_lv id must be that class or a
    // subclass.
    target.listV = Utils.findRequiredViewAsType(source, R.id.options_lv, "field 'listV'", RealHeightListView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'saveBtn'", Button.class);
    target.setTextV = Utils.findRequiredViewAsType(source, R.id.price, "field 'setTextV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOptionsModifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call fails the check above.
    this.target = null;

    // From here on each field is null, so the fragment must not use its views after unbind.
    target.nameV = null;
    target.optionsV = null;
    target.numV = null;
    target.numLayout = null;
    target.numLine = null;
    target.codeV = null;
    target.scanBtn = null;
    target.codeLine = null;
    target.codeLayout = null;
    target.priceLayout = null;
    target.wholePriceV = null;
    target.sellingPriceV = null;
    target.inPriceV = null;
    target.tipsV = null;
    target.setAllBtn = null;
    target.levelLayout = null;
    target.levLayout = null;
    target.listV = null;
    target.saveBtn = null;
    target.setTextV = null;
  }
}
