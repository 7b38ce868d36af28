/*
 * Wraps a goods list answer: code and message at the top level, and data holding the count and the
 * goods list. All fields are plain values set through setters and stay null until set.
 */
package rs.dhb.manager.goods.model;

import java.util.ArrayList;

import rs.dhb.manager.basemodel.BaseData;

/** Answer of a manager goods list request: one page of goods. */
public class MGoodsResult {
    private String code;
    private String message;
    private MGoodsData data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public MGoodsData getData() { return data; }
    public void setData(MGoodsData data) { this.data = data; }

    /**
     * count is kept as the String it was set with, not as a number, and listsData stays null until
     * set.
     */
    public static class MGoodsData extends BaseData {
        private String count;
        private ArrayList<MGoodsItem> listsData;

        public String getCount() { return count; }
        public void setCount(String count) { this.count = count; }
        public ArrayList<MGoodsItem> getListsData() { return listsData; }
        public void setListsData(ArrayList<MGoodsItem> listsData) { this.listsData = listsData; }
    }
}
