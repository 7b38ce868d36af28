/*
 * Loads one goods item from the server for a given client and shows its images, prices, model,
 * number, extra fields and HTML description, and lets the user enter a quantity or pick options.
 * onCreate reads the intent extras and calls requestGoodsDetail. The 405 response is parsed into
 * goodsDetail, which bindGoodsDetail spreads over the views. MHomeActivity.systemInfo decides the
 * mode: with goods_multi "F", single mode shows quantity input, stock and stage prices, and the
 * buy button runs addToCart's checks and a cart animation; otherwise it requests options (404) and
 * opens Add2SPCDialog. The unit label's tag holds "base_units" or "container_units"; the click
 * listener flips it and addToCart reads it.
 */
package rs.dhb.manager.veltevel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.vg.list.CustomListView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.OptionListAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.GoodsDetail;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.BadgeButton;
import com.rs.dhb.view.MinusPlusEditView;
import com.rs.dhb.view.FullPicPopupWindow;
import com.rs.dhb.view.replay.ImageIndicatorView;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.veltevel.model.MOptionsResult;
import rs.dhb.manager.view.Add2SPCDialog;

/**
 * 商家端的商品详情界面
 */
public class MODGoodsDetailActivity extends DHBActivity implements RequestCallback {
    /**
     * log tag
     */
    private static final String TAG = "MODGoodsDetailActivity";
    /**
     * 返回按钮
     */
    @BindView(R.id.goodsdetail_back)
    ImageView back;

    /**
     * top nav
     */
    @BindView(R.id.goodsdetail_nav)
    RelativeLayout navLayout;
    /**
     * wholeView
     */
    @BindView(R.id.goodsdetail_whole_view)
    RelativeLayout wholeViewLayout;

    /**
     * indicator of 商品图片
     */
    @BindView(R.id.goods_detail_indicate_view)
    ImageIndicatorView imgV;
    /**
     * 商品名称
     */
    @BindView(R.id.gds_detail_name)
    TextView goodsName;
    /**
     * 批发价
     */
    @BindView(R.id.gds_dtl_a_price)
    TextView singlePriceV;
    /**
     * 批发价单位
     */
    @BindView(R.id.gds_dtl_a_unit)
    TextView singleUnitV;
    /**
     * 零售价
     */
    @BindView(R.id.gds_detail_price)
    TextView markPriceV;
    /**
     * 商品编号
     */
    @BindView(R.id.gds_detail_num)
    TextView godosNumV;
    /**
     * 阶梯价标题
     */
    @BindView(R.id.goods_stage_price)
    TextView stagePriceV;
    /**
     * 型号
     */
    @BindView(R.id.gds_detail_model)
    TextView markModelV;
    /**
     * 库存
     */
    @BindView(R.id.gds_dtl_a_nums)
    TextView goodsCount;

    /**
     * Stock row, made visible in single mode and hidden in multi mode.
     */
    @BindView(R.id.gds_dtl_a_nums_layout)
    LinearLayout kcLayout;
    /**
     * 起订量说明
     */
    @BindView(R.id.gds_dtl_a_nums_desc)
    TextView minOrderDesc;
    /**
     * 输入框
     */
    @BindView(R.id.gds_dtl_a_num_et)
    MinusPlusEditView inputV;
    /**
     * Unit label whose tag ("base_units" or "container_units") is the unit addToCart uses for
     * conversion and puts in its params; bindGoodsDetail sets the first value.
     */
    @BindView(R.id.gds_dtl_a_u)
    TextView unitV;
    /**
     * 购买
     */
    @BindView(R.id.goods_detail_buy)
    TextView addBtn;

    /**
     * 商品详情 webview
     */
    @BindView(R.id.gds_dtl_layout8_wv)
    WebView webv;
    /**
     * 无商品详情提示
     */
    @BindView(R.id.gds_dtl_no__gds_details)
    TextView noRelationGoodsD;
    /**
     * 扩展字段 listview
     */
    @BindView(R.id.gds_dtl_layout8_options)
    RealHeightListView extraListV;
    /**
     * 加入购物车动画图标
     */
    @BindView(R.id.gds_dtl_cart_anim_icon)
    ImageView cartonImg;
    /**
     * 购物车
     */
    @BindView(R.id.home_right)
    BadgeButton carNumV;
    /**
     * sv
     */
    @BindView(R.id.gds_dtl_sc)
    ScrollView sv;

    /**
     * 详情
     */
    private MGoodsDetailResult.MGoodsDetailData goodsDetail;

    /**
     * 图片预览弹窗
     */
    private FullPicPopupWindow optionsPopup;

    //bundle
    private String goodsId;
    /**
     * Read from the "client_id" extra; sent with both requests and passed on to the cart screen.
     */
    private String clientId;
    /**
     * Filled from the detail's resource list in setupImages; while null or empty, the placeholder
     * drawable is shown and tapping an image shows a toast instead of the preview.
     */
    private String[] imageUrls; // image urls
    /**
     * 扩展字段列表
     */
    private List<GoodsDetail.FieldData> fieldDataList;
    /**
     * 阶梯价
     */
    private BaseAdapter stageAdapter;
    /**
     * Stage price block, hidden in multi mode or when the detail has no number_price entries.
     */
    @BindView(R.id.goods_detail_stage1_layout)
    LinearLayout stageLayout;
    @BindView(R.id.stage_price_tv1)
    TextView stageName1V;
    @BindView(R.id.stage_price_tv2)
    TextView stageName2V;
    @BindView(R.id.gds_detail_cx_lv)
    RealHeightListView stageListV;
    /**
     * Wrapper of the options text, made visible in multi mode.
     */
    @BindView(R.id.layout99)
    LinearLayout bigOptionsLayout;
    /**
     * Tapping it follows the same path as the buy button.
     */
    @BindView(R.id.options_layout)
    LinearLayout optionsLayout;
    @BindView(R.id.options_v)
    TextView optionsStrV;
    @BindView(R.id.gds_dtl_layout8)
    LinearLayout goodsInfoL;
    /**
     * Quantity input row, made visible in single mode.
     */
    @BindView(R.id.gds_detail_a_dw)
    LinearLayout inputLayout;
    /**
     * 订单编号
     */
    private String ordersId;
    /**
     * Backing list handed to StagePriceAdapter; setupStagePrice refills this same list so the
     * adapter sees new rows after notifyDataSetChanged.
     */
    private List<MGoodsDetailResult.OptionsPrice> stagePrices = new ArrayList<>();


    /**
     * Checks the entered quantity against the minimum order, converted between base and container
     * units, and against stock, then plays the cart animation. Example: min_order 10 in base
     * units, conversion 12, user enters 1 in container units, so 1 × 12 = 12, which is at least 10
     * and passes.
     */
    private void addToCart() {
        // Stays 0 for empty input; the next check rejects empty and zero before the value is used.
        double number = 0;
        if (!StringUtils.isEmpty(inputV.getNum())) {
            number = Double.valueOf(inputV.getNum());
        }
        if (StringUtils.isEmpty(inputV.getNum()) || Double.valueOf(inputV.getNum()) == 0) {
            IntentUtils.showToast(this, "请输入有效数据");
            return;
        }

        double min = Double.valueOf(goodsDetail.getMin_order());
        double base_rate = 1;
        String units_desc;
        // Name of the unit the minimum is expressed in, used in the minimum order toasts.
        if (goodsDetail.getOrder_units().equals("base_units")) {
            units_desc = goodsDetail.getBase_units();
        } else {
            units_desc = goodsDetail.getContainer_units();
        }
        // True when the selected unit already matches the unit of min_order, so no conversion is
        // needed.
        boolean sameUnits = unitV.getTag().equals(goodsDetail.getOrder_units());
        double rate;
        // Base units per selected unit: 1 for base units, conversion_number for container units.
        if (unitV.getTag().equals("base_units")) {
            rate = base_rate;
        } else {
            rate = Double.parseDouble(goodsDetail.getConversion_number());
        }
        // Same unit: the raw entry is compared with min_order directly.
        if (sameUnits) {
            if (min > number) {
                IntentUtils.showToast(this, this.getString(R.string.qidingliang_d8f) + min + units_desc);
                return;
            }
        } else {
            // Minimum is in base units but a container unit is selected, so the entry is
            // multiplied up; example: 2 boxes × 12 = 24 base units.
            if (goodsDetail.getOrder_units().equals("base_units")) {
                number *= rate;
                if (min > number) {
                    IntentUtils.showToast(this, this.getString(R.string.qidingliang_d8f) + min + units_desc);
                    return;
                }
            } else {
                // Minimum is in containers but base units are selected, so the entry is divided
                // down; example: min 2 boxes, conversion 12, entry 18 gives 1.5, which is below 2
                // and triggers the toast.
                number = number / rate;
                if (min > number) {
                    IntentUtils.showToast(this, this.getString(R.string.qidingliang_d8f) + min + units_desc);
                    return;
                }
            }
        }
        // Stock is checked only when inventory_control is "N" and the screen was not opened for an
        // existing order. It compares the entered number converted to base units, and the message
        // shows the stock in base units.
        if (goodsDetail.getInventory_control().equals("N") && StringUtils.isEmpty(ordersId)) {
            // check stock
            double stock = Double.valueOf(goodsDetail.getAvailable_number());
            // Recomputed from the raw input rather than number, which may already have been
            // converted above; example: 3 containers × 12 = 36 base units compared with
            // available_number.
            double baseNumber = Double.valueOf(inputV.getNum()) * rate;
            if (baseNumber > stock) {
                IntentUtils.showToast(this, this.getString(R.string.kucun_hox) + stock + goodsDetail.getBase_units());
                return;
            }
        }

        // Holds the goods id, the quantity as typed, the selected unit tag and the price id; the
        // badge count passed to the animation is the current size of
        // MHomeActivity.offlineGoodsCart.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsDetail.getGoods_id());
        params.put("number", inputV.getNum());
        params.put("units", unitV.getTag().toString());
        params.put("price_id", goodsDetail.getPrice_id());

        // anim
        playCartAnimation(MHomeActivity.offlineGoodsCart.size());
    }

    /**
     * Shows the cart icon, runs the cart_anim animation on it, and at the end hides the icon and
     * sets the badge to the count passed in when the animation began.
     */
    private void playCartAnimation(final int i) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener runs after the animation finishes, so the badge is checked for null
                // before use.
                if (carNumV != null) {
                    carNumV.setNum(i);
                }
                MODGoodsDetailActivity.this.cartonImg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        cartonImg.setVisibility(View.VISIBLE);
        cartonImg.startAnimation(anim);
    }

    /**
     * imgV is set to null in onDestroy, so a detail that arrives later skips the image setup.
     */
    private void setupImages() {
        if (imgV == null) return;
        imgV.setIndicateStyle(0);
        if (goodsDetail.getResource() != null) {
            // array
            String[] strings = new String[0];
            // toArray with a zero-length array returns a new array sized to the list.
            imageUrls = goodsDetail.getResource().toArray(strings);
        }
        if (imageUrls == null || imageUrls.length == 0) {
            // default pics
            Integer[] res = new Integer[]{R.drawable.invaild_good_detail};
            imgV.setupLayoutByDrawable(res);
        } else {
            imgV.setupLayoutByUrl(imageUrls);
        }
        imgV.setOnItemClickListener(new ImageIndicatorView.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Reads the imageUrls field at tap time, so the check matches what setupImages
                // stored.
                if (imageUrls == null || imageUrls.length == 0) {
                    IntentUtils.showToast(MODGoodsDetailActivity.this, getString(R.string.meiyoutu_j0i));
                    return;
                }
                showImagePreview(position, imageUrls);
            }
        });
        // Displays the pages and then starts the indicator's automatic play.
        imgV.show();
        imgV.start();
    }

    /**
     * Runs after each successful 405 response: the shared fields first, then the single-mode or
     * multi-mode section, then the click listeners, extra fields, web content and minimum order
     * text, and finally a scroll to the top.
     */
    private void bindGoodsDetail() {
        if (goodsDetail == null) {
            IntentUtils.showToast(this, "无该数据");
            return;
        }
        // Badge starts at the number of entries in the static offline cart.
        carNumV.setNum(MHomeActivity.offlineGoodsCart.size());

        wholeViewLayout.setVisibility(View.VISIBLE);
        // images
        setupImages();
        // name
        if (StringUtils.isEmpty(goodsDetail.getGoods_model())) {
            goodsName.setText(goodsDetail.getGoods_name());
        } else {
            // Model is appended in full-width parentheses; example: name "Cup" with model "A1"
            // shows as "Cup（A1）".
            goodsName.setText(goodsDetail.getGoods_name() + "（" + goodsDetail.getGoods_model()
                    + "）");
        }
        // price
        singlePriceV.setText(goodsDetail.getWhole_price());
        singleUnitV.setText("/" + goodsDetail.getBase_units());
        // model
        if (!StringUtils.isEmpty(goodsDetail.getGoods_model())) {
            markModelV.setText(this.getString(R.string.xinghao_uzr) + goodsDetail.getGoods_model());
        }
        // sale price
        markPriceV.setText(goodsDetail.getSelling_price());
        // 商品編號
        godosNumV.setText(this.getString(R.string.bianhao_stq) + goodsDetail.getGoods_num());

        // A null systemInfo falls through to the multi-option branch, as does any goods_multi
        // value other than "F".
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set().getGoods_multi().equals("F")) {
            // single
            optionsLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            // stage price
            setupStagePrice();
            // stock
            kcLayout.setVisibility(View.VISIBLE);
            goodsCount.setText(goodsDetail.getAvailable_number());
            placeholder();
            // cart count
            inputV.setNum(goodsDetail.getCart_count());
            inputV.setMinOrder(Double.valueOf(goodsDetail.getMin_order()));

            // Unit priority: the unit already in the cart, then the goods' order unit; the tag
            // holds the key and the text holds the unit name.
            if (!StringUtils.isEmpty(goodsDetail.getCart_units())) {
                String order_units = goodsDetail.getCart_units().equals("base_units") ? goodsDetail
                        .getBase_units() : goodsDetail.getContainer_units();
                unitV.setText(order_units);
                unitV.setTag(goodsDetail.getCart_units());
            } else if (goodsDetail.getOrder_units().equals("base_units")) {
                unitV.setText(goodsDetail.getBase_units());
                unitV.setTag("base_units");
            } else {
                unitV.setText(goodsDetail.getContainer_units());
                unitV.setTag("container_units");
            }

            // unit loop click
            if (!StringUtils.isEmpty(goodsDetail.getContainer_units()) && !goodsDetail
                    .getBase_units().equals(goodsDetail.getContainer_units()) && goodsDetail
                    .getOrder_units().equals("base_units")) {
                // Switching is offered only when a container unit exists, differs from the base
                // unit, and the order unit is base; otherwise the label has no background and no
                // listener.
                unitV.setBackgroundResource(R.drawable.qie);
                unitV.setOnClickListener(new ActionClickListener());
            } else {
                unitV.setBackgroundDrawable(null);
            }

            // 缺货
            boolean active = false;
            // Only "Y" is always orderable. "N" is orderable only when is_out_of_stock is exactly
            // "false". "P" and any unlisted or missing value leave the button disabled as out of stock.
            switch (goodsDetail.getInventory_control() == null ? "" : goodsDetail.getInventory_control()) {
                case "N":
                    active = true;
                    // An empty value, or any text other than exactly "false" (such as "true"),
                    // marks the item out of stock.
                    if (StringUtils.isEmpty(goodsDetail.getIs_out_of_stock()) || !"false"
                            .equals(goodsDetail.getIs_out_of_stock())) {
                        active = false;
                    }
                    break;
                case "P":
                    active = false;
                    break;
                case "Y":
                    active = true;
                    break;
            }

            // An out-of-stock button is disabled, relabelled and greyed; an orderable one keeps
            // its layout defaults.
            if (!active) {
                addBtn.setEnabled(false);
                addBtn.setText(getString(R.string.quehuo_w8a));
                addBtn.setBackgroundColor(Color.parseColor("#dcdcdc"));
                addBtn.setTextColor(Color.parseColor("#757575"));
            }
        } else {
            // multi options
            stageLayout.setVisibility(View.GONE);
            kcLayout.setVisibility(View.GONE);

            // options
            if (goodsDetail.getOptions_str() == null || goodsDetail.getOptions_str().size() == 0) {
                // 选择規格
                bigOptionsLayout.setVisibility(View.VISIBLE);
                // With no option entries, the placeholder prompt to choose options is shown.
                optionsStrV.setText(getString(R.string.xuanzeguige_h6h));
            } else {
                bigOptionsLayout.setVisibility(View.VISIBLE);
                // option str
                String optionsStr = "";
                // Joins the entries as name:value lines; example: [{color, red}, {size, L}]
                // becomes "color:red\nsize:L".
                for (MGoodsDetailResult.OptionsPrice price : goodsDetail.getOptions_str()) {
                    optionsStr += (optionsStr.length() > 0 ? "\n" : "") + price.getName() + ":" +
                            price.getValue();
                }
                // Falls back to the prompt if every joined entry came out empty.
                optionsStrV.setText(StringUtils.isEmpty(optionsStr) ? getString(R.string
                        .xuanzeguige_h6h) : optionsStr);
            }
        }

        // options
        optionsLayout.setOnClickListener(new ActionClickListener());
        // add2cart
        addBtn.setOnClickListener(new ActionClickListener());
        // 购物车
        carNumV.setOnClickListener(new ActionClickListener());
        // field data
        fieldDataList = goodsDetail.getField_data();
        // The adapter reads fieldDataList directly, so it is attached only when the list has rows.
        if (fieldDataList != null && fieldDataList.size() > 0) {
            extraListV.setAdapter(new FieldDataAdapter());
        }

        // content
        setupWebContent();

        // 起定量
        String orderUnit_desc;
        // Picks the unit name shown next to the minimum order, following order_units.
        if (goodsDetail.getOrder_units().equals("base_units")) {
            orderUnit_desc = goodsDetail.getBase_units();
        } else {
            orderUnit_desc = goodsDetail.getContainer_units();
        }
        String minDesc;
        if (!StringUtils.isEmpty(goodsDetail.getContainer_units())) {
            // Adds the conversion when a container unit exists; example: min 2, order unit "box",
            // 1 box = 12 "pc" gives label + "2box (1box=12pc)".
            minDesc = getString(R.string.qidingliang_hh0) + goodsDetail.getMin_order() + orderUnit_desc + " (" +
                    "1" +
                    goodsDetail.getContainer_units() + "=" + goodsDetail.getConversion_number() + goodsDetail
                    .getBase_units() + ")";
        } else {
            minDesc = getString(R.string.qidingliang_hh0) + goodsDetail.getMin_order() + orderUnit_desc;
        }
        minOrderDesc.setText(minDesc);
        if (!StringUtils.isEmpty(goodsDetail.getMin_order())) {
            // parsed value is not used
            Double.valueOf(goodsDetail.getMin_order());
        }
        // Brings the scroll view back to the top after all the content has been filled in.
        sv.smoothScrollTo(0, 0);
    }

    private void placeholder() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On ACTION_DOWN, a touch outside the focused EditText hides the soft keyboard before
        // normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // For other actions, the window dispatch is called directly with onTouchEvent as the
        // fallback, which matches Activity's default path except for the onUserInteraction call it
        // makes on down events.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the view's window rectangle using strict bounds, so edges
     * count as outside; example: a 200×60 field at (100,400) contains x in (100,300) and y in
     * (400,460). A focus that is not an EditText returns false.
     */
    private boolean isOutsideEditText(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {
            int[] edLocXY = {0, 0};
            v.getLocationInWindow(edLocXY);
            int edLeft = edLocXY[0];
            int edTop = edLocXY[1];
            int edBottom = edTop + v.getHeight();
            int edRight = edLeft + v.getWidth();
            return !(ev.getX() > edLeft && ev.getX() < edRight && ev.getY() > edTop && ev.getY
                    () < edBottom);
        }
        return false;
    }

    /**
     * The popup is built once with the URLs of the first call and then reused; later calls only
     * toggle it at the given position, anchored on the nav bar.
     */
    private void showImagePreview(int position, String... urls) {
        if (optionsPopup == null) {
            optionsPopup = new FullPicPopupWindow(this, urls);
        }
        optionsPopup.toggle(navLayout, position);
    }

    // requests

    private void requestGoodsDetail() {
        // The loading dialog is dismissed in both networkSuccess and networkFailure under code
        // 405.
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("goods_id", goodsId);
        params.put("client_id", clientId);
        Map<String, String> p = new HashMap<>();
        p.put("c", "OrderManager");
        p.put("a", "goodsOrderContent");
        p.put("val", JsonUtils.mapToJsonObjectString(params));

        // Code 405 is how the callbacks tell this response apart from the options request.
        ZenviDexNet.doPostWithHandleError(this, url, 405, p);
    }

    private void requestOptions() {
        // 请求选项
        Map<String, String> params = new HashMap<>();
        LoadingDialog.show(this, "加载中...");

        params.put("skey", AppUtils.skey);
        params.put("goods_id", goodsId);
        params.put("client_id", clientId);

        Map<String, String> p = new HashMap<>();
        p.put("c", "OrderManager");
        p.put("a", "goodsMultiOptions");
        p.put("val", JsonUtils.mapToJsonObjectString(params));

        // Answered under code 404, which opens the options dialog on success.
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 404, p);
    }

    @Override
    public void networkFailure(int flagCode, Object summary) {
        switch (flagCode) {
            // Options and detail failures only close the loading dialog, with no message.
            case 404: // options
            case 405: // detail
                LoadingDialog.dismiss();
                break;
            // Shows the failure toast after closing the dialog.
            case 420:
                LoadingDialog.dismiss();
                IntentUtils.showToast(this, getString(R.string.guanzhushibai_clu));
                break;
            case 407: {
                LoadingDialog.dismiss();
            }
            break;
        }

    }


    @Override
    public void networkSuccess(int flagCode, Object obj) {
        switch (flagCode) {
            case 405: // detail
                LoadingDialog.dismiss();
                // A null parse result is treated as bad data and only shows a toast.
                MGoodsDetailResult detail =
                        JsonUtils.fromJsonSafe(obj.toString(), MGoodsDetailResult.class);
                if (detail == null) {
                    // err
                    IntentUtils.showToast(this, this.getString(R.string.shujucuowu_jmv));
                    return;
                }
                // Replaces the current detail, and each successful response binds the views again.
                goodsDetail = detail.getData();
                bindGoodsDetail();
                break;
            case 404: // options
                LoadingDialog.dismiss();
                // A missing result or missing data ends silently after the dialog is closed.
                MOptionsResult result = JsonUtils.fromJsonSafe(obj.toString(), MOptionsResult.class);
                if (result == null || result.getData() == null) {
                    return;
                }
                // The dialog receives the cart badge so it can update the count itself.
                Add2SPCDialog dialog2 = new Add2SPCDialog(result.getData(), null, this, R.style
                        .Translucent_NoTitle);
                dialog2.setWindowAnimations(R.style.dialog_up_anim);
                dialog2.setBadgeButton(carNumV);
                dialog2.show();
                break;
        }
    }

    /**
     * JavaScript is turned on for the injected onload script; single-column layout with overview
     * mode fits the HTML to the screen width.
     */
    private void setupWebContent() {
        WebSettings settings = webv.getSettings();
        settings.setJavaScriptEnabled(true); //支持js
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        // Returning true consumes every touch, so the WebView's own handling never runs and taps
        // inside the content do nothing.
        webv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Empty or null content shows the no-details hint and returns before anything is loaded or
        // the client is set.
        if (goodsDetail.getContent() == null || goodsDetail.getContent().equals("")) {
            // no content
            noRelationGoodsD.setVisibility(View.VISIBLE);
            return;
        }
        // Prepends a script that sets every img element to 100% width once the page loads.
        String newContent =
                "<script>window.onload = function(){" +
                        "Array.prototype.slice.call(document.querySelectorAll('img'),0).forEach(function(item){" +
                        "item.style." +
                        "width='100%';" +
                        "});" +
                        "};" +
                        "</script>" + goodsDetail.getContent()
                ;
        // Loaded as inline HTML with a null base URL, UTF-8 encoded.
        webv.loadDataWithBaseURL(null, newContent,
                "text/html", "UTF-8", null);

        //重写WebViewClient
        webv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps navigation inside this WebView.
                view.loadUrl(url);//使用当前WebView加载界面，
                return true;//false交由手机系统处理
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * The first call creates the adapter on stagePrices; later calls refill the same list and
     * notify the adapter.
     */
    private void setupStagePrice() {
        if (goodsDetail.getNumber_price() == null || goodsDetail.getNumber_price().size() == 0) {
            stageLayout.setVisibility(View.GONE);
            return;
        }
        stageLayout.setVisibility(View.VISIBLE);
        stageName1V.setText(this.getString(R.string.shuliangfanwei_t8y));
        stageName2V.setText(this.getString(R.string.dinghuojia_l7n));
        stagePriceV.setText(this.getString(R.string.jietijia_dbw));
        if (stageAdapter == null) {
            stagePrices.addAll(goodsDetail.getNumber_price());
            stageAdapter = new StagePriceAdapter(stagePrices);
            stageListV.setAdapter(stageAdapter);
        } else {
            stagePrices.clear();
            stagePrices.addAll(goodsDetail.getNumber_price());
            stageAdapter.notifyDataSetChanged();
        }
    }

    //以下是根据listview子项数量设置listview高度
    public void fitListViewHeight(OptionListAdapter listAdapt, CustomListView listView) {
        // Builds each row with getView, measures it with unspecified size (0, 0), and adds up the
        // heights, then adds the list's own measured height times (count − 1). Example: 3 rows of
        // 50 and a measured height of 2 give 150 + 2 × 2 = 154.
        if (listAdapt == null) {
            return;
        }
        int height = 0;
        int len = listAdapt.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapt.getView(i, null, listView);
            listItem.measure(0, 0);
            height += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //params.height最后得到整个ListView完整显示需要的高度
        height += listView.getMeasuredHeight() * (listAdapt.getCount() - 1);
        // The height is set through setLayoutParams after the sum so the new size triggers a
        // layout.
        params.height = height;
        listView.setLayoutParams(params);//注意这个要最后用
    }

    /**
     * Views are bound before the extras are read and the request is sent, because the response
     * handler writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_goodsdetail);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("goodsItemId");
        clientId = this.getIntent().getStringExtra("client_id");

        ordersId = getIntent().getStringExtra("orders_id");
        // A non-empty orders_id relabels the buy button, and addToCart then skips the stock check.
        if (!StringUtils.isEmpty(ordersId)) {
            addBtn.setText(this.getString(R.string.jiaruqingdan_rmh));
        }

        // requests
        requestGoodsDetail();
    }

    @Override
    protected void onDestroy() {
        // The WebView is emptied and destroyed, and imgV is released and set to null so that
        // setupImages exits if a late response arrives.
        webv.removeAllViews();
        webv.destroy();

        imgV.release();
        imgV = null;
        // Swaps in a blank layout before the superclass teardown.
        setContentView(R.layout.view_null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page timing uses TAG and pairs onPageEnd with the onPageStart call in onResume.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    /**
     * Reads fieldDataList from the activity, which bindGoodsDetail attaches only when the list is
     * non-empty.
     */
    private class FieldDataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fieldDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return fieldDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FieldDataHolder holder;
            View v = convertView;
            // A fresh row is inflated and its text views are cached in a holder tag; recycled rows
            // reuse that holder.
            if (v == null) {
                holder = new FieldDataHolder();
                v = LayoutInflater.from(MODGoodsDetailActivity.this).inflate(R.layout
                        .goods_detail_info_options_layout, null);
                holder.nameV = (TextView) v.findViewById(R.id.gds_dtl_if_l_title);
                holder.descV = (TextView) v.findViewById(R.id.gds_dtl_if_l_name);
                v.setTag(holder);
            } else {
                holder = (FieldDataHolder) v.getTag();
            }
            GoodsDetail.FieldData data = fieldDataList.get(position);
            holder.nameV.setText(data.getName());
            holder.descV.setText(data.getValue());
            return v;
        }

        /**
         * Keeps the row's name and value views so getView skips findViewById on reuse.
         */
        class FieldDataHolder {
            TextView nameV;
            TextView descV;
        }
    }

    /**
     * One listener type handles every clickable view by its id; each view gets its own instance.
     */
    private class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.gds_dtl_a_u:
                    // 切换单位
                    if (v.getTag().equals("base_units")) {
                        ((TextView) v).setText(goodsDetail.getContainer_units());
                        v.setTag("container_units");
                    } else {
                        ((TextView) v).setText(goodsDetail.getBase_units());
                        v.setTag("base_units");
                    }
                    break;
                case R.id.options_layout:
                // Both ids lead to addToCart in single mode and to the options request in multi
                // mode.
                case R.id.goods_detail_buy: {
                    if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set().getGoods_multi().equals("F")) {
                        addToCart();
                    } else {
                        requestOptions();
                    }
                }
                break;
                case R.id.home_right: {
                    // 我的购物车详情

                    Intent cartIntent = new Intent(MODGoodsDetailActivity.this, MCartActivity.class);
                    // The cart screen receives the client id and the client_name extra from this
                    // screen's intent.
                    cartIntent.putExtra("client_id", clientId);
                    cartIntent.putExtra("client_name", MODGoodsDetailActivity.this.getIntent()
                            .getStringExtra("client_name"));
                    AppUtils.startActivityWithAnim(cartIntent, MODGoodsDetailActivity.this);
                }
                break;
                default:
                    break;
            }

        }

    }

    @Override
    public void permissionDenied(JSONObject object, int code, String resultCode, String msg) {
        // Hands the denial details to PermissionHelper2 to show the tip.
        PermissionHelper2.showPermissionDeniedTip(this, object, code, resultCode, msg);
    }

    /**
     * 阶段價
     */
    public class StagePriceAdapter extends BaseAdapter {

        /**
         * The same list object as the activity's stagePrices, so refills there show up here.
         */
        private List<MGoodsDetailResult.OptionsPrice> optionsPrices;

        public StagePriceAdapter(List<MGoodsDetailResult.OptionsPrice> optionsPrices) {
            this.optionsPrices = optionsPrices;
        }

        @Override
        public int getCount() {
            return optionsPrices.size();
        }

        @Override
        public Object getItem(int position) {
            return optionsPrices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StagePriceHolder holder;
            View v = convertView;
            if (v == null) {
                holder = new StagePriceHolder();
                // Rows are inflated with the application context rather than the activity.
                v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_stageprice_layout, null);

                holder.rangeView = (TextView) v.findViewById(R.id.stage_price_tv1);
                holder.priceView = (TextView) v.findViewById(R.id.stage_price_tv2);
                holder.lineView = (TextView) v.findViewById(R.id.line);

                v.setTag(holder);
            } else {
                holder = (StagePriceHolder) v.getTag();
            }
            // The divider is hidden on the last row only; example: 3 rows show it on rows 0 and 1.
            if (position < optionsPrices.size() - 1) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }

            MGoodsDetailResult.OptionsPrice price = optionsPrices.get(position);
            holder.rangeView.setText(price.getName());
            holder.priceView.setText(price.getValue());
            return v;
        }

        /**
         * Holds the range, price and divider views of a row for reuse.
         */
        private class StagePriceHolder {
            TextView rangeView, priceView, lineView;
        }
    }

}
