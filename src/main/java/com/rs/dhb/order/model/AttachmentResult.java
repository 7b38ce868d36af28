package com.rs.dhb.order.model;

import java.util.List;

public class AttachmentResult {
    private String code;
    private String message;
    private List<AttachmentData> data;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<AttachmentData> getData() { return data; }
    public void setData(List<AttachmentData> data) { this.data = data; }
}
