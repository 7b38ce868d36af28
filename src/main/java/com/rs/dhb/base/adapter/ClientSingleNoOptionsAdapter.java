/*
 * Binds one goods row per item for a cart-entry list: it fills in the name, tags, picture, code,
 * promotion text, minimum-order text and unit conversion, then wires a read-only price field, a
 * quantity field, a unit selector and plus/minus buttons. The item model is the shared state,
 * because convert and its callbacks write cart_num, cart_units, cart_price, priceOk and numberOk
 * back into it. A quantity edit flows through limitDecimalPlaces, then updatePrice for the total,
 * then updateStockTip for numberOk, and ends by notifying the listener. Because rows are recycled,
 * each field's previous watcher is kept in a view tag and removed before the new one is attached.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MVelteVelAdapter;
import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;
import rs.dhb.manager.veltevel.model.MPLGoodsListResult;

/**
 * Adapter over MPLGoodsList rows. It holds an optional cart listener and a cache of tag lists that
 * is keyed by adapter position, not by item.
 */
public class ClientSingleNoOptionsAdapter extends BaseQuickAdapter<MPLGoodsListResult.MPLGoodsList, BaseViewHolder> {

    /**
     * Gets action 2 with the layout position and the item when the quantity changes. Gets action
     * 200 with position 0 and null arguments on a keyboard done action. When it is null, no
     * callbacks are made.
     */
    private MVelteVelAdapter.OnCartActionListener listener;

    /**
     * Filled by bindTags. Entries are looked up by adapter position, so they follow the position
     * rather than the item.
     */
    private Map<Integer, List<GoodsItem.GoodsNewType>> tagsByPosition = new HashMap<>();


    /**
     * The layout must contain every view id that convert looks up.
     */
    public ClientSingleNoOptionsAdapter(int layoutResId, List<MPLGoodsListResult.MPLGoodsList> data) {
        super(layoutResId, data);
    }

    /**
     * The order of steps matters. Old watchers are removed before any setText, so programmatic
     * text does not reach the previous binding's callbacks. The unit button's tag is set before
     * the final updatePrice, which reads it.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MPLGoodsListResult.MPLGoodsList item) {
        helper.setImageResource(R.id.add, R.drawable.bg_add_new);
        helper.setText(R.id.tv_name, item.getGoods_name());

        // Passes null for notNullCot. The list itself is produced by CommonUtil.getTagNames.
        bindTags(helper.getAdapterPosition(), (HorizontalScrollView) helper.getView(R.id.tag_layout), (LinearLayout) helper.getView(R.id.tag_group), null, item.getGoods_type(), item.getGoods_new_type());

        SimpleDraweeView sdv_img = helper.getView(R.id.sdv_img);
        if (item.isHasPicture()) {
            if (item.getGoods_picture() != null) {
                sdv_img.setVisibility(View.VISIBLE);
                sdv_img.setImageURI(Uri.parse(item.getGoods_picture()));
            }
        } else {
            sdv_img.setVisibility(View.GONE);
        }

        // The code line is shown only for a non-empty goods_num, after a localized label.
        if (!StringUtils.isEmpty(item.getGoods_num())) {
            helper.setText(R.id.tv_code, AppUtils.appContext.getString(R.string.bianhao_stq) + item.getGoods_num());
            helper.setVisible(R.id.tv_code, true);
        } else {
            helper.setVisible(R.id.tv_code, false);
        }

        // The promotion line appears only when offer_price is numeric. It is built as label,
        // container unit, label, price.
        if (StringUtils.isNumeric(item.getOffer_price())) {
            helper.setVisible(R.id.full_promotion, true);
            helper.setText(R.id.full_promotion, AppUtils.appContext.getString(R.string.mei_gpu) + item.getContainer_units() + AppUtils.appContext.getString(R.string.sheng_wz7) + item.getOffer_price());
        } else {
            helper.setVisible(R.id.full_promotion, false);
        }


        // Starts hidden. updateStockTip makes it visible when the current quantity needs a
        // message.
        helper.setVisible(R.id.tv_tips, false);

        // Resolves the display name of the order unit. With no middle unit, any order_units value
        // other than base_units falls to the container unit. With a middle unit, an unknown value
        // gives an empty name. For example, order_units "middle_units" with middle unit "box"
        // gives "box".
        String orderUnit;
        if (item.getMiddle_units() == null) {
            if (item.getOrder_units().equals("base_units")) {
                orderUnit = item.getBase_units();
            } else {
                orderUnit = item.getContainer_units();
            }
        } else {
            switch (item.getOrder_units()) {
                case "middle_units":
                    orderUnit = item.getMiddle_units();
                    break;
                case "base_units":
                    orderUnit = item.getBase_units();
                    break;
                case "container_units":
                    orderUnit = item.getContainer_units();
                    break;
                default:
                    orderUnit = "";
                    break;
            }
        }

        // For example, min_order "5" and unit "box" give "5box" followed by the start-order label.
        // When is_double_sell is "1", the multiple-of label is used instead.
        helper.setText(R.id.tv_odmin, item.getMin_order() + orderUnit + ("1".equals(item.getIs_double_sell()) ? AppUtils.appContext.getString(R.string.double_at_least_buy) : AppUtils.appContext.getString(R.string.qiding_zli)));

        // Shown only when shouldShowUnitConversion passes and units_list has an entry for the
        // order unit. For example, min 2, unit "case", rate 12 and base "pcs" give "2case起订,
        // 1case=12pcs".
        if (shouldShowUnitConversion(item) && findOrderUnitBean(item) != null) {
            helper.setVisible(R.id.tv_cvs, true);
            MultiUnitsBean multiUnitsBean = findOrderUnitBean(item);
            String s = multiUnitsBean.getUnits_name();
            String s2 = item.getMin_order() + s + "起订, 1" + s;
            helper.setText(R.id.tv_cvs, s2 + "=" + findOrderUnitBean(item).getRate_number() + item.getBase_units());
        } else {
            helper.setVisible(R.id.tv_cvs, false);
        }

        final MPLGoodsListResult.MPLGoodsList finalItem = item;
        final EditText etPrice = helper.getView(R.id.et_price);
        final EditText etQuantity = helper.getView(R.id.mpet_e);
        final MultiUnitButton unitBtn = helper.getView(R.id.q_unit);
        final TextView tvTotalPrice = helper.getView(R.id.tv_totle_price);
        // Each watcher is stored under its own view id as the tag key. Removing it here keeps a
        // recycled row from updating the previous item. It also means no watcher is attached
        // during the setText calls that follow.
        Object oldPriceWatcher = etPrice.getTag(R.id.et_price);
        if (oldPriceWatcher instanceof TextWatcher) {
            etPrice.removeTextChangedListener((TextWatcher) oldPriceWatcher);
        }
        Object oldQuantityWatcher = etQuantity.getTag(R.id.mpet_e);
        if (oldQuantityWatcher instanceof TextWatcher) {
            etQuantity.removeTextChangedListener((TextWatcher) oldQuantityWatcher);
        }
        // Shows cart_price when it is numeric, otherwise whole_price, which must then be numeric
        // for Double.valueOf. The value is rounded by the system setting and styled at the 22dip
        // size.
        String price = item.getWhole_price();
        etPrice.setText(CommonUtil.getSpanPrice(CommonUtil.roundPriceBySystem(Double.valueOf(StringUtils.isNumeric(item.getCart_price()) ? item.getCart_price() : price).doubleValue()), R.dimen.dimen_22_dip));
        // Done or unspecified sends action 200 and consumes the event. Other actions fall through
        // to the default handling.
        etPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (listener != null)
                        listener.onItemAction(200, 0, null, null);
                    return true;
                }
                return false;
            }
        });

        // The field can no longer be typed into. The price watcher below therefore runs only on
        // programmatic setText, such as after a unit change.
        disablePriceInput(etPrice);

        // Trims the text to price accuracy, stores it as cart_price, recomputes the total and sets
        // priceOk only for a numeric, non-zero value. For example, "0" or "" gives priceOk false.
        // If limitDecimalPlaces edits the text, this watcher runs again nested and the outer call
        // repeats the work on the final text.
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                limitDecimalPlaces(editable, false);
                finalItem.setCart_price(editable.toString());
                // cart_price has just been set to this text, so a numeric price makes updatePrice
                // skip tier prices.
                updatePrice(etQuantity.getText().toString(), editable.toString(), finalItem.getCart_price(), unitBtn.getTag().toString(), getUnitRate(finalItem, unitBtn.getTag().toString()), finalItem.getNumber_price(), tvTotalPrice);

                if (StringUtils.isNumeric(editable.toString())) {
                    if (Double.valueOf(editable.toString()) != 0) {
                        finalItem.setPriceOk(true);
                    } else {
                        finalItem.setPriceOk(false);
                    }
                } else {
                    finalItem.setPriceOk(false);
                }
            }
        };
        etPrice.addTextChangedListener(priceWatcher);
        etPrice.setTag(R.id.et_price, priceWatcher);

        // The per-unit label starts as the base unit. Selecting a unit rewrites it.
        helper.setText(R.id.tv_unit, "/" + item.getBase_units());

        // A non-numeric cart_num is seeded with min_order, or with 1 when min_order is 0, and the
        // cart unit is reset to the order unit. min_order must be numeric for Double.valueOf.
        if (!StringUtils.isNumeric(item.getCart_num())) {
            if (Double.valueOf(item.getMin_order()) == 0) {
                item.setCart_num("1");
            } else {
                item.setCart_num(item.getMin_order());
            }
            item.setCart_units(item.getOrder_units());
        }
        final EditText etmain = etQuantity;

        // A filled quantity takes focus with its whole text selected, so typing replaces it. The
        // stock tip is then computed for that starting value.
        if (StringUtils.isEmpty(item.getCart_num())) {
            etQuantity.setText("");
        } else {
            etQuantity.setText(CommonUtil.roundBySystemNoZeroEnd(item.getCart_num()));
            etQuantity.requestFocus();
            etQuantity.setSelection(0, etQuantity.getText().length());

            updateStockTip(item, (TextView) helper.getView(R.id.tv_tips));
        }
        // This untyped tag holds the layout position. The watcher is kept in the separate id-keyed
        // tag slot, so the two do not overwrite each other.
        etQuantity.setTag(helper.getLayoutPosition());
        // Empty text counts as 0. When the numeric value equals the stored cart_num, nothing
        // happens; for example, "2" after "2.0". The same check stops the outer call from
        // repeating work after a nested call caused by limitDecimalPlaces edits.
        TextWatcher quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                limitDecimalPlaces(editable, true);

                String num = editable.toString();

                if (StringUtils.isEmpty(num)) {
                    num = "0";
                }

                double old_num = StringUtils.isNumeric(item.getCart_num()) ? Double.valueOf(item.getCart_num()) : 0;

                if (old_num == Double.valueOf(num)) { // 相同数值不更新列表
                    return;
                }

                item.setCart_num(num);
                updatePrice(editable.toString(), etPrice.getText().toString(), item.getCart_price(), unitBtn.getTag().toString(), getUnitRate(item, unitBtn.getTag().toString()), item.getNumber_price(), tvTotalPrice);
                updateStockTip(item, (TextView) helper.getView(R.id.tv_tips));

                // The listener is notified only after cart_num, the total and numberOk are up to
                // date.
                if (listener != null)
                    listener.onItemAction(2, helper.getLayoutPosition(), item, null);
            }
        };
        etQuantity.addTextChangedListener(quantityWatcher);
        etQuantity.setTag(R.id.mpet_e, quantityWatcher);


        // Unlike the price field, the next action also sends action 200 here.
        etQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_NEXT) {
                    if (listener != null)
                        listener.onItemAction(200, 0, null, null);
                    return true;
                }
                return false;
            }
        });
        // The selector appears only with more than one unit. Its tag holds the unit type key,
        // which updatePrice and getUnitRate read. When the selector is hidden, the key is
        // base_units.
        if (null != item.getUnits_list() && item.getUnits_list().size() > 1) {
            unitBtn.setVisibility(View.VISIBLE);
            unitBtn.setUnits(item.getUnits_list(), item.getBase_units());
            unitBtn.setText(item.getBase_units());
            unitBtn.setTag("base_units");

            // Restores the saved cart unit. Any other value keeps base units.
            if ("container_units".equals(item.getCart_units())) {
                unitBtn.setText(item.getContainer_units());
                unitBtn.setTag("container_units");
            } else if ("middle_units".equals(item.getCart_units())) {
                unitBtn.setText(item.getMiddle_units());
                unitBtn.setTag("middle_units");
            }

            // Base and middle order units get the orange frame, while container calls
            // setNoBackground.
            if ("base_units".equals(item.getOrder_units())) {
                unitBtn.setBackgroundProxy(R.drawable.btn_rect_orange_round);
            } else if ("container_units".equals(item.getOrder_units())) {
                unitBtn.setNoBackground(null);
            } else if ("middle_units".equals(item.getOrder_units())) {
                unitBtn.setBackgroundProxy(R.drawable.btn_rect_orange_round);
            }

            final EditText finalEditText = etmain;
            final MultiUnitButton finalUnitBtn = unitBtn;
            unitBtn.setChangeListener(new MultiUnitButton.OnUnitSelectedListener() {
                @Override
                public void onUnitSelected(MultiUnitButton btn, final String units_type) {
                    if(item.getOrder_units().equals("container_units")){
                        return;
                    }
                    String rate = "1";
                    switch (units_type) {
                        case "base_units":
                            btn.setText(item.getBase_units());
                            btn.setTag("base_units");
                            item.setCart_units("base_units");
                            rate = "1";
                            helper.setText(R.id.tv_unit, "/" + item.getBase_units());
                            break;
                        case "container_units":
                            btn.setText(item.getContainer_units());
                            btn.setTag("container_units");
                            item.setCart_units("container_units");
                            rate = item.getConversion_number();
                            helper.setText(R.id.tv_unit, "/" + item.getContainer_units());
                            break;
                        case "middle_units":
                            btn.setText(item.getMiddle_units());
                            btn.setTag("middle_units");
                            item.setCart_units("middle_units");
                            rate = item.getBase2middle_unit_rate();
                            helper.setText(R.id.tv_unit, "/" + item.getMiddle_units());
                            break;
                    }

                    //获取当前单位的价格
                    String whole_price = getWholePriceForUnit(item, units_type);
                    // The price comes from the matching units_list entry, or the item's
                    // whole_price when none matches. setText runs the price watcher, which stores
                    // the value as cart_price before updatePrice reads it below.
                    etPrice.setText(whole_price);


                    // 设置数量
                    String number = finalEditText.getText().toString();
                    String number_new = number;
                    // For double-sell items in the order unit, the quantity is reduced by the
                    // remainder that NumberUtils.remainder returns for min_order. If 7 with min 3
                    // leaves 1, the field gets "6.0".
                    if ("1".equals(item.getIs_double_sell()) && (item.getOrder_units().equals(units_type)) && NumberUtils.remainder(NumberUtils.parseDouble(number).doubleValue(), NumberUtils.parseDouble(item.getMin_order()).doubleValue()) != 0.0) {

                        number_new = String.valueOf(NumberUtils.parseDouble(number).doubleValue() - NumberUtils.remainder(NumberUtils.parseDouble(number).doubleValue(), NumberUtils.parseDouble(item.getMin_order()).doubleValue()));
                    }

                    // This setText runs the quantity watcher, which stores cart_num and notifies
                    // the listener when the value changed. The explicit calls below then apply the
                    // newly chosen rate.
                    finalEditText.setText(number_new);

                    updatePrice(finalEditText.getText().toString(), etPrice.getText().toString(), item.getCart_price(), finalUnitBtn.getTag().toString(), rate, item.getNumber_price(), tvTotalPrice);
                    updateStockTip(item, (TextView) helper.getView(R.id.tv_tips));
                }
            });
        } else {
            unitBtn.setVisibility(View.GONE);
            unitBtn.setTag("base_units");
        }

        final EditText finalEditText2 = etmain;
        // Acts only on numeric text. At or below min_order in the order unit, the quantity drops
        // to 0, shown as empty. Otherwise double-sell items step down by min_order and other items
        // by 1. For example, double-sell 5 with min 2 gives "3.0", and 2 with min 2 clears the
        // field. Values between 0 and 1 are cleared, and 0 is left alone.
        helper.getView(R.id.minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNumeric(finalEditText2.getText().toString())) {
                    double number = Double.valueOf(finalEditText2.getText().toString());
                    if (number >= 1) {
                        double min_order = Double.valueOf(item.getMin_order());
                        double n = number;

                        if (number <= min_order && item.getCart_units().equals(item.getOrder_units())) {
                            n = 0;
                        } else {

                            if ("1".equals(item.getIs_double_sell()) && (item.getCart_units().equals(item.getOrder_units()))) {
                                n = NumberUtils.subtractDoubles(number, min_order);
                            } else {
                                n = NumberUtils.subtractDoubles(number, 1);
                            }
                        }

                        if (n == 0) {
                            finalEditText2.setText("");
                        } else {
                            finalEditText2.setText(String.valueOf(n));
                        }

                    } else if (number > 0) {
                        finalEditText2.setText("");
                    }
                }
            }
        });

        // Below min_order in the order unit, the quantity jumps to min_order. Otherwise it adds
        // min_order for double-sell items and 1 for others. For example, empty with min 3 gives
        // "3.0", then "6.0" if double-sell. The ".0" part may be trimmed by limitDecimalPlaces in
        // the quantity watcher.
        helper.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double min_order = Double.valueOf(item.getMin_order());
                double number = 0;
                if (StringUtils.isNumeric(finalEditText2.getText().toString())) {
                    number = Double.valueOf(finalEditText2.getText().toString());
                }

                double n;
                if (number < min_order && item.getOrder_units().equals(item.getCart_units())) {
                    n = min_order;
                } else {
                    if ("1".equals(item.getIs_double_sell()) && (item.getCart_units().equals(item.getOrder_units()))) {
                        n = NumberUtils.addDoubles(number, min_order);
                    } else {
                        n = NumberUtils.addDoubles(number, 1);
                    }
                }
                finalEditText2.setText(String.valueOf(n));
            }
        });

        // Initial total, using whichever unit key the button tag ended up with.
        updatePrice(etmain.getText().toString(), etPrice.getText().toString(), item.getCart_price(), unitBtn.getTag().toString(), getUnitRate(item, unitBtn.getTag().toString()), item.getNumber_price(), tvTotalPrice);

    }


    /**
     * Shows the row total in textView and leaves it unchanged unless both number and price are
     * numeric; an empty number counts as 0. The default total is number times price in the chosen
     * unit. For tier prices, the quantity converted to base units is used; for example, 2 cartons
     * at rate 12 give 24.
     */
    private void updatePrice(String number, String price, String fixed_price, String units_type, String rate, List<MCartOfflineOptionsModel.NumberPrice> number_price, TextView textView) {
        if (StringUtils.isEmpty(number)) {
            number = "0";
        }

        if (StringUtils.isNumeric(number) && StringUtils.isNumeric(price)) {
            double number_d = Double.valueOf(number);
            double number_base_d = Double.valueOf(number);
            double price_d = Double.valueOf(price);
            double rate_d = Double.valueOf(rate);

            if (!"base_units".equals(units_type)) {
                number_base_d = number_d * rate_d;
            }

            double totle = number_d * price_d;
            String total_price = String.valueOf(totle);

            // Tiers apply only when no numeric fixed price is given. Each matching tier overwrites
            // the total, so the last match in list order wins. For example, 24 base units in a
            // tier from 20 to 49 at price 3 gives 72.
            if (!ListUtils.isNullOrEmpty(number_price) && !StringUtils.isNumeric(fixed_price)) {
                for (MCartOfflineOptionsModel.NumberPrice np : number_price) {
                    double start = Double.valueOf(np.getStart());
                    double end = Double.MAX_VALUE;
                    if (StringUtils.isNumeric(np.getEnd())) {
                        end = Double.valueOf(np.getEnd());
                    }

                    // A non-numeric end means no upper bound. The end + 1 bound lets fractional
                    // quantities such as 49.5 fall in a tier ending at 49.
                    if (number_base_d >= start && number_base_d < end + 1) {
                        totle = number_base_d * Double.valueOf(np.getPrice());
                        total_price = String.valueOf(totle);
                    }
                }
            } else {
                total_price = String.valueOf(totle);
            }

            textView.setText(CommonUtil.getSpanPrice((CommonUtil.roundPriceBySystem(total_price)), R.dimen.dimen_22_dip));
        }
    }

    /**
     * Sets the tip text and item.numberOk. Cart quantity and minimum order are both converted to
     * base units before they are compared. For example, 2 cartons at rate 12 give 24, and a
     * minimum of 1 middle unit at rate 6 gives 6. The double-sell block at the end can only turn
     * a passing result into a failure.
     */
    private void updateStockTip(MPLGoodsListResult.MPLGoodsList item, TextView stockTip) {
        double min_order = Double.valueOf(item.getMin_order());
        double numer = 0;
        double rate = 0;

        if (StringUtils.isNumeric(item.getCart_num())) {
            numer = Double.valueOf(item.getCart_num());
        }

        if ("container_units".equals(item.getCart_units())) {
            rate = Double.valueOf(item.getConversion_number());
            numer = numer * rate;
        } else if ("middle_units".equals(item.getCart_units())) {
            rate = Double.valueOf(item.getBase2middle_unit_rate());
            numer = numer * rate;
        }
        if ("container_units".equals(item.getOrder_units())) {
            rate = Double.valueOf(item.getConversion_number());
            min_order = min_order * rate;
        } else if ("middle_units".equals(item.getOrder_units())) {
            rate = Double.valueOf(item.getBase2middle_unit_rate());
            min_order = min_order * rate;
        }

        // Below the minimum, the method returns early, before the inventory and multiple checks.
        if (numer < min_order) {
            stockTip.setVisibility(View.VISIBLE);
            stockTip.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
            item.setNumberOk(false);
            return;
        } else {
            if (StringUtils.isEmpty(item.getAvailable_number())) {
                stockTip.setVisibility(View.GONE);
            } else {
                stockTip.setVisibility(View.VISIBLE);
                stockTip.setText(AppUtils.appContext.getString(R.string.kucun_tx2) + item.getAvailable_number());
            }
            item.setNumberOk(true);
        }

        // Mode "N" checks the out-of-stock flag first, then compares the base quantity with stock.
        // Mode "P" always fails. Any other value keeps the passing minimum-order result.
        if ("N".equals(item.getInventory_control())) {
            if ("true".equals(item.getIs_out_of_stock())) {
                stockTip.setText(AppUtils.appContext.getString(R.string.quehuo_w8a));
                stockTip.setVisibility(View.VISIBLE);
                item.setNumberOk(false);
            } else if (numer > Double.valueOf(item.getStock())) {
                stockTip.setText(AppUtils.appContext.getString(R.string.kucunbuzu_qn7));
                stockTip.setVisibility(View.VISIBLE);
                item.setNumberOk(false);
            } else {
                if (StringUtils.isEmpty(item.getAvailable_number())) {
                    stockTip.setVisibility(View.GONE);
                } else {
                    stockTip.setVisibility(View.VISIBLE);
                    stockTip.setText(AppUtils.appContext.getString(R.string.kucun_tx2) + item.getAvailable_number());
                }
                item.setNumberOk(true);
            }
        } else if ("P".equals(item.getInventory_control())) {
            stockTip.setText(AppUtils.appContext.getString(R.string.shouqing_oj6));
            stockTip.setVisibility(View.VISIBLE);
            item.setNumberOk(false);
        } else {

            if (StringUtils.isEmpty(item.getAvailable_number())) {
                stockTip.setVisibility(View.GONE);
            } else {
                stockTip.setVisibility(View.VISIBLE);
                stockTip.setText(AppUtils.appContext.getString(R.string.kucun_tx2) + item.getAvailable_number());
            }
            item.setNumberOk(true);
        }

        // For double-sell items, the base quantity must be a whole multiple of the base minimum,
        // but only while the cart unit equals the order unit. For example, 7 with a minimum of 3
        // fails. When this check passes, the earlier results are kept.
        if ("1".equals(item.getIs_double_sell()) && (item.getCart_units().equals(item.getOrder_units()))
                && NumberUtils.remainder(numer, min_order) != 0) {
            stockTip.setText(AppUtils.appContext.getString(R.string.goods_need_double_num, "" + Double.valueOf(item.getMin_order())));
            stockTip.setVisibility(View.VISIBLE);
            item.setNumberOk(false);
        }
    }

    /**
     * Normalises typed numbers to the configured accuracy: quantitative_accuracy for quantities
     * and price_accuracy for prices. It defaults to 0 decimals when the config is missing. It
     * makes at most one edit per call and relies on the text watcher running again after each
     * edit. With n=2, ".5" becomes "0.5", "00" becomes "0", "05" becomes "5" and "1.234" becomes
     * "1.23". With n=0, "1.5" becomes "1".
     */
    private void limitDecimalPlaces(Editable s, boolean isQuantity) {
        // 取小数位数
        int n = 0;
        if (isQuantity) {
            if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getGoods_set() != null && !StringUtils.isEmpty(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy())) {
                n = Integer.parseInt(DhbApplication.appConfigData.getGoods_set().getQuantitative_accuracy());
            }
        } else {
            if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getGoods_set() != null && !StringUtils.isEmpty(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy())) {
                n = Integer.parseInt(DhbApplication.appConfigData.getGoods_set().getPrice_accuracy());
            }
        }

        String temp = s.toString();

        //删除“.”后面超过小数位数的数据
        int posDot = temp.indexOf(".");
        if (posDot == 0) {
            s.insert(0, "0");
            return;
        }
        if (temp.equals("00")) {
            s.delete(1, 2);
            return;
        }
        if(temp.startsWith("0") && temp.length()>1 && (posDot == -1 || posDot>1)){
            s.delete(0, 1);
            return;
        }
        if (posDot < 0) {
            return;
        }
        if (posDot>0 && n == 0) {
            s.delete(posDot, temp.length());
            return;
        }
        // Deletes only the first surplus digit. The nested watcher call removes any further ones.
        // A value of -1 turns off the digit limit.
        if (temp.length() - posDot - 1 > n && n != -1) {
            s.delete(posDot + n + 1, posDot + n + 2);

        }
    }

    /**
     * Returns null when units_list is missing or empty, which makes the price field show empty
     * text. Otherwise it returns the matching unit's whole_price, or the item's own whole_price
     * when no entry matches.
     */
    private String getWholePriceForUnit(MPLGoodsListResult.MPLGoodsList goods, String units_type) {
        if (goods == null || goods.getUnits_list() == null || goods.getUnits_list().size() == 0) {
            return null;
        }

        MultiUnitsBean multiUnitsBean = null;
        for (MultiUnitsBean mb : goods.getUnits_list()) {
            if (mb.getUnits_type().equals(units_type)) {
                multiUnitsBean = mb;
                break;
            }
        }

        return multiUnitsBean == null ? goods.getWhole_price() : multiUnitsBean.getWhole_price();
    }

    /**
     * Gives the number of base units per unit, as a string: "1" for base, conversion_number for
     * container and base2middle_unit_rate for middle. Any unknown type also gives "1". updatePrice
     * parses the result with Double.valueOf.
     */
    private String getUnitRate(MPLGoodsListResult.MPLGoodsList goods, String unit_type) {
        String rate = "1";
        switch (unit_type) {
            case "base_units":

                break;
            case "container_units":
                rate = goods.getConversion_number();
                break;
            case "middle_units":
                rate = goods.getBase2middle_unit_rate();
                break;
        }

        return rate;
    }

    /**
     * Returns the first units_list entry whose type equals order_units, or null. units_list must
     * be non-null, and convert calls this only after shouldShowUnitConversion has checked it.
     */
    private MultiUnitsBean findOrderUnitBean(MPLGoodsListResult.MPLGoodsList goods) {
        MultiUnitsBean multiUnitsBean = null;
        for (MultiUnitsBean mb : goods.getUnits_list()) {
            if (mb.getUnits_type().equals(goods.getOrder_units())) {
                multiUnitsBean = mb;
                break;
            }
        }

        return multiUnitsBean;
    }

    public void setListener(MVelteVelAdapter.OnCartActionListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the field into a plain money label: disabled, in the money colour, with no background
     * and a width wrapped to its text.
     */
    private void disablePriceInput(EditText priceInput) {
        priceInput.setEnabled(false);
        priceInput.setTextColor(CommonUtil.getColor(R.color.text_money2));
        priceInput.setBackgroundDrawable(null);
        ViewGroup.LayoutParams layoutParams = priceInput.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        priceInput.setLayoutParams(layoutParams);
    }

    /**
     * Computes the tag list and caches it by position only while tagGroup has no view tag;
     * otherwise it reads the cached list. Children are removed first, so the chips are rebuilt on
     * every bind. With no tags, the whole scroll view is hidden.
     */
    private void bindTags(int position, HorizontalScrollView horizontalScrollView, LinearLayout tagGroup, String notNullCot, String goods_type, List<GoodsItem.GoodsNewType> tags) {
        List<GoodsItem.GoodsNewType> tagList = tagsByPosition.get(position);

        if (tagGroup.getTag() == null) {
            tagList = CommonUtil.getTagNames(notNullCot, goods_type, tags);
            //填充
            tagsByPosition.put(position, tagList);
        }
        tagGroup.removeAllViews();
        String key=""+position;
        if (ListUtils.isNullOrEmpty(tagList)) {
            horizontalScrollView.setVisibility(View.GONE);
        } else {
            if (tagGroup.getChildCount() == 0) {
                horizontalScrollView.setVisibility(View.VISIBLE);
                for (GoodsItem.GoodsNewType tag : tagList) {
                    TextView tv = new TextView(horizontalScrollView.getContext());
                    tv.setText(tag.getTags_name());
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, horizontalScrollView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));
                    if (StringUtils.isEmpty(tag.getTags_color())) {
                        tv.setTextColor(horizontalScrollView.getContext().getResources().getColor(R.color.new_logo_text_color));
                    } else {
                        String color = tag.getTags_color();
                        // A colour without "#" gets one added; for example, "FF6600" becomes
                        // "#FF6600". Color.parseColor throws on any other format it cannot parse.
                        if (!color.contains("#")) {
                            color = "#" + color;
                        }
                        tv.setTextColor(Color.parseColor(color));
                    }
                    tv.setBackgroundResource(R.drawable.btn_rect_orange_round);
                    tv.setPadding(horizontalScrollView.getContext().getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp), horizontalScrollView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), horizontalScrollView.getContext().getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp), horizontalScrollView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, horizontalScrollView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
                    tv.setLayoutParams(lp);
                    tagGroup.addView(tv);
                }
            }
        }
    }

    /**
     * True only when units exist, the order unit is not base, and no larger unit than the order
     * unit is listed. For example, a container order unit with base and container entries gives
     * true, but adding a middle entry gives false.
     */
    private boolean shouldShowUnitConversion(MPLGoodsListResult.MPLGoodsList item) {
        if (ListUtils.isNullOrEmpty(item.getUnits_list())) {
            return false;
        }
        if ("base_units".equals(item.getOrder_units())) {
            return false;
        }
        if ("middle_units".equals(item.getOrder_units())) {
            for (MultiUnitsBean unitsBean : item.getUnits_list()) {
                if ("container_units".equals(unitsBean.getUnits_type())) {
                    return false;
                }
            }
            return true;
        } else {
            for (MultiUnitsBean unitsBean : item.getUnits_list()) {
                if ("middle_units".equals(unitsBean.getUnits_type())) {
                    return false;
                }
            }
            return true;
        }
    }
}
