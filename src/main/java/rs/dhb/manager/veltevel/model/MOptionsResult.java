/*
 * Holds a response made of a code, a message, an action time and an MOptionsData payload, with
 * nested types for the option lists and the order details of one goods item. MOptionsData ties the
 * parts together: a list of FirstOption entries, a map from string keys to lists of MOptions, and
 * one GoodsOrder. Every nested class is a non-static inner class, so creating one needs an
 * enclosing MOptionsResult instance, and each instance keeps a reference to that instance. All
 * prices, quantities and flags from the payload are kept as strings. Only MOptions.getCar_num
 * computes anything, and it writes its result back into its own field.
 */
package rs.dhb.manager.veltevel.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MOptionsResult {

	private String code;
	private String message;
	/**
	 * Stays null until setData is called, so callers of getData must handle null before reaching
	 * first_option, second_option or goods_order.
	 */
	private MOptionsData data;
	private String action_time;

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(MOptionsData data) {
		this.data = data;
	}

	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public MOptionsData getData() {
		return data;
	}

	public String getAction_time() {
		return action_time;
	}

	/**
	 * Each list, map or object is stored by reference as passed in, and each getter returns that
	 * same instance, so changes made through a getter's result show up here.
	 */
	public class MOptionsData {
		
		
		private List<FirstOption> first_option;
		/**
		 * Each string key maps to its own list of MOptions, and nothing here checks the key
		 * format; a key that is absent gives null from Map.get, not an empty list.
		 */
		private Map<String, List<MOptions>> second_option;
		private GoodsOrder goods_order;

		public void setFirst_option(List<FirstOption> first_option) {
			this.first_option = first_option;
		}

		public void setSecond_option(Map<String, List<MOptions>> second_option) {
			this.second_option = second_option;
		}

		public void setGoods_order(GoodsOrder goods_order) {
			this.goods_order = goods_order;
		}

		public List<FirstOption> getFirst_option() {
			return first_option;
		}

		public Map<String, List<MOptions>> getSecond_option() {
			return second_option;
		}

		public GoodsOrder getGoods_order() {
			return goods_order;
		}

	
	
	}

	/**
	 * Carries only an id string and a name string, and no link is enforced to the MOptions entries
	 * that also have an options_id field.
	 */
	public class FirstOption {

		private String options_id;
		private String options_name;

		public void setOptions_id(String options_id) {
			this.options_id = options_id;
		}

		public void setOptions_name(String options_name) {
			this.options_name = options_name;
		}

		public String getOptions_id() {
			return options_id;
		}

		public String getOptions_name() {
			return options_name;
		}
	}

	/**
	 * Describes one option with quantities and prices as strings, an optional tiered price list,
	 * and two local boolean flags that start false and change only through their setters.
	 */
	public class MOptions {

		private String options_id;
		private String units;
		private String options_name;
		private String car_num;
		private String number;
		private String available_number;
		private String price_id;
		private String show_number;
		private String whole_price;
		private String offer_whole_price;
		private String selling_price;
		private String is_out_of_stock;
		/**
		 * Null until setNumber_price is called; the entries use the NumberPrice inner class of
		 * this file.
		 */
		private List<NumberPrice> number_price;

		public void setOptions_id(String options_id) {
			this.options_id = options_id;
		}

		public void setUnits(String units) {
			this.units = units;
		}

		public void setOptions_name(String options_name) {
			this.options_name = options_name;
		}

		public void setCar_num(String car_num) {
			this.car_num = car_num;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public void setAvailable_number(String available_number) {
			this.available_number = available_number;
		}

		public void setPrice_id(String price_id) {
			this.price_id = price_id;
		}

		public void setShow_number(String show_number) {
			this.show_number = show_number;
		}

		public void setWhole_price(String whole_price) {
			this.whole_price = whole_price;
		}

		public void setOffer_whole_price(String offer_whole_price) {
			this.offer_whole_price = offer_whole_price;
		}

		public void setSelling_price(String selling_price) {
			this.selling_price = selling_price;
		}

		public void setIs_out_of_stock(String is_out_of_stock) {
			this.is_out_of_stock = is_out_of_stock;
		}

		public void setNumber_price(List<NumberPrice> number_price) {
			this.number_price = number_price;
		}

		public String getOptions_id() {
			return options_id;
		}

		public String getUnits() {
			return units;
		}

		public String getOptions_name() {
			return options_name;
		}

		/**
		 * Falls back to number when car_num is unset, unless canNotReadNum is true, and stores the
		 * result so the fallback happens once. Example: car_num null, number "5" and the flag
		 * false give "5", and "5" is kept; with the flag true the call returns null. Once a value
		 * is stored, a later setNumber or setCanNotReadNum(true) no longer changes what this
		 * returns. If number is also null, nothing sticks and the check repeats on the next call.
		 */
		public String getCar_num() {
			if ( car_num == null && ! isCanNotReadNum() ) {
				car_num = getNumber();
			}

			return car_num;
		}

		public String getNumber() {
			return number;
		}

		public String getAvailable_number() {
			return available_number;
		}

		public String getPrice_id() {
			return price_id;
		}

		public String getShow_number() {
			return show_number;
		}

		public String getWhole_price() {
			return whole_price;
		}

		public String getOffer_whole_price() {
			return offer_whole_price;
		}

		public String getSelling_price() {
			return selling_price;
		}

		public String getIs_out_of_stock() {
			return is_out_of_stock;
		}

		public List<NumberPrice> getNumber_price() {
			return number_price;
		}


		/**
		 * Defaults to false; only setNotOK changes it, and no other method in this file reads it.
		 */
		private boolean isNotOK;

		public boolean isNotOK() {
			return isNotOK;
		}

		public void setNotOK(boolean notOK) {
			isNotOK = notOK;
		}

		/**
		 * Read by getCar_num to block the fallback to number, so it must be set before the first
		 * getCar_num call to have any effect.
		 */
		private boolean canNotReadNum;

		public boolean isCanNotReadNum() {
			return canNotReadNum;
		}

		public void setCanNotReadNum(boolean canNotReadNum) {
			this.canNotReadNum = canNotReadNum;
		}
	}

	/**
	 * One tier made of start, end and price strings; nothing in this class parses or compares
	 * them.
	 */
	public class NumberPrice implements Serializable {

		private String start;
		private String end;
		private String price;

		public void setStart(String start) {
			this.start = start;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getStart() {
			return start;
		}

		public String getEnd() {
			return end;
		}

		public String getPrice() {
			return price;
		}
	}

	/**
	 * Order details for one goods item. The multi-unit fields come after option_data, and the two
	 * boolean flags default to false.
	 */
	public class GoodsOrder implements Serializable {

		private String goods_id;
		private String goods_num;
		private String goods_name;
		private String goods_type;
		private String options;
		private String selling_price;
		private String whole_price;
		private String goods_picture;
		private String min_order;
		private String max_order;
		private String inventory_control;
		private String is_out_of_stock;
		private String order_units;
		private String goods_model;
		private String container_units;
		/**
		 * Elements use the MCartoption type nested in MCartResult, not the MOptions class of this
		 * file.
		 */
		private List<MCartResult.MCartoption> option_data;
		// 多单位
		private String base_units;
		private String conversion_number;
		private String multi_id;
		private String price_count;

		private boolean  ignore_available;  //是否忽略该商品的可用数量的限制,true表示忽略，false表示不忽略
		private boolean  isShowOptions;  //是否弹框选择规格

		public boolean isShowOptions() {
			return isShowOptions;
		}

		public void setShowOptions(boolean showOptions) {
			isShowOptions = showOptions;
		}

		public boolean isIgnore_available() {
			return ignore_available;
		}

		public void setIgnore_available(boolean ignore_available) {
			this.ignore_available = ignore_available;
		}

		public String getBase_units() {
			return base_units;
		}

		public void setBase_units(String base_units) {
			this.base_units = base_units;
		}

		public String getConversion_number() {
			return conversion_number;
		}

		public void setConversion_number(String conversion_number) {
			this.conversion_number = conversion_number;
		}

		public String getMulti_id() {
			return multi_id;
		}

		public void setMulti_id(String multi_id) {
			this.multi_id = multi_id;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public void setGoods_num(String goods_num) {
			this.goods_num = goods_num;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public void setGoods_type(String goods_type) {
			this.goods_type = goods_type;
		}

		public void setOptions(String options) {
			this.options = options;
		}

		public void setSelling_price(String selling_price) {
			this.selling_price = selling_price;
		}

		public void setWhole_price(String whole_price) {
			this.whole_price = whole_price;
		}

		public void setGoods_picture(String goods_picture) {
			this.goods_picture = goods_picture;
		}

		public void setMin_order(String min_order) {
			this.min_order = min_order;
		}

		public void setMax_order(String max_order) {
			this.max_order = max_order;
		}

		public void setInventory_control(String inventory_control) {
			this.inventory_control = inventory_control;
		}

		public void setIs_out_of_stock(String is_out_of_stock) {
			this.is_out_of_stock = is_out_of_stock;
		}

		public void setOrder_units(String order_units) {
			this.order_units = order_units;
		}

		public void setGoods_model(String goods_model) {
			this.goods_model = goods_model;
		}

		public void setContainer_units(String container_units) {
			this.container_units = container_units;
		}

		public void setOption_data(List<MCartResult.MCartoption> option_data) {
			this.option_data = option_data;
		}

		public String getGoods_id() {
			return goods_id;
		}

		public String getGoods_num() {
			return goods_num;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getGoods_type() {
			return goods_type;
		}

		public String getOptions() {
			return options;
		}

		public String getSelling_price() {
			return selling_price;
		}

		public String getWhole_price() {
			return whole_price;
		}

		public String getGoods_picture() {
			return goods_picture;
		}

		public String getMin_order() {
			return min_order;
		}

		public String getMax_order() {
			return max_order;
		}

		public String getInventory_control() {
			return inventory_control;
		}

		public String getIs_out_of_stock() {
			return is_out_of_stock;
		}

		public String getOrder_units() {
			return order_units;
		}

		public String getGoods_model() {
			return goods_model;
		}

		public String getContainer_units() {
			return container_units;
		}

		public List<MCartResult.MCartoption> getOption_data() {
			return option_data;
		}

		public String getPrice_count() {
			return price_count;
		}

		public void setPrice_count(String price_count) {
			this.price_count = price_count;
		}
	}
}
