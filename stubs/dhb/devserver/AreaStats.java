// Stand-in for the shop's backend (outside server): the manager's data board (order amount / order count by day, month, year) from the shop's orders.
package dhb.devserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static dhb.devserver.Api.list;
import static dhb.devserver.Api.m;

class AreaStats extends Area {
    @Override
    Map<String, Object> call(ShopState st, ShopState.Session s, String ca, JsonObject v) {
        boolean amount = "HomeManager/ordersAmount".equals(ca);
        if (!amount && !"HomeManager/ordersCount".equals(ca)) return null;
        JsonElement t = v.get("type");
        String type = t == null || t.isJsonNull() ? "day" : t.getAsString();
        int n = "year".equals(type) ? 5 : "month".equals(type) ? 12 : 15, field = "year".equals(type) ? Calendar.YEAR : "month".equals(type) ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
        SimpleDateFormat f = new SimpleDateFormat("year".equals(type) ? "yyyy" : "month".equals(type) ? "yyyy-MM" : "yyyy-MM-dd", Locale.ROOT);
        Calendar c = Calendar.getInstance();
        c.add(field, 1 - n);
        List<Object> picture = list(), data = list();
        double prev = 0;
        for (int i = 0; i < n; i++, c.add(field, 1)) {
            String key = f.format(c.getTime());
            double sum = 0;
            int cnt = 0;
            for (ShopState.Order o : st.orders.values())
                if (o.date != null && o.date.startsWith(key) && !"canceled".equals(o.status)) { sum += o.total(); cnt++; }
            double val = amount ? sum : cnt;
            picture.add(m("X", key, "Y", money(val)));
            String change = val == prev ? "持平0.00%" : prev == 0 ? "上升100.00%"
                    : (val > prev ? "上升" : "下降") + money(Math.abs(val - prev) * 100 / prev) + "%";
            data.add(0, m("date", key, "amount", money(sum), "count", String.valueOf(cnt), "change", change));
            prev = val;
        }
        return Api.ok(m("unit", amount ? "订单金额" : "订单数", "showPicture", picture, "showData", data));
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }
}
