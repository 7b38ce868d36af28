/*
 * Models the price details of one spec: a response with action time, code and message wraps a data
 * block of whole, selling, purchase and unit prices, barcodes, a spec number, two enable flags,
 * customer types and three price collections. String getters turn null into "" and the
 * customer-type getter turns null into a new empty list. getData, the type-price map and the
 * number-price and type-price lists still return null when absent. The data block and the
 * number-price rows are marked Serializable for Java serialization.
 */
package rs.dhb.manager.goods.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MSinglePriceResult {

	private String action_time;
	private String code;
	private MSinglePriceData data;
	private String message;

	public String getAction_time() {
		return action_time==null?"":action_time;
	}

	public String getCode() {
		return code==null?"":code;
	}

	/**
	 * Null when the response had no data block; the null-to-empty handling of the string getters
	 * does not cover it.
	 */
	public MSinglePriceData getData() {
		return data;
	}

	public String getMessage() {
		return message==null?"":message;
	}

	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(MSinglePriceData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public static class MSinglePriceData implements Serializable {
		/**
		 * Map from string key to price entries; may be null, unlike the string fields.
		 */
		private Map<String, MGoodsDetailResult.OptionsPrice> app_type_price;
		/**
		 * Prices and barcodes are kept as strings, and a missing one reads back as "".
		 * Double.parseDouble throws on "", so check for empty before converting.
		 */
		private String big_unit_whole_price;
		private String enable_number_price;
		private String enable_type_price;
		private List<CustomTypeResult.CustomType> list_client_type;
		private String middle_unit_whole_price;
		private List<MSingleNumberPrice> number_price;
		private String options_barcode;
		private String options_big_barcode;
		private String options_goods_num;
		private String options_middle_barcode;
		private String purchase_price;
		private String selling_price;
		private List<MModifyResult.MPriceData> type_price;
		private String whole_price;



		public Map<String, MGoodsDetailResult.OptionsPrice> getApp_type_price() {
			return app_type_price;
		}

		public String getBig_unit_whole_price() {
			return big_unit_whole_price==null?"":big_unit_whole_price;
		}

		public String getEnable_number_price() {
			return enable_number_price==null?"":enable_number_price;
		}

		public String getEnable_type_price() {
			return enable_type_price==null?"":enable_type_price;
		}

		/**
		 * Returns a fresh empty list on null without storing it, so additions to that list never
		 * reach this object.
		 */
		public List<CustomTypeResult.CustomType> getList_client_type() {
			return list_client_type==null?new ArrayList<CustomTypeResult.CustomType>():list_client_type;
		}

		public String getMiddle_unit_whole_price() {
			return middle_unit_whole_price==null?"":middle_unit_whole_price;
		}

		/**
		 * May be null, so callers that iterate need their own check.
		 */
		public List<MSingleNumberPrice> getNumber_price() {
			return number_price;
		}

		public String getOptions_barcode() {
			return options_barcode==null?"":options_barcode;
		}

		public String getOptions_big_barcode() {
			return options_big_barcode==null?"":options_big_barcode;
		}

		public String getOptions_goods_num() {
			return options_goods_num==null?"":options_goods_num;
		}

		public String getOptions_middle_barcode() {
			return options_middle_barcode==null?"":options_middle_barcode;
		}

		public String getPurchase_price() {
			return purchase_price==null?"":purchase_price;
		}

		public String getSelling_price() {
			return selling_price==null?"":selling_price;
		}

		/**
		 * May be null as well.
		 */
		public List<MModifyResult.MPriceData> getType_price() {
			return type_price;
		}

		public String getWhole_price() {
			return whole_price==null?"":whole_price;
		}

		public void setApp_type_price(Map<String, MGoodsDetailResult.OptionsPrice> app_type_price) {
			this.app_type_price = app_type_price;
		}

		public void setBig_unit_whole_price(String big_unit_whole_price) {
			this.big_unit_whole_price = big_unit_whole_price;
		}

		public void setEnable_number_price(String enable_number_price) {
			this.enable_number_price = enable_number_price;
		}

		public void setEnable_type_price(String enable_type_price) {
			this.enable_type_price = enable_type_price;
		}

		public void setList_client_type(List<CustomTypeResult.CustomType> list_client_type) {
			this.list_client_type = list_client_type;
		}

		public void setMiddle_unit_whole_price(String middle_unit_whole_price) {
			this.middle_unit_whole_price = middle_unit_whole_price;
		}

		public void setNumber_price(List<MSingleNumberPrice> number_price) {
			this.number_price = number_price;
		}

		public void setOptions_barcode(String options_barcode) {
			this.options_barcode = options_barcode;
		}

		public void setOptions_big_barcode(String options_big_barcode) {
			this.options_big_barcode = options_big_barcode;
		}

		public void setOptions_goods_num(String options_goods_num) {
			this.options_goods_num = options_goods_num;
		}

		public void setOptions_middle_barcode(String options_middle_barcode) {
			this.options_middle_barcode = options_middle_barcode;
		}

		public void setPurchase_price(String purchase_price) {
			this.purchase_price = purchase_price;
		}

		public void setSelling_price(String selling_price) {
			this.selling_price = selling_price;
		}

		public void setType_price(List<MModifyResult.MPriceData> type_price) {
			this.type_price = type_price;
		}

		public void setWhole_price(String whole_price) {
			this.whole_price = whole_price;
		}

	}

	/**
	 * One row of number pricing: price, start, number and level, all strings that read back as ""
	 * when missing.
	 */
	public static class MSingleNumberPrice implements Serializable {

		private String price;
		private String start;
		private String number;
		private String level;

		public String getLevel() {
			return level==null?"":level;
		}

		public String getNumber() {
			return number==null?"":number;
		}

		public String getPrice() {
			return price==null?"":price;
		}

		/**
		 * A row whose start was never set returns "", so Integer.parseInt on it would throw
		 * NumberFormatException.
		 */
		public String getStart() {
			return start==null?"":start;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setStart(String start) {
			this.start = start;
		}
	}
}
