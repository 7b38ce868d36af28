/*
 * Wraps the response that lists staff entries as name/value pairs, reached through
 * getData().getStaff(). The outer class holds the envelope fields, MStaffData is a non-static
 * inner class holding the list, and no getter here replaces null.
 */
package rs.dhb.manager.custom.model;

import java.util.List;

/**
 * 获取客户负责人列表(id,name)
 *
 */
public class MStaffResult {

	private String action_time;// 时间戳(格式：Y-m-d H:i:s)
	private String code;// 返回码
	private MStaffData data;
	private String message;// 接口提示信息

	public class MStaffData{
		private List<MCustomScreenningResult.MNameValue> staff;

		public List<MCustomScreenningResult.MNameValue> getStaff() {
			return staff;
		}

		public void setStaff(List<MCustomScreenningResult.MNameValue> staff) {
			this.staff = staff;
		}
	}
	public String getAction_time() {
		return action_time;
	}

	public String getCode() {
		return code;
	}

	public MStaffData getData() {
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

	public void setData(MStaffData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
