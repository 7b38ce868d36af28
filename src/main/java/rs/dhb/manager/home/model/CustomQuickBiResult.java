/*
 * Holds a response envelope of action_time, code and message, plus a nested data object carrying
 * an id, a name, a url and a token key and value. Every value is a string and no getter supplies a
 * default, so getData() and each field may return null.
 */
package rs.dhb.manager.home.model;

/**
 * Quick BI
 */
public class CustomQuickBiResult {

    private String action_time;
    private String code;
    private CustomerData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public CustomerData getData() {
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

    public void setData(CustomerData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This is an inner, non-static class, so code outside CustomQuickBiResult can only create one
     * through an existing outer instance, as outer.new CustomerData().
     */
    public class CustomerData {

        private String id;
        private String name;
        private String url;
        /**
         * token_key and token_value are stored as two separate strings; nothing here pairs them or
         * checks them against each other.
         */
        private String token_key;
        private String token_value;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getToken_key() {
            return token_key;
        }

        public String getToken_value() {
            return token_value;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setToken_key(String token_key) {
            this.token_key = token_key;
        }

        public void setToken_value(String token_value) {
            this.token_value = token_value;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
