/*
 * Holds a parsed cart response as three nested layers: an envelope with code, message and
 * action_time, a DataBean payload with cart totals, csrf fields and error lists, and a flat list
 * of ListBean rows. Each ListBean is an AdapterItem. Its template_id string picks both the row
 * layout and the id of its check view, and binding is passed on to BaseCartViewHolder.onBindItem.
 * Many getters turn a null field into "" or a new empty list, but several return the raw field, so
 * callers must know which is which. A DataBean can also be built from an H5CartBean, which copies
 * only the totals and csrf values.
 */
package com.rs.dhb.shoppingcar.model;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.AdapterItem;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.goods.model.CartBaseInfoResult;
import com.rs.dhb.goods.model.H5CartBean;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.utils.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Outer envelope of the response; every field is a plain value, and the cart content itself lives
 * in data.
 */
public class NewCartResult {

    /**
     * Boxed Integer, so getAction_time can return null when the field was never set.
     */
    private Integer action_time;
    private String code;
    private DataBean data;
    private String message;

    public Integer getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the raw payload, which is null when no data was set; callers must check before
     * reading totals or rows.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Only the message is null-guarded here; getCode returns null as-is, so compare with the
     * constant on the left or check for null first.
     */
    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setAction_time(Integer action_time) {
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
     * Cart payload: counts and money values are kept as the strings they were set with, and the
     * rows sit in list and changeTemplateList. Serializable, so its ListBean rows and their
     * SavingData are Serializable too.
     */
    public static class DataBean implements Serializable {
        /**
         * Defaults to 0 rather than null because it is a primitive double, so "not set" and "zero"
         * read the same.
         */
        private double action_micro_time = 0;
        private String count;
        private String csrf_token;
        private String csrf_version;
        private String error_code;
        private String error_message;
        private String invalid_count;
        private String real_discount_amount;
        private String select_count;
        private String select_total_money;
        private String select_total_quantity;
        private String total_money;
        private String total_quantity;
        /**
         * Primitive boolean, false unless set; both getHas_error and isHas_error read this one
         * field.
         */
        private boolean has_error;

        /**
         * Two separate error lists of the same element type; their getters, unlike getList, return
         * null when unset.
         */
        private List<CartBaseInfoResult.CartErrorResponse> add_errors;
        private List<ListBean> changeTemplateList;
        private List<ListBean> list;
        private List<CartBaseInfoResult.CartErrorResponse> errors;

        public double getAction_micro_time() {
            return action_micro_time;
        }

        public List<CartBaseInfoResult.CartErrorResponse> getAdd_errors() {
            return add_errors;
        }

        public List<ListBean> getChangeTemplateList() {
            // A null list yields a new empty ArrayList on every call, which is never stored. For
            // example, with changeTemplateList null, getChangeTemplateList().add(row) is lost and
            // the next call again returns an empty list. Use setChangeTemplateList to keep rows.
            return changeTemplateList == null ? new ArrayList<>() : changeTemplateList;
        }

        public String getCount() {
            // Raw value with no null guard, as with getCsrf_version, getError_code,
            // getInvalid_count and getSelect_count.
            return count;
        }

        public String getCsrf_token() {
            // Null becomes "", so a token that was never set reads as an empty string rather than
            // null.
            return csrf_token == null ? "" : csrf_token;
        }

        public String getCsrf_version() {
            return csrf_version;
        }

        public String getError_code() {
            return error_code;
        }

        public String getError_message() {
            // Null becomes "", while getError_code beside it stays raw.
            return error_message == null ? "" : error_message;
        }

        public List<CartBaseInfoResult.CartErrorResponse> getErrors() {
            return errors;
        }

        /**
         * Same field as isHas_error; both exist so either accessor name finds the value.
         */
        public boolean getHas_error() {
            return has_error;
        }

        public String getInvalid_count() {
            return invalid_count;
        }

        public List<ListBean> getList() {
            // Same rule as getChangeTemplateList: a null list gives a fresh empty list that is not
            // kept, so iterating is fine but adding to the result has no lasting effect until
            // setList is called.
            return list == null ? new ArrayList<>() : list;
        }

        public String getReal_discount_amount() {
            return real_discount_amount == null ? "" : real_discount_amount;
        }

        public String getSelect_count() {
            return select_count;
        }

        public String getSelect_total_money() {
            // The stored string stays as set; each call passes it through
            // CommonUtil.roundPriceBySystem, so the displayed value follows that helper's rounding
            // while setSelect_total_money still takes the unrounded text.
            return CommonUtil.roundPriceBySystem(select_total_money);
        }

        public String getSelect_total_quantity() {
            return select_total_quantity == null ? "" : select_total_quantity;
        }

        public String getTotal_money() {
            // Same pattern as getSelect_total_money: the raw total_money is kept and rounding
            // happens on read through CommonUtil.roundPriceBySystem.
            return CommonUtil.roundPriceBySystem(total_money);
        }

        public String getTotal_quantity() {
            // Null becomes "", unlike getCount, which stays raw.
            return total_quantity == null ? "" : total_quantity;
        }

        public boolean isHas_error() {
            return has_error;
        }

        public void setAction_micro_time(double action_micro_time) {
            // Stores the value as given; the field default of 0 applies only when this is never
            // called.
            this.action_micro_time = action_micro_time;
        }

        public void setAdd_errors(List<CartBaseInfoResult.CartErrorResponse> add_errors) {
            // Stores the given reference with no copy, so later changes to the caller's list show
            // here.
            this.add_errors = add_errors;
        }

        public void setChangeTemplateList(List<ListBean> changeTemplateList) {
            this.changeTemplateList = changeTemplateList;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setCsrf_token(String csrf_token) {
            this.csrf_token = csrf_token;
        }

        public void setCsrf_version(String csrf_version) {
            this.csrf_version = csrf_version;
        }

        public void setError_code(String error_code) {
            this.error_code = error_code;
        }

        public void setError_message(String error_message) {
            this.error_message = error_message;
        }

        public void setErrors(List<CartBaseInfoResult.CartErrorResponse> errors) {
            this.errors = errors;
        }

        public void setHas_error(boolean has_error) {
            this.has_error = has_error;
        }

        public void setInvalid_count(String invalid_count) {
            this.invalid_count = invalid_count;
        }

        public void setList(List<ListBean> list) {
            // Stores the reference as given; passing null brings back the empty-list behaviour of
            // getList.
            this.list = list;
        }

        public void setReal_discount_amount(String real_discount_amount) {
            this.real_discount_amount = real_discount_amount;
        }

        public void setSelect_count(String select_count) {
            this.select_count = select_count;
        }

        public void setSelect_total_money(String select_total_money) {
            // Takes the unrounded text; rounding is applied only when it is read back.
            this.select_total_money = select_total_money;
        }

        public void setSelect_total_quantity(String select_total_quantity) {
            this.select_total_quantity = select_total_quantity;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public void setTotal_quantity(String total_quantity) {
            this.total_quantity = total_quantity;
        }

        /**
         * The only constructor DataBean declares, so each DataBean is built from an H5CartBean; a
         * null bean throws NullPointerException on the first getter. Ten scalar fields are copied.
         * list, changeTemplateList, errors, add_errors, error_code, error_message and has_error
         * keep their defaults, and action_micro_time stays 0, so getList() returns an empty list
         * until setList is called.
         */
        public DataBean(H5CartBean bean) {
            csrf_token = bean.getCsrf_token();
            csrf_version = bean.getCsrf_version();
            count = bean.getCount();
            select_count = bean.getSelect_count();
            total_money = bean.getTotal_money();
            select_total_money = bean.getSelect_total_money();
            invalid_count = bean.getInvalid_count();
            total_quantity = bean.getTotal_quantity();
            select_total_quantity = bean.getSelect_total_quantity();
            real_discount_amount = bean.getReal_discount_amount();

        }

        /**
         * One row of the cart list. Real goods, group headers, separators and subtotals all share
         * this type and are told apart only by template_id. Most String getters turn null into ""
         * so the layout and check-view switches and view binding can read fields without null
         * checks.
         */
        public static class ListBean implements AdapterItem, Serializable {

            private String auto_distribution_number;
            private String auto_distribution_unit;
            private String base2middle_unit_rate;
            private String base_units;
            private String cart_item_unique_id;
            private String collaborator_has_money;
            /**
             * Boxed Integer; getCollaborator_id returns null when unset, unlike the other
             * collaborator getters, which give "".
             */
            private Integer collaborator_id;
            private String collaborator_miss_money;
            private String collaborator_money;
            private String collaborator_name;
            private String container_units;
            private String conversion_number;
            private String error_message;
            private List<CartBaseInfoResult.CartErrorResponse> errors;
            private String gid;
            private String goods_id;
            private String goods_name;
            private String goods_options_name;
            private String goods_picture;
            private String goods_weight;
            private String is_gift;
            private String limit_order;
            private String limit_units;
            private String max_order;
            private String middle_units;
            private String min_order;
            private String name;
            private String order_units;
            private String origin_price;
            private String origin_type;
            private String package_goods_number;
            private String plan_content;
            private String plan_money_content;
            private String price;
            private String price_id;
            /**
             * Separate from price_id: this list's getter returns an empty list on null, while
             * getPrice_id returns the raw string.
             */
            private List<String> price_ids;
            private String price_putaway;
            private String promotion_id;
            private String promotion_name;
            private String promotion_type;
            private String putaway;
            private String quantity;
            private String split_type;
            private String status;
            private String template_id;
            private String top_category_is_service;
            private String total_quantity;
            private String type;
            private String units;
            private String inventory_quantity;

            /**
             * No null guard on its getter, so rows without a savings plan return null from
             * getSavings_plan.
             */
            private SavingData savings_plan;
            /**
             * The only flag that starts true; every other boolean here starts false until set.
             */
            private boolean canSelected = true;
            private boolean has_error;
            private boolean invalid;
            private boolean is_auto_distribution;
            private boolean is_double_sell;
            private boolean is_limit;
            private boolean is_min_order;
            private boolean is_selected;
            private boolean needHide;
            /**
             * Returned raw by getUnits_list, so it is null when no unit list was set.
             */
            private List<MultiUnitsBean> units_list;

            public String getAuto_distribution_number() {
                // Raw with no null guard, like getAuto_distribution_unit, getInventory_quantity
                // and getPrice_id; every other String getter in this class returns "" for null.
                return auto_distribution_number;
            }

            public String getAuto_distribution_unit() {
                return auto_distribution_unit;
            }

            public String getBase2middle_unit_rate() {
                return base2middle_unit_rate == null ? "" : base2middle_unit_rate;
            }

            public String getBase_units() {
                return base_units == null ? "" : base_units;
            }

            public String getCart_item_unique_id() {
                return cart_item_unique_id == null ? "" : cart_item_unique_id;
            }

            public String getCollaborator_has_money() {
                return collaborator_has_money == null ? "" : collaborator_has_money;
            }

            public Integer getCollaborator_id() {
                return collaborator_id;
            }

            public String getCollaborator_miss_money() {
                return collaborator_miss_money == null ? "" : collaborator_miss_money;
            }

            public String getCollaborator_money() {
                return collaborator_money == null ? "" : collaborator_money;
            }

            public String getCollaborator_name() {
                return collaborator_name == null ? "" : collaborator_name;
            }

            public String getContainer_units() {
                return container_units == null ? "" : container_units;
            }

            public String getConversion_number() {
                return conversion_number == null ? "" : conversion_number;
            }

            public String getError_message() {
                return error_message == null ? "" : error_message;
            }

            public List<CartBaseInfoResult.CartErrorResponse> getErrors() {
                // A null list yields a new empty list that is not stored, so adding to the result
                // is lost unless setErrors is called.
                return errors == null ? new ArrayList<>() : errors;
            }

            public String getGid() {
                return gid == null ? "" : gid;
            }

            public String getGoods_id() {
                return goods_id == null ? "" : goods_id;
            }

            public String getGoods_name() {
                return goods_name == null ? "" : goods_name;
            }

            public String getGoods_options_name() {
                return goods_options_name == null ? "" : goods_options_name;
            }

            public String getGoods_picture() {
                return goods_picture == null ? "" : goods_picture;
            }

            public String getGoods_weight() {
                return goods_weight == null ? "" : goods_weight;
            }

            public String getInventory_quantity() {
                // Returns null when unset, unlike most String getters in this class.
                return inventory_quantity;
            }

            public String getIs_gift() {
                return is_gift == null ? "" : is_gift;
            }

            public String getLimit_order() {
                return limit_order == null ? "" : limit_order;
            }

            public String getLimit_units() {
                return limit_units == null ? "" : limit_units;
            }

            public String getMax_order() {
                return max_order == null ? "" : max_order;
            }

            public String getMiddle_units() {
                return middle_units == null ? "" : middle_units;
            }

            public String getMin_order() {
                return min_order == null ? "" : min_order;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public String getOrder_units() {
                return order_units == null ? "" : order_units;
            }

            public String getOrigin_price() {
                return origin_price == null ? "" : origin_price;
            }

            public String getOrigin_type() {
                return origin_type == null ? "" : origin_type;
            }

            public String getPackage_goods_number() {
                return package_goods_number == null ? "" : package_goods_number;
            }

            public String getPlan_content() {
                return plan_content == null ? "" : plan_content;
            }

            public String getPlan_money_content() {
                return plan_money_content == null ? "" : plan_money_content;
            }

            public String getPrice() {
                return price == null ? "" : price;
            }

            public String getPrice_id() {
                // Returns the raw value, which may be null, while getPrice_ids guards null with an
                // empty list.
                return price_id;
            }

            public List<String> getPrice_ids() {
                return price_ids == null ? new ArrayList<>() : price_ids;
            }

            public String getPrice_putaway() {
                return price_putaway == null ? "" : price_putaway;
            }

            public String getPromotion_id() {
                // Falls back to "0", not "", when null, so a row with no promotion reads as
                // promotion id "0"; code comparing against "" will not see a missing id.
                return promotion_id == null ? "0" : promotion_id;
            }

            public String getPromotion_name() {
                return promotion_name == null ? "" : promotion_name;
            }

            public String getPromotion_type() {
                return promotion_type == null ? "" : promotion_type;
            }

            public String getPutaway() {
                return putaway == null ? "" : putaway;
            }

            public String getQuantity() {
                return quantity == null ? "" : quantity;
            }

            public SavingData getSavings_plan() {
                return savings_plan;
            }

            public String getSplit_type() {
                return split_type == null ? "" : split_type;
            }

            public String getStatus() {
                return status == null ? "" : status;
            }

            public String getTemplate_id() {
                return template_id == null ? "" : template_id;
            }

            public String getTop_category_is_service() {
                return top_category_is_service == null ? "" : top_category_is_service;
            }

            public String getTotal_quantity() {
                return total_quantity == null ? "" : total_quantity;
            }

            public String getType() {
                return type == null ? "" : type;
            }

            public String getUnits() {
                return units == null ? "" : units;
            }

            public List<MultiUnitsBean> getUnits_list() {
                // May return null; check before iterating.
                return units_list;
            }

            public boolean getHas_error() {
                // getHas_error and isHas_error read the same field, and each is_x flag below has
                // both a getIs_x and an is_x accessor over one field, so the pairs always agree.
                return has_error;
            }

            public boolean getIs_double_sell() {
                return is_double_sell;
            }

            public boolean getIs_limit() {
                return is_limit;
            }

            public boolean getIs_min_order() {
                return is_min_order;
            }

            public boolean getIs_selected() {
                // Backs the adapter's checked state: isChecked and setChecked go through this
                // field.
                return is_selected;
            }

            public boolean is_double_sell() {
                return is_double_sell;
            }

            public boolean is_limit() {
                return is_limit;
            }

            public boolean is_min_order() {
                return is_min_order;
            }

            public boolean is_selected() {
                return is_selected;
            }

            public boolean isCanSelected() {
                // True by default, so a row counts as selectable unless setCanSelected(false) is
                // called.
                return canSelected;
            }

            public boolean isHas_error() {
                return has_error;
            }

            public boolean isInvalid() {
                // Plain flag, false unless set; it is separate from the "invalid_goods" template
                // id, and nothing here ties the two together.
                return invalid;
            }

            public boolean isIs_auto_distribution() {
                return is_auto_distribution;
            }

            public boolean isNeedHide() {
                // Plain flag read by callers; this class never sets it itself.
                return needHide;
            }

            public void setAuto_distribution_number(String auto_distribution_number) {
                this.auto_distribution_number = auto_distribution_number;
            }

            public void setAuto_distribution_unit(String auto_distribution_unit) {
                this.auto_distribution_unit = auto_distribution_unit;
            }

            public void setBase2middle_unit_rate(String base2middle_unit_rate) {
                this.base2middle_unit_rate = base2middle_unit_rate;
            }

            public void setBase_units(String base_units) {
                this.base_units = base_units;
            }

            public void setCanSelected(boolean canSelected) {
                // Stores the flag only; isChecked and getCheckableViewId do not read it.
                this.canSelected = canSelected;
            }

            public void setCart_item_unique_id(String cart_item_unique_id) {
                this.cart_item_unique_id = cart_item_unique_id;
            }

            public void setCollaborator_has_money(String collaborator_has_money) {
                this.collaborator_has_money = collaborator_has_money;
            }

            public void setCollaborator_id(Integer collaborator_id) {
                this.collaborator_id = collaborator_id;
            }

            public void setCollaborator_miss_money(String collaborator_miss_money) {
                this.collaborator_miss_money = collaborator_miss_money;
            }

            public void setCollaborator_money(String collaborator_money) {
                this.collaborator_money = collaborator_money;
            }

            public void setCollaborator_name(String collaborator_name) {
                this.collaborator_name = collaborator_name;
            }

            public void setContainer_units(String container_units) {
                this.container_units = container_units;
            }

            public void setConversion_number(String conversion_number) {
                this.conversion_number = conversion_number;
            }

            public void setError_message(String error_message) {
                this.error_message = error_message;
            }

            public void setErrors(List<CartBaseInfoResult.CartErrorResponse> errors) {
                this.errors = errors;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_options_name(String goods_options_name) {
                this.goods_options_name = goods_options_name;
            }

            public void setGoods_picture(String goods_picture) {
                this.goods_picture = goods_picture;
            }

            public void setGoods_weight(String goods_weight) {
                this.goods_weight = goods_weight;
            }

            public void setHas_error(boolean has_error) {
                this.has_error = has_error;
            }

            public void setInvalid(boolean invalid) {
                // Sets only this flag; the row layout still comes from template_id alone.
                this.invalid = invalid;
            }

            public void setInventory_quantity(String inventory_quantity) {
                this.inventory_quantity = inventory_quantity;
            }

            public void setIs_auto_distribution(boolean is_auto_distribution) {
                this.is_auto_distribution = is_auto_distribution;
            }

            public void setIs_double_sell(boolean is_double_sell) {
                this.is_double_sell = is_double_sell;
            }

            public void setIs_gift(String is_gift) {
                this.is_gift = is_gift;
            }

            public void setIs_limit(boolean is_limit) {
                this.is_limit = is_limit;
            }

            public void setIs_min_order(boolean is_min_order) {
                this.is_min_order = is_min_order;
            }

            public void setIs_selected(boolean is_selected) {
                // Also the write path for setChecked, so toggling a row in the adapter changes the
                // value later read by getIs_selected.
                this.is_selected = is_selected;
            }

            public void setLimit_order(String limit_order) {
                this.limit_order = limit_order;
            }

            public void setLimit_units(String limit_units) {
                this.limit_units = limit_units;
            }

            public void setMax_order(String max_order) {
                this.max_order = max_order;
            }

            public void setMiddle_units(String middle_units) {
                this.middle_units = middle_units;
            }

            public void setMin_order(String min_order) {
                this.min_order = min_order;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNeedHide(boolean needHide) {
                this.needHide = needHide;
            }

            public void setOrder_units(String order_units) {
                this.order_units = order_units;
            }

            public void setOrigin_price(String origin_price) {
                this.origin_price = origin_price;
            }

            public void setOrigin_type(String origin_type) {
                this.origin_type = origin_type;
            }

            public void setPackage_goods_number(String package_goods_number) {
                this.package_goods_number = package_goods_number;
            }

            public void setPlan_content(String plan_content) {
                this.plan_content = plan_content;
            }

            public void setPlan_money_content(String plan_money_content) {
                this.plan_money_content = plan_money_content;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPrice_id(String price_id) {
                this.price_id = price_id;
            }

            public void setPrice_ids(List<String> price_ids) {
                this.price_ids = price_ids;
            }

            public void setPrice_putaway(String price_putaway) {
                this.price_putaway = price_putaway;
            }

            public void setPromotion_id(String promotion_id) {
                // Storing null here makes getPromotion_id read "0".
                this.promotion_id = promotion_id;
            }

            public void setPromotion_name(String promotion_name) {
                this.promotion_name = promotion_name;
            }

            public void setPromotion_type(String promotion_type) {
                this.promotion_type = promotion_type;
            }

            public void setPutaway(String putaway) {
                this.putaway = putaway;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public void setSavings_plan(SavingData savings_plan) {
                // Stores the reference as given; null is allowed and is returned as null.
                this.savings_plan = savings_plan;
            }

            public void setSplit_type(String split_type) {
                this.split_type = split_type;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTemplate_id(String template_id) {
                // Changing this changes both getLayoutRes and getCheckableViewId, since both
                // switch on it.
                this.template_id = template_id;
            }

            public void setTop_category_is_service(String top_category_is_service) {
                this.top_category_is_service = top_category_is_service;
            }

            public void setTotal_quantity(String total_quantity) {
                this.total_quantity = total_quantity;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUnits(String units) {
                this.units = units;
            }

            public void setUnits_list(List<MultiUnitsBean> units_list) {
                // Stores the reference as given; getUnits_list hands back the same list.
                this.units_list = units_list;
            }

            @Override
            public int getLayoutRes() {
                // Maps template_id to a row layout. The switch runs on getTemplate_id(), which
                // turns null into "", so a String switch never throws here. For example,
                // template_id "line" gives R.layout.item_cart_line_layout, while null, "" or any
                // unlisted id gives -1.
                int layoutRes;
                switch (getTemplate_id()) {
                    case "goods":
                        layoutRes = R.layout.item_cart_goods_layout;
                        break;
                    case "package_goods":
                        layoutRes = R.layout.item_cart_package_goods_layout;
                        break;
                    case "collaborator":
                        layoutRes = R.layout.item_cart_collaborator_layout;
                        break;
                    case "promotion":
                        layoutRes = R.layout.item_cart_promotion_layout;
                        break;
                    case "self":
                        layoutRes = R.layout.item_cart_self_layout;
                        break;
                    case "invalid_goods_head":
                        layoutRes = R.layout.item_cart_invalid_goods_head_layout;
                        break;
                    case "invalid_goods":
                        layoutRes = R.layout.item_cart_invalid_goods_layout;
                        break;
                    case "promotion_package_buy":
                        layoutRes = R.layout.item_cart_promotion_package_buy_layout;
                        break;
                    case "goods_split":
                        layoutRes = R.layout.item_cart_goods_split_layout;
                        break;
                    case "multi_spec_goods_head":
                        layoutRes = R.layout.item_cart_multi_spec_goods_head_layout;
                        break;
                    case "multi_spec":
                        layoutRes = R.layout.item_cart_multi_spec_layout;
                        break;
                    case "unable_goods":
                        layoutRes = R.layout.item_cart_unable_goods_layout;
                        break;
                    case "line":
                        layoutRes = R.layout.item_cart_line_layout;
                        break;
                    case "subtotal":
                    // "subtotal" has no layout of its own and falls through to default, so it
                    // returns -1 like unknown ids.
                    default:
                        layoutRes = -1;
                        break;
                }
                return layoutRes;
            }

            @Override
            public int getSpanSize() {
                // Always returns 0 for every row, whatever its template.
                return 0;
            }

            @Override
            public boolean isChecked() {
                // The checked state is the is_selected field itself, not a separate copy, so
                // selection made through the adapter and through setIs_selected stay in step.
                return getIs_selected();
            }

            @Override
            public void setChecked(boolean checked) {
                setIs_selected(checked);
            }

            @Override
            public void convert(BaseCartViewHolder holder) {
                // Passes the whole row to the holder, which does the binding; this class does no
                // view work itself.
                holder.onBindItem(this);
            }

            // -1 when the template has no checkable view
            @Override
            public int getCheckableViewId() {
                // Same null-to-"" rule as getLayoutRes. Templates with a layout but no check view
                // fall to -1: "package_goods", "invalid_goods_head", "invalid_goods",
                // "unable_goods", "line", and also "subtotal" and unknown ids. For example,
                // "goods" gives R.id.goods_sel, while "invalid_goods" gives -1.
                int checkIconId;
                switch (getTemplate_id()) {
                    case "goods":
                        checkIconId = R.id.goods_sel;
                        break;
                    case "promotion":
                        checkIconId = R.id.promotion_sel;
                        break;
                    case "collaborator":
                        checkIconId = R.id.collaborator_sel;
                        break;
                    case "multi_spec_goods_head":
                        checkIconId = R.id.multi_spec_head_goods_sel;
                        break;
                    case "multi_spec":
                        checkIconId = R.id.multi_spec_sel;
                        break;
                    case "self":
                        checkIconId = R.id.self_sel;
                        break;
                    case "goods_split":
                        checkIconId = R.id.goods_split_sel;
                        break;
                    case "promotion_package_buy":
                        // The check view for "promotion_package_buy" uses R.id.package_sale, which
                        // does not follow the name_sel pattern of the other cases.
                        checkIconId = R.id.package_sale;
                        break;
                    default:
                        checkIconId = -1;
                        break;
                }
                return checkIconId;
            }

            /**
             * Serializable, so a ListBean holding a non-null savings_plan can be serialized.
             */
            public static class SavingData implements Serializable {
                /**
                 * Both getters return "" for null, so a plan with no content or money set reads as
                 * empty strings.
                 */
                private String content;
                private String savings_money;

                public String getContent() {
                    return content == null ? "" : content;
                }

                public String getSavings_money() {
                    return savings_money == null ? "" : savings_money;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setSavings_money(String savings_money) {
                    this.savings_money = savings_money;
                }
            }
        }
    }

}
