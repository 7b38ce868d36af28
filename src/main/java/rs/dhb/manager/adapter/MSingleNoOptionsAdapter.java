/*
 * Binds one goods row per list item, with an editable unit price, an editable quantity, minus and
 * add buttons, an optional unit selector and a live line total. convert wires text watchers and
 * click listeners that write the edited price, quantity and unit back into the bound goods object.
 * Each change then recomputes the total through updatePrice and checks the quantity through
 * checkQuantity, which sets the item's numberOk flag and a hint. Quantity changes are reported to
 * the registered listener with action 2, and keyboard done actions with action 200. The unit
 * selector's tag holds the current unit type, which every price recalculation reads.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.filter.CartPriceHelper;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;
import rs.dhb.manager.veltevel.model.MPLGoodsListResult;

public class MSingleNoOptionsAdapter extends BaseQuickAdapter<MPLGoodsListResult.MPLGoodsList, BaseViewHolder> {
    /**
     * Receives action 2 with the row position and goods after a quantity change, and action 200
     * with no data when the keyboard's done action fires.
     */
    private MVelteVelAdapter.OnCartActionListener listener;
    /**
     * True until the first row is bound; that bind alone runs the quantity check and reports to
     * the listener without waiting for user input.
     */
    private boolean first = true;

    public MSingleNoOptionsAdapter(int layoutResId, List<MPLGoodsListResult.MPLGoodsList> data) {
        super(layoutResId, data);

    }

    /**
     * Writes the line total into totle_price_tv. Quantities in other units are first converted to
     * base units via baseunitrate. Example: num 2, price 5, container_units, rate 10, offer 3
     * gives dnum 20, a raw total of 100, minus 3 × 2 whole containers, so 94.
     */
    private void updatePrice(String num, String price, String cartprice, String unitType, String baseunitrate,
                             String offerprice, List<MCartOfflineOptionsModel.NumberPrice> number_price, TextView totle_price_tv) {
        // An empty quantity field counts as zero, so clearing it shows a zero total instead of
        // leaving the old one.
        if (StringUtils.isBlank(num)) {
            num = "0";
        }
        String total_price;
        // Non-numeric input leaves the shown total unchanged.
        if (!StringUtils.isNumeric(num) || !StringUtils.isNumeric(price)) {
            return;
        }
        double dnum = Double.valueOf(num);
        double dprice = Double.valueOf(price);
        double dbaseunitrate = Double.valueOf(baseunitrate);
        if (!"base_units".equals(unitType)) {
            dnum = dnum * dbaseunitrate;
        }
        double dtotle_price = dnum * dprice;
        total_price = dtotle_price + "";
        // A numeric cart price overrides the tier table, so a manually entered price is always
        // multiplied directly.
        if (ListUtils.isNullOrEmpty(number_price) || StringUtils.isNumeric(cartprice)) {
            if (StringUtils.isNumeric(offerprice) && !"base_units".equals(unitType)) {
                // The offer is subtracted once per whole converted unit: dnum / dbaseunitrate
                // recovers the entered count, and the int cast drops any fraction.
                double num_offer_Price = Double.valueOf(offerprice) * ((int) (dnum / dbaseunitrate));
                total_price = (dtotle_price - num_offer_Price) + "";
            } else {
                total_price = dtotle_price + "";
            }
        } else {//处理阶梯价格
            // Tiers are checked in list order, and a later matching tier overwrites an earlier
            // one. Example: tiers 1–9 at 5 and 10 and above at 4 with dnum 12 give 48.
            for (MCartOfflineOptionsModel.NumberPrice model : number_price) {
                double dstartlimit = Double.valueOf(model.getStart());
                double dendlimit = Double.MAX_VALUE;
                if (StringUtils.isNumeric(model.getEnd())) {
                    dendlimit = Double.valueOf(model.getEnd());
                }
                //在设置的数区间,使用计算
                if (dnum >= dstartlimit && dnum < (dendlimit + 1)) {
                    total_price = (Double.valueOf(model.getPrice())) * dnum + "";
                }
            }
        }
        totle_price_tv.setText(CommonUtil.getSpanPrice(CommonUtil.roundPriceBySystem(total_price), R.dimen.dimen_22_dip));
    }

    /**
     * Converts both the cart quantity and the minimum order to base units, then compares. Below
     * the minimum, or above stock, it shows a hint and sets numberOk to false; otherwise numberOk
     * becomes true.
     */
    private void checkQuantity(MPLGoodsListResult.MPLGoodsList goods, TextView hinTv) {
        double dmin_order = Double.valueOf(goods.getMin_order());
        double dnum = 0.0;
        if (StringUtils.isNumeric(goods.getCart_num())) {
            dnum = Double.valueOf(goods.getCart_num());
        }
        // Base units need no conversion, so only the container and middle units are scaled.
        if ("container_units".equals(goods.getCart_units())) {
            double dbaseunitrate = Double.valueOf(goods.getConversion_number());
            dnum = dnum * dbaseunitrate;
        } else if ("middle_units".equals(goods.getCart_units())) {
            double dbaseunitrate = Double.valueOf(goods.getBase2middle_unit_rate());
            dnum = dnum * dbaseunitrate;
        }
        // Stands in as an effectively unlimited stock when the stock is not numeric or the
        // inventory control setting is on.
        double dstock = 9.9999999E07;
        if (StringUtils.isNumeric(goods.getStock()) && !ConfigHelper.mInventoryControl()) {
            dstock = Double.valueOf(goods.getStock());
        }
        if ("container_units".equals(goods.getOrder_units())) {
            double dbaseunitrate = Double.valueOf(goods.getConversion_number());
            dmin_order = dmin_order * dbaseunitrate;
        } else if ("middle_units".equals(goods.getOrder_units())) {
            double dbaseunitrate = Double.valueOf(goods.getBase2middle_unit_rate());
            dmin_order = dmin_order * dbaseunitrate;
        }

        if (dnum < dmin_order) {
            hinTv.setVisibility(View.VISIBLE);
            hinTv.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
            goods.setNumberOk(false);
        } else if (dnum > dstock && NumberUtils.parseDouble(goods.getTranslation()).doubleValue() != 2.0) {
            hinTv.setVisibility(View.VISIBLE);
            hinTv.setText(AppUtils.appContext.getString(R.string.kucunbuzu_qn7));
            goods.setNumberOk(false);
        } else {
            // The multiple-of-minimum rule applies only while the cart unit matches the order
            // unit. Breaking it shows a hint but still leaves numberOk true.
            if ("1".equals(goods.getIs_double_sell()) && goods.getCart_units().equals(goods.getOrder_units())) {
                if (NumberUtils.remainder(dnum, dmin_order) != 0) {
                    hinTv.setText(AppUtils.appContext.getString(R.string.goods_need_double_num, Double.valueOf(goods.getMin_order()) + ""));
                    hinTv.setVisibility(View.VISIBLE);
                    goods.setNumberOk(true);
                    return;
                }
            }

            hinTv.setVisibility(View.GONE);
            goods.setNumberOk(true);
        }
    }

    /**
     * Normalises a number being typed. A leading dot becomes "0.", "00" becomes "0", and "05"
     * becomes "5", while "0.5" is kept. Decimals are then capped at the configured quantity or
     * price accuracy, which defaults to 0 when the setting is missing.
     */
    private void limitDecimalPlaces(Editable s, boolean isNum) {
        int limitlenth = 0;
        if (isNum)
            limitlenth = MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isBlank(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy()) ? Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy()) : 0;
        else
            limitlenth = MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isBlank(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()) ? Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()) : 0;

        String temp = s.toString();
        int posDot = temp.indexOf(".");
        if (posDot == 0) {//第一位是点
            s.insert(0, "0");//不允许.1,必需0.1
            return;
        } else if (temp.equals("00")) {
            // Deletes the second zero, leaving "0".
            s.delete(1, 2);//去除再次输入重复的0
            return;
        } else if (temp.startsWith("0") && temp.length() > 1) {//第一位是0
            // A value such as "0.3" (dot at index 1) is legitimate; only a redundant leading zero
            // before other digits is removed.
            if (posDot == -1 || posDot > 1) {//不处理0.开头的情况，只处理01这种情况
                s.delete(0, 1);
                return;
            }
        }
        if (posDot < 0) return;
        //1是否包含小数点
        if (posDot > 0 && limitlenth == 0) {
            s.delete(posDot, temp.length());
            return;
        }
        //2 优先判断-1的情况
        if (temp.length() - posDot - 1 > limitlenth && limitlenth != -1) {
            s.delete(posDot + limitlenth + 1, posDot + limitlenth + 2);
        }
        return;
    }

    /**
     * Returns the per-unit discount for the middle or container unit. Any other unit type returns
     * "1", which updatePrice ignores for base units.
     */
    private String getOfferPrice(MPLGoodsListResult.MPLGoodsList goodslist, String unityType) {
        String offerPrice = "1";
        switch (unityType) {
            case "middle_units":
                offerPrice = goodslist.getMiddle_offer_price();
                break;
            case "container_units":
                offerPrice = goodslist.getOffer_price();
                break;
        }
        return offerPrice;
    }

    /**
     * Returns how many base units make one of the given unit. Base units and unknown types give
     * "1".
     */
    private String getUnitRate(MPLGoodsListResult.MPLGoodsList goodslist, String unityType) {
        String unitRate = "1";
        switch (unityType) {
            case "middle_units":
                unitRate = goodslist.getBase2middle_unit_rate();
                break;
            case "container_units":
                unitRate = goodslist.getConversion_number();
                break;
        }
        return unitRate;
    }

    /**
     * Called for each bind, including when a row view is recycled for another item, so every
     * listener and watcher is reattached for the current goods.
     */
    @Override
    protected void convert(BaseViewHolder helper, MPLGoodsListResult.MPLGoodsList goods) {
        final TextView name_tv = helper.getView(R.id.tv_name);
        String name_value = goods.getGoods_name();
        // Items marked this way get the off-shelf prefix highlighted by createOffShelfSpan.
        if (goods.isPutAway()) {
            name_tv.setText(createOffShelfSpan(AppUtils.appContext.getString(R.string.xiajia_fex) + name_value));
        } else {
            name_tv.setText(name_value);
        }


        SimpleDraweeView draweeView = (SimpleDraweeView)
                helper.getView(R.id.sdv_img);
        // When a picture is expected but its URI is null, the view's visibility is left as the
        // earlier bind set it.
        if (goods.isHasPicture()) {
            if (goods.getGoods_picture() != null) {
                draweeView.setVisibility(View.VISIBLE);
                draweeView.setImageURI(Uri.parse(goods.getGoods_picture()));
            }
        } else {
            draweeView.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(goods.getGoods_num())) {
            helper.setText(R.id.tv_code, AppUtils.appContext.getString(R.string.bianhao_stq) + goods.getGoods_num());
            helper.setVisible(R.id.tv_code, true);
        } else {
            helper.setVisible(R.id.tv_code, false);
        }
        helper.setVisible(R.id.tv_tips, false);

        String limitUnit = "";
        // Without a middle unit, any order unit other than base is treated as the container unit.
        if (goods.getMiddle_units() == null) {
            if (goods.getOrder_units().equals("base_units")) {//判断默认档位
                limitUnit = goods.getBase_units();
            } else {
                limitUnit = goods.getContainer_units();
            }
        } else {
            switch (goods.getOrder_units()) {
                case "base_units":
                    limitUnit = goods.getBase_units();
                    break;
                case "middle_units":
                    limitUnit = goods.getMiddle_units();
                    break;
                case "container_units":
                    limitUnit = goods.getContainer_units();
                    break;
            }
        }

        String min_order = goods.getMin_order() + limitUnit + ("1".equals(goods.getIs_double_sell()) ? AppUtils.appContext.getString(R.string.double_at_least_buy) : AppUtils.appContext.getString(R.string.qiding_zli));
        helper.setText(R.id.tv_odmin, min_order);

        final EditText priceEd = helper.getView(R.id.et_price);
        final EditText numEd = helper.getView(R.id.mpet_e);
        final MultiUnitButton unit_ed = helper.getView(R.id.q_unit);
        final TextView totle_price_tv = helper.getView(R.id.tv_totle_price);
        final String offer_price = goods.getWhole_price();
        // Watchers are kept in view tags so the ones from the previous bind can be removed before
        // setText runs; otherwise setText would fire them against the old goods.
        Object oldPriceWatcher = priceEd.getTag(R.id.et_price);
        if (oldPriceWatcher instanceof TextWatcher) {
            priceEd.removeTextChangedListener((TextWatcher) oldPriceWatcher);
        }
        Object oldNumWatcher = numEd.getTag(R.id.mpet_e);
        if (oldNumWatcher instanceof TextWatcher) {
            numEd.removeTextChangedListener((TextWatcher) oldNumWatcher);
        }
        // The saved cart price takes priority over the wholesale price as the initial value.
        priceEd.setText(CommonUtil.roundPriceBySystem(Double.valueOf(StringUtils.isNumeric(goods.getCart_price()) ? goods.getCart_price() : offer_price)));
        priceEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (listener != null) {
                        listener.onItemAction(200, 0, null, null);
                    }
                    return true;
                }
                return false;
            }
        });
        // A setting of "F" makes the price read-only for this row.
        if ("F".equals(MHomeActivity.systemInfo.getOrder_set().getUpdate_price_rights())) {
            priceEd.setEnabled(false);
        }
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                limitDecimalPlaces(s, false);
                String temp = s.toString();
                // The typed price is stored in the goods object before the total is recomputed, so
                // updatePrice sees it as the cart price and skips tiered pricing.
                CartPriceHelper.setCartPricesForList(goods, temp, goods.getCart_units());
                updatePrice(numEd.getText().toString(), s.toString(), goods.getCart_price(), unit_ed.getTag().toString(), getUnitRate(goods, unit_ed.getTag().toString()), getOfferPrice(goods, unit_ed.getTag().toString()), goods.getNumber_price(), totle_price_tv);
                //非法数据提示
                if (StringUtils.isNumeric(s.toString())) {
                    double dnum_temp = Double.valueOf(s.toString());
                    if (dnum_temp != 0) {
                        goods.setPriceOk(true);
                    } else {
                        goods.setPriceOk(false);
                    }
                } else {
                    goods.setPriceOk(false);
                }

            }
        };
        priceEd.addTextChangedListener(priceWatcher);
        priceEd.setTag(R.id.et_price, priceWatcher);

        helper.setText(R.id.tv_unit, "/" + goods.getBase_units());

        // A first-time item starts with its minimum order quantity, or 1 when the minimum is 0, in
        // its order unit.
        if (!StringUtils.isNumeric(goods.getCart_num())) {
            if (Double.valueOf(goods.getMin_order()) == 0) {
                goods.setCart_num("1");
            } else {
                goods.setCart_num(goods.getMin_order());
            }
            goods.setCart_units(goods.getOrder_units());
        }
        if (StringUtils.isBlank(goods.getCart_num())) {
            numEd.setText("");
        } else {
            numEd.setText(goods.getCart_num());
            /*选中全部*/
            numEd.requestFocus();
            numEd.setSelection(0, numEd.getText().length());
        }
        // The previous bind's watchers were removed above, so a recycled view only edits the
        // goods it currently shows.
        numEd.setTag(helper.getLayoutPosition());
        // Updates the cart quantity, total and quantity check, then reports action 2 for the row.
        TextWatcher numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //数量
                limitDecimalPlaces(s, true);
                String temp = s.toString();
                if (StringUtils.isBlank(temp)) {
                    temp = "0";
                }
                // If the value has not changed numerically (for example "2" rewritten as "2.0" by
                // the buttons), the watcher stops here, so no total, check or report is repeated.
                double dtemp = StringUtils.isNumeric(goods.getCart_num()) ? Double.valueOf(goods.getCart_num()) : 0;
                if (dtemp != Double.valueOf(temp)) {
                    goods.setCart_num(temp);
                } else {
                    return;
                }
                // The raw text is passed, so a blank field is treated as zero inside updatePrice.
                updatePrice(s.toString(), priceEd.getText().toString(), goods.getCart_price(), unit_ed.getTag().toString(), getUnitRate(goods, unit_ed.getTag().toString()), getOfferPrice(goods, unit_ed.getTag().toString()), goods.getNumber_price(), totle_price_tv);
                checkQuantity(goods, (TextView) helper.getView(R.id.tv_tips));
                if (MSingleNoOptionsAdapter.this.listener != null) {
                    listener.onItemAction(2, helper.getLayoutPosition(), goods, null);
                }
            }
        };
        numEd.addTextChangedListener(numWatcher);
        numEd.setTag(R.id.mpet_e, numWatcher);
        numEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (listener != null) {
                        listener.onItemAction(200, 0, null, null);
                    }
                    return true;
                }
                return false;
            }
        });
        // The selector is shown only when more than one unit exists. Otherwise it stays hidden but
        // still carries a unit-type tag, because every price recalculation reads that tag.
        if (goods.getUnits_list() != null && goods.getUnits_list().size() > 1) {
            unit_ed.setVisibility(View.VISIBLE);
            unit_ed.setUnits(goods.getUnits_list(), goods.getBase_units());
            if ("base_units".equals(goods.getOrder_units())) {
                unit_ed.setText(goods.getBase_units());
                unit_ed.setTag("base_units");
                unit_ed.setBackgroundProxy(R.drawable.btn_rect_orange_round);
            } else if ("container_units".equals(goods.getOrder_units())) {
                unit_ed.setText(goods.getContainer_units());
                unit_ed.setTag("container_units");
                unit_ed.setNoBackground(null);
            } else if ("middle_units".equals(goods.getOrder_units())) {
                unit_ed.setText(goods.getMiddle_units());
                unit_ed.setTag("middle_units");
                unit_ed.setBackgroundProxy(R.drawable.btn_rect_orange_round);
            }
            unit_ed.setChangeListener(new MultiUnitButton.OnUnitSelectedListener() {
                @Override
                public void onUnitSelected(MultiUnitButton multiuButton, String tag) {
                    // Items sold by the container unit cannot switch units.
                    if (goods.getOrder_units().equals("container_units"))
                        return;
                    String baseunitrate = "1";
                    switch (tag) {
                        case "base_units":
                            multiuButton.setText(goods.getBase_units());
                            multiuButton.setTag("base_units");
                            goods.setCart_units("base_units");
                            baseunitrate = "1";
                            break;
                        case "container_units":
                            multiuButton.setText(goods.getContainer_units());
                            multiuButton.setTag("container_units");
                            goods.setCart_units("container_units");
                            baseunitrate = goods.getConversion_number();
                            break;
                        case "middle_units":
                            multiuButton.setText(goods.getMiddle_units());
                            multiuButton.setTag("middle_units");
                            goods.setCart_units("middle_units");
                            baseunitrate = goods.getBase2middle_unit_rate();
                            break;
                    }
                    String temp = numEd.getText().toString();
                    // When switching back to the order unit for a multiple-only item, the quantity
                    // is rounded down to a multiple of the minimum. Example: minimum 6 and
                    // quantity 14 give 14 − 2 = 12.0.
                    if ("1".equals(goods.getIs_double_sell()) && goods.getOrder_units().equals(tag)) { // 开启双倍拆零并且商品本身售卖单位和挑选单位单位相同
                        if (NumberUtils.remainder(NumberUtils.parseDouble(temp).doubleValue(), NumberUtils.parseDouble(goods.getMin_order()).doubleValue()) != 0) {
                                temp = (NumberUtils.parseDouble(temp).doubleValue()
                                        - NumberUtils.remainder(NumberUtils.parseDouble(temp).doubleValue(), NumberUtils.parseDouble(goods.getMin_order()
                                        ).doubleValue())) + "";
                        }
                    }
                    // This setText fires the quantity watcher, which may already recompute the
                    // total; the following call recomputes it again using the rate chosen in the
                    // switch.
                    numEd.setText(temp);
                    updatePrice(numEd.getText().toString(), priceEd.getText().toString(), goods.getCart_price(), unit_ed.getTag().toString(), baseunitrate, getOfferPrice(goods, unit_ed.getTag().toString()), goods.getNumber_price(), totle_price_tv);
                    checkQuantity(goods, (TextView) helper.getView(R.id.tv_tips));
                }
            });
        } else {
            if (goods.getUnits_list() != null && goods.getUnits_list().size() == 1) {
                unit_ed.setVisibility(View.GONE);
                unit_ed.setTag(goods.getUnits_list().get(0).getUnits_type());
            } else {
                unit_ed.setVisibility(View.GONE);
                unit_ed.setTag("base_units");
            }
        }

        // Steps the quantity down. A value between 0 and 1 is cleared, and a value at or below the
        // minimum in the order unit drops to zero. Multiple-only items step down by the minimum
        // (12 with minimum 6 becomes 6.0); all others step down by 1. Zero is shown as an empty
        // field.
        helper.getView(R.id.minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (StringUtils.isNumeric(numEd.getText().toString())) {
                        double d = Double.valueOf(numEd.getText().toString());
                        if (d < 1) {
                            if (d > 0) {
                                numEd.setText("");
                            }
                            return;
                        }
                        double dmin_order = Double.valueOf(goods.getMin_order());
                        if (d <= dmin_order && goods.getOrder_units().equals(goods.getCart_units())) {
                            d = 0;
                        } else if ("1".equals(goods.getIs_double_sell()) && goods.getOrder_units().equals(goods.getCart_units())) {
                            d = NumberUtils.subtractDoubles(d, dmin_order);
                        } else {
                            d = NumberUtils.subtractDoubles(d, 1);
                        }
                        numEd.setText(d == 0 ? "" : String.valueOf(d));
                    }

            }
        });

        // Steps the quantity up. A quantity below the minimum in the order unit jumps straight to
        // the minimum (0 with minimum 5 becomes 5.0). Otherwise it adds the minimum for
        // multiple-only items, or 1 for all others.
        helper.getView(com.lihang.R.id.add).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                double d = Double.valueOf(goods.getMin_order());
                double gold_num = StringUtils.isNumeric(numEd.getText().toString()) ? Double.valueOf(numEd.getText().toString()) : 0;
                if (!(gold_num < d && goods.getOrder_units().equals(goods.getCart_units()))) {
                    if ("1".equals(goods.getIs_double_sell()) && goods.getOrder_units().equals(goods.getCart_units())) {
                        d = NumberUtils.addDoubles(gold_num, Double.valueOf(goods.getMin_order()));
                    } else {
                        d = NumberUtils.addDoubles(gold_num, 1);
                    }
                }
                numEd.setText(String.valueOf(d));
            }
        });
        // Shows the initial total for the values just bound, before any user edit.
        updatePrice(numEd.getText().toString(), priceEd.getText().toString(), goods.getCart_price(), unit_ed.getTag().toString(), getUnitRate(goods, unit_ed.getTag().toString()), getOfferPrice(goods, unit_ed.getTag().toString()), goods.getNumber_price(), totle_price_tv);
        //第一次初始化数据
        if (first) {
            checkQuantity(goods, (TextView) helper.getView(R.id.tv_tips));
            // No null check is made here, so setListener must be called before the first row is
            // bound.
            listener.onItemAction(2, helper.getLayoutPosition(), goods, null);
            first = false;
        }

        if (StringUtils.isNumeric(goods.getStock())) {
            helper.setText(R.id.stock_v, AppUtils.appContext.getString(R.string.kucun_tx2) + goods.getStock());
        } else {
            helper.setText(R.id.stock_v, "");
        }
    }

    /**
     * Colours characters 0 to 4 with a grey background and white text, so value must be at least
     * four characters long.
     */
    public Spannable createOffShelfSpan(String value) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(value);
        BackgroundColorSpan span2 = new BackgroundColorSpan(Color.parseColor("#CCCCCC"));
        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        spannable.setSpan(span2, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(span3, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public void setListener(MVelteVelAdapter.OnCartActionListener listener) {
        this.listener = listener;
    }
}
