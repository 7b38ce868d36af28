/*
 * Request body describing a goods item's pictures: the goods id, the session key and a list of
 * entries, each naming a resource id and its sort value. All values, sort included, are strings,
 * so ordering by sort needs parsing by the caller.
 */
package rs.dhb.manager.goods.model;

import java.util.List;

public class MModifyPicture {

	private List<MModifyContent> content;
	private String goods_id;
	private String skey;

	public List<MModifyContent> getContent() {
		return content;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getSkey() {
		return skey;
	}

	public void setContent(List<MModifyContent> content) {
		this.content = content;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setSkey(String skey) {
		this.skey = skey;
	}

	public static class MModifyContent {

		/**
		 * Repeats the goods id at entry level; nothing here ties it to the outer goods_id.
		 */
		private String goods_id;
		private String resource_id;
		private String sort;

		public String getGoods_id() {
			return goods_id;
		}

		public String getResource_id() {
			return resource_id;
		}

		public String getSort() {
			return sort;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public void setResource_id(String resource_id) {
			this.resource_id = resource_id;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

	}

}
