/*
 * Wraps the response for one customer's detail record. The outer class holds the envelope fields.
 * MCustomDetailData adds contact, address, city, settlement, staff and activity fields on top of
 * whatever CommonMCustom supplies, plus a nested BillingCycleBean for credit-period figures. Every
 * getter returns the stored value unchanged except getResetPassword, which turns null into an
 * empty string.
 */
package rs.dhb.manager.custom.model;

import rs.dhb.manager.home.model.CommonMCustom;

public class MCustomDetailResult {

	private String action_time;// 时间戳(格式：Y-m-d H:i:s)
	private String code;// 返回码
	private MCustomDetailData data;
	private String message;// 接口提示信息

	public String getAction_time() {
		return action_time;
	}

	public String getCode() {
		return code;
	}

	public MCustomDetailData getData() {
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

	public void setData(MCustomDetailData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Non-static inner class extending CommonMCustom. Instances need an enclosing
	 * MCustomDetailResult, and inherited members come from that parent class rather than being
	 * declared here.
	 */
	public class MCustomDetailData extends CommonMCustom{
		private String accounts_name;// 客户帐户名可修改
		private String address;// 地址可修改
		private String area_pnum;// 区域编码
		/**
		 * A nested bean rather than a string. It may be null, so callers must check it before
		 * reading is_overdue, overdue_days or residual_amount through it.
		 */
		private BillingCycleBean billing_cycle;
		private String city_id;// 城市编号
		private String city_name;// 城市名称
		private String clearing_form;// 商家货款结算类型
		private String clearing_name;// 商家货款结算方式
		private String client_num;// 客户编码
		private String email;// 邮箱
		/**
		 * Dates are kept as strings and are not parsed here, so any formatting or comparison is
		 * left to the caller.
		 */
		private String last_login_date;// 最后一次登录时间
		private String last_order_date;// 最后一次下单时间
		private String remark;// 备注可修改
		private String phone;
		private String resetPassword;
		private String staff_id;// 员工id
		private String staff_name;// 员工名
		private String status_name;// 可修改 状态码

		public String getAccounts_name() {
			return accounts_name;
		}

		public String getAddress() {
			return address;
		}

		public String getArea_pnum() {
			return area_pnum;
		}

		/**
		 * Returns the stored reference itself, so changes made to the returned bean are also seen
		 * through this object.
		 */
		public BillingCycleBean getBilling_cycle() {
			return billing_cycle;
		}

		public String getCity_id() {
			return city_id;
		}

		public String getCity_name() {
			return city_name;
		}

		public String getClearing_form() {
			return clearing_form;
		}

		public String getClearing_name() {
			return clearing_name;
		}

		public String getClient_num() {
			return client_num;
		}

		public String getEmail() {
			return email;
		}

		public String getLast_login_date() {
			return last_login_date;
		}

		public String getLast_order_date() {
			return last_order_date;
		}

		public String getPhone() {
			return phone;
		}

		public String getRemark() {
			return remark;
		}

		public String getResetPassword() {
			// Maps null to an empty string so callers can compare or display it without a null
			// check. Any non-null value, including an empty one, passes through unchanged.
			return resetPassword==null?"":resetPassword;
		}

		public String getStaff_id() {
			return staff_id;
		}

		public String getStaff_name() {
			return staff_name;
		}

		public String getStatus_name() {
			return status_name;
		}

		public void setAccounts_name(String accounts_name) {
			this.accounts_name = accounts_name;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setArea_pnum(String area_pnum) {
			this.area_pnum = area_pnum;
		}

		public void setBilling_cycle(BillingCycleBean billing_cycle) {
			this.billing_cycle = billing_cycle;
		}

		public void setCity_id(String city_id) {
			this.city_id = city_id;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}

		public void setClearing_form(String clearing_form) {
			this.clearing_form = clearing_form;
		}

		public void setClearing_name(String clearing_name) {
			this.clearing_name = clearing_name;
		}

		public void setClient_num(String client_num) {
			this.client_num = client_num;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public void setLast_login_date(String last_login_date) {
			this.last_login_date = last_login_date;
		}

		public void setLast_order_date(String last_order_date) {
			this.last_order_date = last_order_date;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setResetPassword(String resetPassword) {
			this.resetPassword = resetPassword;
		}

		public void setStaff_id(String staff_id) {
			this.staff_id = staff_id;
		}

		public void setStaff_name(String staff_name) {
			this.staff_name = staff_name;
		}

		public void setStatus_name(String status_name) {
			this.status_name = status_name;
		}
	}
}
