/*
 * Shows a full-screen dialog where quantities are entered for a goods item's option rows, a
 * running subtotal is shown, and confirming plays a cart animation and reports back through the
 * callback. The constructor stores the goods, the first-level tabs and a map of second-level
 * option lists. onCreate binds the views, and bindGoodsInfo fills the header and chooses which
 * option list feeds the adapter. When tabs exist, selecting one swaps the shared options list to
 * that tab's entries. Each non-null value change from the adapter runs recalcTotal, which walks
 * every second-level list, not only the visible one, to rebuild the price, the count and
 * cartItems.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.view.BadgeButton;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.OptionsAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.veltevel.model.MOptionsResult.FirstOption;
import rs.dhb.manager.veltevel.model.MOptionsResult.GoodsOrder;
import rs.dhb.manager.veltevel.model.MOptionsResult.MOptions;
import rs.dhb.manager.veltevel.model.MOptionsResult.MOptionsData;
import rs.dhb.manager.veltevel.model.MOptionsResult.NumberPrice;

public class Add2SPCDialog extends Dialog {

    /*=========================== View绑定 =====================================*/
    @BindView(R.id.list_sub_v)
    RealHeightListView listView;                        // 商品选项
    @BindView(R.id.order_filter_layout)
    RelativeLayout layout;                  // dialog布局
    @BindView(R.id.order_filter_layout2)
    RelativeLayout content_layout;
    @BindView(R.id.goods_img)
    SimpleDraweeView goodsImgV;         // 商品图片
    @BindView(R.id.goods_name)
    TextView goodsNameV;                // 商品名称
    @BindView(R.id.goods_num)
    TextView goodsNumV;                 // 商品编号
    @BindView(R.id.order_num_unit)
    TextView goodsStartNumUnitV;        // 起订量
    @BindView(R.id.scrollview)
    HorizontalScrollView scrollview;
    @BindView(R.id.price)
    TextView priceV;                    // 小计价格
    @BindView(R.id.totle_goods)
    TextView selectNumV;                // 已选商品
    @BindView(R.id.addBtn)
    Button addBtn;                      // 单个操作添加购物车
    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;           // 底部悬浮按钮区域
    @BindView(R.id.gds_dtl_cart_anim_icon)
    ImageView cartonImg;                // 动画
    @BindView(R.id.goods_l_tj)
    TextView suggestV;      // 推荐
    @BindView(R.id.goods_l_rx)
    TextView hotV;      // 热销
    @BindView(R.id.goods_l_xp)
    TextView newV;      // 新品
    @BindView(R.id.goods_l_zs)
    TextView zengV;     // 赠送

    /*=========================== Data =====================================*/
    private GoodsOrder goodsOrder;                      // 商品模型
    private List<FirstOption> firstOptions;             // 一级选项
    private Map<String, List<MOptions>> secondOptions;  // 二级选项
    /**
     * Backing list handed to the adapter; loadOptions clears and refills this same list on tab
     * changes instead of replacing it.
     */
    private List<MOptions> options = new ArrayList<>(); // 当前选中的二级选项
    /**
     * Tab views in firstOptions order; selectTab restyles every one of them, and
     * buildFirstOptionTabs selects index 0.
     */
    private List<TextView> optionViews = new ArrayList<>();
    private OptionsAdapter adapter;
    /**
     * Rebuilt by recalcTotal with one map per option row that has a non-empty quantity, keyed
     * price_id, goods_id, number, units and offer_whole_price.
     */
    private List<Map<String, String>> cartItems = new ArrayList<>();    // 加入购物车数据
    private ResponseCallback callback;
    /**
     * Optional; when set, its number changes only after the cart animation ends.
     */
    private BadgeButton badgeButton;    // 用于改变购物车按钮上的数字状态

    public Add2SPCDialog(Context context) {
        super(context);
    }

    /**
     * Takes goods, tabs and option lists from the result model; views are not bound yet, so all UI
     * work waits for onCreate.
     */
    public Add2SPCDialog(MOptionsData modelFilter, ResponseCallback callback, Context context, int themeId) {
        super(context, themeId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.goodsOrder = modelFilter.getGoods_order();
        this.firstOptions = modelFilter.getFirst_option();
        this.secondOptions = modelFilter.getSecond_option();
        this.callback = callback;
    }

    // 确定选择
    private void confirmAdd() {
        // Any option row in any group for which isNotOK returns true ends the add here, with no
        // animation and no callback.
        for (String key : secondOptions.keySet()) {
            List<MOptions> moptions = secondOptions.get(key);
            for (MOptions mo : moptions) {
                if (mo.isNotOK()) return;
            }
        }
        //加入购物车动画
        playCartAnimation(MHomeActivity.offlineGoodsCart.size());
        if (null != callback) {
            callback.callBack(0, null);
        }
    }

    /**
     * The dialog is dismissed from onAnimationEnd, so it stays open until the cart icon animation
     * finishes.
     */
    private void playCartAnimation(int num) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.cart_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (badgeButton != null) badgeButton.setNum(num);
                cartonImg.setVisibility(View.GONE);
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        cartonImg.setVisibility(View.VISIBLE);
        cartonImg.startAnimation(animation);
    }

    /**
     * Builds one tab label. The option id goes into the tag, which selectTab later passes to
     * loadOptions as the secondOptions key. mLeft is the gap placed before the tab.
     */
    private void addOptionView(LinearLayout parent, String name, String optID, float mLeft) {
        TextView optionV = new TextView(getContext());
        optionV.setTextColor(Color.parseColor("#ffffff"));
        optionV.setText(name);
        optionV.setTag(optID);
        optionV.setTextSize(16);
        optionV.setSingleLine();
        optionV.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                (int) getContext().getResources().getDimension(R.dimen.dimen_105_dip));
        layoutParams.leftMargin = (int) mLeft;
        optionV.setLayoutParams(layoutParams);
        optionV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab((TextView) v);
            }
        });
        parent.addView(optionV);
        optionViews.add(optionV);
    }

    /**
     * Tiered price lookup in list order. An entry with an empty or zero end is open-ended and wins
     * at once when the count reaches its start, so it must come last. For example, with tiers [1-10: 5.0], [11-0: 4.0], 15 units
     * gives 4.0. A count below every start, or between ranges, falls back to sourcePrice.
     */
    private double computePriceByCount(double number, double sourcePrice, MOptions moptions) {
        if (moptions.getNumber_price() == null || moptions.getNumber_price().size() <= 0) return sourcePrice;
        for (NumberPrice numberPrice : moptions.getNumber_price()) {
            // An empty start counts as 0, so that tier matches any non-negative count.
            double start = StringUtils.isEmpty(numberPrice.getStart()) ? 0 : Double.valueOf(numberPrice.getStart());
            double end = StringUtils.isEmpty(numberPrice.getEnd()) ? 0 : Double.valueOf(numberPrice.getEnd());
            if (end == 0 && number >= start) return Double.valueOf(numberPrice.getPrice());
            if (number >= start && number <= end) return Double.valueOf(numberPrice.getPrice());
        }
        return sourcePrice;
    }

    /**
     * Returns the pixel width of text at the given sp size, scaled by scaledDensity so it follows
     * the font scale; this sizes tabs before they are laid out.
     */
    private float measureTextWidth(Context context, String text, int textSize) {
        TextPaint textPaint = new TextPaint();
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(fontScale * textSize);
        return textPaint.measureText(text);
    }

    /**
     * Returns the list itself, so the rows shown are the same MOptions objects that recalcTotal
     * reads from secondOptions.
     */
    private List<MOptions> toOptionList(List<MOptions> mOptionList) {
        return mOptionList;
    }

    /**
     * View绑定及数据填充
     */
    private void bindGoodsInfo() {
        // Tapping the outer layout dismisses the dialog through ClickHandler.
        layout.setOnClickListener(new ClickHandler());
        // 商品图片
        if (goodsOrder != null && !goodsOrder.getGoods_picture().equals("")) {
            goodsImgV.setImageURI(Uri.parse(goodsOrder.getGoods_picture()));
        } else {
            goodsImgV.setImageResource(R.drawable.invalid2);
        }
        // goods_type is matched by substring, so one value such as "23" shows both the suggest
        // label and the hot label.
        if (!StringUtils.isEmpty(goodsOrder.getGoods_type()) &&
                goodsOrder.getGoods_type().contains("2")) {
            suggestV.setVisibility(View.VISIBLE);
        } else {
            suggestV.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(goodsOrder.getGoods_type()) &&
                goodsOrder.getGoods_type().contains("3")) {
            hotV.setVisibility(View.VISIBLE);
        } else {
            hotV.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(goodsOrder.getGoods_type()) &&
                goodsOrder.getGoods_type().contains("1")) {
            newV.setVisibility(View.VISIBLE);
        } else {
            newV.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(goodsOrder.getGoods_type()) &&
                goodsOrder.getGoods_type().contains("4")) {
            zengV.setVisibility(View.VISIBLE);
        } else {
            zengV.setVisibility(View.GONE);
        }

        // 商品名称 + 型号
        if (StringUtils.isEmpty(goodsOrder.getGoods_model())) {
            goodsNameV.setText(goodsOrder.getGoods_name());
        } else {
            goodsNameV.setText(goodsOrder.getGoods_name() + "（" + goodsOrder.getGoods_model() + "）");
        }
        // 编码
        goodsNumV.setText(AppUtils.appContext.getString(R.string.bianhao_stq) + goodsOrder.getGoods_num());
        // 起定量
        String containerUnit = "", unitConsv = "";
        // order_units decides which unit follows the minimum order. unitConsv adds a conversion
        // note only when a container unit exists, in the form (1box=12pcs).
        if (goodsOrder.getOrder_units().equals("base_units")) {
            containerUnit = goodsOrder.getBase_units();
        } else {
            containerUnit = goodsOrder.getContainer_units();
        }
        if (!StringUtils.isEmpty(goodsOrder.getContainer_units())) {
            unitConsv = "            (1" + goodsOrder.getContainer_units() + "=" + goodsOrder.getConversion_number() + goodsOrder.getBase_units() + ")";
        }
        goodsStartNumUnitV.setText(AppUtils.appContext.getString(R.string.qidingliang_upl) + goodsOrder.getMin_order() + containerUnit + unitConsv);
        // 无分组
        if (secondOptions.get("-2") != null) {
            scrollview.setVisibility(View.GONE);
            options.addAll(toOptionList(secondOptions.get("-2")));
            adapter = new OptionsAdapter(options, goodsOrder, valueListener);
            listView.setAdapter(adapter);
        } else {
            if (firstOptions == null || firstOptions.size() == 0) {
                scrollview.setVisibility(View.GONE);
                options.addAll(toOptionList(secondOptions.get("-1")));
                adapter = new OptionsAdapter(options, goodsOrder, valueListener);
                listView.setAdapter(adapter);
            } else {
                buildFirstOptionTabs();
            }
        }
        addBtn.setOnClickListener(new ClickHandler());
        // Out-of-stock is a string flag; only "true" disables and greys the add button.
        if (goodsOrder.getIs_out_of_stock().equals("true")) {
            addBtn.setEnabled(false);
            addBtn.setBackgroundColor(Color.parseColor("#dcdcdc"));
            addBtn.setTextColor(Color.parseColor("#757575"));
        }
    }

    /*
     * 条目数据变化回调
     */
    private AdapterListener valueListener = new AdapterListener() {

        @Override
        public void adapterViewClicked(int pos, View view, Object newValue) {
        }

        // Null values are ignored; any other change recomputes the totals over every group.
        @Override
        public void valueChange(int pos, Object newValue) {
            if (null == newValue) return;
            recalcTotal();
        }
    };


    /**
     * 重新计算
     */
    private void recalcTotal() {
        // Totals are rebuilt from zero on each change across all groups, so quantities on tabs not
        // shown still count. sourceNum counts the rows that have a non-empty quantity.
        double totalPrice = 0.0f;
        int sourceNum = 0;
        cartItems.clear();
        for (String key : secondOptions.keySet()) {
            List<MOptions> moptions = secondOptions.get(key);
            for (MOptions mo : moptions) {
                if (StringUtils.isEmpty(mo.getCar_num())) continue;
                sourceNum++;
                String conversion_number = goodsOrder.getConversion_number();
                // Quantities in container units are converted to base units with
                // conversion_number; any other unit uses factor 1. For example, 3 boxes with
                // conversion 10 give actualNum 30.
                double conversion = !StringUtils.isEmpty(mo.getUnits()) && mo.getUnits().equals("container_units") ? Double.valueOf(goodsOrder.getConversion_number()) : 1;
                double number = Double.valueOf(mo.getCar_num());
                double actualNum = conversion == 1 ? number : number * conversion;
                // The tier price is looked up with the base-unit count and falls back to
                // whole_price.
                double dangjia = computePriceByCount(actualNum, Double.valueOf(mo.getWhole_price()), mo);
                String offer_whole_price = mo.getOffer_whole_price();
                // With a numeric offer price and a non-zero conversion, each full container is
                // charged offer_whole_price and the remainder the tier price. For example, 25 base
                // units with conversion 10 give 2 × offer + 5 × dangjia. The zero check keeps the
                // division and modulo defined.
                if (StringUtils.isNumeric(offer_whole_price) && StringUtils.isNumeric(conversion_number) && Double.valueOf(conversion_number) != 0) {
                    double retailPrice = Double.valueOf(offer_whole_price);
                    int offerNum = (int) (actualNum / Double.valueOf(conversion_number));
                    double other = actualNum % Double.valueOf(conversion_number);
                    totalPrice += retailPrice * offerNum + other * dangjia;
                } else {
                    totalPrice += actualNum * dangjia;
                }
                Map<String, String> cartMap = new HashMap<>();
                cartMap.put("price_id", mo.getPrice_id());
                cartMap.put("goods_id", goodsOrder.getGoods_id());
                cartMap.put("number", mo.getCar_num());
                cartMap.put("units", mo.getUnits());
                cartMap.put("offer_whole_price", offer_whole_price);
                cartItems.add(cartMap);
            }
        }
        // Decimal places come from the global price_accuracy setting, or 2 when it is empty.
        int pointLong = StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()) ? 2 : Integer.valueOf(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        priceV.setText(NumberUtils.formatFixed(totalPrice, pointLong));
        selectNumV.setText(AppUtils.appContext.getString(R.string.gong_djc) + sourceNum + AppUtils.appContext.getString(R.string.zhongshangpin_sx3));
    }

    /**
     * Builds the horizontal tab strip. The strip width is measured as the joined tab text plus 30
     * px per gap. If that fits the screen, the spare width is split into size+1 equal gaps: screen
     * 1080, measured 480 and 3 tabs give 150 px. Otherwise the gap is 30 and the strip scrolls.
     * The value is applied as each tab's left margin.
     */
    private void buildFirstOptionTabs() {
        LinearLayout containerV = new LinearLayout(getContext());
        float height = getContext().getResources().getDimension(R.dimen.dimen_125_dip);
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) height);
        containerV.setBackgroundColor(Color.parseColor("#ffffff"));
        containerV.setLayoutParams(linearParams);
        containerV.setOrientation(LinearLayout.HORIZONTAL);
        StringBuilder stringBuilder = new StringBuilder();
        for (FirstOption option : firstOptions) {
            stringBuilder.append(option.getOptions_name());
        }
        float rightMargin = 0;
        float originWidth = measureTextWidth(getContext(), stringBuilder.toString(), 16) + 30 * (firstOptions.size() - 1);
        if (originWidth < AppUtils.screenWidth) {
            rightMargin = (AppUtils.screenWidth - originWidth) / (firstOptions.size() + 1);
        } else {
            rightMargin = 30;
        }
        for (FirstOption option : firstOptions) {
            addOptionView(containerV, option.getOptions_name(), option.getOptions_id(), rightMargin);
        }
        scrollview.addView(containerV);

        // firstOptions is non-empty on this path, so index 0 exists; selecting it also loads that
        // tab's options.
        selectTab(optionViews.get(0));
    }

    /**
     * The first call creates the adapter on the options list. Later calls refill that same list
     * and notify the existing adapter.
     */
    private void loadOptions(String id) {
        if (adapter == null) {
            this.options.addAll(toOptionList(secondOptions.get(id)));
            adapter = new OptionsAdapter(options, goodsOrder, valueListener);
            listView.setAdapter(adapter);
        } else {
            this.options.clear();
            this.options.addAll(toOptionList(secondOptions.get(id)));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Highlights only the chosen tab and draws a 4 px underline 20 px wider than the tab. Before
     * layout getWidth is 0, so the text width is measured instead. It then scrolls the strip and
     * loads that tab's options by its tag.
     */
    private void selectTab(TextView selectedTab) {
        for (TextView tab : optionViews) {
            if (selectedTab == tab) {
                tab.setSelected(true);
                tab.setTextColor(Color.parseColor("#ff5500"));
                int width = 0;
                if (tab.getWidth() != 0) {
                    width = tab.getWidth() + 20;
                } else {
                    width = (int) measureTextWidth(getContext(), tab.getText().toString(), 16) + 20;
                }
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.options_select_bar);
                drawable.setBounds(0, 0, width, 4);
                tab.setCompoundDrawables(null, null, null, drawable);
            } else {
                tab.setSelected(false);
                tab.setTextColor(Color.parseColor("#333333"));
                tab.setCompoundDrawables(null, null, null, null);
            }
        }
        scrollToView(selectedTab);
        loadOptions(selectedTab.getTag().toString());
    }

    /**
     * If the tab's right edge in window coordinates passes the screen width, the strip scrolls to
     * the tab's right edge. Otherwise it scrolls to one tab width before the tab's left edge,
     * which leaves room to its left.
     */
    private void scrollToView(TextView optionV) {
        int windowWidth = AppUtils.screenWidth;
        int beforeLeft = optionV.getLeft() + optionV.getWidth();
        int afterLeft = optionV.getLeft();
        int width = optionV.getWidth();
        int[] local = new int[2];
        optionV.getLocationInWindow(local);
        if (local[0] + width > windowWidth) {
            scrollview.smoothScrollTo(beforeLeft, 0);
        } else if (local[0] - width < windowWidth) {
            scrollview.smoothScrollTo(afterLeft - optionV.getWidth(), 0);
        }
    }

    // 设置弹出方式
    public void setWindowAnimations(int resId) {
        // Pins the window to the top-left corner and sets its enter and exit animation. lp is read
        // and written back unchanged.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        dialogWindow.setWindowAnimations(resId);  //添加动画
        dialogWindow.setAttributes(lp);
    }

    /**
     * The badge is optional; without it the animation still runs and the dialog still closes.
     */
    public void setBadgeButton(BadgeButton badgeButton) {
        this.badgeButton = badgeButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before
        // bindGoodsInfo, which uses the bound views. The window fills the screen so the outer
        // layout can catch taps around the content.
        setContentView(R.layout.dialog_m_goods_add);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        bindGoodsInfo();
    }

    /**
     * One handler class serves both the outer layout and the add button, dispatching on view id.
     */
    private class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.order_filter_layout:
                    dismiss();
                    break;
                case R.id.addBtn:
                    confirmAdd();
                    break;
            }
        }
    }
}
