/*
 * Response envelope of code and message around a payload that holds the upload target and its
 * temporary credentials.
 */
package com.rs.dhb.pay.model;

public class GetUploadParamsForSts {
    private String code;
    private String message;
    private GetUploadParamsForStsData data;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public GetUploadParamsForStsData getData() { return data; }
    public void setData(GetUploadParamsForStsData data) { this.data = data; }
}
