/*
 * A bean that gathers the order-submit form: saved address and consignee details, delivery date,
 * distribution mode and shipping type, fee, remark and an inner note, plus invoice data with the
 * taxpayer's bank and registration details. Every field is a String with a plain getter and
 * setter. Nothing is parsed, checked, trimmed or defaulted, so a field that was never set stays
 * null. Callers must do any conversion of ids, money or dates themselves, and any check that
 * required fields are present.
 */
package rs.dhb.manager.veltevel.model;

public class MSubnitItem {
    /**
     * address_id and city_id are ids kept as text, not numbers, so comparing them means comparing
     * strings.
     */
    private String address_id;
    private String city_id;
    private String consignee;
    /**
     * The consignee fields hold the address text itself, beside the id above; nothing here keeps
     * the two consistent.
     */
    private String consignee_address;
    private String consignee_contact;
    private String consignee_phone;
    /**
     * The date is stored exactly as given; no format is enforced or checked.
     */
    private String delivery_date;
    private String distribution_mode_id;
    private String ships_type;
    /**
     * Unlike the other fields, sendFee and innerCommun are camel case, so any code that reads or
     * writes fields by name must spell them this way.
     */
    private String sendFee;
    private String remark;
    private String innerCommun;
    /**
     * invoice_type is free text here. The fields below it describe the invoice and the taxpayer's
     * bank and registration, and are meant to be read together with it.
     */
    private String invoice_type;
    private String invoice_title;
    private String invoice_content;
    private String invoice_email;
    private String taxpayer_number;
    private String bank;
    private String bank_account;
    private String account_name;
    private String register_address;
    private String register_tel;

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

    public String getConsignee_address() {
        return consignee_address;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public String getConsignee_contact() {
        return consignee_contact;
    }

    public void setConsignee_contact(String consignee_contact) {
        this.consignee_contact = consignee_contact;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getDistribution_mode_id() {
        return distribution_mode_id;
    }

    public void setDistribution_mode_id(String distribution_mode_id) {
        this.distribution_mode_id = distribution_mode_id;
    }

    public String getShips_type() {
        return ships_type;
    }

    public void setShips_type(String ships_type) {
        this.ships_type = ships_type;
    }

    public String getSendFee() {
        return sendFee;
    }

    public void setSendFee(String sendFee) {
        this.sendFee = sendFee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInnerCommun() {
        return innerCommun;
    }

    public void setInnerCommun(String innerCommun) {
        this.innerCommun = innerCommun;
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

    public String getTaxpayer_number() {
        return taxpayer_number;
    }

    public void setTaxpayer_number(String taxpayer_number) {
        this.taxpayer_number = taxpayer_number;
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

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getRegister_address() {
        return register_address;
    }

    public void setRegister_address(String register_address) {
        this.register_address = register_address;
    }

    public String getRegister_tel() {
        return register_tel;
    }

    public void setRegister_tel(String register_tel) {
        this.register_tel = register_tel;
    }
}
