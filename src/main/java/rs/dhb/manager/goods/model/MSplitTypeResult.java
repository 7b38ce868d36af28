/*
 * Holds a split-type reply: a result code, a message and the action time, all as text, plus a
 * SplitTypeData payload.
 */
package rs.dhb.manager.goods.model;

/**
 * 分仓方式
 */
public class MSplitTypeResult {

    private String action_time;
    private String code;
    private SplitTypeData data;
    private String message;

    public String getAction_time() {
        return action_time == null ? "" : action_time;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    /**
     * Unlike the text getters, which turn null into an empty string, this returns the payload as
     * stored, so it may be null.
     */
    public SplitTypeData getData() {
        return data;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(SplitTypeData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
