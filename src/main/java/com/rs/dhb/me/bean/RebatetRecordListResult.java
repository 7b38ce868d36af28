/*
 * Holds one parsed response for a list of deposit records and prepares those records for grouped
 * display. The outer object carries action_time, code, message and a DataBean with a count and a
 * list of ListBean entries. The static setShow fills each entry's categoryTitle, showTime and
 * shouldShow in place from its create_date, like RebatetListResult.setShow but without amount
 * typing or balance rewriting. Every String getter here returns "" in place of null, and getList
 * returns an empty list, but getData can still return null.
 */
package com.rs.dhb.me.bean;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.zenvidex.dhbplugin.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * data    保证金记录
 */
public class RebatetRecordListResult {
    /**
     * 当前时间戳
     */
    private int action_time;
    /**
     * 返回码
     */
    private String code;
    /**
     * 保证金记录
     */
    private DataBean data;

    /**
     * 返回码信息
     */
    private String message;

    public int getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Mutates and returns the same list. create_date must be in yyyy-MM-dd HH:mm:ss form; it is
     * formatted with the yyy_f3g resource pattern into categoryTitle and with the MMyue_dzn
     * pattern into showTime. shouldShow marks the first entry of each run of equal titles. For
     * titles A, A, B, B, A the flags are true, false, true, false, true, so only a date-sorted
     * list yields one header per title.
     */
    public static List<DataBean.ListBean> setShow(List<DataBean.ListBean> others) {
        String lastDate = null;
        for (int i = 0; i < others.size(); i++) {
            DataBean.ListBean payment = others.get(i);
            long time = DateUtil.parseTime(payment.getCreate_date(), "yyyy-MM-dd HH:mm:ss");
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
        }
        return others;
    }

    /**
     * 保证金记录列表
     */
    public static class DataBean {
        /**
         * 保证金记录总数
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        /**
         * Returns a fresh empty ArrayList when list is null, without storing it. Items added to
         * that result are therefore lost; use setList to attach a list.
         */
        public List<ListBean> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A static nested class, so it can be created without an outer instance. shouldShow,
         * categoryTitle and showTime are written by setShow.
         */
        public static class ListBean {
            /**
             * 保证金记录编号
             */
            private String rebate_record_num;
            /**
             * 保证金金额
             */
            private String rebate_money_total;
            /**
             * 创建日期
             */
            private String create_date;
            /**
             * 保证金类型
             */
            private String rebate_type;
            /**
             * 保证金记录状态
             */
            private String rebate_record_status;
            /**
             * 保证金记录编号[唯一]
             */
            private String rebate_record_id;
            private boolean shouldShow;
            private String categoryTitle;
            private String showTime;


            public String getCreate_date() {
                return create_date == null ? "" : create_date;
            }

            public String getRebate_money_total() {
                return rebate_money_total == null ? "" : rebate_money_total;
            }

            public String getRebate_record_id() {
                return rebate_record_id == null ? "" : rebate_record_id;
            }

            public String getRebate_record_num() {
                return rebate_record_num == null ? "" : rebate_record_num;
            }

            public String getRebate_record_status() {
                return rebate_record_status == null ? "" : rebate_record_status;
            }

            public String getRebate_type() {
                return rebate_type == null ? "" : rebate_type;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public void setRebate_money_total(String rebate_money_total) {
                this.rebate_money_total = rebate_money_total;
            }

            public void setRebate_record_id(String rebate_record_id) {
                this.rebate_record_id = rebate_record_id;
            }

            public void setRebate_record_num(String rebate_record_num) {
                this.rebate_record_num = rebate_record_num;
            }

            public void setRebate_record_status(String rebate_record_status) {
                this.rebate_record_status = rebate_record_status;
            }

            public void setRebate_type(String rebate_type) {
                this.rebate_type = rebate_type;
            }

            public boolean isShouldShow() {
                return shouldShow;
            }

            public String getCategoryTitle() {
                return categoryTitle == null ? "" : categoryTitle;
            }

            public String getShowTime() {
                return showTime == null ? "" : showTime;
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
        }
    }
}
