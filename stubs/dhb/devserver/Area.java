// Stand-in for the shop's backend (outside server): the calls of one part of the app, answered from ShopState.
package dhb.devserver;

import com.google.gson.JsonObject;

import java.util.Map;

/** Answers the calls of one part of the app; null when the call is not its own. */
abstract class Area {
    static final Area[] ALL = {new AreaBuyerGoods(), new AreaBuyerOrders(), new AreaBuyerMe(), new AreaBuyerPay(), new AreaManagerOrders(), new AreaManagerCart(), new AreaManagerGoods(), new AreaWarehouse(), new AreaIm(), new AreaPrint(), new AreaStats()};

    /** The server's clock as the app shows dates. */
    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Legacy RPC "controller/action" with a logged-in session. */
    Map<String, Object> call(ShopState st, ShopState.Session s, String ca, JsonObject val) {
        return null;
    }

    /** REST path with a logged-in session. */
    Map<String, Object> rest(ShopState st, ShopState.Session s, String path, JsonObject body) {
        return null;
    }
}
