/*
 * Cart selection request for one cart item: its unique id and whether it is selected. getList
 * builds these requests from cart list beans.
 */
package com.rs.dhb.goods.model;

import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前类注释:购物车商品选中状态请求
 */
public class CarChooseReq {

    private boolean is_selected;
    private String cart_item_unique_id;

    public CarChooseReq(String cart_item_unique_id,boolean is_selected) {
        this.cart_item_unique_id=cart_item_unique_id;
        this.is_selected=is_selected;
    }

    /**
     * Returns null for a null or empty input. Otherwise it returns a list that may be empty. Beans
     * with an empty unique id, or beans that BaseCartViewHolder reports as auto-distribution, are
     * skipped. For example, three beans where one has no id and one is auto-distribution give a
     * one-element list.
     */
    public static List<CarChooseReq> getList(List<NewCartResult.DataBean.ListBean> normalGoodsItemList){
        if(ListUtils.isNullOrEmpty(normalGoodsItemList)){
            return null;
        }

        List<CarChooseReq> reqList = new ArrayList<>();
        for(NewCartResult.DataBean.ListBean bean:normalGoodsItemList){
            String cart_item_unique_id = bean.getCart_item_unique_id();
            if(!StringUtils.isEmpty(cart_item_unique_id) && !BaseCartViewHolder.isAutoDistribution(bean)){
                CarChooseReq c = new CarChooseReq(cart_item_unique_id,bean.is_selected());
                reqList.add(c);
            }
        }

        return reqList;
    }

    /**
     * Returns an empty string instead of null.
     */
    public String getCart_item_unique_id() {
        return cart_item_unique_id==null?"":cart_item_unique_id;
    }

    public boolean is_selected() {
        return is_selected;
    }

    public void setCart_item_unique_id(String cart_item_unique_id) {
        this.cart_item_unique_id = cart_item_unique_id;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
