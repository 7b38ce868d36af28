/*
 * Models the detail response for one goods return: envelope fields action_time, code and message,
 * and data as a ReturnContent. ReturnContent carries the return's header values, its shipping
 * details, a ClientInfo and a list of ReturnsLog entries, with every scalar value held as a
 * string. ReturnMethodFragment receives a ReturnContent through its arguments. It prefills its
 * form from the four send fields and takes the returns id from it for the submit and the
 * broadcast. Nothing here converts or validates values; getters return exactly what was set.
 */
package com.rs.dhb.returngoods.model;

import java.io.Serializable;
import java.util.List;

public class ReturnContentResult {

    private String action_time;
    private String code;
    private String message;
    /**
     * Null until set; callers read the detail through getData.
     */
    private ReturnContent data;

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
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

    public ReturnContent getData() {
        return data;
    }

    public void setData(ReturnContent data) {
        this.data = data;
    }

    /**
     * Passed through the fragment Bundle with putSerializable. As a non-static inner class it also
     * serializes its enclosing ReturnContentResult, which does not implement Serializable. Its
     * client_info field, a ClientInfo, is Serializable.
     */
    public class ReturnContent implements Serializable{
        /**
         * Sent as returns_id by ReturnMethodFragment and put in its success broadcast, in place of
         * the separate id argument whenever this content is present.
         */
        private String returns_id;
        private String returns_num;
        /**
         * Consignee, phone and address are stored as received; nothing here checks their format.
         */
        private String returns_consignee;
        private String returns_phone;
        private String returns_address;
        /**
         * Amounts and counts such as returns_total, discount_total, returns_details_count and
         * attcount are kept as raw strings; any parsing is left to the reader.
         */
        private String returns_total;
        private String discount_total;
        private String returns_reason;
        private String internal_comtion;
        /**
         * Prefills the send mode field of the shipping form.
         */
        private String returns_send_mode;
        /**
         * The shipping form treats a value containing 0000-00-00 as unset and shows today's date
         * instead; the form calls contains on this value, so it must be non-null there.
         */
        private String returns_send_date;
        /**
         * Shown in the company field of the shipping form and sent back as returns_send_company.
         */
        private String returns_send_company;
        /**
         * Prefills the tracking number field.
         */
        private String returns_send_no;
        /**
         * A plain string; no date parsing happens here.
         */
        private String create_date;
        /**
         * Status is kept as the string received; no mapping to names happens here.
         */
        private String status;
        private String returns_details_count;
        private String attcount;
        /**
         * ClientInfo implements Serializable, so a non-null value here is serialized with
         * the enclosing ReturnContent.
         */
        private ClientInfo client_info;
        /**
         * Serialized along with ReturnContent, so each ReturnsLog must be Serializable, and the
         * List object itself must be a Serializable implementation such as ArrayList.
         */
        private List<ReturnsLog> log_returns;

        public String getReturns_id() {
            return returns_id;
        }

        public void setReturns_id(String returns_id) {
            this.returns_id = returns_id;
        }

        public String getReturns_num() {
            return returns_num;
        }

        public void setReturns_num(String returns_num) {
            this.returns_num = returns_num;
        }

        public String getReturns_consignee() {
            return returns_consignee;
        }

        public void setReturns_consignee(String returns_consignee) {
            this.returns_consignee = returns_consignee;
        }

        public String getReturns_phone() {
            return returns_phone;
        }

        public void setReturns_phone(String returns_phone) {
            this.returns_phone = returns_phone;
        }

        public String getReturns_address() {
            return returns_address;
        }

        public void setReturns_address(String returns_address) {
            this.returns_address = returns_address;
        }

        public String getReturns_total() {
            return returns_total;
        }

        public void setReturns_total(String returns_total) {
            this.returns_total = returns_total;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

        public String getReturns_reason() {
            return returns_reason;
        }

        public void setReturns_reason(String returns_reason) {
            this.returns_reason = returns_reason;
        }

        public String getInternal_comtion() {
            return internal_comtion;
        }

        public void setInternal_comtion(String internal_comtion) {
            this.internal_comtion = internal_comtion;
        }

        public String getReturns_send_mode() {
            return returns_send_mode;
        }

        public void setReturns_send_mode(String returns_send_mode) {
            this.returns_send_mode = returns_send_mode;
        }

        public String getReturns_send_date() {
            return returns_send_date;
        }

        public void setReturns_send_date(String returns_send_date) {
            this.returns_send_date = returns_send_date;
        }

        public String getReturns_send_company() {
            return returns_send_company;
        }

        public void setReturns_send_company(String returns_send_company) {
            this.returns_send_company = returns_send_company;
        }

        public String getReturns_send_no() {
            return returns_send_no;
        }

        public void setReturns_send_no(String returns_send_no) {
            this.returns_send_no = returns_send_no;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReturns_details_count() {
            return returns_details_count;
        }

        public void setReturns_details_count(String returns_details_count) {
            this.returns_details_count = returns_details_count;
        }

        public String getAttcount() {
            return attcount;
        }

        public void setAttcount(String attcount) {
            this.attcount = attcount;
        }

        public ClientInfo getClient_info() {
            return client_info;
        }

        public void setClient_info(ClientInfo client_info) {
            this.client_info = client_info;
        }

        public List<ReturnsLog> getLog_returns() {
            return log_returns;
        }

        public void setLog_returns(List<ReturnsLog> log_returns) {
            this.log_returns = log_returns;
        }
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing
     * ReturnContentResult, and serializing it writes that reference too.
     */
    public class ClientInfo implements Serializable{
        /**
         * Client values are plain strings with no formatting or checks applied.
         */
        private String client_name;
        private String base_client_id;
        private String type_name;
        private String area_name;
        private String clearing_form;
        private String mobile;

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public String getBase_client_id() {
            return base_client_id;
        }

        public void setBase_client_id(String base_client_id) {
            this.base_client_id = base_client_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getClearing_form() {
            return clearing_form;
        }

        public void setClearing_form(String clearing_form) {
            this.clearing_form = clearing_form;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * One entry of log_returns; implementing Serializable lets it travel inside ReturnContent
     * through the fragment arguments.
     */
    public class ReturnsLog implements Serializable{
        /**
         * track_id, operation, operation_name, returns_id, create_date and remark are stored and
         * returned unchanged.
         */
        private String track_id;
        private String operation;
        private String operation_name;
        private String returns_id;
        private String create_date;
        private String remark;

        public String getTrack_id() {
            return track_id;
        }

        public void setTrack_id(String track_id) {
            this.track_id = track_id;
        }

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public String getOperation_name() {
            return operation_name;
        }

        public void setOperation_name(String operation_name) {
            this.operation_name = operation_name;
        }

        public String getReturns_id() {
            return returns_id;
        }

        public void setReturns_id(String returns_id) {
            this.returns_id = returns_id;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

}
