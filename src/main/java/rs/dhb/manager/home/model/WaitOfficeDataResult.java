/*
 * Holds a response whose payload, WaitOfficeData, groups four WaitOfficeModel entries, each a
 * value string plus a Param of status and time fields. Data flows outward only through getters:
 * WaitOfficeData hands out a model, and the model hands out its Param. Param is the one class that
 * changes what it returns, turning a missing start or stop time into an empty string. All nested
 * classes are non-static inner classes tied to an enclosing WaitOfficeDataResult.
 */
package rs.dhb.manager.home.model;

public class WaitOfficeDataResult {
    private String action_time;
    private String code;
    private WaitOfficeData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public WaitOfficeData getData() {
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

    public void setData(WaitOfficeData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class WaitOfficeData {
        /**
         * Each of the four entries is set separately and stays null if never set; getters return
         * them as stored.
         */
        private WaitOfficeModel pending_check_order;
        private WaitOfficeModel pending_stock;
        private WaitOfficeModel pending_check_money;
        private WaitOfficeModel pending_deliver;

        public WaitOfficeModel getPending_check_money() {
            return pending_check_money;
        }

        public WaitOfficeModel getPending_check_order() {
            return pending_check_order;
        }

        public WaitOfficeModel getPending_deliver() {
            return pending_deliver;
        }

        public WaitOfficeModel getPending_stock() {
            return pending_stock;
        }

        public void setPending_check_money(WaitOfficeModel pending_check_money) {
            this.pending_check_money = pending_check_money;
        }

        public void setPending_check_order(WaitOfficeModel pending_check_order) {
            this.pending_check_order = pending_check_order;
        }

        public void setPending_deliver(WaitOfficeModel pending_deliver) {
            this.pending_deliver = pending_deliver;
        }

        public void setPending_stock(WaitOfficeModel pending_stock) {
            this.pending_stock = pending_stock;
        }
    }

    public class WaitOfficeModel {
        /**
         * Fields here and in Param are package-private, so same-package code can bypass the
         * accessors, and a direct read of start_time or stop_time skips the empty-string default.
         */
        Param param;
        String value;

        public Param getParam() {
            return param;
        }

        public String getValue() {
            return value;
        }

        public void setParam(Param param) {
            this.param = param;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public class Param {
        String settle_status;
        String start_time;
        String status;
        String stop_time;

        public String getSettle_status() {
            return settle_status;
        }

        public String getStart_time() {
            // Null becomes "" so callers can pass or join the value without a null check; an
            // explicit empty string is returned unchanged, so the two cases cannot be told apart.
            if(start_time == null){
                return "";
            }else {
                return start_time;
            }

        }

        /**
         * Unlike the time getters, settle_status and status come back null when unset.
         */
        public String getStatus() {
            return status;
        }

        public String getStop_time() {
            if(stop_time == null){
                return "";
            }else {
                return stop_time;
            }

        }

        public void setSettle_status(String settle_status) {
            this.settle_status = settle_status;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStop_time(String stop_time) {
            this.stop_time = stop_time;
        }
    }

}
