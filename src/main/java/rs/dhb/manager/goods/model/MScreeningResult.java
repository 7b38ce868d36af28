/*
 * Models filter data for a goods list: a response with action time, code and message wraps a data
 * block of brands, stock entries and tags. The brand and stock parts each carry a count string and
 * a list. The data block also builds fixed name-and-value choice lists for goods type, goods
 * status and order limit, none of which come from the response. Getters return fields as they are,
 * so missing parts stay null. Label lookups go through AppUtils.appContext and the order-limit
 * list reads MHomeActivity.systemInfo, so both must be set before these builders run.
 */
package rs.dhb.manager.goods.model;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;

public class MScreeningResult {

	private String action_time;
	private String code;
	private MScreeningData data;
	private String message;

	public String getAction_time() {
		return action_time;
	}

	public String getCode() {
		return code;
	}

	public MScreeningData getData() {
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

	public void setData(MScreeningData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public static class MGoodsTypeList {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	public static class MScreeningBrandList {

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
	 * Non-static inner class, as are the stock, tags and data classes, so creating one directly
	 * needs an enclosing MScreeningResult.
	 */
	public class MScreeningBrand {

		/**
		 * Kept as a string, so callers who need a number must parse it and handle null.
		 */
		private String count;
		private List<MScreeningBrandList> list;

		public String getCount() {
			return count;
		}

		public List<MScreeningBrandList> getList() {
			return list;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setList(List<MScreeningBrandList> list) {
			this.list = list;
		}
	}

	public static class MScreeningStockList {

		private String stock_id;
		private String stock_name;

		public String getStock_id() {
			return stock_id;
		}

		public String getStock_name() {
			return stock_name;
		}

		public void setStock_id(String stock_id) {
			this.stock_id = stock_id;
		}

		public void setStock_name(String stock_name) {
			this.stock_name = stock_name;
		}
	}

	public class MScreeningStock {

		private String count;
		private List<MScreeningStockList> list;

		public String getCount() {
			return count;
		}

		public List<MScreeningStockList> getList() {
			return list;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setList(List<MScreeningStockList> list) {
			this.list = list;
		}
	}

	/**
	 * A single tag with its own id, name, company id and count string; tags sit in a plain list
	 * rather than a count-and-list wrapper.
	 */
	public class MScreeningTags {

		private String company_id;
		private String count;
		private String tags_id;
		private String tags_name;

		public String getCompany_id() {
			return company_id;
		}

		public String getCount() {
			return count;
		}

		public String getTags_id() {
			return tags_id;
		}

		public String getTags_name() {
			return tags_name;
		}

		public void setCompany_id(String company_id) {
			this.company_id = company_id;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setTags_id(String tags_id) {
			this.tags_id = tags_id;
		}

		public void setTags_name(String tags_name) {
			this.tags_name = tags_name;
		}
	}

	public class MScreeningData {
		private MScreeningBrand brand;
		private MScreeningStock stock;
		private List<MScreeningTags> tags;

		public MScreeningBrand getBrand() {
			return brand;
		}

		public MScreeningStock getStock() {
			return stock;
		}

		public List<MScreeningTags> getTags() {
			return tags;
		}

		public void setBrand(MScreeningBrand brand) {
			this.brand = brand;
		}

		public void setStock(MScreeningStock stock) {
			this.stock = stock;
		}

		public void setTags(List<MScreeningTags> tags) {
			this.tags = tags;
		}

		/**
		 * Fixed choices: value "1" and "2", labels from string resources through AppUtils.appContext,
		 * which must be set first.
		 */
		public List<CommonKeyValueItem> getGoodsType() {
			List<CommonKeyValueItem> goodsTypeList = new ArrayList<>();
			CommonKeyValueItem keyValueItem = new CommonKeyValueItem();
			keyValueItem.name = AppUtils.appContext.getString(R.string.goods_type_pt);
			keyValueItem.value = "1";
			goodsTypeList.add(keyValueItem);

			// A new object is needed because the first entry is already in the list; reusing it
			// would overwrite that entry's name and value.
			keyValueItem = new CommonKeyValueItem();
			keyValueItem.name = AppUtils.appContext.getString(R.string.goods_type_zh);
			keyValueItem.value = "2";
			goodsTypeList.add(keyValueItem);

			return goodsTypeList;
		}


		/**
		 * Builds a new two-item list on each call, "T" first and "F" second, with labels read from
		 * string resources.
		 */
		public List<CommonKeyValueItem> getGoodsStatus() {
			List<CommonKeyValueItem> goodsStatusList = new ArrayList<>();
			CommonKeyValueItem keyValueItem = new CommonKeyValueItem();
			keyValueItem.name = AppUtils.appContext.getString(R.string.shangjia_ysc);
			keyValueItem.value = "T";
			goodsStatusList.add(keyValueItem);

			// Fresh object for the same reason as in getGoodsType, so the "T" entry keeps its
			// values.
			keyValueItem = new CommonKeyValueItem();
			keyValueItem.name = AppUtils.appContext.getString(R.string.xiajia_c4k);
			keyValueItem.value = "F";
			goodsStatusList.add(keyValueItem);

			return goodsStatusList;
		}

		/**
		 * Always returns "1" and "2", and adds "3" as a third entry only when the order-setting
		 * flag equals "T". For example, a flag of "F" or null gives a two-item list.
		 */
		public ArrayList<CommonKeyValueItem> getOrderAstrict() {
			ArrayList<CommonKeyValueItem> goodsTypeList = new ArrayList<>();
			CommonKeyValueItem keyValueItem = new CommonKeyValueItem();
			keyValueItem.name = "正常";
			keyValueItem.value = "1";
			goodsTypeList.add(keyValueItem);

			CommonKeyValueItem keyValueItem1 = new CommonKeyValueItem();
			keyValueItem1.name = "预售";
			keyValueItem1.value = "2";
			goodsTypeList.add(keyValueItem1);

			//如果店家开启了停售，就显示停售选项
			if ("T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_app_translation_forbid())) {
				// Calling equals on the literal makes a null flag count as false rather than
				// throw, but systemInfo and its order set are dereferenced directly and must not
				// be null.
				CommonKeyValueItem keyValueItem2 = new CommonKeyValueItem();
				keyValueItem2.name = "停售";
				keyValueItem2.value = "3";
				goodsTypeList.add(keyValueItem2);
			}

			return goodsTypeList;
		}
	}
}
