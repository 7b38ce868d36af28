/*
 * Request payload for a goods detail update. MModifyModel.modifyData and
 * MModifyOptionsModel.modifyData both overwrite skey with AppUtils.skey and pass the whole object
 * to JsonUtils.toJsonText, so every field here, including ones left null, goes to the serializer.
 * Prices, barcode and the putaway value are strings, so any numeric checking falls to the caller.
 */
package rs.dhb.manager.goods.model;

import java.util.List;

public class MModifyGoodsDetail {

	private String base_barcode;
	private String goods_id;
	private String price_detail;
	private String price_id;
	private String purchase_price;
	private String putaway;
	private String selling_price;
	/**
	 * Callers need not set this: both modify methods replace it just before serializing.
	 */
	private String skey;
	/**
	 * Tag ids go as a list of strings; the setter stores the list as given, so later changes by
	 * the caller show up here.
	 */
	private List<String> tags_id;
	private String translation;

	private String whole_price;

	public String getBase_barcode() {
		return base_barcode;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public String getPrice_detail() {
		return price_detail;
	}
	public String getPrice_id() {
		return price_id;
	}
	public String getPurchase_price() {
		return purchase_price;
	}
	public String getPutaway() {
		return putaway;
	}
	public String getSelling_price() {
		return selling_price;
	}
	public String getSkey() {
		return skey;
	}
	public List<String> getTags_id() {
		return tags_id;
	}
	public String getTranslation() {
		return translation;
	}
	public String getWhole_price() {
		return whole_price;
	}
	public void setBase_barcode(String base_barcode) {
		this.base_barcode = base_barcode;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public void setPrice_detail(String price_detail) {
		this.price_detail = price_detail;
	}
	public void setPrice_id(String price_id) {
		this.price_id = price_id;
	}
	public void setPurchase_price(String purchase_price) {
		this.purchase_price = purchase_price;
	}
	public void setPutaway(String putaway) {
		this.putaway = putaway;
	}
	public void setSelling_price(String selling_price) {
		this.selling_price = selling_price;
	}
	public void setSkey(String skey) {
		this.skey = skey;
	}
	public void setTags_id(List<String> tags_id) {
		this.tags_id = tags_id;
	}
	public void setTranslation(String translation) {
		this.translation = translation;
	}
	public void setWhole_price(String whole_price) {
		this.whole_price = whole_price;
	}
}
