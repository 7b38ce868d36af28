// Stand-in for the shop's backend (outside server): the manager's data board (order amount / count, clients, payments by day, month, year; client, goods and area rankings) from the shop's orders.
package dhb.devserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static dhb.devserver.Api.list;
import static dhb.devserver.Api.m;

/**
 * Answers only "HomeManager/" calls and returns null for any other action. Trend actions cover 15
 * days, 12 months or 5 years ending today. They match orders and payments by the prefix of their
 * date string and skip canceled orders. Table rows are listed newest first and chart points oldest
 * first, and the client and payment views give two series. Ranking actions spread each order's
 * total over its lines by line value, group the amounts by client, goods or area, sort them by
 * total and compare this month with last month. The Pic variant returns only the 12-month series
 * of the requested id.
 */
class AreaStats extends Area {
    @Override
    Map<String, Object> call(ShopState st, ShopState.Session s, String ca, JsonObject v) {
        if (!ca.startsWith("HomeManager/")) return null;
        String a = ca.substring(12);
        if (a.matches("(client|goods|area)Ranking(Pic)?")) return ranking(st, a.replace("Pic", ""), str(v, "value_id"), a.endsWith("Pic"));
        boolean amount = "ordersAmount".equals(a), clients = "clientStatistics".equals(a), pays = "amountStatistics".equals(a);
        if (!amount && !clients && !pays && !"ordersCount".equals(a)) return null;
        String type = str(v, "type").isEmpty() ? "day" : str(v, "type");
        int n = "year".equals(type) ? 5 : "month".equals(type) ? 12 : 15, field = "year".equals(type) ? Calendar.YEAR : "month".equals(type) ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
        SimpleDateFormat f = new SimpleDateFormat("year".equals(type) ? "yyyy" : "month".equals(type) ? "yyyy-MM" : "yyyy-MM-dd", Locale.ROOT);
        Calendar c = Calendar.getInstance();
        c.add(field, 1 - n);
        List<Object> picture = list(), second = list(), data = list();
        double prev = 0;
        for (int i = 0; i < n; i++, c.add(field, 1)) {
            String key = f.format(c.getTime());
            if (clients || pays) {
                double one = 0, two = 0;
                if (clients) {
                    Set<String> ordered = new HashSet<>();
                    for (ShopState.Order o : st.orders.values()) if (counts(o, key)) ordered.add(o.clientId);
                    one = ordered.size();
                    two = st.clients.size() - one;
                    data.add(0, m("date", key, "orderCnt", String.valueOf((int) one), "orderUncnt", String.valueOf((int) two)));
                } else {
                    for (ShopState.Payment p : st.payments)
                        if (p.date != null && p.date.startsWith(key)) { if ("confirmed".equals(p.status)) one += p.amount; else two += p.amount; }
                    data.add(0, m("date", key, "amount", money(one), "amountUn", money(two)));
                }
                picture.add(m("X", key, "Y", money(one)));
                second.add(m("X", key, "Y", money(two)));
                continue;
            }
            double sum = 0;
            int cnt = 0;
            for (ShopState.Order o : st.orders.values()) if (counts(o, key)) { sum += o.total(); cnt++; }
            double val = amount ? sum : cnt;
            picture.add(m("X", key, "Y", money(val)));
            data.add(0, m("date", key, "amount", money(sum), "count", String.valueOf(cnt), "change", change(val, prev)));
            prev = val;
        }
        String unit = clients ? "客户数" : pays ? "金额" : amount ? "订单金额" : "订单数";
        return Api.ok(m("unit", unit, "showPicture", clients || pays ? list(picture, second) : picture, "showData", data));
    }

    /** Entries (clients, goods or areas) by the amount of the shop's orders, largest first; change is this month against last month. */
    private static Map<String, Object> ranking(ShopState st, String kind, String valueId, boolean pic) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM", Locale.ROOT);
        String thisMonth = f.format(c.getTime());
        c.add(Calendar.MONTH, -1);
        String lastMonth = f.format(c.getTime());
        Map<String, double[]> sums = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        Map<String, Map<String, Double>> months = new LinkedHashMap<>();
        for (ShopState.Order o : st.orders.values()) {
            if (o.date == null || "canceled".equals(o.status)) continue;
            ShopState.Client cl = st.clients.get(o.clientId);
            for (ShopState.OrderLine l : o.lines) {
                String id, name;
                if ("goodsRanking".equals(kind)) {
                    ShopState.Goods g = st.goods.get(l.goodsId);
                    if (g != null && valueId != null && !valueId.isEmpty() && !pic && !st.categoryAndChildren(valueId).contains(g.categoryId)) continue;
                    id = l.goodsId; name = l.name;
                } else if ("areaRanking".equals(kind)) {
                    id = cl == null ? "0" : cl.areaId; name = AreaManagerGoods.AREAS.getOrDefault(id, "未知区域");
                } else {
                    id = o.clientId; name = cl == null ? o.clientId : cl.name;
                }
                double amount = o.lines.isEmpty() ? 0 : o.total() * l.price * l.quantity / Math.max(0.0001, sum(o));
                double[] t = sums.computeIfAbsent(id, k -> new double[3]);
                t[0] += amount;
                if (o.date.startsWith(thisMonth)) t[1] += amount;
                if (o.date.startsWith(lastMonth)) t[2] += amount;
                names.put(id, name);
                months.computeIfAbsent(id, k -> new LinkedHashMap<>()).merge(o.date.substring(0, 7), amount, Double::sum);
            }
        }
        if (pic) return Api.ok(m("unit", "订单金额", "showPicture", series(months.get(valueId))));
        List<String> ids = new ArrayList<>(sums.keySet());
        ids.sort((x, y) -> Double.compare(sums.get(y)[0], sums.get(x)[0]));
        List<Object> rows = list();
        for (String id : ids)
            rows.add(m("rank_num", String.valueOf(rows.size() + 1), "value_id", id, "value_name", names.get(id), "amount", money(sums.get(id)[0]),
                    "change", change(sums.get(id)[1], sums.get(id)[2]), "self", ""));
        return Api.ok(m("unit", "订单金额", "showPicture", series(ids.isEmpty() ? null : months.get(ids.get(0))), "showData", rows));
    }

    /** Monthly amounts of the last 12 months. */
    private static List<Object> series(Map<String, Double> byMonth) {
        List<Object> out = list();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -11);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM", Locale.ROOT);
        for (int i = 0; i < 12; i++, c.add(Calendar.MONTH, 1)) {
            String key = f.format(c.getTime());
            out.add(m("X", key, "Y", money(byMonth == null ? 0 : byMonth.getOrDefault(key, 0.0))));
        }
        return out;
    }

    private static double sum(ShopState.Order o) {
        double t = 0;
        for (ShopState.OrderLine l : o.lines) t += l.price * l.quantity;
        return t;
    }

    private static boolean counts(ShopState.Order o, String key) {
        return o.date != null && o.date.startsWith(key) && !"canceled".equals(o.status);
    }

    private static String change(double val, double prev) {
        return val == prev ? "持平0.00%" : prev == 0 ? "上升100.00%" : (val > prev ? "上升" : "下降") + money(Math.abs(val - prev) * 100 / prev) + "%";
    }

    private static String str(JsonObject v, String k) {
        JsonElement e = v == null ? null : v.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }
}
