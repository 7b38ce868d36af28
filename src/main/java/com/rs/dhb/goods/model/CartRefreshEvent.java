/*
 * Event describing a cart change. It carries the kind of change, the request object behind it, and
 * the cart list beans affected by it.
 */
package com.rs.dhb.goods.model;

import com.rs.dhb.shoppingcar.model.NewCartResult;

import java.util.List;

public class CartRefreshEvent {
    public CartRefreshEvent(RefreshType type, Object req, List<NewCartResult.DataBean.ListBean> updateList){
        this.type = type;
        this.req = req;
        this.updateList = updateList;
    }

    /**
     * Kinds of change: single or full deletion, removal of invalid items or invalid promotions,
     * selection, and addition.
     */
    public enum RefreshType {DELETE,DELETE_ALL,DELETE_INVALID,DELETE_INVALID_PROMOTION,SELECTED,ADD}
    public RefreshType type;
    public Object req;
    public List<NewCartResult.DataBean.ListBean> updateList;

}
