/*
 * Carries four strings (access key id, access key secret, security token and expiration) through
 * plain getters and setters with no validation.
 */
package com.rs.dhb.pay.model;

public class OSSFederationTokenData {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Expiration is kept as raw text; nothing here parses it or compares it with the current time.
     */
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    @Override
    public String toString() {
        // Builds a one-line description listing all four fields, each in single quotes; a null
        // field appears as the word null.
        return "OSSFederationTokenData{" +
                "accessKeyId='" + accessKeyId + '\'' +
                ", accessKeySecret='" + accessKeySecret + '\'' +
                ", securityToken='" + securityToken + '\'' +
                ", expiration='" + expiration + '\'' +
                '}';
    }
}
