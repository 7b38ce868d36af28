/*
 * Mirrors the reply in three levels: code and message at the top, a count plus an account list in
 * data, and ids, names, mobile and company for each account. Only Accounts implements
 * Serializable, which lets it go into intent extras either as a list or as a single object.
 */
package com.rs.dhb.login.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of DingHuo/verificationCode: the accounts bound to the verified mobile number.
 */
public class PasswordResult {
    private String code;
    private String message;
    private PasswordData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public PasswordData getData() {
        return data;
    }

    public static class PasswordData {
        /**
         * count is held apart from accounts_list, so nothing here keeps the two in step.
         */
        private int count;
        private List<Accounts> accounts_list;

        public int getCount() {
            return count;
        }

        public List<Accounts> getAccounts_list() {
            return accounts_list;
        }
    }

    /** One account of the mobile number; handed between the reset screens as an extra. */
    public static class Accounts implements Serializable {
        private String accounts_id;
        private String accounts_name;
        private String accounts_mobile;
        private String company_id;
        private String company_name;

        public String getAccounts_id() {
            return accounts_id;
        }

        public String getAccounts_name() {
            return accounts_name;
        }

        public String getAccounts_mobile() {
            return accounts_mobile;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }
    }
}
