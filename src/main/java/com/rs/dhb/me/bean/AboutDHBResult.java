/*
 * Response bean read through getters only; no shown code sets its fields, so they are filled when
 * the response is parsed.
 */
package com.rs.dhb.me.bean;

/**
 * Response for the "about" page: the QR code, the mobile website and the newest app version.
 */
public class AboutDHBResult {
    private AboutDHBData data;

    public AboutDHBData getData() {
        return data;
    }

    /**
     * All three values are strings, and each getter returns null when the response left its field
     * out.
     */
    public static class AboutDHBData {
        private String qr_code_url;
        private String mobile_website_url;
        private String new_version;

        public String getQr_code_url() {
            return qr_code_url;
        }

        public String getMobile_website_url() {
            return mobile_website_url;
        }

        public String getNew_version() {
            return new_version;
        }
    }
}
