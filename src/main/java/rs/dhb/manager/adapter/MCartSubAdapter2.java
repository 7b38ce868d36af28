/*
 * Binds the option rows of one cart goods order into a list, each row showing name, stock, price,
 * unit and an editable quantity. getView reuses rows and stores the row position in view tags,
 * which QuantityWatcher and PriceWatcher read to write edits back through setOptionNumber and
 * setOptionPrice. validateQuantity then sets the row tip and the option's min_ok and available_ok
 * flags. A row's delete action calls MHomeActivity.removeCartOption, drops the option from options
 * and refreshes the list.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResultCallback;
import com.rs.dhb.view.MinusPlusEditView;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.veltevel.model.MCartResult;
import rs.dhb.manager.veltevel.model.MOptionsResult;
import rs.dhb.manager.view.SlideView;

/**
 * 进货单-明细
 */

class MCartSubAdapter2 extends BaseAdapter {


    /**
     * Rows in display order; getView, both watchers and the delete action index it by position, so
     * a delete shifts later positions.
     */
    List<MCartResult.MCartoption> options;
    private MOptionsResult.GoodsOrder goodsOrder;
    private Context context;


    /**
     * Receives valueChange(0, options) on each quantity check and price edit, and valueChange(0,
     * null) after a delete.
     */
    AdapterListener callback;

    public MCartSubAdapter2(MOptionsResult.GoodsOrder goodsOrder, Context context, AdapterListener callback) {
        this.options = goodsOrder.getOption_data();
        this.goodsOrder = goodsOrder;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Stores text as the option's number, null clearing it; a position at or past the end is
     * ignored.
     */
    final void setOptionNumber(String text, int positon) {
        if (positon >= options.size()) {
            return;
        } else {
            options.get(positon).setNumber(text);
        }
    }

    final void setOptionPrice(String price, int positon) {
        if (positon >= options.size()) {
            return;
        } else {
            options.get(positon).setWhole_price(price);
        }
    }

    /**
     * 校验数量并更新提示
     */
    final void validateQuantity(String tosave, MCartResult.MCartoption cartoption, CartItemHolder holder) {
        // 无论如何都要回调
        callback.valueChange(0, options);

        if (StringUtils.isNotEmpty(tosave)) {
            // Double.valueOf throws on non-numeric text, so tosave, min_order and the conversion
            // number must parse.
            double t = Double.valueOf(tosave);
            double min_order = Double.valueOf(goodsOrder.getMin_order());
            double cov = Double.valueOf(goodsOrder.getConversion_number());
            // Returning here comes after the callback has fired and leaves the tip and both flags
            // as they were.
            if (StringUtils.isEmpty(cartoption.getAvailable_number())){
                return;
            }
            double available = Double.valueOf(cartoption.getAvailable_number());

            // A container-unit row is scaled before comparing: 3 with conversion number 12 becomes
            // 36, which passes a min order of 30.
            if (!StringUtils.isEmpty(goodsOrder.getContainer_units()) && cartoption.getUnits().equals("container_units")) {
                t *= cov;
            }
            // Below the min order only min_ok changes; available_ok keeps its last value.
            if (t < min_order) {
                // 设置最少订货量提示
                holder.tipsV.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
                holder.tipsV.setVisibility(View.VISIBLE);

                // 标记未达起订量 min_ok
                cartoption.setMin_ok("F");

            } else {
                // The tip is hidden first; an inventory control other than N or P leaves it hidden
                // and available_ok unchanged.
                holder.tipsV.setVisibility(View.GONE);
                cartoption.setMin_ok("T");

                // 库存控制为 N 时校验可用库存
                if (goodsOrder.getInventory_control().equals("N")) {
                    // Uses the scaled value: 36 against an available number of 20 shows the stock
                    // tip and sets available_ok to F.
                    if (t > available) {
                        holder.tipsV.setText(AppUtils.appContext.getString(R.string.kucunbuzu_qn7));
                        holder.tipsV.setVisibility(View.VISIBLE);

                        cartoption.setAvailable_ok("F");
                    } else {
                        holder.tipsV.setVisibility(View.GONE);
                        cartoption.setAvailable_ok("T");
                    }
                }
                // 库存控制为 P 时显示售罄
                else if (goodsOrder.getInventory_control().equals("P")) {
                    holder.tipsV.setText("售罄");
                    holder.tipsV.setVisibility(View.VISIBLE);

                    cartoption.setAvailable_ok("F");
                }
            }
        } else {
            // Empty input marks the option unavailable but leaves min_ok unchanged.
            holder.tipsV.setVisibility(View.GONE);
            cartoption.setAvailable_ok("F");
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
    public View getView(final int position, View contentView, ViewGroup parent) {

        final MCartResult.MCartoption drags = options.get(position);

        // Rows handed back for reuse are the SlideView this method returns, carrying their
        // CartItemHolder as tag.
        SlideView slideView = (SlideView) contentView;
        CartItemHolder itemHolder;
        if (slideView == null) {
            // Listeners are attached only here, once per new row, so they must read positions from
            // tags, not captured values.
            View view = LayoutInflater.from(context).inflate(R.layout.list_m_spc_sub_layout2, null);
            // The row's position is stored on the inner view; it is set only at inflation, so a
            // recycled row keeps its first position here.
            view.setTag(position);

            itemHolder = new CartItemHolder(view);

            slideView = new SlideView(context, context.getResources(), view);
            slideView.setOnDeleteClickeListener(new ResultCallback() {
                @Override
                public void callBack(int path, Object result) {
                    // The callback result is the inner view; its price field's tag holds the current position.
                    String tag = ((View) result).findViewById(R.id.priceV).getTag().toString();

                    // The option is read before removal so removeCartOption gets its ids;
                    // remove(Object) then drops the first equal entry.
                    MCartResult.MCartoption cartoption = options.get(Integer.valueOf(tag));
                    MHomeActivity.removeCartOption(goodsOrder.getGoods_id(), cartoption.getPrice_id());
                    options.remove(options.get(Integer.valueOf(tag)));

                    notifyDataSetChanged();

                    callback.valueChange(0, null);
                }
            });


            // 设置数量与价格输入监听
            itemHolder.inputV.getEditText().addTextChangedListener(new QuantityWatcher(this, itemHolder, itemHolder));
            itemHolder.priceV.addTextChangedListener(new PriceWatcher(this, itemHolder, itemHolder));

            slideView.setTag(itemHolder);
        } else {
            itemHolder = (CartItemHolder) slideView.getTag();
        }

        slideView.closeImmediately();


        itemHolder.nameV.setText(drags.getOptions_name());
        itemHolder.storeV.setText(AppUtils.appContext.getString(R.string.kucun_tx2) + drags.getAvailable_number());

        // Set before setText below, since setText fires PriceWatcher, which reads this tag to pick
        // the option.
        itemHolder.priceV.setTag(position);

        // Container-unit rows prefer offer_whole_price, else whole price times conversion number:
        // 5 with conversion 12 gives "60.0"; with neither, pr stays empty.
        String pr = "";
        // 如果存在大单位&&当前单位为大单位
        if (!StringUtils.isEmpty(goodsOrder.getContainer_units()) && drags.getUnits().equals("container_units")) {
            if (StringUtils.isNotEmpty(drags.getOffer_whole_price())) {
                pr = drags.getOffer_whole_price();
            }
            // 如果存在转换比率
            else if (StringUtils.isNotEmpty(goodsOrder.getConversion_number())) {
                Double m = Double.valueOf(goodsOrder.getConversion_number());
                double v = Double.valueOf(drags.getWhole_price()) * m;
                pr = "" + v;
            }
        }
        // 显示的是小单位
        else {
            pr = drags.getWhole_price();
        }
        itemHolder.priceV.setText(pr);

        String ud;
        if (drags.getUnits().equals("base_units")) {
            ud = goodsOrder.getBase_units();
        } else {
            ud = goodsOrder.getContainer_units();
        }
        itemHolder.unitV.setText("/" + ud);
        itemHolder.odUnitV.setText(ud);

        itemHolder.odUnitV.setTag(drags);

        // 数量输入监听按此位置更新数据
        itemHolder.inputV.setTag(position);
        itemHolder.inputV.setNum(drags.getNumber());


        // Checked on every bind so tip and flags match the bound number; this also fires the
        // callback each time.
        validateQuantity(drags.getNumber(), drags, itemHolder);
        return slideView;
    }

    public class CartItemHolder {
        @BindView(R.id.tips_v)
        TextView tipsV;
        @BindView(R.id.name_v)
        TextView nameV;
        @BindView(R.id.storeNumV)
        TextView storeV;
        @BindView(R.id.priceV)
        EditText priceV;
        @BindView(R.id.unitV)
        TextView unitV;
        @BindView(R.id.n_goods_l_num_unit_l_et)
        MinusPlusEditView inputV;
        @BindView(R.id.goods_num_unit)
        TextView odUnitV;

        /**
         * ButterKnife.bind finds the class named after this class plus _ViewBinding and runs its
         * constructor, filling the fields above.
         */
        public CartItemHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * An inner class, so subclasses elsewhere build it as base.super(holder) with an adapter
     * instance. Only afterTextChanged does work, passing the text and the stored holder to
     * onInputChanged.
     */
    abstract class BaseTextWatcher implements TextWatcher {
        private MCartSubAdapter2.CartItemHolder holder;

        public BaseTextWatcher(CartItemHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onInputChanged(s, holder);
        }

        public abstract void onInputChanged(Editable s, CartItemHolder holder);
    }
}
