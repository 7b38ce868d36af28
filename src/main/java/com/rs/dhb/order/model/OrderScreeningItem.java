/*
 * Holds a response envelope (action time, code, message) whose data carries the pay-status and
 * order-status lists used to filter orders. The two nested list getters change their lists when
 * read: each makes sure the first entry is one named by R.string.quanbu_jps and puts a new entry
 * in front when it is not. Because they check the first entry before inserting, repeated calls add
 * that entry at most once.
 */
package com.rs.dhb.order.model;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;

import java.util.List;

public class OrderScreeningItem {

    private String action_time;

    private String code;

    private OrderScreeningData data;

    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public OrderScreeningData getData() {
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

    public void setData(OrderScreeningData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class OrderScreeningData {

        private List<SimpleOrderItem.OrderPaystatus> pay_status;

        private List<SimpleOrderItem.OrderStatus> status;

        public List<SimpleOrderItem.OrderPaystatus> getPay_status() {
            // Precondition: pay_status must be set and non-empty, because the name of its first
            // element is read before anything else. The comparison string is looked up through
            // AppUtils.appContext on every call.
            if(!this.pay_status.get(0).getName().equals(AppUtils.appContext.getString(R.string.quanbu_jps))){
                SimpleOrderItem.OrderPaystatus orderpstatus = new SimpleOrderItem.OrderPaystatus();
                orderpstatus.setName(AppUtils.appContext.getString(R.string.quanbu_jps));
                // Inserting at index 0 moves the server entries down by one, so a list of 3 comes
                // back with 4. The new entry has only its name set, and the stored list itself is
                // changed, not a copy.
                this.pay_status.add(0,orderpstatus);
            }
            return pay_status;
        }

        public List<SimpleOrderItem.OrderStatus> getStatus() {
            // Applies the same first-entry rule as getPay_status to the order-status list, with
            // the same precondition that the list is set and non-empty.
            if(!this.status.get(0).getName().equals(AppUtils.appContext.getString(R.string.quanbu_jps))){
                SimpleOrderItem.OrderStatus osstatus = new SimpleOrderItem.OrderStatus();
                osstatus.setName(AppUtils.appContext.getString(R.string.quanbu_jps));
                this.status.add(0,osstatus);
            }
            return status;
        }

        public void setPay_status(List<SimpleOrderItem.OrderPaystatus> pay_status) {
            this.pay_status = pay_status;
        }

        public void setStatus(List<SimpleOrderItem.OrderStatus> status) {
            this.status = status;
        }
    }
}
