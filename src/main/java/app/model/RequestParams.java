/*
 * Mutable holder for the fields of a data report request, filled through setters and read back
 * when the request is built. Account, password, salt and sign come back through
 * TextHelper.normalize rather than raw. getParams substitutes an empty map for a missing one, so
 * readers never see a null map. The other getters return whatever was stored, including null.
 */
package app.model;

import java.util.HashMap;
import java.util.Map;

import app.util.TextHelper;

/**
 * 组装 dataReport 请求参数
 */
public class RequestParams {

    private String DeviceId;
    private String Token;
    private Map<String, String> params;
    private String SignType;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    private String body;
    private String account;
    private String password;
    private String salt;
    private String sign;
    private String timestamp;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getAccount() {
        // Normalized on read only; the stored field keeps exactly what the caller set.
        return TextHelper.normalize(account);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return TextHelper.normalize(password);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSalt() {
        return TextHelper.normalize(salt);
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getSign() {
        return TextHelper.normalize(sign);
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
    public Map<String, String> getParams() {
        // The fallback map is new on each call and is not stored, so entries put into it are lost;
        // call setParams to keep a map.
        return params==null?new HashMap<String, String>():params;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getToken() {
        return Token;
    }

    public void setSignType(String signType) {
        SignType = signType;
    }

    public String getSignType() {
        return SignType;
    }

}
