/*
 * Response shape for a goods detail fetch: a code, a message, an action time and one MModifyData
 * holding names, barcode, units, brand, category, prices, a picture list, tags, translation types
 * and an MPrice. MPrice groups a list of MPriceData rows with its own price id, type and multi
 * flag, and MModifyOptionsResult reuses it for spec details. Every scalar is a string and every
 * field is null until set. MPriceData is the one nested type that is static and Serializable.
 */
package rs.dhb.manager.goods.model;

import java.io.Serializable;
import java.util.List;

public class MModifyResult {

	private String action_time;
	private String code;

	/**
	 * Inner class: constructing it directly takes an enclosing MModifyResult, as outer.new
	 * MModifyData(); the same holds for MTags, MTransType and MPrice.
	 */
	public class MModifyData {

		private String base_barcode;
		private String base_multi_name;
		private String base_units;
		private String brand_name;
		private String category_name;

		private String goods_id;
		private String goods_name;
		private String goods_price_type;
		/**
		 * is_multi appears both here and inside price; this class does nothing to keep the two in
		 * step.
		 */
		private String is_multi;
		/**
		 * Stored as given, and getPicture returns that same list, so edits made through it change
		 * this object.
		 */
		private List<String> picture;
		private MPrice price;
		/**
		 * This price_id and price.price_id are separate fields, while the update request
		 * MModifyGoodsDetail carries a single price_id.
		 */
		private String price_id;
		private String purchase_price;
		private String putaway;
		private String selling_price;

		/**
		 * Each tag carries a flag beside its id and name; the update request sends tags back only
		 * as a list of id strings in MModifyGoodsDetail.tags_id.
		 */
		private List<MTags> tags;
		/**
		 * Options for the translation field, while MModifyGoodsDetail sends back just one
		 * translation string.
		 */
		private List<MTransType> translation_type;
		private String whole_price;

		public String getBase_barcode() {
			return base_barcode;
		}

		public String getBase_multi_name() {
			return base_multi_name;
		}

		public String getBase_units() {
			return base_units;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public String getCategory_name() {
			return category_name;
		}

		public String getGoods_id() {
			return goods_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getGoods_price_type() {
			return goods_price_type;
		}

		public String getIs_multi() {
			return is_multi;
		}

		public List<String> getPicture() {
			return picture;
		}

		public MPrice getPrice() {
			return price;
		}

		public String getPrice_id() {
			return price_id;
		}

		public String getPurchase_price() {
			return purchase_price;
		}

		public String getPutaway() {
			return putaway;
		}

		public String getSelling_price() {
			return selling_price;
		}

		public List<MTags> getTags() {
			return tags;
		}

		public List<MTransType> getTranslation_type() {
			return translation_type;
		}

		public String getWhole_price() {
			return whole_price;
		}

		public void setBase_barcode(String base_barcode) {
			this.base_barcode = base_barcode;
		}

		public void setBase_multi_name(String base_multi_name) {
			this.base_multi_name = base_multi_name;
		}

		public void setBase_units(String base_units) {
			this.base_units = base_units;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}

		public void setCategory_name(String category_name) {
			this.category_name = category_name;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public void setGoods_price_type(String goods_price_type) {
			this.goods_price_type = goods_price_type;
		}

		public void setIs_multi(String is_multi) {
			this.is_multi = is_multi;
		}

		public void setPicture(List<String> picture) {
			this.picture = picture;
		}

		public void setPrice(MPrice price) {
			this.price = price;
		}

		public void setPrice_id(String price_id) {
			this.price_id = price_id;
		}

		public void setPurchase_price(String purchase_price) {
			this.purchase_price = purchase_price;
		}

		public void setPutaway(String putaway) {
			this.putaway = putaway;
		}

		public void setSelling_price(String selling_price) {
			this.selling_price = selling_price;
		}

		public void setTags(List<MTags> tags) {
			this.tags = tags;
		}

		public void setTranslation_type(List<MTransType> translation_type) {
			this.translation_type = translation_type;
		}

		public void setWhole_price(String whole_price) {
			this.whole_price = whole_price;
		}

	}

	/**
	 * Tag entry whose flag string is kept exactly as received.
	 */
	public class MTags {
		private String flag;
		private String tags_id;
		private String tags_name;

		public String getFlag() {
			return flag;
		}

		public String getTags_id() {
			return tags_id;
		}

		public String getTags_name() {
			return tags_name;
		}

		public void setFlag(String flag) {
			this.flag = flag;
		}

		public void setTags_id(String tags_id) {
			this.tags_id = tags_id;
		}

		public void setTags_name(String tags_name) {
			this.tags_name = tags_name;
		}

	}

	public class MTransType {
		private String flag;
		private String translation;
		private String translation_name;

		public String getFlag() {
			return flag;
		}

		public String getTranslation() {
			return translation;
		}

		public String getTranslation_name() {
			return translation_name;
		}

		public void setFlag(String flag) {
			this.flag = flag;
		}

		public void setTranslation(String translation) {
			this.translation = translation;
		}

		public void setTranslation_name(String translation_name) {
			this.translation_name = translation_name;
		}

	}

	/**
	 * Price structure shared with MModifyOptionsResult: data lists the individual price rows,
	 * while type and is_multi are strings kept as received.
	 */
	public class MPrice {
		private List<MPriceData> data;
		private String is_multi;
		private String price_id;
		private String type;

		public List<MPriceData> getData() {
			return data;
		}

		public String getIs_multi() {
			return is_multi;
		}

		public String getPrice_id() {
			return price_id;
		}

		public String getType() {
			return type;
		}

		public void setData(List<MPriceData> data) {
			this.data = data;
		}

		public void setIs_multi(String is_multi) {
			this.is_multi = is_multi;
		}

		public void setPrice_id(String price_id) {
			this.price_id = price_id;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	/**
	 * Static and Serializable, unlike the other nested types, so rows can be created without an
	 * enclosing MModifyResult and written with Java serialization; they hold only strings, which
	 * serialize directly. No serialVersionUID is declared, so the JVM computes one from the class
	 * shape and changing the fields changes it.
	 */
	public static class MPriceData implements Serializable{
		private String flag;
		/**
		 * Quantity, percentage and price values are strings; convert them before doing arithmetic.
		 */
		private String num;
		private String option_name;
		private String options_goods_num;
		private String price_id;
		private String type_id;
		private String type_name;
		private String type_percent;
		private String whole_price;

		public String getFlag() {
			return flag;
		}

		public String getNum() {
			return num;
		}

		public String getOption_name() {
			return option_name;
		}

		public String getOptions_goods_num() {
			return options_goods_num;
		}

		public String getPrice_id() {
			return price_id;
		}

		public String getType_id() {
			return type_id;
		}

		public String getType_name() {
			return type_name;
		}

		public String getType_percent() {
			return type_percent;
		}

		public String getWhole_price() {
			return whole_price;
		}

		public void setFlag(String flag) {
			this.flag = flag;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public void setOption_name(String option_name) {
			this.option_name = option_name;
		}

		public void setOptions_goods_num(String options_goods_num) {
			this.options_goods_num = options_goods_num;
		}

		public void setPrice_id(String price_id) {
			this.price_id = price_id;
		}

		public void setType_id(String type_id) {
			this.type_id = type_id;
		}

		public void setType_name(String type_name) {
			this.type_name = type_name;
		}

		public void setType_percent(String type_percent) {
			this.type_percent = type_percent;
		}

		public void setWhole_price(String whole_price) {
			this.whole_price = whole_price;
		}

	}

	private MModifyData data;
	private String message;

	public String getAction_time() {
		return action_time;
	}

	/**
	 * The status code is a string, so test it with equals rather than by reference.
	 */
	public String getCode() {
		return code;
	}

	public MModifyData getData() {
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

	public void setData(MModifyData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
