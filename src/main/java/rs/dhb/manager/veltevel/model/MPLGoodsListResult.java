/*
 * Models a paged goods list response: MPLGoodsListResult holds a code, a message, an action time
 * and an MPLGoodsListData, which carries a count, a current page and a list of MPLGoodsList items.
 * MPLGoodsList is a static nested Serializable class, so items can be created without an outer
 * result object. Most of its accessors store and return values unchanged. Several getters
 * substitute defaults for null, setWhole_price normalizes its input through NumberUtils, and
 * getOrder_units and getMin_order read the static MOrderValetActivity.isOrderMode flag on every
 * call. getCart_units also copies order_units into cart_units on first use, so the order of setter
 * and getter calls affects its result.
 */
package rs.dhb.manager.veltevel.model;

import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.order.activity.MOrderValetActivity;

public class MPLGoodsListResult {
	private String code;
	private String message;
	private MPLGoodsListData data;
	private String action_time;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public MPLGoodsListData getData() {
		return data;
	}

	public String getAction_time() {
		return action_time;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(MPLGoodsListData data) {
		this.data = data;
	}

	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}

	/**
	 * A non-static inner class, so an instance needs an enclosing MPLGoodsListResult. count and
	 * cpage stay strings, and no value here is derived from another, including count from the list
	 * size.
	 */
	public class MPLGoodsListData {
		private String count;

		private String cpage;

		private List<MPLGoodsList> list;

		public String getCount() {
			return count;
		}

		public String getCpage() {
			return cpage;
		}

		public List<MPLGoodsList> getList() {
			return list;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setCpage(String cpage) {
			this.cpage = cpage;
		}

		public void setList(List<MPLGoodsList> list) {
			this.list = list;
		}
	}

	/**
	 * 商品信息
	 */
	public static class MPLGoodsList implements Serializable {

		/**
		 * 商品ID
		 */
		private String goods_id;
		/**
		 * 商品名称
		 */
		private String goods_name;
		/**
		 * 商品品牌
		 */
		private String brand_id;
		/**
		 * 分类ID
		 */
		private String category_id;
		/**
		 * 商品类型
		 */
		private String goods_type;
		/**
		 * 商品型号
		 */
		private String goods_model;
		/**
		 * 商品价格
		 */
		private String selling_price;
		/**
		 * In this class it is assigned only in setWhole_price, which stores the NumberUtils output
		 * rather than the raw argument.
		 */
		private String whole_price;
		private String offer_whole_price;
		/**
		 * 商品配图
		 */
		private String goods_picture;
		/**
		 * 最低起售数量
		 */
		private String min_order;
		/**
		 * 最高起售数量
		 */
		private String max_order;
		/**
		 * 库存控制
		 */
		private String inventory_control;
		/**
		 * 是否缺货
		 */
		private String is_out_of_stock;
		/**
		 * 商品规格
		 */
		private String options;
		/**
		 * 下单单位
		 */
		private String order_units;
		/**
		 * 基础单位
		 */
		private String base_units;
		/**
		 * 商品关键词
		 */
		private String keywords;
		/**
		 * 商品子标题
		 */
		private String subtitle;
		/**
		 * 大单位下单价
		 */
		private String big_unit_whole_price;
		private List<GoodsItem.GoodsNewType> goods_new_type;
		private String goods_num;
		private String base2middle_unit_rate;
		private String multi_id;
		private String conversion_number;
		private String middle_unit_whole_price;
		/**
		 * 商品条形码
		 */
		private String base_barcode;
		/**
		 * 库存量
		 */
		private String available_number;
		private String zs_Unit;
		private String price_id;
		private String price_count;
		private String options_id;
		//是否双单位售卖商品
		private String is_double_sell;
		// 规格
		private String container_units;
		private String offer_price;
		private String zs_num;
		private String cart_units;
		private String cart_price;
		private String cart_num;
		// number price
		private List<MCartOfflineOptionsModel.NumberPrice> number_price;
		// 是否有图片，
		private boolean hasPicture;
		// 是否有规格
		private boolean hasOptions;
		// 可用库存量
		private String stock;
		// 该商品是否加入购物车
		private boolean isInCar;
		/**
		 * Defaults to false, like hasPicture, hasOptions and isInCar, while isNumberOk and
		 * isPriceOk below start true, so an item counts as correct until a setter marks it
		 * otherwise.
		 */
		private boolean isPutAway;
		// 规格下单的数量是否正确，默认正确
		private boolean isNumberOk = true;
		// 价格是否正确
		private boolean isPriceOk = true;

		public boolean isNumberOk() {
			return isNumberOk;
		}

		public void setNumberOk(boolean isNumberOk) {
			this.isNumberOk = isNumberOk;
		}

		public boolean isPriceOk() {
			return isPriceOk;
		}

		public void setPriceOk(boolean isPriceOk) {
			this.isPriceOk = isPriceOk;
		}

		public boolean isPutAway() {
			return isPutAway;
		}

		public void setPutAway(boolean isPutAway) {
			this.isPutAway = isPutAway;
		}

		public boolean isInCar() {
			return isInCar;
		}

		public void setInCar(boolean isInCar) {
			this.isInCar = isInCar;
		}

		/**
		 * A separate field from available_number; neither value is derived from the other in this
		 * class.
		 */
		public String getStock() {
			return stock;
		}

		public void setStock(String stock) {
			this.stock = stock;
		}

		public boolean isHasPicture() {
			return hasPicture;
		}

		public void setHasPicture(boolean hasPicture) {
			this.hasPicture = hasPicture;
		}

		public boolean isHasOptions() {
			return hasOptions;
		}

		public void setHasOptions(boolean hasOptions) {
			this.hasOptions = hasOptions;
		}

		// 多个单位商品列表
		private List<MultiUnitsBean> units_list;

		private Map<String, String> multiple_stock;    //批发商品多仓库支持

		private String   relation_goods;   //查货功能被找关联商品的id
		////show_price 页面实际显示价格字段， show_price_unit 单位
		private String  show_price;
		private String  show_price_unit;

		private boolean  ignore_available;  //是否忽略该商品的可用数量的限制,true表示忽略，false表示不忽略

		public boolean isIgnore_available() {
			return ignore_available;
		}

		public void setIgnore_available(boolean ignore_available) {
			this.ignore_available = ignore_available;
		}

		private String  wave_Price;

		private String  middle_units;  //中包装单位

		private  String middle_barcode;  //中包装条码
		private String middle_offer_price;  //多单位的中包装 打折价格
		private String cart_middle_price;//下单时中单位的打折价格
		private String cart_big_price;

		/**
		 * Returns an empty string for null so callers can use the result without a null check. The
		 * same pattern covers the middle and cart price getters below, while most other getters in
		 * this class return null when unset.
		 */
		public String getMiddle_barcode() {
			return middle_barcode==null?"":middle_barcode;
		}

		public void setMiddle_barcode(String middle_barcode) {
			this.middle_barcode = middle_barcode;
		}

		public String getMiddle_offer_price() {
			return middle_offer_price==null?"":middle_offer_price;
		}

		public void setMiddle_offer_price(String middle_offer_price) {
			this.middle_offer_price = middle_offer_price;
		}

		public String getCart_middle_price() {
			return cart_middle_price==null?"":cart_middle_price;
		}

		public void setCart_middle_price(String cart_middle_price) {
			this.cart_middle_price = cart_middle_price;
		}

		public String getCart_big_price() {
			return cart_big_price==null?"":cart_big_price;
		}

		public void setCart_big_price(String cart_big_price) {
			this.cart_big_price = cart_big_price;
		}

		public String getMiddle_units() {
			return middle_units==null?"":middle_units;
		}

		public void setMiddle_units(String middle_units) {
			this.middle_units = middle_units;
		}


		public String getBig_unit_whole_price() {
			return big_unit_whole_price==null?"":big_unit_whole_price;
		}

		public void setBig_unit_whole_price(String big_unit_whole_price) {
			this.big_unit_whole_price = big_unit_whole_price;
		}

		public String getShow_price_unit() {
			return show_price_unit;
		}

		public void setShow_price_unit(String show_price_unit) {
			this.show_price_unit = show_price_unit;
		}

		public String getShow_price() {
			return show_price;
		}

		public void setShow_price(String show_price) {
			this.show_price = show_price;
		}

		public String getRelation_goods() {
			return relation_goods;
		}

		public void setRelation_goods(String relation_goods) {
			this.relation_goods = relation_goods;
		}

		public String getWave_Price() {
			return wave_Price;
		}

		public void setWave_Price(String wave_Price) {
			this.wave_Price = wave_Price;
		}

		public String getBase_units() {
			return base_units;
		}

		public void setBase_units(String base_units) {
			this.base_units = base_units;
		}

		public String getBase_barcode() {
			return base_barcode;
		}

		public void setBase_barcode(String base_barcode) {
			this.base_barcode = base_barcode;
		}

		public String getBrand_id() {
			return brand_id;
		}

		public void setBrand_id(String brand_id) {
			this.brand_id = brand_id;
		}

		public String getGoods_id() {
			return goods_id;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public String getWhole_price() {
			return whole_price;
		}

		/**
		 * Stores the result of NumberUtils.stringToPlainString instead of the argument, so
		 * getWhole_price may not echo exactly what was passed; this is the only setter here that
		 * transforms its value.
		 */
		public void setWhole_price(String wholePrice) {
			this.whole_price = NumberUtils.stringToPlainString(wholePrice);
		}



		public String getOffer_whole_price() {
			return offer_whole_price;
		}

		public void setOffer_whole_price(String offer_whole_price) {
			this.offer_whole_price = offer_whole_price;
		}



		public String getGoods_picture() {
			return goods_picture;
		}

		public void setGoods_picture(String goods_picture) {
			this.goods_picture = goods_picture;
		}

		public String getIs_out_of_stock() {
			return is_out_of_stock;
		}

		public void setIs_out_of_stock(String is_out_of_stock) {
			this.is_out_of_stock = is_out_of_stock;
		}

		public String getKeywords() {
			return keywords;
		}

		public void setKeywords(String keywords) {
			this.keywords = keywords;
		}

		public String getSubtitle() {
			return subtitle==null?"":subtitle;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		/**
		 * Maps null to an empty string like getSubtitle; the backing field is declared just below
		 * these accessors.
		 */
		public String getTranslation() {
			return translation==null?"":translation;
		}

		public void setTranslation(String translation) {
			this.translation = translation;
		}

		private String translation;//翻译信息

		public String getAvailable_number() {
			return available_number;
		}

		public void setAvailable_number(String available_number) {
			this.available_number = available_number;
		}


		public List<MultiUnitsBean> getUnits_list() {
			return units_list;
		}

		public void setUnits_list(List<MultiUnitsBean> units_list) {
			this.units_list = units_list;
		}

		public List<GoodsItem.GoodsNewType> getGoods_new_type() {
			return goods_new_type;
		}

		public void setGoods_new_type(List<GoodsItem.GoodsNewType> goods_new_type) {
			this.goods_new_type = goods_new_type;
		}

		public String getGoods_model() {
			return goods_model;
		}

		public void setGoods_model(String goods_model) {
			this.goods_model = goods_model;
		}

		public String getSelling_price() {
			return selling_price;
		}

		public void setSelling_price(String selling_price) {
			this.selling_price = selling_price;
		}

		public String getCategory_id() {
			return category_id;
		}

		public void setCategory_id(String category_id) {
			this.category_id = category_id;
		}

		public String getGoods_type() {
			return goods_type;
		}

		public void setGoods_type(String goods_type) {
			this.goods_type = goods_type;
		}

		public String getOptions() {
			return options;
		}

		public void setOptions(String options) {
			this.options = options;
		}

		/**
		 * Returns the stored order_units only while MOrderValetActivity.isOrderMode is true;
		 * otherwise it returns the literal "base_units" whatever was set. Example: after
		 * setOrder_units("big_units"), this yields "big_units" in order mode and "base_units"
		 * outside it. The flag is read on every call, so the same item can answer differently as
		 * the mode changes.
		 */
		public String getOrder_units() {

			if (MOrderValetActivity.isOrderMode) {
				return order_units;
			} else {
				return "base_units";
			}
		}

		public void setOrder_units(String order_units) {
			this.order_units = order_units;
		}

		/**
		 * Follows the same mode switch and reports "0" outside order mode, whatever setMin_order
		 * stored, while getMax_order below ignores the mode.
		 */
		public String getMin_order() {
			if (MOrderValetActivity.isOrderMode) {
				return min_order;
			} else {
				return "0";
			}
		}

		public void setMin_order(String min_order) {
			this.min_order = min_order;
		}

		public String getMax_order() {
			return max_order;
		}

		public void setMax_order(String max_order) {
			this.max_order = max_order;
		}

		public String getInventory_control() {
			return inventory_control;
		}

		public void setInventory_control(String inventory_control) {
			this.inventory_control = inventory_control;
		}

		public String getGoods_num() {
			return goods_num;
		}

		public void setGoods_num(String goods_num) {
			this.goods_num = goods_num;
		}

		public String getMulti_id() {
			return multi_id;
		}

		public void setMulti_id(String multi_id) {
			this.multi_id = multi_id;
		}

		public String getConversion_number() {
			return conversion_number;
		}

		public void setConversion_number(String conversion_number) {
			this.conversion_number = conversion_number;
		}

		public String getPrice_id() {
			return price_id;
		}

		public void setPrice_id(String price_id) {
			this.price_id = price_id;
		}

		public String getContainer_units() {
			return container_units;
		}

		public void setContainer_units(String container_units) {
			this.container_units = container_units;
		}

		/**
		 * Uses the NumberPrice type nested in MCartOfflineOptionsModel, which is a different class
		 * from MOptionsResult.NumberPrice in this package.
		 */
		public List<MCartOfflineOptionsModel.NumberPrice> getNumber_price() {
			return number_price;
		}

		public void setNumber_price(List<MCartOfflineOptionsModel.NumberPrice> number_price) {
			this.number_price = number_price;
		}

		public String getOffer_price() {
			return offer_price;
		}

		public void setOffer_price(String offer_price) {
			this.offer_price = offer_price;
		}

		/**
		 * Maps null to "base_units" on each call without writing it back, so the field itself
		 * stays null.
		 */
		public String getZs_Unit() {
			return zs_Unit==null?"base_units":zs_Unit;
		}

		public void setZs_Unit(String zs_Unit) {
			this.zs_Unit = zs_Unit;
		}

		public String getZs_num() {
			return zs_num;
		}

		public void setZs_num(String zs_num) {
			this.zs_num = zs_num;
		}

		/**
		 * On the first call with cart_units unset, copies the raw order_units field rather than
		 * getOrder_units, so the isOrderMode switch is bypassed. Outside order mode,
		 * getOrder_units says "base_units" while this can return the stored unit. The copy is
		 * kept, so later setOrder_units calls no longer affect it; if order_units is also null,
		 * nothing is stored and the copy is retried on the next call.
		 */
		public String getCart_units() {
			if ( cart_units == null ) {
				cart_units = order_units;
			}

			return cart_units;
		}

		public void setCart_units(String cart_units) {
			this.cart_units = cart_units;
		}

		public String getCart_price() {
			return cart_price;
		}

		public void setCart_price(String cart_price) {
			this.cart_price = cart_price;
		}

		public String getCart_num() {
			return cart_num;
		}

		public void setCart_num(String cart_num) {
			this.cart_num = cart_num;
		}

		public Map<String, String> getMultiple_stock() {
			return multiple_stock;
		}

		public void setMultiple_stock(Map<String, String> multiple_stock) {
			this.multiple_stock = multiple_stock;
		}

		public String getPrice_count() {
			return price_count;
		}

		public void setPrice_count(String price_count) {
			this.price_count = price_count;
		}

		public String getOptions_id() {
			return options_id;
		}

		public void setOptions_id(String options_id) {
			this.options_id = options_id;
		}

		/**
		 * Null becomes an empty string here and in the two getters below, so an unset value reads
		 * as "" rather than null.
		 */
		public String getIs_double_sell() {
			return is_double_sell==null?"":is_double_sell;
		}

		public void setIs_double_sell(String isDoubleSell) {
			this.is_double_sell = isDoubleSell;
		}

		public String getMiddle_unit_whole_price() {
			return middle_unit_whole_price==null?"":middle_unit_whole_price;
		}

		public void setMiddle_unit_whole_price(String middle_unit_whole_price) {
			this.middle_unit_whole_price = middle_unit_whole_price;
		}

		public String getBase2middle_unit_rate() {
			return base2middle_unit_rate==null?"":base2middle_unit_rate;
		}

		public void setBase2middle_unit_rate(String base2middle_unit_rate) {
			this.base2middle_unit_rate = base2middle_unit_rate;
		}
	}


}
