// Stand-in for the shop's backend (outside server): the manager's online-order cart (Admin/AdminCart*), one cart per manager and client.
package dhb.devserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import dhb.devserver.ShopState.Address;
import dhb.devserver.ShopState.CartLine;
import dhb.devserver.ShopState.Client;
import dhb.devserver.ShopState.Goods;

class AreaManagerCart extends Area {
    @Override
    Map<String, Object> call(ShopState st, ShopState.Session s, String ca, JsonObject v) {
        if (!ca.startsWith("Admin/AdminCart") || s == null) return null;
        if (ca.equals("Admin/AdminCart/selectClient")) {
            Client c = st.clients.get(str(v, "select_client_id"));
            if (c == null) return Api.fail("101", "客户不存在");
            st.managerClients.put(s.skey, c.id);
            return Api.ok(Api.m("client_id", c.id, "client_name", c.name));
        }
        if (ca.equals("Admin/AdminCartOrder/againOrder")) {
            ShopState.Order o = st.orders.get(str(v, "orders_id"));
            Client c = o == null ? null : st.clients.get(o.clientId);
            if (c == null) return Api.fail("101", "订单不存在");
            st.managerClients.put(s.skey, c.id);
            Map<String, CartLine> cart = st.cart("M" + (s.account == null ? "" : s.account.id) + "-" + c.id);
            for (ShopState.OrderLine l : o.lines) {
                Goods g = st.goods.get(l.goodsId);
                if (g == null || !g.putaway) continue;
                lineOf(cart, g).quantity += l.quantity;
            }
            return Api.ok(Api.m("orders_info", Api.m("orders_id", o.id, "orders_num", o.num, "client_id", c.id, "client_name", c.name)));
        }
        String clientId = st.managerClients.get(s.skey);
        Client client = clientId == null ? null : st.clients.get(clientId);
        if (client == null) return Api.fail("101", "请先选择客户");
        Map<String, CartLine> cart = st.cart("M" + (s.account == null ? "" : s.account.id) + "-" + clientId);
        switch (ca) {
            case "Admin/AdminCart/add": case "Admin/AdminCart/listsAdd": case "Admin/AdminCart/addMerge":
                for (JsonElement e : array(v, "list")) {
                    JsonObject l = e.getAsJsonObject();
                    String priceId = str(l, "price_id");
                    Goods g = st.goodsByPrice(priceId);
                    if (g == null) continue;
                    boolean gift = "true".equals(str(l, "is_gift"));
                    double n = Double.parseDouble(str(l, "buy_quantity").isEmpty() ? "0" : str(l, "buy_quantity"));
                    if (n <= 0) { cart.remove(priceId + "|0|" + (gift ? "gift" : "")); continue; }
                    CartLine cl = lineOf(cart, g, priceId, gift);
                    cl.quantity = n;
                    if (l.has("remark") && !l.get("remark").isJsonNull()) cl.remark = str(l, "remark");
                    cl.changePrice = !gift && "true".equals(str(l, "is_change_price")) && str(l, "change_price").matches("\\d+(\\.\\d+)?")
                            ? Double.valueOf(str(l, "change_price")) : null;
                }
                return Api.ok(cartData(st, cart, clientId));
            case "Admin/AdminCart/lists":
                return Api.ok(cartData(st, cart, clientId));
            case "Admin/AdminCart/del":
                for (JsonElement e : array(v, "list")) cart.remove(e.getAsString());
                return Api.ok(cartData(st, cart, clientId));
            case "Admin/AdminCart/clearAll":
                cart.clear();
                return Api.ok(cartData(st, cart, clientId));
            case "Admin/AdminCart/listsSetRemark": {
                CartLine cl = cart.get(str(v, "unique_id"));
                if (cl == null) return Api.fail("101", "购物车没有该商品");
                cl.remark = str(v, "remark");
                return Api.ok(cartData(st, cart, clientId));
            }
            case "Admin/AdminCartGoods/scanBarCode": {
                List<Object> rows = new ArrayList<>();
                for (Goods g : st.goods.values())
                    if (g.putaway && g.barcode != null && g.barcode.equals(str(v, "barcode"))) {
                        CartLine cl = cart.get(g.priceId + "|0|");
                        rows.add(goodsRow(g, cl == null ? 0 : cl.quantity));
                    }
                return Api.ok(Api.m("count", String.valueOf(rows.size()), "listsData", rows));
            }
            case "Admin/AdminCartGoods/pricePop": {
                for (Goods g : st.goods.values())
                    if (g.priceId.equals(str(v, "price_id"))) {
                        CartLine cl = cart.get(g.priceId + "|0|");
                        Map<String, Object> info = goodsRow(g, cl == null ? 0 : cl.quantity), price = goodsRow(g, cl == null ? 0 : cl.quantity);
                        info.put("is_multi", false);
                        price.putAll(Api.m("options_id", "0", "options_name", g.name));
                        return Api.ok(Api.m("goods_info", info, "price_info", price));
                    }
                return Api.fail("101", "商品不存在");
            }
            case "Admin/AdminCartGoods/getList": {
                String cat = str(v, "category_id"), kw = str(v, "keywords").isEmpty() ? str(v, "search_content") : str(v, "keywords");
                List<Object> rows = new ArrayList<>();
                for (Goods g : st.goods.values()) {
                    if (!g.putaway || !cat.isEmpty() && !"0".equals(cat) && !st.categoryAndChildren(cat).contains(g.categoryId)) continue;
                    if (!kw.isEmpty() && !g.name.contains(kw) && !g.num.contains(kw) || !g.hasAnyTag(str(v, "goods_tag"))) continue;
                    if (!str(v, "split_type").isEmpty() && !java.util.Arrays.asList(str(v, "split_type").split(",")).contains(g.splitType)) continue;
                    if (!str(v, "translation").isEmpty() && !java.util.Arrays.asList(str(v, "translation").split(",")).contains(g.translation)) continue;
                    CartLine cl = cart.get(g.priceId + "|0|");
                    rows.add(goodsRow(g, cl == null ? 0 : cl.quantity));
                }
                return Api.ok(Api.m("count", String.valueOf(rows.size()), "listsData", rows));
            }
            case "Admin/AdminCartOrder/checkout": {
                if (cart.isEmpty()) return Api.fail("101", "购物车没有商品");
                List<Object> splits = new ArrayList<>();
                double all = 0, freights = 0;
                for (Map.Entry<String, List<CartLine>> e : bySplitType(st, cart).entrySet()) {
                    List<Object> goods = new ArrayList<>();
                    double total = 0, qty = 0;
                    for (CartLine cl : e.getValue()) {
                        Goods g = st.goods.get(cl.goodsId);
                        ShopState.Option op = g.option(cl.priceId);
                        double price = price(st, cl, clientId);
                        goods.add(Api.m("goods_id", g.id, "goods_name", g.name, "goods_num", g.num, "goods_picture", g.picture, "price_id", cl.priceId,
                                "buy_price", money(price), "buy_quantity", num(cl.quantity), "option_name", op == null ? "" : op.first + " " + op.name,
                                "is_gift", "gift".equals(cl.promotionType), "remark", cl.remark));
                        total += price * cl.quantity;
                        qty += cl.quantity;
                    }
                    all += total;
                    double freight = freight(st, e.getValue(), "快递", clientId);
                    freights += freight;
                    splits.add(Api.m("split_id", e.getKey(), "split_type", e.getKey(), "split_name", st.splitTypes.get(e.getKey()), "split_goods_count", String.valueOf(e.getValue().size()),
                            "split_goods_total_quantity", num(qty), "split_total_price", money(total), "split_freight_price", money(freight), "remark", "",
                            "internal_comtion", "", "notice", "", "goods_lists", goods));
                }
                return Api.ok(Api.m("client_info", Api.m("client_name", client.name, "clearing_form", "款到发货"),
                        "common_set", Api.m("added_tax_invoice", st.vatInvoice ? "T" : "F", "added_tax_invoice_point", "0", "freight_set", st.freightFee > 0 ? "T" : "F", "invoice_required", "F",
                                "plain_invoice", "F", "plain_invoice_point", "0"),
                        "has_split", splits.size() > 1, "split_lists", splits, "total_price", money(all), "total_freight_money", money(freights), "total_invoice_price", "0"));
            }
            case "Admin/AdminCartOrder/defaultInfo": {
                Address a = defaultAddress(st, clientId);
                return Api.ok(Api.m("default_address", Api.m("address", a == null ? null : address(a), "distrib_mode", "快递", "distribution_mode_id", "1"),
                        "default_invoice", Api.m("invoice_type", "F"), "delivery_date", ""));
            }
            case "Admin/AdminCartOrder/clientAddress": {
                List<Object> rows = new ArrayList<>();
                for (Address a : st.addresses.values())
                    if (a.clientId.equals(clientId)) rows.add(Api.m("address_id", a.id, "consignee", a.consignee, "phone", a.phone, "contact", a.contact,
                            "address", a.address, "address_detail", a.province + a.city + a.area + a.address, "city_id", a.cityId, "is_default", a.isDefault));
                return Api.ok(Api.m("address_lists", rows));
            }
            case "Admin/AdminCartOrder/calcFreight": {
                List<Object> freights = new ArrayList<>();
                for (Map.Entry<String, List<CartLine>> e : bySplitType(st, cart).entrySet())
                    freights.add(Api.m("split_type", e.getKey(), "split_name", st.splitTypes.get(e.getKey()),
                            "split_freight_price", money(freight(st, e.getValue(), str(v, "distrib_mode"), clientId))));
                return Api.ok(Api.m("split_freight_lists", freights));
            }
            case "Admin/AdminCartOrder/submit": {
                if (cart.isEmpty()) return Api.fail("101", "购物车没有商品");
                Map<String, List<CartLine>> groups = bySplitType(st, cart);
                cart.clear();
                JsonArray splitList = array(v, "split_list");
                String mode = str(v.has("distribution_info") && v.get("distribution_info").isJsonObject() ? v.getAsJsonObject("distribution_info") : new JsonObject(), "distrib_mode");
                JsonObject inv = v.has("invoice_info") && v.get("invoice_info").isJsonObject() ? v.getAsJsonObject("invoice_info") : null;
                List<Object> splits = new ArrayList<>();
                for (Map.Entry<String, List<CartLine>> e : groups.entrySet()) {
                    ShopState.Order o = new ShopState.Order();
                    for (CartLine cl : e.getValue()) { // at the price the manager set; an option under its own price id; a gift free
                        ShopState.OrderLine ol = ShopState.line(st.goods.get(cl.goodsId), price(st, cl, clientId), cl.quantity);
                        ol.priceId = cl.priceId;
                        o.lines.add(ol);
                    }
                    for (JsonElement sp : splitList)
                        if (e.getKey().equals(str(sp.getAsJsonObject(), "split_type")) || splitList.size() == 1) {
                            o.remark = str(sp.getAsJsonObject(), "remark");
                            o.internalNote = str(sp.getAsJsonObject(), "internal_comtion");
                        }
                    o.distribMode = mode;
                    o.freight = freight(st, e.getValue(), mode, clientId);
                    o.staffId = str(v, "select_staff_id");
                    o.address = submittedAddress(st, clientId, v.has("address_info") && v.get("address_info").isJsonObject() ? v.getAsJsonObject("address_info") : null);
                    if (inv != null) {
                        if (!str(inv, "invoice_type").isEmpty()) o.invoiceType = str(inv, "invoice_type");
                        o.invoiceTitle = "F".equals(o.invoiceType) ? "" : str(inv, "invoice_title");
                        o.keepInvoiceDetails(inv);
                    }
                    st.place(o, clientId, "代客下单");
                    splits.add(Api.m("orders_id", o.id, "orders_num", o.num, "orders_total", money(o.total()), "pay_status", "oblig",
                            "split_total_price", money(o.total()), "split_goods_total_price", money(o.total() - o.freight), "split_freight_price", money(o.freight), "split_name", st.splitTypes.get(e.getKey()),
                            "split_type", e.getKey(), "split_goods_count", o.lines.size(), "discount_total", money(o.total())));
                }
                return Api.ok(Api.m("has_split", splits.size() > 1, "split_lists", splits, "client_info", Api.m("client_name", client.name, "clearing_form", "款到发货")));
            }
        }
        return null;
    }

    /** The cart's lines by the split type of their goods: one order per split type. */
    private static Map<String, List<CartLine>> bySplitType(ShopState st, Map<String, CartLine> cart) {
        Map<String, List<CartLine>> out = new java.util.LinkedHashMap<>();
        for (CartLine cl : cart.values()) out.computeIfAbsent(st.goods.get(cl.goodsId).splitType, k -> new ArrayList<>()).add(cl);
        return out;
    }

    /** The cart's line of a goods (its base price, no options), added empty when the cart has none. */
    private static CartLine lineOf(Map<String, CartLine> cart, Goods g) {
        return lineOf(cart, g, g.priceId, false);
    }

    /** The cart's line of a price id (the goods' own or an option's), a gift line apart, added empty when the cart has none. */
    private static CartLine lineOf(Map<String, CartLine> cart, Goods g, String priceId, boolean gift) {
        CartLine cl = cart.get(priceId + "|0|" + (gift ? "gift" : ""));
        if (cl == null) {
            cl = new CartLine(); cl.goodsId = g.id; cl.priceId = priceId; cl.units = g.units;
            if (gift) cl.promotionType = "gift";
            cart.put(cl.key(), cl);
        }
        return cl;
    }

    /** The freight of one split of the cart: the shop's rule on the amount of the goods that are not shipped free. */
    private static double freight(ShopState st, List<CartLine> lines, String mode, String clientId) {
        double amount = 0;
        List<String> ids = new ArrayList<>();
        for (CartLine cl : lines) {
            ids.add(cl.goodsId);
            if (!st.freightFreeGoods.contains(cl.goodsId)) amount += price(st, cl, clientId) * cl.quantity;
        }
        return st.freight(mode, amount, ids);
    }

    /** The unit price a line of the manager's cart books at: a gift free, else the price the manager changed it to, else the client's. */
    private static double price(ShopState st, CartLine cl, String clientId) {
        return "gift".equals(cl.promotionType) ? 0 : cl.changePrice != null ? cl.changePrice : st.linePrice(cl, clientId);
    }

    /** The address the order form sent (address_info): the client's address it names, else a new one for this order; the default without one. */
    private static Address submittedAddress(ShopState st, String clientId, JsonObject info) {
        String full = info == null ? "" : str(info, "consignee_address");
        if (full.isEmpty()) return defaultAddress(st, clientId);
        for (Address a : st.addresses.values())
            if (a.clientId.equals(clientId) && full.equals(a.province + a.city + a.area + a.address) && a.consignee.equals(str(info, "consignee"))) return a;
        Address a = new Address();
        a.id = st.nextId(); a.clientId = clientId; a.consignee = str(info, "consignee"); a.contact = str(info, "consignee_contact");
        a.phone = str(info, "consignee_phone"); a.province = ""; a.city = ""; a.area = ""; a.address = full; a.cityId = str(info, "city_id");
        return a;
    }

    private static Map<String, Object> cartData(ShopState st, Map<String, CartLine> cart, String clientId) {
        List<Object> rows = new ArrayList<>(), errors = new ArrayList<>();
        double total = 0, qty = 0;
        for (CartLine cl : cart.values()) {
            Goods g = st.goods.get(cl.goodsId);
            ShopState.Option op = g.option(cl.priceId);
            double price = price(st, cl, clientId), list = op != null ? op.price : g.price;
            Map<String, Object> r = goodsRow(g, cl.quantity);
            r.put("unique_id", cl.key());
            r.put("price_id", cl.priceId);
            r.put("buy_quantity", num(cl.quantity));
            r.put("buy_units", "base_units");
            r.put("is_gift", "gift".equals(cl.promotionType));
            r.put("is_invalid", !g.putaway);
            r.putAll(Api.m("whole_price", money(list), "buy_price", money(price), "is_change_price", cl.changePrice != null,
                    "change_price", cl.changePrice == null ? "" : money(cl.changePrice), "remark", cl.remark));
            if (op != null) r.putAll(Api.m("options_id", op.id, "options_name", op.first + " " + op.name));
            rows.add(r);
            if (st.inventoryControl && g.putaway && cl.quantity > g.stock)
                errors.add(Api.m("unique_id", cl.key(), "goods_id", g.id, "price_id", cl.priceId, "message", "库存不足，仅剩" + num(g.stock) + g.units));
            total += price * cl.quantity;
            qty += cl.quantity;
        }
        return Api.m("lists", rows, "is_update_lists", true, "count", String.valueOf(rows.size()), "select_count", String.valueOf(rows.size()),
                "total_money", money(total), "total_quantity", num(qty), "select_total_money", money(total), "select_total_quantity", num(qty),
                "has_error", !errors.isEmpty(), "errors", errors);
    }

    private static Map<String, Object> goodsRow(Goods g, double inCart) {
        return Api.m("goods_id", g.id, "goods_num", g.num, "goods_name", g.name, "goods_model", g.model, "goods_picture", g.picture,
                "price_id", g.priceId, "whole_price", money(g.price), "price", money(g.price), "selling_price", money(g.price),
                "units", "base_units", "base_units", g.units, "order_units", "base_units", "conversion_number", "1", "options", "F",
                "is_change_price", false, "change_price", "", "updateBasePrice", "", "updateMiddlePrice", "", "updateContainerPrice", "",
                "limit_order", "0", "is_double_sell", "0", "remark", "",
                "min_order", "1", "max_order", "0", "stock", num(g.stock), "available_number", num(g.stock), "putaway", "T",
                "number", inCart > 0 ? num(inCart) : "", "in_cart", num(inCart), "translation", g.translation, "is_out_of_stock", g.stock <= 0 ? "T" : "F",
                "units_list", Api.list(Api.m("units_type", "base_units", "units_name", g.units, "rate_number", "1", "whole_price", money(g.price))));
    }

    private static Address defaultAddress(ShopState st, String clientId) {
        Address r = null;
        for (Address a : st.addresses.values()) if (a.clientId.equals(clientId) && (r == null || "T".equals(a.isDefault))) r = a;
        return r;
    }

    private static Map<String, Object> address(Address a) {
        return Api.m("city_id", a.cityId, "city_name", a.province + a.city + a.area, "consignee", a.consignee,
                "consignee_address", a.province + a.city + a.area + a.address, "consignee_contact", a.consignee, "consignee_phone", a.phone);
    }

    private static JsonArray array(JsonObject v, String k) {
        JsonElement e = v == null ? null : v.get(k);
        if (e == null || e.isJsonNull()) return new JsonArray();
        return e.isJsonArray() ? e.getAsJsonArray() : JsonParser.parseString(e.getAsString()).getAsJsonArray();
    }

    private static String str(JsonObject v, String k) {
        JsonElement e = v == null ? null : v.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String num(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
