/*
 * Holds a response envelope of action time, code, message and an OrderCountData2 payload, all
 * plain fields read and written through getters and setters with no checks. The payload reuses
 * OrderCountResult's nested OrderCountInfo and OrderCountPoint types, so changing those types
 * changes this model too.
 */
package rs.dhb.manager.home.model;

import java.util.List;

public class OrderCountResult2 {
    private String action_time;
    private String code;
    private OrderCountData2 data;
    private String message;


    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public OrderCountData2 getData() {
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

    public void setData(OrderCountData2 data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Non-static inner class, so each OrderCountData2 is tied to an enclosing OrderCountResult2
     * instance and cannot be built with a plain new outside it.
     */
    public class OrderCountData2 {
        private List<OrderCountResult.OrderCountInfo> showData;

        /**
         * A list of lists: each inner list is its own group of points, unlike RankResult's single
         * flat list.
         */
        private List<List<OrderCountResult.OrderCountPoint>> showPicture;

        private String unit;

        public List<OrderCountResult.OrderCountInfo> getShowData() {
            return showData;
        }

        public List<List<OrderCountResult.OrderCountPoint>> getShowPicture() {
            return showPicture;
        }

        public String getUnit() {
            return unit;
        }

        public void setShowData(List<OrderCountResult.OrderCountInfo> showData) {
            this.showData = showData;
        }

        public void setShowPicture(List<List<OrderCountResult.OrderCountPoint>> showPicture) {
            this.showPicture = showPicture;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
