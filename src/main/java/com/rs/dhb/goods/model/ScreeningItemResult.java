/*
 * Holds the goods filter response: a code, message and time, plus data listing brands,
 * collaborators, tags and topics. ScreeningData, ScreeningTag and Topic are inner, non-static
 * classes, so each instance needs an enclosing ScreeningItemResult. ScreenBrand and Collaborator
 * are static. getBrand and getTags swap a null list for a stored empty one, while getCollaborator
 * and getTopic may return null. The goods-type choices do not come from the response:
 * getGoodsTypes builds them locally from string resources.
 */
package com.rs.dhb.goods.model;

import com.rs.dhb.base.app.AppUtils;
import com.rs.ipc.R;

import java.util.ArrayList;
import java.util.List;

public class ScreeningItemResult {
	private String action_time;
	private String code;
	private ScreeningData data;
	private String message;

	public String getAction_time() {
		return action_time;
	}

	public String getCode() {
		return code;
	}

	public ScreeningData getData() {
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

	public void setData(ScreeningData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public static class Collaborator {
		private String collaborator_id;
		private String collaborator_name;

		public String getCollaborator_id() {
			return collaborator_id;
		}

		public String getCollaborator_name() {
			return collaborator_name;
		}

		public void setCollaborator_id(String collaborator_id) {
			this.collaborator_id = collaborator_id;
		}

		public void setCollaborator_name(String collaborator_name) {
			this.collaborator_name = collaborator_name;
		}
	}

	public static class ScreenBrand {
		private String brand_id;
		private String brand_name;

		public String getBrand_id() {
			return brand_id;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public void setBrand_id(String brand_id) {
			this.brand_id = brand_id;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}
	}

	/**
	 * As an inner class it can only be created with an outer ScreeningItemResult. The tags made in
	 * getGoodsTypes are bound to that same outer instance.
	 */
	public class ScreeningData {
		private List<ScreenBrand> brand;

		private List<Collaborator> collaborator;

		private List<ScreeningTag> tags;

		private List<Topic> topic;

		/**
		 * The empty list is stored in the field, so items a caller adds to the returned list stay
		 * in this object.
		 */
		public List<ScreenBrand> getBrand() {
			if (brand == null) {
				brand = new ArrayList<>();
			}
			return brand;
		}

		public List<Collaborator> getCollaborator() {
			return collaborator;
		}

		/**
		 * Builds a new three-entry list on every call and ignores the tags field. The first entry
		 * has a name but a null id, and the next two have ids "1" and "2". It reads names through
		 * AppUtils.appContext, so the app context must already be set.
		 */
		public List<ScreeningTag> getGoodsTypes() {
			List<ScreeningTag> list = new ArrayList<>();
			ScreeningTag screeningTag = new ScreeningTag();
			screeningTag.setTags_name(AppUtils.appContext.getString(R.string.quanbu_jps));

			list.add(screeningTag);
			ScreeningTag screeningTag1 = new ScreeningTag();
			screeningTag1.setTags_name(AppUtils.appContext.getString(R.string.goods_type_pt));
			screeningTag1.setTags_id("1");
			list.add(screeningTag1);
			ScreeningTag screeningTag2 = new ScreeningTag();
			screeningTag2.setTags_name(AppUtils.appContext.getString(R.string.goods_type_zh));
			screeningTag2.setTags_id("2");
			list.add(screeningTag2);

			return list;
		}

		/**
		 * Same lazy empty list as getBrand, so the result is never null.
		 */
		public List<ScreeningTag> getTags() {
			if (tags == null) {
				tags = new ArrayList<>();
			}
			return tags;
		}

		public List<Topic> getTopic() {
			return topic;
		}

		public void setBrand(List<ScreenBrand> brand) {
			this.brand = brand;
		}

		public void setCollaborator(List<Collaborator> collaborator) {
			this.collaborator = collaborator;
		}

		public void setTags(List<ScreeningTag> tags) {
			this.tags = tags;
		}

		public void setTopic(List<Topic> topic) {
			this.topic = topic;
		}
	}

	/**
	 * An inner class like ScreeningData, so creating one needs an enclosing result object.
	 */
	public class ScreeningTag {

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

	public class Topic {
		/**
		 * A plain flag read through isShow. Nothing in this class sets or reads it except its own
		 * getter and setter.
		 */
		private boolean show;
		private String topic_id;
		private String topic_name;

		public String getTopic_id() {
			return topic_id;
		}

		public String getTopic_name() {
			return topic_name;
		}

		public boolean isShow() {
			return show;
		}

		public void setShow(boolean show) {
			this.show = show;
		}

		public void setTopic_id(String topic_id) {
			this.topic_id = topic_id;
		}

		public void setTopic_name(String topic_name) {
			this.topic_name = topic_name;
		}
	}
}
