/*
 * Holds three login-method switches as raw strings; callers compare them against the literal
 * values, since nothing here converts them to booleans or supplies defaults.
 */
package com.rs.dhb.login.model;

/**
 * Login methods the company allows. The forbidden_* flags are "T"/"F"; is_open_safe_login is
 * "true"/"false".
 */
public class LoginMethodSetDataModel {
    private String forbidden_unbind_wechat;
    private String forbidden_login_with_account_password;
    private String is_open_safe_login;

    public String getForbidden_unbind_wechat() {
        return forbidden_unbind_wechat;
    }

    public String getForbidden_login_with_account_password() {
        return forbidden_login_with_account_password;
    }

    public String getIs_open_safe_login() {
        return is_open_safe_login;
    }
}
