/*
 * Models a goods-options response: a code, message and time string and a data block that holds
 * spec groups and a map of option lists keyed by string. String getters turn null into "" and the
 * group list getter turns null into a new empty list, but the data block and the map may both be
 * null. Groups and options each carry a selected flag that stays false until setSelected is
 * called.
 */
package rs.dhb.manager.goods.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MOptionsResult {

	private String code;
	private MOptionsData data;
	private String message;
	private String time;

	public String getCode() {
		return code == null ? "" : code;
	}

	public MOptionsData getData() {
		return data;
	}

	public String getMessage() {
		return message == null ? "" : message;
	}

	public String getTime() {
		return time == null ? "" : time;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(MOptionsData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Non-static inner class; creating one directly needs an enclosing MOptionsResult.
	 */
	public class MOptionsData {
		private List<MOptionsMultiItem> multi_list;
		private Map<String, List<MOptionsItem>> options_list;

		public List<MOptionsMultiItem> getMulti_list() {
			// The fresh empty list is never stored, so items added to it are lost.
			return multi_list == null ? new ArrayList<MOptionsMultiItem>() : multi_list;
		}

		/**
		 * Despite the accessor name, this returns the options_list map and gives null when none
		 * was set.
		 */
		public Map<String, List<MOptionsItem>> getOptions_id() {
			return options_list;
		}

		public void setMulti_list(List<MOptionsMultiItem> multi_list) {
			this.multi_list = multi_list;
		}

		/**
		 * Writes the options_list field and pairs with getOptions_id.
		 */
		public void setOptions_id(Map<String, List<MOptionsItem>> options_list) {
			this.options_list = options_list;
		}
	}

	public static class MOptionsMultiItem {
		private String multi_id;
		private String multi_name;
		private boolean selected;

		public String getMulti_id() {
			return multi_id == null ? "" : multi_id;
		}

		public String getMulti_name() {
			return multi_name == null ? "" : multi_name;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setMulti_id(String multi_id) {
			this.multi_id = multi_id;
		}

		public void setMulti_name(String multi_name) {
			this.multi_name = multi_name;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}

	/**
	 * Marked Serializable for Java serialization; the same type is the value type of the options
	 * map in MMultiPriceResult.
	 */
	public static class MOptionsItem implements Serializable{
		private String multi_id;
		private String options_id;
		private String options_name;
		private String options_num;
		private boolean selected;

		public String getMulti_id() {
			return multi_id == null ? "" : multi_id;
		}

		public String getOptions_id() {
			return options_id == null ? "" : options_id;
		}

		public String getOptions_name() {
			return options_name == null ? "" : options_name;
		}

		public String getOptions_num() {
			return options_num == null ? "" : options_num;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setMulti_id(String multi_id) {
			this.multi_id = multi_id;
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

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
