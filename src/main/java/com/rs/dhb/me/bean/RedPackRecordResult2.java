/*
 * Holds a parsed response whose data is a list of RedPackRecordItem entries, together with code,
 * message and action_time. All of these are stored and returned unchanged, with no null defaults.
 * PaymentListData pairs a text count with a list of the same item type. Each RedPackRecordItem
 * keeps its amount as a double, plus text fields and headerTime/showTime values that the class
 * only stores for a caller to set and read.
 */
package com.rs.dhb.me.bean;

import java.util.List;

public class RedPackRecordResult2 {
    /**
     * code	;返回码
     * message	; 返回码信息
     * action_time	;当前时间戳
     * data	;零钱明细
     */

    private String code;
    private String message;
    private String action_time;
    /**
     * The items are held directly here rather than inside a PaymentListData wrapper.
     */
    private List<RedPackRecordItem> data ;

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setAction_time(String action_time)
    {
        this.action_time = action_time;
    }

    public void setData(List<RedPackRecordItem> data)
    {
        this.data = data;
    }

    public String getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }

    public String getAction_time()
    {
        return action_time;
    }

    public List<RedPackRecordItem> getData()
    {
        return data;
    }

    /**
     *  data	;零钱明细列表
     */
    public class PaymentListData {
        /**
         * count	;明细总数
         * list	;明细列表
         */
        private String count;
        private List<RedPackRecordItem> list;

        public void setCount(String count)
        {
            this.count = count;
        }

        public void setList(List<RedPackRecordItem> list)
        {
            this.list = list;
        }

        public String getCount()
        {
            return count;
        }

        public List<RedPackRecordItem> getList()
        {
            return list;
        }
    }


    /**
     * A non-static inner class, so constructing one directly needs an enclosing
     * RedPackRecordResult2. Accessor names differ from field names: setTypeName/getTypeName use
     * type_name, setStatusName/getStatusName use status_name, and setCreatDate/getCreatDate use
     * create_date. Anything keyed on field names sees the snake_case names.
     */
    public class RedPackRecordItem {
        /**
         * amount	;交易金额
         * type_name	;交易类型
         * status_name	;状态名称
         */
        private double amount;
        private String submitTime;
        private String type_name;
        private String status_name;
        /**
         * Nothing in this class derives headerTime or showTime. They hold whatever a caller sets,
         * and default to null and false.
         */
        private String headerTime;
        private boolean showTime;
        private String create_date;

        public void setAmount(double amount)
        {
            this.amount = amount;
        }

        public void setSubmitTime(String submitTime)
        {
            this.submitTime = submitTime;
        }

        public void setTypeName(String type_name)
        {
            this.type_name = type_name;
        }

        public void setStatusName(String status_name)
        {
            this.status_name = status_name;
        }

        public double getAmount()
        {
            return amount;
        }

        public String getCreatDate()
        {
            return create_date;
        }


        public String getSubmitTime()
        {
            return submitTime;
        }

        public String getTypeName()
        {
            return type_name;
        }

        public String getStatusName()
        {
            return status_name;
        }

        public String getHeaderTime()
        {
            return headerTime;
        }

        public void setHeaderTime(String headerTime)
        {
            this.headerTime = headerTime;
        }

        public void setShowTime(boolean showTime)
        {
            this.showTime = showTime;
        }
        public boolean isShowTime()
        {
            return showTime;
        }

        public void setCreatDate(String creatDate) {
            this.create_date = creatDate;
        }
    }
}
