/*
 * Holds a server response envelope with action time, code and message strings, plus a nested
 * payload carrying a follow flag and a nickname. Every field is a plain string, or the nested
 * object, and is read and written only through getters and setters.
 */
package com.rs.dhb.redpack.model;

public class RedPackReceiveSuccessResult {

    private String action_time;
    private String code;
    private RedPackReceiveSuccess data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public RedPackReceiveSuccess getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(RedPackReceiveSuccess data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Non-static inner class, so creating one directly in Java needs an enclosing
     * RedPackReceiveSuccessResult instance.
     */
    public class RedPackReceiveSuccess {

        private String is_follow;
        private String nickname;

        public String getIs_follow() {
            return is_follow;
        }

        public String getNickname() {
            return nickname;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
