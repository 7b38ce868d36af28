/*
 * Binds the goods-detail activity's views to its fields and later releases them. The constructor
 * looks up each view by resource id under a root view and stores it in a field of the target
 * activity. Most lookups are also checked against a view class. unbind drops the binding's own
 * reference to the activity and then sets the same fields to null. The one-argument constructor
 * takes the window's decor view as the root, so the activity's content must already be set when it
 * runs. A second unbind on the same binding throws.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import com.rs.dhb.view.replay.ImageIndicatorView;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MGoodsDetailActivity target;

  /**
   * Searches the whole window through its decor view, so any view placed as the activity's content
   * can be found.
   */
  @UiThread
  public MGoodsDetailActivity_ViewBinding(MGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is not found under source, with the
   * quoted field description in the message. Typed lookups also fail when the view is not of the
   * given class. Because the fields are assigned one at a time, a failure leaves the earlier
   * fields assigned and the later ones untouched.
   */
  @UiThread
  public MGoodsDetailActivity_ViewBinding(MGoodsDetailActivity target, View source) {
    this.target = target;

    target.navLayout = Utils.findRequiredViewAsType(source, R.id.goodsdetail_nav, "field 'navLayout'", RelativeLayout.class);
    target.modifyBtn = Utils.findRequiredViewAsType(source, R.id.goodsdetail_mdf, "field 'modifyBtn'", TextView.class);
    target.GG1Tv = Utils.findRequiredViewAsType(source, R.id.gds_detail_a_sx1_tv, "field 'GG1Tv'", TextView.class);
    target.GG2Tv = Utils.findRequiredViewAsType(source, R.id.gds_detail_a_sx2_tv, "field 'GG2Tv'", TextView.class);
    // Typed lookups also cast to the app's own view classes, so the layout entry for this id must
    // be that class or a subclass of it.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.goods_detail_indicate_view, "field 'imgV'", ImageIndicatorView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.gds_detail_name, "field 'goodsName'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_nums, "field 'goodsCount'", TextView.class);
    target.goodsType = Utils.findRequiredViewAsType(source, R.id.gds_detail_type, "field 'goodsType'", TextView.class);
    // Untyped lookup: the field receives a plain View, so any widget in the layout under this id
    // satisfies it.
    target.gds_detail_type_father_ll = Utils.findRequiredView(source, R.id.gds_detail_type_father_ll, "field 'gds_detail_type_father_ll'");
    target.goodsTypeLabel = Utils.findRequiredViewAsType(source, R.id.gds_detail_type_label, "field 'goodsTypeLabel'", TextView.class);
    target.singlePriceV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_price, "field 'singlePriceV'", TextView.class);
    target.singleUnitV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_unit, "field 'singleUnitV'", TextView.class);
    target.middlePriceV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_middle_price, "field 'middlePriceV'", TextView.class);
    target.middleUnitV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_middle_unit, "field 'middleUnitV'", TextView.class);
    target.bigPriceV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_big_price, "field 'bigPriceV'", TextView.class);
    target.bigUnitV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_big_unit, "field 'bigUnitV'", TextView.class);
    // Both attribute tag groups are bound as TagFlowLayout from the flow-layout library, so the
    // two layout entries must use that widget.
    target.gg1_cv = Utils.findRequiredViewAsType(source, R.id.gds_detail_a_sx1_cv, "field 'gg1_cv'", TagFlowLayout.class);
    target.gg2_cv = Utils.findRequiredViewAsType(source, R.id.gds_detail_a_sx2_cv, "field 'gg2_cv'", TagFlowLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.gds_dtl_sc, "field 'sv'", ScrollView.class);
    target.goodsInfoL = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout8, "field 'goodsInfoL'", LinearLayout.class);
    target.noRelationGoodsD = Utils.findRequiredViewAsType(source, R.id.gds_dtl_no__gds_details, "field 'noRelationGoodsD'", TextView.class);
    // The extra-options list and both stage lists are bound as RealHeightListView; a plain
    // ListView under these ids would fail the type check.
    target.extraListV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout8_options, "field 'extraListV'", RealHeightListView.class);
    target.webv = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout8_wv, "field 'webv'", WebView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.goodsdetail_back, "field 'back'", ImageView.class);
    target.minOrderDesc = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_nums_desc, "field 'minOrderDesc'", TextView.class);
    target.gg1Layout = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout5, "field 'gg1Layout'", LinearLayout.class);
    target.gg2Layout = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout6, "field 'gg2Layout'", LinearLayout.class);
    target.markPriceV = Utils.findRequiredViewAsType(source, R.id.gds_detail_price, "field 'markPriceV'", TextView.class);
    target.markModelV = Utils.findRequiredViewAsType(source, R.id.gds_detail_model, "field 'markModelV'", TextView.class);
    target.godosNumV = Utils.findRequiredViewAsType(source, R.id.gds_detail_num, "field 'godosNumV'", TextView.class);
    target.wholeViewLayout = Utils.findRequiredViewAsType(source, R.id.goodsdetail_whole_view, "field 'wholeViewLayout'", RelativeLayout.class);
    target.stageName1V = Utils.findRequiredViewAsType(source, R.id.stage_price_tv1, "field 'stageName1V'", TextView.class);
    target.stageName2V = Utils.findRequiredViewAsType(source, R.id.stage_price_tv2, "field 'stageName2V'", TextView.class);
    target.stageListV = Utils.findRequiredViewAsType(source, R.id.gds_detail_cx_lv, "field 'stageListV'", RealHeightListView.class);
    target.stagePriceV = Utils.findRequiredViewAsType(source, R.id.goods_stage_price, "field 'stagePriceV'", TextView.class);
    target.stagePriceLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_stage1_layout, "field 'stagePriceLayout'", LinearLayout.class);
    target.stagePriceLayout2 = Utils.findRequiredViewAsType(source, R.id.goods_detail_stage1_layout2, "field 'stagePriceLayout2'", LinearLayout.class);
    target.stageName1V2 = Utils.findRequiredViewAsType(source, R.id.stage_price_tv12, "field 'stageName1V2'", TextView.class);
    target.stageName2V2 = Utils.findRequiredViewAsType(source, R.id.stage_price_tv22, "field 'stageName2V2'", TextView.class);
    target.stagePriceV2 = Utils.findRequiredViewAsType(source, R.id.goods_stage_price2, "field 'stagePriceV2'", TextView.class);
    target.stageListV2 = Utils.findRequiredViewAsType(source, R.id.gds_detail_cx_lv2, "field 'stageListV2'", RealHeightListView.class);
    target.line1V = Utils.findRequiredViewAsType(source, R.id.gds_dtl_line1, "field 'line1V'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.goodsdetail_publish, "field 'tvPublish'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
    // The two FrameLayouts around the web content are bound by their own ids, separately from the
    // WebView above.
    target.id_webview_full_fl = Utils.findRequiredViewAsType(source, R.id.id_webview_full_fl, "field 'id_webview_full_fl'", FrameLayout.class);
    target.id_webview_father_fl = Utils.findRequiredViewAsType(source, R.id.id_webview_father_fl, "field 'id_webview_father_fl'", FrameLayout.class);
    // Bound untyped like the type-parent view above, so it reaches the activity as a plain View.
    target.id_available_number_ll = Utils.findRequiredView(source, R.id.id_available_number_ll, "field 'id_available_number_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MGoodsDetailActivity target = this.target;
    // target is nulled on the next line, so a second call on the same binding stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the assignments that follow once the
    // binding's own reference is gone.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity stops holding its
    // views. A field added to one list needs the matching line in the other.
    target.navLayout = null;
    target.modifyBtn = null;
    target.GG1Tv = null;
    target.GG2Tv = null;
    target.imgV = null;
    target.goodsName = null;
    target.goodsCount = null;
    target.goodsType = null;
    target.gds_detail_type_father_ll = null;
    target.goodsTypeLabel = null;
    target.singlePriceV = null;
    target.singleUnitV = null;
    target.middlePriceV = null;
    target.middleUnitV = null;
    target.bigPriceV = null;
    target.bigUnitV = null;
    target.gg1_cv = null;
    target.gg2_cv = null;
    target.sv = null;
    target.goodsInfoL = null;
    target.noRelationGoodsD = null;
    target.extraListV = null;
    target.webv = null;
    target.back = null;
    target.minOrderDesc = null;
    target.gg1Layout = null;
    target.gg2Layout = null;
    target.markPriceV = null;
    target.markModelV = null;
    target.godosNumV = null;
    target.wholeViewLayout = null;
    target.stageName1V = null;
    target.stageName2V = null;
    target.stageListV = null;
    target.stagePriceV = null;
    target.stagePriceLayout = null;
    target.stagePriceLayout2 = null;
    target.stageName1V2 = null;
    target.stageName2V2 = null;
    target.stagePriceV2 = null;
    target.stageListV2 = null;
    target.line1V = null;
    target.shareBtn = null;
    target.tvPublish = null;
    target.tagLayout = null;
    target.tagGroup = null;
    target.id_webview_full_fl = null;
    target.id_webview_father_fl = null;
    target.id_available_number_ll = null;
  }
}
