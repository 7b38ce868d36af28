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

    /** Whether a date (yyyy-MM-dd…) lies within a range the app sends (yyyy-M-d or yyyy-MM-dd; an empty end is open). */
    static boolean inRange(String date, String begin, String end) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-M-d");
        try {
            java.util.Date d = f.parse(date.substring(0, Math.min(10, date.length())));
            return (begin == null || begin.isEmpty() || !d.before(f.parse(begin))) && (end == null || end.isEmpty() || !d.after(f.parse(end)));
        } catch (java.text.ParseException | RuntimeException e) {
            return true;
        }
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
