package rs.dhb.manager.basemodel;

import java.io.Serializable;

/** Common part of a manager reply: code, message and the server's action time. */
public class BaseResult implements Serializable {
    private String code;
    private String message;
    private String action_time;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }
}
