// Stand-in for the shop's backend (outside server): calls of the app's BuyerGoods part.
package dhb.devserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static dhb.devserver.Api.m;
import static dhb.devserver.Api.ok;

class AreaBuyerGoods extends Area {
    private static String p(JsonObject v, String k) {
        JsonElement e = v.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    @Override
    Map<String, Object> call(ShopState st, ShopState.Session s, String ca, JsonObject v) {
        String client = s.account == null ? "" : s.account.clientId;
        switch (ca) {
            case "DingHuo/searchContent": {
                List<String> mine = st.searches.get(client);
                return ok(m("recent_search", mine == null ? new ArrayList<>() : new ArrayList<>(mine), "hot_search", hot(st)));
            }
            case "DingHuo/searchRecord": {
                String kw = p(v, "keyword").trim();
                if (kw.isEmpty()) return Api.fail("101", "缺少关键词");
                List<String> mine = st.searches.computeIfAbsent(client, k -> new ArrayList<>());
                mine.remove(kw);
                mine.add(0, kw);
                while (mine.size() > 30) mine.remove(30);
                return ok(m("is_success", "T"));
            }
            case "DingHuo/barcodeQuickSearch": {
                String code = p(v, "barcode");
                List<Object> list = new ArrayList<>();
                for (ShopState.Goods g : st.goods.values())
                    if (g.putaway && code.equals(g.barcode))
                        list.add(goods(g));
                return ok(m("count", String.valueOf(list.size()), "list", list, "multi", null));
            }
        }
        return null;
    }

    private static Map<String, Object> goods(ShopState.Goods g) {
        String price = String.format(java.util.Locale.ROOT, "%.2f", g.price);
        return m("goods_id", g.id, "price_id", g.priceId, "goods_name", g.name, "goods_num", g.num, "goods_model", g.model,
                "base_barcode", g.barcode, "goods_picture", g.picture, "price", price, "whole_price", price, "options", "F",
                "min_order", "1", "max_order", "0", "units", g.units, "base_units", g.units, "order_units", "base_units",
                "conversion_number", "1", "available_number", String.valueOf(g.stock), "is_out_of_stock", g.stock <= 0 ? "T" : "F",
                "number", "0", "units_list", java.util.Collections.singletonList(m("units_type", "base_units", "units_name", g.units,
                        "rate_number", "1", "whole_price", price)));
    }

    /** Words searched most often by all buyers, most frequent first. */
    private static List<String> hot(ShopState st) {
        Map<String, Integer> n = new HashMap<>();
        for (List<String> l : st.searches.values()) for (String w : l) n.merge(w, 1, Integer::sum);
        List<String> words = new ArrayList<>(n.keySet());
        words.sort((a, b) -> n.get(b) - n.get(a));
        return words.size() > 10 ? words.subList(0, 10) : words;
    }
}
