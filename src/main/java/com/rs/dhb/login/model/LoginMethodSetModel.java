/*
 * Wraps the reply's code and message around the login-method data, exposing each through a getter
 * with no conversion.
 */
package com.rs.dhb.login.model;

/**
 * Reply of WeiXin/loginMethodSet; its data is stored as JSON under P_WX_LOGIN_AURGIRUTY.
 */
public class LoginMethodSetModel {
    private String code;
    private String message;
    private LoginMethodSetDataModel data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LoginMethodSetDataModel getData() {
        return data;
    }
}
