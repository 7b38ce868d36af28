/*
 * Wraps the response that gives default values for a new customer's fields: area, client number,
 * initial password, staff member and customer type, held as ids, names or plain strings. The outer
 * class holds the envelope, and MCustomDefaultData holds the values. Every getter returns the
 * stored field except getDefault_passwd, which substitutes a fixed string when none was set.
 */
package rs.dhb.manager.custom.model;

/**
 * 客户字段默认值
 *
 */
public class MCustomDefaultResult {
	private String action_time;// 时间戳(格式：Y-m-d H:i:s)
	private String code;// 返回码
	private MCustomDefaultData data;//data数据
	private String message;// 接口提示信息

	/**
	 * Non-static inner class: each instance is tied to an enclosing MCustomDefaultResult instance.
	 */
	public class MCustomDefaultData{
		private String area_id;
		private String area_name;
		private String area_pnum;
		private String client_num;
		private String default_passwd;

		public String getDefault_passwd() {
			// Falls back to the fixed literal only when the field is null. An empty string set by
			// the response is returned as it is, so callers still see an empty password in that
			// case.
			return default_passwd == null ? "YOUR_DEFAULT_PASSWORD" :default_passwd;
		}

		public void setDefault_passwd(String default_passwd) {
			this.default_passwd = default_passwd;
		}

		private String staff_id;
		private String staff_name;
		private String type_id;
		private String type_name;

		public String getArea_id() {
			return area_id;
		}

		public String getArea_name() {
			return area_name;
		}

		public String getArea_pnum() {
			return area_pnum;
		}

		public String getClient_num() {
			return client_num;
		}

		public String getStaff_id() {
			return staff_id;
		}

		public String getStaff_name() {
			return staff_name;
		}

		public String getType_id() {
			return type_id;
		}

		public String getType_name() {
			return type_name;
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

		public void setClient_num(String client_num) {
			this.client_num = client_num;
		}

		public void setStaff_id(String staff_id) {
			this.staff_id = staff_id;
		}

		public void setStaff_name(String staff_name) {
			this.staff_name = staff_name;
		}

		public void setType_id(String type_id) {
			this.type_id = type_id;
		}

		public void setType_name(String type_name) {
			this.type_name = type_name;
		}
	}

	public String getAction_time() {
		return action_time;
	}

	public String getCode() {
		return code;
	}

	public MCustomDefaultData getData() {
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

	public void setData(MCustomDefaultData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
