/*
 * Persists an order as a Sugar ORM row with a unique uuid column, tagged with account, client,
 * date and time strings. The cart contents and the params value are each held in a single text
 * column, so callers build and read whatever structure they contain. Besides these, it keeps the
 * order's name, price, goods count, local number, status and a return flag. Apart from
 * getMarkUuid, which turns null into an empty string, the accessors store and return values
 * unchanged.
 */
package data.dhb.db;

import com.orm.SugarRecord;

public class MOrderLocalBean extends SugarRecord {
    @com.orm.dsl.Column(name = "account_id")
    private String accountId;
    @com.orm.dsl.Column(name = "date")
    private String date;
    @com.orm.dsl.Column(name = "time")
    private String time;
    /**
     * Unique column, so a second row with the same UUID cannot coexist with the first.
     */
    @com.orm.dsl.Column(name = "uuid", unique = true)
    private String UUID;

    /**
     * Has no Column annotation, so the ORM derives its column name from the field name, and
     * renaming the field changes the column.
     */
    private String markUuid;

    /**
     * Returns "" for null so callers can compare or concatenate without a check; the field itself
     * stays null.
     */
    public String getMarkUuid() {

        if (markUuid == null) return "";
        return markUuid;
    }

    public void setMarkUuid(String markUuid) {
        this.markUuid = markUuid;
    }

    /**
     * The whole cart contents sit in one text column; this class neither builds nor validates the
     * string.
     */
    @com.orm.dsl.Column(name = "CartOfflineGoodsMap")
    private String CartOfflineGoodsMap;
    @com.orm.dsl.Column(name = "orderName")
    private String orderName;
    @com.orm.dsl.Column(name = "orderPrice")
    private String orderPrice;
    @com.orm.dsl.Column(name = "orderGoodsCount")
    private String orderGoodsCount;
    @com.orm.dsl.Column(name = "clientName")
    private String clientName;

    @com.orm.dsl.Column(name = "clientId")
    private String clientId;
    /**
     * Stored and returned verbatim; any structure inside the string is the caller's to produce and
     * parse.
     */
    @com.orm.dsl.Column(name = "params")
    private String params;
    @com.orm.dsl.Column(name = "local_orders_number")
    private String local_orders_number;
    @com.orm.dsl.Column(name = "status")
    private String status;
    /**
     * The only non-String column; isReturn and setReturn are its accessors, named after the
     * boolean rather than the field.
     */
    @com.orm.dsl.Column(name = "isReturn")
    private boolean isReturn;


    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getCartOfflineGoodsMap() {
        return CartOfflineGoodsMap;
    }

    public void setCartOfflineGoodsMap(String cartOfflineGoodsMap) {
        CartOfflineGoodsMap = cartOfflineGoodsMap;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderGoodsCount() {
        return orderGoodsCount;
    }

    public void setOrderGoodsCount(String orderGoodsCount) {
        this.orderGoodsCount = orderGoodsCount;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public boolean isReturn() {
        return isReturn;
    }

    public void setReturn(boolean aReturn) {
        isReturn = aReturn;
    }

    public String getLocal_orders_number() {
        return local_orders_number;
    }

    public void setLocal_orders_number(String local_orders_number) {
        this.local_orders_number = local_orders_number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
