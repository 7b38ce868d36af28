/*
 * Models an order-count response as an envelope (code, message, action_time) around one
 * OrderCountData. That data holds a list of OrderCountInfo rows, a list of OrderCountPoint X/Y
 * pairs and a unit label. Every value is a String or a list, and each getter returns its field as
 * stored, so any unset value or list reads as null. The nested types are inner classes, so
 * instances need an enclosing OrderCountResult.
 */
package rs.dhb.manager.home.model;

import java.util.List;

public class OrderCountResult {

    /**
     * code : 100000
     * message :
     * action_time : 1539836194
     */

    private String code;
    private String message;
    private String action_time;
    /**
     * Null until setData is called; callers must check it before reading the lists.
     */
    private OrderCountData data;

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

    public OrderCountData getData() {
        return data;
    }

    public void setData(OrderCountData data) {
        this.data = data;
    }

    /**
     * Inner class; both lists are returned as stored, with no empty-list default, so either can be
     * null.
     */
    public class OrderCountData {
        /**
         * unit : 商品金额
         */

        private List<OrderCountInfo> showData;
        private List<OrderCountPoint> showPicture;
        private String unit;

        public List<OrderCountInfo> getShowData() {
            return showData;
        }

        public void setShowData(List<OrderCountInfo> showData) {
            this.showData = showData;
        }

        public List<OrderCountPoint> getShowPicture() {
            return showPicture;
        }

        public void setShowPicture(List<OrderCountPoint> showPicture) {
            this.showPicture = showPicture;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Inner class where every figure, including counts and amounts, is a String, so arithmetic
     * needs parsing by the caller.
     */
    public class OrderCountInfo {
        /**
         * date
         * orderCnt : 39
         * orderUncnt : 0
         * amount : 248406
         * amountUn : 0
         * change : 5.39
         * count : 10
         */

        private String date;
        private String orderCnt;
        private String orderUncnt;
        private String amount;
        private String amountUn;
        private String change;
        private String count;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getOrderCnt() {
            return orderCnt;
        }

        public void setOrderCnt(String orderCnt) {
            this.orderCnt = orderCnt;
        }

        public String getOrderUncnt() {
            return orderUncnt;
        }

        public void setOrderUncnt(String orderUncnt) {
            this.orderUncnt = orderUncnt;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmountUn() {
            return amountUn;
        }

        public void setAmountUn(String amountUn) {
            this.amountUn = amountUn;
        }

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    /**
     * Inner class with one X/Y pair kept as strings; the getters keep the upper-case field names.
     */
    public class OrderCountPoint {
        /**
         * X : 1539802205
         * Y : 1
         */

        private String X;
        private String Y;

        public String getX() {
            return X;
        }

        public void setX(String X) {
            this.X = X;
        }

        public String getY() {
            return Y;
        }

        public void setY(String Y) {
            this.Y = Y;
        }
    }
}
