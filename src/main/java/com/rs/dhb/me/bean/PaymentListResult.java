/*
 * Models a payment record list response and prepares its rows for grouped display. PaymentListData
 * carries count and a list of PaymentList rows with server fields such as create_date, status,
 * amount and ids. The static setShow fills each row's derived display fields in place. Within this
 * class, shouldShow, categoryTitle, showTime and amountType are assigned only by setShow. Until it
 * runs they keep their defaults: false, null, null and 0.
 */
package com.rs.dhb.me.bean;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.zenvidex.dhbplugin.date.DateUtil;

import java.util.List;

public class PaymentListResult {

    private String code;
    private PaymentListData data;
    private String message;
    private String action_time;

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PaymentListData getData() {
        return data;
    }

    public void setData(PaymentListData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class PaymentListData {

        private String count;
        private List<PaymentList> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<PaymentList> getList() {
            return list;
        }

        public void setList(List<PaymentList> list) {
            this.list = list;
        }


    }

    /**
     * Non-static inner class, so each row is tied to an enclosing PaymentListResult; setShow is
     * static and accepts rows belonging to any instance.
     */
    public class PaymentList {

        private String incexp_id;
        private String type_id;
        private String receipts_id;
        //        时间，用来分组 与显示
        private String create_date;
        //        状态
        private String status;
        private String amount;
        //        是否显示左侧分类，分组以后自动计算
        private boolean shouldShow;
        //        左侧显示年份
        private String categoryTitle;
        //        右侧显示时间
        private String showTime;
        //        支付方向 -1-未知 0-待支付 1-已结清 2-待确认
        private int amountType;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public boolean isShouldShow() {
            return shouldShow;
        }

        public void setShouldShow(boolean shouldShow) {
            this.shouldShow = shouldShow;
        }

        public String getIncexp_id() {
            return incexp_id;
        }

        public void setIncexp_id(String incexp_id) {
            this.incexp_id = incexp_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getReceipts_id() {
            return receipts_id;
        }

        public void setReceipts_id(String receipts_id) {
            this.receipts_id = receipts_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }
    }

    /**
     * Walks listOr once and sets shouldShow to true only where the formatted title s1 differs from
     * the previous row's title. The list must therefore already be ordered so that each group is
     * contiguous if every group is to get a single header. Example: titles X, X, Y, X give true,
     * false, true, true. Returns the same list it was given, mutated.
     */
    public static List<PaymentList> setShow(List<PaymentList> listOr) {
        String s = null;
        for (int i = 0; i < listOr.size(); i++) {
            PaymentList sss = listOr.get(i);
            // create_date must match yyyy-MM-dd HH:mm:ss; what DateUtil.parseTime returns for
            // another format or for null is decided inside DateUtil, not here.
            long currentTime = DateUtil.parseTime(sss.getCreate_date(), "yyyy-MM-dd HH:mm:ss");
            // Both strings come from one parsed timestamp. The patterns are held in string
            // resources: s1 drives grouping and the category title, and s2 is only the displayed
            // time.
            String s1 = DateUtil.formatTime(currentTime, AppUtils.appContext.getString(R.string.yyy_f3g));
            String s2 = DateUtil.formatTime(currentTime, AppUtils.appContext.getString(R.string.MMyue_dzn));
            // s starts as null, so the first row always gets a header; an empty list skips the
            // loop and is returned unchanged.
            if (s == null || !s.equals(s1)) {
                sss.setShouldShow(true);
                s = s1;
            } else {
                sss.setShouldShow(false);
            }
            sss.setCategoryTitle(s1);
            sss.setShowTime(s2);
            // Status text maps to amountType: null gives -1, "待确认" gives 2, "已确认" gives 1, and any
            // other text, including an empty string, gives 0. The String switch matches exactly.
            if (sss.getStatus() == null) {
                sss.setAmountType(-1);
            } else {
                switch (sss.getStatus()) {
                    case "待确认":
                        sss.setAmountType(2);
                        break;
                    case "已确认":
                        sss.setAmountType(1);
                        break;
                    default:
                        sss.setAmountType(0);
                        break;
                }
            }
        }
        return listOr;
    }
}
