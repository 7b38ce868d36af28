/*
 * Response envelope for the contents of a shipment. Besides code, message and action time, its
 * data holds a client id, counts, an order total, two line lists, package and promotion lists, and
 * a canEdit flag. The ordered lines and the gift lines share the element type
 * OrderDetailResult.OrderList. Only the package-list getter guards against null; the other lists
 * come back exactly as set.
 */
package com.rs.dhb.order.model;

import com.rs.dhb.goods.model.NGoodsDetailResult;

import java.util.ArrayList;
import java.util.List;

public class ShipsContent {

    private String action_time;

    private String code;

    private ShipsContentData data;

    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public ShipsContentData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ShipsContentData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ShipsContentData {

        private String client_id;

        /**
         * Stored as a string and not derived from any list; nothing here keeps count or
         * goods_count in step with the size of orderslist.
         */
        private String count;

        /**
         * Uses the same element type as orderslist, so the same code can read both gift and
         * ordered lines.
         */
        private List<OrderDetailResult.OrderList> giftlist;

        private String goods_count;

        private String orders_total;

        private List<OrderDetailResult.OrderList> orderslist;

        private List<NGoodsDetailResult.PackageList> package_list;

        private List<NGoodsDetailResult.Promotion> promotion_list;

        /**
         * Boxed Boolean, so it is null rather than false when the field is absent; unboxing it
         * straight into a boolean would throw in that case.
         */
        private Boolean canEdit;

        public Boolean getCanEdit() {
            return canEdit;
        }

        public String getClient_id() {
            return client_id;
        }

        public String getCount() {
            return count;
        }

        public List<OrderDetailResult.OrderList> getGiftlist() {
            return giftlist;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public String getOrders_total() {
            return orders_total;
        }

        public List<OrderDetailResult.OrderList> getOrderslist() {
            return orderslist;
        }

        public List<NGoodsDetailResult.PackageList> getPackage_list() {
            // Returns a new empty list when the field is null, so callers can iterate without a
            // null check. Adding to that empty list does not store it back, so the additions are
            // gone on the next call.
            return package_list == null ? new ArrayList<>() : package_list;
        }

        public List<NGoodsDetailResult.Promotion> getPromotion_list() {
            return promotion_list;
        }

        public void setCanEdit(Boolean canEdit) {
            this.canEdit = canEdit;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setGiftlist(List<OrderDetailResult.OrderList> giftlist) {
            this.giftlist = giftlist;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public void setOrders_total(String orders_total) {
            this.orders_total = orders_total;
        }

        public void setOrderslist(List<OrderDetailResult.OrderList> orderslist) {
            this.orderslist = orderslist;
        }

        public void setPackage_list(List<NGoodsDetailResult.PackageList> package_list) {
            this.package_list = package_list;
        }

        public void setPromotion_list(List<NGoodsDetailResult.Promotion> promotion_list) {
            this.promotion_list = promotion_list;
        }

    }
}
