/*
 * Shows a list of goods as RecyclerView rows, optionally followed by one footer row with a
 * back-to-top button, and turns quantity and unit changes in a row into cart requests sent to an
 * outside listener. The payload form of onBindViewHolder hands each goods row to bindGoods, which
 * fills name, tags, price, promotion and stock views and installs listeners that share the numbers
 * cache keyed by row position. Those listeners build request maps in buildCartParams, whose unit
 * comes from the tag held by the unit button, and report them as action 200; image and title taps
 * report action 300. updateNumber lets the caller push a new quantity or unit back into a bound
 * row.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsItem.GoodsNewType;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types returned by getItemViewType, which yields only ITEM or FOOTER.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    
    /**
     * These share values with VIEW_TYPE_ITEM and VIEW_TYPE_FOOTER, so a type check cannot tell
     * GOODS from ITEM or EXTRA from FOOTER.
     */
    public static final int VIEW_TYPE_GOODS = 1;
    public static final int VIEW_TYPE_EXTRA = 2;

    /**
     * Taken from the parent in onCreateViewHolder; binding code reads resources through it, which
     * works because a holder is created before any bind.
     */
    private Context context;
    private List<GoodsItem> goods;
    private boolean showRelation;
    /**
     * Last known quantity string per adapter position; the input listener compares against it to
     * drop repeated values, and the warning tip reads it when a row is bound.
     */
    private Map<Integer, String> numbers = new HashMap<>();
    /**
     * Tag lists per adapter position, filled and read by bindTags.
     */
    private Map<Integer, List<GoodsNewType>> tagsCache = new HashMap<>();
    //尾部按钮
    private View footerView;

    /**
     * The footer row counts only while both hasFooter and footerShown are true; see getItemCount.
     */
    private boolean hasFooter;
    private boolean footerShown = false;

    /** item 操作回调*/
    private ItemActionListener itemListener;

    /** 尾部按钮监听*/
    private FooterClickListener footerListener;

    /**
     * The list is held as given, not copied, so later changes by the caller appear after the
     * adapter is notified.
     */
    public SearchResultAdapter(List<GoodsItem> goods, boolean showRelation) {
        this.goods = goods;
        this.showRelation = showRelation;
    }

    /**
     * 更新价格显示
     */
    private void setPriceAndUnits(TextView wholePriceBV, TextView unitsV, GoodsItem goodsItem) {
        // A units key other than base or middle, including an unknown one, selects the container
        // unit name; an empty key keeps the base name.
        String currentUnits = goodsItem.getBase_units();
        if (!StringUtils.isEmpty(goodsItem.getUnits())) {
            currentUnits = "base_units".equals(goodsItem.getUnits()) ? goodsItem.getBase_units() : ("middle_units".equals(goodsItem.getUnits()) ? goodsItem.getMiddle_units() : goodsItem.getContainer_units());
        }

        // price overrides whole_price whenever it is non-empty.
        String price = goodsItem.getWhole_price();
        if (!StringUtils.isEmpty(goodsItem.getPrice())) {
            price = goodsItem.getPrice();
        }

        // With small-unit prices off, a bean in units_list whose type equals the selected key
        // replaces both name and price; e.g. units "middle_units" with a matching bean named "box"
        // priced "30" shows "30" and " /box". With no match the values above stay. With small-unit
        // prices on, only the label is forced back to the base unit and the chosen price is kept.
        if (!ConfigHelper.showSmallUnitPrice()) {
            MultiUnitsBean currentUnitsBean = findCurrentUnitBean(goodsItem);
            if (currentUnitsBean != null) {
                currentUnits = currentUnitsBean.getUnits_name();
                price = currentUnitsBean.getWhole_price();
            }
        } else {
            //显示最小单位
            currentUnits = goodsItem.getBase_units();
        }

        // When multi_whole_price is non-empty a resource string is appended after the price before
        // getSpanPrice styles it at the dimen_22_dip size.
        wholePriceBV.setText(CommonUtil.getSpanPrice(goodsItem.getMulti_whole_price() == null || goodsItem.getMulti_whole_price().isEmpty() ? price : (price + AppUtils.appContext.getString(R.string.qi_qwj)), R.dimen.dimen_22_dip));
        unitsV.setText(" /" + currentUnits);
    }

    /**
     * 判断是否展示换算tips
     */
    private boolean shouldShowConversionTip(GoodsItem goodsItem) {
        // A null or empty units list, or base order units, never shows the tip.
        if(ListUtils.isNullOrEmpty(goodsItem.getUnits_list())){
            return false;
        }
        if ("base_units".equals(goodsItem.getOrder_units())) {
            return false;
        }

        // Middle ordering shows the tip only when the list has no container unit; any other order
        // unit shows it only when the list has no middle unit. E.g. order unit container with list
        // [base, container] gives true; with [base, middle, container] it gives false.
        if ("middle_units".equals(goodsItem.getOrder_units())) {
            for (MultiUnitsBean ub: goodsItem.getUnits_list()) {
                if ("container_units".equals(ub.getUnits_type())) {
                    return false;
                }
            }
            return true;
        } else {
            for (MultiUnitsBean ub : goodsItem.getUnits_list()) {
                if ("middle_units".equals(ub.getUnits_type())) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Fills one goods row and installs its listeners. Multiple goods get a cart button that
     * reports action 100; other goods get a unit button, quantity input, stock label and warning
     * tip. The listeners capture pos and goodsItem from this bind, so they act on the row data as
     * of this call.
     */
    private void bindGoods(GoodsItem goodsItem, Holder holder) {

        // Bean for the currently selected unit, or null when units_list is null, empty or has no
        // bean of that type.
        final MultiUnitsBean currentUnitsBean = findCurrentUnitBean(goodsItem);

        //加载图片
        if (goodsItem.getGoods_picture() != null) {
            holder.imgV.setImageURI(Uri.parse(goodsItem.getGoods_picture()));
        }

        // The layout position keys the numbers and tags caches and is stored as a tag that click
        // listeners read back.
        final int pos = holder.getLayoutPosition();
        /**
         * 数据绑定
         */
        holder.titleV.setTag(pos);
        holder.titleV.setText(goodsItem.getGoods_name());

        //标签
        bindTags(pos, holder.tagLayout, holder.tagGroup, goodsItem.getPromotion_type(), goodsItem.getGoods_type(), goodsItem.getGoods_new_type());

        //满减
        if(currentUnitsBean!=null && StringUtils.isNotEmpty(currentUnitsBean.getDiscount_price()) && NumberUtils.parseDouble(currentUnitsBean.getDiscount_price()) > 0 ){
            // The promotion label shows when the selected unit has a positive discount_price;
            // failing that, when the selected unit is base, the last bean of units_list is checked
            // the same way; otherwise it is hidden.
            holder.TvFullPromotion.setVisibility(View.VISIBLE);
            String desc = AppUtils.appContext.getString(R.string.mei_gpu) +currentUnitsBean.getUnits_name()+AppUtils.appContext.getString(R.string.sheng_wz7)+ currentUnitsBean.getDiscount_price();
            holder.TvFullPromotion.setText(desc);
        }else if(currentUnitsBean!=null && "base_units".equals(goodsItem.getUnits())){
            //默认显示大单位的优惠
            MultiUnitsBean bigCurrentUnitsBean=goodsItem.getUnits_list().get(goodsItem.getUnits_list().size()-1);
            // The last entry of units_list stands for the largest unit; e.g. list [base, box] with
            // box discount "5" shows the box offer while base is selected.
            if(StringUtils.isNotEmpty(bigCurrentUnitsBean.getDiscount_price()) && NumberUtils.parseDouble(bigCurrentUnitsBean.getDiscount_price()) > 0 ){
                holder.TvFullPromotion.setVisibility(View.VISIBLE);
                String desc = AppUtils.appContext.getString(R.string.mei_gpu) +bigCurrentUnitsBean.getUnits_name()+AppUtils.appContext.getString(R.string.sheng_wz7)+ bigCurrentUnitsBean.getDiscount_price();
                holder.TvFullPromotion.setText(desc);
            }else{
                holder.TvFullPromotion.setVisibility(View.GONE);
            }
        } else {
            holder.TvFullPromotion.setVisibility(View.GONE);
        }

        //单位 and 价格 for 支持多规格的展示
        setPriceAndUnits(holder.wholePriceBV, holder.unitsV, goodsItem);

        // Multiple goods are not edited inline: the cart button shows the current number as a
        // badge and a tap hands the goods id to the listener.
        if (goodsItem.isMultiple()) {
            // With showMulti true and showExtra false the badge shows number when it is non-empty
            // and non-zero, else blank text on the empty-cart background.
            updateNumber(true, false, holder, pos, goodsItem.getNumber(), 0, null);
            // Out-of-stock rows swap the cart button and input area for the stop label with the
            // inventory control name.
            if(goodsItem.getIs_out_of_stock().equals("true")){
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.VISIBLE);
                holder.stopV.setText(goodsItem.getInventory_control_name());
            }
            else{
                holder.cartBtn.setVisibility(View.VISIBLE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.GONE);
            }
            // The tag carries this bind's position, which the click reports.
            holder.cartBtn.setTag(pos);
            holder.cartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // Action 100 carries the goods id as data and no view.
                        itemListener.onItemAction(100, (int) v.getTag(), goodsItem.getGoods_id(), null);
                    }
                }
            });

        } else {

            // Non-multiple goods use the single input layout with the unit button; the stock label
            // hides when available_number is empty.
            if (StringUtils.isEmpty(goodsItem.getAvailable_number())) {
                holder.stockV.setVisibility(View.GONE);
            } else {
                holder.stockV.setVisibility(View.VISIBLE);
                holder.stockV.setText(AppUtils.appContext.getString(R.string.kucun_ih8)+ goodsItem.getAvailable_number());
            }

            if(goodsItem.getIs_out_of_stock().equals("true")){
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.VISIBLE);
                holder.stopV.setText(goodsItem.getInventory_control_name());
            }
            else{
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.VISIBLE);
                holder.stopV.setVisibility(View.GONE);
            }

            // The button starts on the base unit and then moves to the selected units key; its tag
            // holds the key that buildCartParams and getNumberWarning read as the unit.
            holder.unitsChangeBtn.setVisibility(View.VISIBLE);
            holder.unitsChangeBtn.setText(goodsItem.getBase_units());
            holder.unitsChangeBtn.setTag("base_units");
            holder.unitsChangeBtn.setUnits(goodsItem.getUnits_list(), goodsItem.getBase_units());
            if ("container_units".equals(goodsItem.getUnits())) {
                holder.unitsChangeBtn.setText(goodsItem.getContainer_units());
                holder.unitsChangeBtn.setTag("container_units");
            } else if ("middle_units".equals(goodsItem.getUnits())) {
                holder.unitsChangeBtn.setText(goodsItem.getMiddle_units());
                holder.unitsChangeBtn.setTag("middle_units");
            }

            // The chooser is active when base and container names differ and either units_list has
            // more than one entry or, with no list, a container unit exists and ordering is not
            // already in container units.
            if (!goodsItem.getBase_units().equals(goodsItem.getContainer_units())//一级单位和二级单位不一样
                &&
                (goodsItem.getUnits_list()!=null?goodsItem.getUnits_list().size()>1:(!StringUtils.isEmpty(goodsItem.getContainer_units()) && !goodsItem.getOrder_units().equals("container_units")))
                      ) {
                holder.unitsChangeBtn.setBackgroundProxy(R.drawable.btn_rect_orange_round);
                holder.unitsChangeBtn.setChangeListener(new MultiUnitButton.OnUnitSelectedListener() {
                    @Override
                    public void onUnitSelected(MultiUnitButton view, String unitKey) {
                        // An unknown key leaves text, tag and units untouched, but the steps below
                        // still run.
                        switch (unitKey) {
                            case "base_units":
                                view.setText(goodsItem.getBase_units());
                                view.setTag("base_units");
                                goodsItem.setUnits("base_units");
                                break;
                            case "container_units":
                                view.setText(goodsItem.getContainer_units());
                                view.setTag("container_units");
                                goodsItem.setUnits("container_units");
                                break;
                            case "middle_units":
                                view.setText(goodsItem.getMiddle_units());
                                view.setTag("middle_units");
                                goodsItem.setUnits("middle_units");
                                break;
                        }


                        //满减处理
                        final MultiUnitsBean currentUnitsBean = findCurrentUnitBean(goodsItem);
                        // Same promotion rule as the initial bind, run again because the selected
                        // unit has changed.
                        if( currentUnitsBean!=null && StringUtils.isNotEmpty(currentUnitsBean.getDiscount_price()) && NumberUtils.parseDouble(currentUnitsBean.getDiscount_price()) > 0 ){
                            holder.TvFullPromotion.setVisibility(View.VISIBLE);
                            String desc = AppUtils.appContext.getString(R.string.mei_gpu) +currentUnitsBean.getUnits_name()+AppUtils.appContext.getString(R.string.sheng_wz7)+ currentUnitsBean.getDiscount_price();
                            holder.TvFullPromotion.setText(desc);
                        }else if(currentUnitsBean!=null && "base_units".equals(goodsItem.getUnits())){
                            //默认显示大单位的优惠
                            MultiUnitsBean bigCurrentUnitsBean=goodsItem.getUnits_list().get(goodsItem.getUnits_list().size()-1);
                            if(StringUtils.isNotEmpty(bigCurrentUnitsBean.getDiscount_price()) && NumberUtils.parseDouble(bigCurrentUnitsBean.getDiscount_price()) > 0 ){
                                holder.TvFullPromotion.setVisibility(View.VISIBLE);
                                String desc = AppUtils.appContext.getString(R.string.mei_gpu) +bigCurrentUnitsBean.getUnits_name()+AppUtils.appContext.getString(R.string.sheng_wz7)+ bigCurrentUnitsBean.getDiscount_price();
                                holder.TvFullPromotion.setText(desc);
                            }else{
                                holder.TvFullPromotion.setVisibility(View.GONE);
                            }
                        } else {
                            holder.TvFullPromotion.setVisibility(View.GONE);
                        }

                        //数量自动化
                        String number = holder.inputV.getNum();
                        // An existing quantity is re-sent under the new unit. With double selling
                        // on and the new unit equal to the order unit, the number is reduced by
                        // remainder(number, min_order); e.g. 7 with min_order 3 becomes "6.0" if
                        // remainder yields 1.
                        if (itemListener != null && StringUtils.isNotEmpty(number)) {
                            String num =number;
                            if ("1".equals(goodsItem.getIs_double_sell()) && goodsItem.getOrder_units().equals(unitKey)) {
                                if( NumberUtils.remainder(NumberUtils.parseDouble(number), NumberUtils.parseDouble(goodsItem.getMin_order()))!=0){
                                    num = String.valueOf(NumberUtils.parseDouble(number) - NumberUtils.remainder(NumberUtils.parseDouble(number), NumberUtils.parseDouble(goodsItem.getMin_order())));
                                }
                            }
                            Map<String, String> param = buildCartParams(holder, goodsItem, num);
                            if (param != null) {
                                // Action 200 sends the request map, the row position and the input
                                // view.
                                itemListener.onItemAction(200, pos, param, holder.inputV);
                            }
                        }
                        //单位刷新
                        setPriceAndUnits(holder.wholePriceBV, holder.unitsV, goodsItem);
                    }
                });
            } else {
                // Fixed-unit case: the button ignores clicks, loses its background, and is hidden
                // outright when the order unit is base.
                holder.unitsChangeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //空
                    }
                });
                holder.unitsChangeBtn.setNoBackground(null);
                if (goodsItem.getOrder_units().equals("base_units")) {
                    holder.unitsChangeBtn.setVisibility(View.GONE);
                }
            }

            /* 数量相关设置 */
            //缓存，键为列表位置
            numbers.put(pos, goodsItem.getNumber());
            // The cache is seeded with the bound number before any listener runs, so a first
            // change callback carrying the same value sends nothing.
            holder.inputV.setTag(pos); //标记数据
            holder.inputV.setNum(goodsItem.getNumber()); //赋值
            holder.inputV.setEditBackground(context.getResources().getColor(R.color.bg_allfa)); //去背景
            /*拼装输入框所需要的数据*/
            holder.inputV.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    // The edit item is built when the input loads, so it reflects the unit button
                    // and input number at that moment, not at bind time.
                    holder.inputV.addEditItem(buildEditItem(goodsItem, holder));
                }
            });
            holder.inputV.setValueChanged(new InputView.ValueChangedListener() {
                @Override
                public void onValueChanged(String ns) {
                    // Empty cache entries and empty input both count as zero, and values equal as
                    // numbers stop here; e.g. cached "2" and new "2.0" send nothing.
                    if (StringUtils.isEmpty(numbers.get(pos))) {
                        numbers.put(pos, "0");
                    }
                    if (StringUtils.isEmpty(ns)) {
                        ns = "0";
                    }
                    if (Double.valueOf(numbers.get(pos)).doubleValue() == Double.valueOf(ns).doubleValue()) {
                        return;
                    }
                    // The cache is updated before the request, so a repeated callback with the
                    // same value is ignored.
                    numbers.put(pos, ns);
                    if (itemListener != null) {
                        Map<String, String> param = buildCartParams(holder, goodsItem, ns);
                        if (param != null) {
                            itemListener.onItemAction(200, pos, param, holder.inputV);
                        }
                    }
                }
            });

            // Example: min_order "2", order unit bean named "box" with rate "12" and base unit
            // "pcs" give "2box起订, 1box=12pcs".
            if (shouldShowConversionTip(goodsItem) && findOrderUnitBean(goodsItem) != null) {
                holder.cvsTextV.setVisibility(View.VISIBLE);
                // findOrderUnitBean returns null when no unit matches, so the tip needs a matching
                // order unit bean as well.
                String rs = findOrderUnitBean(goodsItem).getUnits_name();
                String desc = goodsItem.getMin_order() + rs + "起订, " + 1 + rs;
                holder.cvsTextV.setText(desc + "=" + findOrderUnitBean(goodsItem).getRate_number() + goodsItem.getBase_units());
            } else {
                holder.cvsTextV.setVisibility(View.GONE);
            }

            // Uses the cached number, or "0" when empty, and the unit key on the button; results 1
            // and 2 pick the two tip texts.
            int w = getNumberWarning(goodsItem, StringUtils.isEmpty(numbers.get(pos)) ? "0" : numbers.get(pos), holder.unitsChangeBtn.getTag().toString());
            if (w == 1) {
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.tipsV.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
            } else if (w == 2) {
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.tipsV.setText(AppUtils.appContext.getString(R.string.kucunbuzu_qn7));
            } else {
                holder.tipsV.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 用于数量变化，组装加入购物车的请求参数
     * 注意：传参结构
     */
    private Map<String, String> buildCartParams(Holder holder, GoodsItem goodsItem, String number) {

        // The unit key comes from the button tag, so the tag must be set before any request is
        // built. This method also refreshes the warning tip for the number as a side effect; the
        // returned map is always non-null.
        String tag = holder.unitsChangeBtn.getTag().toString();

        int warning = getNumberWarning(goodsItem, number, tag);
        if (warning == 1) {
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.tipsV.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
        } else if (warning == 2) {
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.tipsV.setText(AppUtils.appContext.getString(R.string.kucunbuzu_qn7));
        } else {
            holder.tipsV.setVisibility(View.GONE);
        }

        final MultiUnitsBean currentUnitsBean = findCurrentUnitBean(goodsItem);

        Map<String, String> param = new HashMap<>();
        param.put("goodsId", goodsItem.getGoods_id());
        param.put("priceId", goodsItem.getPrice_id());
        param.put("optionsId", "0");
        param.put("units", tag);
        // Per-unit price and conversion rate come from the selected unit's bean when there is one,
        // else from the item-level fields.
        param.put("offer_whole_price", (currentUnitsBean == null ? goodsItem.getOffer_whole_price() : currentUnitsBean.getWhole_price()));
        param.put("number", number);
        param.put("price", goodsItem.getWhole_price());
        param.put("cvsNumber", (currentUnitsBean == null ? goodsItem.getConversion_number() : currentUnitsBean.getRate_number()));
        // hasStgPrice is "T" only when number_price has entries.
        param.put("hasStgPrice", goodsItem.getNumber_price() == null || goodsItem.getNumber_price().size() == 0 ? "F" : "T");

        // If JSON conversion fails, the stack trace is printed and the map is returned without
        // stgPrice.
        try {
            param.put("stgPrice", StringUtils.toJsonString(goodsItem.getNumber_price()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return param;
    }

    /*
     * 初始化数量输入框的数据
     */
    private SimpleEditItem buildEditItem(GoodsItem goodsItem, Holder holder) {
        // Collects the limits and labels the input view works with: stock cap, minimum order,
        // conversion rate, chosen unit and info text.
        final MultiUnitsBean currentUnitsBean = findCurrentUnitBean(goodsItem);

        SimpleEditItem item = new SimpleEditItem();

        // Only inventory_control "N" caps the input at the goods stock; "Y" or any other value
        // keeps the 99999999 ceiling.
        double stock = 99999999;
        if ("N".equals(goodsItem.getInventory_control())) {
            stock = Double.valueOf(goodsItem.getStock());
        } else if ("Y".equals(goodsItem.getInventory_control())) {
            //不限库存
        }
        // Defaults to 1 when min_order is empty.
        double minOrder = 1;
        if (StringUtils.isNotEmpty(goodsItem.getMin_order())) {
            minOrder = Double.valueOf(goodsItem.getMin_order());
        }
        String chosenUnit = "base_units";
        String units = goodsItem.getBase_units();
        // The button's unit counts only while the button is shown; a hidden button means base
        // units.
        if (holder.unitsChangeBtn.isShown()) {
            chosenUnit = holder.unitsChangeBtn.getTag().toString();
            units = holder.unitsChangeBtn.getText().toString();
        }

        //做显示用
        String rs = goodsItem.getBase_units();
        // An unknown order-unit key keeps the base unit name.
        switch (goodsItem.getOrder_units()) {
            case "base_units":
                rs = goodsItem.getBase_units();
                break;
            case "middle_units":
                rs = goodsItem.getMiddle_units();
                break;
            case "container_units":
                rs = goodsItem.getContainer_units();
                break;
        }
        // E.g. min_order "2" and order unit "box" start the text with "2box" and the double-sell
        // or plain minimum-order string; a non-base selected unit adds a note such as
        // "1box=12pcs", and the available number is appended last when present.
        String desc = goodsItem.getMin_order() + rs + ("1".equals(goodsItem.getIs_double_sell()) ? AppUtils.appContext.getString(R.string.double_at_least_buy) : AppUtils.appContext.getString(R.string.qiding_zli));
        if (currentUnitsBean != null) {
            if (!"base_units".equals(currentUnitsBean.getUnits_type())) {
                String desc2 = "        1" + currentUnitsBean.getUnits_name() + "=" + currentUnitsBean.getRate_number() + goodsItem.getBase_units();
                desc = desc + desc2;
            }
        }

        String des = desc;
        if (!StringUtils.isEmpty(goodsItem.getAvailable_number())) {
            des = desc + AppUtils.appContext.getString(R.string._rwh) + goodsItem.getAvailable_number();
        }
        item.maxStock = stock;
        item.minOrder = minOrder;
        item.limitNumber = stock;
        item.cvsNumber = Double.valueOf(currentUnitsBean == null ? goodsItem.getConversion_number() : currentUnitsBean.getRate_number());
        item.orderUnit = goodsItem.getOrder_units();
        item.chosenUnit = chosenUnit;
        item.baseUnit = goodsItem.getBase_units();
        item.info = des;
        item.inputNumber = holder.inputV.getNum();
        item.unit = units;
        item.is_double_sell = goodsItem.getIs_double_sell();
        item.goodsId=goodsItem.getGoods_id();
        item.priceId=goodsItem.getPrice_id();
        return item;
    }


    /**
     * The footer fills the width and is centred; its back_top button calls onBackTop only while a
     * footer listener is set.
     */
    private View createFooterView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_footer_layout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);


        ((View)view.findViewById(R.id.back_top)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 if(footerListener !=null){
                     footerListener.onBackTop();
                 }

            }
        });

        return view;
    }

    /*数量输入后提示，分为1:未起订 和 2:超过最大可用库存量*/
    private int getNumberWarning(GoodsItem goodsItem, String number, String unit) {
        // Compares the entry converted to base units with the minimum order, also in base units;
        // min_order falls back to 1 when not numeric.
        double MinOrder = StringUtils.isNumeric(goodsItem.getMin_order()) ? Double.valueOf(goodsItem.getMin_order()) : 1;
        double stock = Double.valueOf(goodsItem.getStock());
        // Rate: the selected unit bean's rate; without a bean, conversion_number for a non-base
        // key and 1 for base.
        double conversionNumber = 1;
        MultiUnitsBean currentUnitsBean = findCurrentUnitBean(goodsItem);
        if (currentUnitsBean != null) {
            conversionNumber = Double.valueOf(currentUnitsBean.getRate_number());
        } else {
            if (!unit.equals("base_units")) {
                conversionNumber = Double.valueOf(goodsItem.getConversion_number());
            }
        }

        //多规格商品 起订量以最小采购单位为准, 根据order_units取base等unit_number乘上min_order即可
        if (goodsItem.getOrder_units().equals("middle_units")) {
            // Example: min_order "2", order unit middle and base2middle rate "6" give 12 base
            // units; entering 1 in a unit of rate 6 gives 6, below 12, so the result is 1.
            MinOrder *= Double.valueOf(goodsItem.getBase2middle_unit_rate());
        } else if (goodsItem.getOrder_units().equals("container_units")) {
            MinOrder *= Double.valueOf(goodsItem.getConversion_number());
        }

        // Zero is exempt from the minimum, so a cleared row shows no warning.
        if (Double.parseDouble(number) != 0 && Double.parseDouble(number) * conversionNumber < MinOrder) {
            return 1;
        }

        // Checked only when inventory control is "N": e.g. stock "10" and 2 at rate 6 gives 12,
        // above 10, so the result is 2.
        if (Double.parseDouble(number) * conversionNumber > stock && goodsItem.getInventory_control().equals("N")) {
            return 2;
        }

        return 0;
    }

    /**
     * 查找订货单位
     */
    private MultiUnitsBean findOrderUnitBean(GoodsItem goodsItem) {
        // Returns the first bean whose type equals order_units, or null; it walks units_list
        // directly, so bindGoods first passes shouldShowConversionTip, which returns false for a
        // null or empty list.
        for (MultiUnitsBean bean : goodsItem.getUnits_list()) {
            if (bean.getUnits_type().equals(goodsItem.getOrder_units())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 当前选择的单位
     */
    private MultiUnitsBean findCurrentUnitBean(GoodsItem goodsItem) {
        // A null item, a null or empty list, or no type match all give null.
        if(goodsItem!=null && goodsItem.getUnits_list()!=null && goodsItem.getUnits_list().size()!=0) {
            for (MultiUnitsBean bean : goodsItem.getUnits_list()) {
                if (bean.getUnits_type().equals(goodsItem.getUnits())) {
                    return bean;
                }
            }
        }
        return null;
    }

    private void putNumber(int pos, String number) {
        numbers.put(pos, number);
    }


    private void bindTags(int pos, HorizontalScrollView tagLayout, LinearLayout container, String promotionType, String goodsType, List<GoodsNewType> goodsNewTypes) {
        // Tags are recomputed and cached for the position whenever the container has no tag;
        // otherwise the cached list is used.
        List<GoodsNewType> tagNames = tagsCache.get(pos);
        if(container.getTag()==null){
            tagNames=CommonUtil.getTagNames(promotionType, goodsType,goodsNewTypes);
            tagsCache.put(pos, tagNames);
        }
        // removeAllViews leaves zero children, so the count check below passes and the tag views
        // are rebuilt on each bind.
        container.removeAllViews();
        String tagFlag="" + pos;
        if (ListUtils.isNullOrEmpty(tagNames)) {
            tagLayout.setVisibility(View.GONE);
        } else {
           if(container.getChildCount()==0){
               tagLayout.setVisibility(View.VISIBLE);
               for (GoodsNewType name : tagNames) {
                   TextView textView =new TextView(context);
                   textView.setText(name.getTags_name());
                   textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  context.getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));

                   // A colour without '#' gets one prefixed, e.g. "ff6600" becomes "#ff6600";
                   // Color.parseColor throws IllegalArgumentException on text it cannot parse.
                   if(StringUtils.isEmpty(name.getTags_color())){
                       textView.setTextColor(context.getResources().getColor(R.color.new_logo_text_color));
                   }else{
                       String finalTextColor = name.getTags_color();
                       if (!finalTextColor.contains("#")) {
                           finalTextColor = "#" + finalTextColor;
                       }
                       textView.setTextColor(Color.parseColor(finalTextColor));
                   }

                   textView.setBackgroundResource(R.drawable.btn_rect_orange_round);
                   textView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));

                   LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                   layoutParams.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
                   textView.setLayoutParams(layoutParams);
                   container.addView(textView);
               }
           }
        }
    }


    @Override
    public int getItemCount() {
        // Example: 20 goods with hasFooter and footerShown give 21 rows, the last being the
        // footer.
        return hasFooter && footerShown ? goods.size() + 1 : goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer type applies only to the last position and only once footerView exists.
        if(hasFooter && footerShown && position == getItemCount()-1 && footerView!=null){
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;

    }

    /**
     * RecyclerView calls the payload overload, which is overridden below and does all the binding,
     * so this one stays empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder1, int position, @NonNull List<Object> payloads) {
        // Footer holders have no bound fields, so nothing is bound for them.
        if(getItemViewType(position) == VIEW_TYPE_FOOTER){
            return;
        }
        // Goods are read by layout position, the same key bindGoods uses for its caches.
        final GoodsItem goodsItem = goods.get(holder1.getLayoutPosition());
        final Holder holder =(Holder)holder1;
        //主要点
        bindGoods(goodsItem, holder);

        // The relation divider and label show only on layout position 1 while showRelation is set.
        if (showRelation && holder1.getLayoutPosition() == 1) {
            holder.lineRelation1.setVisibility(View.VISIBLE);
            holder.lineRelation.setVisibility(View.VISIBLE);
            holder.tvRelation.setVisibility(View.VISIBLE);
        } else {
            holder.lineRelation1.setVisibility(View.GONE);
            holder.lineRelation.setVisibility(View.GONE);
            holder.tvRelation.setVisibility(View.GONE);
        }

        holder.imgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // Action 300 carries the position stored on the title, the goods name and the
                    // image view.
                    itemListener.onItemAction(300, (int) holder.titleV.getTag(), goodsItem.getGoods_name(), holder.imgV);
                }
            }
        });

        holder.titleV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemAction(300, (int) holder.titleV.getTag(), goodsItem.getGoods_name(), holder.imgV);
                }
            }
        });

        // Only goods holders reach this line, and only they have rootLayout set.
        holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_allfa));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Context and footerView are refreshed on every holder creation; the Holder constructor
        // compares its view with footerView, so the footer holder skips view binding.
        context = viewGroup.getContext();
        footerView =createFooterView();
        RecyclerView.ViewHolder viewHolder;
        if(footerView != null && viewType == VIEW_TYPE_FOOTER){
            viewHolder = new Holder(footerView);
        }else{
            // The row root must be a LinearLayout, since the Holder constructor casts it.
            viewHolder =new Holder(LayoutInflater.from(context).inflate(R.layout.item_new_gds_list2, null));
        }
        return viewHolder;
    }

    /**
     * Pushes an outside quantity or unit change into a row. With showMulti the cart badge is drawn
     * from num when showExtra is set, else from number; without showMulti, showExtra sets the
     * input to num and, given a tag, switches the unit button, the item units and the price. The
     * cache is updated only with showExtra, e.g. num 3 is stored as "3.0".
     */
    public void updateNumber(boolean showMulti, boolean showExtra, Holder holder, int pos, String number, double num, String tag) {
        if (showMulti) {

            if (showExtra) {
                if (num == 0) {
                    holder.cartBtn.setText("");
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new);
                } else {
                    holder.cartBtn.setText(CommonUtil.roundBySystemNoZeroEnd(num + ""));
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new_num);
                }
            } else {
                if (StringUtils.isNotEmpty(number) && Double.valueOf(number) != 0) {
                    holder.cartBtn.setText(CommonUtil.roundBySystemNoZeroEnd(number));
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new_num);
                } else {
                    holder.cartBtn.setText("");
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new);
                }
            }
        } else if (showExtra) {
            // The input is set when its current number differs from num, or else when it is
            // visible.
            if (holder.inputV != null && StringUtils.isNotEmpty(holder.inputV.getNum()) && Double.valueOf(holder.inputV.getNum()) != num) {
                holder.inputV.setNum(num + "");
            } else if (holder.inputV != null && holder.inputV.getVisibility() == View.VISIBLE) {
                holder.inputV.setNum(num + "");
            }


            if (tag != null) {
                GoodsItem goodsItem = goods.get(pos);
                if (tag.equals("base_units")) {
                    holder.unitsChangeBtn.setText(goodsItem.getBase_units());
                    holder.unitsChangeBtn.setTag("base_units");
                } else if (tag.equals("container_units")) {
                    holder.unitsChangeBtn.setText(goodsItem.getContainer_units());
                    holder.unitsChangeBtn.setTag("container_units");
                } else if (tag.equals("middle_units")) {
                    holder.unitsChangeBtn.setText(goodsItem.getMiddle_units());
                    holder.unitsChangeBtn.setTag("middle_units");
                }
                goodsItem.setUnits(tag);
                setPriceAndUnits(holder.wholePriceBV, holder.unitsV, goodsItem);
            }
        }
        if (showExtra) {
            putNumber(pos, num + "");
        }
    }

    /**
     * Footer holders keep every view field null; goods holders get rootLayout and all bound views.
     */
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        SimpleDraweeView imgV;
        @BindView(R.id.name)
        TextView titleV;
        @BindView(R.id.cvs)
        TextView cvsTextV;
        @BindView(R.id.tips)
        TextView tipsV;
        @BindView(R.id.stock)
        TextView stockV;
        @BindView(R.id.new_price)
        TextView wholePriceBV;
        @BindView(R.id.units)
        TextView unitsV;
        @BindView(R.id.add_btn)
        TextView cartBtn;
        @BindView(R.id.stop)
        TextView stopV;
        @BindView(R.id.single_layout)
        LinearLayout singleLayout;

        @BindView(R.id.tv_relation)
        TextView tvRelation;
        @BindView(R.id.line_relative_rv)
        TextView lineRelation;
        @BindView(R.id.line_relative_rv1)
        TextView lineRelation1;
        @BindView(R.id.q_unit)
        MultiUnitButton unitsChangeBtn;
        @BindView(R.id.input)
        InputView inputV;
        @BindView(R.id.full_promotion)
        TextView TvFullPromotion;
        @BindView(R.id.tag_layout)
        HorizontalScrollView tagLayout;
        @BindView(R.id.tag_group)
        LinearLayout tagGroup;

        LinearLayout rootLayout;

        public Holder(View view) {
            super(view);
            if(view == footerView){
                return;
            }
            // The root is kept so onBindViewHolder can set the row background.
            rootLayout=((LinearLayout) view);
            ButterKnife.bind(this, view);

        }
    }

    public void setShowRelation(boolean showRelation) {
        this.showRelation = showRelation;
    }

    /**
     * Changing the footer flags changes getItemCount, so the adapter has to be notified
     * afterwards.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;

    }

    public void setFooterListener(FooterClickListener footerListener) {
        this.footerListener = footerListener;
    }

    public void setFooterShown(boolean shown)
    {
        footerShown = shown;
    }

    public interface FooterClickListener{
        void onBackTop();
    }

    /**
     * Actions: 100 is a cart tap with the goods id, 200 a cart request map with the input view,
     * 300 an image or title tap with the goods name and image view.
     */
    public interface ItemActionListener {
        void onItemAction(int action, int position, Object data, View view);
    }

}
