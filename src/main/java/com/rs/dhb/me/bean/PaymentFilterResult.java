/*
 * Models a response carrying two filter option lists, status_id and type_id, each made of
 * name/value PaymentFilterType entries. Both list getters prepend an entry whose name is the
 * localized R.string.quanbu_jps text and whose value stays null. They mutate the stored list, so
 * later calls find that entry already in front. Because PaymentFilterData and PaymentFilterType
 * are non-static inner classes of the same outer class, the getter can create a PaymentFilterType
 * with a plain new.
 */
package com.rs.dhb.me.bean;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;

import java.util.List;

public class PaymentFilterResult {

    private String code;
    private PaymentFilterData data;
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

    public PaymentFilterData getData() {
        return data;
    }

    public void setData(PaymentFilterData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class PaymentFilterData {

        private List<PaymentFilterType> status_id;
        private List<PaymentFilterType> type_id;

        /**
         * Precondition: status_id must be non-null, non-empty and mutable, and its first name
         * non-null, because get(0).getName().equals runs unconditionally. Example: on the first
         * call [A, B] becomes [quanbu_jps entry, A, B]; a second call finds the match at index 0
         * and adds nothing.
         */
        public List<PaymentFilterType> getStatus_id() {
            if (!status_id.get(0).getName().equals(AppUtils.appContext.getString(R.string.quanbu_jps))) {
                PaymentFilterType all = new PaymentFilterType();
                all.setName(AppUtils.appContext.getString(R.string.quanbu_jps));
                status_id.add(0, all);
            }
            return status_id;
        }

        public void setStatus_id(List<PaymentFilterType> status_id) {
            this.status_id = status_id;
        }

        /**
         * Same prepend rule and preconditions as getStatus_id, applied to type_id.
         */
        public List<PaymentFilterType> getType_id() {
            if (!type_id.get(0).getName().equals(AppUtils.appContext.getString(R.string.quanbu_jps))) {
                PaymentFilterType all = new PaymentFilterType();
                all.setName(AppUtils.appContext.getString(R.string.quanbu_jps));
                type_id.add(0, all);
            }

            return type_id;
        }

        public void setType_id(List<PaymentFilterType> type_id) {
            this.type_id = type_id;
        }

    }

    public class PaymentFilterType {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
