/*
 * Wraps the response that lists customer types. The outer class holds the envelope fields, and
 * MCustomData holds one list of name/value pairs reached through getType(). Neither getData() nor
 * getType() substitutes a default, so both can return null when the value was never set.
 */
package rs.dhb.manager.custom.model;

import java.util.List;

/**
 * 获取客户基本信息(客户类型)
 *
 */
public class MCustomResult {
	private String action_time;// 时间戳(格式：Y-m-d H:i:s)
	private String code;// 返回码
	private MCustomData data;// data数据
	private String message;// 接口提示信息

	public class MCustomData {
		private List<MCustomScreenningResult.MNameValue> type;

		public List<MCustomScreenningResult.MNameValue> getType() {
			return type;
		}

		public void setType(List<MCustomScreenningResult.MNameValue> type) {
			this.type = type;
		}
	}

	public String getAction_time() {
		return action_time;
	}

	public String getCode() {
		return code;
	}

	public MCustomData getData() {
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

	public void setData(MCustomData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
