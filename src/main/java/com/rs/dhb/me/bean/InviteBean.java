/*
 * Holds an invitation response. The data part carries QR code fields, share texts, a picture, and
 * counts and money for the inviting and invited parties. Only four getters substitute a value when
 * data is missing: his_money, your_count and your_money return two spaces for null, and
 * total_reward returns "0" when StringUtils.isEmpty reports it empty. Every other getter returns
 * the stored value unchanged, null included.
 */
package com.rs.dhb.me.bean;

import com.zenvidex.dhbplugin.text.StringUtils;

public class InviteBean {

    private int action_time;
    private String code;
    private String message;
    private InviteDataBean data;

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public InviteDataBean getData() {
        return data;
    }

    public void setData(InviteDataBean data) {
        this.data = data;
    }

    /**
     * Static, so the data object can be built on its own, without an InviteBean instance.
     */
    public static class InviteDataBean {

        /**
         * qr_code and qrcode are separate fields with separate accessors, and nothing here copies
         * one into the other.
         */
        private String qr_code;
        private String condition;
        private String his_money;
        private String your_count;
        private String your_money;
        private String title;
        private String subtitle;
        private String share_wechat;
        private String share_qq;
        private String share_link;
        private String picture;
        private String qrcode;
        private String his_count;
        private String total_reward;

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getHis_money() {
            // Two spaces rather than an empty string are returned for null, so an unset amount
            // still occupies some width when shown.
            return his_money==null?"  ":his_money;
        }

        public void setHis_money(String his_money) {
            this.his_money = his_money;
        }

        public String getYour_count() {
            // Uses the same two-space fallback as his_money, but only for null; an empty string is
            // returned as it is.
            return your_count==null?"  ":your_count;
        }

        public void setYour_count(String your_count) {
            this.your_count = your_count;
        }

        public String getYour_money() {
            return your_money==null?"  ":your_money;
        }

        public void setYour_money(String your_money) {
            this.your_money = your_money;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getShare_wechat() {
            return share_wechat;
        }

        public void setShare_wechat(String share_wechat) {
            this.share_wechat = share_wechat;
        }

        public String getShare_qq() {
            return share_qq;
        }

        public void setShare_qq(String share_qq) {
            this.share_qq = share_qq;
        }

        public String getShare_link() {
            return share_link;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getHis_count() {
            // Unlike his_money, his_count has no fallback, so an unset value reads as null.
            return his_count;
        }

        public void setHis_count(String his_count) {
            this.his_count = his_count;
        }

        public String getTotal_reward() {
            // Any value that StringUtils.isEmpty treats as empty reads as "0", so callers always
            // get text they can show as a number.
            if (StringUtils.isEmpty(total_reward)) {
                return "0";
            }
            return total_reward;
        }

        public void setTotal_reward(String total_reward) {
            this.total_reward = total_reward;
        }
    }
}
