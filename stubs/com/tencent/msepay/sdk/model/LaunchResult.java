// Stand-in for Tencent msepay SDK (not served): outcome of an activity launch.
package com.tencent.msepay.sdk.model;

public class LaunchResult {
    public enum Status { success, fail }

    private Status status;
    private String message;
    private Object data;

    public LaunchResult() {
        this(Status.fail, "", null);
    }

    public LaunchResult(Status status, String message, Object data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public Status getStatus() { return status; }

    public void setStatus(Status status) { this.status = status; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public Object getData() { return data; }

    public void setData(Object data) { this.data = data; }
}
