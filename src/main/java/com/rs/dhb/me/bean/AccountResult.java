/*
 * Read-only response bean; every value is a string and its getter returns null when the field is
 * absent.
 */
package com.rs.dhb.me.bean;

/**
 * Response for the buyer's own account (myAccount): contact, phone, email and address.
 */
public class AccountResult {
    private AccountData data;

    public AccountData getData() {
        return data;
    }

    public static class AccountData {
        private String contact;
        private String phone;
        private String email;
        private String address;
        /**
         * Kept apart from address so the area and the street detail can be shown or edited
         * separately.
         */
        private String address_detail;
        /**
         * City id as a string, not a number.
         */
        private String city_id;

        public String getContact() {
            return contact;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public String getCity_id() {
            return city_id;
        }
    }
}
