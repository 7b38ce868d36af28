/*
 * Shows the options of one offline cart goods as list rows, each with a name, price, unit, stock
 * text, a min-order label and a quantity InputView. On first inflation getView wires a delete
 * confirmation, an InputView load callback that builds a SimpleEditItem for the edit dialog, and a
 * value listener. When a value changes, the listener updates the option's count, gift fields and
 * chosen price, then revalidates. Validation checks the quantity against the minimum order, stock
 * and multiple-of rules in base units, stores ok flags on the option and shows a tip. Removals
 * change the goods model's own option list and are reported through CartChangeListener, while
 * value changes and stock lookups go to the AdapterListener; the static errorCount is shared by
 * every instance.
 */
package rs.dhb.manager.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.filter.CartPriceHelper;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.DHBConfirmDialog;
import com.rs.dhb.view.InputView;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.veltevel.model.MCartOfflineGoodsModel;
import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;

/**
 * 购物车子订单列表
 */
class MCartSubAdapter extends BaseAdapter {

    /**
     * This is the goods model's optionsList itself, not a copy, so a removal through the delete
     * button also changes goodsModel.optionsList.
     */
    private List<MCartOfflineOptionsModel> options;

    private Context context;
    /**
     * Index of this goods in the outer list; stored as the input view's group tag and sent as the
     * last entry of every extra-data array.
     */
    private int groupPosition;
    /**
     * 商品是否不合法
     */
    public static int errorCount;
    /**
     * Receives valueChange calls with quantity data and adapterViewClicked calls asking for stock
     * or reporting a changed row.
     */
    private AdapterListener valueListener;
    private MCartOfflineGoodsModel goodsModel;
    /**
     * Optional; while null, removals still update the list and valueListener but are not reported
     * here.
     */
    private CartChangeListener listener;

    public void setListener(CartChangeListener listener) {
        this.listener = listener;
    }

    /**
     * goodsModel must not be null, because its option list is read at once; the removal listener
     * is set separately through setListener.
     */
    public MCartSubAdapter(MCartOfflineGoodsModel goodsModel, Context context, AdapterListener valueListener,int groupPosition) {
        this.groupPosition = groupPosition;
        this.options = goodsModel.optionsList;
        this.goodsModel = goodsModel;
        this.context = context;
        this.valueListener = valueListener;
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
        // Row ids are plain positions, so they shift when an option is removed.
        return position;
    }

    /**
     * True when double selling is on ("1"), the option's chosen unit equals its order unit, and
     * the quantity is not a whole multiple of the minimum. For example, a minimum of 6 and a
     * quantity of 10 leave 4, so it returns true. Callers pass both numbers already converted to
     * base units.
     */
    private boolean isDoubleSellRequired(MCartOfflineOptionsModel optionModel, double inputNum, double minOrder) {
        if (ConfigHelper.isNotControlMinOrder()) {
            return false;
        }

        return "1".equals(goodsModel.is_double_sell)
                && optionModel.units.equals(optionModel.order_units)
                && NumberUtils.remainder(inputNum, minOrder) != 0;
    }

    /**
     * Only applies when min-order control is on; it then reads MHomeActivity.systemInfo and its
     * order set, so both must be non-null. A min_order_all value of "T" turns the check off.
     */
    private boolean isBelowMinOrder(double inputNum, double minOrder) {
        if (ConfigHelper.isNotControlMinOrder()) {
            return false;
        }

        return inputNum < minOrder &&
                !"T".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all());
    }

    /**
     * Listeners, input view tags and stock limits are set up only when the row view is first
     * inflated. Text, visibility, the min-order label and validation are refreshed on every call.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // The option is read fresh on every call, so recycled rows show the current data even
        // though their listeners were built for an earlier row.
        final MCartOfflineOptionsModel model = options.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_m_spc_sub_layout, parent, false);
            view = convertView;
            // Temporary tag; it is replaced by the holder at the end of the inflate branch.
            view.setTag(position);
            holder = new ViewHolder(view);
            holder.inputV.setFlag(2);

            // ExtraValueListener is built with this tag. The tag is refreshed on every bind and read
            // again when a value changes.
            holder.odUnitV.setTag(model);
            // Single-option goods get white backgrounds for the row and input field, and
            // multi-option goods get light gray.
            if (!goodsModel.isMultiOptions) {
                holder.layout2.setBackgroundColor(CommonUtil.getColor(R.color.white));
                holder.inputV.setEditBackground(CommonUtil.getColor(R.color.white));
            } else {
                holder.layout2.setBackgroundColor(CommonUtil.getColor(R.color.com_gray_light1));
                holder.inputV.setEditBackground(CommonUtil.getColor(R.color.com_gray_light1));
            }
            // The input view is handed these tag keys in addEditItem, so it can read back the
            // group and child position.
            holder.inputV.setTag(R.id.tag_group, groupPosition);
            holder.inputV.setTag(R.id.tag_child, position);

            // 没有库存限制时的默认上限
            double stock = 99_999_999d;
            // The 99,999,999 default cap is replaced by available_number only when that value is
            // non-empty and mInventoryControl returns false.
            if (StringUtils.isNotEmpty(model.available_number) && !ConfigHelper.mInventoryControl()) {
                stock = NumberUtils.parseDouble(model.available_number);
            }
            holder.inputV.setDialogStock(stock);

            // Deleting asks for confirmation first; only the second dialog button removes the
            // option.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    new DHBConfirmDialog(context, R.style.MyDialog, AppUtils.appContext.getString(R.string.yaoshanchu_eab), AppUtils.appContext.getString(R.string.quxiao_yiv), AppUtils
                            .appContext.getString(R.string.shanchu_dkc), new DHBConfirmDialog.ConfirmCallback() {

                        @Override
                        public void onFirstClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSecondClick(Dialog dialog) {
                            // 删除
                            MCartOfflineOptionsModel model = (MCartOfflineOptionsModel) options.get((Integer) v.getTag());
                            // Removal is by object, so a duplicate entry elsewhere in the list
                            // would be removed first if it is equal.
                            options.remove(model);
                            notifyDataSetChanged();
                            //是否商品已经空了
                            if (options.size() == 0 && listener != null){
                                // If the last option is gone, the whole goods is reported;
                                // otherwise the removal is reported as a gift or a single option.
                                listener.onAllOptionsRemoved(goodsModel.goods_id);
                            }else if (listener != null && goodsModel.isGift){
                                listener.onGiftRemoved(goodsModel.goods_id,model.price_id);
                            }else if (listener != null){
                                // Non-gift options are reported with the goods id plus the "_GIFT"
                                // suffix as the first argument.
                                listener.onOptionRemoved(goodsModel.goods_id+"_GIFT",model.price_id);
                            }
                            // Tells the value listener the goods now has quantity "0" after the
                            // removal.
                            valueListener.valueChange(0, new String[]{goodsModel.goods_id, "0"});
                            dialog.dismiss();

                        }
                    }).show();
                }
            });

            // The holder is needed inside the anonymous callbacks, so it is copied into a final
            // local.
            final ViewHolder finalHolder = holder;
            holder.inputV.setLoadCallback(new InputView.LoadCallback() {
                                              @Override
                                              public void onLoad() {

                                                  // This callback builds the edit-dialog data each
                                                  // time the input view loads, from the option the row
                                                  // shows now.
                                                  MCartOfflineOptionsModel model = (MCartOfflineOptionsModel) finalHolder.odUnitV.getTag();
                                                  // kcStr and numOfIndex both hold available_number;
                                                  // the first feeds the hint text and the second
                                                  // decides whether stock is shown.
                                                  String kcStr = model.available_number;


                                                  // Extra data in the order goods id, option id, price
                                                  // id, group position, the same order used when a
                                                  // value change is reported.
                                                  String[] exContent = new String[]{goodsModel.goods_id, model.options_id, model.price_id, String.valueOf(groupPosition)};

                                                  double maxNumber = 99_999_999d;

                                                  String numOfIndex = model.available_number;

                                                  // If stock is unknown or inventory control is on,
                                                  // the listener is asked to fetch stock for this
                                                  // input view, and this dialog still uses the
                                                  // 99,999,999 cap.
                                                  if (StringUtils.isNotEmpty(numOfIndex) && !ConfigHelper.mInventoryControl()) {
                                                      maxNumber = NumberUtils.parseDouble(model.available_number);
                                                  } else {
                                                      // 如果没有获取到最大库存，重新获取
                                                      valueListener.adapterViewClicked(position, finalHolder.inputV, exContent);
                                                      maxNumber = 99_999_999d;
                                                  }


                                                  SimpleEditItem item = new SimpleEditItem();


                                                  String hint = "";

                                                  // Falls back to the base unit name for an
                                                  // unrecognised order_units key; a null order_units
                                                  // would throw in the string switch.
                                                  String orderUnit = goodsModel.base_units;
                                                  switch (model.order_units){
                                                      case "base_units":
                                                          orderUnit = goodsModel.base_units;
                                                          break;
                                                      case "middle_units":
                                                          orderUnit = goodsModel.middle_units;
                                                          break;
                                                      case "container_units":
                                                          orderUnit = goodsModel.container_units;
                                                          break;
                                                  }


                                                  // Double-sell goods get the "at least, in multiples"
                                                  // suffix and other goods the plain minimum-order
                                                  // suffix.
                                                  String attachText = "1".equals(goodsModel.is_double_sell) ? AppUtils.appContext
                                                          .getString(R.string.double_at_least_buy) : AppUtils.appContext.getString(R.string.qiding_zli);

                                                  // For example, min_order "6" with a base unit of
                                                  // "pc" gives "6pc" followed by the suffix.
                                                  hint = model.min_order + orderUnit + attachText;
                                                  // Adds conversion text such as "    1case=12pc" when
                                                  // the option's unit equals the goods' container unit
                                                  // text and the rate is present and not 1; the middle
                                                  // unit works the same way with
                                                  // base2middle_unit_rate.
                                                  if (model.units.equals(goodsModel.container_units) && (goodsModel.conversion_number != null
                                                          && NumberUtils.parseDouble(goodsModel.conversion_number) != 1)) {
                                                      hint +=  "    1" +  goodsModel.container_units + "=" + goodsModel.conversion_number + goodsModel.base_units;
                                                  }else if (model.units.equals(goodsModel.middle_units) && (goodsModel.base2middle_unit_rate != null
                                                          && NumberUtils.parseDouble(goodsModel.base2middle_unit_rate) != 1)) {
                                                      hint +=  "    1" +  goodsModel.middle_units + "=" + goodsModel.base2middle_unit_rate + goodsModel.base_units;
                                                  }

                                                  // Stock is appended to the hint only when
                                                  // available_number is non-empty.
                                                  if (!StringUtils.isEmpty(numOfIndex)) {
                                                      hint += AppUtils.appContext.getString(R.string._ha3) + kcStr;
                                                  }


                                                  item.info = hint;
                                                  item.minOrder = NumberUtils.parseDouble(model.min_order);


                                                  // cvsNumber is how many base units one chosen unit
                                                  // holds: 1 for base, the middle rate or the
                                                  // container conversion; any other key leaves the
                                                  // item's default.
                                                  switch (model.units) {
                                                      case "base_units":
                                                          item.cvsNumber = 1;
                                                          break;
                                                      case "middle_units":
                                                          item.cvsNumber = NumberUtils.parseDouble(goodsModel.base2middle_unit_rate);
                                                          break;
                                                      case "container_units":
                                                          item.cvsNumber = NumberUtils.parseDouble(goodsModel.conversion_number);
                                                          break;

                                                      default:
                                                          break;
                                                  }
                                                  item.orderUnit = model.order_units;
                                                  item.baseUnit = goodsModel.base_units;
                                                  item.inputNumber = finalHolder.inputV.getNum();
                                                  item.isSaleLimit = false;
                                                  // Stock cap and purchase limit both use maxNumber,
                                                  // and sale limits are switched off for these items.
                                                  item.maxStock = (maxNumber);
                                                  item.limitNumber = (maxNumber);

                                                  item.unit = model.unit_cn;
                                                  item.chosenUnit = model.units;
                                                  // Middle units use their own offer price; every
                                                  // other unit uses offer_price.
                                                  if (item.chosenUnit.equals("middle_units")) {
                                                      item.offerPrice = model.middle_offer_price;
                                                  } else {
                                                      item.offerPrice = model.offer_price;
                                                  }
                                                  // A special price of -1 means none was set, so the
                                                  // whole price is used; the middle and big unit
                                                  // prices follow the same rule.
                                                  item.dfPrice = model.specialPrice == -1 ? StringUtils.toDouble
                                                          (model.whole_price) : model.specialPrice;
                                                  item.middlePrice = model.specialMiddlePrice == -1 ? StringUtils.toDouble(model
                                                          .middle_unit_whole_price) : model.specialMiddlePrice;
                                                  item.bigPrice = model.specialBigPrice == -1 ? StringUtils.toDouble(model
                                                          .big_unit_whole_price) : model.specialBigPrice;
                                                  item.numberPrice = model.number_price;
                                                  item.specialPrice = model.specialPrice;
                                                  item.specialMiddlePrice = model.specialMiddlePrice;
                                                  item.specialBigPrice = model.specialBigPrice;
                                                  item.oldPrice = NumberUtils.parseDouble(model.whole_price);

                                                  // Gift quantity and unit come from zsNum and zsUnit,
                                                  // which the value listener stores.
                                                  item.zsNumber = model.zsNum;
                                                  item.zsUnit = model.zsUnit;

                                                  item.is_double_sell = goodsModel.is_double_sell;
                                                  item.units_list = goodsModel.units_list;
                                                  item.goodsId = goodsModel.goods_id;
                                                  item.priceId = model.price_id;
                                                  // 把编辑数据交给输入框
                                                  finalHolder.inputV.addEditItem(item, R.id.tag_group, R.id.tag_child);
                                              }
                                          }

            );
            // The listener is built with the model tagged at inflation time, but onValueChanged
            // ignores that and reads the current tag again.
            holder.inputV.setValueChanged(
                    new InputView.ExtraValueListener(holder.odUnitV.getTag()) {

                        @Override
                        public void onValueChanged(String newValue, String changeType, String unit, String price, Object obj) {
                            MCartOfflineOptionsModel mode = null;
                            // Overwrites the passed object so a recycled row updates the option it
                            // shows now.
                            obj = finalHolder.odUnitV.getTag();

                            if (obj != null && obj instanceof MCartOfflineOptionsModel) {
                                mode = (MCartOfflineOptionsModel) obj;
                            }

                            // Without a model tag there is nothing to update, so both validation
                            // and reporting are skipped.
                            if (mode == null) {
                                return;
                            }
                            // Both empty and non-empty values update the count and price; only a
                            // null value skips straight to validation.
                            if (StringUtils.isNotEmpty(newValue) || "".equals(newValue)) {

                                // An empty input counts as 0.
                                double buyingNumber = "".equals(newValue) ? 0.0 : NumberUtils.parseDouble(newValue);

                                String count;
                                // A value of 0 or less clears the input, stores "0" and leaves
                                // count null, so the tier lookup uses 0.
                                if (buyingNumber <= 0) {
                                    finalHolder.inputV.setNum(null);
                                    mode.options_count = "0";
                                    count = null;
                                } else {
                                    mode.options_count = newValue;
                                    count = newValue;
                                }

                                // changeType and unit are stored as the gift quantity and gift
                                // unit, which the load callback later puts into the edit item.
                                mode.zsNum = changeType;
                                mode.zsUnit = unit;
                                Double p = null;
                                // An explicit price from the dialog becomes the option's special
                                // price for its unit; without one, the price comes from the
                                // quantity tiers based on whole_price.
                                if (StringUtils.isNotEmpty(price)) {
                                    p = NumberUtils.parseDouble(price);
                                    CartPriceHelper.setOfflineSpecialPrices(mode, p, mode.units);
                                } else {


                                    double cp = getTierPrice(NumberUtils.parseDouble(mode.whole_price),
                                            StringUtils.isEmpty(count) ? 0 : NumberUtils.parseDouble(count), mode);

                                    // The tier price passes through a string and is parsed back
                                    // into a Double.
                                    p = NumberUtils.parseDouble(cp + "");
                                }

                                // chosen_price feeds getPrice; on the next bind it is overwritten
                                // by the tier price.
                                mode.chosen_price = p;

                                // The price is shown for the option's own unit, because the third
                                // argument is null.
                                finalHolder.priceV.setText(CommonUtil.roundPriceBySystem(mode.getPrice(goodsModel.conversion_number, goodsModel.base2middle_unit_rate,
                                        null)));
                            }


                            //数据合法性判断
                            refreshValidation(newValue, changeType, mode, finalHolder);

                            // The row is found by indexOf, not by the captured position, so it
                            // stays correct after earlier rows are removed; the null view
                            // separates this report from the stock request.
                            valueListener.adapterViewClicked(options.indexOf(mode), null, new String[]{goodsModel.goods_id, mode.options_id, mode
                                    .price_id, String.valueOf(groupPosition) });


                        }
                    }
            );


            // The holder replaces the temporary position tag, and the recycle branch below expects
            // it there.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // The min-order label is hidden when system info or its order set is missing, when
        // min_order_all is "T", or when the goods has at most one option.
        ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
        if (systemInfo == null || systemInfo.getOrder_set() == null || "T".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all())
                || options.size() <= 1) {
            holder.minOrderV.setVisibility(View.GONE);
        } else {
            String  minOrderUnit ="";

            // An unrecognised order_units key leaves the unit text empty.
            switch (model.order_units){
                case "base_units":
                    minOrderUnit = goodsModel.base_units;
                    break;
                case "middle_units":
                    minOrderUnit = goodsModel.middle_units;
                    break;
                case "container_units":
                    minOrderUnit = goodsModel.container_units;
                    break;
            }

            String attachText = "1".equals(goodsModel.is_double_sell) ? AppUtils.appContext
                    .getString(R.string.double_at_least_buy) : AppUtils.appContext.getString(R.string.qiding_zli);
            holder.minOrderV.setText(model.min_order + minOrderUnit + attachText);
            holder.minOrderV.setVisibility(View.VISIBLE);
        }


        // Without an option name, the name is hidden and the delete button is made INVISIBLE, so
        // it still takes up its space.
        if (StringUtils.isEmpty(model.options_name)) {
            holder.nameV.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.nameV.setText(model.options_name);
            holder.ivDelete.setVisibility(View.VISIBLE);
        }

        // The tier price is recomputed from the stored count on every bind and replaces
        // chosen_price.
        double tierPrice = getTierPrice(NumberUtils.parseDouble(model.whole_price),
                StringUtils.isEmpty(model.options_count) ? 0 : NumberUtils.parseDouble(model.options_count), model);

        model.chosen_price = tierPrice;

        // Gift rows take their price and unit label from the gift unit (zsUnit), falling back to
        // the base unit.
        if (goodsModel.isGift) {
            String baseUnits = goodsModel.base_units;

            String price = CommonUtil.roundPriceBySystem(model.getPrice(goodsModel.conversion_number,
                    goodsModel.base2middle_unit_rate, model.zsUnit));
            if ("middle_units".equals(model.zsUnit)) {
                baseUnits = goodsModel.middle_units;
            } else if ("container_units".equals(model.zsUnit)) {
                baseUnits = goodsModel.container_units;
            }

            holder.priceV.setText(price);
            holder.unitV.setText("/" + baseUnits);
        } else {

            holder.priceV.setText(CommonUtil.roundPriceBySystem(model.getPrice(goodsModel.conversion_number,
                    goodsModel.base2middle_unit_rate, null)));
            holder.unitV.setText("/" + (model.unit_cn));
        }

        // The tag is refreshed here because the load and value callbacks read the option from it.
        holder.odUnitV.setText(model.unit_cn);
        holder.odUnitV.setTag(model);
        // Gives the delete handler the current position of this row.
        holder.ivDelete.setTag(position);
        holder.inputV.setNum(model.options_count);

        //数据合法性判断
        refreshValidation(model.options_count, model.zsNum, model, holder);

        // With no stock value the stock text is cleared, so a recycled row does not show the
        // previous stock.
        if (!StringUtils.isNotEmpty(model.available_number)) {
            holder.stockV.setText("");
        } else {
            holder.stockV.setText(AppUtils.appContext.getString(R.string.kucun_tx2) + CommonUtil.roundBySystemNoZeroEnd(model
                    .available_number));
        }

        // Gift rows hide the tip and the input and show "X" with the gift quantity and its unit.
        if (goodsModel.isGift) {
            holder.tipsLayout.setVisibility(View.GONE);
            holder.inputV.setVisibility(View.GONE);

            String baseUnits = goodsModel.base_units;

            if ("middle_units".equals(model.zsUnit)) {
                baseUnits = goodsModel.middle_units;
            } else if ("container_units".equals(model.zsUnit)) {
                baseUnits = goodsModel.container_units;
            }

            holder.odUnitV.setText("X " + model.zsNum + baseUnits);
        } else {
            holder.tipsLayout.setVisibility(View.VISIBLE);
            holder.inputV.setVisibility(View.VISIBLE);
        }

        // Non-gift options whose count parses to 0 are hidden; gifts always stay visible.
        if (goodsModel.isGift) {
            holder.rootLayout.setVisibility(View.VISIBLE);
        } else if (NumberUtils.parseDouble(model.options_count) == 0){
            holder.rootLayout.setVisibility(View.GONE);
        }else {
            holder.rootLayout.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Returns the price of the first tier whose range holds the quantity in base units, with both
     * ends included; an empty start counts as 0 and an empty end has no limit. For example, a
     * container rate of 12 and a quantity of 2 give 24, so a tier of 20 to 50 at 8 returns 8. With
     * no tier matching, or no tiers at all, sourcePrice is returned.
     */
    private double getTierPrice(double sourcePrice, double number, MCartOfflineOptionsModel model) {

        double r = sourcePrice;
        //价格梯度优先级最高
        if (model.number_price != null && model.number_price.size() > 0) {
            for (MCartOfflineOptionsModel.NumberPrice pri : model.number_price) {
                double start = pri.isSameToEmpty(pri.getStart()) ? 0 : NumberUtils.parseDouble(pri.getStart());
                double end = pri.isSameToEmpty(pri.getEnd()) ? Double.MAX_VALUE : NumberUtils.parseDouble(pri.getEnd());


                double base = 1d;
                if ("container_units".equals(model.units) && StringUtils.isNotEmpty(goodsModel.conversion_number)) {
                    base = NumberUtils.parseDouble(goodsModel.conversion_number);
                } else if ("middle_units".equals(model.units) && StringUtils.isNotEmpty(goodsModel.base2middle_unit_rate)) {
                    base = NumberUtils.parseDouble(goodsModel.base2middle_unit_rate);
                }
                double inputBaseNUm = number * base;
                if (inputBaseNUm >= start && inputBaseNUm <= end) {
                    r = NumberUtils.parseDouble(pri.getPrice());
                    break;
                }
            }
        }
        return r;
    }

    /**
     * Reports the value first, then sets the option's min_ok, available_ok and not_double_sell_ok
     * flags and the tip, and adjusts the shared errorCount. Both the bind path and the value
     * listener call it.
     */
    private void refreshValidation(String newValue, String changeType, MCartOfflineOptionsModel mode, ViewHolder finalHolder) {

        // Array order: goods id, raw value, special price rounded for display or null when none is
        // set (-1), and changeType.
        valueListener.valueChange(0, new String[]{mode.goods_id, newValue, (mode.specialPrice == -1 ?
                null : CommonUtil.roundPriceBySystem(mode.specialPrice)), changeType});

        //判断逻辑4种
        //1.选择的单位是否有起订量？
        //2.输入的起订量是否小于单位最小？
        //3.输入数量是否大于库存？
        //4.输入数量是否需要x倍购买（此判断只在无库存判断后出现）
        if (StringUtils.isNotEmpty(newValue)) {
            // All later comparisons use base units, so the input, the minimum and the stock are
            // converted before any check.
            double inputNum = NumberUtils.parseDouble(newValue);
            double minOrder = NumberUtils.parseDouble((mode.min_order));
            // Integer.MAX_VALUE marks unlimited stock, and the checks below test for it so that an
            // unlimited value is never scaled.
            double realStock = Integer.MAX_VALUE;

            // Stock is only enforced when available_number exists, getTranslation does not parse
            // to 2, and mInventoryControl returns false.
            if (mode.available_number != null && NumberUtils.parseDouble(mode.getTranslation()) != 2
                    && !ConfigHelper.mInventoryControl()) {
                realStock = NumberUtils.parseDouble(mode.available_number);
            }

            // Missing conversion rates count as 1, so the value is unchanged.
            double availableBaseBaseBuyingNum = NumberUtils.parseDouble(StringUtils.isNotEmpty(goodsModel.conversion_number) ?
                    goodsModel.conversion_number : "1");
            double availableMiddleBaseBuyingNum = NumberUtils.parseDouble(StringUtils.isNotEmpty(goodsModel.base2middle_unit_rate) ?
                    goodsModel.base2middle_unit_rate : "1");


            // The gift quantity is added to the input in the stock check.
            double zsnum = NumberUtils.parseDouble((mode.zsNum));

            // The minimum order is converted by its own order unit. For example, a minimum of 2
            // middle units at a rate of 6 becomes 12.
            if (mode.order_units.equals("middle_units")) {
                minOrder *= availableMiddleBaseBuyingNum;
            } else if (mode.order_units.equals("container_units")) {
                minOrder *= availableBaseBaseBuyingNum;
            }

            // The input and stock are converted by the chosen unit. For example, at a container
            // rate of 12, an input of 3 and stock of 5 become 36 and 60.
            if ("container_units".equals(mode.units) && availableBaseBaseBuyingNum >= 1) {
                inputNum *= availableBaseBaseBuyingNum;
                if (realStock != Integer.MAX_VALUE) {
                    realStock *= availableBaseBaseBuyingNum;
                }
            } else if ("middle_units".equals(mode.units) && availableMiddleBaseBuyingNum >= 1) {
                inputNum *= availableMiddleBaseBuyingNum;
                if (realStock != Integer.MAX_VALUE) {

                    realStock *= availableMiddleBaseBuyingNum;
                }
            }

            // available_ok is only set to "T" here; it becomes "F" only in the stock branch below.
            if (inputNum <= realStock) {
                mode.available_ok = "T";
            }


            // The double-sell flag is recomputed from scratch on every call, so an earlier true
            // never lingers.
            if (isDoubleSellRequired(mode, inputNum, minOrder)) {
                mode.not_double_sell_ok = (true);
            } else {
                mode.not_double_sell_ok = (false); //重置
            }

            //少于最小订量
            if (isBelowMinOrder(inputNum, minOrder)) {
                // Checks run in order: minimum first, then stock including gifts, then an earlier
                // stock failure, then the multiple rule; only the first that fails shows its tip.
                // For example, a base minimum of 6 with an input of 4 stops here.
                finalHolder.tipsV.setText(AppUtils.appContext.getString(R.string.qidingbuzu_o5d));
                finalHolder.tipsV.setVisibility(View.VISIBLE);
                mode.min_ok = "F";
                ++errorCount;
            } else if (inputNum + zsnum > realStock) {
                //超过库存
                finalHolder.tipsV.setVisibility(View.VISIBLE);
                // Fails when the input plus the gift quantity exceeds stock, e.g. 58 plus 3
                // against 60.
                finalHolder.tipsV.setText(AppUtils.appContext.getString(R.string.kucunbuzu_qn7));
                mode.available_ok = "F";
            } else if ("F".equals(mode.available_ok)) {
                // Catches a stock failure already stored on the option even though this input
                // passes the sum check.
                finalHolder.tipsV.setText(AppUtils.appContext.getString(R.string.kucunbuzu_qn7));
                finalHolder.tipsV.setVisibility(View.VISIBLE);
            } else if (mode.not_double_sell_ok) {
                // The message shows the original min_order, not the value converted to base units.
                finalHolder.tipsV.setText(AppUtils.appContext.getString(R.string.goods_need_double_num, "" + NumberUtils.parseDouble(mode
                        .min_order)));
                finalHolder.tipsV.setVisibility(View.VISIBLE);
            } else {
                // The passing path lowers the shared counter and hides the tip.
                --errorCount;
                finalHolder.tipsV.setText(null);
                finalHolder.tipsV.setVisibility(View.GONE);
                mode.min_ok = "T";
            }
        } else {
            // A null or empty value is treated as below the minimum.
            finalHolder.tipsV.setText(AppUtils.appContext.getString(R.string.qidingbuzu_o5d));
            ++errorCount;
            finalHolder.tipsV.setVisibility(View.VISIBLE);
            mode.min_ok = "F";
        }

        // A count of 0 sets every flag back to ok whatever was found above, but the tip text stays
        // as set.
        if (NumberUtils.parseDouble(mode.options_count) == 0){
            mode.min_ok = "T";
            mode.available_ok = "T";
            mode.not_double_sell_ok =  false;
        }
        ///过滤不合法属性的show or hide
        if (goodsModel.isGift){
            // Gift rows always end with the tip hidden and every flag ok.
            --errorCount;
            finalHolder.tipsV.setText(null);
            finalHolder.tipsV.setVisibility(View.GONE);
            mode.min_ok = "T";
            mode.available_ok = "T";
            mode.not_double_sell_ok =  false;
        }
    }

    /**
     * Field ids match the lookups done by the binding class.
     */
    public class ViewHolder {
        @BindView(R.id.tips)
        LinearLayout tipsLayout;
        @BindView(R.id.tips_v)
        TextView tipsV;
        @BindView(R.id.min_order_tv)
        TextView minOrderV;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;
        @BindView(R.id.layout2)
        LinearLayout layout2;
        @BindView(R.id.name_v)
        TextView nameV;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.priceV)
        TextView priceV;
        @BindView(R.id.unitV)
        TextView unitV;
        @BindView(R.id.n_goods_l_num_unit_l_et)
        InputView inputV;
        @BindView(R.id.goods_num_unit)
        TextView odUnitV;
        @BindView(R.id.stock_v)
        TextView stockV;

        public ViewHolder(View view) {
            // Fills every annotated field from the row view; a missing view makes binding fail.
            ButterKnife.bind(this, view);
        }
    }

    //移除某个物品
    public interface CartChangeListener{
        /**
         * Called for a single non-gift removal, with the goods id plus "_GIFT" as the first
         * argument; onAllOptionsRemoved is used when the list becomes empty, and onGiftRemoved for
         * gift goods.
         */
        void onOptionRemoved(String goods_idgoods_id,String priceId);
        void onAllOptionsRemoved(String goods_id);
        void onGiftRemoved(String goods_id,String priceId);
    }
}
