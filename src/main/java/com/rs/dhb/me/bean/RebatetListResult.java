/*
 * Holds one parsed response for a list of rebate records and prepares those records for display.
 * The outer object carries code, message, action_time and a RebateListData, which wraps a count
 * and a list of RebateList entries. Callers pass that list to the static setShow, which fills each
 * entry's derived fields in place: the grouping title, the time text, the header flag and
 * amountType. When deposit_balance parses to zero, setShow also replaces deposit_balance with
 * display text. Most RebateList string getters return "" instead of null, but getAmount,
 * getPay_time and getCategoryTitle return the raw value.
 */
package com.rs.dhb.me.bean;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.util.List;

/**
 * data   保证金流水
 */
public class RebatetListResult {
    /**
     * 返回码
     */
    private String code;
    /**
     * 返回码信息
     */
    private String message;
    /**
     * 当前时间戳
     */
    private String action_time;
    private RebateListData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAction_time() {
        return action_time;
    }

    public RebateListData getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setData(RebateListData data) {
        this.data = data;
    }

    /**
     * Walks the list in order, mutates each entry and returns the same list instance; an empty
     * list comes back unchanged. pay_time must be in yyyy-MM-dd HH:mm:ss form. It is formatted
     * twice: with the pattern in string resource yyy_f3g into categoryTitle, and with the pattern
     * in MMyue_dzn into showTime. shouldShow is true only when an entry's title differs from the
     * entry just before it, so the list is expected to be in date order. For example, titles A, A,
     * B, A give true, false, true, true.
     */
    public static List<RebateList> setShow(List<RebateList> others) {
        String lastDate = null;
        for (int i = 0; i < others.size(); i++) {
            RebateList payment = others.get(i);
            long time = DateUtil.parseTime(payment.getPay_time(), "yyyy-MM-dd HH:mm:ss");
            String current = DateUtil.formatTime(time, AppUtils.appContext.getString(R.string.yyy_f3g));
            String timeFormat = DateUtil.formatTime(time, AppUtils.appContext.getString(R.string.MMyue_dzn));
            if (lastDate != null && lastDate.equals(current)) {
                payment.setShouldShow(false);
            } else {
                lastDate = current;
                payment.setShouldShow(true);
            }
            payment.setCategoryTitle(current);
            payment.setShowTime(timeFormat);
            // amountType is 2 when the amount text contains a minus sign, 0 when it parses to
            // zero, and 1 otherwise: "-5.00" gives 2, "0.00" gives 0 and "12.5" gives 1. amount
            // must be non-null and, when it has no minus, must parse as a float, or the call
            // throws.
            if (payment.getAmount().contains("-")) {
                payment.setAmountType(2);
            } else if (Float.parseFloat(payment.getAmount()) == 0f)
                payment.setAmountType(0);
            else
                payment.setAmountType(1);
            // When deposit_balance parses to zero, it is overwritten with the yue_bdy resource
            // text followed by rebate_balance. After setShow, that field may therefore hold
            // display text rather than a number.
            if (NumberUtils.parseDouble(payment.getDeposit_balance()) == 0) {
                payment.setDeposit_balance(AppUtils.appContext.getString(R.string.yue_bdy) + payment.getRebate_balance());
            }
        }
        return others;
    }

    /**
     * 保证金流水列表
     */
    public class RebateListData {
        /**
         * 保证金流水总数
         */
        private String count;
        private List<RebateList> list;

        public String getCount() {
            return count;
        }

        public List<RebateList> getList() {
            return list;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(List<RebateList> list) {
            this.list = list;
        }
    }

    /**
     * A non-static inner class: each instance keeps a reference to an enclosing RebatetListResult,
     * so constructing one directly needs an outer instance. shouldShow, categoryTitle, showTime
     * and amountType are the fields that setShow fills.
     */
    public class RebateList {
        /**
         * amount  交易金额
         */
        private String amount;
        /**
         * pay_time    交易时间
         */
        private String pay_time;
        /**
         * rebate_incexp_id 保证金收支编号
         */
        private String rebate_incexp_id;
        /**
         * rebate_balance   保证金余额
         * <p>
         * deposit_balance 保证金金额
         */
        private String rebate_balance;
        private String deposit_balance;
        /**
         * finance_rebate_id   保证金收支方式
         */
        private String finance_rebate_id;

        private boolean shouldShow;

        private String categoryTitle;

        private String showTime;
        public String getAmount() {
            return amount;
        }

        public String getDeposit_balance() {
            return deposit_balance == null ? "" : deposit_balance;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getRebate_incexp_id() {
            return rebate_incexp_id == null ? "" : rebate_incexp_id;
        }

        public String getRebate_balance() {
            return rebate_balance == null ? "" : rebate_balance;
        }

        public String getFinance_rebate_id() {
            return finance_rebate_id == null ? "" : finance_rebate_id;
        }

        public boolean isShouldShow() {
            return shouldShow;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public String getShowTime() {
            return showTime == null ? "" : showTime;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDeposit_balance(String deposit_balance) {
            this.deposit_balance = deposit_balance;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setRebate_incexp_id(String rebate_incexp_id) {
            this.rebate_incexp_id = rebate_incexp_id;
        }

        public void setRebate_balance(String rebate_balance) {
            this.rebate_balance = rebate_balance;
        }

        public void setFinance_rebate_id(String finance_rebate_id) {
            this.finance_rebate_id = finance_rebate_id;
        }

        public void setShouldShow(boolean shouldShow) {
            this.shouldShow = shouldShow;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        private int amountType;

        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }
    }
}
