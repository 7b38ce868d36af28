/*
 * Shows a product's specification options in a dialog and hands the chosen quantities to a
 * callback as cart rows. The constructor that takes option data loads the goods header,
 * first-level options (tabs) and second-level options (list rows keyed by first-level id).
 * onCreate binds the views, reads the global min-order mode and builds the header, tabs and list;
 * tapping a tab refills the shared currentOptions list and reattaches the adapter. Quantity edits
 * come back through optionsListener, which toggles the confirm button. Confirming checks the min
 * order, turns every option with a quantity into a map, passes the maps to the callback and closes
 * the dialog.
 */
package rs.dhb.manager.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.snackbar.Snackbar;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.NOptions;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.widget.snackbar.SnackbarHelper;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * 商品规格选择对话框(新的二级弹框)
 */
public class SingleOptionsDialog extends Dialog {

    @BindView(R.id.barcode)
    TextView mTvBarcode;
    @BindView(R.id.btn)
    TextView mTvBtn;
    @BindView(R.id.order_filter_layout)
    RelativeLayout layout;
    @BindView(R.id.dialog_new_goods_tip_layout)
    RelativeLayout tip_layout;
    @BindView(R.id.goods_img)
    SimpleDraweeView goodsImgV;
    @BindView(R.id.goods_name)
    TextView goodsNameV;
    @BindView(R.id.order_num_unit)
    TextView goodsStartNumUnitV;
    @BindView(R.id.list_sub_v)
    ListView listView;
    @BindView(R.id.scrollview)
    HorizontalScrollView scrollview;
    @BindView(R.id.order_filter_layout2)
    RelativeLayout content_layout;
    @BindView(R.id.line2)
    TextView line2;

    /**
     * Pixel height forced onto content_layout in setupViews; 0 keeps the layout's own height, so
     * setContentHeight must be called before the dialog is first shown.
     */
    private int contentHeight;

    private GoodsOrder goodsOrder;
    /**
     * First-level options; each becomes one tab whose tag is its options_id.
     */
    private List<NOptionsResult.FirstOption> firstOptions;
    /**
     * Second-level options keyed by first-level options_id, or by "-2" or "-1" when there are no
     * tabs; every method that reads quantities or stock walks all keys, not only the visible tab.
     */
    private Map<String, List<NOptions>> secondOptions;
    private ResponseCallback callback;

    /**
     * The list handed to the adapter; showSecondOptions clears and refills this same instance for
     * each tab.
     */
    private List<NOptions> currentOptions = new ArrayList<>();
    /**
     * Tabs in the order they were added, so selectTab can update all of them and
     * buildFirstOptionTabs can pick index 0.
     */
    private List<RelativeLayout> tabLayouts = new ArrayList<>();
    /**
     * 用于插入到购物车的数据源
     */
    private List<Map<String, String>> cartMaps = new ArrayList<>();
    /**
     * Passed unchanged to every MNewAdd2SPCAdapter this dialog creates.
     */
    private boolean adapterFlag;
    private boolean notControlMinOrder;

    /**
     * Static, so one value is shared by every instance; onCreate sets it only when system order
     * settings exist and otherwise keeps the last value. When true the min order is checked
     * against the total of all options in submit, and calcCartNum no longer resets single options
     * that are below their own min order.
     */
    public static boolean minOrderAll;

    /**
     * 数量发生变化时的回调
     */
    private AdapterListener optionsListener = new AdapterListener() {
        // Called by the adapter when a quantity changes. It scans every option under every key and
        // stops at the first one flagged isNotOK. If one is found the confirm button is disabled
        // and greyed; otherwise it is enabled and coloured. The position and object arguments are
        // ignored.
        @Override
        public void valueChange(int position, Object object) {
            boolean flag = false;
            for (String key : secondOptions.keySet()) {
                // The outer loop has no early exit of its own, so this flag check lets the inner
                // break end the whole scan.
                if (flag)
                    break;
                for (NOptions option : secondOptions.get(key)) {
                    if (option.isNotOK()) {
                        flag = true;
                        break;
                    }
                }
            }
            if (flag) {
                mTvBtn.setEnabled(false);
                mTvBtn.setBackgroundResource(R.color.bg_Gray_light);
                mTvBtn.setTextColor(getContext().getResources().getColor(R.color.new_black_text_color));
            } else {
                mTvBtn.setEnabled(true);
                mTvBtn.setBackgroundResource(R.color.bg_m_home_bg1);
                mTvBtn.setTextColor(Color.WHITE);
            }
        }

        @Override
        public void adapterViewClicked(int position, View view, Object object) {
        }
    };
    private MNewAdd2SPCAdapter adapter;

    /**
     * This constructor does not load option data, so goodsOrder and the option collections stay
     * null.
     */
    public SingleOptionsDialog(Context context) {
        super(context);
    }

    /**
     * The option data is read once here. setupViews later builds every view from these fields.
     */
    public SingleOptionsDialog(NOptionsResult.NOptionsData optionsData, Context context,
                               int theme) {
        super(context, theme);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        goodsOrder = optionsData.getGoods_order();
        firstOptions = optionsData.getFirst_option();
        secondOptions = optionsData.getSecond_option();
    }

    /**
     * performClick runs DialogClickListener, so an enabled button goes through submit and its
     * min-order check. Views must already be bound by onCreate.
     */
    public void confirmOrDismiss() {
        if (mTvBtn.isEnabled())
            mTvBtn.performClick();
        else
            dismiss();
    }

    /**
     * Min-order check, which runs only when ConfigHelper does not turn min-order control off. The
     * total is summed in base units across all options. Options flagged isNotOK go through
     * calcCartNum, which may also rewrite their quantity. Other options add their
     * calculate_cart_num, with empty counted as 0. If callback is null nothing is sent and the
     * dialog stays open.
     */
    private void submit() {
        if (!ConfigHelper.isNotControlMinOrder()) {
            double totalCount = 0;
            for (String key : secondOptions.keySet()) {
                for (NOptions option : secondOptions.get(key)) {
                    if (option.isNotOK()) {
                        totalCount += calcCartNum(option);
                    } else {
                        totalCount += NumberUtils.parseDouble(StringUtils.isNotEmpty(option
                                .getCalculate_cart_num()) ? option.getCalculate_cart_num() : "0");
                    }
                }
            }

            // Goods-level min order converted to base units. For example, min_order 2 with
            // order_units middle_units and rate 6 gives 12; a total of 10 then shows the snackbar
            // and returns without calling back.
            if (minOrderAll) {
                double minOrder = NumberUtils.parseDouble(goodsOrder.getMin_order());
                if (goodsOrder.getOrder_units().equals("middle_units")) {
                    minOrder = minOrder
                            * NumberUtils.parseDouble(goodsOrder.getBase2middle_unit_rate());
                } else if (goodsOrder.getOrder_units().equals("container_units")) {
                    minOrder = minOrder
                            * NumberUtils.parseDouble(goodsOrder.getConversion_number());
                }

                if (totalCount < minOrder) {
                    Snackbar snackbar = SnackbarHelper.createSnackbar(tip_layout, getContext().getString
                            (R.string.qidingliang_nzs), getContext().getResources().getColor
                            (R.color.orange1), getContext().getResources().getColor(R.color
                            .orange4));
                    SnackbarHelper.anchorSnackbar(mTvBtn, 0, 0, 0, snackbar).show();

                    return;
                }
            }
        }

        // cartMaps was cleared in show(), so it holds only the rows collected for this
        // confirmation.
        if (callback != null) {
            // 将数据转换成添加商品的属性列表
            collectCartItems();
            callback.callBack(0x02, cartMaps);
            dismiss();
        }
    }

    /**
     * Inflating against the parent without attaching gives LinearLayout.LayoutParams, which makes
     * the cast and the left-margin change below valid once the view has been added. An empty count
     * or "0" hides the badge. The tag holds the first-level options_id that selectTab uses as the
     * key into secondOptions.
     */
    private void addTabView(LinearLayout parent, String title, String count, String category,
                            float mLeftMargin) {
        RelativeLayout child = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.item_add_title_layout, parent, false);
        TextView titleLayout = (TextView) child.findViewById(com.lihang.R.id.title);
        TextView countLayout = (TextView) child.findViewById(R.id.count);
        if (StringUtils.isEmpty(count) || count.equals("0")) {
            countLayout.setVisibility(View.INVISIBLE);
        } else {
            countLayout.setVisibility(View.VISIBLE);
            countLayout.setText(count);
        }
        titleLayout.setText(title);
        child.setTag(category);
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab((RelativeLayout) v);
            }
        });
        parent.addView(child);

        tabLayouts.add(child);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child
                .getLayoutParams();
        layoutParams.leftMargin = (int) mLeftMargin;
        child.setLayoutParams(layoutParams);
    }

    /**
     * 处理下架商品名称显示效果
     */
    private Spannable styleOffShelfName(String goodsName) {
        // Styles the first four characters with a grey background and white text. The string must
        // therefore be at least four characters long, or setSpan throws.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(
                goodsName);
        spannable
                .setSpan(new BackgroundColorSpan(Color.parseColor("#CCCCCC")), 0, 4,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable
                .setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }
    
    /**
     * Returns the option's cart quantity in base units and may correct the option in place. The
     * rate comes from order_units (middle or container conversion, otherwise 1) and is applied
     * unless units is base_units. The option's min order is scaled the same way. Below the min
     * order while minOrderAll is false, the quantity is reset to "0". When stock is enforced
     * (inventory_control "N" and not ignore_available) and the quantity exceeds stock, it is
     * capped. Example: middle rate 6, car num 2, stock 10 gives 12 base units, so car_num becomes
     * (int)(10/6) = 1. The value returned is still 12, the figure before capping.
     */
    private double calcCartNum(NOptions option) {
        double cartNum = NumberUtils.parseDouble(option.getCalculate_cart_num());
        double minOrder = NumberUtils.parseDouble(option.getMin_order());

        double unitRate = 1;
        switch (option.getOrder_units()) {
            case "middle_units":
                unitRate = NumberUtils.parseDouble(goodsOrder.getBase2middle_unit_rate());
                break;
            case "container_units":
                unitRate = NumberUtils.parseDouble(goodsOrder.getConversion_number());
                break;
            default:
                break;
        }

        double stock = NumberUtils.parseDouble(option.getAvailable_number());
        if (!"base_units".equals(option.getUnits())) {
            cartNum *= unitRate;
        }

        if (option.getOrder_units().equals("middle_units")) {
            minOrder = minOrder
                    * NumberUtils.parseDouble(goodsOrder.getBase2middle_unit_rate());
        } else if (option.getOrder_units().equals("container_units")) {
            minOrder = minOrder
                    * NumberUtils.parseDouble(goodsOrder.getConversion_number());
        }

        // Both corrections clear notOK, so the confirm button state can change on the next
        // listener scan.
        if (cartNum < minOrder && !minOrderAll) {
            option.setNotOK(false);
            option.setCar_num("0");
        }

        if (!goodsOrder.isIgnore_available() && goodsOrder.getInventory_control().equals("N")) {
            // 购买数量超过库存
            if (cartNum > stock) {
                if (!"base_units".equals(option.getUnits())) {
                    // 库存换算为订购单位
                    option.setCar_num(String.valueOf((int) (NumberUtils.parseDouble(option
                            .getAvailable_number()) / unitRate)));
                } else {
                    option.setCar_num(option.getAvailable_number());
                }
                option.setNotOK(false);
            }
        }

        return cartNum;
    }

    /**
     * 计算TextView所显示的字符串的长度
     *
     * @param text    文本内容
     * @param textSize 字体大小
     */
    private float measureTextWidth(Context context, String text, int textSize) {
        // Converts the size from sp to pixels with scaledDensity so the result matches a TextView
        // using that sp size.
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize * getContext().getResources().getDisplayMetrics().scaledDensity);
        return paint.measureText(text);
    }

    @SuppressLint("SetTextI18n")
    private void setupViews() {
        // The outer layout dismisses the dialog when tapped. Giving content_layout a listener
        // makes it clickable, so a tap on it hits the listener's default branch instead of
        // dismissing.
        layout.setOnClickListener(new DialogClickListener());
        content_layout.setOnClickListener(new DialogClickListener());

        if (goodsOrder != null && !StringUtils.isEmpty(goodsOrder.getGoods_picture())) {
            goodsImgV.setImageURI(Uri.parse(goodsOrder.getGoods_picture()));
        } else {
            goodsImgV.setImageResource(R.drawable.invalid2);
        }

        StringBuilder sb = new StringBuilder();
        // The model, when present, follows the name in full-width parentheses.
        if (StringUtils.isEmpty(goodsOrder.getGoods_model())) {
            sb.append(goodsOrder.getGoods_name());
        } else {
            sb.append(goodsOrder.getGoods_name());
            sb.append("（");
            sb.append(goodsOrder.getGoods_model());
            sb.append("）");
        }
        // A put-away product gets the off-shelf prefix string styled by styleOffShelfName.
        if (goodsOrder.isPutAway()) {
            goodsNameV.setText(styleOffShelfName(AppUtils.appContext
                    .getString(R.string.xiajia_fex) + sb.toString()));
        } else {
            goodsNameV.setText(sb);
        }

        // Relies on onCreate having set minOrderAll first. Without middle units, any order unit
        // other than base_units is labelled with the container unit. The suffix is the double-sell
        // text when is_double_sell is "1", and the min-order text otherwise.
        if (minOrderAll) {
            // 计算起订量的单位
            String unitStr = "";
            if (goodsOrder.getMiddle_units() == null) {
                unitStr = goodsOrder.getOrder_units().equals("base_units") ? goodsOrder.getBase_units() : goodsOrder
                        .getContainer_units();
            } else {
                switch (goodsOrder.getOrder_units()) {
                    case "base_units":
                        unitStr = goodsOrder.getBase_units();
                        break;
                    case "middle_units":
                        unitStr = goodsOrder.getMiddle_units();
                        break;
                    case "container_units":
                        unitStr = goodsOrder.getContainer_units();
                        break;
                    default:
                        break;
                }
            }
            goodsStartNumUnitV.setText(goodsOrder.getMin_order()
                    + unitStr
                    + ("1".equals(goodsOrder.getIs_double_sell()) ? getContext().getString(R
                    .string.double_at_least_buy) :
                    getContext().getString(
                            R.string.qiding_zli)));
        }

        // Chooses the layout. A "-2" key shows its list with no tab bar. With no first-level
        // options, the "-1" list is shown if present, otherwise an empty list. Any other case
        // builds tabs, and selecting the first tab fills the list.
        if (secondOptions.get("-2") != null) {
            scrollview.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);

            if (currentOptions != null) {
                currentOptions.addAll(secondOptions.get("-2"));
            }
            adapter = new MNewAdd2SPCAdapter(currentOptions, goodsOrder, optionsListener, adapterFlag);
            listView.setAdapter(adapter);
        } else if (firstOptions == null || firstOptions.size() == 0) {
            scrollview.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);

            if (currentOptions != null && secondOptions.get("-1") != null) {
                currentOptions.addAll(secondOptions.get("-1"));
            }
            adapter = new MNewAdd2SPCAdapter(currentOptions, goodsOrder, optionsListener, adapterFlag);
            listView.setAdapter(adapter);
        } else {
            buildFirstOptionTabs();
        }

        mTvBtn.setOnClickListener(new DialogClickListener());

        // 商品编码
        if (StringUtils.isEmpty(goodsOrder.getGoods_num())) {
            mTvBarcode.setVisibility(View.GONE);
        } else {
            mTvBarcode.setVisibility(View.VISIBLE);
            mTvBarcode.setText(AppUtils.appContext.getString(R.string.bianhao_stq) + goodsOrder.getGoods_num());
        }

        // params is cast to LinearLayout.LayoutParams, which assumes content_layout sits inside a
        // LinearLayout in dialog_options_layout.
        if (contentHeight != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content_layout
                    .getLayoutParams();
            params.height = contentHeight;
            content_layout.setLayoutParams(params);
        }
    }

    /**
     * 收集要加入购物车的对象
     */
    private void collectCartItems() {
        // Builds one map for each option, under any key, whose car_num is not empty. Each map
        // joins option fields with goods-level fields, such as units, conversion rates and
        // picture, so the receiver needs no other source.
        for (String key : secondOptions.keySet()) {
            for (NOptions nOption : secondOptions.get(key)) {
                if (StringUtils.isNotEmpty(nOption.getCar_num())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("price_id", nOption.getPrice_id());
                    map.put("goods_id", goodsOrder.getGoods_id());
                    map.put("goods_num", goodsOrder.getGoods_num());
                    map.put("number", nOption.getCar_num());
                    map.put("units", nOption.getUnits());
                    map.put("options_id", nOption.getOptions_id());
                    map.put("offer_whole_price", nOption.getOffer_whole_price());
                    map.put("goods_name", goodsOrder.getGoods_name());
                    map.put("min_order", nOption.getMin_order());
                    map.put("order_units", nOption.getOrder_units());
                    map.put("base_units", goodsOrder.getBase_units());
                    map.put("middle_units", goodsOrder.getMiddle_units());
                    map.put("container_units", goodsOrder.getContainer_units());
                    map.put("goods_picture", goodsOrder.getGoods_picture());
                    // 单品价
                    map.put("price", nOption.getWhole_price());
                    // 中包装比
                    map.put("MiddleCvsNumber", goodsOrder.getBase2middle_unit_rate());
                    // 大包装比
                    map.put("cvsNumber", goodsOrder.getConversion_number());
                    // 原始的中包装价
                    map.put("middle_unit_whole_price", nOption.getMiddle_unit_whole_price());
                    // 原始的大包装价
                    map.put("big_unit_whole_price", nOption.getBig_unit_whole_price());
                    // 购物车商品价用哪个转化需要用到
                    map.put("cart_price", nOption.getCart_price());
                    map.put("cart_middle_price", nOption.getCart_middle_price());
                    map.put("cart_big_price", nOption.getCart_big_price());
                    // 赠送字段
                    map.put("zs_num", nOption.getZsNum());
                    map.put("zs_unit", nOption.getZsUnit());

                    // The cart price takes precedence over the whole price when it is set.
                    String tmpPrice = nOption.getWhole_price();
                    if (StringUtils.isNotEmpty(nOption.getCart_price())) {
                        tmpPrice = nOption.getCart_price();
                    }

                    // The saving on a big package is the conversion times the unit price, minus
                    // the big-package price. For example, 10 × 5 − 45 = 5. The middle-package
                    // figure works the same way with the middle rate: 6 × 5 − 27 = 3.
                    double offer_price = NumberUtils.parseDouble(goodsOrder.getConversion_number
                            ())
                            * NumberUtils.parseDouble(tmpPrice) - NumberUtils.parseDouble
                            (nOption
                                    .getBig_unit_whole_price());
                    map.put("offer_price", String.valueOf(offer_price));

                    double middle_offer_price = NumberUtils.parseDouble(tmpPrice) *
                            NumberUtils.parseDouble(goodsOrder.getBase2middle_unit_rate())
                            - NumberUtils.parseDouble(nOption.getMiddle_unit_whole_price());
                    map.put("middle_offer_price", String.valueOf(middle_offer_price));

                    // The label is a leading space plus the option name. For a compound id, the
                    // name of the first-level option matching the part before the first comma is
                    // appended with a trailing space. For example, id "12,34", name "L" and first
                    // option 12 "Red" give " LRed ".
                    StringBuilder temp = new StringBuilder();
                    temp.append(" ");
                    temp.append(nOption.getOptions_name());
                    if (nOption.getOptions_id().contains(",")) {
                        for (NOptionsResult.FirstOption firstOption : firstOptions) {
                            if (firstOption.getOptions_id().equals(nOption.getOptions_id().split(",")[0])) {
                                temp.append(firstOption.getOptions_name());
                                temp.append(" ");
                                break;
                            }
                        }
                    }

                    map.put("options_name", temp.toString());

                    // "T" when the option has tiered prices (number_price) and "F" when that list
                    // is null or empty.
                    if (nOption.getNumber_price() == null || nOption.getNumber_price().size() == 0) {
                        map.put("hasStgPrice", "F");
                    } else {
                        map.put("hasStgPrice", "T");
                    }

                    // 添加条形码
                    map.put("barcode", nOption.getOptions_barcode());
                    // If JSON conversion fails, the map is still added, only without stgPrice.
                    try {
                        // 将阶梯价转换为Json
                        map.put("stgPrice", StringUtils.toJsonString(nOption.getNumber_price()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    cartMaps.add(map);
                }
            }
        }
    }

    /**
     * Only reached when firstOptions is non-empty, which tabLayouts.get(0) below needs. Tabs sit
     * in a horizontal row of fixed height inside the scroll view, each shifted by the same left
     * margin.
     */
    private void buildFirstOptionTabs() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        int dimensionPixelSize = (int) getContext().getResources().getDimension(
                R.dimen.dimen_108_dip);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, dimensionPixelSize);
        linearLayout.setBackgroundColor(Color.parseColor("#FBFBFB"));
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        float mLeftMargin = getContext().getResources().getDimension(
                R.dimen.dimen_63_dip);
        for (NOptionsResult.FirstOption option : firstOptions) {
            addTabView(linearLayout, option.getOptions_name(), option.getOptions_num(),
                    option.getOptions_id(), mLeftMargin);
        }
        scrollview.addView(linearLayout);
        // 选中第一个Tab
        selectTab(tabLayouts.get(0));
    }

    /**
     * The adapter is given currentOptions and the list is refilled before the adapter is attached.
     * The key must exist in secondOptions, since addAll on a null list throws.
     */
    private void showSecondOptions(String key) {
        adapter = new MNewAdd2SPCAdapter(currentOptions, goodsOrder, optionsListener, adapterFlag);
        currentOptions.clear();
        currentOptions.addAll(secondOptions.get(key));
        listView.setAdapter(adapter);
    }

    /**
     * getChildAt(0) and getChildAt(2) rely on the child order in item_add_title_layout. The
     * selected tab's count is shown and sized to the title width. Before the first layout
     * getWidth() is 0, for example on the initial selection from buildFirstOptionTabs, so the 16sp
     * measured text width is used instead. Every other tab's count is hidden, including counts
     * that addTabView made visible.
     */
    private void selectTab(RelativeLayout child) {
        for (RelativeLayout layout : tabLayouts) {
            TextView countLayout = (TextView) layout.getChildAt(2);
            TextView titleLayout = (TextView) layout.getChildAt(0);
            int titleWidth = (int) measureTextWidth(getContext(), titleLayout.getText().toString
                    (), 16);

            if (child == layout) {
                layout.setSelected(true);
                countLayout.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = countLayout.getLayoutParams();
                if (titleLayout.getWidth() != 0)
                    layoutParams.width = titleLayout.getWidth();
                else
                    layoutParams.width = titleWidth;
                countLayout.setLayoutParams(layoutParams);
            } else {
                layout.setSelected(false);
                countLayout.setVisibility(View.INVISIBLE);
            }
        }
        scrollToTab(child);
        showSecondOptions(child.getTag().toString());
    }

    /**
     * A tab whose right edge passes the screen width scrolls the row to the tab's right edge.
     * Otherwise the row scrolls to one tab width before the tab's left edge: a tab at left 300
     * with width 100 scrolls to 200.
     */
    private void scrollToTab(RelativeLayout child) {
        int screenWidth = AppUtils.screenWidth;
        int selectedLeft = child.getLeft() + child.getWidth();
        int scrollLeft = child.getLeft();
        int scrollWidth = child.getWidth();

        int[] location = new int[2];
        child.getLocationInWindow(location);
        if (location[0] + scrollWidth > screenWidth) {
            scrollview.smoothScrollTo(selectedLeft, 0);
        } else if (location[0] - scrollWidth < screenWidth) {
            scrollview.smoothScrollTo(scrollLeft - child.getWidth(), 0);
        }
    }

    /**
     * 点击事件监听
     */
    private class DialogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks on views other than the outer layout and the confirm button fall through and
            // do nothing.
            switch (v.getId()) {
                case R.id.order_filter_layout:
                    SingleOptionsDialog.this.dismiss();
                    break;

                case R.id.btn:
                    submit();
                    break;

                default:
                    break;
            }
        }
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Read only in setupViews, so it has no effect once the dialog has been created.
     */
    public void setContentHeight(int height) {
        contentHeight = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_options_layout);
        ButterKnife.bind(this);

        // minOrderAll is set before setupViews because setupViews, submit and calcCartNum all read
        // it.
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getOrder_set() != null)
            minOrderAll = "T".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all());

        this.setCanceledOnTouchOutside(true);
        setupViews();
    }

    public void setNotControlMinOrder(boolean notControlMinOrder) {
        this.notControlMinOrder = notControlMinOrder;
    }

    public void setAdapterFlag(boolean adapterFlag) {
        this.adapterFlag = adapterFlag;
    }

    /**
     * 更新可用库存数量
     */
    public void updateAvailableNumbers(Map<String, String> stocks) {
        if (secondOptions == null || secondOptions.isEmpty())
            return;
        if (stocks == null || stocks.isEmpty()) {
            return;
        }
        for (String key : secondOptions.keySet()) {
            for (NOptions option : secondOptions.get(key)) {
                String stock = stocks.get(option.getPrice_id());
                option.setAvailable_number(stock);
                // 库存不大于零且未关闭库存控制时标记为缺货
                if (StringUtils.isNotEmpty(stock) && 
                		NumberUtils.parseDouble(stock) <= 0
                        && NumberUtils.parseDouble(goodsOrder.getTranslation()) != 2
                        && !ConfigHelper.mInventoryControl()) {
                    option.setIs_out_of_stock("T");
                }
                option.setShow_number(stock);
            }
        }
        // Stock is then enforced (inventory_control "N") unless translation is 2 or global
        // inventory control is on. That "N" is what enables the stock cap in calcCartNum.
        goodsOrder.setIgnore_available(false);
        if (NumberUtils.parseDouble(goodsOrder.getTranslation()) == 2
                || ConfigHelper.mInventoryControl()) {
            goodsOrder.setInventory_control("Y");
        } else {
            goodsOrder.setInventory_control("N");
        }
    }

    @Override
    public void show() {
        // cartMaps is cleared each time the dialog is shown because collectCartItems only appends,
        // so rows from an earlier confirmation are not sent again.
        super.show();
        // 显示对话框时，清空数据
        cartMaps.clear();
    }
}
