/*
 * Converts four kinds of log records into one row type with a title, a time, an optional remark
 * and a hasDid flag, so that one timeline can show any of them. The four kinds are courier
 * tracking entries and three kinds of operation logs. Each static converter walks its input in
 * order and returns a new list with one row per record.
 */
package com.rs.dhb.order.model;

import com.rs.dhb.returngoods.model.ReturnContentResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rs.dhb.manager.order.model.MOrderDetailResult;

/**
 * 订单对应的物流信息
 */
public class ShipsItem {

    //是否为已经过的状态（首条为 false）
    private boolean hasDid;
    //标题
    private String title;
    //时间
    private String time;
    //备注
    private String remark;

    /**
     * Turns tracking entries into rows, taking the title from getContext and the time from
     * getTime. A null or empty input returns null rather than an empty list, so callers must check
     * for null.
     */
    public static List<ShipsItem> getShipsItem(List<ExpressResult.ExpressData> mlogs){
        if(mlogs != null && mlogs.size() > 0){
            List<ShipsItem> items = new ArrayList<>();
            ShipsItem item;
            ExpressResult.ExpressData mlog;
            // Counts the rows already produced. Only the first row, at count 0, gets hasDid false,
            // and every later row gets true; for example, three entries give false, true, true.
            int length = 0;
            Iterator<ExpressResult.ExpressData> it = mlogs.iterator();

            while(it.hasNext()){
                mlog = it.next();
                item = new ShipsItem();
                if(length == 0)
                    item.setHasDid(false);
                else
                    item.setHasDid(true);
                item.setTitle(mlog.getContext());
                item.setTime(mlog.getTime());
                items.add(item);
                length ++;
            }

            return items;
        }

        // Reached only for null or empty input.
        return null;
    }

    /**
     * Maps each manager order log to a row, with the title from getOperation, the time from
     * getCreate_date and the remark from getRemark. The input must not be null, since its size is
     * read directly; an empty input gives an empty list.
     */
    public static List<ShipsItem> getMOperateLogs(List<MOrderDetailResult.MOrdersLog> operateLogs){
        List<ShipsItem> items = new ArrayList<>();
        ShipsItem item;
        MOrderDetailResult.MOrdersLog operateLog;

        for(int i=0; i<operateLogs.size(); i++){
            operateLog = operateLogs.get(i);
            item = new ShipsItem();
            if(i == 0){
                item.setHasDid(false);
            }
            item.setTitle(operateLog.getOperation());
            item.setTime(operateLog.getCreate_date());
            item.setRemark(operateLog.getRemark());
            items.add(item);
        }

        return items;
    }

    /**
     * Applies the same mapping as getMOperateLogs to OrderDetailResult.OrderLog records, with the
     * same non-null input rule.
     */
    public static List<ShipsItem> getOperateLogs(List<OrderDetailResult.OrderLog> operateLogs){
        List<ShipsItem> items = new ArrayList<>();
        ShipsItem item;
        OrderDetailResult.OrderLog operateLog;

        for(int i=0; i<operateLogs.size(); i++){
            operateLog = operateLogs.get(i);
            item = new ShipsItem();
            if(i == 0){
                item.setHasDid(false);
            }
            item.setTitle(operateLog.getOperation());
            item.setTime(operateLog.getCreate_date());
            item.setRemark(operateLog.getRemark());
            items.add(item);
        }

        return items;
    }

    /**
     * Applies the same mapping to ReturnContentResult.ReturnsLog records, again requiring a
     * non-null input list.
     */
    public static List<ShipsItem> getRTOperateLogs(List<ReturnContentResult.ReturnsLog> operateLogs){
        List<ShipsItem> items = new ArrayList<>();
        ShipsItem item;
        ReturnContentResult.ReturnsLog operateLog;

        for(int i=0; i<operateLogs.size(); i++){
            operateLog = operateLogs.get(i);
            item = new ShipsItem();
            if(i == 0){
                item.setHasDid(false);
            }
            item.setTitle(operateLog.getOperation());
            item.setTime(operateLog.getCreate_date());
            item.setRemark(operateLog.getRemark());
            items.add(item);
        }

        return items;
    }

    /**
     * The setters are private, so rows can be built only through the static converters above.
     */
    private void setHasDid(boolean hasDid) {
        this.hasDid = hasDid;
    }

    private void setRemark(String remark) {
        this.remark = remark;
    }

    private void setTime(String time) {
        this.time = time;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasDid() {
        return hasDid;
    }
}
