/*
 * Models a response that carries a default address with its distribution mode, a default invoice
 * and a delivery date, inside a code, data and message envelope. The nested types are plain inner
 * classes with getters and setters and no serialization interface. Only three Address getters
 * substitute "" for null; every other getter returns the stored value as is.
 */
package rs.dhb.manager.order.model;

public class MOnlineDefaultInfoModel {

    private String code;
    private Data data;
    private String message;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * delivery_date is kept as a raw String, and no parsing or formatting happens here.
     */
    public class Data {

        /**
         * Each getter returns the nested object as stored, so default_address or default_invoice
         * is null when the response omits it.
         */
        private DefaultAddress default_address;
        private MInvoice default_invoice;
        private String delivery_date;

        public DefaultAddress getDefault_address() {
            return default_address;
        }

        public MInvoice getDefault_invoice() {
            return default_invoice;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public void setDefault_address(DefaultAddress default_address) {
            this.default_address = default_address;
        }

        public void setDefault_invoice(MInvoice default_invoice) {
            this.default_invoice = default_invoice;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }
    }

    /**
     * Holds the address together with distrib_mode and distribution_mode_id, so the mode is read
     * alongside the address it came with.
     */
    public class DefaultAddress {

        private Address address;
        private String distrib_mode;
        private String distribution_mode_id;

        /**
         * Can be null even when the mode fields are set, since nothing here links them.
         */
        public Address getAddress() {
            return address;
        }

        public String getDistrib_mode() {
            return distrib_mode;
        }

        public String getDistribution_mode_id() {
            return distribution_mode_id;
        }

        public void setAddress(Address address) {
            this.address = address;
        }

        public void setDistrib_mode(String distrib_mode) {
            this.distrib_mode = distrib_mode;
        }

        public void setDistribution_mode_id(String distribution_mode_id) {
            this.distribution_mode_id = distribution_mode_id;
        }
    }

    /**
     * Only consignee_address, consignee_contact and consignee_phone are null-safe; city_id,
     * city_name and consignee can come back null.
     */
    public class Address {

        private String city_id;
        private String city_name;
        private String consignee;
        private String consignee_address;
        private String consignee_contact;
        private String consignee_phone;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getConsignee() {
            return consignee;
        }

        /**
         * Substitutes "" for null, so string concatenation with the address does not print "null".
         */
        public String getConsignee_address() {
            return consignee_address == null ? "" : consignee_address;
        }

        public String getConsignee_contact() {
            return consignee_contact == null ? "" : consignee_contact;
        }

        public String getConsignee_phone() {
            return consignee_phone == null ? "" : consignee_phone;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setConsignee_address(String consignee_address) {
            this.consignee_address = consignee_address;
        }

        public void setConsignee_contact(String consignee_contact) {
            this.consignee_contact = consignee_contact;
        }

        public void setConsignee_phone(String consignee_phone) {
            this.consignee_phone = consignee_phone;
        }
    }
}
