/*
 * Shows an add-to-cart dialog for one goods option. The constructor picks the first option from
 * the second-option map. onCreate binds the layout, builds the views from that option and requests
 * the goods' promotions. When the promotion reply arrives, it and the cached cart units and
 * quantity are written into the selected option, and the whole view setup runs again. Unit
 * buttons, the quantity input and the plus/minus controls all change that same option and
 * recompute the shown unit price. Confirming sends one cart request through CartManager, and the
 * result returns as an EventBus event; the dialog registers for it in show() and unregisters in
 * its dismiss() override.
 */
package com.rs.dhb.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.adapter.ExtraInfoAdapter;
import com.rs.dhb.base.adapter.PromotionTagFlowAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.filter.GoodsPriceUtil;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.adapter.CommonNumberPriceAdapter;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.goods.model.ExtraInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptions;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.OrgPromotionBean;
import com.rs.dhb.goods.model.PromotionInfo;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.widget.snackbar.SnackbarHelper;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.keyboard.DHBKeyBoardView;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.cart.CartManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Built with option data and a callback; after a successful add the callback receives code 0 and
 * the cart request that was sent.
 */
public class SingleOptionAddDialog extends Dialog {
    /**
     * Unit-type keys, compared with the goods' order unit in setupViews and with a unit's type in
     * onUnitSelected.
     */
    public static final String BASE_UNITS = "base_units";
    public static final String MIDDLE_UNITS = "middle_units";
    public static final String CONTAINER_UNITS = "container_units";
    /**
     * One cart manager per dialog; addToCart picks its plain or its progress-showing add call
     * depending on source.
     */
    private CartManager cartManager = new CartManager();
    @BindView(R.id.close)
    View closeBtn;
    @BindView(R.id.topMaskView)
    View topMaskView;

    // 商品信息
    @BindView(R.id.goods_img)
    SimpleDraweeView goodsImgV;
    @BindView(R.id.goods_name)
    TextView goodsNameV;
    @BindView(com.rs.hongfubaicao.com.R.id.id_dialog_goods_model_ll)
    View id_dialog_goods_model_ll;
    @BindView(com.rs.hongfubaicao.com.R.id.id_dialog_goods_model_tv)
    TextView id_dialog_goods_model_tv;
    @BindView(com.rs.hongfubaicao.com.R.id.id_dialog_single_options_ll)
    LinearLayout id_dialog_single_options_ll;
    @BindView(com.rs.hongfubaicao.com.R.id.id_dialog_single_options_name)
    TextView id_dialog_single_options_name;

    //bottom
    @BindView(R.id.order_num_unit)
    TextView goodsStartNumUnitV;
    @BindView(R.id.dialog_new_goods_add_confirm_btn)
    SkinTextView confirmBtn;

    //unit price
    @BindView(R.id.unit_layout)
    LinearLayout unitLayout;
    @BindView(R.id.unit1_layout)
    ConstraintLayout unit1Layout;
    @BindView(R.id.unit2_layout)
    ConstraintLayout unit2Layout;
    @BindView(R.id.unit3_layout)
    ConstraintLayout unit3Layout;
    @BindView(R.id.unit1_select)
    ImageView unit1Select;
    @BindView(R.id.unit2_select)
    ImageView unit2Select;
    @BindView(R.id.unit3_select)
    ImageView unit3Select;
    @BindView(R.id.unit1)
    TextView unit1;
    @BindView(R.id.unit2)
    TextView unit2;
    @BindView(R.id.unit3)
    TextView unit3;
    @BindView(R.id.unit1_price)
    TextView unit1Price;
    @BindView(R.id.unit2_price)
    TextView unit2Price;
    @BindView(R.id.unit3_price)
    TextView unit3Price;
    @BindView(R.id.unit1_conversion)
    TextView unit1Conversion;
    @BindView(R.id.unit2_conversion)
    TextView unit2Conversion;
    @BindView(R.id.unit3_conversion)
    TextView unit3Conversion;

    @BindView(R.id.s_unit_layout)
    LinearLayout sUnitLayout;
    @BindView(R.id.s_unit_price)
    TextView sUnitPrice;
    @BindView(R.id.s_unit)
    TextView sUnit;

    @BindView(R.id.full_promotion_layout)
    LinearLayout full_promotion_layout;
    /**
     * Shows the discount price and unit name passed in through updateBottomStatus.
     */
    @BindView(R.id.saleView)
    SaleView saleView;

    @BindView(R.id.layout1)
    FrameLayout layout1;
    @BindView(R.id.order_filter_layout)
    RelativeLayout layout;
    @BindView(R.id.info_layout)
    RealHeightListView customFieldListV;
    @BindView(R.id.ordertips)
    TextView orderTips;
    /**
     * Goods-level data shared by the option: name, picture, unit names, order tips and selling
     * flags; read throughout and never replaced after construction.
     */
    private GoodsOrder goodsOrder;
    private Map<String,List<NOptions>> secondOptions;
    private ResponseCallback callback;
    /**
     * Host activity; its window, not the dialog's, is the one faded by animateWindowAlpha, and it
     * is the launch context for the goods detail page.
     */
    private Activity activity;

    //特价商品的促销名称和code
    private String source;
    /**
     * Only applied when both code and name are non-empty and the server returns a promotion for
     * this goods.
     */
    private String defaultPromotionCode;
    private String defaultPromotionName;
    /**
     * The option being edited; quantity edits, unit choice and promotion data are all written into
     * it, and addToCart reads it to build the request. Null when the option map was empty or could
     * not be read.
     */
    private NOptions selectedOption;
    /**
     * Unit chosen in the unit bar, or the only unit when the list has one entry; passed to
     * updateUnitPrice on every quantity change.
     */
    private MultiUnitsBean selectedUnit;
    /**
     * Kept so onAddCartResult can hand the request just sent to the callback.
     */
    private CartRequest cartRequest;

    /**
     * Chooses the option to edit up front; views are not bound until onCreate, so nothing here
     * touches the UI.
     */
    public SingleOptionAddDialog(NOptionsResult.NOptionsData nOptionsData, ResponseCallback callback, Activity activity, int themeResId) {
        super(activity,themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        goodsOrder = nOptionsData.getGoods_order();
        secondOptions = nOptionsData.getSecond_option();
        selectedOption = findFirstOption(nOptionsData);
        this.callback = callback;
        this.activity = activity;

    }

    /**
     * Shows the option-name row only for a non-empty name; any exception, such as a null
     * selectedOption, is printed and leaves the row as it was.
     */
    private void showOptionsName(){
        try{
            String name = selectedOption.getOptions_name();
            if(!TextUtils.isEmpty(name)){
                id_dialog_single_options_ll.setVisibility(View.VISIBLE);
                id_dialog_single_options_name.setText(name);
            }else{
                id_dialog_single_options_ll.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Area in which showTipMessage places its snackbar tips.
     */
    @BindView(R.id.dialog_new_goods_tip_layout)
    RelativeLayout tip_layout;
    @BindView(com.rs.hongfubaicao.com.R.id.numberPrice)
    RecyclerView numberPrice;
    @BindView(R.id.inputView)
    SingerDialogInputView inputView;
    /**
     * Custom keyboard handed to the quantity input in setupInput.
     */
    @BindView(com.rs.hongfubaicao.com.R.id.keyBoardView)
    DHBKeyBoardView keyBoardView;
    /**
     * Label shown in place of the quantity input when the option is out of stock.
     */
    @BindView(R.id.stop)
    TextView stop;
    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;

    /**
     * Starts from the goods' order tips and, when the option has a show_number, appends a
     * separator, the stock label and that number.
     */
    private void updateOrderTips(TextView orderTips) {
        String tips = goodsOrder.getOrderTips();
        if (!StringUtils.isEmpty(selectedOption.getShow_number())) {
            tips += " | 库存" + selectedOption.getShow_number();
        }
        orderTips.setText(tips);
    }

    /**
     * Out-of-stock options swap the quantity input for a label with the inventory-control name,
     * and the confirm button is disabled and greyed.
     */
    private void updateStockState() {
        if (selectedOption.stockEmpty()) {
            inputView.setVisibility(View.GONE);
            stop.setVisibility(View.VISIBLE);
            stop.setText(selectedOption.getInventory_control_name());
            confirmBtn.setEnabled(false);
            confirmBtn.setBackgroundColor(activity.getResources().getColor(R.color.gray));
        } else {
            inputView.setVisibility(View.VISIBLE);
            stop.setVisibility(View.GONE);

        }
    }

    /**
     * Feeds the unit's discount price and unit name to the sale view; a null unit passes empty
     * strings.
     */
    private void updateBottomStatus(MultiUnitsBean unit) {
        String numberPrice = "";
        String units_name = "";
        if (unit != null) {
            numberPrice = unit.getDiscount_price();
            units_name = unit.getUnits_name();
        }
        saleView.showSalePrice(saleView, numberPrice, units_name);
    }

    /**
     * Reads the current input quantity, stores the unit's type into the option and refreshes the
     * per-unit price line. Unless the small-unit-price setting is on, the price is the tier price
     * for that quantity, computed from the unit's whole price, the option's number-price tiers and
     * the goods' conversion rates, plus a suffix from the same quantity. Otherwise the option's
     * whole price is shown per base unit. The add-forbidden state of the input is refreshed even
     * when unit is null.
     */
    private void updateUnitPrice(MultiUnitsBean unit) {
        String start = inputView.getNum();
        if (unit != null) {
            selectedOption.setUnits(unit.getUnits_type());
            String sprice = unit.getWhole_price();
            sUnitLayout.setVisibility(View.VISIBLE);
            if (!ConfigHelper.showSmallUnitPrice()) {
                String price = GoodsPriceUtil.calculateTierPrice(sprice, start, selectedOption.getNumber_price(), unit.getUnits_type(),
                        goodsOrder.getConversion_number(), goodsOrder.getBase2middle_unit_rate());
                String str = GoodsPriceUtil.getStartSuffix(start, selectedOption.getNumber_price());
                sUnitPrice.setText(CommonUtil.getSpanPrice(CommonUtil.roundPriceBySystem(price), R.dimen.dimen_22_dip));
                sUnit.setText(" /" + unit.getUnits_name() + str);
            }else {
                sUnitPrice.setText(CommonUtil.getSpanPrice(CommonUtil.roundPriceBySystem(selectedOption.getWhole_price()), R.dimen.dimen_22_dip));
                sUnit.setText(" /" + goodsOrder.getBase_units());
            }
        }
        inputView.setForbidAdd(selectedOption.forbidAdd(start));
    }

    /**
     * Click handler for the three unit slots: every slot is reset to grey with its check mark
     * hidden, then the clicked one turns red. Slot 2 takes the right-rounded shape when only two
     * units exist and the centre shape otherwise, so the bar always ends in a rounded segment. The
     * clicked slot's bean, at index 0, 1 or 2, becomes selectedUnit and is repriced.
     */
    private void onUnitSelected(ConstraintLayout layout, List<MultiUnitsBean> beanList) {
        MultiUnitsBean bean;
        unit1Layout.setBackgroundResource(R.drawable.btn_rect_left_cn_gray);
        if (beanList != null && beanList.size() == 2) {
            unit2Layout.setBackgroundResource(R.drawable.btn_rect_right_cn_gray);
        } else {
            unit2Layout.setBackgroundResource(R.drawable.btn_rect_center_cn_gray);
        }
        unit3Layout.setBackgroundResource(R.drawable.btn_rect_right_cn_gray);
        unit1Select.setVisibility(View.GONE);
        unit2Select.setVisibility(View.GONE);
        unit3Select.setVisibility(View.GONE);
        if (layout == unit1Layout) {
            layout.setBackgroundResource(R.drawable.btn_rect_left_cn_red);
            unit1Select.setVisibility(View.VISIBLE);
            bean = beanList.get(0);
            selectedUnit = bean;
            String units_type = selectedUnit.getUnits_type();
            // The first slot refreshes the sale view only when it is the base unit, and then with
            // the list's last entry rather than the first.
            if (BASE_UNITS.equals(units_type)) {
                updateBottomStatus(beanList.get(beanList.size() - 1));
            }
        } else if (layout == unit2Layout) {
            if (beanList != null && beanList.size() == 2) {
                layout.setBackgroundResource(R.drawable.btn_rect_right_cn_red);
            } else {
                layout.setBackgroundResource(R.drawable.btn_rect_center_cn_red);
            }
            unit2Select.setVisibility(View.VISIBLE);
            bean = beanList.get(1);
            selectedUnit = bean;
            updateBottomStatus(bean);
        } else {
            layout.setBackgroundResource(R.drawable.btn_rect_right_cn_red);
            unit3Select.setVisibility(View.VISIBLE);
            bean = beanList.get(2);
            selectedUnit = bean;
            updateBottomStatus(bean);
        }
        updateUnitPrice(selectedUnit);
    }

    /**
     * Fills up to three unit slots from the list and preselects the one whose type matches the
     * option's current units. With one or no unit the whole bar is hidden; with two, slot 3 is
     * hidden.
     */
    private void bindUnits(final List<MultiUnitsBean> list) {
        if (list == null || list.isEmpty() || list.size() == 1){
            unitLayout.setVisibility(View.GONE);
        }
        else {
            if (list.size() == 2) {
                unit3Layout.setVisibility(View.GONE);
            }
        }

        TextView[] units = {unit1, unit2, unit3};
        TextView[] conversions = {unit1Conversion, unit2Conversion, unit3Conversion};
        TextView[] prices = {unit1Price, unit2Price, unit3Price};
        ConstraintLayout[] bgs = {unit1Layout, unit2Layout, unit3Layout};

        for (int i = 0; i < list.size(); i++) {
            MultiUnitsBean bean = list.get(i);
            units[i].setText(bean.getUnits_name());
            prices[i].setText(CommonUtil.getSpanPrice(bean.getWhole_price(), R.dimen.dimen_22_dip));
            // The unit type stored as the slot's tag is how the loop below finds the slot to
            // preselect.
            bgs[i].setTag(bean.getUnits_type());
            String conversion = bean.getRate_number();
            TextView tv = conversions[i];
            // A conversion rate of 1 hides the "=" line; a rate of 12 shows "=12" followed by the
            // base unit name.
            if (NumberUtils.parseDouble(conversion) == 1) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
            }
            tv.setText(String.valueOf("=" + bean.getRate_number() + goodsOrder.getBase_units()));
            bgs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUnitSelected((ConstraintLayout) view, list);
                }
            });

        }

        // performClick runs the same onUnitSelected path as a tap, so the first highlight,
        // selectedUnit and price come from one place. Slots that were never tagged have a null tag
        // and never match.
        for (int i = 0; i < 3; i++) {
            ViewGroup layout = bgs[i];
            if (selectedOption.getUnits().equals(layout.getTag())) {
                layout.performClick();
                break;
            }
        }
    }

    /**
     * An empty URL shows nothing. The popup is created once, with the first URL, and reused on
     * later taps; onDetachedFromWindow clears it so a reattached dialog builds a new one.
     */
    private void showPicture(String url) {
        if (StringUtils.isEmpty(url)) return;
        if (picturePreview == null) {
            picturePreview = new FullPicPopupWindow(getContext(), url);
            picturePreview.setAnimationStyle(R.style.DialogAnim);
        }
        picturePreview.toggle(layout, 0);
    }

    /**
     * Skipped for out-of-stock options, whose input is hidden; otherwise detachKeyBoard runs on
     * the input 300 ms later, queued through the tier-price list's handler.
     */
    private void focusInput() {
        if (selectedOption.stockEmpty()) {
            return;
        }
        numberPrice.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputView.detachKeyBoard();
            }
        }, 300);
    }

    /**
     * Created lazily in showPicture and cleared in onDetachedFromWindow.
     */
    private FullPicPopupWindow picturePreview;

    /**
     * Shows the message in the tip area, anchored to the confirm button.
     */
    private void showTipMessage(String msg) {
        SnackbarHelper.showTip(msg, tip_layout, confirmBtn);
    }

    /**
     * Lets the option normalise its quantity first and writes the result back into the input, so
     * the user sees the number actually sent. An option error message stops here with a tip;
     * otherwise one cart request is built and sent, and the outcome arrives later in
     * onAddCartResult.
     */
    private void addToCart() {
        selectedOption.adjustOptionNumber();
        inputView.setNum(selectedOption.getNumber());

        String errorMsg = selectedOption.getOptionErrorMsg();
        if(!TextUtils.isEmpty(errorMsg)){
            showTipMessage(errorMsg);
            return;
        }

        //加入购物车
        cartRequest = CartRequest.getRequestInstance(goodsOrder.getGoods_id(),
                selectedOption.getPrice_id(), selectedOption.getNumber(),
                selectedOption.getUnits(), selectedOption.getGoodsPromotion());
        List<CartRequest> requests = new ArrayList<>();
        requests.add(cartRequest);
        // When opened from the cart (source "cart"), the add runs without the progress variant.
        if(!TextUtils.isEmpty(source) && source.equals("cart")){
            cartManager.addCart(getContext(), requests);
        }else {
            cartManager.addCartWithProgress(getContext(), requests);
        }

    }

    /**
     * Delivered on the main thread while the dialog is registered. A non-empty error message keeps
     * the dialog open with a tip. Anything else, a null event included, counts as success: the
     * dialog closes and the callback gets code 0 and the request just sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCartResult(EventAddCartNew result) {
        if (result != null && !TextUtils.isEmpty(result.error_message)) {
            showTipMessage(result.error_message);
        } else {
            dismiss();
            if (callback != null) {
                callback.callBack(0, cartRequest);
            }
        }
    }

    /**
     * Stores the promotion, which may be null, on the option and resets the option from the goods
     * and the cached cart state. Units and quantity come from what the cart last held, and the
     * multi id is set to "0". Does nothing when no option was found.
     */
    private void applyPromotion(GoodsItem.GoodsPromotion promotion) {
        if (selectedOption != null) {
            selectedOption.setGoodsPromotion(promotion);
            selectedOption.setInventory_control(goodsOrder.getInventory_control());
            selectedOption.setIs_double_sell(goodsOrder.getIs_double_sell());
            selectedOption.setUnits(selectedOption.getCacheCartUnits());
            selectedOption.setNumber(selectedOption.getCacheCartNumber());
            selectedOption.setMulti_id("0");
        }
    }

    /**
     * Fades the host activity to 0.4 opacity and registers for cart results only once the dialog
     * is showing.
     */
    @Override
    public void show() {
        super.show();
        animateWindowAlpha(1.0f, 0.4f);
        EventBusUtils.register(this);
    }

    //透明度动画
    private void animateWindowAlpha(float start, float end) {

        // 在start与end之间渐变Activity窗口的透明度
        final Window window = activity.getWindow();
        // For 200 ms, each animation frame writes the current value into the activity window's
        // alpha. show passes 1.0 to 0.4; the close paths pass 0.4 to 1.0.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(start, end);
        alphaAnimator.setDuration(200);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.alpha = value;
                window.setAttributes(layoutParams);
            }
        });

        alphaAnimator.start();
    }


    /**
     * Unregisters before closing so no cart event reaches a dismissed dialog, then fades the
     * activity back to full opacity.
     */
    @Override
    public void dismiss() {
        EventBusUtils.unregister(this);
        super.dismiss();
        animateWindowAlpha(0.4f, 1.0f);
    }

    /**
     * Returns the first option of whichever map entry iteration yields first, so the choice
     * follows the iteration order of the map the data carries. A null map, an empty list or any
     * other exception is printed and yields null.
     */
    private NOptions  findFirstOption(NOptionsResult.NOptionsData optionsData){
        try{
            for (Map.Entry<String, List<NOptions>> entry : optionsData.getSecond_option().entrySet()) {
                return entry.getValue().get(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Builds the views from goodsOrder and selectedOption. It runs in onCreate and again after
     * promotions load, so the views are re-derived from the option's current state.
     */
    @SuppressLint("SetTextI18n")
    private void setupViews() {
        keyBoardView.bindRootView(findViewById(R.id.id_kb_root));
        topMaskView.setOnClickListener(new DialogClickListener());
        layout1.setOnClickListener(new DialogClickListener());
        closeBtn.setOnClickListener(new DialogClickListener());
        // This listener is replaced further down by the addToCart listener, so the confirm button
        // does not reach DialogClickListener.
        confirmBtn.setOnClickListener(new DialogClickListener());
        confirmBtn.bringToFront();
        goodsImgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicture(goodsOrder.getGoods_picture());
            }
        });

        // No goods order, or no picture URL, falls back to a placeholder image.
        if (goodsOrder != null && !StringUtils.isEmpty(goodsOrder.getGoods_picture()))
            goodsImgV.setImageURI(Uri.parse(goodsOrder.getGoods_picture()));
        else
            goodsImgV.setImageResource(R.drawable.invalid2);

        goodsNameV.setText(goodsOrder.getGoods_name());
        String goodsModel = goodsOrder.getGoods_model();
        if(!TextUtils.isEmpty(goodsModel)){
            id_dialog_goods_model_ll.setVisibility(View.VISIBLE);
            id_dialog_goods_model_tv.setText(goodsModel);
        }else {
            id_dialog_goods_model_ll.setVisibility(View.GONE);
        }

        // For goods whose price does not differ by unit ("F"), shows the minimum order with its
        // unit name and either a double-sell or a regular suffix string.
        if ("F".equals(goodsOrder.getIs_diff_price())) {
            String unitName;
            // Without a middle unit only base and container are possible, so any non-base order
            // unit is named as the container. With one, the three keys map to their names and
            // anything else gives an empty name.
            if (goodsOrder.getMiddle_units() == null)
                if (goodsOrder.getOrder_units().equals(BASE_UNITS))
                    unitName = goodsOrder.getBase_units();
                else
                    unitName = goodsOrder.getContainer_units();
            else {
                switch (goodsOrder.getOrder_units()) {
                    case BASE_UNITS:
                        unitName = goodsOrder.getBase_units();
                        break;
                    case MIDDLE_UNITS:
                        unitName = goodsOrder.getMiddle_units();
                        break;
                    case CONTAINER_UNITS:
                        unitName = goodsOrder.getContainer_units();
                        break;
                    default:
                        unitName = "";
                        break;
                }
            }

            // For example, min order "5" in a base unit named "box" gives "5box" followed by the
            // suffix; is_double_sell "1" picks the double-sell text.
            goodsStartNumUnitV.setText(goodsOrder.getMin_order() + unitName + ("1".equals(goodsOrder.getIs_double_sell()) ? getContext().getString(R.string.double_at_least_buy) : getContext().getString(R.string.qiding_zli)));
        }
        // The input listeners are set up before the units are bound and the quantity is written,
        // so later edits flow into selectedOption.
        setupInput();
        bindUnits(selectedOption.getUnits_list());
        String number = selectedOption.getNumber();
        // A zero quantity, such as "0" or "0.00", leaves the input blank instead of showing 0.
        if (NumberUtils.parseDouble(number) == 0) {
            inputView.setNum("");
        } else {
            inputView.setNum(number);
        }
        List<ExtraInfo> extraInfos = ExtraInfo.getList(goodsOrder);
        if (!ListUtils.isNullOrEmpty(extraInfos)) {
            customFieldListV.setAdapter(new ExtraInfoAdapter(extraInfos));
            customFieldListV.setVisibility(View.VISIBLE);

        } else {
            customFieldListV.setVisibility(View.GONE);
        }

        updateOrderTips(orderTips);
        // With a single unit the bar is hidden, so that unit is selected and priced directly.
        if (selectedOption.getUnits_list().size() == 1) {
            selectedUnit = selectedOption.getUnits_list().get(0);
            updateUnitPrice(selectedUnit);
        }
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCart();
            }
        });

        showOptionsName();
        setupNumberPrice();
        updateStockState();
        focusInput();
    }

    /**
     * Full re-run of setupViews, used after the promotion reply has changed the option's units and
     * quantity.
     */
    private void reloadViews() {
        setupViews();
    }

    /**
     * Each text change writes the raw text into the option as its quantity and reprices with the
     * current unit.
     */
    private void setupInput() {
        inputView.setTag(0);
        inputView.getCenterEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text, even when empty, becomes the option's number, and the price line
                // follows it.
                selectedOption.setNumber(s.toString());
                updateUnitPrice(selectedUnit);
            }
        });

        inputView.setOnViewClickListener(new ListAddView.OnViewClickListener() {
            @Override
            public void onCenterClick() {


            }

            // Plus and minus let the option compute the step from the value currently in the
            // input, store the result and return it for the input to display.
            @Override
            public String getPlusNum() {
                selectedOption.setNumber(selectedOption.add(inputView.getNum()));
                return selectedOption.getNumber();
            }

            @Override
            public String getMinusNum() {
                selectedOption.setNumber(selectedOption.minus(inputView.getNum()));
                return selectedOption.getNumber();
            }
        });
        // 初始化软键盘
        inputView.setDHBKeyBoardView(keyBoardView);

    }

    /**
     * Shows the option's quantity-price tiers labelled with the base unit name; the list is hidden
     * when there are none.
     */
    private void setupNumberPrice() {
        List<NOptionsResult.NumberPrice> prices = selectedOption.getNumber_price();
        if (prices != null && prices.size() > 0) {
            numberPrice.setVisibility(View.VISIBLE);
            numberPrice.setLayoutManager(new LinearLayoutManager(getContext()));
            CommonNumberPriceAdapter adapter = new CommonNumberPriceAdapter(R.layout.item_number_price, prices, goodsOrder.getBase_units());
            numberPrice.setAdapter(adapter);
        } else {
            numberPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Views must be bound before setupViews. The promotion request is sent afterwards, and its
     * reply triggers a second setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_option_goods_add);
        ButterKnife.bind(this);
        setupViews();
        //促销
        loadPromotions(goodsOrder.getGoods_id());

    }

    /**
     * Clears the picture popup so it is recreated the next time a picture is shown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        picturePreview = null;
    }

    /**
     * Back closes through the dismiss override, with unregistering and the fade, and the key is
     * consumed so the default handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Mask and close call Dialog's own dismiss and restore the activity alpha here. Tapping
     * layout1 opens this goods' detail page while the dialog stays open.
     */
    private class DialogClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.topMaskView:
                case R.id.close:
                    SingleOptionAddDialog.super.dismiss();
                    animateWindowAlpha(0.4f, 1.0f);
                    break;
                case R.id.layout1:
                    NewGoodsDetailActivity.launch(activity,goodsOrder.getGoods_id());
                    break;
            }
        }
    }

    /**
     * Posts a Promotion/goodsPromotion request whose val is the JSON of the session key and the
     * goods id, with request type 466. On success, the promotion for this goods id is applied, the
     * views are rebuilt, and the promotion tags are shown or hidden. Failures are ignored, and the
     * dialog keeps its first setup.
     */
    public void loadPromotions(final String goodsId) {
        String url = C.BaseUrl;
        final Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("goods_id", goodsId);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("c", "Promotion");
        requestMap.put("a", "goodsPromotion");
        requestMap.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPost(getContext(), new RequestCallback() {
            @Override
            public void networkSuccess(int requestType, Object result) {
                // A null result, or a reply without data, returns early without touching the
                // views.
                if (result == null) return;
                OrgPromotionBean pb = JsonUtils.fromJson(result.toString(), OrgPromotionBean.class);
                if (pb == null || pb.getData() == null) return;
                GoodsItem.GoodsPromotion promotion = pb.getData().get(goodsId);
                //添加参数传送过来的特价商品促销code和名称
                if(promotion != null && !StringUtils.isEmpty(defaultPromotionCode) && !StringUtils.isEmpty(defaultPromotionName)){
                    // A special-price entry set through setPromotionParams replaces the server's
                    // default promotion and clears its price list; both its code and its name are
                    // required.
                    promotion.setDefault_promotion(GoodsItem.DefaultPromotion.getInstance(defaultPromotionName,defaultPromotionCode));
                    promotion.setPromotion_price_list(null);
                }
                // Applied even when the reply has no entry for this goods, in which case the
                // option's promotion becomes null before the rebuild.
                applyPromotion(promotion);
                reloadViews();
                // Tags are built after the rebuild, from the goods type, the new-goods type and
                // the promotion.
                List<PromotionInfo> promotionInfos = PromotionInfo.getPromotions(null, goodsOrder.getGoods_type(), goodsOrder.getGoods_new_type(), promotion);
                if (!ListUtils.isNullOrEmpty(promotionInfos)) {
                    tagLayout.setVisibility(View.VISIBLE);
                    tagLayout.setAdapter(new PromotionTagFlowAdapter(promotionInfos));

                } else {
                    tagLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void networkFailure(int code, Object ex) {

            }

            @Override
            public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
                PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
            }
        }, url, 466, requestMap);
    }

    /**
     * Pins the dialog window to the top-left corner and sets its window animation style, then
     * writes the attributes back.
     */
    public void applyWindowAnimation(int animType) {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setWindowAnimations(animType);
        window.setAttributes(wl);
    }

    /**
     * The source is read when the cart request is sent, and the code and name when the promotion
     * reply is handled, so they must be set before those happen.
     */
    public void setPromotionParams(String source, String code, String name){
        this.source = source;
        this.defaultPromotionCode = code;
        this.defaultPromotionName = name;
    }
}
