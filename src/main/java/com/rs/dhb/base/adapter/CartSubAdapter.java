/*
 * Lists the option rows of one cart goods entry and keeps each row's quantity, price and warning
 * tip in step with the user's edits. getView binds a row from its option. The delete button and a
 * NumberInputWatcher on the quantity field read the row's position and option back from view tags,
 * so they act on whatever the recycled row currently shows. An edit goes through updateNumber,
 * which stores the number and broadcasts "com.cart.num". It then goes through resolvePrice for the
 * price text and checkMinOrder for the minimum-order tip. The AdapterListener hears about deletes
 * and about each minimum-order check through valueChange with code 0.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult;
import com.rs.dhb.view.NewMinusPlusEditView;
import com.rs.dhb.view.SwipeListLayout;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.BroadcastUtils;

import java.util.List;

/**
 * 购物车记录的sku
 */
public class CartSubAdapter extends BaseAdapter {
    private Context                         context;
    private AdapterListener                 listener;
    /**
     * Holds the unit names, minimum order and unit conversion that every row uses.
     */
    private OOptionsResult.GoodsOrder       goodsOrder;
    /**
     * The list returned by goodsOrder. Delete removes options from it, and edits write number and
     * min_ok into its options directly.
     */
    private List<OCartResult.OCartoption>   options;


    public CartSubAdapter(OOptionsResult.GoodsOrder goodsOrder, Context context, AdapterListener listener) {
        this.options = goodsOrder.getOption_data();
        this.goodsOrder = goodsOrder;
        this.context = context;
        this.listener = listener;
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
        OCartResult.OCartoption option = options.get(position);
        CartItemHolder holder = null;
        // A new row gets its holder, delete handler and quantity watcher only once. Recycled rows
        // reuse them, so neither handler may capture the position at creation time.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_spc_sub_layout, null);
            holder = new CartItemHolder(convertView);
            // This tag is set again on every bind below, so a recycled row's delete button
            // follows the position it currently shows.
            holder.tv_delete.setTag(position);
            // Removes the option this row shows and sends the listener its price id, goods id,
            // options id and units. It then redraws the list and broadcasts the goods id.
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String tag = v.getTag().toString();
                    OCartResult.OCartoption op = options.get(Integer.valueOf(tag));
                    options.remove(op);// 删除选项
                    String[] json = new String[]{op.getPrice_id(), op.getGoods_id(), op.getOptions_id(), op.getUnits()};
                    listener.valueChange(0, json);
                    notifyDataSetChanged();
                    BroadcastUtils.sendBroadcast(context, op.getGoods_id(), "com.cart.num");
                }
            });
            // The same holder is passed twice: once as the holder afterTextChanged hands over, and
            // once as the holder the watcher writes price and tips into.
            holder.inputV.getEditText().addTextChangedListener(new NumberInputWatcher(this, holder, holder));
            convertView.setTag(holder);
        } else {
            holder = (CartItemHolder) convertView.getTag();
        }

        holder.nameV.setText(option.getOptions_name());
        // With no inventory number the stock text is hidden. Otherwise the available number is
        // shown, falling back to the inventory number when it is empty.
        if (StringUtils.isEmpty(option.getInventory_number())) {
            holder.storeV.setVisibility(View.GONE);
        } else {
            holder.storeV.setVisibility(View.VISIBLE);
            String store = StringUtils.isEmpty(option.getAvailable_number()) ? option.getInventory_number() : option.getAvailable_number();
            holder.storeV.setText(AppUtils.appContext.getString(R.string.kucun_tx2) + store);
        }

        // 传入数量解析价格
        double num = StringUtils.isEmpty(option.getNumber()) ? 0 : Double.valueOf(option.getNumber());
        // An empty number prices as 0. With a single tier 1..10, a number of 0 matches nothing, so
        // the plain whole price is shown. Double.valueOf throws if the whole price is not numeric.
        holder.priceV.setText(resolvePrice(Double.valueOf(option.getWhole_price()), num, option) + "");// 根据数量控制价格
        holder.unitV.setText("/" + goodsOrder.getBase_units());// 取选项基本单位
        // The base unit is shown only when the option's units are exactly "base_units". Any other
        // value shows the container unit.
        holder.odUnitV.setText(option.getUnits().equals("base_units") ? goodsOrder.getBase_units() : goodsOrder.getContainer_units());
        // The option and position tags are how the watcher finds its data. If they were set only
        // at inflation, a recycled row would edit the option it showed before.
        holder.odUnitV.setTag(option);
        holder.inputV.setTag(position);
        holder.tv_delete.setTag(position);
        holder.inputV.setNum(option.getNumber());
        // This runs before the tip chain below so that min_ok is current. Any tip it sets is then
        // replaced by that chain.
        checkMinOrder(option.getNumber(), option, holder);// 最小起订

        /* show limitation for sub item */
        if (option.getMin_ok().equals("F")) {// 数量未到最低要求
            holder.tipsV.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
            holder.tipsV.setVisibility(View.VISIBLE);
        } else if (option.getAvailable_ok().equals("F")) {// 库存不足
            holder.tipsV.setText(AppUtils.appContext.getString(R.string.kucunbuzu_qn7));
            holder.tipsV.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isEmpty(option.getPromotion_note())) {// 促销规则
            holder.tipsV.setText(option.getPromotion_note());
            holder.tipsV.setVisibility(View.VISIBLE);
        } else {
            holder.tipsV.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Tiers are checked in list order, and the first match wins. A tier with an empty or zero end
     * returns its price at once when the number reaches its start. For example, with tiers
     * [1..10 → 5, 11..0 → 4] and number 20, the first tier misses and the second returns 4. If
     * nothing matches, the base price is returned.
     */
    final double resolvePrice(double price, double number, OCartResult.OCartoption option) {
        double price_ = price;
        // A null or empty tier list keeps the base price.
        if (null == option.getNumber_price() || option.getNumber_price().isEmpty()) return price_;
        for (NOptionsResult.NumberPrice np : option.getNumber_price()) {
            double start = StringUtils.isEmpty(np.getStart()) ? 0 : Double.valueOf(np.getStart());
            double end = StringUtils.isEmpty(np.getEnd()) ? 0 : Double.valueOf(np.getEnd());
            if (end == 0 && number >= start)
                return Double.valueOf(np.getPrice());
            // A bounded tier matches inclusively at both ends. With tier 1..10 → 5, the numbers 1
            // and 10 both price at 5.
            if (number >= start && number <= end) {
                price_ = Double.valueOf(np.getPrice());
                break;
            }
        }
        return price_;
    }


    /**
     * Converts both the input and goodsOrder's minimum order to base units, shows or hides the
     * tip, and stores "T" or "F" in option.min_ok for getView's tip chain. The listener gets the
     * whole option list before anything else on every call. Example: a minimum of 2 in a non-base
     * order unit with conversion 12 becomes 24, and an input of 3 in container units becomes 36,
     * so min_ok is "T".
     */
    final void checkMinOrder(String input, OCartResult.OCartoption option, CartItemHolder holder) {
        listener.valueChange(0, options);
        if (StringUtils.isNumeric(input)) {
            double num = Double.valueOf(input);
            double min_order = Double.valueOf(goodsOrder.getMin_order());
            double conversion = Double.valueOf(goodsOrder.getConversion_number());
            if (!goodsOrder.getOrder_units().equals("base_units")) {
                min_order *= conversion;
            }
            if (!StringUtils.isEmpty(goodsOrder.getContainer_units()) && option.getUnits().equals("container_units")) {
                num *= conversion;// 若已选择大单位，需要转换
            }
            AppEnv.logD("tips--->", AppUtils.appContext.getString(R.string.shurude_kvd) + num + AppUtils.appContext.getString(R.string.qi_f4j) + min_order);
            if (num < min_order) {
                holder.tipsV.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
                holder.tipsV.setVisibility(View.VISIBLE);
                option.setMin_ok("F");// 暂存，后面还有其他的tips要解析
            } else {
                holder.tipsV.setVisibility(View.GONE);
                option.setMin_ok("T");
            }
        } else {
            holder.tipsV.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
            holder.tipsV.setVisibility(View.VISIBLE);
            option.setMin_ok("F");
        }
    }


    /**
     * Stores the raw input, which may be null, as the option's number. It broadcasts the goods id
     * with "com.cart.num" only when the numeric value changes. Non-numeric old or new values count
     * as 0, so replacing 0 with a non-number sends nothing.
     */
    final void updateNumber(String input, int position) {
        if (position > options.size()) return;
        double oldNum = StringUtils.isNumeric(options.get(position).getNumber()) ? Double.valueOf(options.get(position).getNumber()) : 0;
        double newNum = StringUtils.isNumeric(input) ? Double.valueOf(input) : 0;
        if (oldNum != newNum) {
            BroadcastUtils.sendBroadcast(context, options.get(position).getGoods_id(), "com.cart.num");
        }
        options.get(position).setNumber(input);// 纪录数量
    }


    /**
     * ButterKnife.bind fills these row views through CartSubAdapter$CartItemHolder_ViewBinding.
     */
    public class CartItemHolder {
        @BindView(R.id.tips_v)
        TextView tipsV;
        @BindView(R.id.name_v)
        TextView nameV;
        @BindView(R.id.storeNumV)
        TextView storeV;
        @BindView(R.id.priceV)
        TextView priceV;
        @BindView(R.id.unitV)
        TextView unitV;
        @BindView(R.id.n_goods_l_num_unit_l_et)
        NewMinusPlusEditView inputV;
        @BindView(R.id.goods_num_unit)
        TextView odUnitV;// 订单单位
        @BindView(R.id.sll_main)
        SwipeListLayout sll_main;
        @BindView(R.id.tv_delete)
        TextView tv_delete;


        public CartItemHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Lets subclasses react only to a finished edit. afterTextChanged passes on the new text
     * together with the holder given at construction, and the other two callbacks do nothing.
     * Because it is an inner class, code outside CartSubAdapter must create it through an adapter
     * instance.
     */
    abstract class InputWatcher implements TextWatcher {
        private CartItemHolder holder;


        public InputWatcher(CartItemHolder holder) {
            this.holder = holder;
        }


        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}


        public void onTextChanged(CharSequence s, int start, int before, int count) {}


        public void afterTextChanged(final Editable s) {
            onInputChanged(s, holder);
        }


        public abstract void onInputChanged(Editable s, CartItemHolder holder);
    }
}
