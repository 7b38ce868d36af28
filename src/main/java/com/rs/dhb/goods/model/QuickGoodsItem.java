/*
 * Extends a goods item with a quick-order buy date, group and quantity, all kept as strings.
 * getBuy_units is overridden to return the inherited buy_units field directly.
 */
package com.rs.dhb.goods.model;

/**
 * 快速下单的商品（备购日期 备购分组 备购数量）
 */
public class QuickGoodsItem extends GoodsItem {

	private String buy_date;
	private String buy_group;
	private String buy_number;

	public String getBuy_date() {
		return buy_date;
	}

	public String getBuy_group() {
		return buy_group;
	}

	public String getBuy_number() {
		return buy_number;
	}

	@Override
	public String getBuy_units() {
		return buy_units;
	}

	public void setBuy_date(String buy_date) {
		this.buy_date = buy_date;
	}

	public void setBuy_group(String buy_group) {
		this.buy_group = buy_group;
	}

	public void setBuy_number(String buy_number) {
		this.buy_number = buy_number;
	}
}
