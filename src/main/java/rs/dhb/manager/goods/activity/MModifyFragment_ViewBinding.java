/*
 * Fills the goods-edit fragment's view fields from its layout and empties them again. The
 * constructor resolves thirty-one ids under source, casts each view to the field's declared type
 * and assigns it. No listeners are set, so any click or text handling must be attached by the
 * fragment itself. unbind can run only once: it drops the fragment reference, then nulls each
 * field in the order they were assigned.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.jude.rollviewpager.RollPagerView;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MModifyFragment_ViewBinding implements Unbinder {
  private MModifyFragment target;

  @UiThread
  public MModifyFragment_ViewBinding(final MModifyFragment target, View source) {
    // The reference is kept only so unbind can reach the fragment's fields later.
    this.target = target;

    View view;
    // Every lookup is required. An id missing from source, or a view whose class is not the
    // field's type, stops the constructor with an exception naming the field, and the fields
    // assigned before it stay set.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.root, "field 'scrollView'", ScrollView.class);
    target.imgV = Utils.findRequiredViewAsType(source, R.id.goods_detail_indicate_view, "field 'imgV'", RollPagerView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_d, "field 'nameV'", TextView.class);
    target.categV = Utils.findRequiredViewAsType(source, R.id.cat_d, "field 'categV'", TextView.class);
    target.brandV = Utils.findRequiredViewAsType(source, R.id.pp_d, "field 'brandV'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", TextView.class);
    target.tag4 = Utils.findRequiredViewAsType(source, R.id.tag4, "field 'tag4'", TextView.class);
    target.putawayV = Utils.findRequiredViewAsType(source, R.id.sj_d, "field 'putawayV'", TextView.class);
    // Fields declared as EditText (codeV and the three price fields) need EditText views in the
    // layout; a plain TextView there fails the cast.
    target.codeV = Utils.findRequiredViewAsType(source, R.id.code_d, "field 'codeV'", EditText.class);
    target.scanBtn = Utils.findRequiredViewAsType(source, R.id.code_sch_scan, "field 'scanBtn'", ImageView.class);
    target.trans1V = Utils.findRequiredViewAsType(source, R.id.limit1, "field 'trans1V'", TextView.class);
    target.trans2V = Utils.findRequiredViewAsType(source, R.id.limit2, "field 'trans2V'", TextView.class);
    target.trans3V = Utils.findRequiredViewAsType(source, R.id.limit3, "field 'trans3V'", TextView.class);
    target.convertUnitsV = Utils.findRequiredViewAsType(source, R.id.units_d, "field 'convertUnitsV'", TextView.class);
    target.unitsV = Utils.findRequiredViewAsType(source, R.id.units_d2, "field 'unitsV'", TextView.class);
    target.lineV = Utils.findRequiredViewAsType(source, R.id.desc_line, "field 'lineV'", RelativeLayout.class);
    target.setTextV = Utils.findRequiredViewAsType(source, R.id.op_set, "field 'setTextV'", TextView.class);
    // stageLayout, levelLayout and levLayout must be LinearLayout views, while lineV at desc_line
    // must be a RelativeLayout.
    target.stageLayout = Utils.findRequiredViewAsType(source, R.id.options_layout2, "field 'stageLayout'", LinearLayout.class);
    target.singleInfo = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'singleInfo'", TextView.class);
    target.setAllBtn = Utils.findRequiredViewAsType(source, R.id.options_d, "field 'setAllBtn'", TextView.class);
    // listV is typed as RealHeightListView, so options_lv must be that class in the layout.
    target.listV = Utils.findRequiredViewAsType(source, R.id.options_lv, "field 'listV'", RealHeightListView.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.stage_price_layout, "field 'levelLayout'", LinearLayout.class);
    target.levLayout = Utils.findRequiredViewAsType(source, R.id.lev_price_layout, "field 'levLayout'", LinearLayout.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'saveBtn'", Button.class);
    target.modifyBtn = Utils.findRequiredViewAsType(source, R.id.modify_btn, "field 'modifyBtn'", ImageView.class);
    target.optionsV = Utils.findRequiredViewAsType(source, R.id.options, "field 'optionsV'", TextView.class);
    target.wholePriceV = Utils.findRequiredViewAsType(source, R.id.od_price_d, "field 'wholePriceV'", EditText.class);
    target.sellingPriceV = Utils.findRequiredViewAsType(source, R.id.mk_price_d, "field 'sellingPriceV'", EditText.class);
    target.purchasePriceV = Utils.findRequiredViewAsType(source, R.id.in_price_d, "field 'purchasePriceV'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local before the field is cleared, so the nulling below still
    // reaches it. A second call finds null and throws.
    MModifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its references to views once they are destroyed.
    // A field left out here would keep its view alive.
    target.scrollView = null;
    target.imgV = null;
    target.nameV = null;
    target.categV = null;
    target.brandV = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.tag4 = null;
    target.putawayV = null;
    target.codeV = null;
    target.scanBtn = null;
    target.trans1V = null;
    target.trans2V = null;
    target.trans3V = null;
    target.convertUnitsV = null;
    target.unitsV = null;
    target.lineV = null;
    target.setTextV = null;
    target.stageLayout = null;
    target.singleInfo = null;
    target.setAllBtn = null;
    target.listV = null;
    target.levelLayout = null;
    target.levLayout = null;
    target.saveBtn = null;
    target.modifyBtn = null;
    target.optionsV = null;
    target.wholePriceV = null;
    target.sellingPriceV = null;
    target.purchasePriceV = null;
  }
}
