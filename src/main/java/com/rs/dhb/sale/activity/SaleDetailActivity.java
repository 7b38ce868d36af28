/*
 * Shows one sales promotion, and lets the user pick quantities for its goods and then either open
 * the shared cart or submit the order directly. onCreate reads the promotion id and posts request
 * 1025. networkSuccess stores the result in saleData, buyList and giftList, then
 * bindPromotionState configures the bottom bar, builds the list and refreshes totals. Each
 * quantity change is recorded in cartMap by price_id. For normal promotions that change is also
 * sent to the shared cart; for group_buy the totals are computed locally from cartMap. The list
 * listeners and updateCartTotals read saleData, which stays null until request 1025 succeeds.
 */
package com.rs.dhb.sale.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.BuyListAdapter;
import com.rs.dhb.base.adapter.GiftListAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.filter.MeldaNiaPresenter;
import com.rs.dhb.filter.GoodsViewUtil;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.CartBaseInfoResult;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.goods.model.EventCartInfo;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.sale.model.SaleDetailResultNew;
import com.rs.dhb.sale.model.SaleModel;
import com.rs.dhb.search.view.SaleDetailListViewFooterView;
import com.rs.dhb.search.view.SaleDetailListViewHeaderView;
import com.rs.dhb.shoppingcar.activity.ConfirmOrderActivity;
import com.rs.dhb.shoppingcar.activity.NewCartActivity;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.shoppingcar.model.NewCartResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.utils.SkinManager;
import com.rs.dhb.view.imicon.IMIconController;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import app.cart.CartManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SaleDetailActivity extends DHBActivity implements RequestCallback {
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    public static final String pageName5 = "SaleDetailActivity";
    public static final int maxNumber = 1000 * 100;
    @BindView(R.id.buy_list)
    ListView buyListV;
    @BindView(R.id.price)
    TextView priceV;
    @BindView(R.id.totle_goods)
    TextView totleV;
    @BindView(R.id.number)
    TextView cartCountV;
    @BindView(R.id.addBtn)
    TextView cartbtn;
    @BindView(R.id.cart_layout)
    RelativeLayout cartLayout;
    @BindView(R.id.rl_cart)
    RelativeLayout rlCart;
    @BindView(R.id.layout)
    RelativeLayout rootLayout;
    @BindView(R.id.icon_layout)
    RelativeLayout cartIcon;

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    /**
     * Replaced by the server's gift list once request 1025 succeeds.
     */
    private List<SaleDetailResultNew.DataBean.GiftListBean> giftList = new ArrayList<>();
    private String promotionId;
    private SaleDetailResultNew.DataBean saleData;
    private BuyListAdapter buyListAdapter;
    private SaleModel saleModel = new SaleModel();
    private int[] cartIconLocation = new int[2];
    /**
     * Keyed by price_id; each value is a one-item list built in onNumberChanged, so a later change
     * to the same price replaces the earlier entry.
     */
    private Map<String, List<Map<String, String>>> cartMap = new HashMap<>();
    /**
     * Cleared in every onPause.
     */
    private Map<String, Double> priceMap = new HashMap<>();
    private BuyListAdapter.BuyItemListener buyListListener = new BuyListAdapter.BuyItemListener() {

        @Override
        public void onNumberChanged(int position, final String number, final View startView) {
            // The position indexes buyList directly, so it must be a data index and not a ListView
            // row index that includes the header.
            SaleDetailResultNew.DataBean.BuyListBean bean = buyList.get(position);
            // for single cart operation logic
            final Map<String, String> item = new HashMap<>();
            item.put("price_id", bean.getPrice_id());
            item.put("goods_id", bean.getGoods_id());
            item.put("options_id", bean.getOptions_id());
            item.put("number", number);
            item.put("units", bean.getUnits());
            // A non-empty promotion price replaces the regular goods price in the recorded item.
            String price = bean.getGoods_price();
            if (!StringUtils.isEmpty(bean.getPromotion_price())) {
                price = bean.getPromotion_price();
            }
            item.put("price", price);
            // cvsNumber is the unit multiplier used by the group_buy totals. Special items take
            // the rate_number of their multi-unit bean. Other items take conversion_number unless
            // their units are "base_units". Otherwise it stays "1". Example: number "2", cvsNumber
            // "12" and price "5" give 120 in updateCartTotals.
            String multiNum = "1";
            if (bean.isSpecial()) {
                MultiUnitsBean bb = bean.getMultiUnitsBean();
                if (bb != null) {
                    multiNum = bb.getRate_number();
                }
            } else {
                if (!bean.getUnits().equals("base_units"))
                    multiNum = bean.getConversion_number();
            }
            item.put("cvsNumber", multiNum);
            List<Map<String, String>> tmp = new ArrayList<>();
            tmp.add(item);
            // put replaces any earlier entry for this price_id, so cartMap holds at most one item
            // per price.
            cartMap.put(bean.getPrice_id(), tmp);
            // The bean's stored quantity and the new quantity are parsed here. A non-numeric value
            // counts as 0, so a first entry of "3" counts as growth from 0.
            double oldNumber = 0d;
            String itemNumber = buyList.get(position).getNumber();
            if (StringUtils.isNumeric(itemNumber)) {
                oldNumber = Double.valueOf(itemNumber);
            }
            double newNumber = 0d;
            if (StringUtils.isNumeric(item.get("number"))) {
                newNumber = Double.valueOf(item.get("number"));
            }
            submitCart(tmp);
            // only animate towards the cart when the quantity grew
            if (oldNumber >= newNumber) {
                return;
            }
            // Flies a view from startView to the cart icon. The target is the window location
            // captured in bindPromotionState.
            CartManager.animateFromPoint(cartIconLocation, startView, cartIcon,
                    rootLayout, SaleDetailActivity.this, () -> {
                    });
        }

        @Override
        public void onItemClick(int position, ImageView icon, String goodsName) {
            openGoodsDetail(buyList.get(position).getGoods_id(), icon, goodsName);
        }

        @Override
        public void onQuantityClick(int position, SaleDetailResultNew.DataBean.BuyListBean data) {
            // Returns for any position other than 201, and group_buy promotions never load cart
            // options.
            if (position != 201) {
                return;
            }
            if (saleData.getPromotion_type().equals("group_buy")) {
                return;
            }
            // The presenter loads the goods' cart options, tagged "promotionDetail", together with
            // this price and promotion.
            presenter.loadCartOptions(data.getGoods_id(), "promotionDetail", data.getPrice_id(),
                    saleData.getPromotion_id(), saleData.getPromotion_type());
        }
    };
    private GiftListAdapter.GiftItemListener giftListListener = new GiftListAdapter.GiftItemListener() {
        @Override
        public void onImageClick(int position, ImageView icon, String goodsName) {

            // The position indexes the gift list of saleData.
            openGoodsDetail(saleData.getGift_list().get(position).getGoods_id(), icon, goodsName);
        }

    };
    private List<SaleDetailResultNew.DataBean.BuyListBean> buyList;
    private CartManager cartHelper = new CartManager();
    private IMIconController imIconController;
    private MeldaNiaPresenter presenter;

    /**
     * Shows the loading dialog and posts salePromotionContent. The "val" field is a JSON object
     * holding skey and promotion_id. The reply arrives in networkSuccess as code 1025, and
     * bindPromotionState dismisses the dialog.
     */
    private void loadPromotionDetail() {
        LoadingDialog.show(SaleDetailActivity.this, "");
        String CART_BASE_URL = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("promotion_id", promotionId);
        Map<String, String> pp = new HashMap<>();
        pp.put("c", "DingHuo");
        pp.put("a", "salePromotionContent");
        pp.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, CART_BASE_URL, 1025, pp);
    }

    /**
     * An empty cartMap shows a toast and sends nothing. Otherwise the flattened cart goes as JSON
     * to promotionSubmitCheck, and the reply arrives as code 410.
     */
    private void submitPromotionCart() {
        if (cartMap == null || cartMap.size() == 0) {
            IntentUtils.showToast(this, getString(R.string.gouwuche_oba));
            return;
        }
        LoadingDialog.show(this, "");
        String CART_BASE_URL = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("promotion_id", promotionId);
        Gson gson = new Gson();
        params.put("cart", gson.toJson(flattenCartItems(cartMap)));
        Map<String, String> pp = new HashMap<>();
        pp.put("c", "DingHuo");
        pp.put("a", "promotionSubmitCheck");
        pp.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, CART_BASE_URL, 410, pp);
    }

    /**
     * Takes the first map of each value list. Each list holds one item, so the result has one
     * entry per price_id, in HashMap iteration order rather than the order items were entered.
     */
    private List<Map<String, String>> flattenCartItems(Map<String, List<Map<String, String>>> source) {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, String>>> entry : source.entrySet()) {
            result.add(entry.getValue().get(0));
        }
        return result;
    }

    /**
     * Passes the icon's drawing-cache bitmap through AppUtils.sharedBitmap for the transition into
     * the goods detail screen.
     */
    private void openGoodsDetail(String goodsId, ImageView icon, String goodsName) {
        Intent intent = new Intent(SaleDetailActivity.this, NewGoodsDetailActivity.class);
        intent.putExtra("goodsItemId", goodsId);
        icon.setDrawingCacheEnabled(true);
        AppUtils.sharedBitmap = icon.getDrawingCache();
        AppUtils.startActivityWithAnim(intent, SaleDetailActivity.this);
    }

    /**
     * Normal promotions build one CartRequest per item, carrying the promotion id and type, and
     * add them to the shared cart without feedback. group_buy sends nothing and only recomputes
     * the local totals.
     */
    private void submitCart(List<Map<String, String>> tmp) {
        if (!"group_buy".equals(saleData.getPromotion_type())) {
            List<CartRequest> cartList = new ArrayList<>();
            for (Map<String, String> item : tmp) {
                cartList.add(CartRequest.getRequestInstance(item.get("goods_id")
                        , item.get("price_id"), item.get("number"), item.get("units"),
                        saleData.getPromotion_id(), saleData.getPromotion_type()));
            }
            cartHelper.addCartQuiet(this, cartList);
        } else {
            updateCartTotals(null);
        }
    }

    /**
     * The dialog is shown and then dismissed only when saleData is loaded and not group_buy; in
     * the other cases finish runs with it still shown.
     */
    private void dismissAndFinish() {
        LoadingDialog.show(this, "");
        if (saleData != null && !"group_buy".equals(saleData.getPromotion_type())) {
            LoadingDialog.dismiss();
        }
        SaleDetailActivity.this.finish();
    }

    private SaleDetailListViewHeaderView headerView;
    private SaleDetailListViewFooterView footerView;

    /**
     * The header and footer are added before setAdapter, an order older ListView versions require.
     */
    private void setupListViews() {

        List<SaleDetailResultNew.DataBean.BuyListBean> buyListBeans = saleData.getBuy_list();
        buyListAdapter = new BuyListAdapter(
                buyListBeans, saleData.getPromotion_status(), saleData.getPromotion_type()
                , saleData.getPromotion_id(), this);
        buyListAdapter.setListener(buyListListener);
        headerView = new SaleDetailListViewHeaderView(this);
        headerView.setViewData(saleData);
        buyListV.addHeaderView(headerView);
        footerView = new SaleDetailListViewFooterView(this);
        footerView.setData(giftListListener, saleData);
        buyListV.addFooterView(footerView);

        buyListV.setAdapter(buyListAdapter);
    }

    /**
     * Only group_buy changes the bar. Its button text switches to the submit-order string and the
     * cart icon and count are hidden. The skin's "rect_bg" drawable is used when present,
     * otherwise the orange gradient.
     */
    private void bindPromotionState() {

        String promotionType = saleData.getPromotion_type();

        switch (promotionType) {
            case "group_buy":
                cartbtn.setText(getString(R.string.tijiaodingdan_woh));

                cartIcon.setVisibility(View.GONE);
                cartCountV.setVisibility(View.GONE);
                Drawable background = SkinManager.getInstance().drawables.get("rect_bg");
                if (null != background) {
                    rlCart.setBackground(background);
                } else {
                    rlCart.setBackgroundResource(R.drawable.button_p_gradient_bg_orange);
                }
                break;
        }

        // The cart bar shows only while the promotion status equals the string resource
        // jinxingzhong_kwa.
        if (saleData.getPromotion_status().equals(getString(R.string.jinxingzhong_kwa))) {
            cartLayout.setVisibility(View.VISIBLE);
        } else {
            cartLayout.setVisibility(View.GONE);
        }


        setupListViews();

        updateCartTotals(null);
        // Stored as the target point for the add-to-cart animation in onNumberChanged.
        cartIcon.getLocationInWindow(cartIconLocation);
        // Closes the dialog opened by loadPromotionDetail.
        LoadingDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCartEvent(EventAddCartNew event) {
        GoodsViewUtil.notifyListAdapter(buyListAdapter);
    }

    /**
     * Also called directly with a null argument after loading, after each group_buy change and on
     * restart. For group_buy, the amount is the sum of cvsNumber × number × price, the quantity is
     * the sum of the numbers, and the kind count is the cartMap size. Otherwise all three come
     * from the cached cart result of CartManager, which may be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartTotals(EventCartInfo data) {
        double orderKind = cartMap.size();
        double totalAmount = 0, totalKind = 0;
        if ("group_buy".equals(saleData.getPromotion_type())) {
            for (String key : cartMap.keySet()) {
                List<Map<String, String>> items = cartMap.get(key);
                for (Map<String, String> item : items) {
                    double goodsNum = NumberUtils.parseDouble(item.get("number"));
                    double goodsPrice = NumberUtils.parseDouble(item.get("price"));
                    double multiNum = NumberUtils.parseDouble(item.get("cvsNumber"));
                    totalAmount = totalAmount + multiNum * goodsNum * goodsPrice;
                    totalKind = totalKind + goodsNum;
                }
            }
        } else {
            NewCartResult.DataBean dataBean = CartManager.getCartResult();
            if (dataBean != null) {
                orderKind = NumberUtils.parseDouble(dataBean.getCount());
                totalKind = NumberUtils.parseDouble(dataBean.getTotal_quantity());
                totalAmount = NumberUtils.parseDouble(dataBean.getTotal_money());
                if (dataBean.getHas_error()) {
                    List<CartBaseInfoResult.CartErrorResponse> errors = dataBean.getErrors();
                    // Cart errors are joined with "；" and the trailing separator is removed. For
                    // example, "A" and "B" become "A；B".
                    StringBuffer errorsBuff = new StringBuffer();
                    for (CartBaseInfoResult.CartErrorResponse cartErrorResponse : errors) {
                        errorsBuff.append(cartErrorResponse.message);
                        errorsBuff.append("；");
                    }
                    // A length of 1 or less means no message text, so no toast is shown.
                    if (errorsBuff.length() > 1) {
                        errorsBuff.deleteCharAt(errorsBuff.length() - 1);
                        IntentUtils.showToastMessage(errorsBuff.toString());
                    }
                }
            }
        }
        priceV.setText(CommonUtil.roundPriceBySystem(totalAmount));
        // The badge uses orderKind before the zeroing below, so it can still show a count when the
        // total quantity is 0.
        cartCountV.setText(CommonUtil.roundBySystemNoZeroEnd(String.valueOf(orderKind), 0));
        if (totalKind == 0) {
            orderKind = 0;
        }
        // orderKind and totalKind are doubles, so concatenation prints them with a decimal part,
        // for example "2.0".
        totleV.setText(getString(R.string.gong_djc) + orderKind + getString(R.string.zhongshangpin_sx3)
                + totalKind + getString(R.string.ge_e3c));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which already finishes the activity.
        dismissAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_detail);
        ButterKnife.bind(this);
        EventBusUtils.postSticky(this);
        imIconController = new IMIconController(this);
        Intent intent = getIntent();
        // Used by both requests and passed on to ConfirmOrderActivity.
        promotionId = intent.getStringExtra("promotion_id");
        presenter = new MeldaNiaPresenter(this);
        loadPromotionDetail();

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAndFinish();
            }
        });
        // Posted so that it runs after layout, when the screen location and rootLayout width are
        // known. The IM icon is placed 1.25 icon sizes in from the right edge and 1.5 icon sizes
        // above the cart bar.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                int location[] = new int[2];
                cartLayout.getLocationOnScreen(location);
                if (CommonUtil.isOpenIM()) {
                    imIconController.addIconAtPosition(rootLayout,
                            location[0] + rootLayout.getWidth() - (int) (1.25 * imIconController.iconSize),
                            location[1] - (int) (1.5 * imIconController.iconSize));
                }
            }
        });
        // Visitors get the visitor prompt. When saleData is null or the promotion is group_buy,
        // cartMap is submitted; an empty map only shows a toast. Otherwise the shared cart opens
        // with request code 0.
        rlCart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ConfigHelper.isVisitor()) {
                    ConfigHelper.showVisitor(SaleDetailActivity.this);
                    return;
                }
                if (saleData == null || "group_buy".equals(saleData.getPromotion_type())) {
                    submitPromotionCart();
                } else {
                    LoadingDialog.show(SaleDetailActivity.this, "");
                    LoadingDialog.dismiss();
                    Intent intent = new Intent(SaleDetailActivity.this, NewCartActivity.class);
                    AppUtils.startActivityForResultWithAnim(intent, SaleDetailActivity.this, 0);
                }
            }
        });
    }

    /**
     * Failures get no handling in this class.
     */
    @Override
    public void networkFailure(int aCode, Object response) {
    }

    @Override
    public void networkSuccess(int aCode, Object response) {
        switch (aCode) {
            // A parsed check result opens ConfirmOrderActivity with the checked data, the
            // promotion id, isGroupBuy set to true and the same cart JSON that was submitted.
            case 410:
                CheckResult checkResult = JsonUtils.fromJson(response.toString(),
                        CheckResult.class);
                if (checkResult != null) {
                    Intent intent = new Intent(SaleDetailActivity.this,
                            ConfirmOrderActivity.class);
                    intent.putExtra("checkItem", checkResult.getData());
                    intent.putExtra("promotion_id", promotionId);
                    intent.putExtra("isGroupBuy", true);
                    Gson gson = new Gson();
                    intent.putExtra("cart", gson.toJson(flattenCartItems(cartMap)));
                    startActivity(intent);
                }
                break;
            case 1025:
                SaleDetailResultNew sdrn = (SaleDetailResultNew) JsonUtils
                        .fromJson(response.toString(),
                                SaleDetailResultNew.class);
                // A missing result leaves saleData unchanged and skips bindPromotionState, so the
                // loading dialog is not dismissed on this path.
                if (sdrn == null || sdrn.getData() == null) {
                    break;
                }
                saleData = sdrn.getData();
                buyList = saleData.getBuy_list();
                giftList = saleData.getGift_list();
                // Normal promotions merge their buy list with stored data through SaleModel;
                // group_buy keeps its quantities only in cartMap.
                if (!"group_buy".equals(saleData.getPromotion_type())) {
                    saleModel.mergeDBData(saleData.getBuy_list(), saleData.getPromotion_id(), saleData.getPromotion_type());
                }
                bindPromotionState();
                break;
        }

    }

    @Override
    public void permissionDenied(JSONObject view, int optType, String groupName,
                                 String message) {
        PermissionHelper2.showPermissionDeniedTip(SaleDetailActivity.this, view, optType,
                groupName, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName5);
        priceMap.clear();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When returning from another screen such as the cart, normal promotions refresh their
        // totals and rows from the shared cart state. group_buy totals are local and need no
        // refresh.
        if (buyListAdapter != null && saleData != null && !"group_buy".equals(saleData.getPromotion_type())) {
            updateCartTotals(null);
            buyListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName5);
    }
}
