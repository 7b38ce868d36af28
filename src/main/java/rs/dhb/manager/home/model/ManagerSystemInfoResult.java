/*
 * Models the manager-side system-info response as an envelope (code, message, action_time) that
 * wraps one ManagerSystemInfo payload. That payload references nested setting groups: permissions,
 * login staff, IM, order, inventory, goods, company info and features, client and order
 * management, and a dialog with its message and buttons. Every type is a plain holder of fields
 * with getter/setter pairs, and no method calls another. The only logic is in some getters, which
 * return "", "F", "T" or an empty list instead of null. Several nested types are inner
 * (non-static) classes, so creating them needs an enclosing ManagerSystemInfoResult instance.
 */
package rs.dhb.manager.home.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer envelope of the response; its own fields are returned exactly as stored, and the data
 * payload stays null until setData is called.
 */
public class ManagerSystemInfoResult {

    /**
     * code : 100000
     * message :
     * action_time : 1538973857
     */

    private String code;
    /**
     * Free-text message from the response, kept as a String; the sample in the Javadoc above shows
     * it empty.
     */
    private String message;
    /**
     * action_time is kept as a String, as in the sample above, so any numeric use needs parsing by
     * the caller.
     */
    private String action_time;
    /**
     * Single payload object; getData returns null when no payload was set, so callers must check
     * it before reading any nested group.
     */
    private ManagerSystemInfo data;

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

    public ManagerSystemInfo getData() {
        return data;
    }

    public void setData(ManagerSystemInfo data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer ManagerSystemInfoResult. Most of
     * its String getters return the field as stored; a few substitute "" or "F" when the field is
     * null.
     */
    public  static class ManagerSystemInfo {

        private String accounts_id;
        private String company_id;
        private String system_name;
        /**
         * PermissionLists is an inner class, so a value for this field can only be created through
         * an enclosing ManagerSystemInfoResult instance.
         */
        private PermissionLists has_permission_lists;
        private String role;
        private String is_salesman;
        /**
         * LoginInfo is static and holds the StaffInfo; both start null, so reading staff_id means
         * two null checks.
         */
        private LoginInfo login_info;
        /**
         * IMSet, OrderSet, InventorySet and GoodsSet in the next lines are all inner classes;
         * instances need an outer ManagerSystemInfoResult, for example result.new OrderSet().
         */
        private IMSet im_set;
        private OrderSet order_set;
        private InventorySet inventory_set;
        private GoodsSet goods_set;
        /**
         * CompanyInfo and CompanyFeature are static nested classes, unlike the groups just above.
         */
        private CompanyInfo company_info;
        private CompanyFeature company_feature;
        private String company_logo;
        private String need_verificate;
        private String is_enable_zhibo;
        private String place_order_online;//线上下单
        private String place_order_offline;//线下申请提货
        private String split_type_permission;//账期列表按进销项分单功能权限控制
        private String place_admin_order_online;//线上开单
        /**
         * DialogBean is an inner class whose own MessageBean and ButtonBean are inner to it in
         * turn, so building a full dialog needs an outer result and then a DialogBean instance.
         */
        private DialogBean dialog;//组件配置
        private String app_manager_not_show_statement;//业务端是否必须显示对账单
        private String pre_picture;//收藏订货
        private String pre_picture_pro;//保留箱

        /**
         * ClienManager is static, while the OrderManager type of the next field is an inner class.
         */
        private ClienManager client_manager;

        private OrderManager order_manager;

        private String  company_union_goods_id;//商品级别的联盟id
        private String  company_union_goods_name;//商品级别的联盟名称
        private String  company_union_id;//组织级别的联盟id
        /**
         * The accessors for this field are named getCompany_union_name and setCompany_union_name,
         * without the m prefix, and they read and write this field directly.
         */
        private String  mCompany_union_name;//组织级别的联盟名称


        public ClienManager getClient_manager() {
            return client_manager;
        }

        public void setClient_manager(ClienManager client_manager) {
            this.client_manager = client_manager;
        }

        public OrderManager getOrder_manager() {
            return order_manager;
        }

        public void setOrder_manager(OrderManager order_manager) {
            this.order_manager = order_manager;
        }

        /**
         * A null field comes back as "", so callers can call equals or isEmpty on the result
         * without a null check; the field itself stays null.
         */
        public String getApp_manager_not_show_statement() {
            String s = app_manager_not_show_statement == null ? "" : app_manager_not_show_statement;
            return s;
        }

        public void setApp_manager_not_show_statement(String app_manager_not_show_statement) {
            this.app_manager_not_show_statement = app_manager_not_show_statement;
        }

        /**
         * Returned as stored, so this and pre_picture_pro can be null when never set, unlike the
         * neighbouring getters that substitute defaults.
         */
        public String getPre_picture() {
            return pre_picture;
        }

        public void setPre_picture(String pre_picture) {
            this.pre_picture = pre_picture;
        }

        public String getPre_picture_pro() {
            return pre_picture_pro;
        }

        public void setPre_picture_pro(String pre_picture_pro) {
            this.pre_picture_pro = pre_picture_pro;
        }

        /**
         * May return null; reading getDialog().getButton() with no dialog set throws
         * NullPointerException.
         */
        public DialogBean getDialog() {
            return dialog;
        }

        public void setDialog(DialogBean dialog) {
            this.dialog = dialog;
        }

        /**
         * Returned as stored with no default, unlike getPlace_order_online and
         * getPlace_order_offline, which return "F" for null.
         */
        public String getPlace_admin_order_online() {
            return place_admin_order_online;
        }

        public void setPlace_admin_order_online(String place_admin_order_online) {
            this.place_admin_order_online = place_admin_order_online;
        }

        /**
         * Returned as stored; null when the value was never set.
         */
        public String getSplit_type_permission() {
            return split_type_permission;
        }

        public void setSplit_type_permission(String split_type_permission) {
            this.split_type_permission = split_type_permission;
        }

        public String getPlace_order_offline() {
            // A null field is reported as "F", not "", so an unset offline flag reads the same as
            // an explicit "F". Example: after setPlace_order_offline(null), the getter returns
            // "F".
            String s = place_order_offline == null ? "F" : place_order_offline;
            return s;
        }

        public void setPlace_order_offline(String place_order_offline) {
            this.place_order_offline = place_order_offline;
        }

        public String getIs_enable_zhibo() {
            // A null field comes back as ""; a caller that compares with "T" or "F" therefore
            // matches neither when the value is absent.
            String s = is_enable_zhibo == null ? "" : is_enable_zhibo;
            return s;
        }

        public void setIs_enable_zhibo(String is_enable_zhibo) {
            this.is_enable_zhibo = is_enable_zhibo;
        }

        public String getNeed_verificate() {
            // Same null-to-"" substitution as the getter above.
            String s = need_verificate == null ? "" : need_verificate;
            return s;
        }

        public void setNeed_verificate(String need_verificate) {
            this.need_verificate = need_verificate;
        }

        public String getPlace_order_online() {
            // Like getPlace_order_offline, a null field is reported as "F", so both ordering flags
            // read "F" when the value is missing.
            String s = place_order_online == null ? "F" : place_order_online;
            return s;
        }

        public void setPlace_order_online(String place_order_online) {
            this.place_order_online = place_order_online;
        }

        /**
         * Returned as stored; null when no logo value was set.
         */
        public String getCompany_logo() {
            return company_logo;
        }

        public void setCompany_logo(String company_logo) {
            this.company_logo = company_logo;
        }

        /**
         * May return null; the CompanyFeature getters that default to "" only help once this
         * object exists.
         */
        public CompanyFeature getCompany_feature() {
            return company_feature;
        }

        public void setCompany_feature(CompanyFeature company_feature) {
            this.company_feature = company_feature;
        }

        public String getAccounts_id() {
            return accounts_id;
        }

        public void setAccounts_id(String accounts_id) {
            this.accounts_id = accounts_id;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getSystem_name() {
            return system_name;
        }

        public void setSystem_name(String system_name) {
            this.system_name = system_name;
        }

        /**
         * May return null; calling getHas_goods_cost_price_permission on the result then throws,
         * even though that getter itself defaults to "T".
         */
        public PermissionLists getHas_permission_lists() {
            return has_permission_lists;
        }

        public void setHas_permission_lists(PermissionLists has_permission_lists) {
            this.has_permission_lists = has_permission_lists;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getIs_salesman() {
            return is_salesman;
        }

        public void setIs_salesman(String is_salesman) {
            this.is_salesman = is_salesman;
        }

        /**
         * Returned as stored; null until setLogin_info is called.
         */
        public LoginInfo getLogin_info() {
            return login_info;
        }

        public void setLogin_info(LoginInfo login_info) {
            this.login_info = login_info;
        }

        public IMSet getIm_set() {
            return im_set;
        }

        public void setIm_set(IMSet im_set) {
            this.im_set = im_set;
        }

        public OrderSet getOrder_set() {
            return order_set;
        }

        public void setOrder_set(OrderSet order_set) {
            this.order_set = order_set;
        }

        public InventorySet getInventory_set() {
            return inventory_set;
        }

        public void setInventory_set(InventorySet inventory_set) {
            this.inventory_set = inventory_set;
        }

        public GoodsSet getGoods_set() {
            return goods_set;
        }

        public void setGoods_set(GoodsSet goods_set) {
            this.goods_set = goods_set;
        }

        /**
         * CompanyInfo has its own system_name field, separate from the one in this class; setting
         * one does not change the other.
         */
        public CompanyInfo getCompany_info() {
            return company_info;
        }

        public void setCompany_info(CompanyInfo company_info) {
            this.company_info = company_info;
        }

        public String getCompany_union_goods_id() {
            return company_union_goods_id;
        }

        public void setCompany_union_goods_id(String company_union_goods_id) {
            this.company_union_goods_id = company_union_goods_id;
        }

        public String getCompany_union_goods_name() {
            return company_union_goods_name;
        }

        public void setCompany_union_goods_name(String company_union_goods_name) {
            this.company_union_goods_name = company_union_goods_name;
        }

        public String getCompany_union_id() {
            return company_union_id;
        }

        public void setCompany_union_id(String company_union_id) {
            this.company_union_id = company_union_id;
        }

        /**
         * Reads the mCompany_union_name field; null when never set, with no default substituted.
         */
        public String getCompany_union_name() {
            return mCompany_union_name;
        }

        public void setCompany_union_name(String mCompany_union_name) {
            this.mCompany_union_name = mCompany_union_name;
        }
    }

    /**
     * Inner class holding a single permission flag; an instance needs an enclosing
     * ManagerSystemInfoResult.
     */
    public class PermissionLists {
        /**
         * has_goods_cost_price_permission : T
         */

        private String has_goods_cost_price_permission;

        public String getHas_goods_cost_price_permission() {
            // Unlike most defaulting getters here, null becomes "T", so an absent value reads the
            // same as "T". Example: on a fresh instance this returns "T".
            String s = has_goods_cost_price_permission == null ? "T" : has_goods_cost_price_permission;
            return s;
        }

        public void setHas_goods_cost_price_permission(String has_goods_cost_price_permission) {
            this.has_goods_cost_price_permission = has_goods_cost_price_permission;
        }
    }

    /**
     * Static wrapper whose only content is the StaffInfo reference.
     */
    public static class LoginInfo {

        private StaffInfo staff_info;

        public StaffInfo getStaff_info() {
            return staff_info;
        }

        public void setStaff_info(StaffInfo staff_info) {
            this.staff_info = staff_info;
        }
    }

    /**
     * Static nested class; staff_id is kept as a String, as in the sample above, and both fields
     * are returned as stored.
     */
    public static class StaffInfo {
        /**
         * staff_id : 265
         */

        private String staff_id;
        private String staff_name;

        public String getStaff_id() {
            return staff_id;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }
    }

    /**
     * Inner class; all three IM values are returned exactly as stored, with no default for null.
     */
    public class IMSet {
        /**
         * im_open : F
         * im_account:
         * im_password:
         */

        private String im_open;
        private String im_account;
        private String im_password;

        public String getIm_open() {
            return im_open;
        }

        public void setIm_open(String im_open) {
            this.im_open = im_open;
        }

        public String getIm_account() {
            return im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

        public String getIm_password() {
            return im_password;
        }

        public void setIm_password(String im_password) {
            this.im_password = im_password;
        }
    }

    /**
     * Inner class holding order settings as strings, with sample "T"/"F" values in the Javadoc
     * below. About half the getters substitute "" or an empty list for null; the rest return null
     * when a value was never set.
     */
    public class OrderSet {
        /**
         * order_rights : T
         * delivery : []
         * partial_payment :
         * min_order_all : T
         * delivery_date_option : F
         * returns_rights : T
         * returns_contact
         * returns_phone
         * returns_address
         * returns_price_check : F
         * update_price_rights : T
         * special_price : T
         * added_tax_invoice : F
         * plain_invoice : F
         * delivery_date :
         * added_tax_invoice_point
         * plain_invoice_point
         */

        private String order_rights;
        private String partial_payment;
        private String min_order_all;
        private String delivery_date_option;
        private String returns_rights;
        private String returns_contact;
        private String returns_phone;
        private String returns_address;
        private String returns_price_check;
        private String update_price_rights;
        private String special_price;
        private String added_tax_invoice;
        private String plain_invoice;
        private String delivery_date;
        private String added_tax_invoice_point;
        private String plain_invoice_point;
        /**
         * Kept as a list of strings; the sample above shows it as an empty array.
         */
        private List<String> delivery;
        private String app_manager_allowed_min_order_quantity;
        private String order_app_putaway;
        private String returns_app_putaway;
        private String order_app_translation_forbid;//业务端允许扫描全能者
        private String client_prepay_admin_submit_order_auto_pay;//提交订单时，是否有足够的可用定期款

        /**
         * Returned as stored; null when never set.
         */
        public String getClient_prepay_admin_submit_order_auto_pay() {
            return client_prepay_admin_submit_order_auto_pay;
        }

        public void setClient_prepay_admin_submit_order_auto_pay(String client_prepay_admin_submit_order_auto_pay) {
            this.client_prepay_admin_submit_order_auto_pay = client_prepay_admin_submit_order_auto_pay;
        }

        public String getOrder_app_translation_forbid() {
            return order_app_translation_forbid;
        }

        public void setOrder_app_translation_forbid(String order_app_translation_forbid) {
            this.order_app_translation_forbid = order_app_translation_forbid;
        }

        public String getApp_manager_allowed_min_order_quantity() {
            // A null field comes back as ""; any numeric use of the returned string still needs
            // parsing by the caller.
            String s = app_manager_allowed_min_order_quantity == null ? "" : app_manager_allowed_min_order_quantity;
            return s;
        }

        public void setApp_manager_allowed_min_order_quantity(String app_manager_allowed_min_order_quantity) {
            this.app_manager_allowed_min_order_quantity = app_manager_allowed_min_order_quantity;
        }

        public String getOrder_app_putaway() {
            // Same null-to-"" substitution as above; the field stays null.
            String s = order_app_putaway == null ? "" : order_app_putaway;
            return s;
        }


        public void setOrder_app_putaway(String order_app_putaway) {
            this.order_app_putaway = order_app_putaway;
        }

        public String getReturns_app_putaway() {
            // Same null-to-"" substitution as getOrder_app_putaway.
            String s = returns_app_putaway == null ? "" : returns_app_putaway;
            return s;
        }

        public void setReturns_app_putaway(String returns_app_putaway) {
            this.returns_app_putaway = returns_app_putaway;
        }

        /**
         * Returned as stored, as is plain_invoice_point below; both can be null.
         */
        public String getAdded_tax_invoice_point() {
            return added_tax_invoice_point;
        }

        public void setAdded_tax_invoice_point(String added_tax_invoice_point) {
            this.added_tax_invoice_point = added_tax_invoice_point;
        }

        public String getPlain_invoice_point() {
            return plain_invoice_point;
        }

        public void setPlain_invoice_point(String plain_invoice_point) {
            this.plain_invoice_point = plain_invoice_point;
        }

        public List<String> getDelivery() {
            // When the field is null, a new empty ArrayList is returned on each call without being
            // stored. Items added to that list are lost, and the next call returns another empty
            // list; only setDelivery changes the field.
            List<String> strings = delivery == null ? new ArrayList<>() : delivery;
            return strings;
        }

        public void setDelivery(List<String> delivery) {
            this.delivery = delivery;
        }

        public String getOrder_rights() {
            return order_rights;
        }

        public void setOrder_rights(String order_rights) {
            this.order_rights = order_rights;
        }

        public String getPartial_payment() {
            // A null field comes back as "", while the other order flags around it return null
            // when unset.
            String s = partial_payment == null ? "" : partial_payment;
            return s;
        }

        public void setPartial_payment(String partial_payment) {
            this.partial_payment = partial_payment;
        }

        /**
         * Returned as stored; this and the remaining OrderSet getters have no default, so they
         * return null when a value was never set.
         */
        public String getMin_order_all() {
            return min_order_all;
        }

        public void setMin_order_all(String min_order_all) {
            this.min_order_all = min_order_all;
        }

        public String getDelivery_date_option() {
            return delivery_date_option;
        }

        public void setDelivery_date_option(String delivery_date_option) {
            this.delivery_date_option = delivery_date_option;
        }

        public String getReturns_rights() {
            return returns_rights;
        }

        public void setReturns_rights(String returns_rights) {
            this.returns_rights = returns_rights;
        }

        public String getReturns_contact() {
            return returns_contact;
        }

        public void setReturns_contact(String returns_contact) {
            this.returns_contact = returns_contact;
        }

        public String getReturns_phone() {
            return returns_phone;
        }

        public void setReturns_phone(String returns_phone) {
            this.returns_phone = returns_phone;
        }

        public String getReturns_address() {
            return returns_address;
        }

        public void setReturns_address(String returns_address) {
            this.returns_address = returns_address;
        }

        public String getReturns_price_check() {
            return returns_price_check;
        }

        public void setReturns_price_check(String returns_price_check) {
            this.returns_price_check = returns_price_check;
        }

        public String getUpdate_price_rights() {
            return update_price_rights;
        }

        public void setUpdate_price_rights(String update_price_rights) {
            this.update_price_rights = update_price_rights;
        }

        public String getSpecial_price() {
            return special_price;
        }

        public void setSpecial_price(String special_price) {
            this.special_price = special_price;
        }

        public String getAdded_tax_invoice() {
            return added_tax_invoice;
        }

        public void setAdded_tax_invoice(String added_tax_invoice) {
            this.added_tax_invoice = added_tax_invoice;
        }

        public String getPlain_invoice() {
            return plain_invoice;
        }

        public void setPlain_invoice(String plain_invoice) {
            this.plain_invoice = plain_invoice;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }
    }

    /**
     * Inner class with one flag, returned as stored (null when unset).
     */
    public class InventorySet {
        /**
         * inventory_control : F
         */

        private String inventory_control;

        public String getInventory_control() {
            return inventory_control;
        }

        public void setInventory_control(String inventory_control) {
            this.inventory_control = inventory_control;
        }
    }

    /**
     * Inner class of goods settings. Only getDouble_goods_units and getSetTypePrice substitute a
     * value for null; every other getter returns null when unset.
     */
    public class GoodsSet {
        /**
         * goods_multi : T
         * goods_price_type : T
         * order_accuracy : T
         * price_accuracy : T
         * quantitative_accuracy : T
         * show_cost_price : F
         * double_goods_units
         */

        private String goods_multi;
        private String goods_price_type;
        private String order_accuracy;
        private String price_accuracy;
        private String quantitative_accuracy;
        private String show_cost_price;
        /**
         * Camel-cased unlike the other fields, and not listed in the sample Javadoc above.
         */
        private String setTypePrice;
        private String double_goods_units;

        public String getDouble_goods_units() {
            // A null field comes back as "".
            String s = double_goods_units==null?"":double_goods_units;
            return s;
        }

        public void setDouble_goods_units(String double_goods_units) {
            this.double_goods_units = double_goods_units;
        }

        public String getSetTypePrice() {
            // A null field comes back as "T", not "", so an unset value reads the same as "T".
            String s = setTypePrice == null ? "T" : setTypePrice;
            return s;
        }

        public void setSetTypePrice(String setTypePrice) {
            this.setTypePrice = setTypePrice;
        }

        public String getGoods_multi() {
            return goods_multi;
        }

        public void setGoods_multi(String goods_multi) {
            this.goods_multi = goods_multi;
        }

        public String getGoods_price_type() {
            return goods_price_type;
        }

        public void setGoods_price_type(String goods_price_type) {
            this.goods_price_type = goods_price_type;
        }

        public String getOrder_accuracy() {
            return order_accuracy;
        }

        public void setOrder_accuracy(String order_accuracy) {
            this.order_accuracy = order_accuracy;
        }

        public String getPrice_accuracy() {
            return price_accuracy;
        }

        public void setPrice_accuracy(String price_accuracy) {
            this.price_accuracy = price_accuracy;
        }

        public String getQuantitative_accuracy() {
            return quantitative_accuracy;
        }

        public void setQuantitative_accuracy(String quantitative_accuracy) {
            this.quantitative_accuracy = quantitative_accuracy;
        }

        public String getShow_cost_price() {
            return show_cost_price;
        }

        public void setShow_cost_price(String show_cost_price) {
            this.show_cost_price = show_cost_price;
        }
    }

    /**
     * Static nested class. The three boolean flags are primitives, so they read false until set
     * and can never be null; all String fields return null when unset.
     */
    public static class CompanyInfo {
        /**
         * is_company_ver : true
         * is_affiliate_ver : true
         * is_collaborate_ver : false
         * version : 连锁版
         * area_id
         * end_date
         * address
         * contact
         * phone
         */

        private boolean is_company_ver;
        private boolean is_affiliate_ver;
        private boolean is_collaborate_ver;
        private String version;
        private String area_id;
        private String end_date;
        private String address;
        private String contact;
        private String phone;
        /**
         * Separate from ManagerSystemInfo.system_name; the two are not linked.
         */
        private String system_name;

        public String getSystem_name() {
            return system_name;
        }

        public void setSystem_name(String system_name) {
            this.system_name = system_name;
        }

        public boolean isIs_company_ver() {
            return is_company_ver;
        }

        public void setIs_company_ver(boolean is_company_ver) {
            this.is_company_ver = is_company_ver;
        }

        public boolean isIs_affiliate_ver() {
            return is_affiliate_ver;
        }

        public void setIs_affiliate_ver(boolean is_affiliate_ver) {
            this.is_affiliate_ver = is_affiliate_ver;
        }

        public boolean isIs_collaborate_ver() {
            return is_collaborate_ver;
        }

        public void setIs_collaborate_ver(boolean is_collaborate_ver) {
            this.is_collaborate_ver = is_collaborate_ver;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Static nested class whose only constructor takes is_enabled_split_type. No no-arg
     * constructor is declared, so new CompanyFeature() does not compile, and all other fields
     * start null.
     */
    public static class CompanyFeature {


        public CompanyFeature(String is_enabled_split_type) {
            this.is_enabled_split_type = is_enabled_split_type;
        }

        /**
         * is_enabled_split_type : T
         * enabled_analyse_order : F
         * enabled_client_qualifications_indate : F
         * enabled_client_billing_cycle : T
         * enabled_group_goods : F
         * iss : T
         * iss_collaborator : F
         */

        private String is_enabled_split_type;
        private String enabled_analyse_order;
        private String enabled_client_qualifications_indate;
        private String enabled_client_billing_cycle;
        private String enabled_group_goods;
        //是否允许协同版
        private String iss;
        //是否是协同版
        private String iss_collaborator;

        /**
         * iss and iss_collaborator below both return "" for null.
         */
        public String getIss() {
            String s = iss==null?"":iss;
            return s;
        }

        public void setIss(String iss) {
            this.iss = iss;
        }

        public String getIss_collaborator() {
            String s = iss_collaborator==null?"":iss_collaborator;
            return s;
        }

        public void setIss_collaborator(String iss_collaborator) {
            this.iss_collaborator = iss_collaborator;
        }

        /**
         * Returned as stored, as is getEnabled_client_qualifications_indate; both can be null.
         */
        public String getEnabled_analyse_order() {
            return enabled_analyse_order;
        }

        public void setEnabled_analyse_order(String enabled_analyse_order) {
            this.enabled_analyse_order = enabled_analyse_order;
        }

        public String getEnabled_client_qualifications_indate() {
            return enabled_client_qualifications_indate;
        }

        public void setEnabled_client_qualifications_indate(String enabled_client_qualifications_indate) {
            this.enabled_client_qualifications_indate = enabled_client_qualifications_indate;
        }

        public String getEnabled_group_goods() {
            // A null field comes back as "".
            String s = enabled_group_goods==null?"":enabled_group_goods;
            return s;
        }

        public void setEnabled_group_goods(String enabled_group_goods) {
            this.enabled_group_goods = enabled_group_goods;
        }

        public String getIs_enabled_split_type() {
            // A null field comes back as "", including when the constructor was given null.
            String s = is_enabled_split_type == null ? "" : is_enabled_split_type;
            return s;
        }

        public void setIs_enabled_split_type(String is_enabled_split_type) {
            this.is_enabled_split_type = is_enabled_split_type;
        }

        /**
         * Returned as stored with no default; null when unset.
         */
        public String getEnabled_client_billing_cycle() {
            return enabled_client_billing_cycle;
        }

        public void setEnabled_client_billing_cycle(String enabled_client_billing_cycle) {
            this.enabled_client_billing_cycle = enabled_client_billing_cycle;
        }
    }




    /**
     * Static holder for two client-management values, both returned as stored and null when unset.
     */
    public static class ClienManager {
        private String add_client;
        private String update_client;

        public String getAdd_client() {
            return add_client;
        }

        public void setAdd_client(String add_client) {
            this.add_client = add_client;
        }

        public String getUpdate_client() {
            return update_client;
        }

        public void setUpdate_client(String update_client) {
            this.update_client = update_client;
        }
    }

    /**
     * Inner class with a single value, returned as stored; an instance needs an enclosing
     * ManagerSystemInfoResult.
     */
    public class OrderManager {

        /**
         * can_present : F
         */

        private String can_present;

        public String getCan_present() {
            return can_present;
        }

        public void setCan_present(String can_present) {
            this.can_present = can_present;
        }
    }

    /**
     * Inner class describing a dialog: a type string, one MessageBean and a list of ButtonBean
     * entries, with sample content shown below.
     */
    public class DialogBean {
        /**
         * dialog_type : 1
         * message : {"title":"信息标题测试内容","content":"描述测试","params":"标题说明文字"}
         * button : [{"name":"换个密码","type":"self","value":""},{"name":"知道了","type":"close","value":"关闭该窗口"}]
         */

        private String dialog_type;
        private MessageBean message;
        /**
         * getButton returns this list as stored, so it can be null, unlike OrderSet.getDelivery,
         * which substitutes an empty list.
         */
        private List<ButtonBean> button;

        public String getDialog_type() {
            return dialog_type;
        }

        public void setDialog_type(String dialog_type) {
            this.dialog_type = dialog_type;
        }

        public MessageBean getMessage() {
            return message;
        }

        public void setMessage(MessageBean message) {
            this.message = message;
        }

        public List<ButtonBean> getButton() {
            return button;
        }

        public void setButton(List<ButtonBean> button) {
            this.button = button;
        }

        /**
         * Inner class of DialogBean, so creating one needs a DialogBean instance, for example
         * dialog.new MessageBean(); all three fields are returned as stored.
         */
        public class MessageBean {
            /**
             * title : 信息标题测试内容
             * content : 描述测试
             * params : 标题说明文字
             */

            private String title;
            private String content;
            private String params;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getParams() {
                return params;
            }

            public void setParams(String params) {
                this.params = params;
            }
        }

        /**
         * Inner class of DialogBean; per the sample above, each button has a name, a type and a
         * value that may be empty.
         */
        public class ButtonBean {
            /**
             * name : 换个密码
             * type : self
             * value :
             */

            private String name;
            private String type;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
