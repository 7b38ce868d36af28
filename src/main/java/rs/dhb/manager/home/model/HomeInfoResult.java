/*
 * Holds a response envelope whose data groups the same six figures for three periods: day, week
 * and month. HomeInfoData holds one HomeInfo per period. Each HomeInfo keeps orderC, receiptsC and
 * the four sum values as strings, so the sample below has counts like "5" and amounts like
 * "13125.00". Reading one figure takes a chain such as getData().getWeek().getSumToday(), and any
 * link may return null because no getter supplies a default.
 */
package rs.dhb.manager.home.model;

public class HomeInfoResult {


    /**
     * action_time : 1508917989
     * code : 200
     * data : {"day":{"orderC":"0","receiptsC":"0","sumReToday":"0","sumReYesterday":"0","sumToday":"0.00","sumYesterday":"0.00"},"month":{"orderC":"0","receiptsC":"0","sumReToday":"0","sumReYesterday":"0","sumToday":"0.00","sumYesterday":"0.00"},"week":{"orderC":"5","receiptsC":"0","sumReToday":"0","sumReYesterday":"36429.88","sumToday":"13125.00","sumYesterday":"23304.88"}}
     * message : ok
     */

    private String action_time;
    /**
     * code is kept as a String, so the sample's 200 has to be matched as the text "200".
     */
    private String code;
    private HomeInfoData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public HomeInfoData getData() {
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

    public void setData(HomeInfoData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Holds one period's figures, one field for each key listed below. It is an inner class, so it
     * can only be created through an enclosing HomeInfoResult instance.
     */
    public class HomeInfo{
        /**
         * orderC : 0
         * receiptsC : 0
         * sumReToday : 0
         * sumReYesterday : 0
         * sumToday : 0.00
         * sumYesterday : 0.00
         */

        private String orderC;
        private String receiptsC;
        private String sumReToday;
        private String sumReYesterday;
        /**
         * Amounts keep their text exactly as received, e.g. "13125.00" in the week sample; any
         * conversion to a number is left to the caller.
         */
        private String sumToday;
        private String sumYesterday;

        public String getOrderC() {
            return orderC;
        }

        public String getReceiptsC() {
            return receiptsC;
        }

        public String getSumReToday() {
            return sumReToday;
        }

        public String getSumReYesterday() {
            return sumReYesterday;
        }

        public String getSumToday() {
            return sumToday;
        }

        public String getSumYesterday() {
            return sumYesterday;
        }

        public void setOrderC(String orderC) {
            this.orderC = orderC;
        }

        public void setReceiptsC(String receiptsC) {
            this.receiptsC = receiptsC;
        }

        public void setSumReToday(String sumReToday) {
            this.sumReToday = sumReToday;
        }

        public void setSumReYesterday(String sumReYesterday) {
            this.sumReYesterday = sumReYesterday;
        }

        public void setSumToday(String sumToday) {
            this.sumToday = sumToday;
        }

        public void setSumYesterday(String sumYesterday) {
            this.sumYesterday = sumYesterday;
        }
    }

    /**
     * The three periods sit in separate fields rather than a map, so adding a period means adding
     * a field, getter and setter here. Like HomeInfo, it is an inner class tied to an outer
     * instance.
     */
    public class HomeInfoData {

        private HomeInfo day;

        private HomeInfo month;

        private HomeInfo week;

        public HomeInfo getDay() {
            return day;
        }

        public HomeInfo getMonth() {
            return month;
        }

        public HomeInfo getWeek() {
            return week;
        }

        public void setDay(HomeInfo day) {
            this.day = day;
        }

        public void setMonth(HomeInfo month) {
            this.month = month;
        }

        public void setWeek(HomeInfo week) {
            this.week = week;
        }
    }


}
