package com.rs.dhb.me.bean;

import java.io.Serializable;

/** Reply of DingHuo/aboutInfo: the app's site, download QR code and newest version. */
public class AboutDHBResult implements Serializable {
    private String code;
    private String message;
    private AboutDHBData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AboutDHBData getData() {
        return data;
    }

    public static class AboutDHBData implements Serializable {
        private String mobile_website_url;
        private String qr_code_url;
        private String new_version;

        public String getMobile_website_url() {
            return mobile_website_url;
        }

        public String getQr_code_url() {
            return qr_code_url;
        }

        public String getNew_version() {
            return new_version;
        }
    }
}
