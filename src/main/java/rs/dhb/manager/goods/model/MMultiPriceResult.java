/*
 * Models a multi-spec price response: a code, message and time string plus a data block that holds
 * spec groups, a map of option lists keyed by string, and per-option rows. At each level the
 * string getters turn null into "", and the data block's two list getters turn null into a new
 * empty list, so callers can read most fields without null checks. The options map and the data
 * block itself may still be null. The static option-row class is also the type that
 * saveMultiOptions turns into JSON with Gson when rows are sent back.
 */
package rs.dhb.manager.goods.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MMultiPriceResult {

	private String code;
	private MMultiPriceData data;
	private String message;
	private String time;

	public String getCode() {
		return code==null?"":code;
	}

	/**
	 * May return null when the response carried no data block.
	 */
	public MMultiPriceData getData() {
		return data;
	}

	public String getMessage() {
		return message==null?"":message;
	}

	public String getTime() {
		return time==null?"":time;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(MMultiPriceData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Non-static inner class, so creating one directly needs an enclosing MMultiPriceResult
	 * instance.
	 */
	public class MMultiPriceData {
		private List<MMultiList> multi_list;
		private Map<String, List<MOptionsResult.MOptionsItem>> multi_options_list;
		private List<MOptionsList> options_list;

		/**
		 * The empty list returned on null is a fresh object that is never stored, so items added
		 * to it are lost; call setMulti_list to keep them.
		 */
		public List<MMultiList> getMulti_list() {
			return multi_list == null ? new ArrayList<MMultiList>() : multi_list;
		}

		/**
		 * Unlike the list getters, this returns null when no map was set.
		 */
		public Map<String, List<MOptionsResult.MOptionsItem>> getMulti_options_list() {
			return multi_options_list;
		}

		public List<MOptionsList> getOptions_list() {
			return options_list == null ? new ArrayList<MOptionsList>() : options_list;
		}

		public void setMulti_list(List<MMultiList> multi_list) {
			this.multi_list = multi_list;
		}

		public void setMulti_options_list(Map<String, List<MOptionsResult.MOptionsItem>> multi_options_list) {
			this.multi_options_list = multi_options_list;
		}

		public void setOptions_list(List<MOptionsList> options_list) {
			this.options_list = options_list;
		}

	}

	public static class MOptionsList {
		private String options_id;
		private String options_name;
		private String options_goods_num;
		private String is_set_type_price;

		/**
		 * The only constructor takes all four values, so there is no no-argument way to build a
		 * row.
		 */
		public MOptionsList(String options_id, String options_name, String options_goods_num, String is_set_type_price) {
			this.options_id = options_id;
			this.options_name = options_name;
			this.options_goods_num = options_goods_num;
			this.is_set_type_price = is_set_type_price;
		}

		public String getIs_set_type_price() {
			return is_set_type_price==null?"":is_set_type_price;
		}

		public String getOptions_goods_num() {
			return options_goods_num==null?"":options_goods_num;
		}

		public String getOptions_id() {
			return options_id==null?"":options_id;
		}

		public String getOptions_name() {
			return options_name==null?"":options_name;
		}

		public void setIs_set_type_price(String is_set_type_price) {
			this.is_set_type_price = is_set_type_price;
		}

		public void setOptions_goods_num(String options_goods_num) {
			this.options_goods_num = options_goods_num;
		}

		public void setOptions_id(String options_id) {
			this.options_id = options_id;
		}

		public void setOptions_name(String options_name) {
			this.options_name = options_name;
		}
	}

	public class MMultiList {
		private String multi_id;
		private String multi_name;

		public String getMulti_id() {
			return multi_id==null?"":multi_id;
		}

		public String getMulti_name() {
			return multi_name==null?"":multi_name;
		}

		public void setMulti_id(String multi_id) {
			this.multi_id = multi_id;
		}

		public void setMulti_name(String multi_name) {
			this.multi_name = multi_name;
		}
	}
}
