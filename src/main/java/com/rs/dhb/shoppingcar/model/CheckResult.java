/*
 * Holds a status code, message and time string around one CheckItem payload, which gathers order
 * totals, coupon choices, invoice settings, the client's invoice details and addresses, goods with
 * their option rows, delivery modes and split orders. Many getters return a default in place of
 * null ("" for text, "0" for sale price, -1 or 0 for parsed numbers, or a new empty list), so
 * callers often need no null checks. CheckItem reads CommonSet flags and CheckClient.invoice_type
 * to decide which invoice kinds apply, and convertInvoice copies invoice details from an
 * InvoiceModel into the client, creating one if needed. Every class here implements Serializable.
 */
package com.rs.dhb.shoppingcar.model;

import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckResult implements Serializable{
    private static final long serialVersionUID = 1L;
    private String code;
    private String message;
    private String action_time;
    /**
     * The single payload object; getData returns null until setData is called, and CheckItem's
     * helpers can only be reached through it.
     */
    private CheckItem data;
    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }
    /**
     * One coupon entry. All fields are kept as given: grant_coupon_id and value are ints, the rest
     * text; showExplain starts false and changes only through setShowExplain.
     */
    public static class CouponListBean implements Serializable {
        /**
         * coupon_id: 客户优惠券id
         * coupon_name: 优惠券名
         * end_date: 优惠券失效日期
         * explanation: 说明
         * grant_coupon_id: 发放的优惠券id
         * is_default: 是否默认选中 1/0
         * is_ok: 是否可使用
         * limit_value: 使用要求
         * site_name
         * start_date: 优惠券开始日期
         * value: 优惠券金额
         */

        private String coupon_id;
        private String coupon_name;
        private String end_date;
        private String explanation;
        /**
         * Held as an int here, while CheckItem keeps the chosen grant coupon id as text and
         * converts it on read, returning -1 when it is empty.
         */
        private int grant_coupon_id;
        private String is_default;
        private String is_ok;
        private String limit_value;
        private List<String> site_name;
        private String start_date;
        /**
         * An int amount, so a fractional coupon value cannot be held here, unlike
         * CheckItem.coupon, which is parsed as a double.
         */
        private int value;
        private boolean showExplain;

        public boolean isShowExplain() {
            return showExplain;
        }

        public void setShowExplain(boolean showExplain) {
            this.showExplain = showExplain;
        }

        public String getCoupon_id() {
            // Substitutes "" for null on read only; the field itself stays null.
            return coupon_id==null?"":coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getExplanation() {
            return explanation;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        public int getGrant_coupon_id() {
            return grant_coupon_id;
        }

        public void setGrant_coupon_id(int grant_coupon_id) {
            this.grant_coupon_id = grant_coupon_id;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getIs_ok() {
            return is_ok;
        }

        public void setIs_ok(String is_ok) {
            this.is_ok = is_ok;
        }

        public String getLimit_value() {
            return limit_value;
        }

        public void setLimit_value(String limit_value) {
            this.limit_value = limit_value;
        }

        // Pads the list with empty entries up to three items
        public List<String> getSite_name() {
            // The padding is written back into the field: null or empty becomes a new list of
            // three empty strings, and a shorter list is appended to in place, so ["A"] becomes
            // ["A", "", ""] and stays so on later calls. A list of three or more is returned
            // untouched, and a list passed to setSite_name is itself changed by this call.
            if (site_name == null || site_name.isEmpty()) {
                site_name = new ArrayList<>();
                site_name.add("");
                site_name.add("");
                site_name.add("");
            } else if (site_name.size() == 1) {
                site_name.add("");
                site_name.add("");
            } else if (site_name.size() == 2) {
                site_name.add("");
            }
            return site_name;
        }

        public void setSite_name(List<String> site_name) {
            this.site_name = site_name;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
    /**
     * The payload of a check. Some values are stored as text and converted by getters (coupon to
     * double, grant_coupon_id to int, sale_price defaulted to "0"), and the invoice helpers
     * combine client and common_set.
     */
    public static class CheckItem implements Serializable{
        private static final long serialVersionUID = 0x02L;
        private String sale_price;
        private String delivery_default;
        private String delivery_default_id;
        private String total_price;
        private String is_success;
        private String count;
        private String coupon;
        private String split_order_version;
        /**
         * Shared by convertInvoice and the invoice predicates; it may be null until setClient is
         * called or until convertInvoice creates it.
         */
        private CheckClient client;
        /**
         * Must be set before disableNomalInvoice or disableAddInvoice is called, since both
         * dereference it without a null check.
         */
        private CommonSet common_set;
        private Goods goods;
        private List<String> delivery;
        private String delivery_date;
        private List<OOptionsResult.GoodsOrder> list;
        private List<ShoppingCarItem> list1;
        private DistributionMode distribution_mode_lists;
        private List<CouponListBean> coupon_list;
        /**
         * Kept as text; getGrant_coupon_id turns it into an int, with -1 standing for empty.
         */
        private String grant_coupon_id;
        private List<SplitOrder> split_order;
        /**
         * Does nothing when the model or its data is null; otherwise it copies the ten invoice
         * fields into the client.
         */
        public void convertInvoice(InvoiceModel model) {
            if (model != null && model.getData() != null) {
                InvoiceModel.InvoiceRealModel realModel = model.getData();
                // Get-or-create so the invoice data has somewhere to go even when no client was
                // set; an existing client keeps its address list, since only invoice fields are
                // written.
                CheckClient invoiceClient = getClient();
                if (invoiceClient == null) {
                    invoiceClient = new CheckClient();
                    setClient(invoiceClient);
                }
                // Each field is overwritten with whatever the source getter returns, null
                // included, so old and new invoice details are never merged.
                invoiceClient.setInvoice_type(realModel.getInvoice_type());
                invoiceClient.setInvoice_title(realModel.getInvoice_title());
                invoiceClient.setInvoice_email(realModel.getInvoice_email());
                invoiceClient.setInvoice_content(realModel.getInvoice_content());
                invoiceClient.setBank(realModel.getBank());
                invoiceClient.setBank_account(realModel.getBank_account());
                invoiceClient.setAccount_name(realModel.getAccount_name());
                invoiceClient.setTaxpayer_number(realModel.getTaxpayer_number());
                invoiceClient.setRegister_address(realModel.getRegister_address());
                invoiceClient.setRegister_tel(realModel.getRegister_tel());
            }

        }

        /**
         * The plain invoice is disabled when plain_invoice is null, "F" or ""; any other value,
         * for example "T", enables it.
         */
        public boolean disableNomalInvoice(){
            return getCommon_set().getPlain_invoice() == null || getCommon_set().getPlain_invoice().equals("F") || getCommon_set().getPlain_invoice().equals("");
        }
        /**
         * Same rule as disableNomalInvoice, applied to added_tax_invoice: null, "F" or "" disables
         * it.
         */
        public boolean disableAddInvoice(){
            return getCommon_set().getAdded_tax_invoice() == null || getCommon_set().getAdded_tax_invoice().equals("F") || getCommon_set().getAdded_tax_invoice().equals("");
        }
        /**
         * True when there is no client, or its invoice_type is null or "".
         */
        public boolean isEmptyInvoice(){
            return getClient() == null || getClient().getInvoice_type() == null || getClient().getInvoice_type().equals("") ;
        }
        /**
         * Adds "F" to the cases of isEmptyInvoice, so type "F" is not empty but still needs no
         * invoice; for "P" or "Z" both methods return false.
         */
        public boolean noNeedInvoice(){
            return getClient() == null || getClient().getInvoice_type() == null || getClient().getInvoice_type().equals("") || getClient().getInvoice_type().equals("F");
        }
        public boolean isNomalInvoice(){
            try{
                // Only the type "P" gives true. When the client or its type is null, the
                // NullPointerException is caught, its stack trace printed and false returned.
                return getClient().getInvoice_type().equals("P");
            }catch (Exception e){
                e.printStackTrace();
                return false;
            }
        }
        public boolean isAddInvoice(){
            try{
                // Only the type "Z" gives true, with the same catch-and-return-false handling of a
                // null client or type as isNomalInvoice.
                return getClient().getInvoice_type().equals("Z");
            }catch (Exception e){
                e.printStackTrace();
                return false;
            }
        }
        public List<SplitOrder> getSplit_order() {
            // When the field is null, a new empty list is returned but not stored, so items added
            // to it are lost; use setSplit_order to keep them.
            return split_order==null?new ArrayList<SplitOrder>():split_order;
        }

        public void setSplit_order(List<SplitOrder> split_order) {
            this.split_order = split_order;
        }

        public String getSplit_order_version() {
            return split_order_version==null?"":split_order_version;
        }

        public void setSplit_order_version(String split_order_version) {
            this.split_order_version = split_order_version;
        }
        /**
         * The setter stores String.valueOf, so setCoupon(5) stores "5.0" and this returns 5.0.
         * When StringUtils.isEmpty reports the text empty, 0 is returned; non-numeric text makes
         * parseDouble throw NumberFormatException.
         */
        public double getCoupon() {
            if(StringUtils.isEmpty(coupon))
                return 0;
            return Double.parseDouble(coupon);
        }

        public void setCoupon(double coupon) {
            this.coupon = String.valueOf(coupon);
        }

        /**
         * "12" gives 12 and empty text gives -1. Text that is not a plain integer, for example
         * "12.0", makes parseInt throw NumberFormatException.
         */
        public int getGrant_coupon_id() {
            if(StringUtils.isEmpty(grant_coupon_id))
                return -1;
            return Integer.parseInt(grant_coupon_id);
        }

        public void setGrant_coupon_id(String grant_coupon_id) {
            this.grant_coupon_id = grant_coupon_id;
        }

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(List<CouponListBean> coupon_list) {
            this.coupon_list = coupon_list;
        }

        public String getSale_price() {
            // Both null and "" map to "0"; any other text is returned unchanged, whether numeric
            // or not.
            if(sale_price == null || sale_price.equals(""))
                return "0";
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public CommonSet getCommon_set() {
            return common_set;
        }

        public void setCommon_set(CommonSet common_set) {
            this.common_set = common_set;
        }

        public String getDelivery_default() {
            return delivery_default;
        }

        public void setDelivery_default(String delivery_default) {
            this.delivery_default = delivery_default;
        }

        public String getDelivery_default_id() {
            return delivery_default_id;
        }

        public void setDelivery_default_id(String delivery_default_id) {
            this.delivery_default_id = delivery_default_id;
        }

        public CheckClient getClient() {
            return client;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }

        public Goods getGoods() {
            return goods;
        }

        public void setGoods(Goods goods) {
            this.goods = goods;
        }

        public void setClient(CheckClient client) {
            this.client = client;
        }

        public List<String> getDelivery() {
            return delivery;
        }

        public void setDelivery(List<String> delivery) {
            this.delivery = delivery;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getIs_success() {
            return is_success;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public DistributionMode getDistribution_mode_lists() {
            return distribution_mode_lists;
        }

        public void setDistribution_mode_lists(DistributionMode distribution_mode_lists) {
            this.distribution_mode_lists = distribution_mode_lists;
        }

        public List<OOptionsResult.GoodsOrder> getList() {
            return list;
        }

        public void setList(List<OOptionsResult.GoodsOrder> list) {
            this.list = list;
        }

        public List<ShoppingCarItem> getList1() {
            return list1;
        }

        public void setList1(List<ShoppingCarItem> list1) {
            this.list1 = list1;
        }
    }
    /**
     * One group of a split order. Most text getters return "" for null, and s_fee, total_price and
     * y_fee also go through CommonUtil.roundBySystemNoZeroEnd with 1 as the second argument. The
     * raw values stay stored, so formatting happens again on each read.
     */
    public static class SplitOrder implements Serializable{
        /**
         * list: goodsList
         * notice: 提示
         * remark: 备注
         * remarkHint: 提示
         * remarkTips:
         * s_fee: 总量小计
         * sale_price: 实际价格
         * split_type_id: 类型id
         * split_type_name:   类型名
         * total_count:    总量
         * total_price: 总价
         * type_count:   sku数量
         * y_fee:  余量小计
         */

        private List<Goods.ListBean> list;
        /**
         * The only text field in this class whose getter returns null unchanged.
         */
        private String notice;
        private String remark;
        private String remarkHint;
        private String remarkTips;
        private String s_fee;
        private String sale_price;
        private String split_type_id;
        private String split_type_name;
        private String total_count;
        private String total_price;
        private String type_count;
        private String y_fee;

        public List<Goods.ListBean> getList() {
            // A new empty list is returned for null but not stored, so additions to it do not
            // persist.
            return list==null?new ArrayList<Goods.ListBean>():list;
        }

        public void setList(List<Goods.ListBean> list) {
            this.list = list;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getRemark() {
            return remark==null?"":remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemarkHint() {
            return remarkHint==null?"":remarkHint;
        }

        public void setRemarkHint(String remarkHint) {
            this.remarkHint = remarkHint;
        }

        public String getRemarkTips() {
            return remarkTips==null?"":remarkTips;
        }

        public void setRemarkTips(String remarkTips) {
            this.remarkTips = remarkTips;
        }

        public String getS_fee() {
            // For null it returns "" without calling the formatter; any other value is formatted
            // on each call and the field is left as set.
            return s_fee==null? "":CommonUtil.roundBySystemNoZeroEnd(s_fee,1);
        }

        public void setS_fee(String s_fee) {
            this.s_fee = s_fee;
        }

        public String getSale_price() {
            // Returned raw or as "", without the rounding used for total_price.
            return sale_price==null?"":sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getSplit_type_id() {
            return split_type_id==null?"":split_type_id;
        }

        public void setSplit_type_id(String split_type_id) {
            this.split_type_id = split_type_id;
        }

        public String getSplit_type_name() {
            return split_type_name==null?"":split_type_name;
        }

        public void setSplit_type_name(String split_type_name) {
            this.split_type_name = split_type_name;
        }

        public String getTotal_count() {
            return total_count==null?"":total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getTotal_price() {
            return total_price==null?"":CommonUtil.roundBySystemNoZeroEnd(total_price,1);
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getType_count() {
            return type_count==null?"":type_count;
        }

        public void setType_count(String type_count) {
            this.type_count = type_count;
        }

        public String getY_fee() {
            return y_fee==null?"":CommonUtil.roundBySystemNoZeroEnd(y_fee,1);
        }

        public void setY_fee(String y_fee) {
            this.y_fee = y_fee;
        }
    }
    /**
     * Goods summary. The list is read through getGoodsList but written through setList, and
     * total_count is stored as a double but read back as formatted text.
     */
    public static class Goods implements Serializable{
        private double total_count;
        private List<ListBean> list;
        private int type_count;
        public List<ListBean> getGoodsList() {
            return list;
        }

        public String getTotal_count() {
            // String.valueOf turns 3.0 into "3.0", which is passed to the one-argument form of
            // CommonUtil.roundBySystemNoZeroEnd, unlike the two-argument calls in SplitOrder.
            return CommonUtil.roundBySystemNoZeroEnd(String.valueOf(total_count));
        }

        public int getType_count() {
            return type_count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal_count(double total_count) {
            this.total_count = total_count;
        }

        public void setType_count(int type_count) {
            this.type_count = type_count;
        }

        /**
         * One goods entry. brand_id and category_id read as "" when null; the other text getters
         * may return null.
         */
        public static class ListBean implements Serializable{
            private String base_units;
            private String brand_id;
            private String category_id;
            private String goods_id;
            private String goods_name;
            private String goods_picture;
            private String goods_type;
            private int is_multi;
            /**
             * Has no getter or setter of its own and is read only by getGoods_type.
             */
            private String type;
            private List<OptionDataBean> option_data;

            public String getBase_units() {
                return base_units;
            }

            public String getBrand_id() {
                return brand_id==null?"":brand_id;
            }

            public String getCategory_id() {
                return category_id==null?"":category_id;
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

            public String getGoods_type() {
                // When type is "package" that value is returned instead of goods_type; otherwise
                // goods_type is returned, possibly null. Calling equals on the literal keeps a
                // null type from throwing.
                if("package".equals(type)){
                    return type;
                }
                return goods_type;
            }

            public int getIs_multi() {
                return is_multi;
            }

            public List<OptionDataBean> getOption_data() {
                return option_data;
            }

            public void setBase_units(String base_units) {
                this.base_units = base_units;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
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

            public void setGoods_type(String goods_type) {
                this.goods_type = goods_type;
            }

            public void setIs_multi(int is_multi) {
                this.is_multi = is_multi;
            }

            public void setOption_data(List<OptionDataBean> option_data) {
                this.option_data = option_data;
            }

            /**
             * One option row of a goods entry, with quantity, name, rate, units and a price that
             * two pairs of accessors share.
             */
            public static class OptionDataBean implements Serializable {
                /**
                 * number
                 * options_name
                 * rate_number
                 * units
                 * whole_price: also read and written as discount_price
                 */

                private String number;
                private String options_name;
                private String rate_number;
                private String units;
                private String whole_price;

                public String getDiscount_price() {
                    // Passes the raw field, possibly null, to CommonUtil.roundPriceBySystem on
                    // each call, whereas getWhole_price returns the raw text or "".
                    return CommonUtil.roundPriceBySystem(whole_price);
                }

                public void setDiscount_price(String discount_price) {
                    // Writes the same field as setWhole_price, so whichever of the two runs last
                    // decides what both getters see.
                    this.whole_price = discount_price;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getOptions_name() {
                    return options_name;
                }

                public void setOptions_name(String options_name) {
                    this.options_name = options_name;
                }

                public String getRate_number() {
                    // Returns "" for null; number and units are returned as stored.
                    return rate_number==null ? "":rate_number;
                }

                public void setRate_number(String rate_number) {
                    this.rate_number = rate_number;
                }

                public String getUnits() {
                    return units;
                }

                public void setUnits(String units) {
                    this.units = units;
                }

                public String getWhole_price() {
                    return whole_price==null ? "":whole_price;
                }

                public void setWhole_price(String whole_price) {
                    this.whole_price = whole_price;
                }
            }
        }
    }

    /**
     * Invoice availability flags, invoice points and a freight setting.
     * CheckItem.disableNomalInvoice and disableAddInvoice treat a flag of null, "" or "F" as off.
     */
    public static class CommonSet implements Serializable{
        private static final long serialVersionUID = 0x05L;
        private String added_tax_invoice;
        private String added_tax_invoice_point;
        private String freight_set;
        private String plain_invoice;
        private String plain_invoice_point;

        /**
         * A static accessor that returns the constant 5 declared above.
         */
        public static long getSerialVersionUID() {
            return serialVersionUID;
        }

        public String getAdded_tax_invoice() {
            return added_tax_invoice;
        }

        public void setAdded_tax_invoice(String added_tax_invoice) {
            this.added_tax_invoice = added_tax_invoice;
        }

        public String getAdded_tax_invoice_point() {
            return added_tax_invoice_point;
        }

        public void setAdded_tax_invoice_point(String added_tax_invoice_point) {
            this.added_tax_invoice_point = added_tax_invoice_point;
        }

        public String getFreight_set() {
            return freight_set;
        }

        public void setFreight_set(String freight_set) {
            this.freight_set = freight_set;
        }

        public String getPlain_invoice() {
            return plain_invoice;
        }

        public void setPlain_invoice(String plain_invoice) {
            this.plain_invoice = plain_invoice;
        }

        public String getPlain_invoice_point() {
            return plain_invoice_point;
        }

        public void setPlain_invoice_point(String plain_invoice_point) {
            this.plain_invoice_point = plain_invoice_point;
        }
    }

    /**
     * The client's invoice details plus a list of addresses. CheckItem.convertInvoice fills the
     * invoice fields, and CheckItem's predicates read invoice_type, where "P", "Z" and "F" are the
     * values they check.
     */
    public static class CheckClient implements Serializable{
        private static final long serialVersionUID = 0x04L;
        private List<CheckAddress> address;
        private String account_name;
        private String bank;
        private String bank_account;
        private String invoice_content;
        private String invoice_email;
        private String invoice_title;
        private String invoice_type;
        private String register_address;
        private String register_tel;
        private String taxpayer_number;

        public List<CheckAddress> getAddress() {
            return address;
        }

        public void setAddress(List<CheckAddress> address) {
            this.address = address;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public String getInvoice_content() {
            return invoice_content;
        }

        public void setInvoice_content(String invoice_content) {
            this.invoice_content = invoice_content;
        }

        public String getInvoice_email() {
            return invoice_email;
        }

        public void setInvoice_email(String invoice_email) {
            this.invoice_email = invoice_email;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        public String getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(String invoice_type) {
            this.invoice_type = invoice_type;
        }

        public String getRegister_address() {
            // Register address and register phone read as "" when null; the other getters here
            // return the stored value, null included.
            return register_address==null?"":register_address;
        }

        public void setRegister_address(String register_address) {
            this.register_address = register_address;
        }

        public String getRegister_tel() {
            return register_tel==null?"":register_tel;
        }

        public void setRegister_tel(String register_tel) {
            this.register_tel = register_tel;
        }

        public String getTaxpayer_number() {
            return taxpayer_number;
        }

        public void setTaxpayer_number(String taxpayer_number) {
            this.taxpayer_number = taxpayer_number;
        }
    }

    /**
     * One delivery address. Every getter returns the stored value, null included, and is_default
     * is kept as text.
     */
    public static class CheckAddress implements Serializable{
        private static final long serialVersionUID = 0x03L;
        private String address;
        private String address_detail;
        private String address_id;
        private String city_id;
        private String consignee;
        private String contact;
        private String is_default;
        private String phone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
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

    public CheckItem getData() {
        return data;
    }

    public void setData(CheckItem data) {
        this.data = data;
    }
}
