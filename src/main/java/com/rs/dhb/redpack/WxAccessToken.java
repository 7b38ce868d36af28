/*
 * Bean holding only the access_token string, read and written through its getter and setter.
 */
package com.rs.dhb.redpack;

/** WeChat OAuth token of the signed-in WeChat user. */
public class WxAccessToken {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
