/*
 * Holds a cart listing: MOnlineCartGoodsItem rows, string totals for the whole cart and for the
 * selected items, an is_update_lists flag, and error fields with a list of
 * MCartGoodsListDataError. Every getter returns its field unchanged, null included, except
 * getTotal_quantity. That getter passes the stored text through CommonUtil.roundPriceBySystem on
 * each call.
 */
package rs.dhb.manager.goods.model;

import com.rs.dhb.utils.CommonUtil;

import java.util.ArrayList;

public class MCartGoodsListData {
    /**
     * There is no empty-list default, so getLists returns null when the reply has no rows.
     */
    private ArrayList<MOnlineCartGoodsItem> lists;
    private boolean is_update_lists;
    private String count;
    private String select_count;
    private String total_money;
    private String total_quantity;
    private String select_total_money;
    private String select_total_quantity;

    /**
     * The error_message, error_code, has_error and errors fields are set and read separately. No
     * code here makes has_error agree with the other three.
     */
    private String error_message;
    private String error_code;
    private boolean has_error;
    private ArrayList<MCartGoodsListDataError> errors;

    public void setErrors(ArrayList<MCartGoodsListDataError> errors) {
        this.errors = errors;
    }

    public ArrayList<MCartGoodsListDataError> getErrors() {
        return this.errors;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setHas_error(boolean has_error) {
        this.has_error = has_error;
    }

    public String getError_message() {
        return this.error_message;
    }

    public String getError_code() {
        return this.error_code;
    }

    public boolean isHas_error() {
        return this.has_error;
    }

    public String getSelect_count() {
        return select_count;
    }

    public String getSelect_total_money() {
        return select_total_money;
    }

    public String getSelect_total_quantity() {
        return select_total_quantity;
    }

    public void setSelect_count(String select_count) {
        this.select_count = select_count;
    }

    public void setSelect_total_money(String select_total_money) {
        this.select_total_money = select_total_money;
    }

    public void setSelect_total_quantity(String select_total_quantity) {
        this.select_total_quantity = select_total_quantity;
    }

    public String getCount() {
        return this.count;
    }

    public ArrayList<MOnlineCartGoodsItem> getLists() {
        return this.lists;
    }

    /**
     * The money total comes back exactly as received, while the quantity total is rounded. Any
     * formatting of money must happen at the caller.
     */
    public String getTotal_money() {
        return total_money;
    }

    /**
     * Only the read is rounded, and the field keeps the raw value, so reading right after
     * setTotal_quantity can return a different string than the one set.
     */
    public String getTotal_quantity() {
        return CommonUtil.roundPriceBySystem(total_quantity);
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setLists(ArrayList<MOnlineCartGoodsItem> lists) {
        this.lists = lists;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setTotal_quantity(String total_quantity) {
        this.total_quantity = total_quantity;
    }

    /**
     * This flag is stored as received, and nothing in this class acts on it.
     */
    public void setIs_update_lists(boolean is_update_lists) {
        this.is_update_lists = is_update_lists;
    }

    public boolean isIs_update_lists() {
        return is_update_lists;
    }


}
