/*
 * Holds one transaction id string with no logic; it is null until setTransId is called.
 */
package com.rs.dhb.pay.model;

/** Posted when the web page reports an Alipay transaction id back to the app. */
public class AliPayYZKEvent {
    private String transId;

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
