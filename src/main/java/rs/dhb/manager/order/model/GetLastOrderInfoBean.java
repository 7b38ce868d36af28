/*
 * Reply shape for the delivery details of a client's last order. data carries one address and a
 * distribution mode given as both a name and an id. ServerRetAddress holds the address id, the
 * city and the consignee fields. Every value is a String behind plain accessors, and nothing here
 * sets defaults.
 */
package rs.dhb.manager.order.model;

public class GetLastOrderInfoBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Any of the three fields can be null when it was never filled, so callers check address
     * before reading its fields.
     */
    public static class Data {
        private ServerRetAddress address;
        /**
         * distrib_mode and distribution_mode_id are held separately; nothing here ties one to the
         * other or checks that they agree.
         */
        private String distrib_mode;
        private String distribution_mode_id;

        public ServerRetAddress getAddress() {
            return address;
        }

        public void setAddress(ServerRetAddress address) {
            this.address = address;
        }

        public String getDistrib_mode() {
            return distrib_mode;
        }

        public void setDistrib_mode(String distrib_mode) {
            this.distrib_mode = distrib_mode;
        }

        public String getDistribution_mode_id() {
            return distribution_mode_id;
        }

        public void setDistribution_mode_id(String distribution_mode_id) {
            this.distribution_mode_id = distribution_mode_id;
        }
    }

    /**
     * The city is kept both as city_id and as city_name. Both are Strings, so no numeric check
     * applies, and changing one does not update the other.
     */
    public static class ServerRetAddress {
        private String address_id;
        private String city_id;
        private String city_name;
        /**
         * consignee, consignee_address, consignee_contact and consignee_phone are four separate
         * fields, each read and written on its own.
         */
        private String consignee;
        private String consignee_address;
        private String consignee_contact;
        private String consignee_phone;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getConsignee_address() {
            return consignee_address;
        }

        public void setConsignee_address(String consignee_address) {
            this.consignee_address = consignee_address;
        }

        public String getConsignee_contact() {
            return consignee_contact;
        }

        public void setConsignee_contact(String consignee_contact) {
            this.consignee_contact = consignee_contact;
        }

        public String getConsignee_phone() {
            return consignee_phone;
        }

        public void setConsignee_phone(String consignee_phone) {
            this.consignee_phone = consignee_phone;
        }
    }
}
