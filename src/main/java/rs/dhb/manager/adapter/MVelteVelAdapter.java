/*
 * Renders each goods row with a title that may carry an off-shelf marker, an image, a code, the
 * minimum order, a price for the chosen unit and a stock tip. Rows for items with options get an
 * add button. Other rows get an inline quantity input and a unit switcher. Edits are written back
 * into the row's own item object (cart_num, cart_units, the zs fields and the cart prices) and
 * reported through OnCartActionListener with one of the TYPE_ codes. The string tag on the unit
 * button ("base_units", "middle_units" or "container_units") is the shared state that getUnitTag,
 * resolveUnit and buildEditItem read back, so convert must set it before the input's load callback
 * fires.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.filter.CartPriceHelper;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;
import rs.dhb.manager.veltevel.model.MPLGoodsListResult;

/**
 * @category 选择商品加入购物车
 */
public class MVelteVelAdapter extends BaseQuickAdapter<MPLGoodsListResult.MPLGoodsList, BaseViewHolder> {

    /**
     * Action codes passed as the first argument of onItemAction: TYPE_ADD comes from the add
     * button on rows with options, TYPE_UPDATE follows a quantity, price or unit change, and
     * TYPE_BIND fires once the inline input has loaded its edit item.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_UPDATE = 2;
    public static final int TYPE_BIND = 3;

    /**
     * Receives every row action. Only the add-button and load callbacks check it for null; the
     * update paths call it directly, so it must be set before the user edits a row.
     */
    private OnCartActionListener listener;

    /**
     * When true, the group title header is shown on the row at layout position 1;
     * setShowGroupTitle can change this later.
     */
    private boolean showGroupTitle;

    public MVelteVelAdapter(int layoutResId, List<MPLGoodsListResult.MPLGoodsList> data, boolean showGroupTitle) {
        super(layoutResId, data);
        this.showGroupTitle = showGroupTitle;
    }

    /**
     * Called for every bound row, and rebinding replaces all listeners and callbacks, so each one
     * captures the current item and holder.
     */
    @Override
    protected void convert(BaseViewHolder holder, MPLGoodsListResult.MPLGoodsList item) {
        // The header is shown only at layout position 1 and only while showGroupTitle is set;
        // every other row hides it.
        if (showGroupTitle && holder.getLayoutPosition() == 1) {
            holder.setVisible(R.id.group_title_layout, true);

        } else {
            holder.setGone(R.id.group_title_layout, false);
        }

        TextView titleTv = holder.getView(R.id.tv_name);

        String goods_title_name = item.getGoods_name();
        String goods_model = item.getGoods_model();
        // The model is appended after two spaces, and only when it is non-null.
        if (goods_model != null)
            goods_title_name += "  " + goods_model;

        // Off-shelf titles get a resource prefix, and createOffShelfSpan styles the first two
        // characters of the combined text.
        if (item.isPutAway()) {
            titleTv.setText(createOffShelfSpan(AppUtils.appContext.getString(R.string.xiajia_fex) + goods_title_name));
        } else {
            titleTv.setText(goods_title_name);
        }

        SimpleDraweeView imageView = holder.getView(R.id.sdv_img);
        // When a picture is expected but its URI is null, a placeholder drawable is shown instead
        // of hiding the view.
        if (item.isHasPicture()) {
            imageView.setVisibility(View.VISIBLE);
            if (item.getGoods_picture() != null) {
                imageView.setImageURI(Uri.parse(item.getGoods_picture()));
            } else {
                imageView.setImageResource(R.drawable.invalid2);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(item.getGoods_num())) {
            holder.setText(R.id.tv_code, AppUtils.appContext.getString(R.string.bianhao_stq) + item.getGoods_num());
            holder.setVisible(R.id.tv_code, true);
        } else {
            holder.setVisible(R.id.tv_code, false);
        }

        // The tip is hidden here but rebuilt at the end of convert by bindStockTip, which sets its
        // final visibility.
        holder.setVisible(R.id.tv_tips, false);

        // Falls back to the base unit name when order_units matches none of the three keys.
        String order_units = item.getBase_units();
        switch (item.getOrder_units()) {
            case "base_units":
                order_units = item.getBase_units();
                break;
            case "middle_units":
                order_units = item.getMiddle_units();
                break;
            case "container_units":
                order_units = item.getContainer_units();
                break;
        }
        // Minimum-order label, for example min_order "5" with unit name "box" gives "5box"
        // followed by the double-sell or ordinary suffix resource.
        holder.setText(R.id.tv_odmin, item.getMin_order() + order_units + (("1".equals(item.getIs_double_sell())) ? AppUtils.appContext.getString(R.string.double_at_least_buy) : AppUtils.appContext.getString(R.string.qiding_zli)));

        // Starting price is the tiered price matching the current cart quantity, or whole_price
        // when no tier matches; a null cart_num counts as zero.
        String price = resolvePrice(item.getWhole_price(), NumberUtils.parseDouble(item.getCart_num() == null ? "0" : item.getCart_num()), item);

        // For base units an explicit cart_price overrides the tiered price, and the result is then
        // rounded.
        if ("base_units".equals(item.getCart_units())) {
            if (StringUtils.isNotEmpty(item.getCart_price())) {
                price = item.getCart_price();
            }
            price = CommonUtil.roundPriceBySystem(NumberUtils.parseDouble(price).doubleValue());
        } else if ("container_units".equals(item.getCart_units())) {
            // Container units: cart_big_price is used only when there are no quantity tiers. With
            // tiers, the per-base tier price is scaled by conversion_number, for example 2.5 × 12
            // = 30. Otherwise big_unit_whole_price is used.
            if (StringUtils.isNotEmpty(item.getCart_big_price()) && (item.getNumber_price() == null || item.getNumber_price().size() == 0)) {
                price = CommonUtil.roundPriceBySystem(item.getCart_big_price());
            } else if (item.getNumber_price() != null && item.getNumber_price().size() != 0) {
                price = CommonUtil.roundPriceBySystem(NumberUtils.parseDouble(price).doubleValue() * NumberUtils.parseDouble(item.getConversion_number()).doubleValue());
            } else {
                price = CommonUtil.roundPriceBySystem(item.getBig_unit_whole_price());
            }
        } else if ("middle_units".equals(item.getCart_units())) {
            // Middle units follow the same three-way rule as container units, using
            // cart_middle_price, base2middle_unit_rate and middle_unit_whole_price.
            if (StringUtils.isNotEmpty(item.getCart_middle_price()) && (item.getNumber_price() == null || item.getNumber_price().size() == 0)) {
                price = CommonUtil.roundPriceBySystem(item.getCart_middle_price());
            } else if (item.getNumber_price() != null && item.getNumber_price().size() != 0) {
                price = CommonUtil.roundPriceBySystem(NumberUtils.parseDouble(price).doubleValue() * NumberUtils.parseDouble(item.getBase2middle_unit_rate()).doubleValue());
            } else {
                price = CommonUtil.roundPriceBySystem(item.getMiddle_unit_whole_price());
            }
        }

        // A non-empty wave price appends a resource suffix to the price before it is styled.
        holder.setText(R.id.tv_price, CommonUtil.getSpanPrice(!StringUtils.isEmpty(item.getWave_Price()) ? price + AppUtils.appContext.getString(R.string.qi_qwj) : price, R.dimen.dimen_22_dip));


        // The unit label follows cart_units and falls back to the base unit name when cart_units
        // is empty or unrecognised.
        String cart_units = item.getBase_units();
        if (!StringUtils.isEmpty(item.getCart_units())) {
            switch (item.getCart_units()) {
                case "base_units":
                    cart_units = item.getBase_units();
                    break;
                case "middle_units":
                    cart_units = item.getMiddle_units();
                    break;
                case "container_units":
                    cart_units = item.getContainer_units();
                    break;
            }
        }
        holder.setText(R.id.tv_unit, " /" + cart_units);

        // Items with options are not edited inline; the add button shows the cart count and hands
        // the choice to the listener.
        if (item.isHasOptions()) {
            holder.setVisible(R.id.single_layout, false);
            holder.setVisible(R.id.tv_add, true);

            // A quantity above 999 is shown as "999+", for example 1200 gives "999+". Smaller
            // positive counts go through roundBySystemNoZeroEnd, and zero or empty shows a blank
            // with the other background.
            if (item.getCart_num() != null && StringUtils.toDouble(item.getCart_num()) > 0) {
                double cart_num = NumberUtils.parseDouble(item.getCart_num());
                if (cart_num > 999) {
                    holder.setText(R.id.tv_add, "999+");
                } else {
                    holder.setText(R.id.tv_add, CommonUtil.roundBySystemNoZeroEnd(String.valueOf(cart_num)));
                }
                holder.setBackgroundRes(R.id.tv_add, R.drawable.buy2);
            } else {
                holder.setText(R.id.tv_add, "");
                holder.setBackgroundRes(R.id.tv_add, R.drawable.buy1);
            }

            TextView addTv = holder.getView(R.id.tv_add);
            // The position is stored in the tag at bind time, and the click handler reads it back
            // from the view.
            addTv.setTag(holder.getLayoutPosition());
            addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemAction(TYPE_ADD, (int) v.getTag(), item, null);
                }
            });
        } else {
            holder.setVisible(R.id.single_layout, true);
            holder.setVisible(R.id.tv_add, false);

            MultiUnitButton unitBtn = holder.getView(R.id.q_unit);
            TextView priceTv = holder.getView(R.id.tv_price);
            TextView unitTv = holder.getView(R.id.tv_unit);

            InputView inputView = holder.getView(R.id.input);
            // Dialog stock comes from the item's stock, or from the fixed fallback value when
            // stock is empty.
            inputView.setFlag(2);
            inputView.setDialogStock(StringUtils.isNotEmpty(item.getStock()) ? NumberUtils.parseDouble(item.getStock()).doubleValue() : 9.9999999E07);

            // An empty cart quantity is shown as "0" so the input never starts blank.
            if (StringUtils.isEmpty(item.getCart_num()))
                inputView.setNum("0");
            else {
                inputView.setNum(item.getCart_num());
            }
            inputView.setTag(holder.getLayoutPosition());
            // On load the input receives an edit item built from the unit button's current tag and
            // text, so the tag must already be set; after that the listener gets TYPE_BIND.
            inputView.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    inputView.addEditItem(buildEditItem(item, holder));

                    if (listener != null)
                        listener.onItemAction(TYPE_BIND, holder.getLayoutPosition(), item, null);
                }
            });
            inputView.setValueChanged(new InputView.ExtraValueListener(item) {

                @Override
                public void onValueChanged(String newNum, String zs_num, String zs_unit, String extraValue, Object obj) {
                    // The changed object is the item handed to ExtraValueListener; anything else
                    // ends the callback without an update.
                    MPLGoodsListResult.MPLGoodsList cart = null;
                    if (obj != null && obj instanceof MPLGoodsListResult.MPLGoodsList)
                        cart = (MPLGoodsListResult.MPLGoodsList) obj;
                    if (cart == null) return;

                    newNum = StringUtils.isEmpty(newNum) ? "0" : newNum;
                    // cart_num and cart_units are rewritten only when the numeric value actually
                    // changes, so "2" and "2.0" count as equal and leave the unit untouched.
                    double num = StringUtils.isNotEmpty(cart.getCart_num()) ? NumberUtils.parseDouble(cart.getCart_num()).doubleValue() : 0;
                    if (num != NumberUtils.parseDouble(newNum).doubleValue()) {
                        cart.setCart_num(newNum);
                        cart.setCart_units(resolveUnit(unitBtn, cart));

                        inputView.setNum(newNum);
                    }

                    // A non-empty extra value updates the cart prices for the unit currently
                    // tagged on the button.
                    if (StringUtils.isNotEmpty(extraValue)) {

                        CartPriceHelper.setCartPricesForList(cart, extraValue, getUnitTag(unitBtn));
                    }

                    // The gift quantity and unit are stored when either one differs from the
                    // item's current values.
                    num = StringUtils.isNotEmpty(cart.getZs_num()) ? NumberUtils.parseDouble(cart.getZs_num()).doubleValue() : 0;
                    if (NumberUtils.parseDouble(zs_num).doubleValue() != num || !zs_unit.equals(cart.getZs_Unit())) {
                        cart.setZs_num(zs_num);
                        cart.setZs_Unit(zs_unit);
                    }

                    // Every value change ends with TYPE_UPDATE, even when nothing on the item
                    // changed.
                    listener.onItemAction(TYPE_UPDATE, holder.getLayoutPosition(), cart, null);
                }
            });

            // The button shows the cart unit when it is set, and otherwise the order unit. Unknown
            // keys fall back to base units, so the tag is always one of the three unit keys.
            if (item.getCart_units() != null) {
                switch (item.getCart_units()) {
                    case "base_units":
                        unitBtn.setText(item.getBase_units());
                        unitBtn.setTag("base_units");
                        break;
                    case "middle_units":
                        unitBtn.setText(item.getMiddle_units());
                        unitBtn.setTag("middle_units");
                        break;
                    case "container_units":
                        unitBtn.setText(item.getContainer_units());
                        unitBtn.setTag("container_units");
                        break;
                    default:
                        unitBtn.setText(item.getBase_units());
                        unitBtn.setTag("base_units");
                        break;
                }
            } else {
                switch (item.getOrder_units()) {
                    case "base_units":
                        unitBtn.setText(item.getBase_units());
                        unitBtn.setTag("base_units");
                        break;
                    case "middle_units":
                        unitBtn.setText(item.getMiddle_units());
                        unitBtn.setTag("middle_units");
                        break;
                    case "container_units":
                        unitBtn.setText(item.getContainer_units());
                        unitBtn.setTag("container_units");
                        break;
                    default:
                        unitBtn.setText(item.getBase_units());
                        unitBtn.setTag("base_units");
                        break;
                }
            }
            unitBtn.setUnits(item.getUnits_list(), item.getBase_units());
            unitBtn.setType(1);
            // The switcher is active when the units list has more than one entry. Without a list
            // it is active when a container unit exists and the order unit is not already the
            // container unit.
            if (item.getUnits_list() != null ? item.getUnits_list().size() > 1 : !StringUtils.isEmpty(item.getContainer_units()) && !item.getOrder_units().equals("container_units")) {// 该商品有大单位
                unitBtn.setVisibility(View.VISIBLE);
                unitBtn.setBackgroundProxy(R.drawable.btn_rect_blue_round);
                unitBtn.setChangeListener(new MultiUnitButton.OnUnitSelectedListener() {
                    @Override
                    public void onUnitSelected(MultiUnitButton mUnitBtn, String type) {
                        // Goods ordered in container units ignore unit changes.
                        if (item.getOrder_units().equals("container_units"))
                            return;
                        item.setCart_units(applyUnitToButton(mUnitBtn, item, type));

                        String num = inputView.getNum();

                        // For double-sell goods, when the chosen unit is the order unit, the
                        // quantity is cut down to a multiple of min_order. For example num 7 with
                        // min_order 3 has remainder 1 and becomes "6.0".
                        if ("1".equals(item.getIs_double_sell()) && item.getOrder_units().equals(type)) {// 按照双倍购买
                            if (NumberUtils.remainder(NumberUtils.parseDouble(num).doubleValue(), NumberUtils.parseDouble(item.getMin_order()).doubleValue()) != 0) {
                                num = String.valueOf(NumberUtils.parseDouble(num).doubleValue() - NumberUtils.remainder(NumberUtils.parseDouble(num).doubleValue(), NumberUtils.parseDouble(item.getMin_order()).doubleValue()));
                            }
                        }

                        inputView.setNum(num);
                        item.setCart_num(num);

                        // Recomputes the price and unit labels for the new unit, and that call
                        // also sends TYPE_UPDATE.
                        refreshPriceText(priceTv, unitTv, item, holder.getLayoutPosition());
                    }
                });
            } else {
                // Without a switcher the button loses its background, and it is hidden only when
                // the order unit is the base unit.
                unitBtn.setNoBackground(null);
                if (item.getOrder_units().equals("base_units")) {
                    unitBtn.setVisibility(View.GONE);
                }
            }
        }

        TextView tipsTv = holder.getView(R.id.tv_tips);
        String stock = item.getStock();
        // Out-of-stock is flagged by the value "T". Rows with options hide the tip and the others
        // show it.
        bindStockTip(tipsTv, "T".equals(item.getIs_out_of_stock()), stock, item.isHasOptions() ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the unit key stored on the button, defaulting to "base_units" when no tag is set.
     */
    private String getUnitTag(View view) {
        return view.getTag() != null ? view.getTag().toString() : "base_units";
    }

    /**
     * Uses the button's unit key only while the button is visible and has text; otherwise it uses
     * the item's order unit.
     */
    private String resolveUnit(MultiUnitButton unitBtn, MPLGoodsListResult.MPLGoodsList item) {
        return unitBtn.getVisibility() == View.VISIBLE && unitBtn.getText() != null ? getUnitTag(unitBtn) : item.getOrder_units();
    }

    /**
     * Gives the first two characters a grey background and white text, so the text needs at least
     * two characters.
     */
    public Spannable createOffShelfSpan(String txt) {
        Spannable span = Spannable.Factory.getInstance().newSpannable(txt);
        span.setSpan(new BackgroundColorSpan(Color.parseColor("#CCCCCC")), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return span;
    }

    public void setShowGroupTitle(boolean showGroupTitle) {
        this.showGroupTitle = showGroupTitle;
    }

    public void setListener(OnCartActionListener listener) {
        this.listener = listener;
    }

    public interface OnCartActionListener {

        void onItemAction(int type, int position, Object item, View cartView);
    }

    /**
     * Packs the limits, unit conversion and every price variant the quantity input needs. It reads
     * the unit key and name from the row's unit button and the current quantity from the row's
     * input.
     */
    private SimpleEditItem buildEditItem(MPLGoodsListResult.MPLGoodsList item, BaseViewHolder holder) {
        MultiUnitsBean bean = findUnitsBean(item);
        // Stock caps the quantity only when stock is non-empty, translation is not 2 and
        // mInventoryControl is off; otherwise the fixed fallback value is used. minOrder defaults
        // to 1.
        double maxValue = StringUtils.isNotEmpty(item.getStock()) && NumberUtils.parseDouble(item.getTranslation()).doubleValue() != 2 && !ConfigHelper.mInventoryControl() ? NumberUtils.parseDouble(item.getStock()).doubleValue() : 9.9999999E07;
        double minOrder = StringUtils.isNotEmpty(item.getMin_order()) ? NumberUtils.parseDouble(item.getMin_order()).doubleValue() : 1;
        MultiUnitButton unitBtn = holder.getView(R.id.q_unit);

        InputView num = holder.getView(R.id.input);

        String cartUnit = unitBtn.getTag().toString();
        String unit = unitBtn.getText().toString();
        String yd = item.getBase_units();
        // yd is the order unit's name and is used for the minimum-order text below.
        switch (item.getOrder_units()) {
            case "base_units":
                yd = item.getBase_units();
                break;
            case "middle_units":
                yd = item.getMiddle_units();
                break;
            case "container_units":
                yd = item.getContainer_units();
                break;
        }

        // The info line is the min order text. For a non-base unit it adds "1<unit>=<rate><base>",
        // for example "1box=12pcs". It then adds the resource label with available_number when
        // present, or with stock otherwise.
        String stock = ((item.getMin_order()) + yd + ("1".equals(item.getIs_double_sell()) ? AppUtils.appContext.getString(R.string.double_at_least_buy) : AppUtils.appContext.getString(R.string.qiding_zli)));
        if (bean != null && !"base_units".equals(bean.getUnits_type())) {
            stock += "        1" + bean.getUnits_name() + "=" + bean.getRate_number() + item.getBase_units();
        }
        if (!StringUtils.isEmpty(item.getAvailable_number())) {
            stock += AppUtils.appContext.getString(R.string._ha3) + item.getAvailable_number();
        } else if (!StringUtils.isEmpty(item.getStock())) {
            stock += AppUtils.appContext.getString(R.string._ha3) + item.getStock();
        }

        SimpleEditItem simpleEditItem = new SimpleEditItem();
        simpleEditItem.maxStock = maxValue;
        simpleEditItem.minOrder = minOrder;
        // The limit number is the same value as the max stock.
        simpleEditItem.limitNumber = maxValue;
        // The conversion rate comes from the matching units bean, or from conversion_number when
        // there is none.
        simpleEditItem.cvsNumber = NumberUtils.parseDouble(bean == null ? item.getConversion_number() : bean.getRate_number());
        simpleEditItem.orderUnit = item.getOrder_units();
        simpleEditItem.chosenUnit = cartUnit;
        simpleEditItem.baseUnit = item.getBase_units();
        simpleEditItem.info = stock;
        simpleEditItem.inputNumber = (num.getNum());
        simpleEditItem.unit = unit;
        simpleEditItem.numberPrice = item.getNumber_price();
        simpleEditItem.isSaleLimit = (false);
        // The middle-unit offer price applies only when the chosen unit is middle; base and
        // container use offer_price.
        simpleEditItem.offerPrice = (cartUnit.equals("middle_units") ? item.getMiddle_offer_price() : item.getOffer_price());
        // Each default price prefers the cart price for that unit, falling back to the list price.
        simpleEditItem.dfPrice = (StringUtils.isEmpty(item.getCart_price()) ? StringUtils.toDouble(item.getWhole_price()) : NumberUtils.parseDouble(item.getCart_price()).doubleValue());
        simpleEditItem.middlePrice = (StringUtils.isEmpty(item.getCart_middle_price()) ? StringUtils.toDouble(item.getMiddle_unit_whole_price()) : NumberUtils.parseDouble(item.getCart_middle_price()).doubleValue());
        simpleEditItem.bigPrice = (StringUtils.isEmpty(item.getCart_big_price()) ? StringUtils.toDouble(item.getBig_unit_whole_price()) : NumberUtils.parseDouble(item.getCart_big_price()).doubleValue());
        // Special prices are -1 when no cart price exists for that unit, and otherwise hold the
        // cart price.
        simpleEditItem.specialPrice = (StringUtils.isEmpty(item.getCart_price()) ? -1 : NumberUtils.parseDouble(item.getCart_price()).doubleValue());
        simpleEditItem.specialMiddlePrice = (StringUtils.isEmpty(item.getCart_middle_price()) ? -1 : NumberUtils.parseDouble(item.getCart_middle_price()).doubleValue());
        simpleEditItem.specialBigPrice = (StringUtils.isEmpty(item.getCart_big_price()) ? -1 : NumberUtils.parseDouble(item.getCart_big_price()).doubleValue());
        simpleEditItem.oldPrice = (NumberUtils.parseDouble(item.getWhole_price()));
        simpleEditItem.zsNumber = (item.getZs_num());
        simpleEditItem.zsUnit = (item.getZs_Unit());
        simpleEditItem.translation = NumberUtils.parseDouble(item.getTranslation()).intValue();
        simpleEditItem.is_double_sell = (item.getIs_double_sell());
        simpleEditItem.units_list = (item.getUnits_list());
        simpleEditItem.goodsId = (item.getGoods_id());
        simpleEditItem.priceId = (item.getPrice_id());
        simpleEditItem.notControlOfflineMinOrder = ConfigHelper.isNotControlMinOrder();
        return simpleEditItem;
    }

    /**
     * Returns the first units-list entry whose units_type equals cart_units, or order_units when
     * cart_units is null. It returns null for a null item, an empty list or no match.
     */
    private MultiUnitsBean findUnitsBean(MPLGoodsListResult.MPLGoodsList item) {
        MultiUnitsBean newBean = null;
        if (item == null || item.getUnits_list() == null || item.getUnits_list().size() == 0)
            return null;

        for (MultiUnitsBean bean : item.getUnits_list()) {
            if (bean.getUnits_type().equals(item.getCart_units() == null ? item.getOrder_units() : item.getCart_units())) {
                newBean = bean;
                break;
            }
        }
        return newBean;
    }


    /**
     * Styles the first six characters in white on a translucent black background, so the text must
     * have at least six characters.
     */
    private SpannableString highlightPrefix(String txt) {
        SpannableString span = new SpannableString(txt);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new BackgroundColorSpan(Color.parseColor("#80000000")), 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return span;
    }

    /**
     * Scans the quantity tiers in order and returns the first tier price whose range contains the
     * quantity in base units. Empty bounds mean 0 and Double.MAX_VALUE. For example, a container
     * cart of 2 with conversion 12 is 24 base units and falls in a tier starting at 10 with an
     * empty end.
     */
    private String resolvePrice(String price, double cartNum, MPLGoodsListResult.MPLGoodsList item) {
        if (item.getNumber_price() != null && item.getNumber_price().size() > 0) {
            for (MCartOfflineOptionsModel.NumberPrice booklet : item.getNumber_price()) {
                double min = booklet.isSameToEmpty(booklet.getStart()) ? 0 : NumberUtils.parseDouble(booklet.getStart()).doubleValue();
                double max = booklet.isSameToEmpty(booklet.getEnd()) ? Double.MAX_VALUE : NumberUtils.parseDouble(booklet.getEnd()).doubleValue();
                double ratio = 1;
                // The cart quantity is scaled to base units by the container or middle rate; base
                // units or an empty rate keep ratio 1.
                if ("container_units".equals(item.getCart_units()) && StringUtils.isNotEmpty(item.getConversion_number())) {
                    ratio = NumberUtils.parseDouble(item.getConversion_number());
                } else if ("middle_units".equals(item.getCart_units()) && StringUtils.isNotEmpty(item.getBase2middle_unit_rate())) {
                    ratio = NumberUtils.parseDouble(item.getBase2middle_unit_rate());
                }
                double num = ratio * cartNum;
                if (num >= min && num <= max) {
                    price = booklet.getPrice();
                    break;
                }
            }
        }
        return price;
    }

    /**
     * Rebuilds the price and unit labels after a unit switch. The local price actually holds the
     * unit name, and whole_price holds the amount.
     */
    private void refreshPriceText(TextView priceTv, TextView unitTv, MPLGoodsListResult.MPLGoodsList item, int position) {
        String price = item.getBase_units();
        double offerPrice = 0;

        String whole_price = resolvePrice(item.getWhole_price(), NumberUtils.parseDouble(item.getCart_num() == null ? "0" : item.getCart_num()), item);
        // A non-empty cart_price overrides the tiered price before any unit scaling.
        if (StringUtils.isNotEmpty(item.getCart_price())) {
            whole_price = item.getCart_price();
        }

        // Container price is base price × conversion_number, minus offer_price only when there are
        // no tiers. For example 5 × 12 − 3 = 57, and negative results are clamped to 0 before
        // rounding.
        if ("container_units".equals(item.getCart_units())) {
            if (StringUtils.isNotEmpty(item.getOffer_price()) && (item.getNumber_price() == null || item.getNumber_price().size() == 0)) {
                offerPrice = NumberUtils.parseDouble(whole_price) * NumberUtils.parseDouble(item.getConversion_number()) - NumberUtils.parseDouble(item.getOffer_price());
            } else if (item.getNumber_price() != null && item.getNumber_price().size() != 0) {
                offerPrice = NumberUtils.parseDouble(whole_price) * NumberUtils.parseDouble(item.getConversion_number());
            } else {
                offerPrice = NumberUtils.parseDouble(whole_price) * NumberUtils.parseDouble(item.getConversion_number());
            }

            offerPrice = offerPrice > 0 ? offerPrice : 0;
            price = item.getContainer_units();
            whole_price = CommonUtil.roundPriceBySystem(offerPrice);
        } else if ("middle_units".equals(item.getCart_units())) {
            // Middle units follow the same formula with base2middle_unit_rate and
            // middle_offer_price.
            if (StringUtils.isNotEmpty(item.getMiddle_offer_price()) && (item.getNumber_price() == null || item.getNumber_price().size() == 0)) {
                offerPrice = NumberUtils.parseDouble(whole_price) * NumberUtils.parseDouble(item.getBase2middle_unit_rate()) - NumberUtils.parseDouble(item.getMiddle_offer_price());
            } else if (item.getNumber_price() != null && item.getNumber_price().size() != 0) {
                offerPrice = NumberUtils.parseDouble(whole_price) * NumberUtils.parseDouble(item.getBase2middle_unit_rate());
            } else {
                offerPrice = NumberUtils.parseDouble(whole_price) * NumberUtils.parseDouble(item.getBase2middle_unit_rate());
            }
            offerPrice = offerPrice > 0 ? offerPrice : 0;
            price = item.getMiddle_units();
            whole_price = CommonUtil.roundPriceBySystem(offerPrice);
        }
        // Base units keep the unrounded whole_price and the base unit name that price started
        // with.
        priceTv.setText(CommonUtil.getSpanPrice(!StringUtils.isEmpty(item.getWave_Price()) ? whole_price + AppUtils.appContext.getString(R.string.qi_qwj) : whole_price, R.dimen.dimen_22_dip));
        unitTv.setText(" /" + price);

        // Notifies the listener with TYPE_UPDATE for the row position.
        listener.onItemAction(TYPE_UPDATE, position, item, null);
    }

    /**
     * Shows the selected unit's name, tags the button with its key and returns that key. Unknown
     * types leave the button unchanged and return "base_units".
     */
    private String applyUnitToButton(MultiUnitButton unitBtn, MPLGoodsListResult.MPLGoodsList item, String selectedType) {
        String type = "base_units";
        switch (selectedType) {
            case "base_units":
                unitBtn.setText(item.getBase_units());
                unitBtn.setTag("base_units");
                type = "base_units";
                break;
            case "middle_units":
                unitBtn.setText(item.getMiddle_units());
                unitBtn.setTag("middle_units");
                type = "middle_units";
                break;
            case "container_units":
                unitBtn.setText(item.getContainer_units());
                unitBtn.setTag("container_units");
                type = "container_units";
                break;
        }
        return type;
    }

    /**
     * Stock text is shown as a plain line. When flagged out of stock with inventory control off, a
     * highlighted resource label is added before it. The visibility set first is then always
     * replaced by the passed value.
     */
    private void bindStockTip(TextView tipsTv, boolean flag, String stock, int visibility) {
        tipsTv.setVisibility(!StringUtils.isEmpty(stock) ? View.VISIBLE : View.GONE);

        if (flag && !ConfigHelper.mInventoryControl()) {
            String valueTxt = !StringUtils.isEmpty(stock) ? ("库存:" + stock) : "";
            tipsTv.setText(highlightPrefix(AppUtils.appContext.getString(R.string.kucun_csf) + "    " + valueTxt));
        } else {
            tipsTv.setText(!StringUtils.isEmpty(stock) ? ("库存:" + stock) : "");
        }
        tipsTv.setVisibility(visibility);
    }
}
