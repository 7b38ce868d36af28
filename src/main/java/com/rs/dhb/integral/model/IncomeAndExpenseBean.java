/*
 * Holds a paged income-and-expense record response: a numeric code, message and status wrapping a
 * DataBean. DataBean holds a count, the current page, a surplus value and a list of ListBean
 * entries. All fields are plain getter and setter pairs with no checks or conversion, so null and
 * empty values pass through unchanged.
 */
package com.rs.dhb.integral.model;

import java.util.List;

public class IncomeAndExpenseBean {

	/**
	 * An int, while status is kept as text. The two are stored independently and never compared
	 * here.
	 */
	private int code;
	private DataBean data;
	private String message;
	private String status;

	public int getCode() {
		return code;
	}

	public DataBean getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Static nested, so instances can be created without an outer IncomeAndExpenseBean.
	 */
	public static class DataBean {
		/**
		 * Kept as text while cpage is an int, so callers have to parse count themselves to do
		 * arithmetic on it.
		 */
		private String count;
		private int cpage;
		/**
		 * A String, so any numeric formatting or rounding is left to the caller.
		 */
		private String integral_surplus;
		/**
		 * Returned and stored by reference. The bean does not copy the list, and a missing list
		 * stays null.
		 */
		private List<ListBean> list;

		public String getCount() {
			return count;
		}

		public int getCpage() {
			return cpage;
		}

		public String getIntegral_surplus() {
			return integral_surplus;
		}

		public List<ListBean> getList() {
			return list;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setCpage(int cpage) {
			this.cpage = cpage;
		}

		public void setIntegral_surplus(String integral_surplus) {
			this.integral_surplus = integral_surplus;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		/**
		 * One entry of the list. Every field is a String, including amount, pay_time and the ids,
		 * so ordering or summing needs parsing by the caller.
		 */
		public static class ListBean {
			/**
			 * Kept as the raw text received. Sign and decimal format are whatever the source sent.
			 */
			private String amount;
			private String data_type;
			private String finance_integral_id;
			private String integral_type;
			private String integral_type_name;
			/**
			 * Kept unparsed, so any sorting by this field compares strings, not times.
			 */
			private String pay_time;
			private String relation_id;
			private String relation_num;
			private String remark;
			private String subtitle;

			public String getAmount() {
				return amount;
			}

			public String getData_type() {
				return data_type;
			}

			public String getFinance_integral_id() {
				return finance_integral_id;
			}

			public String getIntegral_type() {
				return integral_type;
			}

			public String getIntegral_type_name() {
				return integral_type_name;
			}

			public String getPay_time() {
				return pay_time;
			}

			public String getRelation_id() {
				return relation_id;
			}

			public String getRelation_num() {
				return relation_num;
			}

			public String getRemark() {
				return remark;
			}

			public String getSubtitle() {
				return subtitle;
			}

			public void setAmount(String amount) {
				this.amount = amount;
			}

			public void setData_type(String data_type) {
				this.data_type = data_type;
			}

			public void setFinance_integral_id(String finance_integral_id) {
				this.finance_integral_id = finance_integral_id;
			}

			public void setIntegral_type(String integral_type) {
				this.integral_type = integral_type;
			}

			public void setIntegral_type_name(String integral_type_name) {
				this.integral_type_name = integral_type_name;
			}

			public void setPay_time(String pay_time) {
				this.pay_time = pay_time;
			}

			public void setRelation_id(String relation_id) {
				this.relation_id = relation_id;
			}

			public void setRelation_num(String relation_num) {
				this.relation_num = relation_num;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public void setSubtitle(String subtitle) {
				this.subtitle = subtitle;
			}
		}
	}
}
