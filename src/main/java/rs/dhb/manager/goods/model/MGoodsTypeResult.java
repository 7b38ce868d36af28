package rs.dhb.manager.goods.model;

import java.util.ArrayList;

import rs.dhb.manager.basemodel.BaseResult;

/**
 * Response whose data is a flat list of tags, each an id and name pair.
 */
public class MGoodsTypeResult extends BaseResult {

	private ArrayList<MGoodsTypeData> data;

	public ArrayList<MGoodsTypeData> getData() {
		return data;
	}

	public static class MGoodsTypeData {
		private String tags_id;
		private String tags_name;

		public String getTags_id() {
			return tags_id;
		}

		public String getTags_name() {
			return tags_name;
		}

		public void setTags_id(String tags_id) {
			this.tags_id = tags_id;
		}

		public void setTags_name(String tags_name) {
			this.tags_name = tags_name;
		}
	}

	public void setData(ArrayList<MGoodsTypeData> data) {
		this.data = data;
	}
}
