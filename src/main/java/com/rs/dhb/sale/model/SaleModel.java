/*
 * Overlays cart state on a promotion's buy items in place: each item's cart key, built from its
 * price_id and the two promotion ids, is looked up with its goods_id, and a found entry's units
 * and quantity replace order_units and number.
 */
package com.rs.dhb.sale.model;

import com.rs.dhb.goods.model.CartShowResult;

import java.util.List;

import app.cart.CartManager;

/**
 * 促销公用model
 */

public class SaleModel {

    /**
     * 购物车重复的数据合并，购物车优先
     *
     * @param promotionId
     * @param promotionListId
     */
    public List<SaleDetailResultNew.DataBean.BuyListBean> mergeDBData(List<SaleDetailResultNew.DataBean.BuyListBean> buyLists, String promotionId, String promotionListId) {
        // Items without a cart entry stay unchanged; the same list object is returned.
        for (SaleDetailResultNew.DataBean.BuyListBean b : buyLists) {
            String cartKey = CartManager.buildCartKey(b.getPrice_id(), promotionId, promotionListId);
            CartShowResult.CartShowBean c = CartManager.findCartBean(b.getGoods_id(), cartKey);
            if (c != null) {
                b.setOrder_units(c.units);
                b.setNumber(c.quantity);
            }
        }
        return buyLists;
    }
}
