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

/**
 * Answers the buyer-side goods calls, picked by the "controller/action" string, from the shared
 * ShopState, and returns null for any other call. Search calls keep each client's recent keywords
 * newest first, capped at 30 with repeats moved to the front, and count words across every
 * client's list to give up to 10 hot words. Share calls create a client's share setting on first
 * use, change it through shareGoodsSetSave, and read it in shareGoods to mark up a goods price.
 * Promotion and combo calls build their rows through the promotion, combo and comboWithPictures
 * helpers, which look up each listed goods id in st.goods.
 */
class AreaBuyerGoods extends Area {
    private static String p(JsonObject v, String k) {
        JsonElement e = v.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    @Override
    @SuppressWarnings("unchecked")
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
            case "Coupon/goodsDetailCouponList": {
                List<String> held = st.couponsHeld.getOrDefault(client, new ArrayList<>());
                List<Object> granted = new ArrayList<>(), open = new ArrayList<>();
                for (ShopState.Coupon c : st.coupons.values()) {
                    if (!held.contains(c.id) && c.left <= 0) continue;
                    (held.contains(c.id) ? granted : open).add(m("coupon_id", c.id, "coupon_name", c.name, "value", String.valueOf(c.value),
                            "threshold", c.min > 0 ? "fullDown" : "none", "threshold_value", num(c.min), "deploy_type", "cash",
                            "deploy_value", String.valueOf(c.value), "goods_scope", "全部商品", "date_scope", c.start + "至" + c.end,
                            "start_date", c.start, "end_date", c.end));
                }
                return ok(m("un_granted", open, "granted", granted));
            }
            case "DingHuo/salePromotionList": {
                List<Object> list = new ArrayList<>();
                for (ShopState.Promotion pr : st.promotions.values())
                    list.add(m("promotion_id", pr.id, "promotion_name", pr.name, "promotion_type", pr.type, "picture_url", "",
                            "begin_date", pr.begin, "end_date", pr.end, "promotion_status", ShopState.status(pr.begin, pr.end)));
                return ok(m("count", String.valueOf(list.size()), "list", list));
            }
            case "DingHuo/getIndexPageMiddle": {
                Map<String, Object> d = m("promotion_group_list", new ArrayList<>(), "promotion_special_list", new ArrayList<>(),
                        "promotion_buy_list", new ArrayList<>(), "promotion_full_list", new ArrayList<>(), "promotion_package_list", new ArrayList<>());
                for (ShopState.Promotion pr : st.promotions.values()) {
                    String[] kind = "group_buy".equals(pr.type) ? new String[]{"promotion_group_list", "团购"} : "special".equals(pr.type)
                            ? new String[]{"promotion_special_list", "特价"} : "buy_present".equals(pr.type)
                            ? new String[]{"promotion_buy_list", "满赠"} : new String[]{"promotion_full_list", "满减"};
                    ((List<Object>) d.get(kind[0])).add(m("promotion_id", pr.id, "promotion_name", pr.name, "promotion_type", pr.type,
                            "promotion_type_zh", kind[1], "begin_date", pr.begin, "end_date", pr.end, "picture_url", "",
                            "promotion_status", ShopState.status(pr.begin, pr.end), "product_quota", num(pr.quota)));
                }
                for (ShopState.Combo c : st.combos.values()) ((List<Object>) d.get("promotion_package_list")).add(comboWithPictures(st, c));
                return ok(d);
            }
            case "DingHuo/salePromotionContent": {
                ShopState.Promotion pr = st.promotions.get(p(v, "promotion_id"));
                return pr == null ? Api.fail("101", "活动不存在") : ok(promotion(st, pr));
            }
            case "Promotion/fullDiscountsPromotionDetail": {
                ShopState.Promotion pr = st.promotions.get(p(v, "promotion_id"));
                if (pr == null || !"full_discounts".equals(pr.type)) return Api.fail("101", "活动不存在");
                List<Object> rules = new ArrayList<>();
                for (Map.Entry<Double, Double> t : pr.off.entrySet())
                    rules.add(m("title", "满" + num(t.getKey()) + "元减" + num(t.getValue()) + "元", "gift_list", new ArrayList<>()));
                String status = ShopState.status(pr.begin, pr.end);
                long now = System.currentTimeMillis() / 1000, end = seconds(pr.end) + 86399;
                return ok(m("promotion_id", pr.id, "name", pr.name, "desc", pr.rule, "img", "", "share_link", shareLink(st, "promotion", pr.id),
                        "start_date", pr.begin, "end_date", pr.end, "scope_time", "", "is_day_loop", "F", "loop_trans", "",
                        "status", "未开始".equals(status) ? 1 : "进行中".equals(status) ? 2 : 3, "countdown", Math.max(0, end - now),
                        "countdown_trans", "", "able_add_cart", "T", "promotion_rule", rules));
            }
            case "PackageGroup/getPackageGroupList": {
                int page = Math.max(1, (int) num(p(v, "page"), 1)), step = Math.max(1, (int) num(p(v, "step"), 30));
                List<Object> list = new ArrayList<>();
                for (ShopState.Combo c : st.combos.values()) list.add(comboWithPictures(st, c));
                int from = Math.min(list.size(), (page - 1) * step);
                return ok(m("cpage", String.valueOf(page), "count", String.valueOf(list.size()),
                        "list", new ArrayList<>(list.subList(from, Math.min(list.size(), from + step)))));
            }
            case "PackageGroup/getPackageGroupContent": {
                String id = p(v, "package_id"), goodsId = p(v, "goods_id");
                List<Object> list = new ArrayList<>();
                for (ShopState.Combo c : st.combos.values())
                    if (id.isEmpty() ? c.goods.containsKey(goodsId) : id.equals(c.id)) {
                        Map<String, Object> row = combo(st, c);
                        List<Object> goods = new ArrayList<>();
                        boolean out = false;
                        for (Map.Entry<String, double[]> e : c.goods.entrySet()) {
                            ShopState.Goods g = st.goods.get(e.getKey());
                            out |= g.stock < e.getValue()[1];
                            goods.add(m("goods_id", g.id, "price_id", g.priceId, "goods_name", g.name, "goods_picture", g.picture,
                                    "goods_number", num(e.getValue()[1]), "options", "F", "options_name", "", "base_units", g.units,
                                    "whole_price", money(g.price), "package_price", money(e.getValue()[0]), "inventory_control_name", ""));
                        }
                        row.put("goods_list", goods);
                        row.put("is_out_of_stock", out);
                        row.put("share_link", shareLink(st, "combo", c.id));
                        list.add(row);
                    }
                return ok(m("count", String.valueOf(list.size()), "list", list));
            }
            case "DingHuo/shareGoodsSet": {
                Map<String, String> set = shareSet(st, client);
                return ok(m("shop_name", set.get("shop_name"), "contact", set.get("contact"), "mobile", set.get("mobile"),
                        "default_chose", set.get("default_chose"), "price_chose", m("sell_price", set.get("sell_price"), "whole_price", set.get("whole_price"))));
            }
            case "DingHuo/shareGoodsSetSave": {
                String chose = p(v, "default_chose");
                if (!chose.isEmpty() && !"S".equals(chose) && !"W".equals(chose) && !"N".equals(chose)) return Api.fail("101", "价格选项有误");
                Map<String, String> set = shareSet(st, client);
                for (String k : new String[]{"shop_name", "contact", "mobile", "default_chose"})
                    if (!p(v, k).isEmpty()) set.put(k, p(v, k));
                JsonElement pc = v.has("price_chose") ? com.google.gson.JsonParser.parseString(p(v, "price_chose")) : null;
                if (pc != null && pc.isJsonObject())
                    for (String k : new String[]{"sell_price", "whole_price"}) set.put(k, p(pc.getAsJsonObject(), k));
                return ok(m("is_success", "T", "price", sharePrice(set, st.goods.get(p(v, "goods_id")))));
            }
            case "DingHuo/shareGoods": {
                ShopState.Goods g = st.goods.get(p(v, "goods_id"));
                if (g == null) return Api.fail("101", "商品不存在");
                return ok(m("is_diy", "T", "share_title", g.name, "price", sharePrice(shareSet(st, client), g)));
            }
        }
        return null;
    }

    /** The page a share card's QR code links to, where the shop gives share links (shareLinks); "" where it gives none. */
    static String shareLink(ShopState st, String kind, String id) {
        return st.shareLinks ? DevServer.pageUrl("/share/" + kind + "/" + id) : "";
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

    /** A client's goods-share setting; defaults to the client's own name, contact and phone, no price shown. */
    static Map<String, String> shareSet(ShopState st, String client) {
        return st.shareSets.computeIfAbsent(client, k -> {
            ShopState.Client c = st.clients.get(k);
            Map<String, String> d = new HashMap<>();
            d.put("shop_name", c == null ? st.companyName : c.name);
            d.put("contact", c == null ? "" : c.contact);
            d.put("mobile", c == null ? "" : c.phone);
            d.put("default_chose", "N");
            d.put("sell_price", "0");
            d.put("whole_price", "0");
            return d;
        });
    }

    /** The price shown when sharing g: its price marked up by the chosen percentage (S: sell_price, W: whole_price), none for N. */
    private static String sharePrice(Map<String, String> set, ShopState.Goods g) {
        String chose = set.get("default_chose");
        if (g == null || !"S".equals(chose) && !"W".equals(chose)) return "";
        double pct = num(set.get("S".equals(chose) ? "sell_price" : "whole_price"), 0);
        return money(Math.round(g.price * (100 + pct)) / 100.0);
    }

    private static double num(String s, double def) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String num(double d) {
        return java.math.BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    private static String money(double d) {
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    private static long seconds(String date) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A promotion's detail: rule, period and its goods at the promotion price, with the gifts. */
    private static Map<String, Object> promotion(ShopState st, ShopState.Promotion pr) {
        List<Object> buy = new ArrayList<>(), gifts = new ArrayList<>();
        String baseUnits = "";
        for (Map.Entry<String, Double> e : pr.goods.entrySet()) {
            ShopState.Goods g = st.goods.get(e.getKey());
            baseUnits = g.units;
            String promo = e.getValue() > 0 ? money(e.getValue()) : "";
            buy.add(m("goods_id", g.id, "price_id", g.priceId, "goods_name", g.name, "goods_picture", g.picture,
                    "goods_price", money(g.price), "promotion_price", promo, "promotion_list_units_goods_price", money(g.price),
                    "base_units", g.units, "units_name", g.units, "order_units", "base_units", "container_units", g.units,
                    "conversion_number", "1", "min_order", "1", "client_quota", num(pr.quota), "product_quota", "0",
                    "number", "0", "options_id", "0", "options_str", "", "promotion_list_id", pr.id + g.id,
                    "sell_out", g.stock > 0 ? "" : "已售罄", "available_number", num(g.stock),
                    "units_list", java.util.Collections.singletonList(m("units_type", "base_units", "units_name", g.units,
                            "rate_number", "1", "whole_price", e.getValue() > 0 ? money(e.getValue()) : money(g.price)))));
        }
        for (Map.Entry<String, Double> e : pr.gifts.entrySet()) {
            ShopState.Goods g = st.goods.get(e.getKey());
            gifts.add(m("goods_id", g.id, "goods_name", g.name, "goods_number", num(e.getValue()), "goods_picture", g.picture,
                    "goods_price", money(g.price), "base_units", g.units, "options_id", "0", "options_str", "",
                    "promotion_list_id", pr.id + g.id, "sell_out_gift", g.stock > 0 ? "" : "赠品已送完"));
        }
        long begin = seconds(pr.begin), end = seconds(pr.end) + 86399;
        return m("promotion_id", pr.id, "promotion_name", pr.name, "promotion_type", pr.type, "promotion_rule", pr.rule,
                "promotion_status", ShopState.status(pr.begin, pr.end), "promotion_desc", pr.rule, "promotion_about", "",
                "begin_date", pr.begin, "end_date", pr.end, "begin_timestamp", begin, "end_timestamp", end,
                "now_timestamp", System.currentTimeMillis() / 1000, "picture_url", "", "share_link", shareLink(st, "promotion", pr.id),
                "goods_counts", num(pr.step), "base_units", baseUnits, "client_quota", num(pr.quota), "buy_list", buy, "gift_list", gifts);
    }

    /** A combo's row: its price (sum of the goods at the combo price) and what it saves against the goods' own prices. */
    private static Map<String, Object> combo(ShopState st, ShopState.Combo c) {
        double amount = 0, save = 0, count = 0;
        for (Map.Entry<String, double[]> e : c.goods.entrySet()) {
            amount += e.getValue()[0] * e.getValue()[1];
            save += (st.goods.get(e.getKey()).price - e.getValue()[0]) * e.getValue()[1];
            count++;
        }
        return m("package_id", c.id, "package_name", c.name, "begin_date", c.begin, "end_date", c.end,
                "package_status", ShopState.status(c.begin, c.end), "goods_counts", num(count),
                "package_amount", money(amount), "save_money", money(save));
    }

    private static Map<String, Object> comboWithPictures(ShopState st, ShopState.Combo c) {
        Map<String, Object> row = combo(st, c);
        List<Object> pics = new ArrayList<>();
        for (String id : c.goods.keySet()) pics.add(st.goods.get(id).picture);
        row.put("goods_picture", pics);
        return row;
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
