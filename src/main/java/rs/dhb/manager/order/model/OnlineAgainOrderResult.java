/*
 * Read-only reply shape: data wraps orders_info, which gives a client id and name. There are no
 * setters, so values arrive only by filling fields by name.
 */
package rs.dhb.manager.order.model;

public class OnlineAgainOrderResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private OrdersInfo orders_info;

        public OrdersInfo getOrders_info() {
            return orders_info;
        }
    }

    public static class OrdersInfo {
        private String client_id;
        private String client_name;

        public String getClient_id() {
            return client_id;
        }

        public String getClient_name() {
            return client_name;
        }
    }
}
