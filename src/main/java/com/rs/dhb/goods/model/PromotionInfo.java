/*
 * Turns promotion data into title and type pairs for display. Special and full_gift promotions are
 * skipped, and the other types are kept.
 */
package com.rs.dhb.goods.model;

import com.rs.dhb.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class PromotionInfo {
	public PromotionInfo(String title, String type) {
		this.title = title;
		this.type = type;
	}

	public String title;
	public String type;

	/**
	 * 返回商品活动tips
	 *
	 * @param goodsType		商品类型
	 * @param tagNew		标签
	 * @param promotion		促销活动
	 */
	public static List<PromotionInfo> getPromotions(String goodsId, String goodsType, List<GoodsItem.GoodsNewType> tagNew, GoodsItem.GoodsPromotion promotion) {
		// Promotion entries come first, in list order, and the goods-type tags follow with type
		// "tag". goodsId is not read. Integral, rebate and coupon promotions take their title, and
		// all other kept types take their tag name.
		List<PromotionInfo> promotions = new ArrayList<>();

		if (promotion != null) {
			List<GoodsItem.Promotion> promotionList = promotion.getPromotion_list();
			if (promotionList != null) {
				for (GoodsItem.Promotion prom : promotionList) {
					if ("special".equals(prom.getType())) {
						// 特价活动不显示
					} else if ("full_gift".equals(prom.getType())) {
						//满赠活动不显示
					} else if ("integral".equals(prom.getType()) || "rebate".equals(prom.getType()) || "coupon".equals(prom.getType())) {
						//现金积分、折扣返利、优惠券使用 title 字段
						promotions.add(new PromotionInfo(prom.getTitle(), prom.getType()));
					} else {
						promotions.add(new PromotionInfo(prom.getTag_name(), prom.getType()));
					}
				}
			}
		}

		// The tag helper is called with null as its first argument, and a null result just adds no
		// tags.
		List<GoodsItem.GoodsNewType> goodsTypes = CommonUtil.getTagNames(null, goodsType, tagNew);
		if (null != goodsTypes) {
			for (GoodsItem.GoodsNewType goods : goodsTypes) {
				promotions.add(new PromotionInfo(goods.getTags_name(), "tag"));
			}
		}

		return promotions;
	}


	/**
	 * Copies every sale's title and type with no filtering. A null list gives an empty result.
	 */
	public static List<PromotionInfo> getPromotionsAndName(List<GoodsSale.SaleBean> sales) {
		List<PromotionInfo> promotions = new ArrayList<>();

		if (sales != null) {
			for (GoodsSale.SaleBean prom : sales) {
				promotions.add(new PromotionInfo(prom.title, prom.type));
			}
		}
		return promotions;
	}

	/**
	 * Unlike the four-argument overload, every kept type uses its tag name here and no goods-type
	 * tags are added.
	 */
	public static List<PromotionInfo> getPromotions(List<GoodsItem.Promotion> promotionList) {
		List<PromotionInfo> promotions = new ArrayList<>();

		if (promotionList != null) {
			for (GoodsItem.Promotion prom : promotionList) {
				if ("special".equals(prom.getType())) {
					// 特价活动不显示
				} else if ("full_gift".equals(prom.getType())) {
					//满赠活动不显示
				} else {
					promotions.add(new PromotionInfo(prom.getTag_name(), prom.getType()));
				}
			}
		}

		return promotions;
	}
}
