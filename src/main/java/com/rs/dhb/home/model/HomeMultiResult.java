/*
 * Holds the reply to the combined home request. A top-level code, message and action_time wrap a
 * data part. That part groups goods, banners, promotions, cart items and one advert, reusing item
 * types from other model classes. There are only getters and setters with no defaults, so any part
 * missing from the reply stays null and callers must check before use.
 */
package com.rs.dhb.home.model;

import com.rs.dhb.goods.model.CartGoodsResult;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.sale.model.SaleResult;

import java.util.List;

public class HomeMultiResult {

    private HomeMultiData data;
    private String code;
    private String message;
    /**
     * Kept as text here. HomeTopBean uses int and ThemeResult uses Integer for a field of the same
     * name.
     */
    private String action_time;

    public HomeMultiData getData() {
        return data;
    }

    public void setData(HomeMultiData data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing HomeMultiResult. Code
     * that creates it by reflection must be able to supply that outer instance.
     */
    public class HomeMultiData {
        private List<GoodsResult.GoodsResult2> goods;
        /**
         * Reuses the banner type from HomePageResult, so a change to that class also changes how
         * this list's items look.
         */
        private List<HomePageResult.HomePageBanner> banner;
        private List<SaleResult.Sale> promotion;
        private List<CartGoodsResult.CartGoods> cart;
        /**
         * A single advert object, not a list. It is null when absent.
         */
        private Advert advert;

        public List<GoodsResult.GoodsResult2> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsResult.GoodsResult2> goods) {
            this.goods = goods;
        }

        public List<HomePageResult.HomePageBanner> getBanner() {
            return banner;
        }

        public void setBanner(List<HomePageResult.HomePageBanner> banner) {
            this.banner = banner;
        }

        public List<SaleResult.Sale> getPromotion() {
            return promotion;
        }

        public void setPromotion(List<SaleResult.Sale> promotion) {
            this.promotion = promotion;
        }

        public List<CartGoodsResult.CartGoods> getCart() {
            return cart;
        }

        public void setCart(List<CartGoodsResult.CartGoods> cart) {
            this.cart = cart;
        }

        public Advert getAdvert() {
            return advert;
        }

        public void setAdvert(Advert advert) {
            this.advert = advert;
        }


        /**
         * One picture and one url. Nothing here checks that either is present.
         */
        public class Advert {

            private String picture;
            private String url;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

    }


}
