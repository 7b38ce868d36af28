/*
 * Holds a code, a message, a string action time and an OnLineOrderTransitionBean carrying two
 * strings, accounts_id and skey. Both classes are Serializable plain holders whose getters return
 * exactly what was set, or null.
 */
package rs.dhb.manager.order.model;

import java.io.Serializable;

public class OnLineOrderTransition implements Serializable {

    private String code;
    private String message;
    private OnLineOrderTransitionBean data;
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

    public OnLineOrderTransitionBean getData() {
        return data;
    }

    public void setData(OnLineOrderTransitionBean data) {
        this.data = data;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    /**
     * Static nested and Serializable, so it can be built alone and is written along with the outer
     * object.
     */
    public static class OnLineOrderTransitionBean implements Serializable {

        private String accounts_id;
        /**
         * skey is stored and returned exactly as given; nothing here checks or formats it.
         */
        private String skey;

        public String getAccounts_id() {
            return accounts_id;
        }

        public void setAccounts_id(String accounts_id) {
            this.accounts_id = accounts_id;
        }

        public String getSkey() {
            return skey;
        }

        public void setSkey(String skey) {
            this.skey = skey;
        }
    }
}
