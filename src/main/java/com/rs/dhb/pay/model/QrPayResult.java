/*
 * Holds a result with code, message, action time and a DataBean of 37 fields. Fifteen of
 * DataBean's 36 string getters turn null into an empty string while the other 21 return the stored
 * value, so callers must know which group a getter belongs to before using its result unchecked.
 * No getter parses, validates or cross-checks any field, and expireTimestamp is the only field
 * that is not a string.
 */
package com.rs.dhb.pay.model;

public class QrPayResult {

    private String code;
    private String message;
    private String action_time;
    private DataBean data;

    /**
     * Empty string on null, so the action time can be shown or compared without a check; code and
     * message below have no such fallback.
     */
    public String getAction_time() {
        return action_time==null?"":action_time;
    }

    public String getCode() {
        return code;
    }

    /**
     * May be null, so callers must check it before reading any DataBean field.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Static nested class, so it can be created without an outer QrPayResult instance.
     */
    public static class DataBean {

        /**
         * Fields hold several kinds of link, code and response text side by side; which ones are
         * filled depends on whoever sets them, not on this class.
         */
        private String orderNo;
        private String qrcodeContent;
        private String codeUrl;
        private String payURL;
        private String qrImageURL;
        private String qrCodeURL;
        private String qrAuthCode;
        private String trxamt;
        private String channelType;
        private String orgid;
        private String txSn;
        private String bankTraceNo;
        private String reqsn;
        private String schema;
        private String body;
        private String trans_id;
        private String sign;
        private String signtype;
        private String version;
        private String randomstr;
        private String validtime;
        private String cusid;
        private String appid;
        private String expireTime;
        private String imageUrl;
        /**
         * The only primitive field, so an unset timestamp reads as 0; it is an int, unlike the
         * text fields expireTime and expireTimeText, and nothing here keeps the three consistent.
         */
        private int expireTimestamp;
        private String accountMode;
        private String amount;
        private String responseCode;
        private String responseTime;
        private String responseMessage;
        private String notify_url;
        private String institutionID;
        private String paytype;
        private String pay_sn;
        private String expireTimeText;
        private String jumpMiniUserName;

        /**
         * Returns an empty string for a missing account mode; amount, appid and bankTraceNo below
         * follow the same rule.
         */
        public String getAccountMode() {
            return accountMode==null?"":accountMode;
        }

        public String getAmount() {
            return amount==null?"":amount;
        }

        public String getAppid() {
            return appid==null?"":appid;
        }

        public String getBankTraceNo() {
            return bankTraceNo==null?"":bankTraceNo;
        }

        /**
         * From here, body, channelType, codeUrl, cusid and the two text expiry getters return the
         * stored value, which may be null.
         */
        public String getBody() {
            return body;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public String getCusid() {
            return cusid;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getExpireTimeText() {
            return expireTimeText;
        }

        /**
         * Returns 0 when never set, since the field is a primitive int.
         */
        public int getExpireTimestamp() {
            return expireTimestamp;
        }

        /**
         * imageUrl has no null fallback, while the three qr link getters further down return an
         * empty string for null.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * institutionID, jumpMiniUserName and orderNo turn null into an empty string.
         */
        public String getInstitutionID() {
            return institutionID==null?"":institutionID;
        }

        public String getJumpMiniUserName() {
            return jumpMiniUserName==null?"":jumpMiniUserName;
        }

        /**
         * notify_url, orgid, payURL, pay_sn and paytype are returned exactly as stored.
         */
        public String getNotify_url() {
            return notify_url;
        }

        public String getOrderNo() {
            return orderNo==null?"":orderNo;
        }

        public String getOrgid() {
            return orgid;
        }

        public String getPayURL() {
            return payURL;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public String getPaytype() {
            return paytype;
        }

        /**
         * qrAuthCode, qrCodeURL and qrImageURL come back as an empty string when null, but
         * qrcodeContent just below does not.
         */
        public String getQrAuthCode() {
            return qrAuthCode==null?"":qrAuthCode;
        }

        public String getQrCodeURL() {
            return qrCodeURL==null?"":qrCodeURL;
        }

        public String getQrImageURL() {
            return qrImageURL==null?"":qrImageURL;
        }

        /**
         * May return null, unlike the qr getters just above.
         */
        public String getQrcodeContent() {
            return qrcodeContent;
        }

        public String getRandomstr() {
            return randomstr;
        }

        public String getReqsn() {
            return reqsn;
        }

        /**
         * The three response getters all turn null into an empty string, so a missing response
         * code reads the same as an empty one.
         */
        public String getResponseCode() {
            return responseCode==null?"":responseCode;
        }

        public String getResponseMessage() {
            return responseMessage==null?"":responseMessage;
        }

        public String getResponseTime() {
            return responseTime==null?"":responseTime;
        }

        /**
         * schema, sign and signtype are returned as stored and may be null.
         */
        public String getSchema() {
            return schema;
        }

        public String getSign() {
            return sign;
        }

        public String getSigntype() {
            return signtype;
        }

        /**
         * trans_id and txSn turn null into an empty string; trxamt, validtime and version, by
         * contrast, may return null.
         */
        public String getTrans_id() {
            return trans_id==null?"":trans_id;
        }

        public String getTrxamt() {
            return trxamt;
        }

        public String getTxSn() {
            return txSn==null?"":txSn;
        }

        public String getValidtime() {
            return validtime;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Setters store the given value unchanged, including null; the empty-string fallback only
         * happens on read, so a stored null remains null in the field.
         */
        public void setAccountMode(String accountMode) {
            this.accountMode = accountMode;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setBankTraceNo(String bankTraceNo) {
            this.bankTraceNo = bankTraceNo;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public void setCusid(String cusid) {
            this.cusid = cusid;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setExpireTimeText(String expireTimeText) {
            this.expireTimeText = expireTimeText;
        }

        /**
         * Takes an int, so a caller holding a long timestamp must narrow it before it can be
         * stored here.
         */
        public void setExpireTimestamp(int expireTimestamp) {
            this.expireTimestamp = expireTimestamp;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setInstitutionID(String institutionID) {
            this.institutionID = institutionID;
        }

        public void setJumpMiniUserName(String jumpMiniUserName) {
            this.jumpMiniUserName = jumpMiniUserName;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public void setPayURL(String payURL) {
            this.payURL = payURL;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        /**
         * Storing null is allowed; getQrAuthCode will then return an empty string.
         */
        public void setQrAuthCode(String qrAuthCode) {
            this.qrAuthCode = qrAuthCode;
        }

        public void setQrCodeURL(String qrCodeURL) {
            this.qrCodeURL = qrCodeURL;
        }

        public void setQrImageURL(String qrImageURL) {
            this.qrImageURL = qrImageURL;
        }

        /**
         * Unlike the qr setters above, a null stored here is returned as null by getQrcodeContent.
         */
        public void setQrcodeContent(String qrcodeContent) {
            this.qrcodeContent = qrcodeContent;
        }

        public void setRandomstr(String randomstr) {
            this.randomstr = randomstr;
        }

        public void setReqsn(String reqsn) {
            this.reqsn = reqsn;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public void setResponseMessage(String responseMessage) {
            this.responseMessage = responseMessage;
        }

        public void setResponseTime(String responseTime) {
            this.responseTime = responseTime;
        }

        public void setSchema(String schema) {
            this.schema = schema;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSigntype(String signtype) {
            this.signtype = signtype;
        }

        /**
         * A null stored here reads back as an empty string from getTrans_id.
         */
        public void setTrans_id(String trans_id) {
            this.trans_id = trans_id;
        }

        public void setTrxamt(String trxamt) {
            this.trxamt = trxamt;
        }

        public void setTxSn(String txSn) {
            this.txSn = txSn;
        }

        public void setValidtime(String validtime) {
            this.validtime = validtime;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
