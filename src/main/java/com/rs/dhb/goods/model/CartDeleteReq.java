/*
 * Request to delete one cart item by its unique id, with factory methods that build these requests
 * from cart adapter items. The list and single-item overloads skip items with an empty id and
 * auto-distribution items. The group overload selects the children that match a header item under
 * rules picked by the header's template id.
 */
package com.rs.dhb.goods.model;

import com.rs.dhb.base.adapter.cart.AdapterItem;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CartDeleteReq {

    private String cart_item_unique_id;

    public CartDeleteReq(String cart_item_unique_id) {
        this.cart_item_unique_id=cart_item_unique_id;
    }

    /**
     * Copies the beans into a new AdapterItem list. This compiles only because each list bean is
     * an AdapterItem.
     */
    public static List<AdapterItem> getAllUnableCartGoodsItems(List<NewCartResult.DataBean.ListBean> dataItems){
        List<AdapterItem> list = new ArrayList<>();
        for(AdapterItem item:dataItems){
            list.add(item);
        }

        return list;
    }

    /**
     * Every element must be a cart list bean, otherwise the cast throws ClassCastException. Items
     * with an empty id or auto-distribution items are left out.
     */
    public static List<CartDeleteReq> getCartDeleteReq(List<AdapterItem> normalGoodsItemList){
        List<CartDeleteReq> reqList = new ArrayList<>();
        for(AdapterItem adapterItem:normalGoodsItemList){
            NewCartResult.DataBean.ListBean bean = (NewCartResult.DataBean.ListBean) adapterItem;
            String cart_item_unique_id = bean.getCart_item_unique_id();
            if(!StringUtils.isEmpty(cart_item_unique_id)&& !BaseCartViewHolder.isAutoDistribution(bean)){
                CartDeleteReq c = new CartDeleteReq(cart_item_unique_id);
                reqList.add(c);
            }
        }

        return reqList;
    }


    /**
     * Returns a list of zero or one request for the single item, using the same skip rules as the
     * list overload.
     */
    public static List<CartDeleteReq> getCartDeleteReq(AdapterItem adapterItem){
        List<CartDeleteReq> reqList = new ArrayList<>();
        NewCartResult.DataBean.ListBean bean = (NewCartResult.DataBean.ListBean) adapterItem;
        String cart_item_unique_id = bean.getCart_item_unique_id();
        if(!StringUtils.isEmpty(cart_item_unique_id) && !BaseCartViewHolder.isAutoDistribution(bean)){
            CartDeleteReq c = new CartDeleteReq(cart_item_unique_id);
            reqList.add(c);
        }
        return reqList;
    }

    /**
     * Uses the header item's template id to choose which children to delete. "collaborator"
     * matches the collaborator id. "promotion" needs the promotion type, promotion id,
     * collaborator id and split type to all match. "multi_spec_goods_head" matches the goods id.
     * Any other template id gives an empty list. A null template id makes the switch throw
     * NullPointerException.
     */
    public static List<CartDeleteReq> getCartDeleteReq(AdapterItem adapterItem,List<AdapterItem> adapterItemList){
        List<CartDeleteReq> reqList = new ArrayList<>();
        NewCartResult.DataBean.ListBean fatherBean = (NewCartResult.DataBean.ListBean) adapterItem;
        for(AdapterItem childItem:adapterItemList){
            NewCartResult.DataBean.ListBean bean = (NewCartResult.DataBean.ListBean) childItem;
            switch (fatherBean.getTemplate_id()){
                case "collaborator":{
                    if(fatherBean.getCollaborator_id().equals(bean.getCollaborator_id())){
                        String cart_item_unique_id = bean.getCart_item_unique_id();
                        if(StringUtils.isEmpty(cart_item_unique_id)){
                            // This break leaves only the switch, so an empty id skips this one
                            // child and the loop goes on to the next child.
                            break;
                        }
                        CartDeleteReq c = new CartDeleteReq(bean.getCart_item_unique_id());
                        reqList.add(c);
                    }
                    break;
                }

                case "promotion":{
                    String cart_item_unique_id = bean.getCart_item_unique_id();
                    if(StringUtils.isEmpty(cart_item_unique_id)){
                        break;
                    }
                    if(fatherBean.getPromotion_type().equals(bean.getPromotion_type()) && fatherBean.getPromotion_id().equals(bean.getPromotion_id())&&fatherBean.getCollaborator_id().equals(bean.getCollaborator_id())&& fatherBean.getSplit_type().equals(bean.getSplit_type())){
                        CartDeleteReq c = new CartDeleteReq(bean.getCart_item_unique_id());
                        reqList.add(c);
                    }
                    break;
                }
                case "multi_spec_goods_head":{
                    if(fatherBean.getGoods_id().equals(bean.getGoods_id())){
                        String cart_item_unique_id = bean.getCart_item_unique_id();
                        if(StringUtils.isEmpty(cart_item_unique_id)){
                            break;
                        }
                        CartDeleteReq c = new CartDeleteReq(cart_item_unique_id);
                        reqList.add(c);
                    }
                    break;
                }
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

    /**
     * Compares the raw unique ids with equals on this request's id.
     */
    public boolean isEqual(CartDeleteReq cartDeleteReq) {
        return this.cart_item_unique_id.equals(cartDeleteReq.cart_item_unique_id);
    }

    public void setCart_item_unique_id(String cart_item_unique_id) {
        this.cart_item_unique_id = cart_item_unique_id;
    }


}
