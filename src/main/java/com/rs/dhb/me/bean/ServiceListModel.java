/*
 * Holds the parsed response for a customer-service contact list: code, message, action_time and a
 * ServiceContacts with two contact lists. Both list getters return a new empty list when the field
 * is null. createOnLineService builds a separate one-item list for an online-service entry, but
 * only when CommonUtil.isOpenIM() is true. Contact implements the adapter library's
 * MultiItemEntity, so each contact reports a view type based on whether its title is empty. This
 * lets a single adapter show both title rows and contact rows.
 */
package com.rs.dhb.me.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系客服
 */
public class ServiceListModel {
    /**
     * action_time 当前时间戳
     */
    private int action_time;
    /**
     * code    返回码
     */
    private String code;
    /**
     * data
     * 客服列表
     */
    private ServiceContacts data;
    /**
     * message 返回码信息
     */
    private String message;

    public int getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public ServiceContacts getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ServiceContacts data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ServiceContacts {

        private List<Contact> serviceList;

        private List<Contact> staffList;

        /**
         * 在线客服列表，未开启在线客服时为空
         */
        public List<Contact> createOnLineService() {
            // Builds a new list on every call and never touches serviceList or staffList; when IM
            // is off, the result is empty rather than null. The single entry sets service_type and
            // service_name to the same fixed text and leaves number, id and title unset, so their
            // getters return "".
            List<Contact> contacts = new ArrayList<>();
            if (CommonUtil.isOpenIM()) {
                Contact contact2 = new Contact();
                contact2.setService_type("在线客服");
                contact2.setService_name("在线客服");
                contacts.add(contact2);

            }
            return contacts;
        }

        public List<Contact> getServiceList() {
            // A null list yields a fresh empty ArrayList that is not stored, so adding to it does
            // not change this object; the same holds for getStaffList.
            return serviceList == null ? new ArrayList<>() : serviceList;
        }

        public List<Contact> getStaffList() {
            return staffList == null ? new ArrayList<>() : staffList;
        }

        public void setServiceList(List<Contact> serviceList) {
            this.serviceList = serviceList;
        }

        public void setStaffList(List<Contact> staffList) {
            this.staffList = staffList;
        }

        public static class Contact implements MultiItemEntity {

            public final static int TITLE = 1;
            public final static int CONTENT = 2;

            private String title;

            /**
             * 联系电话
             */
            private String service_number;

            private String service_name;
            private String service_id;
            private String service_type;

            public String getTitle() {
                return title == null ? "" : title;
            }

            public String getService_number() {
                return service_number == null ? "" : service_number;
            }

            public String getService_id() {
                return service_id == null ? "" : service_id;
            }

            /**
             * 服务类型
             */
            public String getService_type() {
                return service_type == null ? "" : service_type;
            }

            public String getService_name() {
                return service_name == null ? "" : service_name;
            }

            @Override
            public int getItemType() {
                // Reads the raw title field, not getTitle. A contact whose title is empty by
                // StringUtils.isEmpty is a CONTENT (2) row, and any other contact is a TITLE (1)
                // row.
                return StringUtils.isEmpty(title) ? CONTENT : TITLE;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setService_number(String service_number) {
                this.service_number = service_number;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public void setService_type(String service_type) {
                this.service_type = service_type;
            }
        }
    }
}
