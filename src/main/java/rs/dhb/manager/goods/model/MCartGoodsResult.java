/*
 * Holds the code, message and data of the answer as plain fields with one getter and setter each.
 * Every field stays null until set, and nothing here checks code before data is read.
 */
package rs.dhb.manager.goods.model;

/** Answer of the manager's cart list request. */
public class MCartGoodsResult {
    private String code;
    private String message;
    private MCartGoodsListData data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public MCartGoodsListData getData() { return data; }
    public void setData(MCartGoodsListData data) { this.data = data; }
}
