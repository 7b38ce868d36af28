/*
 * Serializable holder of the code and message found in a manager-side server answer; the code is
 * kept as a string.
 */
package rs.dhb.manager.basemodel;

import java.io.Serializable;

/** Common fields of a manager-side server answer: its code and message. */
public class BaseResult implements Serializable {
    private String code;
    private String message;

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
}
