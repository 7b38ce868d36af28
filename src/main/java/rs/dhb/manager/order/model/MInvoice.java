/*
 * Serializable invoice details: type, title, content, taxpayer number, bank, bank account, and
 * registered address and phone. Each field is a String with an unchecked setter, so this class
 * does not decide which fields a given invoice type needs.
 */
package rs.dhb.manager.order.model;

import java.io.Serializable;

/**
 * All fields are Strings, so an instance serializes directly and can travel whole as an Intent
 * extra.
 */
public class MInvoice implements Serializable {
    /**
     * invoice_type is free text here, and no other field depends on it inside this class.
     */
    private String invoice_type;
    private String invoice_title;
    private String invoice_content;
    /**
     * taxpayer_number is stored as text, so leading zeros and letters are kept as given.
     */
    private String taxpayer_number;
    private String bank;
    private String bank_account;
    private String register_address;
    private String register_tel;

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
