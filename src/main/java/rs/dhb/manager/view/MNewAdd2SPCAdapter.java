package rs.dhb.manager.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.filter.CartPriceHelper;
import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.NOptions;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;

public class MNewAdd2SPCAdapter extends BaseAdapter {

	/**
	 * This is the caller's list itself, not a copy. getView mutates its elements, so the caller
	 * sees units, quantities and the notOK flags as the user edits.
	 */
	private List<NOptions> options;
	/**
	 * May be null. When set, it is called with valueChange(-1, null) after a validation that
	 * reaches its end, and after a zero quantity.
	 */
	private AdapterListener valueChangeListener;
	/**
	 * Shared by every row. It supplies the unit names, unit conversion rates, default minimum
	 * order, stock-control mode and double-sell flag.
	 */
	private GoodsOrder order;
	/**
	 * Copied into each SimpleEditItem when it is built, so changing it affects only items built
	 * afterwards.
	 */
	private boolean notControlOfflineMinOrder;

	public MNewAdd2SPCAdapter(List<NOptions> options, GoodsOrder order,
			AdapterListener listener, boolean notControlOfflineMinOrder) {
		this.options = options;
		this.order = order;
		this.valueChangeListener = listener;
		this.notControlOfflineMinOrder = notControlOfflineMinOrder;
	}

	/**
	 * num is the input's current text. Stock becomes the 99999999 sentinel when the option has no
	 * available number, when the order's translation parses to 2, or when
	 * ConfigHelper.mInventoryControl() is true. Otherwise stock is the option's available number.
	 * The same 99999999 value is used as the dialog-stock fallback in getView.
	 */
	private SimpleEditItem buildEditItem(NOptions options, String num) {
		double stock = 0;
		double minOrder = 1;

		// 以下情况按无限库存处理
		if (!StringUtils.isNotEmpty(options.getAvailable_number())
				|| NumberUtils.toDouble(order.getTranslation()).doubleValue() == 2
				|| ConfigHelper.mInventoryControl()) {
			stock = 99999999;
		} else {
			stock = NumberUtils.toDouble(options.getAvailable_number());
		}

		// Minimum order precedence: the option's min_order, then the order's min_order, then 1.
		// Example: option min "" and order min "5" give 5.0. Both empty give 1.0.
		if (StringUtils.isNotEmpty(options.getMin_order())) {
			minOrder = NumberUtils.toDouble(options.getMin_order()).doubleValue();
		} else if (StringUtils.isNotEmpty(order.getMin_order())) {
			minOrder = NumberUtils.toDouble(order.getMin_order()).doubleValue();
		}

		// choosenUnit is the unit key, while unit is that key's display name taken from the order.
		// Any units value other than container_units or middle_units, including null, falls back
		// to base units.
		String choosenUnit = "base_units";
		String unit = order.getBase_units();

		if ("container_units".equals(options.getUnits())) {
			unit = order.getContainer_units();
			choosenUnit = "container_units";
		} else if ("middle_units".equals(options.getUnits())) {
			unit = order.getMiddle_units();
			choosenUnit = "middle_units";
		}

		// order_units must be non-null, because a switch on a null String throws
		// NullPointerException. An unknown key leaves the base unit name in place.
		String minOrderUnit = order.getBase_units();
		switch (order.getOrder_units()) {
		case "base_units":
			minOrderUnit = order.getBase_units();
			break;
		case "middle_units":
			minOrderUnit = order.getMiddle_units();
			break;
		case "container_units":
			minOrderUnit = order.getContainer_units();
			break;
		}

		// The hint always uses the order-level min_order, not the option's. One of two suffix
		// strings is chosen by whether is_double_sell is "1".
		String info = "" + order.getMin_order() + minOrderUnit
				+ (("1".equals(order.getIs_double_sell())) ? AppUtils.appContext.getString(R.string.double_at_least_buy) : AppUtils.appContext.getString(R.string.qiding_zli));
		// A conversion hint is appended only when the chosen unit has a rate other than 1.
		// Example: container "box", conversion "12", base "pc" append "    1box=12pc". A rate of
		// exactly 1 adds nothing.
		if (unit.equals(order.getContainer_units())
				&& order.getConversion_number() != null
				&& NumberUtils.toDouble(order.getConversion_number())
						.doubleValue() != 1) {
			info += "    1" + order.getContainer_units() + "=" + order.getConversion_number() + order.getBase_units();
		} else if (unit.equals(order.getMiddle_units())
				&& order.getBase2middle_unit_rate() != null
				&& NumberUtils.toDouble(order.getBase2middle_unit_rate())
						.doubleValue() != 1) {
			info += "    1" + order.getMiddle_units() + "=" + order.getBase2middle_unit_rate() + order.getBase_units();
		}
		// The option's available number, when present, is appended after the hint text.
		if (!StringUtils.isEmpty(options.getAvailable_number())) {
			info += AppUtils.appContext.getString(R.string._ha3)
					+ options.getAvailable_number();
		}

		// cvsNumber is the number of base units in one chosen unit: 1 for base units,
		// base2middle_unit_rate for middle units, and conversion_number for container units.
		double cvsNumber = 1;

		SimpleEditItem item = new SimpleEditItem();
		item.maxStock = stock;
		item.minOrder = minOrder;
		// The upper limit equals the stock, so the sentinel case also lifts the limit.
		item.limitNumber = stock;

		switch (choosenUnit) {
		case "base_units":
			cvsNumber = 1;
			break;
		case "middle_units":
			cvsNumber = NumberUtils.toDouble(order.getBase2middle_unit_rate());
			break;
		case "container_units":
			cvsNumber = NumberUtils.toDouble(order.getConversion_number());
			break;
		}
		item.cvsNumber = cvsNumber;
		item.orderUnit = options.getOrder_units();
		item.chosenUnit = choosenUnit;
		item.baseUnit = order.getBase_units();

		item.info = info;
		item.inputNumber = num;
		item.unit = unit;

		// Tiers are copied into the cart model's NumberPrice type. numberPrice stays null, not
		// empty, when the option has no tiers.
		List<MCartOfflineOptionsModel.NumberPrice> numberPrice = null;
		if (!ListUtils.isNullOrEmpty(options.getNumber_price())) {
			numberPrice = new ArrayList<>();
			for (NOptionsResult.NumberPrice item2 : options.getNumber_price()) {
				MCartOfflineOptionsModel.NumberPrice po = new MCartOfflineOptionsModel.NumberPrice();
				po.setStart(item2.getStart());
				po.setPrice(item2.getPrice());
				po.setEnd(item2.getEnd());
				numberPrice.add(po);
			}
		}
		item.numberPrice = numberPrice;

		// The effective price is the whole price unless a cart price is present. Only in that case
		// is specialPrice set, so it keeps its default otherwise.
		String price = options.getWhole_price();

		if (StringUtils.isNotEmpty(options.getCart_price())) {
			price = options.getCart_price();
			item.specialPrice = NumberUtils.toDouble(options.getCart_price());
		}
		// A value of -1 marks an absent cart price for the middle or big unit. middlePrice and
		// bigPrice below fall back to the whole-sale price instead.
		item.specialMiddlePrice = StringUtils.isEmpty(options.getCart_middle_price()) ? -1
				: NumberUtils.toDouble(options.getCart_middle_price()).doubleValue();
		item.specialBigPrice = StringUtils.isEmpty(options.getCart_big_price()) ? -1
				: NumberUtils.toDouble(options.getCart_big_price()).doubleValue();
		item.dfPrice = NumberUtils.toDouble(price);
		item.middlePrice = StringUtils.isEmpty(options.getCart_middle_price()) ? StringUtils
				.toDouble(options.getMiddle_unit_whole_price())
				: NumberUtils.toDouble(options.getCart_middle_price()).doubleValue();
		item.bigPrice = StringUtils.isEmpty(options.getCart_big_price()) ? StringUtils
				.toDouble(options.getBig_unit_whole_price()) : NumberUtils.toDouble(
				options.getCart_big_price()).doubleValue();
		// oldPrice is always the whole price, whatever cart price is set.
		item.oldPrice = NumberUtils.toDouble(options.getWhole_price());
		// This compares the chosen unit key against "middle_units".
		item.offerPrice = choosenUnit.equals("middle_units") ? options.getMiddle_offer_price() : options.getOffer_price();
		item.zsUnit = options.getZsUnit();
		item.zsNumber = options.getZsNum();
		// Truncated to int, so a translation of "2.7" becomes 2.
		item.translation = NumberUtils.toDouble(order.getTranslation()).intValue();
		item.is_double_sell = order.getIs_double_sell();
		item.units_list = options.getUnits_list();

		item.goodsId = order.getGoods_id();
		item.priceId = options.getPrice_id();
		item.notControlOfflineMinOrder = this.notControlOfflineMinOrder;
		return item;
	}

	/**
	 * Items built earlier keep their copied value. Only edit items built after this call, at the
	 * next InputView load, see the change.
	 */
	public void setNotControlOfflineMinOrder(boolean notControlOfflineMinOrder) {
		this.notControlOfflineMinOrder = notControlOfflineMinOrder;
	}

	/**
	 * type is the number of tiers, and getView passes the list size. Tiers 1 to type are filled.
	 * Rows above type become INVISIBLE, so they keep their space, while type 0 hides all five rows
	 * with GONE. price must hold at least type entries. A type above 5 matches no branch and only
	 * sets the tag.
	 */
	private void setStagePrices(int type, List<NOptionsResult.NumberPrice> price,
			String units, Holder mViewHolder) {

		// The tag follows the first tier's unit_price. With type 0 it is left as the recycled row
		// had it.
		if(type > 0){
			if(StringUtils.isEmpty(price.get(0).getUnit_price())){
				mViewHolder.tagV.setVisibility(View.GONE);
			}else{
				mViewHolder.tagV.setVisibility(View.VISIBLE);
			}
		}
		
		if (type == 0) {
			mViewHolder.stageLayout1.setVisibility(View.GONE);
			mViewHolder.stageLayout2.setVisibility(View.GONE);
			mViewHolder.stageLayout3.setVisibility(View.GONE);
			mViewHolder.stageLayout4.setVisibility(View.GONE);
			mViewHolder.stageLayout5.setVisibility(View.GONE);
		} else if (type == 1) {
			mViewHolder.stageLayout1.setVisibility(View.VISIBLE);
			mViewHolder.stageLayout2.setVisibility(View.INVISIBLE);
			mViewHolder.stageLayout3.setVisibility(View.INVISIBLE);
			mViewHolder.stageLayout4.setVisibility(View.INVISIBLE);
			mViewHolder.stageLayout5.setVisibility(View.INVISIBLE);
			NOptionsResult.NumberPrice item1 = price.get(0);

			// Each row shows "≥start", the tier price, " /" plus the unit (base units, as getView
			// passes them) and the tier's unit_price. Paint.setFlags replaces the whole flag set
			// with strike-through alone.
			mViewHolder.stage1V.setText("≥" + item1.getStart());
			mViewHolder.stage1PriceV.setText(item1.getPrice());
			mViewHolder.stage1UnitsV.setText(" /" + units);
			mViewHolder.stage1OldPriceV.setText(item1.getUnit_price());
			mViewHolder.stage1OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
		} else if (type == 2) {
			// Same per-row fill as type 1, repeated for two rows. The type 3, 4 and 5 branches
			// follow the same pattern for three, four and five rows.
			mViewHolder.stageLayout1.setVisibility(View.VISIBLE);
			mViewHolder.stageLayout2.setVisibility(View.VISIBLE);
			mViewHolder.stageLayout3.setVisibility(View.INVISIBLE);
			mViewHolder.stageLayout4.setVisibility(View.INVISIBLE);
			mViewHolder.stageLayout5.setVisibility(View.INVISIBLE);

			NOptionsResult.NumberPrice item1 = price.get(0);

			mViewHolder.stage1V.setText("≥" + item1.getStart());
			mViewHolder.stage1PriceV.setText(item1.getPrice());
			mViewHolder.stage1UnitsV.setText(" /" + units);
			mViewHolder.stage1OldPriceV.setText(item1.getUnit_price());
			mViewHolder.stage1OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			NOptionsResult.NumberPrice item2 = price.get(1);

			mViewHolder.stage2V.setText("≥" + item2.getStart());
			mViewHolder.stage2PriceV.setText(item2.getPrice());
			mViewHolder.stage2UnitsV.setText(" /" + units);
			mViewHolder.stage2OldPriceV.setText(item2.getUnit_price());
			mViewHolder.stage2OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

		} else if (type == 3) {
			mViewHolder.stageLayout1.setVisibility(View.VISIBLE);
			mViewHolder.stageLayout2.setVisibility(View.VISIBLE);
			mViewHolder.stageLayout3.setVisibility(View.VISIBLE);
			mViewHolder.stageLayout4.setVisibility(View.INVISIBLE);
			mViewHolder.stageLayout5.setVisibility(View.INVISIBLE);

			NOptionsResult.NumberPrice item1 = price.get(0);

			mViewHolder.stage1V.setText("≥" + item1.getStart());
			mViewHolder.stage1PriceV.setText(item1.getPrice());
			mViewHolder.stage1UnitsV.setText(" /" + units);
			mViewHolder.stage1OldPriceV.setText(item1.getUnit_price());
			mViewHolder.stage1OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			NOptionsResult.NumberPrice item2 = price.get(1);

			mViewHolder.stage2V.setText("≥" + item2.getStart());
			mViewHolder.stage2PriceV.setText(item2.getPrice());
			mViewHolder.stage2UnitsV.setText(" /" + units);
			mViewHolder.stage2OldPriceV.setText(item2.getUnit_price());
			mViewHolder.stage2OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			NOptionsResult.NumberPrice item3 = price.get(2);

			mViewHolder.stage3V.setText("≥" + item3.getStart());
			mViewHolder.stage3PriceV.setText(item3.getPrice());
			mViewHolder.stage3UnitsV.setText(" /" + units);
			mViewHolder.stage3OldPriceV.setText(item3.getUnit_price());
			mViewHolder.stage3OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

		} else if (type == 4) {
			mViewHolder.stageLayout1.setVisibility(View.VISIBLE);
			mViewHolder.stageLayout2.setVisibility(View.VISIBLE);
			mViewHolder.stageLayout3.setVisibility(View.VISIBLE);
			mViewHolder.stageLayout4.setVisibility(View.VISIBLE);
			mViewHolder.stageLayout5.setVisibility(View.INVISIBLE);

			NOptionsResult.NumberPrice item1 = price.get(0);

			mViewHolder.stage1V.setText("≥" + item1.getStart());
			mViewHolder.stage1PriceV.setText(item1.getPrice());
			mViewHolder.stage1UnitsV.setText(" /" + units);
			mViewHolder.stage1OldPriceV.setText(item1.getUnit_price());
			mViewHolder.stage1OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			NOptionsResult.NumberPrice item2 = price.get(1);

			mViewHolder.stage2V.setText("≥" + item2.getStart());
			mViewHolder.stage2PriceV.setText(item2.getPrice());
			mViewHolder.stage2UnitsV.setText(" /" + units);
			mViewHolder.stage2OldPriceV.setText(item2.getUnit_price());
			mViewHolder.stage2OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			NOptionsResult.NumberPrice item3 = price.get(2);

			mViewHolder.stage3V.setText("≥" + item3.getStart());
			mViewHolder.stage3PriceV.setText(item3.getPrice());
			mViewHolder.stage3UnitsV.setText(" /" + units);
			mViewHolder.stage3OldPriceV.setText(item3.getUnit_price());
			mViewHolder.stage3OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			NOptionsResult.NumberPrice item4 = price.get(3);

			mViewHolder.stage4V.setText("≥" + item4.getStart());
			mViewHolder.stage4PriceV.setText(item4.getPrice());
			mViewHolder.stage4UnitsV.setText(" /" + units);
			mViewHolder.stage4OldPriceV.setText(item4.getUnit_price());
			mViewHolder.stage4OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

		} else if (type == 5) {
			mViewHolder.stageLayout1.setVisibility(View.VISIBLE);
			mViewHolder.stageLayout2.setVisibility(View.VISIBLE);
			mViewHolder.stageLayout3.setVisibility(View.VISIBLE);
			mViewHolder.stageLayout4.setVisibility(View.VISIBLE);
			mViewHolder.stageLayout5.setVisibility(View.VISIBLE);

			NOptionsResult.NumberPrice item1 = price.get(0);

			mViewHolder.stage1V.setText("≥" + item1.getStart());
			mViewHolder.stage1PriceV.setText(item1.getPrice());
			mViewHolder.stage1UnitsV.setText(" /" + units);
			mViewHolder.stage1OldPriceV.setText(item1.getUnit_price());
			mViewHolder.stage1OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			NOptionsResult.NumberPrice item2 = price.get(1);

			mViewHolder.stage2V.setText("≥" + item2.getStart());
			mViewHolder.stage2PriceV.setText(item2.getPrice());
			mViewHolder.stage2UnitsV.setText(" /" + units);
			mViewHolder.stage2OldPriceV.setText(item2.getUnit_price());
			mViewHolder.stage2OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			NOptionsResult.NumberPrice item3 = price.get(2);

			mViewHolder.stage3V.setText("≥" + item3.getStart());
			mViewHolder.stage3PriceV.setText(item3.getPrice());
			mViewHolder.stage3UnitsV.setText(" /" + units);
			mViewHolder.stage3OldPriceV.setText(item3.getUnit_price());
			mViewHolder.stage3OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			NOptionsResult.NumberPrice item4 = price.get(3);

			mViewHolder.stage4V.setText("≥" + item4.getStart());
			mViewHolder.stage4PriceV.setText(item4.getPrice());
			mViewHolder.stage4UnitsV.setText(" /" + units);
			mViewHolder.stage4OldPriceV.setText(item4.getUnit_price());
			mViewHolder.stage4OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			NOptionsResult.NumberPrice item5 = price.get(4);

			mViewHolder.stage5V.setText("≥" + item5.getStart());
			mViewHolder.stage5PriceV.setText(item5.getPrice());
			mViewHolder.stage5UnitsV.setText(" /" + units);
			mViewHolder.stage5OldPriceV.setText(item5.getUnit_price());
			mViewHolder.stage5OldPriceV.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

		}
	}

	/**
	 * 检查输入量，得出tips值
	 */
	private void checkInputNumber(String carNum, NOptions option, Holder holder) {

		// Shown again on every call. Only the double-sell failure path below hides it.
		holder.minOrderV.setVisibility(View.VISIBLE);

		// A null or empty quantity skips all checks: it clears the tip and notOK, then notifies at
		// the end.
		if (StringUtils.isNotEmpty(carNum) && !StringUtils.isEmpty(carNum)) {
			// A zero quantity clears the tips and the notOK flag, notifies the listener and returns.
			if (carNum.equals("0")) {
				holder.tipsV.setVisibility(View.GONE);
				option.setNotOK(false);
				if (valueChangeListener != null) {
					valueChangeListener.valueChange(-1, null);
				}
				return;
			}

			// The quantity is in the unit currently shown on the button. It is converted to base
			// units below, so it can be compared with min.
			double input = NumberUtils.toDouble(carNum);

			double min = NumberUtils.toDouble(StringUtils.isNotEmpty(option.getMin_order())
					? option.getMin_order() : order.getMin_order());

			double cvs = NumberUtils.toDouble(order.getConversion_number());// 1大包=？基本
			double middle2base = NumberUtils.toDouble(order.getBase2middle_unit_rate());// 1中包=？基本

			// Without an available number the method returns here. It does not run the min-order,
			// stock or double-sell checks, does not change tipsV or notOK, and does not notify the
			// listener.
			if (StringUtils.isEmpty(option.getAvailable_number())) {
				return;
			}
			double available = NumberUtils.toDouble(option.getAvailable_number());
			// 赠送量
			double zs = NumberUtils.toDouble(option.getZsNum());

			// 匹配minOrder的单位
			if (!StringUtils.isEmpty(order.getContainer_units())
					&& holder.orderUnitV.getText().toString().equals(order.getContainer_units())) {
				// The unit is chosen by matching the button's text against the order's unit names,
				// not by the option's units key. Example: button shows the container name, cvs 12,
				// input 3, giving 36 base units.
				input *= cvs;
			} else if (!StringUtils.isEmpty(order.getMiddle_units())
					&& holder.orderUnitV.getText().toString().equals(order.getMiddle_units())) {
				input *= middle2base;
			}

			// min is scaled by the order's ordering unit so it is in base units too. Example:
			// order_units middle_units, min 2 and middle2base 6 give 12. Base units or an unknown
			// key leave min unchanged.
			switch (order.getOrder_units()) {
			case "middle_units":
				min *= middle2base;
				break;
			case "container_units":
				min *= cvs;
				break;
			}

			AppEnv.logI(AppUtils.appContext.getString(R.string.shurude_kvd) + input
					+ AppUtils.appContext.getString(R.string.qi_f4j) + min);
			// With minOrderAll set, the per-option minimum is not enforced and the method goes on
			// to the stock checks.
			if (input < min && input != 0) {
				if (!SingleOptionsDialog.minOrderAll) {
					holder.tipsV
							.setText(AppUtils.appContext.getString(R.string.qidingliang_nzs));
					holder.tipsV.setVisibility(View.VISIBLE);
					option.setNotOK(true);
					return;
				}
			}
			holder.tipsV.setVisibility(View.GONE);
			option.setNotOK(false);

			// ignore_available skips every stock check. Otherwise inventory_control must be
			// non-null.
			if (order.isIgnore_available()) {
				holder.tipsV.setVisibility(View.GONE);
				option.setNotOK(false);
			} else {
				// Under "N", the quantity plus the gift quantity must not exceed the stock. The
				// gift quantity is added without unit conversion. Example: input 10, zs 2,
				// available 11 gives 12 > 11, so the option is flagged. "P" always flags the
				// option as sold out. Any other value passes.
				if (order.getInventory_control().equals("N")) {
					if (input + zs > available) {
						holder.tipsV
								.setText(AppUtils.appContext.getString(R.string.kucunbuzu_qn7));
						holder.tipsV.setVisibility(View.VISIBLE);
						option.setNotOK(true);
						return;
					} else {
						holder.tipsV.setVisibility(View.GONE);
						option.setNotOK(false);
					}
				} else if (order.getInventory_control().equals("P")) {
					holder.tipsV.setText("售罄");
					holder.tipsV.setVisibility(View.VISIBLE);
					option.setNotOK(true);
					return;
				} else {
					holder.tipsV.setVisibility(View.GONE);
				}
			}

			// Under double-sell, when the chosen unit is the ordering unit, the base-unit quantity
			// must be an exact multiple of the base-unit min. Example: min 6 and input 14 leave
			// remainder 2, so the option is flagged. The tip quotes the option's raw min_order.
			// This failure does not return, so the listener is still notified.
			if ("1".equals(order.getIs_double_sell()) && option.getUnits().equals(option.getOrder_units())) {
				if (NumberUtils.remainder(input, min) != 0){
					holder.tipsV.setText(AppUtils.appContext.getString(R.string.goods_need_double_num, "" + NumberUtils.toDouble(option.getMin_order())));
					holder.tipsV.setVisibility(View.VISIBLE);
					holder.minOrderV.setVisibility(View.INVISIBLE);
					option.setNotOK(true);
				} else {
					holder.tipsV.setVisibility(View.GONE);
					option.setNotOK(false);
				}
			} else {
				holder.tipsV.setVisibility(View.GONE);
				option.setNotOK(false);
			}

		} else {
			holder.tipsV.setVisibility(View.GONE);
			option.setNotOK(false);
		}
		// Reached only by paths without an early return. Min-order, stock and sold-out failures,
		// and a missing available number, end without notifying.
		if (valueChangeListener != null) {
			valueChangeListener.valueChange(-1, null);
		}

	}

	/**
	 * Shows the price for the option's chosen unit. In base units it uses the cart or whole price
	 * as given, with unit_price as the struck-through old price. For container or middle units it
	 * takes the cart big or middle price if set, else that unit's whole price. It rounds that
	 * price with CommonUtil.roundPriceBySystem and scales unit_price by the rate. Example:
	 * unit_price 2.5 and conversion 12 give an old price of 30, after rounding.
	 */
	private void setPriceTexts(TextView priceV, TextView oldV, TextView unitV,
			NOptions item, GoodsOrder order) {
		String unit = order.getBase_units();

		String price = item.getWhole_price();
		if (StringUtils.isNotEmpty(item.getCart_price())) {
			price = item.getCart_price();
		}

		String oldPrice = item.getUnit_price();

		if ("container_units".equals(item.getUnits())) {
			double bigPrice = NumberUtils.toDouble(item.getBig_unit_whole_price());
			if (StringUtils.isNotEmpty(item.getCart_big_price())) {
				bigPrice = NumberUtils.toDouble(item.getCart_big_price())
						.doubleValue();
			}
			unit = order.getContainer_units();
			price = CommonUtil.roundPriceBySystem( bigPrice );
			if (StringUtils.isNotEmpty(oldPrice))
				oldPrice = CommonUtil.roundPriceBySystem(NumberUtils.toDouble(oldPrice)
						.doubleValue()
						* NumberUtils.toDouble(order.getConversion_number())
								.doubleValue());
		} else if ("middle_units".equals(item.getUnits())) {
			double middlePrice = NumberUtils.toDouble(item
					.getMiddle_unit_whole_price());

			if (StringUtils.isNotEmpty(item.getCart_middle_price())) {
				middlePrice = NumberUtils.toDouble(item.getCart_middle_price())
						.doubleValue();
			}

			// The middle unit name comes from the option, while the container name comes from the
			// order.
			unit = item.getMiddle_units();

			price = CommonUtil.roundPriceBySystem(middlePrice);

			if (StringUtils.isNotEmpty(oldPrice))
				oldPrice = CommonUtil.roundPriceBySystem(NumberUtils.toDouble(oldPrice)
						.doubleValue()
						* NumberUtils.toDouble(order.getBase2middle_unit_rate())
								.doubleValue());
		}

		priceV.setText(CommonUtil.getSpanPrice(price ,R.dimen.dimen_22_dip) );
		// setPaintFlags replaces the TextView's paint flags with strike-through alone.
		oldV.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		oldV.setText(oldPrice);
		unitV.setText(" /" + unit);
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
		// Positions are used as ids, so an id does not stay with its option if the list changes
		// order.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final NOptions option = options.get(position);
		final Holder viewHolder;

		// Rows are recycled through the tag, so every visible property must be reset on each bind.
		// That is why each visibility below is set in both branches.
		if (convertView == null) {
			convertView = ((LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.list_multi_options_layout, parent, false);
			viewHolder = new Holder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Holder) convertView.getTag();
		}

		viewHolder.optionsNameV.setText(option.getOptions_name());

		if (!StringUtils.isEmpty(option.getShow_number())) {
			viewHolder.storeNumV.setText(AppUtils.appContext.getString(R.string.kucun_tx2)
					+ option.getShow_number());
		} else {
			viewHolder.storeNumV.setText("");
		}

		// A null or empty tier list selects the single-price layout. In that case the tag follows
		// the option's own unit_price.
		if (option.getNumber_price() == null
				|| option.getNumber_price().isEmpty()) {
			viewHolder.priceLayout.setVisibility(View.VISIBLE);
			viewHolder.stagePriceLayout.setVisibility(View.GONE);
			setPriceTexts(viewHolder.priceV, viewHolder.oldPriceV,
					viewHolder.unitV, option, order);

			if(StringUtils.isEmpty(option.getUnit_price())){
				viewHolder.tagV.setVisibility(View.GONE);
			}else{
				viewHolder.tagV.setVisibility(View.VISIBLE);
			}
			
		} else {
			viewHolder.priceLayout.setVisibility(View.GONE);
			viewHolder.stagePriceLayout.setVisibility(View.VISIBLE);
			setStagePrices(option.getNumber_price() == null ? 0 : option
					.getNumber_price().size(), option.getNumber_price(),
					order.getBase_units(), viewHolder);
		}
		
		// set units kinds.
		// --------------------------------------------
		if( option.getUnits() != null ){
			switch (option.getUnits()) {
			case "base_units":
				viewHolder.orderUnitV.setText(order.getBase_units());
				break;
			case "middle_units":
				viewHolder.orderUnitV.setText(order.getMiddle_units());
				break;
			case "container_units":
				viewHolder.orderUnitV.setText(order.getContainer_units());
				break;
			}			
		}else{		
			switch (option.getOrder_units()) {
			case "base_units":
				viewHolder.orderUnitV.setText(order.getBase_units());
				option.setUnits("base_units");
				break;
			case "middle_units":
				viewHolder.orderUnitV.setText(order.getMiddle_units());
				option.setUnits("middle_units");
				break;
			case "container_units":
				viewHolder.orderUnitV.setText(order.getContainer_units());
				option.setUnits("container_units");
				break;
			}
		}
		viewHolder.orderUnitV.setUnits(option.getUnits_list() , order.getBase_units() );
		viewHolder.orderUnitV.setType(1);

		// The selector is enabled when units_list has more than one entry. When units_list is
		// null, it is enabled when the order has a container unit and is not ordered in
		// containers. Example: units_list null, container "box", order_units base_units enables
		// it.
		if(option.getUnits_list() != null ? option.getUnits_list().size() > 1 : (!StringUtils.isEmpty(order.getContainer_units()) && !order.getOrder_units().equals("container_units"))) {
			// 有多个单位或开启大包单位时，才可以用多单位。
			viewHolder.orderUnitV.setBackgroundProxy(R.drawable.btn_rect_blue_round);
			viewHolder.orderUnitV.setChangeListener(new UnitChangeListener(option, viewHolder));
		}else{
			viewHolder.orderUnitV.setNoBackground(null);
		}

		// is_out_of_stock must be non-null. Only "T" swaps the input area for the no-goods label.
		if (option.getIs_out_of_stock().equals("T")) {
			viewHolder.inputLayout.setVisibility(View.GONE);
			viewHolder.tipsV.setVisibility(View.GONE);
			viewHolder.storeNumV.setVisibility(View.GONE);
			viewHolder.noGoodsV.setVisibility(View.VISIBLE);
		} else {
			viewHolder.inputLayout.setVisibility(View.VISIBLE);
			// Tips are made visible here first. checkInputNumber then hides or fills them, and the
			// last check in getView hides them if their text is empty.
			viewHolder.tipsV.setVisibility(View.VISIBLE);
			viewHolder.storeNumV.setVisibility(View.VISIBLE);
			viewHolder.noGoodsV.setVisibility(View.GONE);
		}

		viewHolder.inputV.setTag(position);

		viewHolder.inputV.setFlag(2);

		// Uses the same 99999999 fallback as buildEditItem when the option has no available
		// number.
		viewHolder.inputV
				.setDialogStock(StringUtils.isNotEmpty(option.getAvailable_number()) ? NumberUtils
						.toDouble(option.getAvailable_number()).doubleValue()
						: 99999999);

		// An empty stored quantity shows "0" but validates as null, which clears the tip and notOK
		// and notifies the listener.
		if (StringUtils.isEmpty(option.getCar_num())) {
			Log.e(position + "", "Null");
			viewHolder.inputV.setNum("0");
			checkInputNumber(null, option, viewHolder);
		} else {
			Log.e(position + "", "UnNull");
			viewHolder.inputV.setNum(option.getCar_num());
			checkInputNumber(option.getCar_num(), option, viewHolder);
		}

		// The edit item is built when the input loads, using the input's number at that moment, so
		// it reflects edits made since binding.
		viewHolder.inputV.setLoadCallback(new InputView.LoadCallback() {
			@Override
			public void onLoad() {
				viewHolder.inputV.addEditItem(buildEditItem(option, viewHolder.inputV.getNum()));
			}
		});

		viewHolder.inputV.setValueChanged(new InputView.ExtraValueListener(option) {
			@Override
			public void onValueChanged(String car_num, String zsNum,
					String zsUnit, String price, Object tag) {

				// Only an NOptions tag is handled. A null or other tag ends the callback with no
				// change.
				if (tag == null) {
					return;
				}

				final NOptions v;
				if (tag instanceof NOptions) {
					v = (NOptions) tag;
				} else {
					v = null;
				}

				if (v == null)
					return;

				// An empty quantity is stored as "0".
				car_num = StringUtils.isEmpty(car_num) ? "0" : car_num;
				String offerPrice = "0";

				double carNum2 = StringUtils.isNotEmpty(v.getCar_num()) ? NumberUtils
						.toDouble(v.getCar_num()).doubleValue() : 0;
				double price2 = StringUtils.isNotEmpty(v.getCart_price()) ? NumberUtils
						.toDouble(v.getCart_price()).doubleValue() : 0;
				double zsNum2 = StringUtils.isNotEmpty(v.getZsNum()) ? NumberUtils.toDouble(
						v.getZsNum()).doubleValue() : 0;

				// If the quantity, price, gift number and gift unit all equal the stored values,
				// the callback returns without writing or validating. A missing stored cart price
				// counts as 0. zsUnit must be non-null here.
				if (carNum2 == NumberUtils.toDouble(car_num).doubleValue()
						&& price2 == NumberUtils.toDouble(price).doubleValue()
						&& zsNum2 == NumberUtils.toDouble(zsNum).doubleValue()
						&& zsUnit.equals(v.getZsUnit())) {
					return;
				}

				v.setCar_num(car_num);
				v.setZsNum(zsNum);
				v.setZsUnit(zsUnit);
				// A negative price is shown and stored as "0". Example: price "-1" gives
				// offerPrice "0".
				offerPrice = NumberUtils.toDouble(price) >= 0 ? price : "0";

				// 设置商品属性的购物车价格
				if (StringUtils.isNotEmpty(price))
					CartPriceHelper.setCartPrices(v, price, v.getUnits());

				// The stored offer price and the price text are updated before revalidation, so
				// checkInputNumber and the listener see the new values.
				v.setOffer_whole_price(offerPrice);
				viewHolder.priceV.setText(CommonUtil.getSpanPrice(
						offerPrice,R.dimen.dimen_22_dip));

				checkInputNumber(car_num, v, viewHolder);
			}
		});

		// The min-order label is set only when minOrderAll is off, so with minOrderAll on it keeps
		// its earlier text. If the order has no middle unit name, the unit is base for base
		// ordering and container otherwise. Otherwise the option's order_units picks the unit.
		if (!SingleOptionsDialog.minOrderAll) {
			String unit = "";
			if( order.getMiddle_units() == null ) {		//没有中包
				if (order.getOrder_units().equals("base_units")) {
					unit = order.getBase_units();
				} else {
					unit = order.getContainer_units();
				}
			}else{
				switch(option.getOrder_units() ){
				case "base_units":
					unit = order.getBase_units();
					break;
				case "middle_units":
					unit = order.getMiddle_units();
					break;
				case "container_units":
					unit = order.getContainer_units();
					break;
				}
			}
			viewHolder.minOrderV.setText(option.getMin_order() + unit +
									(("1".equals(order.getIs_double_sell())) ? AppUtils.appContext.getString(R.string.double_at_least_buy) : AppUtils.appContext.getString(R.string.qiding_zli))
								);

		}

		// The button carries its option as tag. UnitChangeListener also keeps its own reference.
		viewHolder.orderUnitV.setTag(option);

		// Hides the tips made visible above when validation left their text empty.
		if (viewHolder.tipsV.getText() != null
				&& StringUtils.isEmpty(viewHolder.tipsV.getText().toString())) {
			viewHolder.tipsV.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Handles a unit picked on a row's selector for the option and holder it was built with. Only
	 * the goods_num_unit button is handled. An unrecognised key still triggers revalidation and a
	 * price refresh without changing the stored unit.
	 */
	private class UnitChangeListener implements MultiUnitButton.OnUnitSelectedListener{

		private NOptions options;
		private Holder holder;

		public UnitChangeListener(NOptions option , Holder holder){
			this.options = option;
			this.holder = holder;
		}

		@SuppressLint("SetTextI18n")
		@Override
		public void onUnitSelected(MultiUnitButton button, String unit) {
			if(button.getId() == R.id.goods_num_unit){
				if (unit.equals("base_units")) {
					button.setText(order.getBase_units());
					options.setUnits("base_units");
				} else if (unit.equals("container_units")) {
					button.setText(order.getContainer_units());
					options.setUnits("container_units");
				} else if (unit.equals("middle_units")) {
					button.setText(order.getMiddle_units());
					options.setUnits("middle_units");
				}

				// 双联规格
				if ("1".equals(order.getIs_double_sell()) && unit.equals(options.getOrder_units()) && StringUtils.isNotEmpty(holder.inputV.getNum())) {
					// Switching to the ordering unit rounds the typed quantity down to a multiple
					// of min_order. Example: num 14 and min 6 give 14 - 2 = 12, set as "12.0"
					// because a double is concatenated.
					holder.inputV.setNum("" + (NumberUtils.toDouble( holder.inputV.getNum() ) - NumberUtils.remainder(NumberUtils.toDouble( holder.inputV.getNum()), NumberUtils.toDouble(options.getMin_order()))));
				}

				// Revalidates with the option's stored car_num, not the input's current text, then
				// redraws the single price for the new unit.
				checkInputNumber(options.getCar_num(), options, holder);
				setPriceTexts(holder.priceV, holder.oldPriceV,
						holder.unitV, options, order);
			}
		}
	}

	/**
	 * Fields are filled by the generated binding when the constructor calls ButterKnife.bind, and
	 * unbinding sets them to null. Each field needs the annotated id in list_multi_options_layout.
	 */
	public class Holder {
		@BindView(R.id.tag)
		TextView tagV;
		@BindView(R.id.name_v)
		TextView optionsNameV;
		@BindView(R.id.tips_v)
		TextView tipsV;// 提示信息

		@BindView(R.id.min_order_tv)
		TextView minOrderV;// 商品起订量
		@BindView(R.id.storeNumV)
		TextView storeNumV;// 规格库存

		@BindView(R.id.m_price_layout)
		LinearLayout stagePriceLayout;// 阶梯价布局
		@BindView(R.id.m1_price_layout)
		LinearLayout stageLayout1;// 阶梯1布局
		@BindView(R.id.m1_num)
		TextView stage1V;// 阶梯1起始数量
		@BindView(R.id.m1_priceV)
		TextView stage1PriceV;
		@BindView(R.id.m1_unitV)
		TextView stage1UnitsV;
		@BindView(R.id.m1_oldPrice)
		TextView stage1OldPriceV;

		@BindView(R.id.m2_price_layout)
		LinearLayout stageLayout2;
		@BindView(R.id.m2_num)
		TextView stage2V;
		@BindView(R.id.m2_priceV)
		TextView stage2PriceV;
		@BindView(R.id.m2_unitV)
		TextView stage2UnitsV;
		@BindView(R.id.m2_oldPrice)
		TextView stage2OldPriceV;

		@BindView(R.id.m3_price_layout)
		LinearLayout stageLayout3;
		@BindView(R.id.m3_num)
		TextView stage3V;
		@BindView(R.id.m3_priceV)
		TextView stage3PriceV;
		@BindView(R.id.m3_unitV)
		TextView stage3UnitsV;
		@BindView(R.id.m3_oldPrice)
		TextView stage3OldPriceV;

		@BindView(R.id.m4_price_layout)
		LinearLayout stageLayout4;
		@BindView(R.id.m4_num)
		TextView stage4V;
		@BindView(R.id.m4_priceV)
		TextView stage4PriceV;
		@BindView(R.id.m4_unitV)
		TextView stage4UnitsV;
		@BindView(R.id.m4_oldPrice)
		TextView stage4OldPriceV;

		@BindView(R.id.m5_price_layout)
		LinearLayout stageLayout5;
		@BindView(R.id.m5_num)
		TextView stage5V;
		@BindView(R.id.m5_priceV)
		TextView stage5PriceV;
		@BindView(R.id.m5_unitV)
		TextView stage5UnitsV;
		@BindView(R.id.m5_oldPrice)
		TextView stage5OldPriceV;

		@BindView(R.id.s_price_layout)
		LinearLayout priceLayout;// 不是阶梯价
		@BindView(R.id.priceV)
		TextView priceV;// 普通单价
		@BindView(R.id.unitV)
		TextView unitV;// 普通单价单位
		@BindView(R.id.oldPrice)
		TextView oldPriceV;// 普通单价划线

		@BindView(R.id.goods_num_unit)
		MultiUnitButton orderUnitV;
		@BindView(R.id.n_goods_l_num_unit_l_et)
		InputView inputV;

		@BindView(R.id.goods_no)
		TextView noGoodsV;

		@BindView(R.id.input_layout)
		LinearLayout inputLayout;// 输入布局

		/**
		 * Binding happens once per inflated row. getView then reuses the holder through the view's
		 * tag.
		 */
		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
