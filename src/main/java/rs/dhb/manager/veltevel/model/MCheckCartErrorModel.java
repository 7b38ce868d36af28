/*
 * A plain bean for one error of a cart check. It holds the goods id and price id concerned, a type
 * and a message. Each is kept as a string with a getter and setter, with no parsing, validation or
 * default value, so an unset field stays null.
 */
package rs.dhb.manager.veltevel.model;

public class MCheckCartErrorModel {
    private String goods_id;
    private String price_id;
    private String type;
    private String message;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
