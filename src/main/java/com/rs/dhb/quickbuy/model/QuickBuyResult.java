/*
 * Holds a parsed quick-order reply: code, message and action time around a data block. The block
 * carries an is_end flag, a category list and a goods list. The field names match the reply's
 * keys, and there are only getters and setters.
 */
package com.rs.dhb.quickbuy.model;

import com.rs.dhb.goods.model.QuickGoodsItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuickBuyResult {

    private String code;
    private QuickBuyData data;
    private String action_time;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public QuickBuyData getData() {
        return data;
    }

    public void setData(QuickBuyData data) {
        this.data = data;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * QuickBuyData and QuickBuyCategory are inner, non-static classes, so creating one directly
     * needs an enclosing QuickBuyResult instance.
     */
    public class QuickBuyData {
        private String is_end;
        private List<QuickBuyCategory> category_list;
        private List<QuickGoodsItem> list;

        public String getIs_end() {
            return is_end;
        }

        public void setIs_end(String is_end) {
            this.is_end = is_end;
        }

        public List<QuickBuyCategory> getCategory_list() {
            return category_list;
        }

        public void setCategory_list(List<QuickBuyCategory> category_list) {
            this.category_list = category_list;
        }

        public List<QuickGoodsItem> getList() {
            // A missing list gives a new empty list, so callers can iterate without a null check.
            // Items added to that empty list are not kept in data.
            return list==null?new ArrayList<QuickGoodsItem>():list;
        }

        public void setList(List<QuickGoodsItem> list) {
            this.list = list;
        }

    }

    /**
     * Pairs a pvalue with a pnum for one category entry.
     */
    public class QuickBuyCategory implements Serializable {//分类的bean

        private String pvalue;
        private String pnum;

        public String getPvalue() {
            return pvalue;
        }

        public void setPvalue(String pvalue) {
            this.pvalue = pvalue;
        }

        public String getPnum() {
            return pnum;
        }

        public void setPnum(String pnum) {
            this.pnum = pnum;
        }
    }
}
