/*
 * Wraps the response that carries every filter option for the customer list: areas, settlement and
 * pay status, customer type, statuses, sales staff and order staff. MScreenningData holds them,
 * using MNameValue for flat option lists and MSArea1 for areas. Areas come in three tiers:
 * first_area is a flat list, while second_area and third_area are maps from a string key to a
 * list. A caller therefore moves down a tier by looking up a list in the next map by its key.
 * MNameValue and MSArea1 are static nested types that the other result classes here reuse.
 */
package rs.dhb.manager.custom.model;

import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 筛选选的数据(所在地区，结算方式，客户类型，对账状态，销售人员, 下单员  )
 *
 */
public class MCustomScreenningResult {
	private String action_time;// 时间戳(格式：Y-m-d H:i:s)
	private String code;// 返回码
	private MScreenningData data;// 筛选数据
	private String message;// 接口提示信息

	public String getAction_time() {
		return action_time;
	}

	public String getCode() {
		return code;
	}

	public MScreenningData getData() {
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

	public void setData(MScreenningData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Non-static inner class, so it is tied to an enclosing MCustomScreenningResult instance.
	 * MAreaInfoResult also uses this type for its payload.
	 */
	public class MScreenningData {
		private List<MSArea1> first_area;
		private List<MNameValue> order_staff;
		private List<MNameValue> pay_status;
		/**
		 * Maps a string key to the areas of the next tier. A missing key gives null from Map.get,
		 * not an empty list, so lookups need a null check.
		 */
		private Map<String, List<MSArea1>> second_area;
		private List<MNameValue> settle_status;
		private List<MNameValue> staff;
		private List<MNameValue> status;
		private Map<String, List<MSArea1>> third_area;
		private List<MNameValue> type;

		public List<MSArea1> getFirst_area() {
			return first_area;
		}

		public List<MNameValue> getOrder_staff() {
			return order_staff;
		}

		public List<MNameValue> getPay_status() {
			return pay_status;
		}

		public Map<String, List<MSArea1>> getSecond_area() {
			return second_area;
		}

		public List<MNameValue> getSettle_status() {
			return settle_status;
		}

		public List<MNameValue> getStaff() {
			return staff;
		}

		public List<MNameValue> getStatus() {
			return status;
		}

		public Map<String, List<MSArea1>> getThird_area() {
			return third_area;
		}

		public List<MNameValue> getType() {
			return type;
		}

		public void setFirst_area(List<MSArea1> first_area) {
			this.first_area = first_area;
		}

		public void setOrder_staff(List<MNameValue> order_staff) {
			this.order_staff = order_staff;
		}

		public void setPay_status(List<MNameValue> pay_status) {
			this.pay_status = pay_status;
		}

		public void setSecond_area(Map<String, List<MSArea1>> second_area) {
			this.second_area = second_area;
		}

		public void setSettle_status(List<MNameValue> settle_status) {
			this.settle_status = settle_status;
		}

		public void setStaff(List<MNameValue> staff) {
			this.staff = staff;
		}

		public void setStatus(List<MNameValue> status) {
			this.status = status;
		}

		public void setThird_area(Map<String, List<MSArea1>> third_area) {
			this.third_area = third_area;
		}

		public void setType(List<MNameValue> type) {
			this.type = type;
		}
	}

	/**
	 * Static, so it can be created without an outer instance. The other result classes hold lists
	 * of it.
	 */
	public static class MNameValue {
		private String name;
		private String value;

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	public static class MSArea1 {
		private String area_id;// 小区域ID
		private String area_name;// 小区域名称
		private String area_pnum;// 小区域编码
		private boolean child;
		private String has_child;// "has_child": "F", //是否有下级区域
		private String level_num;// 区域级别
		private String parent_id;// 父区域
		private String pinyin;// 拼音
		/**
		 * Set only through setSelected and not derived from any other field, so selection state
		 * lives wherever this instance is held.
		 */
		private boolean selected;// 是否选中状态

		public String getArea_id() {
			return area_id;
		}

		public String getArea_name() {
			return area_name;
		}

		public String getArea_pnum() {
			return area_pnum;
		}

		public String getHas_child() {
			return has_child;
		}

		public String getLevel_num() {
			return level_num;
		}

		public String getParent_id() {
			return parent_id;
		}

		public String getPinyin() {
			return pinyin;
		}

		/**
		 * Reads has_child rather than the child field written by setChild. Null or empty gives
		 * false, exactly "T" gives true, and any other value gives false. For example, has_child
		 * "F" or "t" both return false.
		 */
		public boolean isChild() {
			if (StringUtils.isEmpty(this.getHas_child()))
				return false;
			return "T".equals(this.getHas_child());
		}

		public boolean isSelected() {
			return selected;
		}

		public void setArea_id(String area_id) {
			this.area_id = area_id;
		}

		public void setArea_name(String area_name) {
			this.area_name = area_name;
		}

		public void setArea_pnum(String area_pnum) {
			this.area_pnum = area_pnum;
		}

		public void setChild(boolean child) {
			this.child = child;
		}

		public void setHas_child(String has_child) {
			this.has_child = has_child;
		}

		public void setLevel_num(String level_num) {
			this.level_num = level_num;
		}

		public void setParent_id(String parent_id) {
			this.parent_id = parent_id;
		}

		public void setPinyin(String pinyin) {
			this.pinyin = pinyin;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
