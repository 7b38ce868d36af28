/*
 * Holds one staff entry, with client_staff_id, staff_id, staff_name and mobile kept as strings
 * behind plain getters and setters. No getter applies a default, so any of them may return null.
 * The class is Serializable, so entries can go through Java serialization, alone or inside the
 * ArrayList that MOnLineStaffDataModel holds.
 */
package rs.dhb.manager.home.model;

import java.io.Serializable;

/**
 * M端选择方式支付界面
 */
public class MOnLineStaffItemModel implements Serializable {

    private String client_staff_id;
    private String mobile;
    private String staff_id;
    private String staff_name;

    public String getClient_staff_id() {
        return client_staff_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setClient_staff_id(String client_staff_id) {
        this.client_staff_id = client_staff_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }
}
