/*
 * Plain label data for one price tag. The two-argument constructor is for tags that carry only a
 * type and extra text, leaving the price and both units null.
 */
package com.rs.dhb.goods.model;

public class PriceTagItem {

	public String price;
	public String offerUnit;
	public String extra;
	public String chosenUnit;

	public enum PriceType {
		NORMAL_PRICE, // 普通价格
		SPECIAL_PRICE, // 特价
		ORG_PRICE, // 原价
		OFFER_PRICE, // 市场价
		SMALL_PRICE_TIPS_TAG // 小价格标签
	}

	public PriceType type;

	public PriceTagItem(PriceType type, String extra) {
		this.type = type;
		this.extra = extra;
	}

	public PriceTagItem(String price, String chosenUnit, String offerUnit, PriceType type, String extra) {
		this.price = price;
		this.type = type;
		this.offerUnit = offerUnit;
		this.extra = extra;
		this.chosenUnit = chosenUnit;
	}
}
