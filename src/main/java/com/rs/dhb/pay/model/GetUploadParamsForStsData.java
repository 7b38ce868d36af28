/*
 * Holds what an upload needs: a bucket, directory, domain name and endpoint, plus a credentials
 * set, all as strings taken straight from the response.
 */
package com.rs.dhb.pay.model;

public class GetUploadParamsForStsData {
    private String bucket;
    /**
     * dir is stored as received; nothing adds or strips a trailing separator.
     */
    private String dir;
    private String domainName;
    private String endPoint;
    private Credentials credentials;
    public String getBucket() { return bucket; }
    public void setBucket(String bucket) { this.bucket = bucket; }
    public String getDir() { return dir; }
    public void setDir(String dir) { this.dir = dir; }
    public String getDomainName() { return domainName; }
    public void setDomainName(String domainName) { this.domainName = domainName; }
    public String getEndPoint() { return endPoint; }
    public void setEndPoint(String endPoint) { this.endPoint = endPoint; }
    public Credentials getCredentials() { return credentials; }
    public void setCredentials(Credentials credentials) { this.credentials = credentials; }

    /**
     * A key id, secret and security token that are used together, plus an expiration. Nothing here
     * checks the expiration, so deciding whether a kept instance is still usable is up to its
     * reader.
     */
    public static class Credentials {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        /**
         * expiration is a raw string and is not parsed into a time.
         */
        private String expiration;
        public String getAccessKeyId() { return accessKeyId; }
        public void setAccessKeyId(String accessKeyId) { this.accessKeyId = accessKeyId; }
        public String getAccessKeySecret() { return accessKeySecret; }
        public void setAccessKeySecret(String accessKeySecret) { this.accessKeySecret = accessKeySecret; }
        public String getSecurityToken() { return securityToken; }
        public void setSecurityToken(String securityToken) { this.securityToken = securityToken; }
        public String getExpiration() { return expiration; }
        public void setExpiration(String expiration) { this.expiration = expiration; }
    }
}
