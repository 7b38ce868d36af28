/*
 * Serializable address attached to an order. It holds an id, the consignee name, contact and
 * phone, a consignee address plus a separate address field, a city id and name, and a default
 * flag. Every field is a String with plain accessors.
 */
package rs.dhb.manager.order.model;

import java.io.Serializable;

/**
 * Because it is Serializable, the object can be passed whole between screens as an extra.
 */
public class MOrderAddressModel implements Serializable {
    private String address_id;
    private String consignee;
    private String consignee_contact;
    private String consignee_phone;
    /**
     * consignee_address and address are two independent fields; setting one never changes the
     * other.
     */
    private String consignee_address;
    private String address;
    private String city_id;
    private String city_name;
    /**
     * is_default is a String, not a boolean, so callers compare its text; nothing here limits the
     * values it can take.
     */
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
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

    public String getConsignee_address() {
        return consignee_address;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
