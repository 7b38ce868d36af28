/*
 * Describes goods and their option choices for the cart. OOptionsData pairs one GoodsOrder with a
 * first_option list and a second_option map from string keys to MOptions lists, and GoodsOrder
 * itself carries promotions, package members and OCartResult.OCartoption details. The outer object
 * wraps that payload with a code, message and action time. Several getters substitute a value when
 * a field is null: most return "" without storing it, getPackage_goods returns a fresh empty list,
 * and getIs_selected and MOptions.getCar_num store what they produce, so for those two the order
 * of setter and getter calls matters.
 */
package com.rs.dhb.shoppingcar.model;

import com.rs.dhb.goods.model.NOptionsResult;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OOptionsResult {
	
	/**
	 * Options payload; none of its getters defaults, so goods_order, first_option and
	 * second_option may each be null.
	 */
	public class OOptionsData{
		private GoodsOrder goods_order;
		/**
		 * Maps a string key to the MOptions list under it; a key with no entry gives null from
		 * Map.get, not an empty list.
		 */
		private Map<String, List<MOptions>> second_option;
		private List<FirstOption> first_option;
		public GoodsOrder getGoods_order() {
			return goods_order;
		}
		public Map<String, List<MOptions>> getSecond_option() {
			return second_option;
		}
		public List<FirstOption> getFirst_option() {
			return first_option;
		}
		public void setGoods_order(GoodsOrder goods_order) {
			this.goods_order = goods_order;
		}
		public void setSecond_option(
				Map<String, List<MOptions>> second_option) {
			this.second_option = second_option;
		}
		public void setFirst_option(List<FirstOption> first_option) {
			this.first_option = first_option;
		}
	}
	
	/**
	 * One selectable option with its own quantities and prices. number and car_num are separate
	 * fields, linked only through getCar_num, and isNotOK is a plain flag that starts false.
	 */
	public class MOptions{
		private String available_number;

		private String car_num;
		private String selling_price;

		private String options_name;

		private String number;
		private String units;
		private String options_id;
		/**
		 * Read only while car_num is still null, so setting it to true after getCar_num has
		 * already copied number into car_num has no effect on later reads.
		 */
		private boolean canNotReadNum;//为true时car_num不取number的值
		/**
		 * Starts false and changes only through setNotOK; nothing in this class reads it.
		 */
		private boolean isNotOK;
		private String price_id;
		private String show_number;
		/**
		 * 阶梯价价格
		 */
		private List<NOptionsResult.NumberPrice> number_price;
		private String whole_price;
		/**
		 * 是否缺货
		 */
		private String is_out_of_stock;
		public List<NOptionsResult.NumberPrice> getNumber_price() {
			return number_price;
		}
		public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
			this.number_price = number_price;
		}
		public String getSelling_price() {
			return selling_price;
		}
		public void setSelling_price(String selling_price) {
			this.selling_price = selling_price;
		}
		public String getWhole_price() {
			return whole_price;
		}
		public void setWhole_price(String whole_price) {
			this.whole_price = whole_price;
		}
		public String getNumber() {
			return number;
		}
		public void setNumber(String number) {
			this.number = number;
		}
		/**
		 * Falls back to number only while car_num is null; an empty string counts as a value and
		 * is returned as is. Example: number "3", car_num null, canNotReadNum false, so car_num
		 * becomes "3" and stays "3" even after setNumber("5"). If number is also null, car_num
		 * stays null and the copy is tried again on the next call.
		 */
		public String getCar_num() {
			if (car_num == null && !isCanNotReadNum())
				car_num = getNumber();
			return car_num;
		}
		public void setCar_num(String car_num) {
			this.car_num = car_num;
		}
		public String getOptions_id() {
			return options_id;
		}
		public void setOptions_id(String options_id) {
			this.options_id = options_id;
		}
		public String getOptions_name() {
			return options_name;
		}
		public void setOptions_name(String options_name) {
			this.options_name = options_name;
		}
		public String getAvailable_number() {
			return available_number;
		}
		public void setAvailable_number(String available_number) {
			this.available_number = available_number;
		}
		public String getUnits() {
			return units;
		}
		public void setUnits(String units) {
			this.units = units;
		}
		public String getPrice_id() {
			return price_id;
		}
		public void setPrice_id(String price_id) {
			this.price_id = price_id;
		}
		public String getShow_number() {
			return show_number;
		}
		public void setShow_number(String show_number) {
			this.show_number = show_number;
		}
		public void setCanNotReadNum(boolean canNotReadNum) {
			this.canNotReadNum = canNotReadNum;
		}
		public boolean isCanNotReadNum() {
			return canNotReadNum;
		}
		public boolean isNotOK() {
			return isNotOK;
		}
		public void setNotOK(boolean isNotOK) {
			this.isNotOK = isNotOK;
		}
		public String getIs_out_of_stock() {
			return is_out_of_stock;
		}
		public void setIs_out_of_stock(String is_out_of_stock) {
			this.is_out_of_stock = is_out_of_stock;
		}
	}
	
	/**
	 * Plain id and name pair; both getters return null when unset.
	 */
	public class FirstOption{
		private String options_id;
		private String options_name;
		public String getOptions_id() {
			return options_id;
		}
		public String getOptions_name() {
			return options_name;
		}
		public void setOptions_id(String options_id) {
			this.options_id = options_id;
		}
		public void setOptions_name(String options_name) {
			this.options_name = options_name;
		}
	}

	/**
	 * 购物车促销信息
	 *
	 */
	public class CartPromotion{
		private String goods_counts;
		private String promotion_id;
		private String promotion_name;
		private String promotion_type;
		public String getGoods_counts() {
			return goods_counts;
		}
		public String getPromotion_id() {
			return promotion_id;
		}
		public String getPromotion_name() {
			return promotion_name;
		}
		public String getPromotion_type() {
			return promotion_type;
		}
		public void setGoods_counts(String goods_counts) {
			this.goods_counts = goods_counts;
		}
		public void setPromotion_id(String promotion_id) {
			this.promotion_id = promotion_id;
		}
		public void setPromotion_name(String promotion_name) {
			this.promotion_name = promotion_name;
		}
		public void setPromotion_type(String promotion_type) {
			this.promotion_type = promotion_type;
		}
	}


	/**
	 * One cart entry, shared by both response classes. Prices, counts and unit rates are strings;
	 * option detail sits in option_data as a list and in single_data as a single OCartoption;
	 * package fields describe a bundle whose members are PackageGoods. Getters differ in their
	 * null handling, so check each one before relying on a non-null result.
	 */
	public class GoodsOrder implements Serializable {
	private String goods_id;
	private String goods_name;
	private String goods_picture;
	private String selling_price;
	private String whole_price;
	private String goods_num;
	private String origin_type_name;
	/**
	 * No default in getPromotion, so an entry without promotions may give null rather than an
	 * empty list.
	 */
	private List<CartPromotion> promotion;
	private List<OCartResult.OCartoption> option_data;
	private String is_selected;
	private String is_out_of_stock;
	/**
	 * 基本单位与中间单位的换算系数
	 */
	private String base2middle_unit_rate;
	private String min_order;
	private String max_order;
	/**
	 * 基本单位
	 */
	private String base_units;
	/**
	 * 中间单位
	 */
	private String middle_units;
	private String number;
	/**
	 * 下单单位
	 */
	private String order_units;
	private String options;
	private OCartResult.OCartoption single_data;
	private String type;
	private boolean ignore_available;//是否可以突破库存（true:可以突破库存）
	//是否开启双单位（T：开启，F：关闭）
	private String is_double_sell;
	//容器单位
	private String container_units;
	//转换系数
	private String conversion_number;
	/**
	 * Unlike promotion, reads of this list never give null because getPackage_goods substitutes an
	 * empty list.
	 */
	private List<PackageGoods> package_goods;
	private String package_name;
	private String package_amount;
	private String package_id;
	private String price_count;
	private String multi_id;
	private String goods_number;
	//协助员信息
	private String collaborator_id;
	private String collaborator_name;
	private String collaborator_phone;
	private String collaborator_contact;
	private String collaborator_money;
	private String limit_notice;
	/**
	 * Stored as a string but exposed only as a boolean through getLimit_ok.
	 */
	private String limit_ok;
	private String collaborator_ok;
	private String goods_type;
	private String inventory_control;
	private String is_group_selected;

	private String package_key;
	/**
	 * A boolean here, unlike OCartoption where is_remark is a string tested against "T"; its
	 * getter is named is_remark().
	 */
	private boolean is_remark;
	private String origin_type;
	//节省的金额
	private String save_money;
	private String reason;
	private String goods_model;
	private String top_category_is_service;
	//一级分类id
	private String top_category_id;

		/**
		 * These three flags start false and change only through setShowOptions, setGroupTitleShown
		 * and setEidt; no getter computes them.
		 */
		private boolean isShowOptions;
		private boolean isGroupTitleShown;
		private boolean isEidt;

		public String getBase2middle_unit_rate() {
			return base2middle_unit_rate;
		}

		public String getBase_units() {
			return base_units;
		}

		public String getCollaborator_contact() {
			return collaborator_contact;
		}

		public String getCollaborator_id() {
			return collaborator_id;
		}

		public String getCollaborator_money() {
			return collaborator_money;
		}

		public String getCollaborator_name() {
			return collaborator_name;
		}

		public String getCollaborator_ok() {
			// Null comes back as "" without being stored, so the field itself stays null and a
			// later setter call still wins.
			if (collaborator_ok == null) {
				return "";
			}
			return collaborator_ok;
		}

		public String getCollaborator_phone() {
			return collaborator_phone;
		}

		public String getContainer_units() {
			return container_units;
		}

		public String getConversion_number() {
			return conversion_number;
		}

		public String getGoods_id() {
			return goods_id;
		}

		public String getGoods_model() {
			return goods_model;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getGoods_num() {
			return goods_num;
		}

		public String getGoods_number() {
			return goods_number;
		}

		public String getGoods_picture() {
			return goods_picture;
		}

		public String getGoods_type() {
			return goods_type;
		}

		public String getInventory_control() {
			return inventory_control;
		}

		public String getIs_double_sell() {
			return is_double_sell;
		}

		public String getIs_group_selected() {
			return is_group_selected;
		}

		public String getIs_out_of_stock() {
			return is_out_of_stock;
		}

		public String getIs_selected() {
			// Defaults to "F" and stores it, the opposite of OCartoption.getIs_selected, which
			// defaults to "T"; an entry without is_selected therefore reads as unselected while
			// its option data may read as selected.
			if (StringUtils.isEmpty(is_selected))
				is_selected = "F";
			return is_selected;
		}

		public String getLimit_notice() {
			return limit_notice;
		}

		/**
		 * True only for the exact string "T"; null, "" or "F" give false.
		 */
		public boolean getLimit_ok() {
			return "T".equals(limit_ok);
		}

		public String getMax_order() {
			return max_order;
		}

		public String getMiddle_units() {
			return middle_units;
		}

		public String getMin_order() {
			return min_order;
		}

		public String getMulti_id() {
			return multi_id;
		}

		public String getNumber() {
			// Null becomes "", so a caller parsing it must expect the empty string:
			// Integer.parseInt("") throws NumberFormatException.
			if (number == null) {
				return "";
			}
			return number;
		}

		public List<OCartResult.OCartoption> getOption_data() {
			return option_data;
		}

		public String getOptions() {
			return options;
		}

		public String getOrder_units() {
			return order_units;
		}

		public String getOrigin_type() {
			return origin_type;
		}

		public String getOrigin_type_name() {
			return origin_type_name;
		}

		/**
		 * Like the package getters after it, null comes back as "" and the field is left
		 * untouched, so an empty amount can mean either unset or sent as empty.
		 */
		public String getPackage_amount() {
			if (package_amount == null) {
				return "";
			}
			return package_amount;
		}

		public List<PackageGoods> getPackage_goods() {
			// A new empty ArrayList is created on every call while the field is null and is never
			// stored, so items added to the returned list are lost; attach members with
			// setPackage_goods instead.
			if (package_goods == null) {
				return new ArrayList<>();
			}
			return package_goods;
		}

		public String getPackage_id() {
			if (package_id == null) {
				return "";
			}
			return package_id;
		}

		public String getPackage_key() {
			if (package_key == null) {
				return "";
			}
			return package_key;
		}

		public String getPackage_name() {
			if (package_name == null) {
				return "";
			}
			return package_name;
		}

		public String getPrice_count() {
			return price_count;
		}

		public List<CartPromotion> getPromotion() {
			return promotion;
		}

		public String getReason() {
			return reason;
		}

		public String getSave_money() {
			// Null gives "" so the value can be shown without a check, but parsing it as a number
			// still needs one.
			if (save_money == null) {
				return "";
			}
			return save_money;
		}

		/**
		 *
		 * @return 单价
		 */
		public String getSelling_price() {
			return selling_price;
		}

		public OCartResult.OCartoption getSingle_data() {
			return single_data;
		}

		public String getTop_category_id() {
			if (top_category_id == null) {
				return "";
			}
			return top_category_id;
		}

		public String getTop_category_is_service() {
			if (top_category_is_service == null) {
				return "";
			}
			return top_category_is_service;
		}

		public String getType() {
			// Null gives ""; comparisons such as "x".equals(getType()) and getType().equals("x")
			// both work without a null check.
			if (type == null) {
				return "";
			}
			return type;
		}

		public String getWhole_price() {
			return whole_price;
		}

		public boolean isEidt() {
			return isEidt;
		}

		public boolean isGroupTitleShown() {
			return isGroupTitleShown;
		}

		public boolean isIgnore_available() {
			return ignore_available;
		}

		public boolean isShowOptions() {
			return isShowOptions;
		}

		public boolean is_remark() {
			return is_remark;
		}

		public void setBase2middle_unit_rate(String base2middle_unit_rate) {
			this.base2middle_unit_rate = base2middle_unit_rate;
		}

		public void setBase_units(String base_units) {
			this.base_units = base_units;
		}

		public void setCollaborator_contact(String collaborator_contact) {
			this.collaborator_contact = collaborator_contact;
		}

		public void setCollaborator_id(String collaborator_id) {
			this.collaborator_id = collaborator_id;
		}

		public void setCollaborator_money(String collaborator_money) {
			this.collaborator_money = collaborator_money;
		}

		public void setCollaborator_name(String collaborator_name) {
			this.collaborator_name = collaborator_name;
		}

		public void setCollaborator_ok(String collaborator_ok) {
			this.collaborator_ok = collaborator_ok;
		}

		public void setCollaborator_phone(String collaborator_phone) {
			this.collaborator_phone = collaborator_phone;
		}

		public void setContainer_units(String container_units) {
			this.container_units = container_units;
		}

		public void setConversion_number(String conversion_number) {
			this.conversion_number = conversion_number;
		}

		public void setEidt(boolean isEidt) {
			this.isEidt = isEidt;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public void setGoods_model(String goods_model) {
			this.goods_model = goods_model;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public void setGoods_num(String goods_num) {
			this.goods_num = goods_num;
		}

		public void setGoods_number(String goods_number) {
			this.goods_number = goods_number;
		}

		public void setGoods_picture(String goods_picture) {
			this.goods_picture = goods_picture;
		}

		public void setGoods_type(String goods_type) {
			this.goods_type = goods_type;
		}

		public void setGroupTitleShown(boolean isGroupTitleShown) {
			this.isGroupTitleShown = isGroupTitleShown;
		}

		public void setIgnore_available(boolean ignore_available) {
			this.ignore_available = ignore_available;
		}

		public void setInventory_control(String inventory_control) {
			this.inventory_control = inventory_control;
		}

		public void setIs_double_sell(String is_double_sell) {
			this.is_double_sell = is_double_sell;
		}

		public void setIs_group_selected(String is_group_selected) {
			this.is_group_selected = is_group_selected;
		}

		public void setIs_out_of_stock(String is_out_of_stock) {
			this.is_out_of_stock = is_out_of_stock;
		}

		public void setIs_remark(boolean is_remark) {
			this.is_remark = is_remark;
		}

		public void setIs_selected(String is_selected) {
			this.is_selected = is_selected;
		}

		public void setLimit_notice(String limit_notice) {
			this.limit_notice = limit_notice;
		}

		public void setLimit_ok(String limit_ok) {
			this.limit_ok = limit_ok;
		}

		public void setMax_order(String max_order) {
			this.max_order = max_order;
		}

		public void setMiddle_units(String middle_units) {
			this.middle_units = middle_units;
		}

		public void setMin_order(String min_order) {
			this.min_order = min_order;
		}

		public void setMulti_id(String multi_id) {
			this.multi_id = multi_id;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public void setOption_data(List<OCartResult.OCartoption> option_data) {
			this.option_data = option_data;
		}

		public void setOptions(String options) {
			this.options = options;
		}

		public void setOrder_units(String order_units) {
			this.order_units = order_units;
		}

		public void setOrigin_type(String origin_type) {
			this.origin_type = origin_type;
		}

		public void setOrigin_type_name(String origin_type_name) {
			this.origin_type_name = origin_type_name;
		}

		public void setPackage_amount(String package_amount) {
			this.package_amount = package_amount;
		}

		public void setPackage_goods(List<PackageGoods> package_goods) {
			this.package_goods = package_goods;
		}

		public void setPackage_id(String package_id) {
			this.package_id = package_id;
		}

		public void setPackage_key(String package_key) {
			this.package_key = package_key;
		}

		public void setPackage_name(String package_name) {
			this.package_name = package_name;
		}

		public void setPrice_count(String price_count) {
			this.price_count = price_count;
		}

		public void setPromotion(List<CartPromotion> promotion) {
			this.promotion = promotion;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		public void setSave_money(String save_money) {
			this.save_money = save_money;
		}

		public void setSelling_price(String selling_price) {
			this.selling_price = selling_price;
		}

		public void setShowOptions(boolean isShowOptions) {
			this.isShowOptions = isShowOptions;
		}

		public void setSingle_data(OCartResult.OCartoption single_data) {
			this.single_data = single_data;
		}

		public void setTop_category_id(String top_category_id) {
			this.top_category_id = top_category_id;
		}

		public void setTop_category_is_service(String top_category_is_service) {
			this.top_category_is_service = top_category_is_service;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setWhole_price(String whole_price) {
			this.whole_price = whole_price;
		}
	}

	/**
	 * One member of a package bundle. Every getter maps null to "" without storing it, so reads
	 * never return null even though the fields themselves may still be null.
	 */
	public class PackageGoods {
	private String base_units;
	private String goods_id;
	private String goods_name;
	private String goods_number;
	private String goods_picture;
	private String is_out_of_stock;
	private String options_name;
	private String price_id;

		public String getBase_units() {
			if (base_units == null) {
				return "";
			}
			return base_units;
		}

		public String getGoods_id() {
			if (goods_id == null) {
				return "";
			}
			return goods_id;
		}

		public String getGoods_name() {
			if (goods_name == null) {
				return "";
			}
			return goods_name;
		}

		public String getGoods_number() {
			if (goods_number == null) {
				return "";
			}
			return goods_number;
		}

		public String getGoods_picture() {
			if (goods_picture == null) {
				return "";
			}
			return goods_picture;
		}

		public String getIs_out_of_stock() {
			if (is_out_of_stock == null) {
				return "";
			}
			return is_out_of_stock;
		}

		public String getOptions_name() {
			if (options_name == null) {
				return "";
			}
			return options_name;
		}

		public String getPrice_id() {
			if (price_id == null) {
				return "";
			}
			return price_id;
		}

		public void setBase_units(String base_units) {
			this.base_units = base_units;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public void setGoods_number(String goods_number) {
			this.goods_number = goods_number;
		}

		public void setGoods_picture(String goods_picture) {
			this.goods_picture = goods_picture;
		}

		public void setIs_out_of_stock(String is_out_of_stock) {
			this.is_out_of_stock = is_out_of_stock;
		}

		public void setOptions_name(String options_name) {
			this.options_name = options_name;
		}

		public void setPrice_id(String price_id) {
			this.price_id = price_id;
		}
	}

	/**
	 * Payload of the options response; not defaulted, so getData() may return null.
	 */
	private OOptionsData data;
	private String code;
	private String action_time;
	private String message;
	public OOptionsData getData() {
		return data;
	}
	public String getCode() {
		return code;
	}
	public String getAction_time() {
		return action_time;
	}
	public String getMessage() {
		return message;
	}
	public void setData(OOptionsData data) {
		this.data = data;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
