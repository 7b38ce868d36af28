/*
 * Result of a report request. It adds the reply fields to the success flag and message from
 * BaseResult, each read and written through plain accessors. getStatusCode folds success, appKey
 * and message into one of three status codes. isVerified reads verifiedFlag against
 * Config.ENABLED_FLAG.
 */
package app.model;

import app.config.Config;
import app.util.TextHelper;

public class ApiResult extends BaseResult{
	public static final int STATUS_FAILED = 1;
	public static final int STATUS_RETRY = 2;
	public static final int STATUS_KEY_ERROR = 3;
	public static final String KEY_ERROR_MESSAGE = "APPKEY_ERROR";
	public static final String SUCCESS_MESSAGE = "SUCCESS";
	public String appKey;
	public String tradeId;
	public String verifiedFlag;
	public String count;
	public String title;
	public String detail;
	public String extra;
	public String remark;
	/**
	 * Starts as an empty string rather than null, so getSessionToken returns empty until a token
	 * is set.
	 */
	public String sessionToken = "";

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	/**
	 * 获得目标状态码
	 */
	public int getStatusCode(){
		// On success, an appKey that TextHelper.isNotEmpty accepts gives STATUS_RETRY and any
		// other appKey gives STATUS_FAILED. On failure, only the exact message APPKEY_ERROR gives
		// STATUS_KEY_ERROR. For example, success false with message "TIMEOUT", or the empty
		// default, falls to STATUS_RETRY (2).
		if(success) {
			return TextHelper.isNotEmpty(appKey)?STATUS_RETRY:STATUS_FAILED;
		} else if(KEY_ERROR_MESSAGE.equals(message)) {
			return STATUS_KEY_ERROR;
		} else {
			return STATUS_RETRY;
		}
	}
	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}
	public void setVerifiedFlag(String verifiedFlag) {
		this.verifiedFlag = verifiedFlag;
	}
	public boolean isVerified() {
		// Only a value equal to ENABLED_FLAG counts as verified; null and any other string give
		// false.
		return Config.ENABLED_FLAG.equals(verifiedFlag);
	}
	public String getCount() {
		// A null count reads as "0", so callers always get a string, even before setCount.
		return count==null? "0":count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getAppKey() {
		return appKey;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTradeId() {
		return tradeId;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public String getVerifiedFlag() {
		return verifiedFlag;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getTitle() {
		return title;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getExtra() {
		return extra;
	}
	public String getDetail() {
		return detail;
	}
	public String getRemark() {
		return remark;
	}
}
