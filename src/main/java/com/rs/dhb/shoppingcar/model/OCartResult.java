/*
 * Models one cart response as nested holders. The outer object carries the status code, message,
 * action time and an OCartData payload. That payload's list and invalid_list hold
 * OOptionsResult.GoodsOrder entries, and each entry refers back to OCartoption for per-option
 * detail. Every numeric value, counts and prices included, is kept as a String, so callers parse
 * it themselves. The nested classes are non-static inner classes, so each instance needs an
 * enclosing OCartResult to be created. A few getters write a default into their field on first
 * read, so reading them changes what later reads see.
 */
package com.rs.dhb.shoppingcar.model;

import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptionsResult;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.io.Serializable;
import java.util.List;

public class OCartResult {
	
	/**
	 * Cart payload with count and total_price as plain strings and the goods split across list and
	 * invalid_list. None of its getters substitutes a default, so each list, and each string, can
	 * come back null and must be checked before iterating or parsing.
	 */
	public class OCartData{
		private String cart_mark;
		private String collaborator;
		private String count;
		private String notice;
		private String total_price;
		private List<OOptionsResult.GoodsOrder> invalid_list;
		/**
		 * Same element type as invalid_list, so the same GoodsOrder getters and defaults apply to
		 * both; which list an entry lands in is decided outside this class.
		 */
		private List<OOptionsResult.GoodsOrder> list;
		public String getCart_mark() {
			return cart_mark;
		}
		public String getCollaborator() {
			return collaborator;
		}
		public String getCount() {
			return count;
		}
		public List<OOptionsResult.GoodsOrder> getInvalid_list() {
			return invalid_list;
		}
		public List<OOptionsResult.GoodsOrder> getList() {
			return list;
		}
		public String getNotice() {
			return notice;
		}
		public String getTotal_price() {
			return total_price;
		}
		public void setCart_mark(String cart_mark) {
			this.cart_mark = cart_mark;
		}
		public void setCollaborator(String collaborator) {
			this.collaborator = collaborator;
		}
		public void setCount(String count) {
			this.count = count;
		}
		public void setInvalid_list(List<OOptionsResult.GoodsOrder> invalid_list) {
			this.invalid_list = invalid_list;
		}
		public void setList(List<OOptionsResult.GoodsOrder> list) {
			this.list = list;
		}
		public void setNotice(String notice) {
			this.notice = notice;
		}
		public void setTotal_price(String total_price) {
			this.total_price = total_price;
		}
	}
	
	/**
	 * Per-option detail of a cart entry, reached from GoodsOrder through option_data as a list and
	 * through single_data as one value. It holds quantity limits, unit conversion and tiered
	 * prices next to selection, remark and stock values.
	 */
	public class OCartoption implements Serializable{
		private String available_number;

		private String available_ok;
		private String base2middle_unit_rate;
		private String conversion_number;
		private String goods_id;
		private String goods_price;

		private String min_ok;
		private String min_order;

		/**
		 * 库存
		 */
		private String inventory_number;
		private String is_remark;
		/**
		 * 是否选中，F：非选中，T：选中
		 *
		 * <pre>
		 * 为空时默认为T
		 * </pre>
		 *
		 */
		private String is_selected;
		private String number;
		/**
		 * 阶梯价格列表
		 */
		private List<NOptionsResult.NumberPrice> number_price;
		private String options_id;
		private String options_name;
		private String price_id;
		private String selling_price;
		private String units;
		private String whole_price;
		private String promotion_note;
		private String offer_whole_price;
		/**
		 * 库存，为空时默认是int的最大值
		 */
		private String stock;
		private MultiUnitsBean units_price;
		private String order_units;

		public String getAvailable_number() {
			return available_number;
		}

		public String getAvailable_ok() {
			return available_ok;
		}

		public String getBase2middle_unit_rate() {
			return base2middle_unit_rate;
		}

		public String getConversion_number() {
			return conversion_number;
		}

		public String getGoods_id() {
			return goods_id;
		}

		public String getGoods_price() {
			return goods_price;
		}

		public String getMin_ok() {
			return min_ok;
		}

		public String getMin_order() {
			return min_order;
		}

		public String getInventory_number() {
			return inventory_number;
		}

		/**
		 * Only the exact string "T" gives true; null, "", "F" or a lowercase "t" all give false,
		 * so the stored string and this boolean can disagree in case.
		 */
		public boolean getIs_remark() {
			return "T".equals(is_remark);
		}

		/**
		 * The default is written back into the field, so after the first read the empty value is
		 * gone and only setIs_selected can change it again. GoodsOrder.getIs_selected defaults the
		 * other way, to "F".
		 */
		public String getIs_selected() {
			if (StringUtils.isEmpty(is_selected))
				is_selected = "T";
			return is_selected;
		}

		//购买量
		public String getNumber() {
			return number;
		}
		//阶梯价格列表
		public List<NOptionsResult.NumberPrice> getNumber_price() {
			return number_price;
		}

		public String getOffer_whole_price() {
			return offer_whole_price;
		}

		public String getOptions_id() {
			return options_id;
		}

		public String getOptions_name() {
			return options_name;
		}

		public String getOrder_units() {
			return order_units;
		}

		public String getPrice_id() {
			return price_id;
		}

		public String getPromotion_note() {
			return promotion_note;
		}

		public String getSelling_price() {
			return selling_price;
		}

		/**
		 * The fallback stored is String.valueOf(Integer.MAX_VALUE), i.e. "2147483647", which
		 * parses back with Integer.parseInt without overflow. Because it is written into the
		 * field, later reads return it directly rather than an empty value, until setStock
		 * replaces it.
		 */
		public String getStock() {
			if (StringUtils.isEmpty(stock))
				stock = String.valueOf(Integer.MAX_VALUE);
			return stock;
		}

		public String getUnits() {
			return units;
		}

		public MultiUnitsBean getUnits_price() {
			return units_price;
		}

		public String getWhole_price() {
			return whole_price;
		}

		public void setAvailable_number(String available_number) {
			this.available_number = available_number;
		}

		public void setAvailable_ok(String available_ok) {
			this.available_ok = available_ok;
		}

		public void setBase2middle_unit_rate(String base2middle_unit_rate) {
			this.base2middle_unit_rate = base2middle_unit_rate;
		}

		public void setConversion_number(String conversion_number) {
			this.conversion_number = conversion_number;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public void setGoods_price(String goods_price) {
			this.goods_price = goods_price;
		}

		public void setInventory_number(String inventory_number) {
			this.inventory_number = inventory_number;
		}

		public void setIs_remark(String is_remark) {
			this.is_remark = is_remark;
		}

		public void setIs_selected(String is_selected) {
			this.is_selected = is_selected;
		}

		public void setMin_ok(String min_ok) {
			this.min_ok = min_ok;
		}

		public void setMin_order(String min_order) {
			this.min_order = min_order;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
			this.number_price = number_price;
		}

		public void setOffer_whole_price(String offer_whole_price) {
			this.offer_whole_price = offer_whole_price;
		}

		public void setOptions_id(String options_id) {
			this.options_id = options_id;
		}

		public void setOptions_name(String options_name) {
			this.options_name = options_name;
		}

		public void setOrder_units(String order_units) {
			this.order_units = order_units;
		}

		public void setPrice_id(String price_id) {
			this.price_id = price_id;
		}

		public void setPromotion_note(String promotion_note) {
			this.promotion_note = promotion_note;
		}

		public void setSelling_price(String selling_price) {
			this.selling_price = selling_price;
		}

		public void setStock(String stock) {
			this.stock = stock;
		}

		public void setUnits(String units) {
			this.units = units;
		}

		public void setUnits_price(MultiUnitsBean units_price) {
			this.units_price = units_price;
		}

		public void setWhole_price(String whole_price) {
			this.whole_price = whole_price;
		}
	}
	
	private String action_time;
	private String code;
	/**
	 * Not defaulted anywhere here, so getData() can return null and a chain such as
	 * getData().getList() needs a null check first.
	 */
	private OCartData data;
	private String message;
	public String getAction_time() {
		return action_time;
	}
	public String getCode() {
		return code;
	}
	public OCartData getData() {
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
	public void setData(OCartData data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
