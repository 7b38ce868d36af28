/*
 * Models a response that lists cart lines (goods id, price id, number, units) for one client,
 * wrapped in an action_time, code, data and message envelope. Both nested types are inner classes
 * whose getters return the stored values unchanged.
 */
package rs.dhb.manager.order.model;

import java.util.List;

public class MOrderAgainResult {

    /**
     * action_time is a String here, whereas MOfflineAddressModel declares it as an int.
     */
    private String action_time;
    private String code;
    private MOrderAgainData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public MOrderAgainData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(MOrderAgainData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Inner class, so each instance is tied to an enclosing MOrderAgainResult.
     */
    public class MOrderAgainData {

        /**
         * Returned as stored; unlike Split_lists.getGoods_lists in MOnlineChekOutModel there is no
         * empty-list fallback, so callers must handle null.
         */
        private List<MOrderAgainCart> cart;
        private String client_id;
        private String client_name;

        public List<MOrderAgainCart> getCart() {
            return cart;
        }

        public String getClient_id() {
            return client_id;
        }

        public String getClient_name() {
            return client_name;
        }

        public void setCart(List<MOrderAgainCart> cart) {
            this.cart = cart;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }
    }

    /**
     * Every cart field, including number and units, is a String, so quantities need parsing before
     * any arithmetic.
     */
    public class MOrderAgainCart {

        private String goods_id;
        private String number;
        private String price_id;
        private String units;

        public String getGoods_id() {
            return goods_id;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice_id() {
            return price_id;
        }

        public String getUnits() {
            return units;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public void setUnits(String units) {
            this.units = units;
        }
    }
}
