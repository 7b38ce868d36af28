/*
 * Serializable wrapper for a promotion list. The getter hands back a new empty list when none is
 * set, so items added to that list are not kept.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromotionContainer implements Serializable {
	private List<GoodsItem.Promotion> promotions;

	public List<GoodsItem.Promotion> getPromotions() {
		return promotions == null ? new ArrayList<>() : promotions;
	}

	public void setPromotions(List<GoodsItem.Promotion> promotions) {
		this.promotions = promotions;
	}
}
