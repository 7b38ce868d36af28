/*
 * Response shape for a tag listing grouped by tag group: a list of groups, each with an id, a name
 * and a list of tag id and name children, plus whatever each group inherits from PageInfo. Nothing
 * is computed here; all values are strings and every field is null until set.
 */
package rs.dhb.manager.goods.model;

import java.util.ArrayList;

import rs.dhb.manager.basemodel.BaseResult;
import rs.dhb.manager.basemodel.PageInfo;

public class MGoodsTagFullResult extends BaseResult {

	/**
	 * Public as well as exposed through getData and setData, so callers may read or replace the
	 * list either way; it is null until set.
	 */
	public ArrayList<MGoodsTagFullData> data;

	public ArrayList<MGoodsTagFullData> getData() {
		return data;
	}

	public static class MGoodsTagFullData extends PageInfo {
		private ArrayList<MGoodsTagFullListsData.MGoodsTagFullListsChild> child;
		private String group_id;
		private String group_name;

		public ArrayList<MGoodsTagFullListsData.MGoodsTagFullListsChild> getChild() {
			return child;
		}

		public String getGroup_id() {
			return group_id;
		}

		public String getGroup_name() {
			return group_name;
		}


		public void setChild(ArrayList<MGoodsTagFullListsData.MGoodsTagFullListsChild> child) {
			this.child = child;
		}

		public void setGroup_id(String group_id) {
			this.group_id = group_id;
		}

		public void setGroup_name(String group_name) {
			this.group_name = group_name;
		}

		/**
		 * Holds the same group id, name and child fields as MGoodsTagFullData but does not extend
		 * PageInfo; the enclosing group class borrows this class's nested child type for its own
		 * child list.
		 */
		public static class MGoodsTagFullListsData {

			private ArrayList<MGoodsTagFullListsChild> child;
			private String group_id;
			private String group_name;

			public ArrayList<MGoodsTagFullListsChild> getChild() {
				return child;
			}

			public String getGroup_id() {
				return group_id;
			}

			public String getGroup_name() {
				return group_name;
			}

			public void setChild(ArrayList<MGoodsTagFullListsChild> child) {
				this.child = child;
			}

			public void setGroup_id(String group_id) {
				this.group_id = group_id;
			}

			public void setGroup_name(String group_name) {
				this.group_name = group_name;
			}

			public static class MGoodsTagFullListsChild {

				private String tag_id;
				private String tag_name;

				public String getTag_id() {
					return tag_id;
				}

				public String getTag_name() {
					return tag_name;
				}

				public void setTag_id(String tag_id) {
					this.tag_id = tag_id;
				}

				public void setTag_name(String tag_name) {
					this.tag_name = tag_name;
				}
			}
		}
	}

	public void setData(ArrayList<MGoodsTagFullData> data) {
		this.data = data;
	}

}
