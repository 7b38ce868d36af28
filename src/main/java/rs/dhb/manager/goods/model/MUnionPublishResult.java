/*
 * Holds the reply to a union publish request: a code, a message, a time value and an untyped data
 * list, which is empty in the class's sample.
 */
package rs.dhb.manager.goods.model;

import java.util.List;

public class MUnionPublishResult {

    /**
     * action_time : 0.9574739933013916
     * code : 100000
     * data : []
     * message : 成功
     */

    private double action_time;
    private String code;
    private List<?> data;
    private String message;

    /**
     * Truncates the double, so the sample time of 0.957 reads as 0.
     */
    public int getAction_time() {
        return (int) action_time;
    }

    public String getCode() {
        return code;
    }

    /**
     * The element type is not known here, so callers must cast, and the list may be null.
     */
    public List<?> getData() {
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

    public void setData(List<?> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
