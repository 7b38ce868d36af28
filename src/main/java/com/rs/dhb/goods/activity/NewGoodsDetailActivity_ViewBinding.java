/*
 * Binds the goods detail screen's views into the fields of a NewGoodsDetailActivity and attaches
 * one debounced click handler. Binding runs in one pass over the root view: each required id is
 * looked up, checked against the field's type and assigned. One clicked view is also kept in this
 * binding so its listener can be removed later. unbind() reverses both steps: it clears every
 * bound field, then detaches that listener. It may be called only once, and the activity's content
 * view must already be inflated when the binding is created.
 */
package com.rs.dhb.goods.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.rs.ipc.R;
import com.rs.dhb.view.RecyclerScrollView;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class NewGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null state marks the binding as spent.
   */
  private NewGoodsDetailActivity boundActivity;

  /**
   * Kept only so unbind() can remove the click listener set on the back button; the activity's own
   * field is cleared before that, so the listener cannot be reached through it.
   */
  private View ibBackView;

  @UiThread
  public NewGoodsDetailActivity_ViewBinding(NewGoodsDetailActivity activity) {
    // Searches the whole window through the decor view; if any required id is missing or of the
    // wrong type, ButterKnife throws during construction.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGoodsDetailActivity activity = boundActivity;
    // Guards against a second unbind(): after the first call the reference is null and this throws
    // instead of repeating the cleanup.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset so the binding stops referencing the activity right away.
    boundActivity = null;

    // The field reset mirrors the assignments in the constructor one to one; a field added to one
    // list must be added to the other, or it will keep its view after unbind().
    activity.backBtn = null;
    activity.goodsPictrue = null;
    activity.goodsNameV = null;
    activity.goodsNumberV = null;
    activity.goodsType = null;
    activity.goodsModelV = null;
    activity.markPriceV = null;
    activity.orderNumV = null;
    activity.singlePriceLayout = null;
    activity.sgOldPriceV = null;
    activity.wholePriceV = null;
    activity.stagePriceLayout = null;
    activity.stage1PriceLayout = null;
    activity.stage1NumV = null;
    activity.stage1PriceV = null;
    activity.stage1UnitV = null;
    activity.stage1OldV = null;
    activity.stage2PriceLayout = null;
    activity.stage2NumV = null;
    activity.stage2PriceV = null;
    activity.stage2UnitV = null;
    activity.stage2OldV = null;
    activity.stage3PriceLayout = null;
    activity.stage3NumV = null;
    activity.stage3PriceV = null;
    activity.stage3UnitV = null;
    activity.stage3OldV = null;
    activity.stage4PriceLayout = null;
    activity.stage4NumV = null;
    activity.stage4PriceV = null;
    activity.stage4UnitV = null;
    activity.stage4OldV = null;
    activity.stage5PriceLayout = null;
    activity.stage5NumV = null;
    activity.stage5PriceV = null;
    activity.stage5UnitV = null;
    activity.stage5OldV = null;
    activity.extraLV = null;
    activity.lysLayout = null;
    activity.lysNameV = null;
    activity.contentV = null;
    activity.rltV = null;
    activity.rltvGoodsRV = null;
    activity.back2UpBtn = null;
    activity.loveBtn = null;
    activity.shareBtn = null;
    activity.chatBtn = null;
    activity.chatLayout = null;
    activity.shareLayout = null;
    activity.jp2cartBtn = null;
    activity.cartBtn2 = null;
    activity.cartNumV = null;
    activity.rootLayout = null;
    activity.scrollView = null;
    activity.mIbBack = null;
    activity.mTcPromotionLayout = null;
    activity.mTcTitleLayout = null;
    activity.mTcMoneyV = null;
    activity.mTcCountV = null;
    activity.mScrollView = null;
    activity.tagLayout = null;
    activity.tagGroup = null;
    activity.fullPromotionText = null;
    activity.fullPromotionLayout = null;
    activity.fullPromotionPrice = null;
    activity.spcTxtV = null;
    activity.saleListV = null;
    activity.promotionListV = null;
    activity.saleLayout = null;
    activity.promotionLayout = null;
    activity.promotionLine = null;
    activity.promotionBigLine = null;
    activity.packageBigLine = null;
    activity.uniBigLine = null;
    // These fields follow the layout's id names rather than the naming style of the fields above;
    // they are cleared like any other bound view.
    activity.id_webview_full_fl = null;
    activity.id_webview_father_fl = null;
    activity.id_item_goods_detail_maoli_inc = null;
    activity.id_min_price_tv = null;
    activity.id_min_price_units_tv = null;
    activity.id_zhuan_price_tv = null;
    activity.id_profit_rate_tv = null;
    activity.specialTipsTv = null;

    // Removing the listener matters because the anonymous listener captures the activity; while it
    // stays attached, the view would keep the activity reachable even after its fields were
    // cleared.
    ibBackView.setOnClickListener(null);
    // Dropped last, after the listener is removed, because the listener removal still needs this
    // reference.
    ibBackView = null;
  }

  @UiThread
  public NewGoodsDetailActivity_ViewBinding(final NewGoodsDetailActivity activity, View view) {
    // Must be set before any lookup, although a failed lookup still throws out of the constructor,
    // leaving no usable binding.
    this.boundActivity = activity;

    // Bound as a RelativeLayout rather than a button; the click handling attached later in this
    // constructor goes to a different id.
    activity.backBtn = Utils.findRequiredViewAsType(view, R.id.goodsdetail_back, "field 'backBtn'", RelativeLayout.class);
    // A third-party paging view; the lookup only checks that the view under this id is a
    // RollPagerView.
    activity.goodsPictrue = Utils.findRequiredViewAsType(view, R.id.fgm_goods_act, "field 'goodsPictrue'", RollPagerView.class);
    activity.goodsNameV = Utils.findRequiredViewAsType(view, R.id.gds_detail_name, "field 'goodsNameV'", TextView.class);
    activity.goodsNumberV = Utils.findRequiredViewAsType(view, R.id.gds_detail_num, "field 'goodsNumberV'", TextView.class);
    activity.goodsType = Utils.findRequiredViewAsType(view, R.id.gds_goods_type, "field 'goodsType'", TextView.class);
    activity.goodsModelV = Utils.findRequiredViewAsType(view, R.id.gds_goods_model, "field 'goodsModelV'", TextView.class);
    activity.markPriceV = Utils.findRequiredViewAsType(view, R.id.gds_detail_price, "field 'markPriceV'", TextView.class);
    activity.orderNumV = Utils.findRequiredViewAsType(view, R.id.min_num, "field 'orderNumV'", TextView.class);
    activity.singlePriceLayout = Utils.findRequiredViewAsType(view, R.id.single_layout, "field 'singlePriceLayout'", LinearLayout.class);
    activity.sgOldPriceV = Utils.findRequiredViewAsType(view, R.id.oldPrice, "field 'sgOldPriceV'", TextView.class);
    activity.wholePriceV = Utils.findRequiredViewAsType(view, R.id.gds_dtl_a_price, "field 'wholePriceV'", TextView.class);
    activity.stagePriceLayout = Utils.findRequiredViewAsType(view, R.id.m_price_layout, "field 'stagePriceLayout'", LinearLayout.class);
    // The five stage rows repeat the same pattern of a layout, a quantity, a price, a unit and an
    // old price, with ids numbered 1 to 5; all five must exist in the layout even when fewer
    // stages are shown.
    activity.stage1PriceLayout = Utils.findRequiredViewAsType(view, R.id.m1_price_layout, "field 'stage1PriceLayout'", LinearLayout.class);
    activity.stage1NumV = Utils.findRequiredViewAsType(view, R.id.m1_num, "field 'stage1NumV'", TextView.class);
    activity.stage1PriceV = Utils.findRequiredViewAsType(view, R.id.m1_priceV, "field 'stage1PriceV'", TextView.class);
    activity.stage1UnitV = Utils.findRequiredViewAsType(view, R.id.m1_unitV, "field 'stage1UnitV'", TextView.class);
    activity.stage1OldV = Utils.findRequiredViewAsType(view, R.id.m1_oldPrice, "field 'stage1OldV'", TextView.class);
    activity.stage2PriceLayout = Utils.findRequiredViewAsType(view, R.id.m2_price_layout, "field 'stage2PriceLayout'", LinearLayout.class);
    activity.stage2NumV = Utils.findRequiredViewAsType(view, R.id.m2_num, "field 'stage2NumV'", TextView.class);
    activity.stage2PriceV = Utils.findRequiredViewAsType(view, R.id.m2_priceV, "field 'stage2PriceV'", TextView.class);
    activity.stage2UnitV = Utils.findRequiredViewAsType(view, R.id.m2_unitV, "field 'stage2UnitV'", TextView.class);
    activity.stage2OldV = Utils.findRequiredViewAsType(view, R.id.m2_oldPrice, "field 'stage2OldV'", TextView.class);
    activity.stage3PriceLayout = Utils.findRequiredViewAsType(view, R.id.m3_price_layout, "field 'stage3PriceLayout'", LinearLayout.class);
    activity.stage3NumV = Utils.findRequiredViewAsType(view, R.id.m3_num, "field 'stage3NumV'", TextView.class);
    activity.stage3PriceV = Utils.findRequiredViewAsType(view, R.id.m3_priceV, "field 'stage3PriceV'", TextView.class);
    activity.stage3UnitV = Utils.findRequiredViewAsType(view, R.id.m3_unitV, "field 'stage3UnitV'", TextView.class);
    activity.stage3OldV = Utils.findRequiredViewAsType(view, R.id.m3_oldPrice, "field 'stage3OldV'", TextView.class);
    activity.stage4PriceLayout = Utils.findRequiredViewAsType(view, R.id.m4_price_layout, "field 'stage4PriceLayout'", LinearLayout.class);
    activity.stage4NumV = Utils.findRequiredViewAsType(view, R.id.m4_num, "field 'stage4NumV'", TextView.class);
    activity.stage4PriceV = Utils.findRequiredViewAsType(view, R.id.m4_priceV, "field 'stage4PriceV'", TextView.class);
    activity.stage4UnitV = Utils.findRequiredViewAsType(view, R.id.m4_unitV, "field 'stage4UnitV'", TextView.class);
    activity.stage4OldV = Utils.findRequiredViewAsType(view, R.id.m4_oldPrice, "field 'stage4OldV'", TextView.class);
    activity.stage5PriceLayout = Utils.findRequiredViewAsType(view, R.id.m5_price_layout, "field 'stage5PriceLayout'", LinearLayout.class);
    activity.stage5NumV = Utils.findRequiredViewAsType(view, R.id.m5_num, "field 'stage5NumV'", TextView.class);
    activity.stage5PriceV = Utils.findRequiredViewAsType(view, R.id.m5_priceV, "field 'stage5PriceV'", TextView.class);
    activity.stage5UnitV = Utils.findRequiredViewAsType(view, R.id.m5_unitV, "field 'stage5UnitV'", TextView.class);
    activity.stage5OldV = Utils.findRequiredViewAsType(view, R.id.m5_oldPrice, "field 'stage5OldV'", TextView.class);
    // RealHeightListView is a project widget bound here only by type; how it measures is not
    // decided in this class.
    activity.extraLV = Utils.findRequiredViewAsType(view, R.id.gds_dtl_extra_lv, "field 'extraLV'", RealHeightListView.class);
    activity.lysLayout = Utils.findRequiredViewAsType(view, R.id.lys_layout, "field 'lysLayout'", RelativeLayout.class);
    activity.lysNameV = Utils.findRequiredViewAsType(view, R.id.lys_name, "field 'lysNameV'", TextView.class);
    // The id's view must be a WebView or a subclass of it, or the cast check fails at bind time.
    activity.contentV = Utils.findRequiredViewAsType(view, R.id.gds_dtl_content_wv, "field 'contentV'", WebView.class);
    activity.rltV = Utils.findRequiredViewAsType(view, R.id.text_rl, "field 'rltV'", TextView.class);
    activity.rltvGoodsRV = Utils.findRequiredViewAsType(view, R.id.gds_dtl_rl_lv, "field 'rltvGoodsRV'", RecyclerView.class);
    activity.back2UpBtn = Utils.findRequiredViewAsType(view, R.id.back_top, "field 'back2UpBtn'", ImageView.class);
    activity.loveBtn = Utils.findRequiredViewAsType(view, R.id.love, "field 'loveBtn'", TextView.class);
    activity.shareBtn = Utils.findRequiredViewAsType(view, R.id.share, "field 'shareBtn'", TextView.class);
    activity.chatBtn = Utils.findRequiredViewAsType(view, R.id.chat, "field 'chatBtn'", TextView.class);
    // Looked up without a type check, so any View under this id is accepted and assigned as is.
    activity.chatLayout = Utils.findRequiredView(view, R.id.btn_l5, "field 'chatLayout'");
    activity.shareLayout = Utils.findRequiredViewAsType(view, R.id.btn_l2, "field 'shareLayout'", RelativeLayout.class);
    activity.jp2cartBtn = Utils.findRequiredViewAsType(view, R.id.cart, "field 'jp2cartBtn'", RelativeLayout.class);
    activity.cartBtn2 = Utils.findRequiredViewAsType(view, R.id.addBtn, "field 'cartBtn2'", SkinTextView.class);
    activity.cartNumV = Utils.findRequiredViewAsType(view, R.id.number, "field 'cartNumV'", TextView.class);
    activity.rootLayout = Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // This id comes from a third-party library's R class; it still has to resolve to a view in
    // this screen's hierarchy, and it must be a RecyclerScrollView.
    activity.scrollView = Utils.findRequiredViewAsType(view, com.lihang.R.id.scrollView, "field 'scrollView'", RecyclerScrollView.class);
    // Looked up once as a plain View because the same view is used both for the field and for the
    // click handler; the description names both so a failure message shows both uses.
    View ibBack = Utils.findRequiredView(view, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of searching again, so both uses
    // share one lookup.
    activity.mIbBack = Utils.castView(ibBack, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    // Remembered for unbind(), which detaches the listener through this reference.
    ibBackView = ibBack;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap triggers the handler only once.
    ibBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The captured activity is called directly; after unbind() the listener is removed, so
        // this is not reached on an unbound activity.
        activity.onViewClicked();
      }
    });
    activity.mTcPromotionLayout = Utils.findRequiredViewAsType(view, R.id.tc_promotion, "field 'mTcPromotionLayout'", LinearLayout.class);
    activity.mTcTitleLayout = Utils.findRequiredViewAsType(view, R.id.tc_sub_layout, "field 'mTcTitleLayout'", RelativeLayout.class);
    activity.mTcMoneyV = Utils.findRequiredViewAsType(view, R.id.tc_money_tv, "field 'mTcMoneyV'", TextView.class);
    activity.mTcCountV = Utils.findRequiredViewAsType(view, R.id.tc_count_tv, "field 'mTcCountV'", TextView.class);
    activity.mScrollView = Utils.findRequiredViewAsType(view, R.id.tc_sv, "field 'mScrollView'", LinearLayout.class);
    activity.tagLayout = Utils.findRequiredViewAsType(view, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
    activity.tagGroup = Utils.findRequiredViewAsType(view, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
    activity.fullPromotionText = Utils.findRequiredViewAsType(view, R.id.sale_txt, "field 'fullPromotionText'", TextView.class);
    activity.fullPromotionLayout = Utils.findRequiredViewAsType(view, R.id.full_promotion_layout, "field 'fullPromotionLayout'", LinearLayout.class);
    activity.fullPromotionPrice = Utils.findRequiredViewAsType(view, R.id.sale_price, "field 'fullPromotionPrice'", TextView.class);
    activity.spcTxtV = Utils.findRequiredViewAsType(view, R.id.spc_txt, "field 'spcTxtV'", TextView.class);
    activity.saleListV = Utils.findRequiredViewAsType(view, R.id.sale_list, "field 'saleListV'", RealHeightListView.class);
    activity.promotionListV = Utils.findRequiredViewAsType(view, R.id.prom_list, "field 'promotionListV'", RealHeightListView.class);
    activity.saleLayout = Utils.findRequiredViewAsType(view, R.id.sale_layout, "field 'saleLayout'", LinearLayout.class);
    activity.promotionLayout = Utils.findRequiredViewAsType(view, R.id.promotion_layout, "field 'promotionLayout'", LinearLayout.class);
    activity.promotionLine = Utils.findRequiredViewAsType(view, R.id.promotion_line, "field 'promotionLine'", TextView.class);
    activity.promotionBigLine = Utils.findRequiredViewAsType(view, R.id.promotion_big_line, "field 'promotionBigLine'", TextView.class);
    activity.packageBigLine = Utils.findRequiredViewAsType(view, R.id.package_big_line, "field 'packageBigLine'", TextView.class);
    activity.uniBigLine = Utils.findRequiredViewAsType(view, R.id.uni_big_line, "field 'uniBigLine'", TextView.class);
    activity.id_webview_full_fl = Utils.findRequiredViewAsType(view, R.id.id_webview_full_fl, "field 'id_webview_full_fl'", FrameLayout.class);
    activity.id_webview_father_fl = Utils.findRequiredViewAsType(view, R.id.id_webview_father_fl, "field 'id_webview_father_fl'", FrameLayout.class);
    // Also bound without a cast, so the field receives whatever view type the layout places under
    // this id.
    activity.id_item_goods_detail_maoli_inc = Utils.findRequiredView(view, R.id.id_item_goods_detail_maoli_inc, "field 'id_item_goods_detail_maoli_inc'");
    activity.id_min_price_tv = Utils.findRequiredViewAsType(view, R.id.id_min_price_tv, "field 'id_min_price_tv'", TextView.class);
    activity.id_min_price_units_tv = Utils.findRequiredViewAsType(view, R.id.id_min_price_units_tv, "field 'id_min_price_units_tv'", TextView.class);
    activity.id_zhuan_price_tv = Utils.findRequiredViewAsType(view, R.id.id_zhuan_price_tv, "field 'id_zhuan_price_tv'", TextView.class);
    activity.id_profit_rate_tv = Utils.findRequiredViewAsType(view, R.id.id_profit_rate_tv, "field 'id_profit_rate_tv'", TextView.class);
    // The last lookup; if it throws, every earlier assignment and the back button listener have
    // already been made on the activity.
    activity.specialTipsTv = Utils.findRequiredViewAsType(view, R.id.specialTipsTv, "field 'specialTipsTv'", TextView.class);
  }
}
