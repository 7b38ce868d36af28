/*
 * Read-only holder for a reply's code, message and DistributionMode payload. With no setters or
 * defaults here, any of the three may be null.
 */
package com.rs.dhb.shoppingcar.model;

/**
 * Reply of OrderManager/getDistributionModeList: the delivery modes a client may choose.
 */
public class getDistributionModeListModel {
    private String code;
    private String message;
    private DistributionMode data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DistributionMode getData() {
        return data;
    }
}
