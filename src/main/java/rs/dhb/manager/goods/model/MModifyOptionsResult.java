/*
 * Response wrapper for a spec detail fetch: a code, a message, an action time and one
 * MModifyOptionsData with the spec's name, barcode, stock number, prices and a price structure.
 * All scalar values are strings. The price field reuses MModifyResult.MPrice, so the spec view and
 * the goods view share one price shape.
 */
package rs.dhb.manager.goods.model;

public class MModifyOptionsResult {

	private String action_time;
	/**
	 * The status is stored as text, so callers compare strings rather than ints.
	 */
	private String code;

	/**
	 * Declared non-static, so creating one directly needs an enclosing MModifyOptionsResult
	 * instance, as outer.new MModifyOptionsData().
	 */
	public class MModifyOptionsData {

		private String goods_name;
		private String goods_price_type;
		private String option_name;
		private String options_barcode;
		private String options_goods_num;
		/**
		 * MPrice is itself an inner class of MModifyResult, so building one by hand needs an
		 * MModifyResult instance.
		 */
		private MModifyResult.MPrice price;
		private String purchase_price;
		private String selling_price;
		private String whole_price;

		public String getGoods_name() {
			return goods_name;
		}

		public String getGoods_price_type() {
			return goods_price_type;
		}

		public String getOption_name() {
			return option_name;
		}

		public String getOptions_barcode() {
			return options_barcode;
		}

		public String getOptions_goods_num() {
			return options_goods_num;
		}

		public MModifyResult.MPrice getPrice() {
			return price;
		}

		public String getPurchase_price() {
			return purchase_price;
		}

		public String getSelling_price() {
			return selling_price;
		}

		public String getWhole_price() {
			return whole_price;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public void setGoods_price_type(String goods_price_type) {
			this.goods_price_type = goods_price_type;
		}

		public void setOption_name(String option_name) {
			this.option_name = option_name;
		}

		public void setOptions_barcode(String options_barcode) {
			this.options_barcode = options_barcode;
		}

		public void setOptions_goods_num(String options_goods_num) {
			this.options_goods_num = options_goods_num;
		}

		public void setPrice(MModifyResult.MPrice price) {
			this.price = price;
		}

		public void setPurchase_price(String purchase_price) {
			this.purchase_price = purchase_price;
		}

		public void setSelling_price(String selling_price) {
			this.selling_price = selling_price;
		}

		public void setWhole_price(String whole_price) {
			this.whole_price = whole_price;
		}

	}

	private MModifyOptionsData data;
	private String message;

	public String getAction_time() {
		return action_time;
	}

	public String getCode() {
		return code;
	}

	public MModifyOptionsData getData() {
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

	public void setData(MModifyOptionsData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
