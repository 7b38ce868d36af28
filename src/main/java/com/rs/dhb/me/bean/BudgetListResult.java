/*
 * Turns a budget ledger response into display rows: the outer fields hold the response status, and
 * BudgetListData carries a count and the list of BudgetList rows. setShow walks the rows in order.
 * For each row it parses pay_time with the pattern "yyyy-MM-dd HH:mm:ss" and formats it twice with
 * patterns taken from string resources: once as a group title and once as the row's own time. It
 * then classifies the sign of the amount and prefixes the deposit balance with a resource string.
 * Rows must already be ordered so that equal titles sit next to each other, or a title will head
 * more than one group.
 */
package com.rs.dhb.me.bean;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.zenvidex.dhbplugin.date.DateUtil;

import java.util.List;

public class BudgetListResult {


    private String action_time;
    private String code;
    private BudgetListData data;
    private String message;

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

    public BudgetListData getData() {
        return data;
    }

    public void setData(BudgetListData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Works in place and returns the same list object it was given. An empty list comes back
     * unchanged, and a null list throws. Each call prefixes every deposit balance again, so
     * calling it twice on the same rows doubles the prefix.
     */
    public static List<BudgetList>  setShow(List<BudgetList> list) {
        // Holds the title of the previous row. It starts as null, so the first row always gets
        // shouldShow true.
        String categoryTitle = null;
        for (int i=0;i<list.size();i++) {
            BudgetList  model  = list.get(i);
            long pay = DateUtil.parseTime(model.getPay_time(),"yyyy-MM-dd HH:mm:ss");
            String show = DateUtil.formatTime(pay, AppUtils.appContext.getString(R.string.yyy_f3g));
            String showTime = DateUtil.formatTime(pay, AppUtils.appContext.getString(R.string.MMyue_dzn));
            // A row shows a header only when its title differs from the one before it. For
            // example, titles A, A, B give shouldShow true, false, true.
            if (categoryTitle == null || !categoryTitle.equals(show)) {
                model.setShouldShow(true);
                categoryTitle = show;
            } else {
                model.setShouldShow(false);
            }
            // Every row stores its title, including rows whose header is hidden, so any row can
            // report which group it belongs to.
            model.setCategoryTitle(show);
            model.setShowTime(showTime);

            // A "-" anywhere in the text marks the amount negative (type 2) without parsing it.
            // Otherwise the text is parsed as a float: "0.00" gives type 0 and "12.5" gives type
            // 1. A null amount throws at contains, and text that is not a number and has no "-"
            // throws NumberFormatException.
            if (model.getAmount().contains("-")) {
                model.setAmountType(2);
            }
            else if (Float.parseFloat(model.getAmount()) == 0) {
                model.setAmountType(0);
            } else {
                model.setAmountType(1);
            }
            // Replaces the raw balance with the prefixed display text, so getDeposit_balance no
            // longer returns a bare number after this runs.
            model.setDeposit_balance(AppUtils.appContext.getString(R.string.yue_bdy) + model.getDeposit_balance());
        }

        return list;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing BudgetListResult. The
     * first six fields come from the response, and the last four are filled in by setShow.
     */
    public class BudgetList {
        private String amount;
        private String deposit_balance;
        private String deposit_id;
        private String incexp_id;
        private String pay_time;
        private String type_id;


        private int amountType;//2负数  1正数   0 0
        /**
         * True when this row starts a new title group, as decided in setShow. It is false until
         * setShow runs.
         */
        private boolean shouldShow;
        private String categoryTitle;
        private String showTime;
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDeposit_balance() {
            return deposit_balance;
        }

        public void setDeposit_balance(String deposit_balance) {
            this.deposit_balance = deposit_balance;
        }

        public String getDeposit_id() {
            return deposit_id;
        }

        public void setDeposit_id(String deposit_id) {
            this.deposit_id = deposit_id;
        }

        public String getIncexp_id() {
            return incexp_id;
        }

        public void setIncexp_id(String incexp_id) {
            this.incexp_id = incexp_id;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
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

        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }
    }

    /**
     * count is stored as text and is never checked against the size of list.
     */
    public class BudgetListData {
        private String count;
        private List<BudgetList> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<BudgetList> getList() {
            return list;
        }

        public void setList(List<BudgetList> list) {
            this.list = list;
        }
    }

}
