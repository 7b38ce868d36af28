/*
 * Holds a parsed response describing an app version: code, message, action_time and an
 * UpdateDHBData with the version fields. The outer getters return stored values unchanged, while
 * every UpdateDHBData getter returns "" in place of null, so callers can compare or display those
 * fields without null checks. All version fields, including is_force_update, package_size and
 * version_code, are kept as text. Any numeric or boolean reading of them is left to the caller.
 */
package com.rs.dhb.me.bean;

public class UpdateDHBResult {
    /**
     * action_time       当前时间戳
     * code   返回码
     * data   版本详情
     * message   返回码信息
     */
    private String action_time;
    private String code;
    private UpdateDHBData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public UpdateDHBData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(UpdateDHBData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A non-static inner class, so creating one directly needs an enclosing UpdateDHBResult
     * instance.
     */
    public class UpdateDHBData {
        /**
         * about_dhb_id !版本编号
         * is_force_update !是否强制更新
         * package_size !更新包大小
         * package_url !安装包地址
         * update_content !版本描述内容
         * update_time !修改时间
         * version !版本号
         */
        private String about_dhb_id;
        private String is_force_update;
        private String package_size;
        private String package_url;
        private String update_content;
        private String update_time;
        private String version;
        /**
         * version_code is not in the field list above. Like the other fields it is text, and
         * getVersion_code returns "" when it is absent.
         */
        private String version_code;

        public String getAbout_dhb_id() {
            return about_dhb_id == null ? "" : about_dhb_id;
        }

        /**
         * Returns the flag as text. An unset flag comes back as "" rather than null, so a caller
         * testing it must handle that value as well as whatever values the response uses.
         */
        public String getIs_force_update() {
            return is_force_update == null ? "" : is_force_update;
        }

        public String getPackage_size() {
            return package_size == null ? "" : package_size;
        }

        public String getPackage_url() {
            return package_url == null ? "" : package_url;
        }

        public String getUpdate_content() {
            return update_content == null ? "" : update_content;
        }

        public String getUpdate_time() {
            return update_time == null ? "" : update_time;
        }

        public String getVersion() {
            return version == null ? "" : version;
        }

        public String getVersion_code() {
            return version_code == null ? "" : version_code;
        }

        public void setAbout_dhb_id(String about_dhb_id) {
            this.about_dhb_id = about_dhb_id;
        }

        public void setIs_force_update(String is_force_update) {
            this.is_force_update = is_force_update;
        }

        public void setPackage_size(String package_size) {
            this.package_size = package_size;
        }

        public void setPackage_url(String package_url) {
            this.package_url = package_url;
        }

        public void setUpdate_content(String update_content) {
            this.update_content = update_content;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }
    }
}
