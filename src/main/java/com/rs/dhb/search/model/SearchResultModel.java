/*
 * Holds a search-results response: code, message, a string action_time and a searchResult payload
 * with paging fields, the matched GoodsItem list, related goods and hot search terms. Getters and
 * setters pass values straight through; only getCount substitutes a value on null.
 */
package com.rs.dhb.search.model;

import com.rs.dhb.goods.model.GoodsItem;

import java.util.List;

public class SearchResultModel {

	private String code;
	private String message;
	private String action_time;
	private searchResult data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getAction_time() {
		return action_time;
	}

	public searchResult getData() {
		return data;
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

	public void setData(searchResult data) {
		this.data = data;
	}

	/**
	 * Non-static inner class, so an instance can only be created through an enclosing
	 * SearchResultModel; is_end, cpage and count are kept as strings, not numbers.
	 */
	public class searchResult {

		private String is_end;
		private String cpage;
		private String count;
		private List<GoodsItem> list;
		private List<String> hot_search;
		private List<GoodsItem> relation_list;

		public String getCount() {
			// Maps a missing count to an empty string so callers can set it on a view or
			// concatenate without a null check.
			if (count == null){
				return "";
			}
			return count;
		}

		public String getCpage() {
			return cpage;
		}

		public List<String> getHot_search() {
			return hot_search;
		}

		public String getIs_end() {
			return is_end;
		}

		public List<GoodsItem> getList() {
			return list;
		}

		public List<GoodsItem> getRelation_list() {
			return relation_list;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setCpage(String cpage) {
			this.cpage = cpage;
		}

		public void setHot_search(List<String> hot_search) {
			this.hot_search = hot_search;
		}

		public void setIs_end(String is_end) {
			this.is_end = is_end;
		}

		public void setList(List<GoodsItem> list) {
			this.list = list;
		}

		public void setRelation_list(List<GoodsItem> relation_list) {
			this.relation_list = relation_list;
		}
	}


}
