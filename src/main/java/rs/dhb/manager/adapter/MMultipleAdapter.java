/*
 * Binds goods rows for a list adapter. Each row shows the name (with a highlighted prefix when put
 * away), the picture, the code, the minimum-order text, the price for the chosen unit and the
 * stock. Rows whose multi_id is "0" get an inline quantity input and a unit selector; other rows
 * get an add button. Edits write the quantity, gift number, unit and prices back into the shared
 * item object, and the price and tip helpers then read those fields, so each unit tag must be set
 * on the button before they recompute. Every change or click is passed to the AdapterListener
 * together with the row's layout position.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.filter.CartPriceHelper;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

import rs.dhb.manager.veltevel.model.MPLGoodsListResult;

public class MMultipleAdapter extends BaseQuickAdapter<MPLGoodsListResult.MPLGoodsList, BaseViewHolder> {

    /**
     * Receives valueChange and adapterViewClicked events. Each use checks it for null, so while it
     * is unset, edits still update the item and the views but no one is notified.
     */
    private AdapterListener adapterListener;

    public void setAdapterListener(AdapterListener listener) {
        adapterListener = listener;
    }

    /**
     * The list items are changed in place by the row callbacks, so the caller's list sees the cart
     * fields the user edits.
     */
    public MMultipleAdapter(int layoutResId, List<MPLGoodsListResult.MPLGoodsList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MPLGoodsListResult.MPLGoodsList item) {
        // Final copies so the anonymous listeners below can capture the holder and the item.
        final BaseViewHolder baseViewHolder = holder;
        final MPLGoodsListResult.MPLGoodsList mplGoodsList = item;
        TextView tvProductName = baseViewHolder.getView(R.id.tv_name);
        String name = mplGoodsList.getGoods_name();
        if (mplGoodsList.isPutAway()) {
            // The prefix string resource comes before the name, and buildPutAwaySpannable styles
            // the first four characters of the combined text.
            String itemName = AppUtils.appContext.getString(R.string.xiajia_fex) + name;
            Spannable span = buildPutAwaySpannable(itemName);
            tvProductName.setText(span);
        } else {
            tvProductName.setText(name);
        }
        final SimpleDraweeView sdHead = baseViewHolder.getView(R.id.sdv_img);
        if (mplGoodsList.isHasPicture()) {
            // When a picture is flagged but its URL is null, this leaves both the visibility and
            // the image as they were.
            if (mplGoodsList.getGoods_picture() != null) {
                sdHead.setVisibility(View.VISIBLE);
                sdHead.setImageURI(Uri.parse(mplGoodsList.getGoods_picture()));
            }
        } else {
            sdHead.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(mplGoodsList.getGoods_num())) {
            baseViewHolder.setText(R.id.tv_code, (AppUtils.appContext.getString(R.string.bianhao_stq) + mplGoodsList.getGoods_num()));
            baseViewHolder.setVisible(R.id.tv_code, true);
        } else {
            baseViewHolder.setVisible(R.id.tv_code, false);
        }
        baseViewHolder.setVisible(R.id.full_promotion, false);
        // 起订量的单位
        String goodSize = getPreferredUnitText(mplGoodsList);
        // Builds the minimum text from min_order, the order unit's name and one of two suffixes.
        // For example, min_order "5", order unit middle_units named "box" and is_double_sell "1"
        // give "5box" followed by the double-sell suffix.
        baseViewHolder.setText(R.id.tv_odmin, mplGoodsList.getMin_order() + goodSize + (("1").equals(mplGoodsList.getIs_double_sell()) ? AppUtils.appContext.getString(R.string.double_at_least_buy) : AppUtils.appContext.getString(R.string.qiding_zli)));
        final TextView priceTv = baseViewHolder.getView(R.id.tv_price);
        // This base-unit label is provisional; updatePriceViews on the next line overwrites it
        // with the label for cart_units.
        baseViewHolder.setText(R.id.tv_unit, " /" + mplGoodsList.getBase_units());
        updatePriceViews(priceTv, baseViewHolder.getView(R.id.tv_unit), mplGoodsList);

        // A multi_id of "0" selects the inline editor; any other value shows only the add button,
        // whose click goes to the listener.
        if ("0".equals(mplGoodsList.getMulti_id())) {
            baseViewHolder.setVisible(R.id.tv_add, false);
            baseViewHolder.setVisible(R.id.single_layout, true);
            baseViewHolder.setVisible(R.id.q_unit, true);
            final MultiUnitButton quantityUnitBtn = baseViewHolder.getView(R.id.q_unit);
            final InputView numberInputView = baseViewHolder.getView(R.id.input_view);
            // The tag records the layout position at bind time so the input view can be matched
            // back to its row.
            numberInputView.setTag(baseViewHolder.getLayoutPosition());
            numberInputView.setFlag(3);
            if (StringUtils.isEmpty(mplGoodsList.getCart_num())) {
                numberInputView.setNum("");
            } else {
                numberInputView.setNum(mplGoodsList.getCart_num());
            }
            updateTips(mplGoodsList.getCart_num(), mplGoodsList, (TextView) baseViewHolder.getView(R.id.tips));
            // Builds the edit item lazily, when the input view asks for it, so it reflects the
            // item's cart fields and the input's number at that moment rather than at bind time.
            numberInputView.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    numberInputView.addEditItem(buildEditItem(mplGoodsList, numberInputView.getNum()));
                }
            });
            // The item passed to the constructor comes back as the tag argument, and it is the
            // object this callback changes.
            numberInputView.setValueChanged(new InputView.ExtraValueListener(mplGoodsList) {
                @Override
                public void onValueChanged(String oldValue, String newValue, String editRemark, String cartPrice, Object tag) {
                    MPLGoodsListResult.MPLGoodsList gInfo = null;
                    // The instanceof test also rejects null, so a missing or foreign tag makes the
                    // callback do nothing.
                    if (tag != null && tag instanceof MPLGoodsListResult.MPLGoodsList) {
                        gInfo = (MPLGoodsListResult.MPLGoodsList) tag;
                    }
                    if (gInfo == null) {
                        return;
                    }

                    // oldValue is stored as the cart quantity and newValue as the gift number
                    // (zs_num); an empty quantity is saved as "0".
                    String numberET = oldValue;
                    if (StringUtils.isEmpty(oldValue)) {
                        numberET = "0";
                    }
                    double beforeModifyValue = StringUtils.isNotEmpty(gInfo.getCart_num()) ? NumberUtils.parseDouble(gInfo.getCart_num()) : 0;

                    double beforeModifyPrice = StringUtils.isNotEmpty(gInfo.getCart_price()) ? NumberUtils.parseDouble(gInfo.getCart_price()) : 0;
                    double beforeModifyRewardValue = StringUtils.isNotEmpty(gInfo.getZs_num()) ? NumberUtils.parseDouble(gInfo.getZs_num()) : 0;
                    // Skips the update when quantity, price and gift number all match what is
                    // stored. For example, with cart_num "3", cart_price "10" and zs_num "0", a
                    // callback with ("3", "0", "10") returns here without notifying the listener.
                    if (beforeModifyValue == NumberUtils.parseDouble(numberET) && beforeModifyPrice == NumberUtils.parseDouble(cartPrice) && beforeModifyRewardValue == NumberUtils.parseDouble(newValue)) {
                        return;
                    }
                    gInfo.setCart_num(numberET);
                    gInfo.setZs_num(newValue);
                    // The unit is resolved before cart_units is written, so a visible selector's
                    // tag takes precedence over the order unit.
                    String unit = resolveCartUnit(quantityUnitBtn, gInfo);
                    gInfo.setCart_units(unit);
                    numberInputView.setNum(numberET);
                    // The displayed price falls back to "0" only when cartPrice parses negative;
                    // otherwise the raw cartPrice text is shown.
                    String price = "0";
                    if (NumberUtils.parseDouble(cartPrice) >= 0) {
                        price=cartPrice;
                    }
                    // The per-unit cart prices are rewritten only when a price came back, keyed by
                    // the selector's current unit tag.
                    if (StringUtils.isNotEmpty(cartPrice)) {
                        CartPriceHelper.setCartPricesForList(gInfo, cartPrice, getUnitTag(quantityUnitBtn));
                    }
                    priceTv.setText(CommonUtil.getSpanPrice(price, R.dimen.dimen_22_dip));
                    updateTips(numberInputView.getNum(), gInfo, (TextView) baseViewHolder.getView(R.id.tips));
                    if (adapterListener != null) {
                        adapterListener.valueChange(baseViewHolder.getLayoutPosition(), gInfo);
                    }
                }
            });
            // A jump request passes the input view itself to the listener, so the receiver can
            // tell it apart from an add-button click.
            numberInputView.setJumpCallBack(new InputView.JumpCallback() {
                @Override
                public void callback() {
                    if (adapterListener != null) {
                        adapterListener.adapterViewClicked(baseViewHolder.getLayoutPosition(), numberInputView, mplGoodsList);
                    }
                }
            });
            quantityUnitBtn.setUnits(item.getUnits_list(),item.getBase_units());
            quantityUnitBtn.setType(1);
            // An existing cart_units value wins. Otherwise the order unit is used and also written
            // into cart_units, which later price and tip calculations depend on. An unrecognised
            // value leaves the button's text and tag untouched.
            if (!StringUtils.isEmpty(item.getCart_units())) {
                if ("base_units".equals(item.getCart_units())) {
                    quantityUnitBtn.setText(item.getBase_units());
                    quantityUnitBtn.setTag("base_units");
                } else if ("container_units".equals(item.getCart_units())) {
                    quantityUnitBtn.setText(item.getContainer_units());
                    quantityUnitBtn.setTag("container_units");
                } else if ("middle_units".equals(item.getCart_units())) {
                    quantityUnitBtn.setText(item.getMiddle_units());
                    quantityUnitBtn.setTag("middle_units");
                }
            } else if ("base_units".equals(item.getOrder_units())) {
                quantityUnitBtn.setText(item.getBase_units());
                item.setCart_units("base_units");
                quantityUnitBtn.setTag("base_units");
            } else if ("container_units".equals(item.getOrder_units())) {
                quantityUnitBtn.setText(item.getContainer_units());
                item.setCart_units("container_units");
                quantityUnitBtn.setTag("container_units");
            } else if ("middle_units".equals(item.getOrder_units())) {
                quantityUnitBtn.setText(item.getMiddle_units());
                item.setCart_units("middle_units");
                quantityUnitBtn.setTag("middle_units");
            }
            // The selector is shown without a background and gets no listener when the base and
            // container names match, when there is at most one unit, or when the order unit is
            // container_units.
            if (item.getBase_units().equals(item.getContainer_units()) || item.getUnits_list() == null || item.getUnits_list().size() <= 1 || item.getOrder_units().equals("container_units")) {
                quantityUnitBtn.setNoBackground(null);
            } else {
                quantityUnitBtn.setBackgroundProxy(R.drawable.btn_rect_blue_round);
                quantityUnitBtn.setChangeListener(new MultiUnitButton.OnUnitSelectedListener() {
                    @Override
                    public void onUnitSelected(MultiUnitButton view, String unitUid) {
                        // An unrecognised unitUid changes neither the text nor the tag, but the
                        // quantity, tips and price below are still recomputed.
                        switch (unitUid) {
                            case "base_units":
                                //基本
                                view.setText(item.getBase_units());
                                item.setCart_units("base_units");
                                quantityUnitBtn.setTag("base_units");
                                break;
                            case "container_units":
                                //大单位
                                view.setText(item.getContainer_units());
                                item.setCart_units("container_units");
                                quantityUnitBtn.setTag("container_units");
                                break;
                            case "middle_units":
                                //中单位
                                view.setText(item.getMiddle_units());
                                item.setCart_units("middle_units");
                                quantityUnitBtn.setTag("middle_units");
                                break;
                        }
                        String tempNum = numberInputView.getNum();
                        // With double-selling on and the order unit selected, the quantity is
                        // rounded down to a multiple of min_order. For example, quantity "7" and
                        // min_order "3" leave remainder 1, so the quantity becomes "6.0", because
                        // String.valueOf formats the double.
                        if (("1").equals(item.getIs_double_sell()) && item.getOrder_units().equals(unitUid) && NumberUtils.remainder(NumberUtils.parseDouble(tempNum), NumberUtils.parseDouble(item.getMin_order())) != 0) {
                            double remain = NumberUtils.remainder(NumberUtils.parseDouble(tempNum), NumberUtils.parseDouble(item.getMin_order()));
                            tempNum = String.valueOf(NumberUtils.parseDouble(tempNum) - remain);
                        }
                        numberInputView.setNum(tempNum);
                        item.setCart_num(tempNum);
                        updateTips(numberInputView.getNum(), item, (TextView) baseViewHolder.getView(R.id.tips));
                        updatePriceViews(priceTv, baseViewHolder.getView(R.id.tv_unit), item);
                        // The listener is told about a unit change only when
                        // StringUtils.isEmptyOrZero rejects the quantity, so an empty or zero
                        // quantity updates the row silently.
                        if (adapterListener != null&&!StringUtils.isEmptyOrZero(tempNum)) {
                            adapterListener.valueChange(baseViewHolder.getLayoutPosition(), item);
                        }
                    }
                });
            }
        } else {
            baseViewHolder.setVisible(R.id.tv_add, true);
            baseViewHolder.setVisible(R.id.single_layout, false);
            baseViewHolder.setVisible(R.id.q_unit, false);
            // Multi-spec rows have no inline editor; the add button's click goes to the listener
            // with the clicked view and the item.
            baseViewHolder.setOnClickListener(R.id.tv_add, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (adapterListener != null) {
                        adapterListener.adapterViewClicked(baseViewHolder.getLayoutPosition(), baseViewHolder.getView(R.id.tv_add), mplGoodsList);
                    }
                }
            });
        }
        // An empty stock clears the text so a recycled row does not keep the previous item's
        // value.
        if (StringUtils.isNotEmpty(mplGoodsList.getStock())) {
            baseViewHolder.setText(R.id.stock_v, AppUtils.appContext.getString(R.string.kucun_tx2) + mplGoodsList.getStock());
        } else {
            baseViewHolder.setText(R.id.stock_v, "");
        }
    }


    /**
     * Uses the selector's tag only when the selector is visible and has text; otherwise it falls
     * back to the item's order unit, which may be null.
     */
    private String resolveCartUnit(MultiUnitButton quantityUnitBtn, MPLGoodsListResult.MPLGoodsList goodsInfo) {
        String unit;
        if (quantityUnitBtn.getVisibility() == View.VISIBLE && quantityUnitBtn.getText() != null) {
            unit = getUnitTag(quantityUnitBtn);
        } else {
            unit = goodsInfo.getOrder_units();
        }
        return unit;
    }

    /**
     * A button without a tag counts as base_units, so callers always get a non-null unit key.
     */
    private String getUnitTag(View quantityUnitBtn) {
        if (quantityUnitBtn.getTag() != null) {
            return quantityUnitBtn.getTag().toString();
        } else {
            return "base_units";
        }
    }

    /**
     * Characters 0 to 4 get a grey background and white text. SPAN_INCLUSIVE_INCLUSIVE extends the
     * style to text inserted at either edge of that range.
     */
    private Spannable buildPutAwaySpannable(String itemName) {
        Spannable span = Spannable.Factory.getInstance().newSpannable(itemName);
        span.setSpan(new BackgroundColorSpan(Color.parseColor("#CCCCCC")), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * Packs limits, units, conversion rate, prices and a tip line into the SimpleEditItem the
     * input view edits with. The stock caps the quantity unless ConfigHelper.mInventoryControl()
     * is true or the stock is empty, in which case the fixed cap 9.9999999E07 is used; an empty
     * min_order becomes 1.
     */
    private SimpleEditItem buildEditItem(MPLGoodsListResult.MPLGoodsList item, String inputNumber) {
        double maxStock = (StringUtils.isNotEmpty(item.getStock()) && !ConfigHelper.mInventoryControl()) ? NumberUtils.parseDouble(item.getStock()) : 9.9999999E07;
        double minOdm = StringUtils.isNotEmpty(item.getMin_order()) ? NumberUtils.parseDouble(item.getMin_order()) : 1;
        String chosenUnit = item.getBase_units();
        String finalFlag = "base_units";
        double cvs = 1;
        String goodSize;

        // The chosen unit follows cart_units and defaults to base_units for any other value,
        // including null.
        if("middle_units".equals(item.getCart_units())){
            finalFlag="middle_units";
            chosenUnit = item.getMiddle_units();
        }else if("container_units".equals(item.getCart_units())){
            finalFlag="container_units";
            chosenUnit = item.getContainer_units();
        }
        // The tip's unit name follows order_units, and any unknown value falls back to the base
        // name; getPreferredUnitText falls back to "" instead.
        switch (item.getOrder_units()) {
            case "base_units":
                 goodSize = item.getBase_units();
                break;
            case "middle_units":
                goodSize = item.getMiddle_units();
                break;
            case "container_units":
                goodSize = item.getContainer_units();
                break;
            default:
                goodSize = item.getBase_units();
        }
        // minOdm is a double, so min_order "5" appears as "5.0" followed by the unit name and the
        // suffix.
        String tips = minOdm + goodSize + (("1").equals(item.getIs_double_sell()) ? AppUtils.appContext.getString(R.string.double_at_least_buy) : AppUtils.appContext.getString(R.string.qiding_zli));
        //获得是最大单位还是中单位
        if (chosenUnit.equals(item.getContainer_units()) && item.getConversion_number() != null && NumberUtils.parseDouble(item.getConversion_number()) != 1) {
            tips += "    1" + item.getContainer_units() + "=" + item.getConversion_number() + item.getBase_units();
        } else if (chosenUnit.equals(item.getMiddle_units()) && item.getBase2middle_unit_rate() != null && NumberUtils.parseDouble(item.getBase2middle_unit_rate()) != 1) {
            tips += "    1" + item.getMiddle_units() + "=" + item.getBase2middle_unit_rate() + item.getBase_units();
        }
        //显示可用数量
        if (!StringUtils.isEmpty(item.getAvailable_number())) {
            tips += (AppUtils.appContext.getString(R.string._rwh) + item.getAvailable_number());
        } else if (!StringUtils.isEmpty(item.getStock())) {
            tips += (AppUtils.appContext.getString(R.string._rwh) + item.getStock());
        }
        SimpleEditItem editItem = new SimpleEditItem();
        editItem.maxStock = maxStock;
        editItem.minOrder = minOdm;
        // The limit equals the stock cap computed above, in base units.
        editItem.limitNumber = maxStock;
        // cvs converts one chosen unit into base units: 1 for base, the base-to-middle rate for
        // middle, and the conversion number for container.
        switch (finalFlag) {
            case "base_units":
                cvs = 1;
                break;
            case "middle_units":
                cvs = NumberUtils.parseDouble(item.getBase2middle_unit_rate());
                break;
            case "container_units":
                cvs = NumberUtils.parseDouble(item.getConversion_number());
                break;
        }
        editItem.cvsNumber = cvs;
        editItem.orderUnit = item.getOrder_units();
        editItem.chosenUnit = finalFlag;
        editItem.baseUnit = item.getBase_units();
        editItem.info = tips;
        editItem.inputNumber = inputNumber;
        editItem.unit = chosenUnit;
        editItem.numberPrice = item.getNumber_price();
        // 是否有特价优惠
        String goodPriceUf = item.getWhole_price();
        // A non-empty cart price replaces the whole price as the default price and is also
        // recorded as the special price.
        if (StringUtils.isNotEmpty(item.getCart_price())) {
            goodPriceUf = item.getCart_price();
            // 特价
            editItem.specialPrice = NumberUtils.parseDouble(item.getCart_price());
        }
        // -1 marks a missing cart price for the middle or big unit.
        editItem.specialMiddlePrice = StringUtils.isEmpty(item.getCart_middle_price()) ? -1 : NumberUtils.parseDouble(item.getCart_middle_price());
        editItem.specialBigPrice = StringUtils.isEmpty(item.getCart_big_price()) ? -1 : NumberUtils.parseDouble(item.getCart_big_price());
        // 默认售价
        editItem.dfPrice = NumberUtils.parseDouble(goodPriceUf);
        //中单位单价
        editItem.middlePrice = StringUtils.isEmpty(item.getCart_middle_price()) ? StringUtils.toDouble(item.getMiddle_unit_whole_price()) : NumberUtils.parseDouble(item.getCart_middle_price());
        //大单位单价
        editItem.bigPrice = StringUtils.isEmpty(item.getCart_big_price()) ? StringUtils.toDouble(item.getBig_unit_whole_price()) : NumberUtils.parseDouble(item.getCart_big_price());
        //原价
        editItem.oldPrice = NumberUtils.parseDouble(item.getWhole_price());
        // 商品优惠
        editItem.offerPrice = finalFlag.equals("middle_units") ? item.getMiddle_offer_price() : item.getOffer_price();
        editItem.zsUnit = item.getZs_Unit();
        editItem.zsNumber = item.getZs_num();
        // The translation value is truncated to an int here; updateTips compares the parsed double
        // with 2.
        editItem.translation = NumberUtils.parseDouble(item.getTranslation()).intValue();
        editItem.is_double_sell = item.getIs_double_sell();
        //添加单位信息
        editItem.units_list = item.getUnits_list();
        editItem.goodsId = item.getGoods_id();
        editItem.priceId = item.getPrice_id();
        return editItem;
    }

    /**
     * Converts the quantity to base units using cart_units and min_order to base units using
     * order_units, then shows the first tip that applies: below the minimum, above the stock, or
     * not a multiple of the minimum when double-selling. For example, cart and order unit middle
     * with rate 6, quantity 4 and min_order 3 give 24 and 18; 24 is at least 18, and remainder 6
     * triggers the double-sell tip when is_double_sell is "1".
     */
    private void updateTips(String num, MPLGoodsListResult.MPLGoodsList item, TextView tips) {
        if (StringUtils.isNotEmpty(num)) {
            double value = NumberUtils.parseDouble(num);
            double minValue = NumberUtils.parseDouble(item.getMin_order());
            double maxStock = (StringUtils.isNotEmpty(item.getStock()) && !ConfigHelper.mInventoryControl()) ? NumberUtils.parseDouble(item.getStock()) : 9.9999999E07;
            double containerUnitCvsNum = NumberUtils.parseDouble(item.getConversion_number());
            double base2MiddleUnitRate = NumberUtils.parseDouble(item.getBase2middle_unit_rate());
            if (!StringUtils.isEmpty(item.getContainer_units()) && "container_units".equals(item.getCart_units())) {
                value *= containerUnitCvsNum;
            } else if (!StringUtils.isEmpty(item.getMiddle_units()) && "middle_units".equals(item.getCart_units())) {
                value *= base2MiddleUnitRate;
            }
            if (item.getOrder_units().equals("middle_units")) {
                minValue *= base2MiddleUnitRate;//中单位
            } else if (item.getOrder_units().equals("container_units")) {
                minValue *= containerUnitCvsNum;//大单位
            }
            AppEnv.logI(AppUtils.appContext.getString(R.string.shurude_kvd) + value + AppUtils.appContext.getString(R.string.qi_f4j) + minValue);
            // A zero quantity never counts as below the minimum or above the stock.
            if (value < minValue && value != 0) {
                tips.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
                tips.setVisibility(View.VISIBLE);
            } else if (value > maxStock && value != 0 && NumberUtils.parseDouble(item.getTranslation()) != 2) {
                tips.setText(AppUtils.appContext.getString(R.string.kucunbuzu_qn7));
                tips.setVisibility(View.VISIBLE);
            } else if (("1").equals(item.getIs_double_sell()) && item.getCart_units().equals(item.getOrder_units()) && NumberUtils.remainder(value, minValue) != 0) {
                // The minimum is inserted as a parsed double, so min_order "3" reads "3.0".
                tips.setText(AppUtils.appContext.getString(R.string.goods_need_double_num, "" + NumberUtils.parseDouble(item.getMin_order())));
                tips.setVisibility(View.VISIBLE);
            } else {
                tips.setVisibility(View.GONE);
            }
        } else {
            tips.setVisibility(View.GONE);
        }
    }

    /**
     * 按订货单位取起订量显示的单位名称
     */
   private String getPreferredUnitText(MPLGoodsListResult.MPLGoodsList item) {
        String goodSize;
        // Without a middle unit, order_units "base_units" gives the base name and any other value
        // gives the container name.
        if(item.getMiddle_units() == null){
            return item.getOrder_units().equals("base_units") ? item.getBase_units() : item.getContainer_units();
        }
        switch (item.getOrder_units()) {
            case "base_units":
                goodSize = item.getBase_units();
                break;
            case "middle_units":
                goodSize = item.getMiddle_units();
                break;
            case "container_units":
                goodSize = item.getContainer_units();
                break;
            // An order unit outside the three known keys yields an empty unit name in the minimum
            // text.
            default:
                goodSize = "";
        }
        return goodSize;
    }
    /**
     * The base price is the cart price when present, else the whole price. Container and middle
     * units multiply it by their rate and subtract their offer, then round it with the system
     * price rule. For example, whole price 2.5, conversion 12 and offer 3 give 27 per container;
     * for base units the raw price string is shown unchanged.
     */
    private void updatePriceViews(TextView priceTv, TextView unitTv, MPLGoodsListResult.MPLGoodsList item) {
        double priceValue;
        boolean hasCartPrice = StringUtils.isNotEmpty(item.getCart_price());
        String unit = item.getBase_units();
        String oldCartPrice = item.getWhole_price();
        if(hasCartPrice){
            oldCartPrice = item.getCart_price();
        }
        if ("container_units".equals(item.getCart_units())) {
            priceValue = StringUtils.isNotEmpty(item.getOffer_price()) ? (NumberUtils.parseDouble(oldCartPrice) * NumberUtils.parseDouble(item.getConversion_number()) - NumberUtils.parseDouble(item.getOffer_price())) : (NumberUtils.parseDouble(oldCartPrice) * NumberUtils.parseDouble(item.getConversion_number()));
            unit = item.getContainer_units();
            oldCartPrice = CommonUtil.roundPriceBySystem(priceValue);
        } else if ("middle_units".equals(item.getCart_units())) {
            priceValue = StringUtils.isNotEmpty(item.getMiddle_offer_price()) ? (NumberUtils.parseDouble(oldCartPrice) * NumberUtils.parseDouble(item.getBase2middle_unit_rate()) - NumberUtils.parseDouble(item.getMiddle_offer_price())) : (NumberUtils.parseDouble(oldCartPrice) * NumberUtils.parseDouble(item.getBase2middle_unit_rate()));
            unit = item.getMiddle_units();
            oldCartPrice = CommonUtil.roundPriceBySystem(priceValue);
        }
        priceTv.setText(CommonUtil.getSpanPrice(oldCartPrice, R.dimen.dimen_22_dip));
        unitTv.setText(" /" + unit);
    }
}
