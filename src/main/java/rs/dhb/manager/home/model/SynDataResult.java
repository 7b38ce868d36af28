/*
 * Holds a response envelope whose payload, BaseGoodsResult, carries one page of BaseGoods records
 * together with paging fields and a delete string. Every member is a plain accessor; the class
 * does no paging itself, so any paging over several responses is left to code that reads these
 * fields.
 */
package rs.dhb.manager.home.model;

import data.dhb.db.BaseGoods;

import java.util.List;

public class SynDataResult {
    private String action_time;
    private String code;
    private BaseGoodsResult data;
    private String message;

    public String getAction_time() {
        return this.action_time;
    }

    public String getCode() {
        return this.code;
    }

    public BaseGoodsResult getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(BaseGoodsResult data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class BaseGoodsResult {
        /**
         * count, cpage and is_end are all strings, so numeric or true/false tests on them need the
         * caller to parse or compare text.
         */
        private String count;
        private String cpage;
        private String delete_str;
        private String is_end;
        /**
         * Package-private, so same-package code can set it directly; a null list stays null
         * through getList.
         */
        List<BaseGoods> list;

        public String getCount() {
            return this.count;
        }

        public String getCpage() {
            return this.cpage;
        }

        public String getDelete_str() {
            return this.delete_str;
        }

        public String getIs_end() {
            return this.is_end;
        }

        public List<BaseGoods> getList() {
            return this.list;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setCpage(String cpage) {
            this.cpage = cpage;
        }

        public void setDelete_str(String delete_str) {
            this.delete_str = delete_str;
        }

        public void setIs_end(String is_end) {
            this.is_end = is_end;
        }

        public void setList(List<BaseGoods> list) {
            this.list = list;
        }
    }
}
