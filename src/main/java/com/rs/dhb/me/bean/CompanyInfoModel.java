/*
 * Holds a company's billing details: account name, bank, account number, invoice title, registered
 * address and phone, and taxpayer number. Only the address and phone getters replace null with an
 * empty string; the other getters return null when the field was never set.
 */
package com.rs.dhb.me.bean;

/**
 * 企业详情
 */
public class CompanyInfoModel {

    private String account_name;
    private String bank;
    private String bank_account;
    private String invoice_title;
    private String register_address;
    private String register_tel;
    private String taxpayer_number;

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

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getRegister_address() {

        // An unset address reads as an empty string, so callers can concatenate or display it
        // without checking for null.
        return register_address==null?"":register_address;
    }

    public void setRegister_address(String register_address) {
        this.register_address = register_address;
    }

    public String getRegister_tel() {
        // Same empty-string fallback as the address, so an unset phone never shows up as null.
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
