/*
 * Wraps the response that lists settlement options. The envelope fields sit on the outer class,
 * and the data payload holds a single list of name/value pairs. Callers go through getData() and
 * then getClearing(), and either step can return null when the value was never set, because no
 * getter here substitutes a default.
 */
package rs.dhb.manager.custom.model;

import java.util.List;

/**
 * 获取客户基本信息(结算方式)
 *
 */
public class MClearResult {
	private String action_time;// 时间戳(格式：Y-m-d H:i:s)
	private String code;// 返回码
	private MClearData data;// data数据
	private String message;// 接口提示信息
	/**
	 * Non-static inner class, so an instance can only be created through an enclosing MClearResult
	 * instance.
	 */
	public class MClearData {
		private List<MCustomScreenningResult.MNameValue> clearing;

		public List<MCustomScreenningResult.MNameValue> getClearing() {
			return clearing;
		}

		public void setClearing(List<MCustomScreenningResult.MNameValue> clearing) {
			this.clearing = clearing;
		}


	}
	public String getAction_time() {
		return action_time;
	}

	public String getCode() {
		return code;
	}

	public MClearData getData() {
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

	public void setData(MClearData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
