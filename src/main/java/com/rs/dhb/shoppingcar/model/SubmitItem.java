/*
 * Collects the fields of an order submission: delivery method and consignee details, delivery
 * date, invoice and tax details, bank data, city, work-task id, shipping type, split-order version
 * and per-key remarks. It is a plain holder whose only logic is null handling, and that handling
 * is uneven. is_passthrough, income_with_tax, register_address, register_tel, job_task_id and
 * split_order_version read back as "" when unset, while every other getter returns null. Code that
 * builds request parameters from it should therefore expect null for the remaining fields. Unlike
 * ShoppingCarItem, it does not implement Serializable.
 */
package com.rs.dhb.shoppingcar.model;

import java.util.Map;

public class SubmitItem {
    /**
     * Reads back as "" when never set; see getIs_passthrough.
     */
    private String is_passthrough;
    private String taxpayer_number;//纳税人识别号
    private String account_name;//账户名称
    private String bank_account;//银行账号
    private String distribution_mode_id;//配送
    private String consignee;//收货人
    private String consignee_phone;//收货人电话
    private String consignee_contact;//收货人姓名
    private String consignee_address;//收货地址
    private String delivery_date;//收货时间
    private String income_with_tax;//是否含税开票
    private String invoice_type;//开票类型
    private String invoice_title;//发票抬头
    private String invoice_content;//发票内容
    private String invoice_email;//电子邮箱
    private String bank;//开户银行
    private String register_address;//注册地址
    private String register_tel;//注册电话
    private String city_id;
    private String job_task_id;//任务单id
    private String ships_type;
    private String split_order_version;
    /**
     * Remark text keyed by string. The map is stored and returned by reference, so changes a
     * caller makes after setRemark are visible here, and getRemark returns null when none was set.
     */
    private Map<String, String> remark;

    public String getIs_passthrough() {
        // Returning "" for null means calling equals on the result cannot throw, and concatenation
        // produces "" rather than "null".
        if (is_passthrough == null)
            return "";
        return is_passthrough;
    }

    public void setIs_passthrough(String is_passthrough) {
        this.is_passthrough = is_passthrough;
    }

    public String getTaxpayer_number() {
        return taxpayer_number;
    }

    public void setTaxpayer_number(String taxpayer_number) {
        this.taxpayer_number = taxpayer_number;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getDistribution_mode_id() {
        return distribution_mode_id;
    }

    public void setDistribution_mode_id(String distribution_mode_id) {
        this.distribution_mode_id = distribution_mode_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public String getConsignee_contact() {
        return consignee_contact;
    }

    public void setConsignee_contact(String consignee_contact) {
        this.consignee_contact = consignee_contact;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getIncome_with_tax() {
        // An empty string stands for "not set", so callers cannot tell an explicit "" apart from a
        // missing value.
        if (income_with_tax == null)
            return "";
        return income_with_tax;
    }

    public void setIncome_with_tax(String income_with_tax) {
        this.income_with_tax = income_with_tax;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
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

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getRegister_address() {
        // Same empty-string fallback as getIncome_with_tax.
        if (register_address == null) return "";
        return register_address;
    }

    public void setRegister_address(String register_address) {
        this.register_address = register_address;
    }

    public String getRegister_tel() {
        // Same empty-string fallback, applied to the registered phone.
        if (register_tel == null) return "";
        return register_tel;
    }

    public void setRegister_tel(String register_tel) {
        this.register_tel = register_tel;
    }

    public Map<String, String> getRemark() {
        return remark;
    }

    public void setRemark(Map<String, String> remark) {
        this.remark = remark;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getJob_task_id() {
        // Returns "" when no id was set, so code comparing it against a task id needs no null
        // check.
        if (job_task_id == null) return "";
        return job_task_id;
    }

    public void setJob_task_id(String job_task_id) {
        this.job_task_id = job_task_id;
    }

    /**
     * No fallback here; this may return null.
     */
    public String getShips_type() {
        return ships_type;
    }

    public void setShips_type(String ships_type) {
        this.ships_type = ships_type;
    }

    public String getSplit_order_version() {
        // Same empty-string fallback as the other submission flags.
        if (split_order_version == null)
            return "";
        return split_order_version;
    }

    public void setSplit_order_version(String split_order_version) {
        this.split_order_version = split_order_version;
    }
}
