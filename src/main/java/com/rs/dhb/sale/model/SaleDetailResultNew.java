/*
 * Data model for the newer promotion-detail reply, with derived getters on top of the stored
 * fields. DataBean holds one promotion, its timestamps and two item lists; BuyListBean entries
 * carry per-item prices, units and quotas, and GiftListBean entries carry gifts. Several getters
 * substitute values: null becomes "" for some strings, getBuy_list never returns null, prices pass
 * through CommonUtil rounding, and gift base units fall back to a string resource. For
 * special-price items, getUnits picks and caches a unit, getMultiUnitsBean finds its units_list
 * entry, and getPromotion_price copies that entry's whole_price into promotion_price.
 */
package com.rs.dhb.sale.model;

import android.text.TextUtils;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销详情
 */
public class SaleDetailResultNew {

    /**
     * Status code as text, not interpreted here.
     */
    private String code;

    private DataBean data;
    /**
     * An int here, unlike the String in SaleDetailResult; when unset it reads as 0 rather than
     * null.
     */
    private int action_time;
    private String message;

    public int getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Unit price data for one buy item. Every getter maps null to "", so callers never get null
     * from it. Being an inner (non-static) class, an instance needs an enclosing
     * SaleDetailResultNew, unlike the static nested DataBean, GiftListBean and BuyListBean.
     */
    public class UnitsPriceData {
        private String rate_number;
        private String units_name;
        private String units_type;
        private String whole_price;

        public String getRate_number() {
            return rate_number == null ? "" : rate_number;
        }

        public String getUnits_name() {
            return units_name == null ? "" : units_name;
        }

        public String getUnits_type() {
            return units_type == null ? "" : units_type;
        }

        public String getWhole_price() {
            return whole_price == null ? "" : whole_price;
        }

        public void setRate_number(String rate_number) {
            this.rate_number = rate_number;
        }

        public void setUnits_name(String units_name) {
            this.units_name = units_name;
        }

        public void setUnits_type(String units_type) {
            this.units_type = units_type;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }
    }

    /**
     * One promotion's details. Static nested, so it can be created without an outer instance;
     * fields left unset read as null for objects and 0 for ints.
     */
    public static class DataBean {
        private String base_units;
        private String begin_date;
        private String client_quota;
        private String end_date;
        private String goods_counts;
        /**
         * Kept apart from goods_counts; both are strings and neither is parsed here.
         */
        private String goods_count_used;
        /**
         * Int counts read as 0 when never set, which cannot be told apart from a real zero.
         */
        private int joined_count;
        private String min_price;
        private String picture_url;
        private String product_quota;
        private String promotion_about;
        private String promotion_desc;
        private String promotion_id;
        private String promotion_name;
        private String promotion_rule;
        private String promotion_status;
        private String promotion_type;
        private String share_link;
        private String status_en;
        private String delivery_date;
        /**
         * Timestamps held as int; nothing in this class compares them or derives a status from
         * them, and each reads 0 when unset.
         */
        private int begin_timestamp;
        private int end_timestamp;
        private int now_timestamp;
        private int virtual_joined_count;

        public String getGoods_count_used() {
            return goods_count_used;
        }

        public void setGoods_count_used(String goods_count_used) {
            this.goods_count_used = goods_count_used;
        }
        /**
         * Read through getBuy_list, which never yields null.
         */
        private List<BuyListBean> buy_list;
        /**
         * Read through getGift_list, which, unlike getBuy_list, returns null when unset.
         */
        private List<GiftListBean> gift_list;

        public int getBegin_timestamp() {
            return begin_timestamp;
        }

        public void setBegin_timestamp(int begin_timestamp) {
            this.begin_timestamp = begin_timestamp;
        }

        public int getEnd_timestamp() {
            return end_timestamp;
        }

        public void setEnd_timestamp(int end_timestamp) {
            this.end_timestamp = end_timestamp;
        }

        public int getNow_timestamp() {
            return now_timestamp;
        }

        public void setNow_timestamp(int now_timestamp) {
            this.now_timestamp = now_timestamp;
        }

        public int getVirtual_joined_count() {
            return virtual_joined_count;
        }

        public void setVirtual_joined_count(int virtual_joined_count) {
            this.virtual_joined_count = virtual_joined_count;
        }

        /**
         * Null becomes "", so callers can test emptiness without a null check.
         */
        public String getDelivery_date() {
            return delivery_date == null ? "" : delivery_date;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }

        public String getBase_units() {
            return base_units;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public String getClient_quota() {
            return client_quota;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getGoods_counts() {
            return goods_counts;
        }

        public int getJoined_count() {
            return joined_count;
        }

        public String getMin_price() {
            // Rounds on every read while min_price itself stays raw, so getMin_price after
            // setMin_price may return a different string; the result depends entirely on
            // CommonUtil.roundPriceBySystem.
            return CommonUtil.roundPriceBySystem(min_price);
        }

        public String getPicture_url() {
            return picture_url;
        }

        public String getProduct_quota() {
            return product_quota;
        }

        public String getPromotion_about() {
            return promotion_about;
        }

        public String getPromotion_id() {
            return promotion_id;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public String getPromotion_rule() {
            return promotion_rule;
        }

        public String getPromotion_desc() {
            // Null becomes "", like delivery_date and share_link.
            return promotion_desc == null ? "" : promotion_desc;
        }

        public String getPromotion_status() {
            return promotion_status;
        }

        public String getPromotion_type() {
            return promotion_type;
        }

        public String getShare_link() {
            return share_link == null ? "" : share_link;
        }

        public String getStatus_en() {
            return status_en;
        }

        public List<BuyListBean> getBuy_list() {
            // A null list yields a new empty ArrayList on each call, so items added to that
            // returned list are not kept; call setBuy_list to store a list. A non-null list is
            // returned itself, so edits to it stick.
            return buy_list == null ? new ArrayList<BuyListBean>() : buy_list;
        }

        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }

        public void setClient_quota(String client_quota) {
            this.client_quota = client_quota;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setGoods_counts(String goods_counts) {
            this.goods_counts = goods_counts;
        }

        public void setJoined_count(int joined_count) {
            this.joined_count = joined_count;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }

        public void setProduct_quota(String product_quota) {
            this.product_quota = product_quota;
        }

        public void setPromotion_about(String promotion_about) {
            this.promotion_about = promotion_about;
        }

        public void setPromotion_desc(String promotion_desc) {
            this.promotion_desc = promotion_desc;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public void setPromotion_rule(String promotion_rule) {
            this.promotion_rule = promotion_rule;
        }

        public void setPromotion_status(String promotion_status) {
            this.promotion_status = promotion_status;
        }

        public void setPromotion_type(String promotion_type) {
            this.promotion_type = promotion_type;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        public void setStatus_en(String status_en) {
            this.status_en = status_en;
        }

        public void setBuy_list(List<BuyListBean> buy_list) {
            this.buy_list = buy_list;
        }

        public void setGift_list(List<GiftListBean> gift_list) {
            this.gift_list = gift_list;
        }

        /**
         * One gift entry; static nested. Only getBase_units and getGoods_price return something
         * other than the stored field.
         */
        public static class GiftListBean {
            private String base_units;
            private String goods_id;
            private String goods_name;
            private String goods_number;
            private String goods_picture;
            private String goods_price;
            private String options_id;
            private String options_str;
            private String promotion_list_id;
            private String sell_out_gift;

            public String getBase_units() {
                // A null base_units falls back to the string resource R.string.jian_f1b read
                // through AppUtils.appContext, so that context must be set before this getter
                // runs; an empty string is not replaced.
                return base_units == null ? AppUtils.appContext.getString(R.string.jian_f1b) : base_units;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getGoods_picture() {
                return goods_picture;
            }

            public String getGoods_price() {
                // Rounded by CommonUtil.roundPriceBySystem on read; the stored value stays raw.
                return CommonUtil.roundPriceBySystem(goods_price);
            }

            public String getOptions_id() {
                return options_id;
            }

            public String getOptions_str() {
                return options_str;
            }

            public String getPromotion_list_id() {
                return promotion_list_id;
            }

            public String getSell_out_gift() {
                return sell_out_gift;
            }

            public void setBase_units(String base_units) {
                this.base_units = base_units;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public void setGoods_picture(String goods_picture) {
                this.goods_picture = goods_picture;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public void setOptions_id(String options_id) {
                this.options_id = options_id;
            }

            public void setOptions_str(String options_str) {
                this.options_str = options_str;
            }

            public void setPromotion_list_id(String promotion_list_id) {
                this.promotion_list_id = promotion_list_id;
            }

            public void setSell_out_gift(String sell_out_gift) {
                this.sell_out_gift = sell_out_gift;
            }
        }

        /**
         * One purchasable item of the promotion. Its unit handling splits on isSpecial:
         * non-special items use order_units, while special items pick from units_list and keep the
         * choice in localUnits. getPromotion_price, getUnitsName and getMultiUnitsBean all build
         * on getUnits, so a unit change through setUnits changes what they return.
         */
        public static class BuyListBean {

            private String base_units;
            private String client_quota;
            private String goods_id;
            private String goods_name;
            private String goods_picture;
            private String goods_price;
            private String number;
            private String options_id;
            private String options_str;
            private String price_id;
            private String product_quota;
            private String promotion_list_id;
            private String promotion_price;
            private String sell_out;
            /**
             * Read through getPurchased_num, which formats it with a different helper from the
             * price fields.
             */
            private String purchased_num;
            private String is_double_sell;
            private String promotion_type;
            private String promotion_id;
            private String units_name;//限制购买的单位
            private String order_units;
            private String min_order;
            private String container_units;//容器单位
            private String conversion_number;//转换数量
            /**
             * Kept as given; nothing in this class uses it beyond its getter and setter.
             */
            private List<NOptionsResult.NumberPrice> number_price;
            private List<MultiUnitsBean> units_list;//多单位
            /**
             * Set and read only through its getter and setter; getPromotion_price takes special
             * prices from units_list, not from here.
             */
            private UnitsPriceData units_price;
            private String in_cart;
            private String show_number;
            private String promotion_list_units_goods_price;
            private String available_number;

            /**
             * Client-side unit choice rather than a reply value: setUnits writes it, and getUnits
             * fills it lazily for special items and then keeps it until setUnits replaces it.
             */
            private String localUnits;

            public String getProduct_quota() {
                return product_quota;
            }

            public String getShow_number() {
                return show_number;
            }

            public String getMin_order() {
                return min_order;
            }

            public String getOrder_units() {
                return order_units;
            }

            public String getPromotion_id() {
                return promotion_id;
            }

            public UnitsPriceData getUnits_price() {
                return units_price;
            }

            public void setUnits_list(List<MultiUnitsBean> units_list) {
                this.units_list = units_list;
            }

            /**
             * Returns the stored list, which may be null; getFirstUnitsByMultiUnitsBean and
             * getMultiUnitsBean both check for null and empty before reading it.
             */
            public List<MultiUnitsBean> getUnits_list() {
                return units_list;
            }

            public String getPrice_id() {
                return price_id;
            }

            public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
                this.number_price = number_price;
            }

            /**
             * 获取限制购买的单位，是基本单位还是包装单位
             */
            public String getOrderLimitUnitsName() {
                // Special items report units_name, others report base_units; either can be null
                // since neither is defaulted.
                if (isSpecial()) {
                    return units_name;
                } else {
                    return getBase_units();
                }
            }

            /*获取当前选择的单位，如果是普通购买，就选择订购单位，如果是特价，就选择下拉单位的第一个*/
            public String getUnits() {
                // Example: for a special item with two units_list entries and no stored choice,
                // the first entry's units_type is returned and cached, so later calls keep it even
                // if units_list changes; a non-special item ignores localUnits and returns
                // order_units.
                if (isSpecial()) {
                    // TextUtils.isEmpty treats null and "" alike, so after setUnits("") or
                    // setUnits(null) the next call picks again.
                    if (TextUtils.isEmpty(localUnits)) {
                        localUnits = getFirstUnitsByMultiUnitsBean();
                    }
                    return localUnits;
                } else {
                    return getOrder_units();
                }
            }

            /*特价商品取得multiunitsbean里的第一个单位，此处单位等于units_type值*/
            public String getFirstUnitsByMultiUnitsBean() {
                List<MultiUnitsBean> un = getUnits_list();
                // With a null or empty units_list this falls back to order_units, so getUnits for
                // a special item may still return null.
                if (un != null && un.size() > 0) {
                    return un.get(0).getUnits_type();
                }
                return getOrder_units();
            }

            public String getBase_units() {
                return base_units;
            }

            public String getClient_quota() {
                return client_quota;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_picture() {
                return goods_picture;
            }

            public String getGoods_price() {
                // Rounded on read; setGoods_price stores the raw value, so a set-then-get round
                // trip may change the text.
                return CommonUtil.roundPriceBySystem(goods_price);
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getNumber() {
                return number;
            }

            public String getOptions_id() {
                return options_id;
            }

            public String getOptions_str() {
                return options_str;
            }

            public String getPromotion_list_id() {
                return promotion_list_id;
            }

            public String getPromotion_price() {
                // For special items this getter writes to promotion_price: the selected unit's
                // whole_price replaces the stored value, so after setUnits picks another unit the
                // next call reports that unit's price and the earlier value is gone. When no
                // units_list entry matches, the last stored value is kept.
                if (isSpecial()) {
                    //获取现在选中的单位，通过单位取得后台返回的特价价格
                    MultiUnitsBean multiUnitsBean = getMultiUnitsBean();
                    if (multiUnitsBean != null)
                        promotion_price = multiUnitsBean.getWhole_price();
                }
                // Only a non-empty value is rounded; null or "" comes back unchanged, so callers
                // still need an empty check.
                if (!TextUtils.isEmpty(promotion_price)) {
                    return CommonUtil.roundPriceBySystem(promotion_price);
                }
                return promotion_price;
            }

            /**
             * 获取当前选中单位对应的多单位数据
             */
            public MultiUnitsBean getMultiUnitsBean() {
                // Also used for non-special items, where getUnits gives order_units.
                String units = getUnits();
                List<MultiUnitsBean> un = getUnits_list();
                if (un != null && un.size() > 0) {
                    for (MultiUnitsBean mub : un) {
                        // The first entry whose units_type equals the current unit wins when
                        // several share a type; no match, or a null or empty list, gives null.
                        if (mub.getUnits_type().equals(units)) {
                            return mub;
                        }
                    }
                }
                return null;
            }

            public String getSell_out() {
                return sell_out;
            }

            public String getPurchased_num() {
                // Goes through CommonUtil.roundBySystemNoZeroEnd, a different helper from the one
                // the price getters use.
                return CommonUtil.roundBySystemNoZeroEnd(purchased_num);
            }

            public boolean isSpecial() {
                // getPromotion_type maps null to "", so a missing type counts as not special; the
                // match is exact and case-sensitive.
                return "special".equals(getPromotion_type());
            }

            public String getUnitsName() {
                // Gives "" rather than null when no units_list entry matches the current unit.
                MultiUnitsBean multiUnitsBean = getMultiUnitsBean();
                if (multiUnitsBean != null)
                    return multiUnitsBean.getUnits_name();
                return "";
            }

            public String getContainer_units() {
                return container_units;
            }

            public String getConversion_number() {
                return conversion_number;
            }

            public List<NOptionsResult.NumberPrice> getNumber_price() {
                return number_price;
            }

            public String getPromotion_type() {
                // Null becomes "", which lets isSpecial compare without a null check.
                return promotion_type == null ? "" : promotion_type;
            }

            public String getPromotion_list_units_goods_price() {
                // Rounded on read like the other price getters.
                return CommonUtil.roundPriceBySystem(promotion_list_units_goods_price);
            }

            public String getAvailable_number() {
                return available_number;
            }

            public String getIn_cart() {
                return in_cart;
            }

            public void setIn_cart(String in_cart) {
                this.in_cart = in_cart;
            }

            public void setUnits_price(UnitsPriceData units_price) {
                this.units_price = units_price;
            }

            public void setAvailable_number(String available_number) {
                this.available_number = available_number;
            }

            public void setPromotion_list_units_goods_price(String promotion_list_units_goods_price) {
                this.promotion_list_units_goods_price = promotion_list_units_goods_price;
            }

            public void setPromotion_type(String promotion_type) {
                this.promotion_type = promotion_type;
            }

            public void setMin_order(String min_order) {
                this.min_order = min_order;
            }

            public void setBase_units(String base_units) {
                this.base_units = base_units;
            }

            public void setClient_quota(String client_quota) {
                this.client_quota = client_quota;
            }

            public void setContainer_units(String container_units) {
                this.container_units = container_units;
            }

            public void setConversion_number(String conversion_number) {
                this.conversion_number = conversion_number;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_picture(String goods_picture) {
                this.goods_picture = goods_picture;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setOptions_id(String options_id) {
                this.options_id = options_id;
            }

            public void setOptions_str(String options_str) {
                this.options_str = options_str;
            }

            public void setOrder_units(String order_units) {
                this.order_units = order_units;
            }

            public void setPrice_id(String price_id) {
                this.price_id = price_id;
            }

            public void setProduct_quota(String product_quota) {
                this.product_quota = product_quota;
            }

            public void setPromotion_id(String promotion_id) {
                this.promotion_id = promotion_id;
            }

            public void setPromotion_list_id(String promotion_list_id) {
                this.promotion_list_id = promotion_list_id;
            }

            public void setPromotion_price(String promotion_price) {
                this.promotion_price = promotion_price;
            }

            public void setSell_out(String sell_out) {
                this.sell_out = sell_out;
            }

            public void setShow_number(String show_number) {
                this.show_number = show_number;
            }

            public void setPurchased_num(String purchased_num) {
                this.purchased_num = purchased_num;
            }

            public String getIs_double_sell() {
                return is_double_sell;
            }

            public void setIs_double_sell(String is_double_sell) {
                this.is_double_sell = is_double_sell;
            }

            /**
             * Writes localUnits only, not order_units; it affects getUnits only for special items,
             * and through it the price and unit name getters.
             */
            public void setUnits(String localUnits) {
                this.localUnits = localUnits;
            }
        }
    }
}
