/*
 * Response envelope whose data maps keys to GoodsItem.GoodsPromotion entries. The string getters
 * return "" for null, but getData can still return null, so callers must check it.
 */
package com.rs.dhb.goods.model;

import java.util.Map;

public class OrgPromotionBean {
	private String action_time;
	private String code;
	private Map<String, GoodsItem.GoodsPromotion> data;
	private String message;

	public String getAction_time() {
		return action_time == null ? "" : action_time;
	}

	public String getCode() {
		return code == null ? "" : code;
	}

	public Map<String, GoodsItem.GoodsPromotion> getData() {
		return data;
	}

	public String getMessage() {
		return message == null ? "" : message;
	}

	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(Map<String, GoodsItem.GoodsPromotion> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
