/*
 * Models a picture-list response: an action time, code and message plus a list of picture entries.
 * Each entry holds a file URL, a resource id, a sort value, an uploaded flag and a bitmap kept
 * only in memory. Getters here return fields as they are, so any of them can be null.
 */
package rs.dhb.manager.goods.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class MPictureResult {

	private String action_time;
	private String code;
	private List<MPictureData> data;
	private String message;

	public String getAction_time() {
		return action_time;
	}

	public String getCode() {
		return code;
	}

	public List<MPictureData> getData() {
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

	public void setData(List<MPictureData> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public static class MPictureData implements Serializable {

		private String file_url;
		private String resource_id;
		private String sort;
		/**
		 * Stays false until setUploaded(true) is called.
		 */
		private boolean isUploaded;
		/**
		 * Transient, so Java serialization leaves it out and a deserialized entry has a null
		 * bitmap.
		 */
		private transient Bitmap bitmap;

		public Bitmap getBitmap() {
			return bitmap;
		}

		public String getFile_url() {
			return file_url;
		}

		public String getResource_id() {
			return resource_id;
		}

		public String getSort() {
			return sort;
		}

		public boolean isUploaded() {
			return isUploaded;
		}

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public void setFile_url(String file_url) {
			this.file_url = file_url;
		}

		public void setResource_id(String resource_id) {
			this.resource_id = resource_id;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

		public void setUploaded(boolean uploaded) {
			isUploaded = uploaded;
		}
	}
}
