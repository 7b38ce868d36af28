/*
 * Holds a list of bank entries that reuse CardBinResult.DataBean as their element type, and adds a
 * name filter over that list.
 */
package com.rs.dhb.pay.model;

import java.util.List;

public class BankResult {
    private String code;
    private String message;
    private DataBean data;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    /**
     * Always returns a new list, never null. It is empty when data or its list is missing. It
     * holds every entry when name is null or empty. Otherwise it keeps entries whose bank_name
     * contains name, case-sensitively, and skips those with a null bank_name: "ab" keeps "xaby"
     * but drops "xAby".
     */
    public List<CardBinResult.DataBean> getFilterData(String name) {
        List<CardBinResult.DataBean> out = new java.util.ArrayList<>();
        if (data == null || data.getList() == null) return out;
        for (CardBinResult.DataBean b : data.getList())
            if (name == null || name.isEmpty() || (b.getBank_name() != null && b.getBank_name().contains(name))) out.add(b);
        return out;
    }

    public static class DataBean {
        private List<CardBinResult.DataBean> list;
        public List<CardBinResult.DataBean> getList() { return list; }
        public void setList(List<CardBinResult.DataBean> list) { this.list = list; }
    }
}
