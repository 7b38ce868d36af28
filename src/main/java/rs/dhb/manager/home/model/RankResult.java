/*
 * Holds a ranking response: an envelope of action time, code and message around RankData, which
 * pairs a list of RankInfo rows with one flat list of chart points and a unit string. Every member
 * is a plain accessor with no checks or conversion, and RankData and RankInfo are non-static inner
 * classes tied to an enclosing RankResult.
 */
package rs.dhb.manager.home.model;

import java.util.List;

public class RankResult {
    private String action_time;
    private String code;
    private RankData data;
    private String message;


    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public RankData getData() {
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

    public void setData(RankData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class RankData {
        private List<RankInfo> showData;
        /**
         * A single flat list of points, unlike OrderCountResult2 whose picture is a list of lists;
         * both reuse OrderCountResult.OrderCountPoint.
         */
        private List<OrderCountResult.OrderCountPoint> showPicture;
        private String unit;

        public List<RankInfo> getShowData() {
            return showData;
        }

        public List<OrderCountResult.OrderCountPoint> getShowPicture() {
            return showPicture;
        }

        public String getUnit() {
            return unit;
        }

        public void setShowData(List<RankInfo> showData) {
            this.showData = showData;
        }

        public void setShowPicture(List<OrderCountResult.OrderCountPoint> showPicture) {
            this.showPicture = showPicture;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    public class RankInfo {
        /**
         * Amount, change and rank number are strings, so any arithmetic or ordering by them needs
         * parsing by the caller; a non-numeric value is stored as given.
         */
        private String amount;
        private String change;
        /**
         * Exposed as isShow() and setShow(), not getIsShow; the field keeps its is prefix and
         * stays false until set.
         */
        private boolean isShow;
        private String rank_num;
        /**
         * self is a String, not a boolean, so callers compare its text.
         */
        private String self;
        private String value_id;
        private String value_name;

        public String getAmount() {
            return amount;
        }

        public String getChange() {
            return change;
        }

        public String getRank_num() {
            return rank_num;
        }

        public String getSelf() {
            return self;
        }

        public String getValue_id() {
            return value_id;
        }

        public String getValue_name() {
            return value_name;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public void setRank_num(String rank_num) {
            this.rank_num = rank_num;
        }

        public void setSelf(String self) {
            this.self = self;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public void setValue_id(String value_id) {
            this.value_id = value_id;
        }

        public void setValue_name(String value_name) {
            this.value_name = value_name;
        }
    }
}
