/*
 * Sale data for a goods item: a default promotion, a promotion list, and a DiscountBean that
 * groups coupon, integral and rebate entries. getSaleBeans flattens a DiscountBean into tagged
 * containers so the three kinds can be handled as one list.
 */
package com.rs.dhb.goods.model;

import java.util.ArrayList;
import java.util.List;

public class GoodsSale {

    public GoodsItem.Promotion default_promotion;
    public DiscountBean discount;
    public List<GoodsItem.Promotion> promotion;

    /**
     * Adds a container for each non-null list, in the order "coupon", "integral", "rebate". A null
     * discountBean gives an empty list. An empty but non-null list still produces a container.
     * Each container holds the same list reference that DiscountBean holds.
     */
    public static List<DiscountBeanContainer> getSaleBeans(DiscountBean discountBean) {

        List<DiscountBeanContainer> beanList = new ArrayList<>();

        if (discountBean != null) {

            if (discountBean.coupon != null) {

                DiscountBeanContainer saleBeans = new DiscountBeanContainer();
                saleBeans.type = "coupon";
                saleBeans.saleBeans = discountBean.coupon;

                beanList.add(saleBeans);
            }

            if (discountBean.integral != null) {

                DiscountBeanContainer saleBeans = new DiscountBeanContainer();
                saleBeans.type = "integral";
                saleBeans.saleBeans = discountBean.integral;

                beanList.add(saleBeans);
            }

            if (discountBean.rebate != null) {

                DiscountBeanContainer saleBeans = new DiscountBeanContainer();
                saleBeans.type = "rebate";
                saleBeans.saleBeans = discountBean.rebate;

                beanList.add(saleBeans);
            }


        }

        return beanList;
    }


    /**
     * Static, so getSaleBeans can create it without a GoodsSale instance. DiscountBean and
     * SaleBean are inner classes and do need one.
     */
    public static class DiscountBeanContainer {

        public String type;

        public List<SaleBean> saleBeans;


    }


    public class DiscountBean {

        public List<SaleBean> coupon;
        public List<SaleBean> integral;
        public List<SaleBean> rebate;
    }


    public class SaleBean {

        public String coupon_id;
        public String type;
        public String title;

    }
}
