/*
 * Adds three return-related contact strings (address, contact and phone) on top of whatever
 * MapContentModel carries. Each is stored and returned unchanged through plain accessors and reads
 * as null until set.
 */
package rs.dhb.manager.order.model;

import com.rs.dhb.me.bean.MapContentModel;

public class MReturnOrderAddrModel extends MapContentModel {
    private String returns_address;
    private String returns_contact;
    private String returns_phone;

    public String getReturns_address() {
        return returns_address;
    }

    public String getReturns_contact() {
        return returns_contact;
    }

    public String getReturns_phone() {
        return returns_phone;
    }

    /**
     * No trimming or validation happens here; the exact string passed in is what
     * getReturns_address later returns.
     */
    public void setReturns_address(String returns_address) {
        this.returns_address = returns_address;
    }

    public void setReturns_contact(String returns_contact) {
        this.returns_contact = returns_contact;
    }

    public void setReturns_phone(String returns_phone) {
        this.returns_phone = returns_phone;
    }
}
