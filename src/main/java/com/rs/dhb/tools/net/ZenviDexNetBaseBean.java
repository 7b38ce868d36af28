/*
 * Response envelope of code, message and data, which handlerOtherCode builds from JSON. Its
 * NetData returns empty text instead of null for both custom_type and custom_message.
 */
package com.rs.dhb.tools.net;

public class ZenviDexNetBaseBean {

    private String code;
    private String message;
    private NetData data;

    public String getCode() {
        return code;
    }

    public NetData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(NetData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public static class NetData {
        private String custom_message;

        public String getCustom_message() {
            // 往往需要对自定义消息进行处理 对于 | 需要替换为换行符 等等
            if (custom_message == null) {
                return "";
            }
            return handlerCustomMessage(custom_message);
        }

        private String handlerCustomMessage(String custom_message) {
            // 返回处理之后的custom_message
            try {
                // The pipe is escaped because a bare | means alternation in a regex. For example,
                // "line1|line2" becomes "line1\r\nline2".
                return custom_message.replaceAll("\\|", "\r\n");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return custom_message;
        }

        public void setCustom_message(String custom_message) {
            this.custom_message = custom_message;
        }

        private String custom_type;
        public String getCustom_type() {
            // Never returns null, so callers can call equals on the result directly.
            return custom_type == null ? "" : custom_type;
        }
        public void setCustom_type(String type) {
            this.custom_type = type;
        }

    }
}
