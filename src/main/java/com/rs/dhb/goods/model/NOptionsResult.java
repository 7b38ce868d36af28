/*
 * Holds the option dialog response: a code, message and time, plus data with a first-level option
 * list. The data also maps each first option id to its list of second-level NOptions rows. Helpers
 * on the data and on each first option add up the quantities entered in those rows. Other classes
 * reuse the price ladder and promotion types.
 */
package com.rs.dhb.goods.model;

import android.text.TextUtils;

import com.rs.dhb.base.app.AppUtils;
import com.rs.ipc.R;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class NOptionsResult {

	public static class FirstOption implements Serializable {
		private String goods_picture;
		private String options_id;
		private String options_name;
		private String options_num;
		private boolean select;

		public String getGoods_picture() {
			return goods_picture;
		}

		/**
		 * Looks up this option's rows by options_id and adds up their parsed numbers, skipping
		 * empty ones. For example, "2", "" and "3.5" give 5.5. A null data object, map or list
		 * gives 0.
		 */
		public double getOptionNum(@Nullable  NOptionsData data) {
			double count = 0;

			if(data!=null && data.getSecond_option()!=null) {
				List<NOptions> options = data.getSecond_option().get(getOptions_id());
				if (options != null) {
					for (NOptions option : options) {
						if(StringUtils.isNotEmpty(option.getNumber())) {
							count = NumberUtils.addDoubles(count, NumberUtils.parseDouble(option.getNumber()));
						}
					}
				}
			}
			return count;
		}

		public String getOptions_id() {
			return options_id;
		}

		public String getOptions_name() {
			return options_name;
		}

		public String getOptions_num() {
			return options_num;
		}

		public boolean isSelect() {
			return select;
		}

		public void setGoods_picture(String goods_picture) {
			this.goods_picture = goods_picture;
		}

		public void setOptions_id(String options_id) {
			this.options_id = options_id;
		}

		public void setOptions_name(String options_name) {
			this.options_name = options_name;
		}

		public void setOptions_num(String options_num) {
			this.options_num = options_num;
		}

		public void setSelect(boolean select) {
			this.select = select;
		}
	}
	public static class NOptionsData implements Serializable {
		private List<FirstOption> first_option;
		private GoodsOrder goods_order;

		/**
		 * Keyed by first option id, as getOptionNum reads it.
		 */
		private Map<String, List<NOptions>> second_option;

		public List<FirstOption> getFirst_option() {
			return first_option;
		}

		public GoodsOrder getGoods_order() {
			return goods_order;
		}

		public Map<String, List<NOptions>> getSecond_option() {
			return second_option;
		}

		/**
		 * Counts only rows whose parsed number is above zero: skuCount is how many such rows there
		 * are and totalCount is their sum. For example, "2", "0" and "1.5" give 2 items and a
		 * total of 3.5, formatted into the string resource. second_option must be set before
		 * calling.
		 */
		public String getTotalCountTips(){
			double totalCount=0.0;
			double skuCount=0.0;
			for(String k:second_option.keySet()){
				for (NOptions options:second_option.get(k)){
					double inputNumber =NumberUtils.parseDouble(options.getNumber());
					if(inputNumber>0){
						totalCount +=inputNumber;
						skuCount++;
					}
				}
			}
			String hsString = AppUtils.appContext.getString(R.string.string_dialog_options_total_count);
			return String.format(hsString, CommonUtil.roundBySystemNoZeroEnd(skuCount+""),CommonUtil.roundBySystemNoZeroEnd(totalCount+""));
		}


		/**
		 * Returns true at the first row, in any group, that carries a non-empty error message.
		 */
		public boolean isExistErrorItem(){
			for (String k:getSecond_option().keySet()){
				for (NOptions option:getSecond_option().get(k)){
					if(!TextUtils.isEmpty(option.getOptionErrorMsg())){
						return true;
					}
				}
			}
			return false;
		}

		public void setFirst_option(List<FirstOption> first_option) {
			this.first_option = first_option;
		}

		public void setGoods_order(GoodsOrder goods_order) {
			this.goods_order = goods_order;
		}

		public void setSecond_option(Map<String, List<NOptions>> second_option) {
			this.second_option = second_option;
		}
	}

	public static class NumberPrice implements Serializable {
		private String end;
		private String price;
		private String start;
		private String unit_price;

		public String getEnd() {
			return end;
		}

		/**
		 * The rounded value is written back into the field, so each later call rounds the already
		 * rounded price again.
		 */
		public String getPrice() {
			if (StringUtils.isNotEmpty(price)) {
				price = CommonUtil.roundBySystemNoZeroEnd(price, 1);
			}
			return price;
		}

		public String getStart() {
			return start == null ? "" : start;
		}

		public String getUnit_price() {
			return unit_price;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setStart(String start) {
			this.start = start;
		}

		public void setUnit_price(String unit_price) {
			this.unit_price = unit_price;
		}
	}

	/**
	 * Both getters return "" instead of null.
	 */
	public static class OptionPromotion {
		private String promotion_id;
		private String promotion_type;

		public String getPromotion_id() {
			return promotion_id == null ? "" : promotion_id;
		}

		public String getPromotion_type() {
			return promotion_type == null ? "" : promotion_type;
		}

		public void setPromotion_id(String promotion_id) {
			this.promotion_id = promotion_id;
		}

		public void setPromotion_type(String promotion_type) {
			this.promotion_type = promotion_type;
		}
	}

	private String action_time;
	private String code;
	private NOptionsData data;
	private String message;

	public String getAction_time() {
		return action_time;
	}

	public String getCode() {
		return code;
	}

	public NOptionsData getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(NOptionsData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
