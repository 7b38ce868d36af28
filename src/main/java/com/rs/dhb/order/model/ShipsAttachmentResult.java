/*
 * Response envelope for shipping attachments: data maps a string key to a list of
 * ExtraFileResult.EXtraFile entries, alongside a code and a message.
 */
package com.rs.dhb.order.model;

import java.util.List;
import java.util.Map;

public class ShipsAttachmentResult {

    /**
     * Unlike the other envelopes in this package, action_time is an int here, so it reads as 0
     * when it was never set.
     */
    private int action_time;

    private String code;

    /**
     * Keys are not interpreted here; the map comes back as null when it was never set.
     */
    private Map<String, List<ExtraFileResult.EXtraFile>> data;

    private String message;

    public int getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public Map<String, List<ExtraFileResult.EXtraFile>> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Map<String, List<ExtraFileResult.EXtraFile>> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
