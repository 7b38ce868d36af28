/*
 * Holds a reply made up of a code, a message, a timestamp and a gift list. Its getters return
 * fields unchanged, so any of them, and the list itself, can be null. GiftData and GiftList are
 * non-static inner classes. Building one in code therefore needs an enclosing instance, for
 * example result.new GiftData().
 */
package com.rs.dhb.sale.model;

import java.util.List;

public class GiftResult {
	
	private String action_time;
	private String code;
	private GiftData data;
	private String message;

	public String getAction_time() {
		return action_time;
	}

	public String getCode() {
		return code;
	}

	public GiftData getData() {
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

	public void setData(GiftData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	
/**
 * Wraps the gift list. getGift_list returns null when the field was never set.
 */
public class GiftData{
	private List<GiftList> gift_list;

	public List<GiftList> getGift_list() {
		return gift_list;
	}

	public void setGift_list(List<GiftList> gift_list) {
		this.gift_list = gift_list;
	}
}

/**
 * One gift entry. All four fields are strings, returned without a null default.
 */
public class GiftList{
	private String goods_id ;
	private String goods_name ;
	private String options_str;
	private String show_number;
	
	public String getGoods_id() {
		return goods_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public String getOptions_str() {
		return options_str;
	}
	public String getShow_number() {
		return show_number;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public void setOptions_str(String options_str) {
		this.options_str = options_str;
	}
	public void setShow_number(String show_number) {
		this.show_number = show_number;
	}
	
	
}
}
