/*
 * Holds a response envelope of code, message, action_time and a nested MyInfoData payload of
 * account display values, mostly strings plus one BillingCycleBean. Callers read the envelope
 * first and then the per-field getters on MyInfoData. Many getters substitute a fallback for a
 * null field so display code can use the value without a check. The fallback is not uniform: most
 * guarded getters give an empty string, getRed_count gives "0", and the rest return null
 * unchanged. MyInfoData is a non-static inner class, so each instance is bound to an enclosing
 * MyInfoResult.
 */
package com.rs.dhb.me.bean;

import com.zenvidex.dhbplugin.text.StringUtils;

import rs.dhb.manager.custom.model.BillingCycleBean;

public class MyInfoResult {

    /**
     * Response status code kept as text, so comparisons against it are string comparisons; getCode
     * returns null unchanged when the field is absent.
     */
    private String code;
    private MyInfoData data;
    private String message;
    /**
     * Stored as a String here, while the rebate result classes hold action_time as an int, so the
     * two cannot share handling without conversion.
     */
    private String action_time;

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public MyInfoData getData() {
        return data;
    }

    public void setData(MyInfoData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Every MyInfoData carries a hidden reference to an enclosing MyInfoResult, so constructing
     * one in code needs an outer instance, as in result.new MyInfoData(). Null handling is decided
     * getter by getter, not for the class as a whole.
     */
    public class MyInfoData {

        private String client_name;
        private String nike_name;
        private String is_shansudai;
        /**
         * Counts and amounts in this class are strings, not numbers; any arithmetic needs parsing,
         * and the getters only guard against null, never against a malformed number.
         */
        private String coupon_count;
        private String red_count;
        private String balance;
        private String show_Invite;
        private String is_manager;
        private String integral_surplus;
        private String is_show_swap;
        private String rebate_amount;
        private String is_show_store;
        private String store_url;
        private String store_remain_days;
        private String store_remain_msg;
        private String home_share_link;
        private String enabled_electronic_invoice;
        /**
         * The only field holding a nested object rather than a string; getBilling_cycle hands it
         * back as is, including null.
         */
        private BillingCycleBean billing_cycle;
        private String total_balance;
        private String enabled_easy_brand;
        //是否快速采购
        private String is_quick;

        private String enable_hht_pay;
        private String enable_alipay_cloud_cash;
        private String alipay_cloud_cash_accounts_url;
        private String hht_pay_type_name;
        private String is_open_cpcn_account_bank_transfe;


        public String getAlipay_cloud_cash_accounts_url() {
            return alipay_cloud_cash_accounts_url;
        }

        public void setAlipay_cloud_cash_accounts_url(String alipay_cloud_cash_accounts_url) {
            this.alipay_cloud_cash_accounts_url = alipay_cloud_cash_accounts_url;
        }

        public String getEnable_hht_pay() {
            return enable_hht_pay;
        }

        public String getHht_pay_type_name() {
            return hht_pay_type_name;
        }

        public void setHht_pay_type_name(String hht_pay_type_name) {
            this.hht_pay_type_name = hht_pay_type_name;
        }

        public void setEnable_hht_pay(String enable_hht_pay) {
            this.enable_hht_pay = enable_hht_pay;
        }

        public String getEnable_alipay_cloud_cash() {
            return enable_alipay_cloud_cash;
        }

        public void setEnable_alipay_cloud_cash(String enable_alipay_cloud_cash) {
            this.enable_alipay_cloud_cash = enable_alipay_cloud_cash;
        }

        /**
         * Null becomes an empty string, so a view can show it directly; to the caller, an absent
         * value and an explicitly empty one look the same.
         */
        public String getTotal_balance() {
            if (total_balance == null) {
                return "";
            }
            return total_balance;
        }

        public void setTotal_balance(String total_balance) {
            this.total_balance = total_balance;
        }

        public String getIs_quick() {
            return is_quick;
        }

        public void setIs_quick(String is_quick) {
            this.is_quick = is_quick;
        }

        public String getIs_show_swap() {
            if (is_show_swap == null) {
                return "";
            }
            return is_show_swap;
        }

        public void setIs_show_swap(String is_show_swap) {
            this.is_show_swap = is_show_swap;
        }

        public String getClient_name() {
            if (null == client_name) {
                return "";
            }
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        /**
         * Unlike the plain null guards, this delegates to StringUtils.isEmpty and returns
         * nike_name only when that check reports it non-empty, otherwise an empty string; for
         * example, a stored "abc" comes back as "abc", while null comes back as "".
         */
        public String getNike_name() {
            if (!StringUtils.isEmpty(nike_name)) {
                return nike_name;
            }
            return "";
        }

        public void setNike_name(String nike_name) {
            this.nike_name = nike_name;
        }

        public String getIs_shansudai() {
            return is_shansudai;
        }

        public void setIs_shansudai(String is_shansudai) {
            this.is_shansudai = is_shansudai;
        }

        public String getCoupon_count() {
            if (coupon_count == null) {
                return "";
            }
            return coupon_count;
        }

        public void setCoupon_count(String coupon_count) {
            this.coupon_count = coupon_count;
        }

        /**
         * The one getter here whose null fallback is "0" rather than an empty string, so a count
         * display shows 0 when the field is absent; an empty string stored through the setter is
         * still returned as empty.
         */
        public String getRed_count() {
            if (red_count == null) {
                return "0";
            }
            return red_count;
        }

        public void setRed_count(String red_count) {
            this.red_count = red_count;
        }

        /**
         * No null guard: balance and the other unguarded getters, such as getIs_manager or
         * getStore_url, return null when the field was never set, so callers must check before
         * calling string methods on the result.
         */
        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getShow_Invite() {
            return show_Invite;
        }

        public void setShow_Invite(String show_Invite) {
            this.show_Invite = show_Invite;
        }

        public String getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(String is_manager) {
            this.is_manager = is_manager;
        }

        public String getIntegral_surplus() {
            return integral_surplus;
        }

        public void setIntegral_surplus(String integral_surplus) {
            this.integral_surplus = integral_surplus;
        }

        public String getRebate_amount() {
            if (rebate_amount == null) {
                return "";
            }
            return rebate_amount;
        }

        public void setRebate_amount(String rebate_amount) {
            this.rebate_amount = rebate_amount;
        }

        public String getIs_show_store() {
            return is_show_store;
        }

        public void setIs_show_store(String is_show_store) {
            this.is_show_store = is_show_store;
        }

        public String getStore_url() {
            return store_url;
        }

        public void setStore_url(String store_url) {
            this.store_url = store_url;
        }

        public String getStore_remain_days() {
            if (store_remain_days == null) {
                return "";
            }
            return store_remain_days;
        }

        public void setStore_remain_days(String store_remain_days) {
            this.store_remain_days = store_remain_days;
        }

        public String getStore_remain_msg() {
            if (store_remain_msg == null) {
                return "";
            }
            return store_remain_msg;
        }

        public void setStore_remain_msg(String store_remain_msg) {
            this.store_remain_msg = store_remain_msg;
        }

        public String getHome_share_link() {
            if (home_share_link == null) {
                return "";
            }
            return home_share_link;
        }

        public void setHome_share_link(String home_share_link) {
            this.home_share_link = home_share_link;
        }

        public String getEnabled_electronic_invoice() {
            return enabled_electronic_invoice;
        }

        public void setEnabled_electronic_invoice(String enabled_electronic_invoice) {
            this.enabled_electronic_invoice = enabled_electronic_invoice;
        }

        public BillingCycleBean getBilling_cycle() {
            return billing_cycle;
        }

        public void setBilling_cycle(BillingCycleBean billing_cycle) {
            this.billing_cycle = billing_cycle;
        }

        /**
         * No setEnabled_easy_brand exists in this class, so no code here assigns the field; it
         * reads null unless the private field is written directly.
         */
        public String getEnabled_easy_brand() {
            return enabled_easy_brand;
        }

        public String getIs_open_cpcn_account_bank_transfe() {
            return is_open_cpcn_account_bank_transfe;
        }

        public void setIs_open_cpcn_account_bank_transfe(String is_open_cpcn_account_bank_transfe) {
            this.is_open_cpcn_account_bank_transfe = is_open_cpcn_account_bank_transfe;
        }
    }
}
