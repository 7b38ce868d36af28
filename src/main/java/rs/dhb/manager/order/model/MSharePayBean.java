/*
 * Wraps a code, a message, a string action time and an MShipsData pair of integer counts, used_num
 * and total_num. The fields are public and can also be reached through the getters and setters.
 */
package rs.dhb.manager.order.model;

public class MSharePayBean {

	public MShipsData data;
	public String code;
	public String message;
	public String action_time;

	public void setData(MShipsData data) {
		this.data = data;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}

	public MShipsData getData() {
		return data;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getAction_time() {
		return action_time;
	}

	/**
	 * MShipsData is a non-static inner class, so creating one needs an enclosing MSharePayBean
	 * instance; both counts read as 0 until set.
	 */
	public class MShipsData {

		public int used_num;
		public int total_num;

		public void setUsed_num(int used_num) {
			this.used_num = used_num;
		}

		public void setTotal_num(int total_num) {
			this.total_num = total_num;
		}

		public int getUsed_num() {
			return used_num;
		}

		public int getTotal_num() {
			return total_num;
		}
	}
}
