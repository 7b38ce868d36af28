/*
 * Data classes for the ICP record number reply. Each getter returns null when the field is absent.
 */
package com.rs.dhb.config;

/**
 * Reply of DingHuo/getIcpNumber: the ICP record number shown under the login form.
 */
public class AppIcpNumberResult {
    private String code;
    private String message;
    private AppIcpNumberData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AppIcpNumberData getData() {
        return data;
    }

    /**
     * The payload of the reply; read it through getApp_icp_number.
     */
    public static class AppIcpNumberData {
        private String app_icp_number;

        public String getApp_icp_number() {
            return app_icp_number;
        }
    }
}
