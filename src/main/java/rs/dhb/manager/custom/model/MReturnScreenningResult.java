/*
 * Wraps a response whose payload is a flat list of name/value pairs. Unlike the other result
 * classes here, every getter replaces null: strings become empty and the list becomes a new empty
 * ArrayList.
 */
package rs.dhb.manager.custom.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取统一返回结果
 *
 */
public class MReturnScreenningResult {

		private String action_time;// 时间戳(格式：Y-m-d H:i:s)
		private String code;// 返回码
		private List<MCustomScreenningResult.MNameValue> data;
		private String message;// 接口提示信息

		public String getAction_time() {
			return action_time==null?"":action_time;
		}

		public String getCode() {
			return code==null?"":code;
		}

		public List<MCustomScreenningResult.MNameValue> getData() {
			// The empty list created for a null field is not stored, so items added to it are lost
			// and each call returns a fresh list.
			return data==null?new ArrayList<>():data;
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

		public void setData(List<MCustomScreenningResult.MNameValue> data) {
			this.data = data;
		}

		public void setMessage(String message) {
			this.message = message;
		}
}
