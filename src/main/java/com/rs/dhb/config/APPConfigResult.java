/*
 * Holds a configuration result as plain mutable objects: a top-level record with a code, a
 * message, an action time and a data payload, where the payload carries account, client and
 * company strings plus references to nested settings groups for goods, inventory, orders, opening
 * rules, messaging, finance, collaborators, rebates and features. Callers reach a setting by
 * chaining getters from the result through getData() and a group getter, and any link in that
 * chain can be null because nothing here fills it. Most getters return the stored value unchanged.
 * Some replace null with an empty string, one replaces it with "F", and one turns its string into
 * a boolean. The payload is Observable, and only a cart-count change notifies registered
 * observers.
 */
package com.rs.dhb.config;

import java.util.Observable;

/**
 * Top-level record. All four fields start null and nothing here checks them, so getData() returns
 * null until setData is called, and callers chaining into the settings groups must guard for that
 * first.
 */
public class APPConfigResult {
    private String action_time;
    /**
     * Kept as a String rather than a number, so any check against a status value has to use
     * equals, not ==, which compares references.
     */
    private String code;
    private APPConfigData data;
    private String message;

    public String getAction_time() {
        return this.action_time;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * Returns the stored payload reference itself, so observers added to it stay attached for as
     * long as that same object remains the data.
     */
    public APPConfigData getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setAction_time(String value) {
        this.action_time = value;
    }

    public void setCode(String value) {
        this.code = value;
    }

    /**
     * Replacing the payload swaps in a different Observable. Observers registered on the previous
     * payload are not carried over, so they stop hearing cart-count changes made on the new one.
     */
    public void setData(APPConfigData value) {
        this.data = value;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    /**
     * Payload of the result. It extends java.util.Observable so other code can register with
     * addObserver and hear about cart-count changes. It is static, so it can be created without an
     * enclosing APPConfigResult, even though most of the group types it points at are inner
     * classes of that outer type.
     */
    public static class APPConfigData extends Observable {
        private String accounts_id;
        private String accounts_name;
        /**
         * Each group reference in this class is null by default, and its getter passes the
         * reference through unchanged with no empty-object fallback, so a chained call such as
         * getOrder_set().getDelivery_date() throws if the group was never set.
         */
        private APPConfigResult.AppSet app_set;
        /**
         * Count held as text. It is the one field in this class whose setter notifies observers.
         */
        private String cart_count;
        private String clearing_form;
        private String client_name;
        private APPConfigResult.ClientRebate client_rebate;
        private String clients_id;
        private APPConfigResult.CollaboratorSet collaborator_set;
        private APPConfigResult.CompanyFeature company_feature;
        private String company_id;
        private String company_logo;
        private String company_name;
        private APPConfigResult.Finance finance;
        private String goods_category_display_type;
        private APPConfigResult.APPGoodsSet goods_set;
        private APPConfigResult.IMSet im_set;
        private APPConfigResult.APPInventorySet inventory_set;
        private String is_more;
        /**
         * Primitive boolean, so it reads false until set, unlike the String fields around it,
         * which read null.
         */
        private boolean is_noread;
        private String need_verificate;
        private APPConfigResult.APPOpenSet open_set;
        private APPConfigResult.APPOrderSet order_set;

        public String getAccounts_id() {
            return this.accounts_id;
        }

        public String getAccounts_name() {
            return this.accounts_name;
        }

        public APPConfigResult.AppSet getApp_set() {
            return this.app_set;
        }

        public String getCart_count() {
            return this.cart_count;
        }

        public String getClearing_form() {
            return this.clearing_form;
        }

        /**
         * A null field comes back as an empty string, so callers can call length() or equals on
         * the result without a null check. An explicitly stored empty string is returned the same
         * way, so the two cases cannot be told apart here.
         */
        public String getClient_name() {
            String result = this.client_name;
            if (result == null) {
                result = "";
            }

            return result;
        }

        public APPConfigResult.ClientRebate getClient_rebate() {
            return this.client_rebate;
        }

        public String getClients_id() {
            return this.clients_id;
        }

        public APPConfigResult.CollaboratorSet getCollaborator_set() {
            return this.collaborator_set;
        }

        public APPConfigResult.CompanyFeature getCompany_feature() {
            return this.company_feature;
        }

        public String getCompany_id() {
            return this.company_id;
        }

        /**
         * Same null-to-empty fallback as getClient_name. A caller that tests isEmpty() to decide
         * whether to show a logo gets true both when nothing was set and when an empty value was
         * stored.
         */
        public String getCompany_logo() {
            String result = this.company_logo;
            if (result == null) {
                result = "";
            }

            return result;
        }

        public String getCompany_name() {
            return this.company_name;
        }

        public APPConfigResult.Finance getFinance() {
            return this.finance;
        }

        /**
         * Returned raw, so an unset value is null rather than an empty string, unlike the fallback
         * getters nearby.
         */
        public String getGoods_category_display_type() {
            return this.goods_category_display_type;
        }

        public APPConfigResult.APPGoodsSet getGoods_set() {
            return this.goods_set;
        }

        public APPConfigResult.IMSet getIm_set() {
            return this.im_set;
        }

        public APPConfigResult.APPInventorySet getInventory_set() {
            return this.inventory_set;
        }

        public String getIs_more() {
            return this.is_more;
        }

        /**
         * Null becomes an empty string, so a missing value and an empty one look the same to a
         * caller comparing the result against a flag value.
         */
        public String getNeed_verificate() {
            String result = this.need_verificate;
            if (result == null) {
                result = "";
            }

            return result;
        }

        public APPConfigResult.APPOpenSet getOpen_set() {
            return this.open_set;
        }

        public APPConfigResult.APPOrderSet getOrder_set() {
            return this.order_set;
        }

        /**
         * Named isIs_noread so a boolean property named is_noread still follows the bean
         * convention of an "is" prefix on the capitalised name.
         */
        public boolean isIs_noread() {
            return this.is_noread;
        }

        public void setAccounts_id(String value) {
            this.accounts_id = value;
        }

        public void setAccounts_name(String value) {
            this.accounts_name = value;
        }

        /**
         * Takes an AppSet, which as an inner class was created through some APPConfigResult
         * instance. Nothing here checks that it is the instance that owns this payload.
         */
        public void setApp_set(APPConfigResult.AppSet value) {
            this.app_set = value;
        }

        /**
         * The only setter in this class that notifies. setChanged marks the object as changed, and
         * notifyObservers then clears the flag and calls each registered observer's update with
         * this object and the new count string, on the calling thread. There is no equality check,
         * so storing the same count again still notifies. Without setChanged first,
         * notifyObservers would do nothing.
         */
        public void setCart_count(String value) {
            this.cart_count = value;
            this.setChanged();
            this.notifyObservers(value);
        }

        public void setClearing_form(String value) {
            this.clearing_form = value;
        }

        /**
         * Stores the value as given, including null. The getter, not the setter, supplies the
         * empty-string fallback.
         */
        public void setClient_name(String value) {
            this.client_name = value;
        }

        public void setClient_rebate(APPConfigResult.ClientRebate value) {
            this.client_rebate = value;
        }

        public void setClients_id(String value) {
            this.clients_id = value;
        }

        public void setCollaborator_set(APPConfigResult.CollaboratorSet value) {
            this.collaborator_set = value;
        }

        public void setCompany_feature(APPConfigResult.CompanyFeature value) {
            this.company_feature = value;
        }

        public void setCompany_id(String value) {
            this.company_id = value;
        }

        /**
         * Null is stored as is, and getCompany_logo then reports it as an empty string.
         */
        public void setCompany_logo(String value) {
            this.company_logo = value;
        }

        public void setCompany_name(String value) {
            this.company_name = value;
        }

        public void setFinance(APPConfigResult.Finance value) {
            this.finance = value;
        }

        public void setGoods_category_display_type(String value) {
            this.goods_category_display_type = value;
        }

        public void setGoods_set(APPConfigResult.APPGoodsSet value) {
            this.goods_set = value;
        }

        public void setIm_set(APPConfigResult.IMSet value) {
            this.im_set = value;
        }

        public void setInventory_set(APPConfigResult.APPInventorySet value) {
            this.inventory_set = value;
        }

        public void setIs_more(String value) {
            this.is_more = value;
        }

        public void setIs_noread(boolean value) {
            this.is_noread = value;
        }

        public void setNeed_verificate(String value) {
            this.need_verificate = value;
        }

        public void setOpen_set(APPConfigResult.APPOpenSet value) {
            this.open_set = value;
        }

        public void setOrder_set(APPConfigResult.APPOrderSet value) {
            this.order_set = value;
        }
    }

    /**
     * Company feature switches held as strings. Declared static like APPConfigData, so it can be
     * instantiated on its own, whereas the group classes after it are inner classes. About half
     * its getters turn null into an empty string, and the rest return the raw field.
     */
    public static class CompanyFeature {
        private String client_subaccount_balancedeposit;
        private String enabled_client_billing_cycle;
        private String enabled_client_invite_new_client_rebate;
        private String enabled_client_qualifications_indate;
        private String enabled_client_rebate;
        private String enabled_group_goods;
        private String enabled_integral;
        private String htdx;
        private String is_show_contact_customer_service;
        private String iss;
        private String order_integral_pay;
        private String order_rebate_pay;

        /**
         * Null-safe getter: an unset field comes back as an empty string, so an equals check on
         * the result cannot throw.
         */
        public String getClient_subaccount_balancedeposit() {
            String result = this.client_subaccount_balancedeposit;
            if (result == null) {
                result = "";
            }

            return result;
        }

        /**
         * Unlike the getters on either side, this one passes null through. A caller that calls a
         * method on the result must check for null first.
         */
        public String getEnabled_client_billing_cycle() {
            return this.enabled_client_billing_cycle;
        }

        public String getEnabled_client_invite_new_client_rebate() {
            String result = this.enabled_client_invite_new_client_rebate;
            if (result == null) {
                result = "";
            }

            return result;
        }

        public String getEnabled_client_qualifications_indate() {
            return this.enabled_client_qualifications_indate;
        }

        public String getEnabled_client_rebate() {
            return this.enabled_client_rebate;
        }

        /**
         * Falls back to an empty string when the field is null, matching the other fallback
         * getters in this class.
         */
        public String getEnabled_group_goods() {
            String result = this.enabled_group_goods;
            if (result == null) {
                result = "";
            }

            return result;
        }

        public String getEnabled_integral() {
            return this.enabled_integral;
        }

        /**
         * Same empty-string fallback as the neighbouring feature getters.
         */
        public String getHtdx() {
            String result = this.htdx;
            if (result == null) {
                result = "";
            }

            return result;
        }

        public String getIs_show_contact_customer_service() {
            return this.is_show_contact_customer_service;
        }

        public String getIss() {
            String result = this.iss;
            if (result == null) {
                result = "";
            }

            return result;
        }

        /**
         * Returns an empty string for an unset value. Together with getOrder_rebate_pay below,
         * both order-payment switches are null-safe to compare.
         */
        public String getOrder_integral_pay() {
            String result = this.order_integral_pay;
            if (result == null) {
                result = "";
            }

            return result;
        }

        public String getOrder_rebate_pay() {
            String result = this.order_rebate_pay;
            if (result == null) {
                result = "";
            }

            return result;
        }

        /**
         * Stores the raw value. Storing null here makes the getter report an empty string again.
         */
        public void setClient_subaccount_balancedeposit(String value) {
            this.client_subaccount_balancedeposit = value;
        }

        public void setEnabled_client_billing_cycle(String value) {
            this.enabled_client_billing_cycle = value;
        }

        public void setEnabled_client_invite_new_client_rebate(String value) {
            this.enabled_client_invite_new_client_rebate = value;
        }

        public void setEnabled_client_qualifications_indate(String value) {
            this.enabled_client_qualifications_indate = value;
        }

        public void setEnabled_client_rebate(String value) {
            this.enabled_client_rebate = value;
        }

        public void setEnabled_integral(String value) {
            this.enabled_integral = value;
        }

        public void setHtdx(String value) {
            this.htdx = value;
        }

        public void setIs_show_contact_customer_service(String value) {
            this.is_show_contact_customer_service = value;
        }

        public void setIss(String value) {
            this.iss = value;
        }

        public void setOrder_integral_pay(String value) {
            this.order_integral_pay = value;
        }

        public void setOrder_rebate_pay(String value) {
            this.order_rebate_pay = value;
        }
    }

    /**
     * Inner, non-static class, so code outside an APPConfigResult instance must create one with
     * outer.new CollaboratorSet(), and each instance keeps a reference to that outer object. All
     * five getters return the raw field, so unset values come back null.
     */
    public class CollaboratorSet {
        private String client_view_collaborator_order;
        private String collaborator_receive_confirm;
        private String collaborator_view_order_annex;
        private String edit_collaborator_goods;
        private String mark_collaborator_order_invoice;

        public String getClient_view_collaborator_order() {
            return this.client_view_collaborator_order;
        }

        public String getCollaborator_receive_confirm() {
            return this.collaborator_receive_confirm;
        }

        public String getCollaborator_view_order_annex() {
            return this.collaborator_view_order_annex;
        }

        public String getEdit_collaborator_goods() {
            return this.edit_collaborator_goods;
        }

        public String getMark_collaborator_order_invoice() {
            return this.mark_collaborator_order_invoice;
        }

        public void setClient_view_collaborator_order(String value) {
            this.client_view_collaborator_order = value;
        }

        public void setCollaborator_receive_confirm(String value) {
            this.collaborator_receive_confirm = value;
        }

        public void setCollaborator_view_order_annex(String value) {
            this.collaborator_view_order_annex = value;
        }

        public void setEdit_collaborator_goods(String value) {
            this.edit_collaborator_goods = value;
        }

        public void setMark_collaborator_order_invoice(String value) {
            this.mark_collaborator_order_invoice = value;
        }
    }

    /**
     * Inner class with a single setting, and its only getter turns null into an empty string.
     */
    public class ClientRebate {
        private String finance_rebate_recharge;

        public String getFinance_rebate_recharge() {
            String result = this.finance_rebate_recharge;
            if (result == null) {
                result = "";
            }

            return result;
        }

        public void setFinance_rebate_recharge(String value) {
            this.finance_rebate_recharge = value;
        }
    }

    /**
     * Inner class of goods display and pricing settings. The accuracy values are held as strings
     * and nothing here parses them, so turning one into a digit count is left to callers, and a
     * non-numeric value only fails there.
     */
    public class APPGoodsSet {
        private String client_goods_multi_show_mode;
        private String double_goods_units;
        private String field_map;
        private String goods_brand;
        /**
         * Six numbered slots with separate plain getters and setters. There is no index-based
         * accessor, so code that walks all six has to call each getter by name.
         */
        private String goods_field_1;
        private String goods_field_2;
        private String goods_field_3;
        private String goods_field_4;
        private String goods_field_5;
        private String goods_field_6;
        private String goods_gross_profit_display;
        private String goods_industry_field;
        private String goods_multi;
        private String goods_price_type;
        private String order_accuracy;
        private String price_accuracy;
        private String quantitative_accuracy;
        private String sell_price;
        private String small_units_price;

        /**
         * Empty string when unset, unlike getGoods_multi further down, which returns null.
         */
        public String getClient_goods_multi_show_mode() {
            String result = this.client_goods_multi_show_mode;
            if (result == null) {
                result = "";
            }

            return result;
        }

        public String getDouble_goods_units() {
            return this.double_goods_units;
        }

        public String getField_map() {
            return this.field_map;
        }

        public String getGoods_brand() {
            return this.goods_brand;
        }

        public String getGoods_field_1() {
            return this.goods_field_1;
        }

        public String getGoods_field_2() {
            return this.goods_field_2;
        }

        public String getGoods_field_3() {
            return this.goods_field_3;
        }

        public String getGoods_field_4() {
            return this.goods_field_4;
        }

        public String getGoods_field_5() {
            return this.goods_field_5;
        }

        public String getGoods_field_6() {
            return this.goods_field_6;
        }

        /**
         * Unlike the other fallbacks in this file, a null here becomes "F" rather than an empty
         * string. An unset field and an explicit "F" both return "F", while a stored "T" returns
         * "T".
         */
        public String getGoods_gross_profit_display() {
            String result = this.goods_gross_profit_display;
            if (result == null) {
                result = "F";
            }

            return result;
        }

        public String getGoods_industry_field() {
            return this.goods_industry_field;
        }

        /**
         * Returned raw, so callers comparing it need a null-safe form such as
         * "value".equals(getGoods_multi()).
         */
        public String getGoods_multi() {
            return this.goods_multi;
        }

        public String getGoods_price_type() {
            return this.goods_price_type;
        }

        public String getOrder_accuracy() {
            return this.order_accuracy;
        }

        public String getPrice_accuracy() {
            return this.price_accuracy;
        }

        public String getQuantitative_accuracy() {
            return this.quantitative_accuracy;
        }

        public String getSell_price() {
            return this.sell_price;
        }

        /**
         * Empty-string fallback, so an unset value and a stored empty string look the same to
         * callers.
         */
        public String getSmall_units_price() {
            String result = this.small_units_price;
            if (result == null) {
                result = "";
            }

            return result;
        }

        public void setClient_goods_multi_show_mode(String value) {
            this.client_goods_multi_show_mode = value;
        }

        public void setDouble_goods_units(String value) {
            this.double_goods_units = value;
        }

        public void setField_map(String value) {
            this.field_map = value;
        }

        public void setGoods_brand(String value) {
            this.goods_brand = value;
        }

        public void setGoods_field_1(String value) {
            this.goods_field_1 = value;
        }

        public void setGoods_field_2(String value) {
            this.goods_field_2 = value;
        }

        public void setGoods_field_3(String value) {
            this.goods_field_3 = value;
        }

        public void setGoods_field_4(String value) {
            this.goods_field_4 = value;
        }

        public void setGoods_field_5(String value) {
            this.goods_field_5 = value;
        }

        public void setGoods_field_6(String value) {
            this.goods_field_6 = value;
        }

        /**
         * Storing null here makes getGoods_gross_profit_display report "F" again rather than null.
         */
        public void setGoods_gross_profit_display(String value) {
            this.goods_gross_profit_display = value;
        }

        public void setGoods_industry_field(String value) {
            this.goods_industry_field = value;
        }

        public void setGoods_multi(String value) {
            this.goods_multi = value;
        }

        public void setGoods_price_type(String value) {
            this.goods_price_type = value;
        }

        public void setOrder_accuracy(String value) {
            this.order_accuracy = value;
        }

        public void setPrice_accuracy(String value) {
            this.price_accuracy = value;
        }

        public void setQuantitative_accuracy(String value) {
            this.quantitative_accuracy = value;
        }

        public void setSell_price(String value) {
            this.sell_price = value;
        }

        /**
         * Stores the raw value. Only the getter substitutes an empty string for null.
         */
        public void setSmall_units_price(String value) {
            this.small_units_price = value;
        }
    }

    /**
     * Inner class mixing a String setting, read with an empty-string fallback, and a primitive
     * boolean that defaults to false.
     */
    public class AppSet {
        private String client_qualifications_enable;
        private boolean integral_open;

        public String getClient_qualifications_enable() {
            String result = this.client_qualifications_enable;
            if (result == null) {
                result = "";
            }

            return result;
        }

        /**
         * Primitive boolean, so an AppSet whose value was never set reports false, and there is no
         * separate unset state.
         */
        public boolean isIntegral_open() {
            return this.integral_open;
        }

        public void setClient_qualifications_enable(String value) {
            this.client_qualifications_enable = value;
        }

        public void setIntegral_open(boolean value) {
            this.integral_open = value;
        }
    }

    /**
     * Inner class whose three getters all return raw values, null included.
     */
    public class APPInventorySet {
        private String inventory_control;
        private String show_inventory;
        private String show_invertory_type;

        public String getInventory_control() {
            return this.inventory_control;
        }

        public String getShow_inventory() {
            return this.show_inventory;
        }

        public String getShow_invertory_type() {
            return this.show_invertory_type;
        }

        public void setInventory_control(String value) {
            this.inventory_control = value;
        }

        public void setShow_inventory(String value) {
            this.show_inventory = value;
        }

        public void setShow_invertory_type(String value) {
            this.show_invertory_type = value;
        }
    }

    /**
     * Inner class holding messaging settings as three strings, all returned as stored with no
     * fallback, so each may be null.
     */
    public class IMSet {
        private String im_account;
        private String im_open;
        private String im_password;

        public String getIm_account() {
            return this.im_account;
        }

        public String getIm_open() {
            return this.im_open;
        }

        public String getIm_password() {
            return this.im_password;
        }

        public void setIm_account(String value) {
            this.im_account = value;
        }

        public void setIm_open(String value) {
            this.im_open = value;
        }

        public void setIm_password(String value) {
            this.im_password = value;
        }
    }

    /**
     * Inner class of access rules. Only the two forbidden_alter getters substitute an empty string
     * for null. All the others, including the two text fields, return null when unset, so a caller
     * that displays one of those texts has to check it first.
     */
    public class APPOpenSet {
        private String allow_registration;
        private String client_allow_order;
        private String client_view_goods;
        private String client_view_goods_price;
        private String disable_login;
        private String disable_login_text;
        private String disable_order;
        private String disable_order_text;
        private String forbidden_alter_login_mobile;
        private String forbidden_alter_receiving_address;
        private String guest_view_goods;
        private String guest_view_goods_price;
        private String require_customer_info;

        public String getAllow_registration() {
            return this.allow_registration;
        }

        public String getClient_allow_order() {
            return this.client_allow_order;
        }

        public String getClient_view_goods() {
            return this.client_view_goods;
        }

        public String getClient_view_goods_price() {
            return this.client_view_goods_price;
        }

        public String getDisable_login() {
            return this.disable_login;
        }

        /**
         * Raw getter, so it returns null when no text was set and an empty string only if one was
         * stored.
         */
        public String getDisable_login_text() {
            return this.disable_login_text;
        }

        public String getDisable_order() {
            return this.disable_order;
        }

        public String getDisable_order_text() {
            return this.disable_order_text;
        }

        /**
         * Empty string when unset, so a flag comparison on the result is null-safe.
         */
        public String getForbidden_alter_login_mobile() {
            String result = this.forbidden_alter_login_mobile;
            if (result == null) {
                result = "";
            }

            return result;
        }

        public String getForbidden_alter_receiving_address() {
            String result = this.forbidden_alter_receiving_address;
            if (result == null) {
                result = "";
            }

            return result;
        }

        public String getGuest_view_goods() {
            return this.guest_view_goods;
        }

        public String getGuest_view_goods_price() {
            return this.guest_view_goods_price;
        }

        public String getRequire_customer_info() {
            return this.require_customer_info;
        }

        public void setAllow_registration(String value) {
            this.allow_registration = value;
        }

        public void setClient_allow_order(String value) {
            this.client_allow_order = value;
        }

        public void setClient_view_goods(String value) {
            this.client_view_goods = value;
        }

        public void setClient_view_goods_price(String value) {
            this.client_view_goods_price = value;
        }

        public void setDisable_login(String value) {
            this.disable_login = value;
        }

        public void setDisable_login_text(String value) {
            this.disable_login_text = value;
        }

        public void setDisable_order(String value) {
            this.disable_order = value;
        }

        public void setDisable_order_text(String value) {
            this.disable_order_text = value;
        }

        /**
         * Stores the value as given. The getter turns a stored null into an empty string.
         */
        public void setForbidden_alter_login_mobile(String value) {
            this.forbidden_alter_login_mobile = value;
        }

        public void setForbidden_alter_receiving_address(String value) {
            this.forbidden_alter_receiving_address = value;
        }

        public void setGuest_view_goods(String value) {
            this.guest_view_goods = value;
        }

        public void setGuest_view_goods_price(String value) {
            this.guest_view_goods_price = value;
        }

        public void setRequire_customer_info(String value) {
            this.require_customer_info = value;
        }
    }

    /**
     * Inner class of order settings. Most values are strings returned as stored. The exceptions
     * are the partial_payment and partial_receipt getters, which fall back to an empty string,
     * offline_attachment, which is read through a boolean getter, and one primitive boolean that
     * defaults to false.
     */
    public class APPOrderSet {
        private String added_tax_invoice;
        private String added_tax_invoice_point;
        private String auto_confirm_receipt;
        private String auto_confirm_receipt_date;
        /**
         * Primitive boolean, so it reads false when never set.
         */
        private boolean client_incomplete_address_is_submit_order;
        private String client_prepay_self_submit_order_auto_pay;
        private String delivery_date;
        private String delivery_date_option;
        private String invoice_required;
        private String is_combined_payment;
        private String min_order_all;
        private String min_order_control;
        /**
         * Holds the raw string passed to setOffline_attachment, and only its getter reduces it to
         * a boolean.
         */
        private String offline_attachment;
        private String order_approval;
        private String order_shipping;
        private String partial_payment;
        private String partial_receipt;
        private String plain_invoice;
        private String plain_invoice_point;
        private String return_restrictions;
        private String return_restrictions_date;
        private String special_price;

        public String getAdded_tax_invoice() {
            return this.added_tax_invoice;
        }

        public String getAdded_tax_invoice_point() {
            return this.added_tax_invoice_point;
        }

        public String getAuto_confirm_receipt() {
            return this.auto_confirm_receipt;
        }

        public String getAuto_confirm_receipt_date() {
            return this.auto_confirm_receipt_date;
        }

        public String getClient_prepay_self_submit_order_auto_pay() {
            return this.client_prepay_self_submit_order_auto_pay;
        }

        public String getDelivery_date() {
            return this.delivery_date;
        }

        public String getDelivery_date_option() {
            return this.delivery_date_option;
        }

        public String getInvoice_required() {
            return this.invoice_required;
        }

        public String getIs_combined_payment() {
            return this.is_combined_payment;
        }

        public String getMin_order_all() {
            return this.min_order_all;
        }

        public String getMin_order_control() {
            return this.min_order_control;
        }

        /**
         * True only for exactly "T". Calling equals on the literal means a null field gives false
         * instead of throwing, and "t", "TRUE" or " T" also give false. The getter returns boolean
         * while the setter takes a String, so the stored text itself is not readable through this
         * class.
         */
        public boolean getOffline_attachment() {
            return "T".equals(this.offline_attachment);
        }

        public String getOrder_approval() {
            return this.order_approval;
        }

        public String getOrder_shipping() {
            return this.order_shipping;
        }

        /**
         * Empty string when unset. Example: field null gives "", and field "T" gives "T".
         */
        public String getPartial_payment() {
            String result = this.partial_payment;
            if (result == null) {
                result = "";
            }

            return result;
        }

        /**
         * Same empty-string fallback as getPartial_payment, so the two partial settings can be
         * compared the same way.
         */
        public String getPartial_receipt() {
            String result = this.partial_receipt;
            if (result == null) {
                result = "";
            }

            return result;
        }

        public String getPlain_invoice() {
            return this.plain_invoice;
        }

        public String getPlain_invoice_point() {
            return this.plain_invoice_point;
        }

        public String getReturn_restrictions() {
            return this.return_restrictions;
        }

        public String getReturn_restrictions_date() {
            return this.return_restrictions_date;
        }

        public String getSpecial_price() {
            return this.special_price;
        }

        /**
         * Named with an "is" prefix on the full property name, following the boolean bean
         * convention, and reads false until set.
         */
        public boolean isClient_incomplete_address_is_submit_order() {
            return this.client_incomplete_address_is_submit_order;
        }

        public void setAdded_tax_invoice(String value) {
            this.added_tax_invoice = value;
        }

        public void setAdded_tax_invoice_point(String value) {
            this.added_tax_invoice_point = value;
        }

        public void setAuto_confirm_receipt(String value) {
            this.auto_confirm_receipt = value;
        }

        public void setAuto_confirm_receipt_date(String value) {
            this.auto_confirm_receipt_date = value;
        }

        public void setClient_incomplete_address_is_submit_order(boolean value) {
            this.client_incomplete_address_is_submit_order = value;
        }

        public void setClient_prepay_self_submit_order_auto_pay(String value) {
            this.client_prepay_self_submit_order_auto_pay = value;
        }

        public void setDelivery_date(String value) {
            this.delivery_date = value;
        }

        public void setDelivery_date_option(String value) {
            this.delivery_date_option = value;
        }

        public void setInvoice_required(String value) {
            this.invoice_required = value;
        }

        public void setIs_combined_payment(String value) {
            this.is_combined_payment = value;
        }

        public void setMin_order_all(String value) {
            this.min_order_all = value;
        }

        public void setMin_order_control(String value) {
            this.min_order_control = value;
        }

        /**
         * Accepts any string. Only an exact "T" later reads as true through getOffline_attachment.
         */
        public void setOffline_attachment(String value) {
            this.offline_attachment = value;
        }

        public void setOrder_approval(String value) {
            this.order_approval = value;
        }

        public void setOrder_shipping(String value) {
            this.order_shipping = value;
        }

        /**
         * Storing null here makes getPartial_payment report an empty string.
         */
        public void setPartial_payment(String value) {
            this.partial_payment = value;
        }

        public void setPartial_receipt(String value) {
            this.partial_receipt = value;
        }

        public void setPlain_invoice(String value) {
            this.plain_invoice = value;
        }

        public void setPlain_invoice_point(String value) {
            this.plain_invoice_point = value;
        }

        public void setReturn_restrictions(String value) {
            this.return_restrictions = value;
        }

        public void setReturn_restrictions_date(String value) {
            this.return_restrictions_date = value;
        }

        public void setSpecial_price(String value) {
            this.special_price = value;
        }
    }

    /**
     * Inner class with two string settings, both returned raw, so unset values come back null.
     */
    public class Finance {
        private String client_forbidden_deposit;
        private String finance_deposit_audit;

        public String getClient_forbidden_deposit() {
            return this.client_forbidden_deposit;
        }

        public String getFinance_deposit_audit() {
            return this.finance_deposit_audit;
        }

        public void setClient_forbidden_deposit(String value) {
            this.client_forbidden_deposit = value;
        }

        public void setFinance_deposit_audit(String value) {
            this.finance_deposit_audit = value;
        }
    }
}
