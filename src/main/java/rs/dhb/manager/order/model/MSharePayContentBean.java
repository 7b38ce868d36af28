/*
 * Carries a code, a message, an is_success string and a DataBean of share details: picture,
 * content, title, QR-code URL, share URL, pay order, pay amount and share user, all as strings.
 * Each getter returns exactly what its setter stored, or null if nothing was set.
 */
package rs.dhb.manager.order.model;

public class MSharePayContentBean {

	private DataBean data;
	private String code;
	private String message;
	/**
	 * is_success is a String, not a boolean, so callers compare its text instead of testing it
	 * directly; no conversion happens here.
	 */
	private String is_success;

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setIs_success(String is_success) {
		this.is_success = is_success;
	}

	public DataBean getData() {
		return data;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getIs_success() {
		return is_success;
	}

	/**
	 * Static nested class, so it can be built without an outer MSharePayContentBean instance.
	 */
	public static class DataBean {

		private String share_picture;
		private String share_content;
		private String share_title;
		private String share_url_qrcode;
		private String share_url;
		private String pay_order;
		/**
		 * pay_amount is kept as text, so any arithmetic needs parsing by the caller, and an unset
		 * value reads back as null.
		 */
		private String pay_amount;
		private String share_user;

		public void setShare_picture(String share_picture) {
			this.share_picture = share_picture;
		}

		public void setShare_content(String share_content) {
			this.share_content = share_content;
		}

		public void setShare_title(String share_title) {
			this.share_title = share_title;
		}

		public void setShare_url_qrcode(String share_url_qrcode) {
			this.share_url_qrcode = share_url_qrcode;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public void setPay_order(String pay_order) {
			this.pay_order = pay_order;
		}

		public void setPay_amount(String pay_amount) {
			this.pay_amount = pay_amount;
		}

		public void setShare_user(String share_user) {
			this.share_user = share_user;
		}

		public String getShare_picture() {
			return share_picture;
		}

		public String getShare_content() {
			return share_content;
		}

		public String getShare_title() {
			return share_title;
		}

		public String getShare_url_qrcode() {
			return share_url_qrcode;
		}

		public String getShare_url() {
			return share_url;
		}

		public String getPay_order() {
			return pay_order;
		}

		public String getPay_amount() {
			return pay_amount;
		}

		public String getShare_user() {
			return share_user;
		}
	}
}
