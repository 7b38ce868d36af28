/*
 * Fills the view fields of an MODGoodsDetailActivity from its layout and clears them again on
 * unbind. One constructor takes the activity alone and searches its window's decor view; the other
 * searches any root view passed in. Both end in the same set of required lookups by resource id.
 * The lookups must run after the activity's content view exists. Unbind may run only once, since
 * it drops the stored target and then nulls every bound field.
 */
package rs.dhb.manager.veltevel.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.BadgeButton;
import com.rs.dhb.view.MinusPlusEditView;
import com.rs.dhb.view.replay.ImageIndicatorView;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MODGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null here marks the bindings as already cleared.
   */
  private MODGoodsDetailActivity target;

  @UiThread
  public MODGoodsDetailActivity_ViewBinding(MODGoodsDetailActivity target) {
    // Searches the decor view so every id in the activity's content is reachable; if the content
    // has not been set yet, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MODGoodsDetailActivity_ViewBinding(MODGoodsDetailActivity target, View source) {
    this.target = target;

    // Each call finds the view by id, checks its type and assigns it. A missing id or mismatched
    // type raises an IllegalStateException whose message names the field, so the layout must
    // contain all these ids with these view types.
    target.navLayout = Utils.findRequiredViewAsType(source, R.id.goodsdetail_nav, "field 'navLayout'", RelativeLayout.class);
    target.imgV = Utils.findRequiredViewAsType(source, R.id.goods_detail_indicate_view, "field 'imgV'", ImageIndicatorView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.gds_detail_name, "field 'goodsName'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_nums, "field 'goodsCount'", TextView.class);
    target.singlePriceV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_price, "field 'singlePriceV'", TextView.class);
    target.singleUnitV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_unit, "field 'singleUnitV'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.gds_dtl_sc, "field 'sv'", ScrollView.class);
    target.goodsInfoL = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout8, "field 'goodsInfoL'", LinearLayout.class);
    target.noRelationGoodsD = Utils.findRequiredViewAsType(source, R.id.gds_dtl_no__gds_details, "field 'noRelationGoodsD'", TextView.class);
    target.extraListV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout8_options, "field 'extraListV'", RealHeightListView.class);
    target.webv = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout8_wv, "field 'webv'", WebView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.goodsdetail_back, "field 'back'", ImageView.class);
    target.minOrderDesc = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_nums_desc, "field 'minOrderDesc'", TextView.class);
    target.markPriceV = Utils.findRequiredViewAsType(source, R.id.gds_detail_price, "field 'markPriceV'", TextView.class);
    target.markModelV = Utils.findRequiredViewAsType(source, R.id.gds_detail_model, "field 'markModelV'", TextView.class);
    target.godosNumV = Utils.findRequiredViewAsType(source, R.id.gds_detail_num, "field 'godosNumV'", TextView.class);
    target.wholeViewLayout = Utils.findRequiredViewAsType(source, R.id.goodsdetail_whole_view, "field 'wholeViewLayout'", RelativeLayout.class);
    target.kcLayout = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_nums_layout, "field 'kcLayout'", LinearLayout.class);
    target.bigOptionsLayout = Utils.findRequiredViewAsType(source, R.id.layout99, "field 'bigOptionsLayout'", LinearLayout.class);
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.options_layout, "field 'optionsLayout'", LinearLayout.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.gds_detail_a_dw, "field 'inputLayout'", LinearLayout.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_num_et, "field 'inputV'", MinusPlusEditView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_u, "field 'unitV'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.goods_detail_buy, "field 'addBtn'", TextView.class);
    target.stageLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_stage1_layout, "field 'stageLayout'", LinearLayout.class);
    target.stageName1V = Utils.findRequiredViewAsType(source, R.id.stage_price_tv1, "field 'stageName1V'", TextView.class);
    target.stageName2V = Utils.findRequiredViewAsType(source, R.id.stage_price_tv2, "field 'stageName2V'", TextView.class);
    target.stageListV = Utils.findRequiredViewAsType(source, R.id.gds_detail_cx_lv, "field 'stageListV'", RealHeightListView.class);
    target.stagePriceV = Utils.findRequiredViewAsType(source, R.id.goods_stage_price, "field 'stagePriceV'", TextView.class);
    target.optionsStrV = Utils.findRequiredViewAsType(source, R.id.options_v, "field 'optionsStrV'", TextView.class);
    // The cart badge is looked up under home_right, so the layout must give that id to a
    // BadgeButton rather than another view type.
    target.carNumV = Utils.findRequiredViewAsType(source, R.id.home_right, "field 'carNumV'", BadgeButton.class);
    target.cartonImg = Utils.findRequiredViewAsType(source, R.id.gds_dtl_cart_anim_icon, "field 'cartonImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MODGoodsDetailActivity target = this.target;
    // A second call throws here instead of silently nulling the fields again, so double unbinding
    // shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means this binding no longer keeps the activity reachable once
    // unbind has run.
    this.target = null;

    // Nulling every view field lets the views be collected while the activity object lives on; any
    // code reading these fields after unbind sees null.
    target.navLayout = null;
    target.imgV = null;
    target.goodsName = null;
    target.goodsCount = null;
    target.singlePriceV = null;
    target.singleUnitV = null;
    target.sv = null;
    target.goodsInfoL = null;
    target.noRelationGoodsD = null;
    target.extraListV = null;
    target.webv = null;
    target.back = null;
    target.minOrderDesc = null;
    target.markPriceV = null;
    target.markModelV = null;
    target.godosNumV = null;
    target.wholeViewLayout = null;
    target.kcLayout = null;
    target.bigOptionsLayout = null;
    target.optionsLayout = null;
    target.inputLayout = null;
    target.inputV = null;
    target.unitV = null;
    target.addBtn = null;
    target.stageLayout = null;
    target.stageName1V = null;
    target.stageName2V = null;
    target.stageListV = null;
    target.stagePriceV = null;
    target.optionsStrV = null;
    target.carNumV = null;
    target.cartonImg = null;
  }
}
