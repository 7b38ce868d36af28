/*
 * Defines a Sugar ORM table of price rows, each carrying a goods_id and identified by a unique
 * price_id. Since only price_id is unique, any number of rows may share one goods_id. Values are
 * stored as text exactly as set. Six getters replace null with an empty string, and the others
 * return null unchanged.
 */
package data.dhb.db;

import com.orm.SugarRecord;

public class BaseGoodsPrice extends SugarRecord {

    /**
     * The unique constraint is on price_id, not goods_id, so rows may share a goods_id but never a
     * price_id.
     */
    @com.orm.dsl.Column(name = "price_id" , unique = true)
    private String price_id;
    @com.orm.dsl.Column(name = "goods_id")
    private String goods_id;
    @com.orm.dsl.Column(name = "options_name")
    private String options_name;
    @com.orm.dsl.Column(name = "options_id")
    private String options_id;
    /**
     * options_barcode is returned raw, while the middle and big barcode getters below return ""
     * when unset.
     */
    @com.orm.dsl.Column(name = "options_barcode")
    private String options_barcode;
    @com.orm.dsl.Column(name = "options_middle_barcode")
    private String options_middle_barcode;
    @com.orm.dsl.Column(name = "options_big_barcode")
    private String options_big_barcode;
    /**
     * Selling, number and client prices have no fallback, so a null read must be checked before
     * parsing.
     */
    @com.orm.dsl.Column(name = "selling_price")
    private String selling_price;
    @com.orm.dsl.Column(name = "number_price")
    private String number_price;
    @com.orm.dsl.Column(name = "client_price")
    private String client_price;
    /**
     * order_num and putaway read as "" here when unset, unlike the same-named columns in
     * BaseGoods, whose getters return null.
     */
    @com.orm.dsl.Column(name = "order_num")
    private String order_num;
    @com.orm.dsl.Column(name = "type_price")
    private String type_price;
    @com.orm.dsl.Column(name = "company_id")
    private String company_id;
    @com.orm.dsl.Column(name = "whole_price")
    private String whole_price;
    @com.orm.dsl.Column(name = "putaway")
    private String putaway;
    @com.orm.dsl.Column(name = "big_unit_whole_price")
    private String big_unit_whole_price;
    @com.orm.dsl.Column(name = "middle_unit_whole_price")
    private String middle_unit_whole_price;

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getOptions_name() {
        return options_name;
    }

    public void setOptions_name(String options_name) {
        this.options_name = options_name;
    }

    public String getOptions_id() {
        return options_id;
    }

    public void setOptions_id(String options_id) {
        this.options_id = options_id;
    }

    public String getOptions_barcode() {
        return options_barcode;
    }

    public void setOptions_barcode(String options_barcode) {
        this.options_barcode = options_barcode;
    }

    /**
     * Null becomes "", so an unset middle barcode reads as empty text rather than null; the stored
     * field is left null.
     */
    public String getOptions_middle_barcode() {
        return options_middle_barcode == null ? "" : options_middle_barcode;
    }

    public void setOptions_middle_barcode(String options_middle_barcode) {
        this.options_middle_barcode = options_middle_barcode;
    }

    public String getOptions_big_barcode() {
        return options_big_barcode == null ? "" : options_big_barcode;
    }

    public void setOptions_big_barcode(String options_big_barcode) {
        this.options_big_barcode = options_big_barcode;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public String getNumber_price() {
        return number_price;
    }

    public void setNumber_price(String number_price) {
        this.number_price = number_price;
    }

    public String getClient_price() {
        return client_price;
    }

    public void setClient_price(String client_price) {
        this.client_price = client_price;
    }

    /**
     * A row saved without order_num reads as "". Parsing that with Integer.parseInt("") throws
     * NumberFormatException, so an empty check is still needed.
     */
    public String getOrder_num() {
        return order_num == null ? "" : order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public String getPutaway() {
        return putaway == null ? "" : putaway;
    }

    public void setPutaway(String putaway) {
        this.putaway = putaway;
    }

    public String getType_price() {
        return type_price;
    }

    public void setType_price(String type_price) {
        this.type_price = type_price;
    }

    /**
     * Same "" fallback as BaseGoods uses for the big and middle unit whole prices, so the two
     * tables read these columns the same way.
     */
    public String getBig_unit_whole_price() {
        return big_unit_whole_price == null ? "" : big_unit_whole_price;
    }

    public void setBig_unit_whole_price(String big_unit_whole_price) {
        this.big_unit_whole_price = big_unit_whole_price;
    }

    public String getMiddle_unit_whole_price() {
        return middle_unit_whole_price == null ? "" : middle_unit_whole_price;
    }

    public void setMiddle_unit_whole_price(String middle_unit_whole_price) {
        this.middle_unit_whole_price = middle_unit_whole_price;
    }
}
