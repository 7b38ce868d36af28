/*
 * Shows one goods item's detail page and lets the user add it to the cart, share it, mark it as a
 * favourite, contact service and open related promotions, packages and goods. onCreate resolves
 * the goods id from intent extras, a deep-link query parameter or a serialized cart item, then
 * asks GoodsDetailPresenter for the detail. The presenter answers through the GoodsListView
 * callbacks. showGoodsDetail stores goodsData and bindGoodsData fills every section from it, after
 * which related goods, coupons, promotions and combined prices load. onResume and option-dialog
 * dismissal call refresh, so bindGoodsData runs many times, and the builders it calls guard
 * against adding views twice. The cart badge and related-goods rows are refreshed from EventBus
 * cart events.
 */
package com.rs.dhb.goods.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.netease.nimlib.sdk.StatusCode;
import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.DiscountAdapterFactory;
import com.rs.dhb.base.adapter.FieldDataAdapter;
import com.rs.dhb.base.adapter.GoodsBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.PromotionAdapterFactory;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.filter.GoodsCombinedPriceView;
import com.rs.dhb.filter.MeldaNiaPresenter;
import com.rs.dhb.filter.GoodsTipBinder;
import com.rs.dhb.filter.GoodsViewUtil;
import com.rs.dhb.goods.listener.GoodsListView;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.goods.model.EventCartInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsSale;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.present.GoodsDetailPresenter;
import com.rs.ipc.IMLoginInfoCallback;
import com.rs.dhb.me.activity.ContactProviderActivity;
import com.rs.dhb.message.model.IMLoginInfo;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.push.tencent.PushRouter;
import com.rs.dhb.sale.activity.FullDiscountDetailActivity;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.sale.activity.SaleListActivity;
import com.rs.dhb.share.activity.ShareTitleSetActivity;
import com.rs.dhb.share.view.ShareDialog;
import com.rs.dhb.shoppingcar.activity.NewCartActivity;
import com.rs.dhb.shoppingcar.model.ShoppingCarItem;
import com.rs.dhb.utils.AppConfigHelper;
import com.rs.dhb.utils.BigDecimalCalculator;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.utils.HtmlUtil;
import com.rs.dhb.utils.IMHelper;
import com.rs.dhb.view.CouponGetDialog;
import com.rs.dhb.view.ErrorState;
import com.rs.dhb.view.FullPicPopupWindow;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.NoGoodsStatePage;
import com.rs.dhb.view.RecyclerScrollView;
import com.rs.dhb.view.SkinTextView;
import com.rs.dhb.view.ButtonClickListener;
import com.rs.dhb.view.TextBgHintView;
import com.rs.dhb.view.other.GridItemDecoration;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zy.multistatepage.MultiStateContainer;
import com.zy.multistatepage.OnNotifyListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cart.CartManager;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.nodes.Element;

import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.view.GoodsShareDialog;

/**
 * 商品详情
 */
public class NewGoodsDetailActivity extends DHBActivity implements GoodsListView {

    public static final String TAG = "NewGoodsDetailActivity";
    /**
     * Unit type keys that goodsData.getUnits(), getOrder_units() and each
     * MultiUnitsBean.getUnits_type() are compared against: base, middle and container (largest)
     * unit.
     */
    private static final String ORDER_BASE_UNIT = "base_units";
    private static final String ORDER_MIDDLE_UNIT = "middle_units";
    private static final String ORDER_MAX_UNIT = "container_units";

    /**
     * Receives the spannable "price /unit" text from either pricing branch of bindGoodsData.
     */
    @BindView(R.id.gds_dtl_a_price)
    TextView wholePriceV;
    @BindView(R.id.oldPrice)
    TextView sgOldPriceV;

    @BindView(R.id.goodsdetail_back)
    RelativeLayout backBtn;
    @BindView(R.id.min_num)
    TextView orderNumV;
    /**
     * Display unit for the main price, written by showPrices or the multi_id branch of
     * bindGoodsData and read by showProfitInfo for its "/unit" suffix, so the profit row must be
     * bound after the price.
     */
    private String unitName;
    //大图
    @BindView(R.id.fgm_goods_act)
    RollPagerView goodsPictrue;
    //大图-loading图
    private SimpleDraweeView placeholderView;

    //商品来源类型
    @BindView(R.id.gds_goods_type)
    TextView goodsType;
    //商品名称
    @BindView(R.id.gds_detail_name)
    TextView goodsNameV;
    @BindView(R.id.gds_detail_price)
    TextView markPriceV;

    @BindView(R.id.gds_goods_model)
    TextView goodsModelV;
    @BindView(R.id.tag_layout)
    HorizontalScrollView tagLayout;
    @BindView(R.id.tag_group)
    LinearLayout tagGroup;

    @BindView(R.id.sale_price)
    TextView fullPromotionPrice;
    @BindView(R.id.sale_txt)
    TextView fullPromotionText;
    @BindView(R.id.full_promotion_layout)
    LinearLayout fullPromotionLayout;

    //特价标识
    @BindView(R.id.spc_txt)
    TextView spcTxtV;

    //商品编号
    @BindView(R.id.gds_detail_num)
    TextView goodsNumberV;
    @BindView(R.id.sale_layout)
    LinearLayout saleLayout;

    @BindView(R.id.promotion_line)
    TextView promotionLine;

    //促销列表
    @BindView(R.id.prom_list)
    RealHeightListView promotionListV;
    //优惠券列表
    @BindView(R.id.sale_list)
    RealHeightListView saleListV;

    //联营商布局
    @BindView(R.id.lys_layout)
    RelativeLayout lysLayout;
    @BindView(R.id.lys_name)
    TextView lysNameV;
    @BindView(R.id.uni_big_line)
    TextView uniBigLine;

    //收藏
    @BindView(R.id.love)
    TextView loveBtn;
    //分享
    @BindView(R.id.share)
    TextView shareBtn;
    //联系客服
    @BindView(R.id.chat)
    TextView chatBtn;
    @BindView(R.id.btn_l5)
    View chatLayout;
    @BindView(R.id.cart)
    RelativeLayout jp2cartBtn;
    @BindView(R.id.number)
    TextView cartNumV;
    @BindView(R.id.addBtn)
    SkinTextView cartBtn2;
    @BindView(R.id.back_top)
    ImageView back2UpBtn;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(com.lihang.R.id.scrollView)
    RecyclerScrollView scrollView;
    @BindView(R.id.gds_dtl_content_wv)
    WebView contentV;

    @BindView(R.id.gds_dtl_extra_lv)
    RealHeightListView extraLV;

    @BindView(R.id.promotion_layout)
    LinearLayout promotionLayout;
    @BindView(R.id.promotion_big_line)
    TextView promotionBigLine;

    @BindView(R.id.gds_dtl_rl_lv)
    RecyclerView rltvGoodsRV;
    private GoodsListBigImgAdapter goodsAdapter;
    @BindView(R.id.text_rl)
    TextView rltV;
    @BindView(R.id.btn_l2)
    RelativeLayout shareLayout;
    @BindView(R.id.package_big_line)
    TextView packageBigLine;
    @BindView(R.id.tc_sub_layout)
    RelativeLayout mTcTitleLayout;
    @BindView(R.id.tc_sv)
    LinearLayout mScrollView;
    @BindView(R.id.tc_promotion)
    LinearLayout mTcPromotionLayout;
    @BindView(R.id.tc_money_tv)
    TextView mTcMoneyV;
    @BindView(R.id.tc_count_tv)
    TextView mTcCountV;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;

    @BindView(R.id.single_layout)
    LinearLayout singlePriceLayout;

    @BindView(R.id.m1_num)
    TextView stage1NumV;
    @BindView(R.id.m1_priceV)
    TextView stage1PriceV;
    @BindView(R.id.m1_oldPrice)
    TextView stage1OldV;
    @BindView(R.id.m1_unitV)
    TextView stage1UnitV;

    @BindView(R.id.m2_num)
    TextView stage2NumV;
    @BindView(R.id.m2_priceV)
    TextView stage2PriceV;
    @BindView(R.id.m2_oldPrice)
    TextView stage2OldV;
    @BindView(R.id.m2_unitV)
    TextView stage2UnitV;

    @BindView(R.id.m3_num)
    TextView stage3NumV;
    @BindView(R.id.m3_priceV)
    TextView stage3PriceV;
    @BindView(R.id.m3_oldPrice)
    TextView stage3OldV;
    @BindView(R.id.m3_unitV)
    TextView stage3UnitV;

    @BindView(R.id.m4_num)
    TextView stage4NumV;
    @BindView(R.id.m4_priceV)
    TextView stage4PriceV;
    @BindView(R.id.m4_oldPrice)
    TextView stage4OldV;
    @BindView(R.id.m4_unitV)
    TextView stage4UnitV;

    @BindView(R.id.m5_num)
    TextView stage5NumV;
    @BindView(R.id.m5_priceV)
    TextView stage5PriceV;
    @BindView(R.id.m5_oldPrice)
    TextView stage5OldV;
    @BindView(R.id.m5_unitV)
    TextView stage5UnitV;

    @BindView(R.id.m1_price_layout)
    LinearLayout stage1PriceLayout;
    @BindView(R.id.m2_price_layout)
    LinearLayout stage2PriceLayout;
    @BindView(R.id.m3_price_layout)
    LinearLayout stage3PriceLayout;
    @BindView(R.id.m4_price_layout)
    LinearLayout stage4PriceLayout;
    @BindView(R.id.m5_price_layout)
    LinearLayout stage5PriceLayout;
    @BindView(R.id.m_price_layout)
    LinearLayout stagePriceLayout;
    /**
     * Share dialog created in showSkuSummary; optionsCallback case 3 reads its name and price, and
     * onActivityResult writes edited values back into it.
     */
    private GoodsShareDialog purchaseDialog;
    private GoodsDetailPresenter presenter;
    /**
     * Related goods shown in the grid; stays null until showGoodsList receives a non-empty list,
     * and is set together with goodsAdapter.
     */
    private List<GoodsItem> goodsList;
    private String goodsId;
    /**
     * Detail payload from the presenter; most binding helpers dereference it without a null check,
     * so they run only after showGoodsDetail has stored it.
     */
    private NGoodsDetailResult.NGoodsDetailData goodsData;
    private String imageUrl;
    private double quantity;
    private FullPicPopupWindow pictureDialog;
    /**
     * Id of the related item last acted on, or the sentinel "cart" after opening the cart page;
     * onCartInfoEvent uses it to decide which related rows to refresh.
     */
    private String selectedGoodsId;
    /**
     * Caller tag from the "from" extra; when it is "goods_list", back() sets RESULT_OK before
     * finishing.
     */
    private String from;
    private MultiStateContainer stateContainer;

    @BindView(R.id.specialTipsTv)
    TextView specialTipsTv;
    //组合价格助手
    private GoodsCombinedPriceView priceHelper;

    @BindView(R.id.id_min_price_tv)                         TextView   id_min_price_tv                         ;
    @BindView(R.id.id_min_price_units_tv)                   TextView   id_min_price_units_tv                   ;
    @BindView(R.id.id_item_goods_detail_maoli_inc)          View       id_item_goods_detail_maoli_inc          ;
    @BindView(R.id.id_zhuan_price_tv)                       TextView   id_zhuan_price_tv                       ;
    @BindView(R.id.id_profit_rate_tv)                       TextView   id_profit_rate_tv                       ;
    @BindView(R.id.id_webview_father_fl)                    FrameLayout id_webview_father_fl                ;
    @BindView(R.id.id_webview_full_fl)                      FrameLayout id_webview_full_fl                  ;
    /**利润率信息*/
    private void showProfitInfo() {
        //利润率
        String profit = CommonUtil.removeMoreZero(goodsData.getProfit());
        // The profit block is hidden when the profit switch in config is off or the trimmed profit
        // is empty or zero, and no other profit field is read in that case.
        if(!ConfigHelper.isShowMaoli() || StringUtils.isEmptyOrZero(profit)){
            id_item_goods_detail_maoli_inc.setVisibility(View.GONE);
            return;
        }
        // Parsing profit_rate as a float can throw on empty or non-numeric text; the exception is
        // printed and the block stays visible with whatever was already set.
        try{
            id_item_goods_detail_maoli_inc.setVisibility(View.VISIBLE);
            String profit_rate = goodsData.getProfit_rate();

            // formatPrice keeps only the lower end of a range price, so "9.9~11" shows as the
            // rounded 9.9.
            id_min_price_tv.setText(formatPrice(goodsData.getSelling_price()));
            id_min_price_units_tv.setText("/"+ unitName);
            id_zhuan_price_tv.setText(CommonUtil.roundPriceBySystem(profit));
            // Converts the rate fraction to a percentage, e.g. profit_rate "0.25" times 100 gives
            // 25, which after trailing-zero trimming displays as "25%".
            String profitRate100 = BigDecimalCalculator.calculate(Float.parseFloat(profit_rate),100f,"multiply")+"";
            id_profit_rate_tv.setText(CommonUtil.removeMoreZero(profitRate100)+"%");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //商品类调用接口工具类
    private MeldaNiaPresenter optionsPresenter;
    /**
     * Receives results from the cart-options dialog and the share dialog, using the integer code
     * to pick the action.
     */
    private ResponseCallback optionsCallback = new ResponseCallback() {
        @Override
        public void callBack(int code, Object data) {
            switch (code) {
                // 刷新列表
                case 9999:
                    refreshList();
                    break;
                // 应用加购结果
                case 0:
                    applyCartRequest(data);
                    break;
                // Code 1 opens the share-title editor with the current title; its result returns
                // under request code 100 and updates purchaseDialog in onActivityResult.
                case 1:
                    Intent intent1 = new Intent(NewGoodsDetailActivity.this, ShareTitleSetActivity.class);
                    intent1.putExtra("title", data.toString());
                    AppUtils.startActivityForResultWithAnim(intent1,NewGoodsDetailActivity.this,100);
                    break;
                // Code 2 opens the price setting for sharing this goods item; the chosen price
                // returns under request code 200.
                case 2:
                    Intent intent2 = new Intent(NewGoodsDetailActivity.this, GoodsShareActivity.class);
                    intent2.putExtra("goodsId", goodsId);
                    AppUtils.startActivityForResultWithAnim(intent2, NewGoodsDetailActivity.this, 200);
                    break;
                // 商品分享
                case 3:
                    // Code 3 requests share data using the title and price the user may have
                    // edited in purchaseDialog, or nulls when that dialog was never created.
                    presenter.loadShareData(NewGoodsDetailActivity.this, goodsId, purchaseDialog != null ? purchaseDialog.getGoodsName() : null, purchaseDialog != null ? purchaseDialog.getPrice() : null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keeps bindGoodsData from appending the synthetic full-gift promotion again on each rebind
     * (resume, dialog dismissal).
     */
    private boolean giftAdded = false;
    /**
     * Handles actions from rows of the related-goods grid; index is the row position in goodsList,
     * and each branch records that row's id in selectedGoodsId so the next cart event refreshes
     * it.
     */
    private GoodsListBigImgAdapter.ItemActionListener goodsItemCallback = new GoodsListBigImgAdapter.ItemActionListener() {
        //获取购物车sdk操作工具类
        private CartManager cartManager =new CartManager();

        @Override
        public void onItemAction(int ACTION, int index, Object data,View startView) {
            switch (ACTION) {
                // Action 200 adds one CartRequest without a dialog, then animates from the tapped
                // view to the cart button inside rootLayout; data that is not a CartRequest only
                // records the selection.
                case 200:
                    AppEnv.logD("onBack",
                            getString(R.string.dianjile_jq0) + index);
                    selectedGoodsId = goodsList.get(index).getGoods_id();
                    if(data instanceof CartRequest){
                        CartRequest request =(CartRequest) data;
                        List<CartRequest> list =new ArrayList<>();
                        list.add(request);
                        //调用sdk添加购物车
                        cartManager.addCartQuiet(NewGoodsDetailActivity.this,list);

                        CartManager.animateAddToCart(startView, jp2cartBtn, rootLayout, getApplicationContext(), new CartManager.FinishListener() {
                            @Override
                            public void onFinished() {

                            }
                        });
                    }
                    break;
                // Action 100 asks the detail presenter for spec options of the goods whose id
                // arrives as data; showOptions then opens the options dialog.
                case 100:
                    AppEnv.logD("onBack",
                            getString(R.string.dianjile_sdc) + index);
                    selectedGoodsId = goodsList.get(index).getGoods_id();
                    presenter.loadOptionsData(NewGoodsDetailActivity.this, data.toString());
                    break;
                // Action 400 copies the adapter's camelCase keys (priceId, goodsId, optionsId and
                // so on) into the snake_case keys CartManager expects and reports a single changed
                // cart line.
                case 400:
                    AppEnv.logD("onBack",
                            getString(R.string.dianjile_jq0) + index);
                    selectedGoodsId = goodsList.get(index).getGoods_id();
                    Map mapArgs = (Map) data;
                    List<Map<String,String>> mapList =new ArrayList<>();
                    Map<String,String> map =new HashMap<>();
                    map.put("price_id",(String)mapArgs.get("priceId"));
                    map.put("goods_id",(String)mapArgs.get("goodsId"));
                    map.put("number", (String)mapArgs.get("number"));
                    map.put("units",(String)mapArgs.get("units"));
                    map.put("options_id",(String)mapArgs.get("optionsId"));
                    map.put("price",(String)mapArgs.get("price"));
                    map.put("cvsNumber", (String)mapArgs.get("cvsNumber"));
                    map.put("hasStgPrice", (String)mapArgs.get("hasStgPrice"));
                    map.put("stgPrice", (String)mapArgs.get("stgPrice"));
                    mapList.add(map);
                    //悄悄加入购物车调用的sdk方法
                    CartManager.onCartItemsChanged(NewGoodsDetailActivity.this, mapList);
                    break;
                // Action 300 opens another instance of this page for the tapped item, passing its
                // out-of-stock flag, with request code 300.
                case 300:
                    selectedGoodsId = goodsList.get(index).getGoods_id();
                    GoodsItem goods = goodsList.get(index);
                    Intent intent = new Intent(NewGoodsDetailActivity.this, NewGoodsDetailActivity.class);
                    intent.putExtra("goodsItemId", goods.getGoods_id());
                    intent.putExtra("isNoGoods", goods.getIs_out_of_stock());
                    AppUtils.startActivityForResultWithAnim(intent, NewGoodsDetailActivity.this, 300);
                    break;
                // Action 201 loads spec options through the options presenter; its result comes
                // back through optionsCallback.
                case 201:
                    //加载商品规格
                    GoodsItem goodsItem = (GoodsItem) data;
                    optionsPresenter.loadOptions(goodsItem.getGoods_id(),null);
                    break;
                default:
                    break;
            }
        }
    };

    /**套餐信息*/
    private void buildPackageViews(List<NGoodsDetailResult.GoodsDetailPackage.DetailPackage> list) {
     // bindGoodsData runs on every resume, so cards are built only once; later package data is not
     // re-rendered while cards exist.
     if (mScrollView.getChildCount() > 0) {
      return;
     }
     for (int i = 0; i < list.size(); ++i) {
      final NGoodsDetailResult.GoodsDetailPackage.DetailPackage comboDetail = list.get(i);
      final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tc_layout, mScrollView, false);
      // Every card after the first gets a left margin, so with three packages the gaps fall only
      // between cards.
      if (i != 0) {
       ((LinearLayout.LayoutParams) layout.getLayoutParams()).leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_45_dip);
      }
      // The inflated card is expected to hold the title as child 0 and the picture row as child 1.
      TextView textV = (TextView) layout.getChildAt(0);
      LinearLayout picturesLayout = (LinearLayout) layout.getChildAt(1);
      // Package labels are numbered from 1 while the click index passed to openComboDetail stays
      // zero-based.
      textV.setText(getString(R.string.taocan_z7o) + (i + 1));
      fillPictureLayout(picturesLayout, comboDetail.getGoods_picture());
      final int index = i;
      layout.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
           openComboDetail(index);
       }
      });
      mScrollView.addView(layout);
     }
    }

    /**轮播图*/
    private void setupPictureRoll() {
        TextBgHintView hintView = new TextBgHintView(this, CommonUtil.getDimens(R.dimen.dimen_29_dip));
        // Drops the loading placeholder before the real adapter is attached.
        goodsPictrue.removeView(placeholderView);
        goodsPictrue.setHintView(hintView);
        // Kept in a field so the click handler and the full-screen picture popup read the same
        // URLs.
        pictureUrls = goodsData.getResource().toArray(new String[0]);
        GoodsBigImgAdapter goodsBigImgAdapter = new GoodsBigImgAdapter(pictureUrls, true);
        goodsPictrue.setAdapter(goodsBigImgAdapter);
        goodsPictrue.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An empty picture list shows a toast instead of opening the popup.
                if (pictureUrls == null || pictureUrls.length == 0) {
                    IntentUtils.showToast(NewGoodsDetailActivity.this, getString(R.string.meiyoutu_j0i));
                    return;
                }
                showPictureDialog(position);
            }
        });
    }

    private String[] pictureUrls;

    //刷新商品信息
    private void refreshGoodsItem(String goodsItemId) {
        // findGoodsIndex returns {index, item}, with index -1 when the id is absent; a match
        // redraws the whole adapter rather than a single position.
        int itemIndex = (int) findGoodsIndex(goodsItemId)[0];
        GoodsItem goodsItem = (GoodsItem) findGoodsIndex(goodsItemId)[1];
        if(itemIndex != -1){
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**显示特殊提示文本*/
    private void showSpecialTips() {
        // GoodsTipBinder decides the promotion-limit tip text and visibility from goodsData.
        GoodsTipBinder.bindPromotionLimit(specialTipsTv, goodsData);
    }

    /**显示多级价格**/
    private void showStagePrices(List<NOptionsResult.NumberPrice> prices) {
        // Shows one row per price tier, up to five; each branch sets visibility for all five rows,
        // and a list of 0 or more than 5 tiers changes nothing.
        int size = prices.size();
        if (size == 1) {
            stage1PriceLayout.setVisibility(View.VISIBLE);
            stage2PriceLayout.setVisibility(View.GONE);
            stage3PriceLayout.setVisibility(View.GONE);
            stage4PriceLayout.setVisibility(View.GONE);
            stage5PriceLayout.setVisibility(View.GONE);

            NOptionsResult.NumberPrice numberPrice = prices.get(0);
            // Only the first tier uses getPriceSymbol; tiers starting at 0, 10 and 50 show "> 0",
            // "≥10" and "≥50", each priced per base unit with the struck-through unit price beside
            // it.
            stage1NumV.setText(getPriceSymbol(numberPrice) + numberPrice.getStart());
            stage1PriceV.setText(numberPrice.getPrice());
            stage1UnitV.setText(" /" + goodsData.getBase_units());
            stage1OldV.setText(numberPrice.getUnit_price());
            stage1OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (size == 2) {
            stage1PriceLayout.setVisibility(View.VISIBLE);
            stage2PriceLayout.setVisibility(View.VISIBLE);
            stage3PriceLayout.setVisibility(View.GONE);
            stage4PriceLayout.setVisibility(View.GONE);
            stage5PriceLayout.setVisibility(View.GONE);

            NOptionsResult.NumberPrice numberPrice1 = prices.get(0);
            stage1NumV.setText(getPriceSymbol(numberPrice1) + numberPrice1.getStart());
            stage1PriceV.setText(numberPrice1.getPrice());
            stage1UnitV.setText(" /" + goodsData.getBase_units());
            stage1OldV.setText(numberPrice1.getUnit_price());
            stage1OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice2 = prices.get(1);
            stage2NumV.setText("≥" + numberPrice2.getStart());
            stage2PriceV.setText(numberPrice2.getPrice());
            stage2UnitV.setText(" /" + goodsData.getBase_units());
            stage2OldV.setText(numberPrice2.getUnit_price());
            stage2OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (size == 3) {
            stage1PriceLayout.setVisibility(View.VISIBLE);
            stage2PriceLayout.setVisibility(View.VISIBLE);
            stage3PriceLayout.setVisibility(View.VISIBLE);
            stage4PriceLayout.setVisibility(View.GONE);
            stage5PriceLayout.setVisibility(View.GONE);

            NOptionsResult.NumberPrice numberPrice1 = prices.get(0);
            stage1NumV.setText(getPriceSymbol(numberPrice1) + numberPrice1.getStart());
            stage1PriceV.setText(numberPrice1.getPrice());
            stage1UnitV.setText(" /" + goodsData.getBase_units());
            stage1OldV.setText(numberPrice1.getUnit_price());
            stage1OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice2 = prices.get(1);
            stage2NumV.setText("≥" + numberPrice2.getStart());
            stage2PriceV.setText(numberPrice2.getPrice());
            stage2UnitV.setText(" /" + goodsData.getBase_units());
            stage2OldV.setText(numberPrice2.getUnit_price());
            stage2OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice3 = prices.get(2);
            stage3NumV.setText("≥" + numberPrice3.getStart());
            stage3PriceV.setText(numberPrice3.getPrice());
            stage3UnitV.setText(" /" + goodsData.getBase_units());
            stage3OldV.setText(numberPrice3.getUnit_price());
            stage3OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (size == 4) {
            stage1PriceLayout.setVisibility(View.VISIBLE);
            stage2PriceLayout.setVisibility(View.VISIBLE);
            stage3PriceLayout.setVisibility(View.VISIBLE);
            stage4PriceLayout.setVisibility(View.VISIBLE);
            stage5PriceLayout.setVisibility(View.GONE);

            NOptionsResult.NumberPrice numberPrice1 = prices.get(0);
            stage1NumV.setText(getPriceSymbol(numberPrice1) + numberPrice1.getStart());
            stage1PriceV.setText(numberPrice1.getPrice());
            stage1UnitV.setText(" /" + goodsData.getBase_units());
            stage1OldV.setText(numberPrice1.getUnit_price());
            stage1OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice2 = prices.get(1);
            stage2NumV.setText("≥" + numberPrice2.getStart());
            stage2PriceV.setText(numberPrice2.getPrice());
            stage2UnitV.setText(" /" + goodsData.getBase_units());
            stage2OldV.setText(numberPrice2.getUnit_price());
            stage2OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice3 = prices.get(2);
            stage3NumV.setText("≥" + numberPrice3.getStart());
            stage3PriceV.setText(numberPrice3.getPrice());
            stage3UnitV.setText(" /" + goodsData.getBase_units());
            stage3OldV.setText(numberPrice3.getUnit_price());
            stage3OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice4 = prices.get(3);
            stage4NumV.setText("≥" + numberPrice4.getStart());
            stage4PriceV.setText(numberPrice4.getPrice());
            stage4UnitV.setText(" /" + goodsData.getBase_units());
            stage4OldV.setText(numberPrice4.getUnit_price());
            stage4OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (size == 5) {
            stage1PriceLayout.setVisibility(View.VISIBLE);
            stage2PriceLayout.setVisibility(View.VISIBLE);
            stage3PriceLayout.setVisibility(View.VISIBLE);
            stage4PriceLayout.setVisibility(View.VISIBLE);
            stage5PriceLayout.setVisibility(View.VISIBLE);

            NOptionsResult.NumberPrice numberPrice1 = prices.get(0);
            stage1NumV.setText(getPriceSymbol(numberPrice1) + numberPrice1.getStart());
            stage1PriceV.setText(numberPrice1.getPrice());
            stage1UnitV.setText(" /" + goodsData.getBase_units());
            stage1OldV.setText(numberPrice1.getUnit_price());
            stage1OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice2 = prices.get(1);
            stage2NumV.setText("≥" + numberPrice2.getStart());
            stage2PriceV.setText(numberPrice2.getPrice());
            stage2UnitV.setText(" /" + goodsData.getBase_units());
            stage2OldV.setText(numberPrice2.getUnit_price());
            stage2OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice3 = prices.get(2);
            stage3NumV.setText("≥" + numberPrice3.getStart());
            stage3PriceV.setText(numberPrice3.getPrice());
            stage3UnitV.setText(" /" + goodsData.getBase_units());
            stage3OldV.setText(numberPrice3.getUnit_price());
            stage3OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice4 = prices.get(3);
            stage4NumV.setText("≥" + numberPrice4.getStart());
            stage4PriceV.setText(numberPrice4.getPrice());
            stage4UnitV.setText(" /" + goodsData.getBase_units());
            stage4OldV.setText(numberPrice4.getUnit_price());
            stage4OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NOptionsResult.NumberPrice numberPrice5 = prices.get(4);
            stage5NumV.setText("≥" + numberPrice5.getStart());
            stage5PriceV.setText(numberPrice5.getPrice());
            stage5UnitV.setText(" /" + goodsData.getBase_units());
            stage5OldV.setText(numberPrice5.getUnit_price());
            stage5OldV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**显示标签*/
    private void showTags(HorizontalScrollView scrollView, LinearLayout tagGroup,
                          String goodsOtherTag, String goodsTag, List<GoodsItem.GoodsNewType> goodsNewTypes) {

        // Merges the other-tag string, tag string and typed tags into one list; an empty result
        // hides the whole strip.
        List<GoodsItem.GoodsNewType> tags = CommonUtil.getTagNames(goodsOtherTag, goodsTag, goodsNewTypes);
        if (ListUtils.isNullOrEmpty(tags)) {
            scrollView.setVisibility(View.GONE);
        } else {
            // Tags are added only while the group is empty, so repeated binding does not duplicate
            // chips.
            if (tagGroup.getChildCount() == 0) {
                scrollView.setVisibility(View.VISIBLE);

                for (GoodsItem.GoodsNewType tag : tags) {
                    TextView tv = new TextView(this);
                    tv.setText(tag.getTags_name());
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));

                    if (StringUtils.isEmpty(tag.getTags_color())) {
                        tv.setTextColor(getResources().getColor(R.color.new_logo_text_color));
                    } else {
                        String color = tag.getTags_color();
                        // Server colors may lack the hash, e.g. "FF6600" becomes "#FF6600"; text
                        // Color.parseColor cannot read throws IllegalArgumentException.
                        if(!color.contains("#")){
                            color = "#" + color;
                        }
                        tv.setTextColor(Color.parseColor(color));
                    }

                    tv.setBackgroundResource(R.drawable.btn_rect_light_org_bg);
                    tv.setPadding(getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                            getResources().getDimensionPixelSize(R.dimen.dimen_4_dip),
                            getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                            getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
                    tv.setLayoutParams(layoutParams);

                    tagGroup.addView(tv);
                }
            }
        }
    }

    /**显示商品倍数梯度价或基准单位价格*/
    private void showPrices(TextView price, TextView oldPrice) {

        // Starts from the selected unit and price from getPriceUnitMap; the branches below may
        // replace both.
        Map<String, String> priceMap = getPriceUnitMap();
        String priceWhole = priceMap.get("price");
        unitName = priceMap.get("unit");
        String unitPrice = goodsData.getUnit_price();


        //不显示小单位价格时按所选单位计算
        if (!ConfigHelper.showSmallUnitPrice()) {
            //计算大单位信息
            MultiUnitsBean maxUnit = findUnitByUnits(goodsData);
            if (maxUnit != null) {
                unitName = maxUnit.getUnits_name();
                priceWhole = maxUnit.getWhole_price();

                if(StringUtils.isNumeric(unitPrice)) {
                    unitPrice = CommonUtil.roundPriceBySystem(NumberUtils.parseDouble(unitPrice)* NumberUtils.parseDouble(maxUnit.getRate_number()));
                }
            } else {
                // Without a matching bean, only a container-unit selection is scaled, by
                // conversion_number; base or middle selections keep the raw unit price.
                if (ORDER_MAX_UNIT.equals(goodsData.getUnits())) {
                    //计算最大单位的单位价格
                    if(StringUtils.isNumeric(unitPrice)) {
                        unitPrice = CommonUtil.roundPriceBySystem(NumberUtils.parseDouble(unitPrice)* NumberUtils.parseDouble(goodsData.getConversion_number()));
                    }
                }
            }
        } else {
            // With small-unit prices on, the price from getPriceUnitMap is labelled with the base
            // unit name regardless of the selected unit.
            unitName = goodsData.getBase_units();
        }
        String flag = "";
        //阶梯价
        if (!ListUtils.isNullOrEmpty(goodsData.getNumber_price())) {
            // A non-empty tier list marks the price as a starting price with the " 起" suffix.
            flag = " 起";
        }
        SpannableString spanS = CommonUtil.getSpanPrice(priceWhole + " /" + unitName+flag, R.dimen.common_small_price_or_units_size);
        // Colours from the first "/" to the end dark gray; the " /" is always appended, so indexOf
        // never returns -1 here.
        spanS.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),spanS.toString().indexOf("/"), spanS.toString().length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        price.setText(spanS);
        oldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPrice.setText(unitPrice);

        // The special-price badge is only ever shown here, never hidden, so it stays visible
        // across rebinds once set.
        if ("special".equals(goodsData.getPromotion_type())) {
            spcTxtV.setVisibility(View.VISIBLE);
        }
    }

    /**弹出大图*/
    private void showPictureDialog(int position) {
        // The popup is built lazily on first tap with the URL array current at that moment and
        // reused afterwards.
        if (pictureDialog == null) {
            pictureDialog = new FullPicPopupWindow(this, pictureUrls);
            pictureDialog.setAnimationStyle(R.style.DialogAnim);
        }
        pictureDialog.toggle(rootLayout, position);
    }


    /**
     * Decides orderability from the unit list and order unit: false with no units or base
     * ordering, true for middle ordering only when no container bean exists, and true otherwise
     * only when no middle bean exists.
     */
    private boolean isUnitsOrderable() {
        if (ListUtils.isNullOrEmpty(goodsData.getUnits_list())) {
            return false;
        }

        if (ORDER_BASE_UNIT.equals(goodsData.getOrder_units())) {
            return false;
        } else if (ORDER_MIDDLE_UNIT.equals(goodsData.getOrder_units())) {
            for (MultiUnitsBean bean : goodsData.getUnits_list()) {
                if (ORDER_MAX_UNIT.equals(bean.getUnits_type())) {
                    return false;
                }
            }

            return true;
        } else {
            for (MultiUnitsBean bean : goodsData.getUnits_list()) {
                if (ORDER_MIDDLE_UNIT.equals(bean.getUnits_type())) {
                    return false;
                }
            }
            return true;
        }
    }

    /**应用加购结果*/
    private void applyCartRequest(Object data) {
        // Any payload other than a CartRequest is ignored.
        if (!(data instanceof CartRequest)) {
            return;
        }

        CartRequest request = (CartRequest) data;

        // The request's quantity and unit replace the goods' current selection before the badge is
        // recomputed.
        quantity = NumberUtils.parseDouble(request.quantity);
        goodsData.setUnits(request.units);
        goodsData.setNumber(request.quantity);

        onCartInfoEvent(null);
    }

    /**启动商品详情页*/
    public static void launch(Context context, String id) {
        // Single-top keeps a new launch from stacking a second copy when this page is already on
        // top; the context must be an Activity because of the cast.
        Intent intent = new Intent(context, NewGoodsDetailActivity.class);
        intent.putExtra("goodsItemId", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        AppUtils.startActivityWithAnim(intent, (Activity) context);
    }

    /**显示加入购物车弹窗*/
    private void showCartOptions(int type){
        // Loads spec options for the page's own goods; closing the options dialog rebinds
        // goodsData and recounts the badge.
        optionsPresenter.loadOptions(goodsId,null);
        //对话框关闭后刷新商品信息
        optionsPresenter.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                refresh();
            }
        });
    }

    /**套餐图片*/
    private void fillPictureLayout(LinearLayout pictureLayout, List<String> images) {
        // Each picture gets a small corner radius and a placeholder that stays when the URL is
        // empty.
        for (int i = 0; i < images.size(); ++i) {
            String image = images.get(i);
            LinearLayout layout = (LinearLayout) LayoutInflater.from(pictureLayout.getContext()).inflate(R.layout.item_tc_sub_layout, pictureLayout, false);
            SimpleDraweeView pictureV = (SimpleDraweeView) layout.getChildAt(0);
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(2);
            pictureV.getHierarchy().setRoundingParams(roundingParams);
            pictureV.getHierarchy()
                    .setPlaceholderImage(R.drawable.invalid);

            if (!StringUtils.isEmpty(image)) {
                pictureV.setImageURI(Uri.parse(image));
            }
            // Child 1 of the last picture's layout is hidden, so with three pictures only the
            // first two show it.
            if (i == images.size() - 1) {
                ImageView addImageV = (ImageView) layout.getChildAt(1);
                addImageV.setVisibility(View.GONE);
            }
            pictureLayout.addView(layout);
        }
    }

    /**绑定商品数据*/
    @SuppressLint("SetTextI18n")
    private void bindGoodsData() {
        // A null payload shows a toast and leaves every section unbound.
        if (goodsData == null) {
            IntentUtils.showToast(this, "无该数据");
            return;
        }
        setupPictureRoll();
        // -1 tells setTextImage to show the name without an image; translation "2" attaches the ys
        // drawable.
        int resId = -1;

        //绑定标题
        if ("2".equals(goodsData.getTranslation())) {
            resId = R.drawable.ys;
        }
        CommonUtil.setTextImage(goodsNameV, goodsData.getGoods_name(), resId);
        //绑定型号
        if (!StringUtils.isEmpty(goodsData.getGoods_model())) {
            goodsModelV.setVisibility(View.VISIBLE);
            goodsModelV.setText("型号：" + goodsData.getGoods_model());
        }
        //绑定标签
        showTags(tagLayout, tagGroup, null, goodsData.getGoods_type(), goodsData.getGoods_new_type());

        goodsNumberV.setText(getString(R.string.shangpinbian_t0c) + goodsData.getGoods_num());
        // The origin row appears only when origin_type differs from "0", and is not hidden again
        // on later binds.
        if (!"0".equals(goodsData.getOrigin_type())) {
            goodsType.setVisibility(View.VISIBLE);
            goodsType.setText(getString(R.string.goods_origin_type)+goodsData.getOrigin_type_name());
        }

        String orderUnit = "";
        //订货单位
        if(null  ==  goodsData.getMiddle_units() ){
            if(goodsData.getOrder_units().equals("base_units")){
                orderUnit = goodsData.getBase_units();
            }else{
                orderUnit = goodsData.getContainer_units();
            }
        }else{
            switch (goodsData.getOrder_units()) {
                case "base_units":
                    orderUnit = goodsData.getBase_units();
                    break;

                case "middle_units":
                    orderUnit = goodsData.getMiddle_units();
                    break;
                case "container_units":
                    orderUnit = goodsData.getContainer_units();
                    break;
                default:
                    break;
            }
        }
        // A double-sell flag of "1" switches the minimum-quantity suffix, e.g. min_order "5" with
        // unit "box" becomes "5box" plus that suffix.
        String qid = (getString("1".equals(goodsData.getIs_double_sell()) ? R.string.double_at_least_buy : R.string.qiding_zli));
        String small =(goodsData.getMin_order() + orderUnit + qid);
        String big = "";
        // The purchase limit is appended only when it parses to a non-zero number, using the
        // limit's own unit name.
        if(NumberUtils.parseDouble(goodsData.getLimit_order()).doubleValue()!=0){
            big = " | 限购"+ goodsData.getLimit_order() + goodsData.getUnitName(goodsData.getLimit_units());
        }


        orderNumV.setText(small +
                big
        );

        //市场价（为空时不显示）
        String markName = AppConfigHelper.getSellingPriceName();
        if(TextUtils.isEmpty(markName)){
            markName = AppConfigHelper.getSellPrice();
        }

        String sellPrice = goodsData.getSelling_price();
        if(TextUtils.isEmpty(markName) || TextUtils.isEmpty(sellPrice)){
            markPriceV.setVisibility(View.GONE);
        }else{
            markPriceV.setVisibility(View.VISIBLE);
            markPriceV.setText(markName + "：" + sellPrice + "/" + goodsData.getBase_units());
        }

        // Items whose multi_id is not "0" show a single "from" price; the other branch may show
        // tier prices and full-container discounts.
        if(!"0".equals(goodsData.getMulti_id())) {
            //多份
            if(StringUtils.isNumeric(goodsData.getOffer_single_price())){
                fullPromotionText.setVisibility(View.VISIBLE);
                fullPromotionLayout.setVisibility(View.VISIBLE);
                fullPromotionText.setText("整" + goodsData.getContainer_units() + getString(R.string.sheng_wz73));
                fullPromotionPrice.setText("¥" + goodsData.getOffer_single_price() + "起");
            }else{
                fullPromotionText.setVisibility(View.GONE);
                fullPromotionLayout.setVisibility(View.GONE);
            }

            // Out-of-stock goods get a disabled, gray add button carrying the inventory control
            // text instead of the add label.
            if (goodsData.getIs_out_of_stock().equals("true")) {
                cartBtn2.setEnabled(false);
                cartBtn2.setText(goodsData.getInventory_control_name());
                cartBtn2.setBackgroundResource(R.drawable.btn_rect_gray_z_bg);
            }

            //整件价格
            Map<String, String> priceMap = getPriceUnitMap();
            String priceWhole = priceMap.get("price");
            if(StringUtils.isNumeric(priceWhole)) {
                // Numeric prices are rounded with trailing zeros dropped; range or other text is
                // shown as is, always with the " 起" suffix.
                priceWhole = CommonUtil.roundBySystemNoZeroEnd(priceWhole,1);
            }
            unitName = priceMap.get("unit");
            if(ConfigHelper.showSmallUnitPrice()){
                unitName = goodsData.getBase_units();
            }

            SpannableString spanS = CommonUtil.getSpanPrice(priceWhole + " /" + unitName + " 起", R.dimen.dimen_22_dip);
            spanS.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),spanS.toString().indexOf("/"), spanS.toString().length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Runs on every bind in this branch, so a rebind also starts a presenter refresh.
            presenter.refresh();
            wholePriceV.setText(spanS);

            if ("special".equals(goodsData.getPromotion_type())) {
                spcTxtV.setVisibility(View.VISIBLE);
            }
        }else{
            if (goodsData.getIs_out_of_stock().equals("true")) {
                cartBtn2.setEnabled(false);
                cartBtn2.setText(goodsData.getInventory_control_name());
                cartBtn2.setBackgroundResource(R.drawable.btn_rect_gray_z_bg);
            }

            //阶梯价
            if (goodsData.getNumber_price() != null && goodsData.getNumber_price().size() > 0) {
                singlePriceLayout.setVisibility(View.VISIBLE);
                showStagePrices(goodsData.getNumber_price());
            } else {
                //非梯度价
                MultiUnitsBean maxUnit = null;
                if(ORDER_BASE_UNIT.equals(goodsData.getUnits())){
                   maxUnit = findUnitByType(goodsData, ORDER_MAX_UNIT);
                } else{
                   maxUnit = findUnitByUnits(goodsData);
                }

                if (maxUnit != null&&StringUtils.isNumeric(maxUnit.getDiscount_price())) {
                    fullPromotionText.setVisibility(View.VISIBLE);
                    fullPromotionLayout.setVisibility(View.VISIBLE);
                    fullPromotionText.setText("整" + maxUnit.getUnits_name() + getString(R.string.sheng_wz73));
                    fullPromotionPrice.setText("¥" + maxUnit.getDiscount_price() + "起");
                }else{
                    fullPromotionText.setVisibility(View.GONE);
                    fullPromotionLayout.setVisibility(View.GONE);
                }
                singlePriceLayout.setVisibility(View.GONE);
            }

            // Fills the main and struck-through prices for this branch only; the multi_id branch
            // sets its own price text above.
            showPrices(wholePriceV, sgOldPriceV);
        }

        // The full gift becomes a promotion entry of type full_gift, creating the list if needed,
        // so the promotion list shows it; giftAdded limits this to once.
        if (!StringUtils.isEmpty(goodsData.getFull_gift_name()) && !giftAdded) {
            NGoodsDetailResult.Promotion promotion = new NGoodsDetailResult.Promotion();
            promotion.setPromotion_id(goodsData.getFull_gift_id());
            promotion.setPromotion_name(goodsData.getFull_gift_name());
            promotion.setPromotion_type("full_gift");
            if (goodsData.getPromotion_list() == null) {
                goodsData.setPromotion_list(new ArrayList<>());
            }
            goodsData.getPromotion_list().add(promotion);
            giftAdded = true;
        }

        // Collaborator name, contact and phone go into one two-line text; without a collaborator
        // its section and divider are hidden.
        if (goodsData.getCollaborator() != null) {
            lysLayout.setVisibility(View.VISIBLE);
            lysNameV.setText(getResources().getString(R.string.lianyingshang_x1n) + goodsData.getCollaborator().getCollaborator_name()
                    + "\n" + goodsData.getCollaborator().getContact() + "        " +
                    goodsData.getCollaborator().getPhone());
        } else {
            lysLayout.setVisibility(View.GONE);
            uniBigLine.setVisibility(View.GONE);
        }
        // The extra-field list gets an adapter only when there are fields; otherwise it keeps any
        // earlier adapter.
        if (!ListUtils.isNullOrEmpty(goodsData.getField_data())) {
            FieldDataAdapter adapter = new FieldDataAdapter(goodsData.getField_data());
            extraLV.setAdapter(adapter);
        }

        setupWebView();
        // INVISIBLE rather than GONE keeps the share slot's space in the bottom bar.
        if (goodsData.getIs_share().equals("F")) {
            shareLayout.setVisibility(View.INVISIBLE);
        }
        // Only sets the favourite state; a later bind with is_follow not "T" does not clear it.
        if (!StringUtils.isEmpty(goodsData.getIs_follow()) &&
                "T".equals(goodsData.getIs_follow())) {
            Drawable drawable = getResources().getDrawable(R.drawable.topbar_fav_active);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            loveBtn.setCompoundDrawables(drawable, null, null, null);
            loveBtn.setSelected(true);
        }

        // Package summary and cards show when a package list exists; otherwise only the divider is
        // hidden.
        if (goodsData.getPackage_list() != null) {
            mTcPromotionLayout.setVisibility(View.VISIBLE);
            mTcMoneyV.setText(getString(R.string.zuigaosheng_ki0) + goodsData.getPackage_list().getSave_money() + "元");
            mTcCountV.setText(getString(R.string.gong_djc) + goodsData.getPackage_list().getCount() + "个套餐");
            buildPackageViews(goodsData.getPackage_list().getList());
        } else {
            packageBigLine.setVisibility(View.GONE);
        }

        scrollView.smoothScrollTo(0, 0);
        // Profit runs after prices so unitName already holds the unit picked by the price branch.
        showProfitInfo();
        showSpecialTips();
    }

    /**
     * Combined goods (type "2") need the price helper to exist before the combined-price request
     * returns to showPriceCombinations.
     */
    private void loadAdditionalInfo() {
        //组合商品加载组合价格数据
        if (goodsData.getType().equals("2")) {
            priceHelper = new GoodsCombinedPriceView(this);
            presenter.loadCombinedDetailData(this, goodsId);
        }
    }

    /**释放WebView*/
    private void releaseWebView() {
        // Clears child views before destroy; back() calls this before finishing.
        if (contentV != null) {
            contentV.removeAllViews();
            contentV.destroy();
        }
    }

    /**查询商品索引*/
    private Object[] findGoodsIndex(String goodsId) {

        // The loop does not stop at a match, so the last item with the id wins; no match returns
        // {-1, null}.
        int index = -1;
        GoodsItem item = null;

        for (int i = 0; i < goodsList.size(); i++) {
            GoodsItem gItem = goodsList.get(i);
            if (gItem.getGoods_id().equals(goodsId)) {
                index = i;
                item = gItem;
            }
        }

        return new Object[] {index, item};
    }

    /**获取多级价格阶梯符号*/
    private String getPriceSymbol(@NonNull NOptionsResult.NumberPrice numberPrice) {
        // A tier starting at "0" shows ">", any other start "≥".
        return numberPrice.getStart().equals("0") ? ">" : "≥";
    }

    /**查询当前商品的单位、价格*/
    private Map<String, String> getPriceUnitMap() {
        // The unit defaults to the base unit when no unit is selected; any selection other than
        // base or middle resolves to the container name.
        String priceWhole;
        String unit = goodsData.getBase_units();
        //基准单位
        String base_units = goodsData.getBase_units();
        //中间单位名称
        String middle_units = goodsData.getMiddle_units();
        //最大单位名称
        String container_units = goodsData.getContainer_units();

        if (!StringUtils.isEmpty(goodsData.getUnits())) {
            if (ORDER_BASE_UNIT.equals(goodsData.getUnits())) {
                unit = base_units;
            } else if (ORDER_MIDDLE_UNIT.equals(goodsData.getUnits())) {
                unit = middle_units;
            } else {
                unit = container_units;
            }
        }

        String whole_price = goodsData.getWhole_price();
        // The current price wins over the whole price when present; the map always holds the keys
        // "price" and "unit".
        priceWhole = !StringUtils.isEmpty(goodsData.getPrice()) ? goodsData.getPrice() : whole_price;

        Map<String, String> map = new HashMap<>();
        map.put("price", priceWhole);
        map.put("unit", unit);

        return map;
    }

    /**查询商品订货单位*/
    private MultiUnitsBean findOrderUnit() {
        // Returns the first unit bean whose type equals the order unit, or null when none matches.
        for (MultiUnitsBean bean : goodsData.getUnits_list()) {
            if (bean.getUnits_type().equals(goodsData.getOrder_units())) {
                return bean;
            }
        }

        return  null;
    }

    /**查询当前所选单位对应的单位信息*/
    private MultiUnitsBean findUnitByUnits(NGoodsDetailResult.NGoodsDetailData goodsData) {
        // Returns the first bean whose type equals the currently selected units, or null for
        // missing data, an empty list or no match.
        if (goodsData != null) {
            if (goodsData.getUnits_list() != null && goodsData.getUnits_list().size() != 0) {
                for (MultiUnitsBean bean : goodsData.getUnits_list()) {
                    if (bean.getUnits_type().equals(goodsData.getUnits())) {
                        return bean;
                    }
                }
            }
        }

        return null;
    }

    /**按单位类型查询单位*/
    private MultiUnitsBean findUnitByType(NGoodsDetailResult.NGoodsDetailData goodsData, String type) {
        // Same lookup as findUnitByUnits but against an explicit type such as container_units.
        if (goodsData != null) {
            if (goodsData.getUnits_list() != null && goodsData.getUnits_list().size() != 0) {
                for (MultiUnitsBean bean : goodsData.getUnits_list()) {
                    if (bean.getUnits_type().equals(type)) {
                        return bean;
                    }
                }
            }
        }

        return null;
    }

    // WebView图片过大时的优化，自动按照屏幕宽度设置图片大小，避免需要缩放问题
    private String resizeImages(String html) {
        // jsoup only locates image sources; the rewrite is a plain string replace on the original
        // HTML, so every occurrence of that source string changes.
        for (Element el : org.jsoup.Jsoup.parse(html).select("img")) {
            String imgUrl = el.attr("src");
            if (imgUrl.contains("img.mall.example")) { // 仅处理该图片服务器的图片
                // 根据 ? 截取之前的字符串，有些url则使用空格分隔
                int question = imgUrl.indexOf("?");
                if (question < 0) {
                    question = imgUrl.indexOf(" ");
                }
                String imgUrlTrim = imgUrl;
                if (question > 0) {
                    imgUrlTrim = imgUrl.substring(0, question);
                }
                // Appends a resize parameter for screen width, e.g. "a.jpg?v=1" becomes
                // "a.jpg?x-oss-process=image/resize,w_1080", using 800 when the width is still 0.
                String resizeImgUrl = imgUrlTrim + "?x-oss-process=image/resize,w_" +
                        (AppUtils.screenWidth > 0 ? AppUtils.screenWidth : 800);
                html = html.replace(imgUrl, resizeImgUrl);
            }

        }

        return html;
    }

    private void initView() {
        // The inner ButtonClickListener shadows the imported view listener of the same name, so
        // this instance routes every bottom-bar and header click through its switch.
        ButtonClickListener listener = new ButtonClickListener();
        cartBtn2.setOnClickListener(listener);
        back2UpBtn.setOnClickListener(listener);
        loveBtn.setOnClickListener(listener);
        shareBtn.setOnClickListener(listener);
        chatBtn.setOnClickListener(listener);
        mIbBack.setOnClickListener(listener);
        jp2cartBtn.setOnClickListener(listener);
        lysLayout.setOnClickListener(listener);
        mTcTitleLayout.setOnClickListener(listener);

        // Promotion rows use type, falling back to promotion_type; full_gift rows do nothing, and
        // other items such as the "more" footer open the sale list.
        promotionListV.setOnItemClickListener((parent, view, position, id) -> {
            Object object = parent.getItemAtPosition(position);
            if (object instanceof GoodsItem.Promotion) {
                GoodsItem.Promotion promotion = (GoodsItem.Promotion) object;
                String type = promotion.getType();
                if (StringUtils.isEmpty(type)) {
                    type = promotion.getPromotion_type();
                }

                if (!"full_gift".equals(type)) {
                    openPromotion(promotion.getPromotion_id(), type);
                }
            } else {
                AppUtils.startActivityWithAnim(new Intent(NewGoodsDetailActivity.this, SaleListActivity.class), NewGoodsDetailActivity.this);
            }
        });

        // The chat button is only ever made visible here, when IM is enabled.
        if (AppConfigHelper.isImEnabled()) {
            chatLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-null exactly while web video is full screen; exitFullScreen uses it to know there is
     * something to undo.
     */
    private View fullScreenView = null;

    private void exitFullScreen() {
        try {
            // contentV was detached on entry, so it is re-added to the frame before the window
            // flags are restored; errors are printed and ignored.
            if (fullScreenView != null) {
                id_webview_full_fl.removeAllViews();
                id_webview_father_fl.addView(contentV);
                id_webview_full_fl.setVisibility(View.GONE);
                fullScreenView = null;
                //退出全屏的时候清除标志
               clearFullScreenFlag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enterFullScreen(View fullScreenView) {
        try {
            // contentV is removed from its parent before the custom video view is shown, and
            // exitFullScreen later re-adds it to id_webview_father_fl.
            ViewGroup viewGroupFather = (ViewGroup) contentV.getParent();
            viewGroupFather.removeView(contentV);
            id_webview_full_fl.addView(fullScreenView);
            id_webview_full_fl.setVisibility(View.VISIBLE);
            this.fullScreenView = fullScreenView;
            //设置全屏标志
            setFullScreenFlag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes HTML5 full-screen requests from the description page into the overlay frame and back.
     */
    public class CustomViewChromeClient extends WebChromeClient {

        /*
         * 进入全屏
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            enterFullScreen(view);
        }

        /*
         * 退出全屏
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            exitFullScreen();

        }


    }


    /**
     * 判断是否为区间价格，是返回true，否返回false
     */
    private boolean isRangePrice(String priceStr) {
        // Treats any text containing "~" as a range; null or empty is not a range.
        if (TextUtils.isEmpty(priceStr)) {
            return false;
        }
        if (priceStr.contains("~")) {
            return true;
        } else {
            return false;
        }
    }


    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.back_top: {
                    // 一键返回顶部
                    new Handler().post(new Runnable() {
                                           @Override
                                           public void run() {
                                               scrollView.fullScroll(ScrollView.FOCUS_UP);
                                           }
                                       }
                    );
                }
                break;
                case R.id.love: {
                    //加入/取消收藏
                    presenter.likeGoods(NewGoodsDetailActivity.this, goodsId);
                }
                break;
                case R.id.share: {
                    //商品分享
                    presenter.loadShareInfo(NewGoodsDetailActivity.this, goodsId);
                }
                break;
                case R.id.chat:
                    //联系客服
                    if (AppConfigHelper.isContactCustomerService()) {
                        ContactProviderActivity.startWithFlag(context, goodsId);
                    } else {
                        presenter.loadImAccount(NewGoodsDetailActivity.this, goodsId);
                    }
                    break;
                case R.id.cart: //购物车
                    // Visitors get the visitor prompt instead of the cart; others set the "cart"
                    // sentinel so the next cart event refreshes every related row.
                    if (ConfigHelper.isVisitor()) {
                        ConfigHelper.showVisitor(NewGoodsDetailActivity.this);
                    } else {
                        selectedGoodsId = "cart";
                        Intent intent = new Intent(NewGoodsDetailActivity.this, NewCartActivity.class);
                        AppUtils.startActivityWithAnim(intent, NewGoodsDetailActivity.this);
                    }
                    break;
                case R.id.addBtn: {//加入购物车按钮
                    // Multi-spec goods use type 100; single-spec goods first scroll to the top,
                    // and both then open the options dialog.
                    int type = 200;
                    if (goodsData != null && !"0".equals(goodsData.getMulti_id())) {
                        type = 100;
                    } else {
                        scrollView.scrollTo(0, 0);
                    }

                    showCartOptions(type);
                }
                break;
                case R.id.lys_layout:
                    GoodsListActivity.launch(NewGoodsDetailActivity.this, goodsData.getCollaborator_id(), goodsData.getCollaborator_name());
                    break;
                case R.id.ib_back:
                    back(v);
                    break;
                case R.id.cx_lv_layout_l:
                    // Opens the full-gift goods list only when the goods carry a gift id.
                    if (goodsData != null && goodsData.getFull_gift_id() != null) {
                        Intent giftIntent = new Intent(NewGoodsDetailActivity.this, GoodsListActivity.class);
                        giftIntent.putExtra("full_gift_id", goodsData.getFull_gift_id());
                        AppUtils.startActivityForResultWithAnim(giftIntent, NewGoodsDetailActivity.this, 0);
                    }
                    break;
                case com.rs.ipc.R.id.tc_sub_layout:
                    openComboDetail(0);
                    break;
                default:
                    break;
            }

        }
    }

    private void openFullGiftGoods(String giftId) {
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra("full_gift_id", giftId);
        AppUtils.startActivityWithAnim(intent, NewGoodsDetailActivity.this);
    }

    private void openComboDetail(int index) {
        // The combo page gets this goods id plus the zero-based package index.
        Intent intent = new Intent(this, ComboDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("index", index);
        AppUtils.startActivityWithAnim(intent, NewGoodsDetailActivity.this);
    }

    private void openPromotion(String promotionId, String type) {
        // full_discounts opens the full-discount page; every other type opens the general sale
        // page.
        if ("full_discounts".equals(type)) {
            Intent intent = new Intent(this, FullDiscountDetailActivity.class);
            intent.putExtra("promotion_id", promotionId);
            AppUtils.startActivityWithAnim(intent, NewGoodsDetailActivity.this);
        } else {
            Intent intent = new Intent(this, SaleDetailActivity.class);
            intent.putExtra("promotion_id", promotionId);
            AppUtils.startActivityWithAnim(intent, NewGoodsDetailActivity.this);
        }
    }

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, NewGoodsDetailActivity.class);
        intent.putExtra("goodsItemId", id);
        AppUtils.startActivityWithAnim(intent, activity);
    }

    private void refresh() {
        // Rebinding needs loaded data, but the badge is recomputed either way.
        if (goodsData != null) {
            bindGoodsData();
        }

        onCartInfoEvent(null);
    }

    /**加载相关商品的促销信息*/
    private void reportGoodsIds(List<GoodsItem> goodsList) {
        // Joins ids with commas and drops the trailing one, e.g. items 12 and 34 give "12,34"; the
        // empty-list guard keeps deleteCharAt from running on an empty builder.
        if (!ListUtils.isNullOrEmpty(goodsList)) {
            StringBuilder builder = new StringBuilder();
            for (GoodsItem item : goodsList) {
                builder.append(item.getGoods_id());
                builder.append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            presenter.loadPromotion(this, builder.toString());
        }
    }

    /**显示Web内容*/
    private void setupWebView() {

        WebSettings webSettings = contentV.getSettings();

        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setGeolocationEnabled(false);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        webSettings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Content is loaded only when non-empty, after image resizing and formatting, with a null
        // base URL; the full-screen chrome client is attached only in that case.
        if (goodsData.getContent() != null && !goodsData.getContent().equals("")) {
            String content = resizeImages(goodsData.getContent());
            content = HtmlUtil.formatHtml(content);
            contentV.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

            contentV.setWebChromeClient(new CustomViewChromeClient());
        }
    }

    private void refreshList() {
        // Redraws the grid and asks the presenter to reload after option changes.
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        presenter.refresh();
    }


    /**
     * @param price 格式为 19.9，9.9~11，，10.90~29.90
     */
    private String formatPrice(String price) {
        // A range such as "10.90~29.90" yields the rounded lower bound "10.90"; other values, or a
        // failed split or rounding, return the input unchanged.
        try {
            if (isRangePrice(price)) {
                String result = price.split("~")[0].trim();
                return CommonUtil.roundPriceBySystem(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    //清除全屏标志
    private void clearFullScreenFlag() {
        // Removes the full-screen flag from the window attributes and also clears the no-limits
        // layout flag.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    //设置全屏标志
    private void setFullScreenFlag() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    @Override
    public void showPriceCombinations(ArrayList<MGoodsDetailResult.MGoodsPriceCombined> list) {
        // Depends on loadAdditionalInfo having created priceHelper for combined goods.
        priceHelper.showCombinedPrices(list, false);
    }

    @Override
    public void showDetailResponse(final String msg, Object data) {
        // 网络错误 or 无商品 的缺省页处理
        if (data instanceof Call) {
            stateContainer.show(ErrorState.class, true, new OnNotifyListener<ErrorState>() {
                @Override
                public void onNotify(@NonNull ErrorState MsgPage) {

                    MsgPage.setRetryListener(new ErrorState.RetryListener() {
                        @Override
                        public void onRetry() {
                            stateContainer.show(com.zy.multistatepage.state.SuccessState.class);
                            presenter.loadDetailData(NewGoodsDetailActivity.this, goodsId, getIntent().getStringExtra("full_gift_id"));
                        }

                    });
                }
            });
        } else {
            // 无商品
            stateContainer.show(NoGoodsStatePage.class, true, new OnNotifyListener<NoGoodsStatePage>() {
                @Override
                public void onNotify(@NonNull NoGoodsStatePage noGoodsPage) {
                    if (!TextUtils.isEmpty(msg)) {
                        noGoodsPage.setErrorMessage(msg);
                    }
                    noGoodsPage.setButtonClickListener(new com.rs.dhb.view.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    });
                }
            });
        }
    }

    /**显示优惠券和促销*/
    public void showSale(GoodsSale sale) {
        if (sale != null) {
            // The gift flag starts true and clears only when a coupon adapter is built; the
            // promotion flag starts false and is set when promotions are missing.
            boolean isGiftListEmpty = true;
            boolean isPromListEmpty = false;

            if (sale.discount != null) {
                DiscountAdapterFactory discountAdapter = DiscountAdapterFactory.fromBean(sale.discount);
                if (discountAdapter != null) {
                    discountAdapter.setClickListener(new AdapterListener() {
                        @Override
                        public void valueChange(int position, Object result) {

                        }

                        @Override
                        public void adapterViewClicked(int position, View view, Object result) {
                            // Tapping a coupon row opens the coupon dialog for this goods item.
                            CouponGetDialog dialog = new CouponGetDialog(goodsId, NewGoodsDetailActivity.this, R.style.Dialog_Fullscreen);
                            dialog.show();
                        }
                    });
                    saleListV.setAdapter(discountAdapter);
                    isGiftListEmpty = false;
                } else {
                    saleLayout.setVisibility(View.GONE); // 赠促销可能没有数据
                    promotionLine.setVisibility(View.GONE);
                }
            } else {
                // 使赠促销部分消失
                saleLayout.setVisibility(View.GONE); // 赠促销可能没有数据
                promotionLine.setVisibility(View.GONE);
            }

            if (sale.promotion != null) {
                PromotionAdapterFactory promotionAdapter = PromotionAdapterFactory.fromSale(sale);
                if (promotionAdapter != null) {
                    promotionListV.setAdapter(promotionAdapter);
                    // Beyond six promotions a "more" footer is added once; its click reaches the
                    // sale-list branch in initView.
                    if (sale.promotion.size() > 6 && promotionListV.getFooterViewsCount() == 0) {
                        View footerV = LayoutInflater.from(this).inflate(R.layout.footer_more_layout, promotionListV, false);
                        promotionListV.addFooterView(footerV);
                    }
                } else {
                    promotionLayout.setVisibility(View.GONE); // 赠促销可能没有数据
                    isPromListEmpty = true;
                }
            } else {
                // 促销部分消失
                promotionLayout.setVisibility(View.GONE); // 赠促销可能没有数据
                isPromListEmpty = true;
            }

            // Only when both coupons and promotions are absent is the section's big divider hidden
            // as well.
            if (isGiftListEmpty && isPromListEmpty) {
                // 整个赠促销部分消失
                saleLayout.setVisibility(View.GONE);
                promotionLine.setVisibility(View.GONE);
                promotionLayout.setVisibility(View.GONE);
                promotionBigLine.setVisibility(View.GONE);
            }
        } else {
            // 整个赠促销部分消失
            saleLayout.setVisibility(View.GONE);
            promotionLine.setVisibility(View.GONE);
            promotionLayout.setVisibility(View.GONE);
            promotionBigLine.setVisibility(View.GONE);
        }

    }

    @Override
    public void dismissLoading() {
        Drawable drawable;
        // Flips the favourite icon and shows the matching toast; it reads the current selected
        // state instead of a server value.
        if (loveBtn.isSelected()) {
            drawable = getResources().getDrawable(R.drawable.topbar_fav);
            loveBtn.setSelected(false);
            IntentUtils.showToast(this, getString(R.string.quxiaoshoucang_c3e));
        } else {
            drawable = getResources().getDrawable(R.drawable.topbar_fav_active);
            loveBtn.setSelected(true);
            IntentUtils.showToast(this, getString(R.string.shoucangchenggong_yws));
        }

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        loveBtn.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void showOptions(NOptionsResult.NOptionsData data) {
        // Options chosen in the dialog come back through optionsCallback, e.g. code 0 with a
        // CartRequest.
        NewAdd2SPCDialog2 dialog = new NewAdd2SPCDialog2(data, optionsCallback, this, R.style.Dialog_Fullscreen);
        dialog.show();
    }

    @Override
    public void showGoodsDetail(NGoodsDetailResult.NGoodsDetailData data) {
        // Switches to the content state before binding, so a retry after an error shows the page
        // again.
        stateContainer.show(com.zy.multistatepage.state.SuccessState.class);
        this.goodsData = data;
        bindGoodsData();

        if (goodsData != null) {
            // Related goods are skipped when the page was opened from a full-gift list.
            if (StringUtils.isEmpty(getIntent().getStringExtra("full_gift_id"))) {
                presenter.loadRelationGoods(this, goodsId);
            }

            showSale(goodsData.getSale());

            // 加载其他信息，供绑定商品数据显示之用
            loadAdditionalInfo();
        }
    }

    @Override
    public void showSelectedOption(String username, String password, final String account) {
        // When not logged in, the IM service is bound first and the chat opens only if the
        // callback reports loginStatus 1; otherwise the chat opens at once.
        if (IMHelper.getLoginStatus() != StatusCode.LOGINED) {
            IMHelper.bindIMService(this, username, password, new IMLoginInfoCallback.Stub() {
                @Override
                public void onLoginInfo(IMLoginInfo info) throws RemoteException {
                    if (info.loginStatus == 1) {
                        IMHelper.openP2pChat(NewGoodsDetailActivity.this, account, 0);
                    }
                }

                @Override
                public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

                }
            });
        } else {
            IMHelper.openP2pChat(this, account, 0);
        }
    }

    @Override
    public void showSkuSummary(String isDiy, String shareTitle, String price) {
        // The presenter's share summary is passed as is_diy, share_title and price and becomes the
        // dialog that optionsCallback codes 1 to 3 act on.
        Map<String, String> map = new HashMap<>();
        map.put("is_diy", isDiy);
        map.put("share_title", shareTitle);
        map.put("price", price);
        purchaseDialog = new GoodsShareDialog(this, R.style.Translucent_NoTitle, false, map);
        purchaseDialog.applyWindowAnimation(R.anim.abc_slide_in_bottom);
        purchaseDialog.setCallback(optionsCallback);
        purchaseDialog.show();
    }

    @Override
    public void showNoData() {
        // No data still refreshes the cart badge.
        onCartInfoEvent(null);
    }

    @Override
    public void showPromotions(Map<String, GoodsItem.GoodsPromotion> list) {
        // Promotions are keyed by goods id; rows without an entry keep their previous promotion.
        if (!ListUtils.isNullOrEmpty(goodsList) && list != null) {
            for (GoodsItem item : goodsList) {
                GoodsItem.GoodsPromotion promotion = list.get(item.getGoods_id());
                if (promotion != null) {
                    item.setGoodsPromotion(promotion);
                }
            }

            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void back(View v) {
        // Back first walks the description page's history; only with none left is the WebView
        // released and the page finished.
        if (contentV != null && contentV.canGoBack()) {
            contentV.goBack();
        } else {
            releaseWebView();
            if ("goods_list".equals(from)) {
                setResult(RESULT_OK);
            }
            this.finish();
        }
    }

    @Override
    public void showQuantities(Map<String, String> quantities) {
        ShareDialog shareDialog = new ShareDialog(this, R.style.Translucent_NoTitle, this, quantities);
        shareDialog.setWindowAnimation(R.anim.dialog_out);
        shareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 returns an edited title and 200 a price; both need purchaseDialog to still
        // exist.
        if (requestCode == 100 && data != null && purchaseDialog != null) {
            String title = data.getStringExtra("title");
            purchaseDialog.setGoodsInfo(title, null);
        }else if(requestCode == 200 && data != null && purchaseDialog != null){
            String price = data.getStringExtra("price");
            purchaseDialog.setGoodsInfo(null, price);
        }

        // The share SDK receives every result, including the two handled above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        back(backBtn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goodsdetail);

        // Views must be bound before anything below touches them, such as goodsNameV.
        ButterKnife.bind(this);
        EventBusUtils.postSticky(this);

        stateContainer = com.zy.multistatepage.MultiStatePage.bindMultiState(this);
        optionsPresenter = new MeldaNiaPresenter(this);
        optionsPresenter.setCallback(optionsCallback);

        Intent intent = getIntent();
        // Id lookup order: the goodsItemId extra, then the deep link's goodsItemId query
        // parameter, then the serialized cart item.
        goodsId = intent.getStringExtra("goodsItemId");
        if (TextUtils.isEmpty(goodsId)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                goodsId = uri.getQueryParameter("goodsItemId");
                // For a deep link, a false result from the push router ends onCreate before the
                // views are wired and before any detail request.
                if (!PushRouter.handleIntent(getIntent(), this)) {
                    return;
                }
            }
        }

        from = intent.getStringExtra("from");

        Parcelable image = intent.getParcelableExtra("image");
        if ((Object) image instanceof String) {
            imageUrl = (String) (Object) image;
        }

        // A passed name is shown at once, before the detail arrives.
        String name = intent.getStringExtra("name");
        if (name != null) {
            goodsNameV.setText(name);
        }

        if (StringUtils.isEmpty(goodsId)) {
            try {
                ShoppingCarItem cartItem = (ShoppingCarItem) getIntent().getSerializableExtra("goodsItem");
                goodsId = cartItem.getGoods_id();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        initView();
        // The presenter is created after initView; the click handlers read it only when clicked.
        presenter = new GoodsDetailPresenter(this);
        presenter.loadDetailData(this, goodsId, getIntent().getStringExtra("full_gift_id"));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed, the shared bitmap cleared, share resources released and
        // EventBus unregistered.
        contentV.destroy();
        pictureDialog = null;
        AppUtils.sharedBitmap = null;
        UMShareAPI.get(this).release();
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewGoodsDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewGoodsDetailActivity");
        MobclickAgent.onResume(this);

        // Runs on every resume, which is why binding helpers guard against duplicate views.
        refresh(); // 刷新视图
    }

    @Override
    public void showGoodsList(List<GoodsItem> goodsList) {

        // An empty result hides the related-goods title and leaves goodsList and goodsAdapter
        // unset.
        if (goodsList == null || goodsList.size() == 0) {
            rltV.setVisibility(View.GONE);
        } else {
            rltV.setVisibility(View.VISIBLE);
            this.goodsList = goodsList;
            // Two columns; nested scrolling is off so the outer scroll view moves the whole page.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            rltvGoodsRV.setLayoutManager(layoutManager);
            rltvGoodsRV.setNestedScrollingEnabled(false);
            rltvGoodsRV.addItemDecoration(new GridItemDecoration(this));
            goodsAdapter = new GoodsListBigImgAdapter(this.goodsList);
            goodsAdapter.setShowFooter(false);
            goodsAdapter.setItemActionListener(goodsItemCallback);
            rltvGoodsRV.setAdapter(goodsAdapter);

            // Promotions for the listed items are requested next and merged in showPromotions.
            reportGoodsIds(this.goodsList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCartEvent(EventAddCartNew event) {
        // Only add-cart events tagged with this class's simple name redraw the grid.
        if(event.pageName.equals(NewGoodsDetailActivity.class.getSimpleName())){
            GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartInfoEvent( EventCartInfo event) {
        //获取购物车总数量用于角标显示
        int cartCount = 0;
        // Badge count comes from CartManager's cached result, 0 when there is none.
        if (CartManager.getCartResult()!=null) {
            cartCount = NumberUtils.parseDouble(CartManager.getCartResult().getCount()).intValue();
        }
        
        // Ten or more items use the wider background, e.g. 7 shows "7" on num_yellow and 150 shows
        // "99+" on num_yellow1, while 0 hides the badge.
        if (cartCount >= 10) {
            cartNumV.setBackgroundResource(R.drawable.num_yellow1);
        } else {
            cartNumV.setBackgroundResource(R.drawable.num_yellow);
        }
        
        String countText = "";
        if (cartCount > 99) {
            cartNumV.setVisibility(View.VISIBLE);
            countText = "99+";
        } else if (cartCount > 0) {
            countText = String.valueOf(cartCount);
            cartNumV.setVisibility(View.VISIBLE);
        } else {
            cartNumV.setVisibility(View.GONE);
        }
        cartNumV.setText(countText);


        // With the "cart" sentinel every related row is refreshed; otherwise only the last
        // selected row.
        if (goodsAdapter!=null) {
            if (!StringUtils.isEmpty(selectedGoodsId) && "cart".equals(selectedGoodsId)) {
                for (GoodsItem item : goodsList) {
                    refreshGoodsItem(item.getGoods_id());
                }
            } else {
                refreshGoodsItem(this.selectedGoodsId);
            }
        }
    }

    @OnClick(R.id.chat_s)
    public void onViewClicked() {
    }
}
