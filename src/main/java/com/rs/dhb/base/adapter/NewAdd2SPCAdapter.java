/*
 * Fills one list row per option (spec) of a single goods order, so the user can pick an order unit
 * and type or step a quantity for it. getView inflates or reuses a row and runs the bind steps in
 * a fixed order: name, price area, tiered prices, unit button, number input, error tips, stock
 * state with the tip line, then the onItemBound hook. All rows share the option list and the
 * GoodsOrder. The text watcher, the unit listener and the plus/minus callbacks write the number or
 * unit straight into the NOptions item and redraw only the views that depend on it.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.adapter.CommonNumberPriceAdapter;
import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptions;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.utils.AppConfigHelper;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.ListAddView;
import com.rs.dhb.view.MultiUnitButton;
import com.rs.dhb.view.SaleView;
import com.rs.dhb.view.SingerDialogInputView;
import com.rs.dhb.view.VolatileInputView;
import com.zenvidex.dhbplugin.keyboard.DHBKeyBoardView;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

public class NewAdd2SPCAdapter extends BaseAdapter {
    private DHBKeyBoardView keyBoardView;
    /**
     * Backing list for the rows. The watcher and the listeners change its items' number and unit
     * in place.
     */
    private List<NOptions> options;
    /**
     * Supplies the unit names, the conversion number and the flags used for every row.
     */
    private GoodsOrder goodsOrder;
    /**
     * Gets name clicks with the row position, and input changes with position -1 plus the option
     * and price ids.
     */
    private AdapterListener clickListener;
    protected NOptionsResult.FirstOption firstOption;


    public NewAdd2SPCAdapter(List<NOptions> options, GoodsOrder goodsOrder, NOptionsResult.FirstOption firstOption, AdapterListener clickListener) {
        this.options = options;
        this.goodsOrder = goodsOrder;
        this.clickListener = clickListener;
        this.firstOption = firstOption;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it moves with the item whenever the list changes.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        PositionTextWatcher watcher;
        final NOptions options = this.options.get(position);
        // A new row gets its holder and one text watcher. The watcher stays attached to that row's
        // input field for the life of the view, so it is created only here.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_new_add_layout, parent, false);
            holder = new Holder(convertView);
            watcher = new PositionTextWatcher();
            getInputView(holder).getCenterEt().addTextChangedListener(watcher);
            convertView.setTag(holder);
            // 输入监听按输入框的 id 存在条目上，复用时取回
            convertView.setTag(getInputView(holder).getId(), watcher);
        } else {
            holder = (Holder) convertView.getTag();
            // A reused row hands back the watcher stored under the input view's id.
            watcher =(PositionTextWatcher)convertView.getTag(getInputView(holder).getId());
        }
        // A recycled row's field still carries the watcher of the item it showed before, so the
        // watcher must be pointed at the current holder and position. Without this, typing would
        // update the old item.
        watcher.setHolder(holder);
        watcher.setPosition(position);
        /**
         * 设置名称
         */
        bindOptionsName(holder, options);

        // bindPriceArea hides tagV and may show it again. bindNumberPrice runs afterwards and
        // decides tagV again when tiered prices exist, so the two calls must stay in this order.
        bindPriceArea(holder, options);
        bindNumberPrice(holder, convertView.getContext(), options, goodsOrder.getBase_units());
        /**
         * 设置单位的可选
         */
        setupOrderUnit(holder, options);

        bindNumberInput(holder, options);

        // bindTips may show tipsV, but applyOutOfStock runs later and blanks it again for
        // out-of-stock items.
        bindTips(options, holder);

        holder.optionsNameV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name click passes the row position and the option's picture to the listener.
                clickListener.adapterViewClicked(position, v, options.getGoods_picture());
            }
        });

        /*
          设置数量的下方提示
         */
        StringBuilder tips = buildOrderTips(options, !applyOutOfStock(holder, options));
        // The tips come from calling applyOutOfStock for its visibility changes and negating its
        // result, so stock is added to the tip line only for items in stock.
        holder.orderTipsBuilder.setText(tips);
        onItemBound(options, holder);
        return convertView;
    }


    /**
     * 加载规格的名称
     *
     * @param holder
     * @param options
     */
    protected void bindOptionsName(Holder holder, NOptions options) {
        holder.optionsNameV.setText(options.getOptions_name());
    }

    /**
     * An item is out of stock when its flag is the string "T". Such rows hide the input area,
     * blank tipsV while keeping its space, and show the inventory-control name. The flag is
     * returned so getView can leave stock off the tip line.
     */
    protected boolean applyOutOfStock(Holder holder, NOptions options) {
        boolean outStock = "T".equals(options.getIs_out_of_stock());
        if (outStock) {
            holder.inputLayout.setVisibility(View.GONE);
            holder.tipsV.setVisibility(View.INVISIBLE);
            holder.noGoodsV.setVisibility(View.VISIBLE);
            holder.noGoodsV.setText(options.getInventory_control_name());
        } else {
            holder.inputLayout.setVisibility(View.VISIBLE);
            holder.noGoodsV.setVisibility(View.GONE);
        }
        return outStock;
    }

    //获取库存显示
    protected String getShowNumber(NOptions options) {
        return options.getShow_number();
    }

    public List<NOptions> getOptions() {
        return options;
    }

    /**
     * Reacts when the user picks a new unit on a row's unit button. It stores the unit key on the
     * option and redraws the tips and the price area, since both depend on the selected unit.
     */
    private class UnitChangeListener implements MultiUnitButton.OnUnitSelectedListener {
        private NOptions options;
        private Holder holder;

        public UnitChangeListener(NOptions options, Holder holder) {
            this.options = options;
            this.holder = holder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onUnitSelected(MultiUnitButton unit, String value) {
            final int id = unit.getId();
            switch (id) {
                case R.id.goods_num_unit:
                    // A known key sets the button text to the order's name for that unit. Any
                    // other value falls back to "base_units" and leaves the text unchanged.
                    if (value.equals("base_units")) {
                        value = "base_units";
                        unit.setText(goodsOrder.getBase_units());
                    } else if (value.equals("container_units")) {
                        value = "container_units";
                        unit.setText(goodsOrder.getContainer_units());
                    } else if (value.equals("middle_units")) {
                        value = "middle_units";
                        unit.setText(goodsOrder.getMiddle_units());
                    } else {
                        value = "base_units";
                    }

                    // The key is stored on the shared option item rather than on the row, so it
                    // stays with the item when the row is recycled.
                    options.setUnits(value);

                    bindTips(options, this.holder);
                    bindPriceArea(holder, options);
                    break;
            }
        }
    }

    /**
     * One watcher per row view. It tracks which holder and list position the row currently shows,
     * and getView updates both on every bind.
     */
    private class PositionTextWatcher implements TextWatcher {
        private int position;
        private Holder holder;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Changes made while the input view has zero width, as happens before the row's first
            // layout, are ignored and leave the data untouched.
            if (getInputView(holder).getWidth() == 0) {
                return;
            }
            NOptions options = NewAdd2SPCAdapter.this.options.get(position);

            String number = s.toString();
            // Stores the raw text as the item's number, then refreshes that item's error tip and
            // forbid-add state.
            setOptionNumber(NewAdd2SPCAdapter.this.options, number, position);

            bindTips(options, holder);

            // Passes -1 as the position, unlike name clicks, which pass the row position. The
            // array holds the option id, then the price id.
            clickListener.adapterViewClicked(-1, getInputView(holder),  new String [] {options.getOptions_id(),options.getPrice_id()});
            onItemBound(options, holder);
        }

        public void setHolder(Holder holder) {
            this.holder = holder;

        }

    }

    private void setOptionNumber(List<NOptions> options, String number, int position) {
        // Positions greater than the list size are skipped.
        if (position > options.size()) {
            return;
        }
        options.get(position).setNumber(number);
    }

    private void setupOrderUnit(Holder holder, NOptions options) {
        holder.orderUnitV.setIconPadding();
        // The unit text is kept to one line and at most two characters.
        holder.orderUnitV.getUnitText().setMaxLines(1);
        holder.orderUnitV.getUnitText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        holder.orderUnitV.setUnits(options.getUnits_list(), goodsOrder.getBase_units());
        MultiUnitsBean unitsBean = options.getUnitsBeanByUnit();
        if (unitsBean != null) {
            holder.orderUnitV.setText(unitsBean.getUnits_name());
        }
        // The unit button shows only when the base and container units differ and one more test
        // passes. That test is a unit list with more than one entry, or, with no unit list, an
        // existing container unit and an order unit other than "container_units". For example, a
        // two-unit list shows the button and a one-unit list hides it. The change listener is
        // attached only when the button is shown.
        if (!goodsOrder.getBase_units().equals(goodsOrder.getContainer_units())
                && (options.getUnits_list() != null ? options.getUnits_list().size() > 1 : !StringUtils.isEmpty(goodsOrder.getContainer_units()) && !goodsOrder.getOrder_units().equals("container_units"))) {
            showOrderUnit(holder);
            holder.orderUnitV.setChangeListener(new UnitChangeListener(options, holder));
        } else {
            holder.orderUnitV.setVisibility(View.GONE);
        }
    }

    private StringBuilder buildOrderTips(NOptions options, boolean showStock) {
        StringBuilder result = new StringBuilder("");
        // Order tips are added only when app config does not allow minimum orders and the goods
        // has differing prices ("T").
        if (!AppConfigHelper.isMinOrderAllowed() && "T".equals(goodsOrder.getIs_diff_price())) {
            result.append(options.getOrderTips());
        }
        // Stock goes after any order tips, separated by " | ". For example, tips "Min 5" and stock
        // "100" give "Min 5 | 库存100", and with no tips the result is "库存100".
        if (showStock && !StringUtils.isEmpty(getShowNumber(options))) {
            if (!TextUtils.isEmpty(result.toString())) {
                result.append(" | ");
            }
            result.append("库存" + getShowNumber(options));
        }
        return result;
    }

    private String getDisplayUnitPrice(MultiUnitsBean unitsBean, NOptions options) {
        String unitPrice = options.getUnit_price();
        // When small-unit prices are hidden and a unit is selected, a numeric unit price is
        // multiplied by the order's conversion number and rounded by the system setting. For
        // example, "2.5" with conversion "12" gives 30 before rounding. In every other case the
        // raw unit price is returned.
        if (!ConfigHelper.showSmallUnitPrice() && unitsBean != null && StringUtils.isNumeric(unitPrice)) {
            unitPrice = CommonUtil.roundPriceBySystem(NumberUtils.parseDouble(unitPrice) * NumberUtils.parseDouble(this.goodsOrder.getConversion_number()));
        }
        return unitPrice;
    }

    //显示单位名称
    private String getDisplayUnitName(MultiUnitsBean unitsBean) {
        // Uses the base unit by default, and the selected unit's name only when small-unit prices
        // are hidden.
        String unit = this.goodsOrder.getBase_units();
        if (!ConfigHelper.showSmallUnitPrice() && unitsBean != null) {
            unit = unitsBean.getUnits_name();
        }
        return unit;
    }

    /**
     * Hook run after each bind and after each typed change. It is empty here.
     */
    protected void onItemBound(NOptions option, Holder holder) {
        //do nothing
    }

    /**
     * The editable field inside the row's VolatileInputView. Its id is the tag key for the watcher
     * in getView.
     */
    protected SingerDialogInputView getInputView(Holder holder) {
        return holder.inputV.getInputView();
    }

    //显示的整件的价格
    protected String getDisplayWholePrice(MultiUnitsBean unitsBean, NOptions options) {
        String price = options.getWhole_price();
        // Follows the same rule as the unit name: the selected unit's whole price replaces the
        // option's price only when small-unit prices are hidden and a unit is selected.
        if (!ConfigHelper.showSmallUnitPrice() && unitsBean != null) {
            price = unitsBean.getWhole_price();
        }
        return price;
    }

    /**
     * Hook for a tap on the center of the number input. It is empty here.
     */
    protected void onAddClicked(NOptions options) {

    }

    /**
     * The keyboard is handed to each input view as rows are bound, so rows bound before this call
     * keep the previous keyboard until they are bound again.
     */
    public void setKeyBoardView(DHBKeyBoardView keyBoardView) {
        this.keyBoardView = keyBoardView;
    }

    private void bindNumberInput(final Holder holder, final NOptions options) {
        /**
         * 填写的数字
         */
        bindNumber(holder, options);

        getInputView(holder).setDHBKeyBoardView(keyBoardView);
        // Plus and minus compute the new number from the field's current value through the option.
        // They store it on the option and return it for the view to show.
        getInputView(holder).setOnViewClickListener(new ListAddView.OnViewClickListener() {
            @Override
            public String getPlusNum() {
                options.setNumber(options.add(getInputView(holder).getNum()));
                return options.getNumber();
            }

            @Override
            public void onCenterClick() {
                onAddClicked(options);
            }

            @Override
            public String getMinusNum() {
                options.setNumber(options.minus(getInputView(holder).getNum()));
                return options.getNumber();
            }
        });
    }

    /**
     * 设置数字
     *
     * @param holder
     * @param options
     */
    protected void bindNumber(Holder holder, NOptions options) {
        String number = options.getNumber();
        // A number that parses to zero shows as an empty field instead of "0".
        if (NumberUtils.parseDouble(number) == 0) {
            getInputView(holder).setNum("");
        } else {
            getInputView(holder).setNum(number);
        }
    }

    /**
     * 显示阶梯价
     *
     * @param holder
     * @param ctx
     * @param option
     */
    private void bindNumberPrice(Holder holder, Context ctx, NOptions option, String base_units) {
        // Counts price tiers, treating a null list as zero.
        int s = 0;
        if (option.getNumber_price() != null) {
            s = option.getNumber_price().size();
        }

        if (s > 0) {
            // When tiers exist, tagV follows whether the first tier has a unit price, replacing
            // what bindPriceArea set.
            if(!StringUtils.isEmpty(option.getNumber_price().get(0).getUnit_price())){
                holder.tagV.setVisibility(View.VISIBLE);
            }else{
                holder.tagV.setVisibility(View.GONE);
            }
        }

        RecyclerView list = holder.numberPrice;
        List<NOptionsResult.NumberPrice> price = option.getNumber_price();
        if (price != null && price.size() > 0) {
            list.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on every bind, so a recycled row's tier
            // list always shows this option's tiers.
            list.setLayoutManager(new LinearLayoutManager(ctx));
            list.setAdapter(new CommonNumberPriceAdapter(R.layout.item_number_price, price, base_units));
        } else {
            list.setVisibility(View.GONE);
        }
    }

    protected String getPriceSuffix(NOptions options) {
        // Adds " 起" when the option has at least one price tier, so the unit label reads like "
        // /box 起".
        return options != null && (options.getNumber_price() != null && options.getNumber_price().size() > 0) ? " 起" : "";
    }

    protected void bindTips(NOptions options, Holder holder) {
        String tips = options.getOptionErrorMsg();
        if (!TextUtils.isEmpty(tips)) {
            holder.tipsV.setText(tips);
            holder.tipsV.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tip's space in the row when there is no
            // message.
            holder.tipsV.setVisibility(View.INVISIBLE);
        }
        // Whether add is blocked depends on the option's current number, so this runs again after
        // every typed change and every unit change.
        getInputView(holder).setForbidAdd(options.forbidAdd(options.getNumber()));
    }

    private void bindPriceArea(Holder holder, NOptions options) {
        MultiUnitsBean unitsBean = options.getUnitsBeanByUnit();
        String unitName = "";

        // tagV starts hidden, and only the no-tier branch below can show it here.
        holder.tagV.setVisibility(View.GONE);
        String saleMsg = "";

        // The discount is looked up only when there are no price tiers. Options with tiers pass
        // empty text to the sale view.
        if (options.getNumber_price() == null || options.getNumber_price().isEmpty()) {
            //没有阶梯价时显示当前单位的折扣价，最小单位时取单位列表最后一项
            if (unitsBean != null && StringUtils.isNumeric(unitsBean.getDiscount_price()) && NumberUtils.parseDouble(unitsBean.getDiscount_price()) > 0) {
                saleMsg = unitsBean.getDiscount_price();
                unitName = unitsBean.getUnits_name();
            } else if (unitsBean != null && "base_units".equals(options.getUnits())) {
                MultiUnitsBean lastUnit = options.getUnits_list().get(options.getUnits_list().size() - 1);
                if (StringUtils.isNumeric(lastUnit.getDiscount_price()) && NumberUtils.parseDouble(lastUnit.getDiscount_price()) > 0) {
                    saleMsg = lastUnit.getDiscount_price();
                    unitName = lastUnit.getUnits_name();
                }
            }
            if(!StringUtils.isEmpty(options.getUnit_price())){
                holder.tagV.setVisibility(View.VISIBLE);
            }
        }
        // Receives empty text and an empty unit name when no discount applies.
        holder.saleView.showSalePrice(holder.saleView, saleMsg, unitName);
        bindPriceViews(unitsBean, holder.priceV, holder.oldPriceV, holder.unitV, options, goodsOrder);
    }

    private void bindPriceViews(final MultiUnitsBean unitsBean,
                                TextView priceView,
                                TextView oldPriceView,
                                TextView unitView, final NOptions options, final GoodsOrder order) {

        // The main price shows the display whole price in a 22dip span. The unit label joins the
        // display unit name and the tier suffix.
        priceView.setText(CommonUtil.getSpanPrice(getDisplayWholePrice(unitsBean, options), R.dimen.dimen_22_dip));
        unitView.setText(" /" + getDisplayUnitName(unitsBean) + getPriceSuffix(options));
        //原价，划线显示
        String oldPrice = getDisplayUnitPrice(unitsBean, options);
        // The old price is shown struck through, and hidden when empty.
        if (!TextUtils.isEmpty(oldPrice)) {
            oldPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPriceView.setText(oldPrice);
            oldPriceView.setVisibility(View.VISIBLE);
        } else {
            oldPriceView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the unit button with the orange rounded background. Subclasses can override this.
     */
    protected void showOrderUnit(Holder holder) {
        holder.orderUnitV.setVisibility(View.VISIBLE);
        holder.orderUnitV.setBackgroundProxy(R.drawable.btn_rect_orange_round);
    }

    /**
     * Row view holder. ButterKnife fills these fields by id from the inflated row in the
     * constructor.
     */
    public class Holder {
        @BindView(R.id.tag)
        TextView tagV;
        @BindView(R.id.name_v)
        public TextView optionsNameV;
        @BindView(R.id.tips_v)
        public TextView tipsV;
        @BindView(R.id.orderTipsBuilder)
        TextView orderTipsBuilder;
        @BindView(R.id.priceV)
        TextView priceV;
        @BindView(R.id.unitV)
        TextView unitV;
        @BindView(R.id.oldPrice)
        TextView oldPriceV;
        @BindView(R.id.goods_num_unit)
        public MultiUnitButton orderUnitV;
        @BindView(R.id.volatileInputView)
        public VolatileInputView inputV;
        @BindView(R.id.goods_no)
        public TextView noGoodsV;
        @BindView(R.id.input_layout)
        public View inputLayout;
        @BindView(R.id.saleView)
        SaleView saleView;
        @BindView(R.id.managerCheckIv)
        public ImageView managerCheckIv;
        /**
         * This id comes from a different R class than the other fields.
         */
        @BindView(com.rs.hongfubaicao.com.R.id.numberPrice)
        RecyclerView numberPrice;

        /**
         * viewholder控制类
         *
         * @param view
         */
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
