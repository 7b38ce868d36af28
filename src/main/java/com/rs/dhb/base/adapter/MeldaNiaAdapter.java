/*
 * Binds one list row per NOptions entry of a single GoodsOrder, showing name, stock, price, a
 * quantity editor, a unit button and up to three tiered prices. Typing a quantity runs
 * QuantityWatcher, which saves the text through updateCarNum and then calls validateQuantity. Each
 * row bind and each unit toggle also calls validateQuantity. It converts the quantity to base
 * units where needed, compares it with the order's minimum and the option's stock, sets the
 * option's notOK flag and tip, and passes the whole options list to the listener. Row state lives
 * on the NOptions objects, so recycled views are refilled from them on every bind.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.NOptions;
import com.rs.dhb.goods.model.NOptionsResult.NumberPrice;
import com.rs.dhb.view.MinusPlusEditView;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

public class MeldaNiaAdapter extends BaseAdapter {

    /**
     * Shared with the listener. Entries are changed in place (car_num, units, notOK,
     * canNotReadNum), and this same list is what valueChange receives.
     */
    private List<NOptions> options;
    /**
     * Supplies the order-wide values that every row reads: base and container unit names,
     * conversion number, minimum order, order units, inventory control and the ignore-available
     * flag.
     */
    private GoodsOrder order;
    private AdapterListener listener;

    public MeldaNiaAdapter(List<NOptions> options, GoodsOrder order,
                               AdapterListener listener) {
        super();
        this.options = options;
        this.order = order;
        this.listener = listener;
    }

    /**
     * Caches one row's views. One instance is stored in each inflated row's tag and is reused when
     * that row is recycled for another position.
     */
    class OptionViewHolder {
        TextView tipsView; // 提示view
        TextView nameView;// 规格名称view
        TextView storeNumView;// 商品库存
        TextView priceView;// 商品单价
        TextView unitView;
        MinusPlusEditView numEdit;// 数量
        TextView unitButton;// 计量单位按钮
        LinearLayout stageLayout1;
        LinearLayout stageLayout2;
        LinearLayout stageLayout3;
        TextView stage1View;
        TextView stage2View;
        TextView stage3View;

        TextView stage1PriceView;
        TextView stage2PriceView;
        TextView stage3PriceView;
        TextView goodsNoView;

        private OptionViewHolder() {
        }
    }

    /**
     * Reduces TextWatcher to a single callback. Only afterTextChanged does work, handing the final
     * text to handleText with the holder given at construction.
     */
    abstract class BaseTextWatcher implements TextWatcher {
        private OptionViewHolder holder;

        public BaseTextWatcher(OptionViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            handleText(s, holder);
        }

        public abstract void handleText(Editable s, OptionViewHolder holder);

    }

    /**
     * Saves the quantity text on the option at this position. It sets canNotReadNum when the text
     * is null or empty, so the option records that no quantity was entered. The position comes
     * from the quantity editor's tag, which getView resets on each bind.
     */
    final void updateCarNum(String carNum, int position) {
        if (position > options.size()) {
            return;
        }
        options.get(position).setCar_num(carNum);
        if (StringUtils.isEmpty(carNum)) {
            options.get(position).setCanNotReadNum(true);
        } else {
            options.get(position).setCanNotReadNum(false);
        }
    }

    /**
     * Fills the tier rows from prices, with size being the list's length as getView passes it. A
     * tier with an empty end reads as ">=" plus its start. Otherwise end must be an integer
     * string, and the label is "<" plus end+1, e.g. end "9" gives "<10". With at least one tier,
     * unused rows are INVISIBLE so they keep their space; with none, all three are GONE.
     */
    private void updatePriceStages(int size, List<NumberPrice> prices,
                                   OptionViewHolder holder) {
        int a = 0, b = 1, c = 2;
        if (size == 0) {
            holder.stageLayout1.setVisibility(View.GONE);
            holder.stageLayout2.setVisibility(View.GONE);
            holder.stageLayout3.setVisibility(View.GONE);
        } else if (size == 1) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.INVISIBLE);
            holder.stageLayout3.setVisibility(View.INVISIBLE);

            NumberPrice price1 = prices.get(a);
            String stage1 = "";
            if (StringUtils.isEmpty(price1.getEnd())) {
                stage1 = ">=" + price1.getStart();
            } else {
                stage1 = "<"
                        + (Integer.valueOf(price1.getEnd()) + 1);
            }

            holder.stage1View.setText(stage1);
            holder.stage1PriceView.setText(price1.getPrice());

        } else if (size == 2) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.INVISIBLE);

            NumberPrice price1 = prices.get(a);
            String stage1 = "";
            if (StringUtils.isEmpty(price1.getEnd())) {
                stage1 = ">=" + price1.getStart();
            } else {
                stage1 = "<"
                        + (Integer.valueOf(price1.getEnd()) + 1);
            }

            holder.stage1View.setText(stage1);
            holder.stage1PriceView.setText(price1.getPrice());

            NumberPrice price2 = prices.get(b);
            String stage2 = "";
            if (StringUtils.isEmpty(price2.getEnd())) {
                stage2 = ">=" + price2.getStart();
            } else {
                stage2 = "<"
                        + (Integer.valueOf(price2.getEnd()) + 1);
            }
            holder.stage2View.setText(stage2);
            holder.stage2PriceView.setText(price2.getPrice());
        } else {
            // Three or more tiers: only the entries at indices 0, 1 and 2 are shown, and any
            // further tiers are not displayed.
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.VISIBLE);

            NumberPrice price1 = prices.get(a);
            String stage1 = "";
            if (StringUtils.isEmpty(price1.getEnd())) {
                stage1 = ">=" + price1.getStart();
            } else {
                stage1 = "<"
                        + (Integer.valueOf(price1.getEnd()) + 1);
            }

            holder.stage1View.setText(stage1);
            holder.stage1PriceView.setText(price1.getPrice());

            NumberPrice price2 = prices.get(b);
            String stage2 = "";
            if (StringUtils.isEmpty(price2.getEnd())) {
                stage2 = ">=" + price2.getStart();
            } else {

                stage2 = "<"
                        + (Integer.valueOf(price2.getEnd()) + 1);
            }
            holder.stage2View.setText(stage2);
            holder.stage2PriceView.setText(price2.getPrice());

            NumberPrice price3 = prices.get(c);
            String stage3 = "";
            if (StringUtils.isEmpty(price3.getEnd())) {
                stage3 = ">=" + price3.getStart();
            } else {

                stage3 = "<"
                        + (Integer.valueOf(price3.getEnd()) + 1);
            }
            holder.stage3View.setText(stage3);
            holder.stage3PriceView.setText(price3.getPrice());
        }
    }

    /**
     * 检验数量是否符合起订量 库存
     */
    final void validateQuantity(String s, NOptions option,
                                OptionViewHolder holder) {
        // Only numeric text is checked; anything else hides the tip and clears notOK. Every path
        // except an entry of exactly "0" ends with listener.valueChange(0, options), so the host
        // can react after each check.
        if (StringUtils.isNumeric(s)) {
            // A plain "0" returns at once, leaving the tip, the notOK flag and the listener
            // untouched.
            if (s.equals("0")) {
                return;
            }
            double quantity = Double.valueOf(s);
            // The minimum order and conversion number must be numeric strings, since
            // Double.valueOf throws otherwise.
            double minOrder = Double.valueOf(order.getMin_order());
            double conversion = Double.valueOf(order.getConversion_number());
            boolean noAvailable = StringUtils.isEmpty(option.getAvailable_number());// 可用数量为空不判断库存
            // With no available number, available stays 0 but is never compared, because the stock
            // branch below is skipped.
            double available = noAvailable ? 0 : Double.valueOf(option.getAvailable_number());

            // 按整箱单位换算数量
            if (!StringUtils.isEmpty(order.getContainer_units())
                    && holder.unitButton.getText().toString()
                    .equals(order.getContainer_units())) {
                // Converts a container-unit entry into base units, e.g. 2 containers with
                // conversion 12 become 24.
                quantity = quantity * conversion;
            }
            // The minimum is in base units when order units are base_units; otherwise it counts
            // containers and is scaled, e.g. minimum 5 with conversion 12 requires 60. A shortfall
            // shows the minimum-order tip, flags the option, notifies the listener and returns, so
            // stock is not checked.
            if (quantity < (!order.getOrder_units().equals("base_units") ? minOrder
                    * conversion
                    : minOrder)) {
                holder.tipsView.setText(AppUtils.appContext
                        .getString(R.string.qidingliang_nzs));
                holder.tipsView.setVisibility(View.VISIBLE);
                option.setNotOK(true);
                listener.valueChange(0, options);
                return;
            }

            // Meeting the minimum clears any earlier tip before the stock checks run.
            holder.tipsView.setVisibility(View.GONE);
            option.setNotOK(false);
            // 库存
            if (order.isIgnore_available() || noAvailable) {
                holder.tipsView.setVisibility(View.GONE);
                option.setNotOK(false);
            } else {
                // Inventory control "N" compares the converted quantity with stock, e.g. 24
                // against 20 shows the stock tip. "P" marks the option sold out whatever the
                // quantity and returns. Any other value leaves the option valid.
                if (order.getInventory_control().equals("N")) {
                    if (quantity > available) {

                        holder.tipsView.setText(AppUtils.appContext
                                .getString(R.string.kucunbuzu_qn7));
                        holder.tipsView.setVisibility(View.VISIBLE);
                        option.setNotOK(true);
                    } else {
                        holder.tipsView.setVisibility(View.GONE);
                        option.setNotOK(false);
                    }
                } else if (order.getInventory_control().equals("P")) {
                    holder.tipsView.setText("售罄");
                    holder.tipsView.setVisibility(View.VISIBLE);
                    option.setNotOK(true);
                    listener.valueChange(0, options);
                    return;
                }
            }

        } else {
            holder.tipsView.setVisibility(View.GONE);
            option.setNotOK(false);
        }
        listener.valueChange(0, options);
    }

    /**
     * 切换计量单位
     */
    private class UnitToggleListener implements View.OnClickListener {
        /**
         * A new listener is attached on every bind, so it always refers to the option and holder
         * the row currently shows.
         */
        private NOptions option;
        private OptionViewHolder holder;

        public UnitToggleListener(NOptions option, OptionViewHolder holder) {
            super();
            this.option = option;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Flips the button text between the base and container unit names; text matching
            // neither name is left as it is. The option's units are then derived from the
            // resulting text, and the saved quantity is validated again so the container
            // conversion takes effect at once.
            if (v.getId() == R.id.goods_num_unit) {
                TextView unitButton = (TextView) v;
                if (unitButton.getText().toString()
                        .equals(order.getBase_units())) {
                    unitButton.setText(order.getContainer_units());
                } else if (unitButton.getText().toString()
                        .equals(order.getContainer_units())) {
                    unitButton.setText(order.getBase_units());
                }
                if (holder.unitButton.getText().toString()
                        .equals(order.getBase_units())) {
                    option.setUnits("base_units");
                } else {
                    option.setUnits("container_units");
                }
                validateQuantity(option.getCar_num(), option, holder);
            }

        }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NOptions optionItem = options.get(position);
        OptionViewHolder holder = null;
        // A new row inflates the layout, caches its views in a holder and attaches the quantity
        // watcher exactly once. Recycled rows reuse both, so the code after this block must reset
        // everything it shows.
        if (convertView == null) {
            LayoutInflater li = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.list_m_add_spc_layout, null);
            holder = new OptionViewHolder();

            holder.tipsView = (TextView) convertView.findViewById(R.id.tips_v);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_v);
            holder.storeNumView = (TextView) convertView
                    .findViewById(R.id.storeNumV);
            holder.priceView = (TextView) convertView.findViewById(R.id.priceV);
            holder.unitView = (TextView) convertView.findViewById(R.id.unitV);
            holder.numEdit = (MinusPlusEditView) convertView
                    .findViewById(R.id.n_goods_l_num_unit_l_et);
            holder.unitButton = (TextView) convertView
                    .findViewById(R.id.goods_num_unit);
            // 梯度价
            holder.stageLayout1 = (LinearLayout) convertView
                    .findViewById(R.id.stage_layout1);
            holder.stageLayout2 = (LinearLayout) convertView
                    .findViewById(R.id.stage_layout2);
            holder.stageLayout3 = (LinearLayout) convertView
                    .findViewById(R.id.stage_layout3);

            holder.stage1View = (TextView) convertView.findViewById(R.id.stage1);
            holder.stage2View = (TextView) convertView.findViewById(R.id.stage2);
            holder.stage3View = (TextView) convertView.findViewById(R.id.stage3);

            holder.stage1PriceView = (TextView) convertView
                    .findViewById(R.id.stage1Price);
            holder.stage2PriceView = (TextView) convertView
                    .findViewById(R.id.stage2Price);
            holder.stage3PriceView = (TextView) convertView
                    .findViewById(R.id.stage3Price);

            holder.goodsNoView = (TextView) convertView
                    .findViewById(R.id.goods_no);

            // The same holder serves as both the watched and the validated holder. The watcher
            // finds the position from numEdit's tag and the option from unitButton's tag, and both
            // tags are reset on each bind below.
            holder.numEdit.getEditText().addTextChangedListener(
                    new QuantityWatcher(this, holder, holder));
            // Forwards the edit text's focus change back to it as a window focus change.
            holder.numEdit.getEditText().setOnFocusChangeListener(
                    new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {

                            v.dispatchWindowFocusChanged(hasFocus);

                        }
                    });

            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }
        holder.nameView.setText(optionItem.getOptions_name());
        // An empty show_number clears the text, so a recycled row does not keep the previous
        // option's stock.
        if (StringUtils.isEmpty(optionItem.getShow_number())) {
            holder.storeNumView.setText("");
        } else {
            holder.storeNumView.setText(AppUtils.appContext
                    .getString(R.string.kucun_tx2)
                    + optionItem.getShow_number());
        }
        holder.priceView.setText(optionItem.getWhole_price());
        holder.unitView.setText("/" + order.getBase_units());

        // unit
        if (StringUtils.isEmpty(optionItem.getUnits())) {
            if (order.getOrder_units().equals("base_units")) {
                holder.unitButton.setText(order.getBase_units());
                optionItem.setUnits("base_units");
            } else {
                holder.unitButton.setText(order.getContainer_units());
                optionItem.setUnits("container_units");
            }
        } else {
            holder.unitButton
                    .setText(optionItem.getUnits().equals("base_units") ? order
                            .getBase_units() : order.getContainer_units());
            optionItem.setUnits(optionItem.getUnits());
        }

        // 单位 整箱商品可切换计量单位
        if (!StringUtils.isEmpty(order.getContainer_units())
                && !order.getBase_units().equals(order.getContainer_units())
                && order.getOrder_units().equals("base_units")) {
            holder.unitButton.setBackgroundResource(R.drawable.qie);
            holder.unitButton.setOnClickListener(new UnitToggleListener(
                    optionItem, holder));
        } else {
            holder.unitButton.setBackgroundDrawable(null);
            holder.unitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 不可切换单位
                }
            });
        }
        // These tags must be set before the validation below and before any edit, because
        // QuantityWatcher reads the position and the option from them.
        holder.numEdit.setTag(position);
        holder.numEdit.setMinOrder(Double.valueOf(order.getMin_order()));
        holder.unitButton.setTag(optionItem);

        // Each bind refreshes the editor from the saved quantity and re-runs validation. This
        // keeps the tip and the notOK flag matched to this option rather than to the recycled
        // row's previous one.
        if (StringUtils.isEmpty(optionItem.getCar_num())) {
            holder.numEdit.setNum("");
            validateQuantity(null, optionItem, holder);
        } else {
            holder.numEdit.setNum(optionItem.getCar_num());
            validateQuantity(optionItem.getCar_num(), optionItem, holder);
        }
        // 梯度价
        updatePriceStages(
                optionItem.getNumber_price() == null ? 0 : optionItem
                        .getNumber_price().size(), optionItem.getNumber_price(),
                holder);

        // Options with is_out_of_stock "T" show the out-of-stock label. The editor becomes
        // INVISIBLE so it keeps its space, while the unit button becomes GONE.
        if (optionItem.getIs_out_of_stock().equals("T")) {
            holder.goodsNoView.setVisibility(View.VISIBLE);
            holder.numEdit.setVisibility(View.INVISIBLE);
            holder.unitButton.setVisibility(View.GONE);
        } else {
            holder.goodsNoView.setVisibility(View.GONE);
            holder.numEdit.setVisibility(View.VISIBLE);
            holder.unitButton.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
