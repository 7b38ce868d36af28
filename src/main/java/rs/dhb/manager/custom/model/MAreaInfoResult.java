/*
 * Wraps a response that carries area data. It uses the same envelope as the other result classes
 * here: a timestamp string, a return code, a message and a data payload. The payload reuses
 * MCustomScreenningResult.MScreenningData, so its area lists and maps are read through that type's
 * getters.
 */
package rs.dhb.manager.custom.model;

public class MAreaInfoResult {

	private String action_time;// 时间戳(格式：Y-m-d H:i:s)
	private String code;// 返回码
	private MCustomScreenningResult.MScreenningData data;// 区域数据
	private String message;// 接口提示信息

	public String getAction_time() {
		return action_time;
	}

	public String getCode() {
		return code;
	}

	public MCustomScreenningResult.MScreenningData getData() {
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

	public void setData(MCustomScreenningResult.MScreenningData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
