// Stand-in for the shop's backend (outside server): calls of the app's Warehouse part (REST: inbound, stock goods, out-stock, shipping, columns).
package dhb.devserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import dhb.devserver.ShopState.Address;
import dhb.devserver.ShopState.Goods;
import dhb.devserver.ShopState.Inbound;
import dhb.devserver.ShopState.Order;
import dhb.devserver.ShopState.OrderLine;

import static dhb.devserver.Api.list;
import static dhb.devserver.Api.m;
import static dhb.devserver.Api.restOk;

class AreaWarehouse extends Area {
    private static final String[][] TYPES = {{"1", "采购入库"}, {"2", "退货入库"}, {"3", "其他入库"}};
    private static final String[][] STATUS = {{"pending", "待审核"}, {"throughed", "已审核"}, {"cancelled", "已取消"}};
    private static final String[][] COLUMNS = {{"stock_name", "入库仓库"}, {"type_name", "入库类型"}, {"storage_date", "入库时间"},
            {"goods_count", "商品种类"}, {"staff_name", "经办人"}};
    /** The carriers: id, name, pinyin initial. */
    static final String[][] LOGISTICS = {{"1", "顺丰速运", "S"}, {"2", "中通快递", "Z"}, {"3", "圆通速递", "Y"}};
    private static final String[][] OUT_COLUMNS = {{"client_name", "客户名称"}, {"create_date", "下单时间"}, {"total", "订单金额"}};

    /** The goods tag groups of the manager goods filters: the shop's tags are one flat list, so one group holds them all. */
    @Override
    Map<String, Object> call(ShopState st, ShopState.Session s, String ca, JsonObject v) {
        if ("Admin/AdminSelect/splitTypes".equals(ca)) { // the split types goods are ordered by (拆单类型)
            List<Object> types = list();
            for (Map.Entry<String, String> t : st.splitTypes.entrySet()) types.add(m("id", t.getKey(), "name", t.getValue()));
            return Api.ok(types);
        }
        if (!"Admin/AdminSelect/goodsTagFull".equals(ca)) return null;
        List<Object> child = list();
        for (Map.Entry<String, String> t : st.tags.entrySet()) child.add(m("tag_id", t.getKey(), "tag_name", t.getValue()));
        return Api.ok(child.isEmpty() ? list() : list(m("group_id", "0", "group_name", "商品标签", "child", child)));
    }

    @Override
    Map<String, Object> rest(ShopState st, ShopState.Session s, String path, JsonObject b) {
        switch (path) {
            case "/inStock/filterConditions":
                return restOk(m("status", options(STATUS), "stock", list(m("stock_id", "1", "stock_name", "默认仓库")), "type", options(TYPES)));
            case "/inStock/addConditions":
                return restOk(m("type", options(TYPES), "stock", list(m("id", "1", "text", "默认仓库"))));
            case "/inStock/list":
                return restOk(inboundPage(st, b));
            case "/inStock/detail":
                return inboundDetail(st, id(b));
            case "/inStock/add":
                return addInbound(st, s, b);
            case "/inStock/audit":
                return inboundStatus(st, id(b), "throughed", "审核入库单");
            case "/inStock/cancel":
                return inboundStatus(st, id(b), "cancelled", "作废入库单");
            case "/inStock/getSupplierList":
                return restOk(supplierPage(st, b));
            case "/inStock/columnsSetting":
                return restOk(columns(st, "app_in_stock_list"));
            case "/StockGoods/columnConfig":
                return restOk(columns(st, "app_stock_goods_list"));
            case "/configs/tables/columns":
                return restOk(columns(st, str(b, "table_name")));
            case "/configs/tables/columns/reset":
                st.tableColumns.remove(str(b, "table_name"));
                return restOk(true);
            case "/configs/tables/columns/update": {
                List<String> keys = new ArrayList<>();
                JsonElement cols = b.get("columns");
                if (cols != null && cols.isJsonArray())
                    for (JsonElement c : cols.getAsJsonArray())
                        if (!"F".equals(str(c.getAsJsonObject(), "show"))) keys.add(str(c.getAsJsonObject(), "key"));
                st.tableColumns.put(str(b, "table_name"), keys);
                return restOk(true);
            }
            case "/StockGoods/goodsList":
            case "/StockGoods/stockGoodsBarCodeSearch":
                return restOk(goodsPage(st, b));
            case "/StockGoods/goodsDetailArr":
                return restOk(goodsArray(st, b));
            case "/StockGoods/filtration":
                return restOk(m("category", list(), "brand", brands(st), "stock", list(m("stock_id", "1", "stock_name", "默认仓库"))));
            case "/outstock/list/list":
                return restOk(outStockList(st, b));
            case "/outstock/list/list/filter":
                return restOk(outStockFilter(st));
            case "/outstock/detail/detail":
                return outStockDetail(st, str(b, "id"));
            case "/outstock/list/batch/outStock":
                return outStock(st, b);
            case "/outstock/list/batch/shipments":
                return batchShip(st, b);
            case "/outstock/detail/confirmOutStock":
                return confirmOutStock(st, b);
            case "/shipping/list":
                return restOk(shippingPage(st, b));
            case "/shipping/listFilterData":
                return restOk(m("status", list(m("id", "shipped", "text", "待发货"), m("id", "received_in", "text", "待收货")),
                        "logistics", options(LOGISTICS), "stock", list(m("stock_id", "1", "stock_name", "默认仓库")), "client_new_tag", list()));
            case "/outstock/record/list": {
                Order o = st.orders.get(str(b, "id"));
                return restOk(m("list", o == null || !st.outStocked.containsKey(o.id) ? list() : list(record(st, o)), "list_logistics", logistics()));
            }
            case "/outstock/record/confirmShipments":
                return ship(st, b, false);
            case "/outstock/record/updateShipments":
                return ship(st, b, true);
            case "/outstock/record/logistics":
                return trace(st, b);
            case "/shipping/detail":
                return shippingDetail(st, str(b, "orders_id"));
        }
        return null;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String id(JsonObject b) {
        for (String k : new String[]{"warehousing_id", "warehousingId", "id"})
            if (!str(b, k).isEmpty()) return str(b, k);
        return "";
    }

    private static String num(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }


    private static List<Object> options(String[][] kv) {
        List<Object> l = list();
        for (String[] o : kv) l.add(m("id", o[0], "text", o[1]));
        return l;
    }

    private static String name(String[][] kv, String id) {
        for (String[] o : kv) if (o[0].equals(id)) return o[1];
        return "";
    }

    private static List<Object> columns(ShopState st, String table) {
        List<String> shown = st.tableColumns.get(table);
        List<Object> l = list();
        for (String[] c : "app_outstock_item".equals(table) ? OUT_COLUMNS : COLUMNS)
            l.add(m("key", c[0], "name", c[1], "tips", "", "show", shown == null || shown.contains(c[0]) ? "T" : "F",
                    "canShow", "T", "canFixed", "F"));
        return l;
    }

    private static Map<String, Object> row(Inbound in) {
        Map<String, Object> r = m("warehousing_id", in.id, "warehousing_num", in.num, "type_id", in.typeId, "type_name", name(TYPES, in.typeId),
                "status", in.status, "status_name", name(STATUS, in.status), "remark", in.remark, "stock_id", in.stockId,
                "stock_name", "默认仓库", "storage_date", in.date, "staff_name", in.staff, "goods_count", String.valueOf(in.lines.size()));
        List<Object> cols = list();
        for (String[] c : COLUMNS) cols.add(m("name", c[1], "value", String.valueOf(r.get(c[0]))));
        r.put("columns", cols);
        return r;
    }

    private static Map<String, Object> inboundPage(ShopState st, JsonObject b) {
        int page = Math.max(1, b.has("page") ? b.get("page").getAsInt() : 1), step = b.has("step") ? b.get("step").getAsInt() : 20;
        List<Inbound> all = new ArrayList<>();
        for (Inbound in : st.inbounds.values())
            if ((str(b, "status").isEmpty() || str(b, "status").equals(in.status)) && (str(b, "type_id").isEmpty() || str(b, "type_id").equals(in.typeId))
                    && (str(b, "search_content").isEmpty() || in.num.contains(str(b, "search_content")))
                    && (str(b, "stock_id").isEmpty() || str(b, "stock_id").equals(in.stockId)) && (str(b, "goods_id").isEmpty() || in.lines.containsKey(str(b, "goods_id")))
                    && (str(b, "client_id").isEmpty() || java.util.Arrays.asList(str(b, "client_id").split(",")).contains(in.supplierId))) all.add(in);
        Collections.reverse(all);
        int from = Math.min((page - 1) * step, all.size()), to = Math.min(from + step, all.size());
        List<Object> rows = list();
        for (Inbound in : all.subList(from, to)) rows.add(row(in));
        return m("list", rows, "count", all.size(), "page", page, "pageSize", step, "lastPage", to >= all.size());
    }

    private static Map<String, Object> inboundDetail(ShopState st, String id) {
        Inbound in = st.inbounds.get(id);
        if (in == null) return m("code", 404, "message", "入库单不存在", "data", null);
        Map<String, Object> info = row(in);
        info.put("warehousing_number", String.valueOf(in.lines.values().stream().mapToDouble(Double::doubleValue).sum()));
        info.put("purchase_num_str", "");
        info.put("supplier_name", st.suppliers.containsKey(in.supplierId) ? st.suppliers.get(in.supplierId)[1] : "");
        List<Object> detail = list();
        for (Map.Entry<String, Double> l : in.lines.entrySet()) {
            Goods g = st.goods.get(l.getKey());
            String price = g == null ? "0" : String.valueOf(g.price);
            detail.add(m("warehousing_list_id", detail.size() + 1, "goods_id", l.getKey(), "options_id", "0", "single_option", true,
                    "goods_name", g == null ? "" : g.name, "goods_num", g == null ? "" : g.num, "goods_picture", g == null ? "" : g.picture,
                    "warehousing_list_units", "base_units", "warehousing_list_units_number", num(l.getValue()), "warehousing_list_units_name", g == null ? "" : g.units,
                    "warehousing_list_conversion_number", "1", "warehousing_list_units_cost_price", price, "warehousing_number", num(l.getValue()),
                    "purchase_price", price, "stock", g == null ? "0" : num(g.stock), "remark", "",
                    "unit_list", list(m("units_name", g == null ? "" : g.units, "units_type", "base_units", "rate_number", "1", "purchase_price", price))));
        }
        List<Object> log = list();
        for (String[] e : in.log) log.add(m("create_date", e[0], "operation", e[1], "account_name", e[2], "remark", ""));
        return restOk(m("info", info, "list_detail", detail, "list_log", log));
    }

    private static Map<String, Object> addInbound(ShopState st, ShopState.Session s, JsonObject b) {
        Inbound in = new Inbound();
        in.id = st.nextId();
        in.num = "RK" + in.id;
        in.date = now();
        in.staff = s.account == null ? "" : s.account.title;
        if (!str(b, "type_id").isEmpty()) in.typeId = str(b, "type_id");
        if (!str(b, "stock_id").isEmpty()) in.stockId = str(b, "stock_id");
        in.remark = str(b, "remark");
        in.supplierId = str(b, "client_id");
        JsonElement goods = b.has("table_result") ? b.get("table_result") : b.has("goods") ? b.get("goods") : b.get("list");
        if (goods != null && goods.isJsonArray())
            for (JsonElement e : goods.getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                String gid = str(g, "goods_id");
                if (!st.goods.containsKey(gid)) continue;
                String n = str(g, "number").isEmpty() ? str(g, "warehousing_list_units_number") : str(g, "number");
                String rate = str(g, "warehousing_list_conversion_number");
                double q = (n.isEmpty() ? 0 : Double.parseDouble(n)) * (rate.isEmpty() ? 1 : Double.parseDouble(rate));
                if (q > 0) in.lines.merge(gid, q, Double::sum);
            }
        if (in.lines.isEmpty()) return m("code", 400, "message", "请选择入库商品", "data", null);
        in.log.add(new String[]{in.date, "创建入库单", in.staff});
        st.inbounds.put(in.id, in);
        if ("T".equals(str(b, "is_audit"))) inboundStatus(st, in.id, "throughed", "审核入库单");
        return restOk(m("warehousing_id", in.id, "warehousing_num", in.num));
    }

    /** Audit raises the stock of every goods the order lists; only a pending order may change. */
    private static Map<String, Object> inboundStatus(ShopState st, String id, String to, String what) {
        Inbound in = st.inbounds.get(id);
        if (in == null) return m("code", 404, "message", "入库单不存在", "data", null);
        if (!"pending".equals(in.status)) return m("code", 400, "message", "入库单状态不允许" + what, "data", null);
        in.status = to;
        if ("throughed".equals(to))
            for (Map.Entry<String, Double> l : in.lines.entrySet()) st.goods.get(l.getKey()).stock += l.getValue();
        in.log.add(new String[]{now(), what, in.staff});
        return restOk(true);
    }

    private static Map<String, Object> supplierPage(ShopState st, JsonObject b) {
        String kw = str(b, "kw");
        List<Object> rows = list();
        for (Map.Entry<String, String[]> e : st.suppliers.entrySet()) {
            String[] v = e.getValue();
            if (kw.isEmpty() || v[0].contains(kw) || v[1].contains(kw) || v[2].contains(kw) || v[3].contains(kw))
                rows.add(m("client_id", e.getKey(), "client_num", v[0], "client_name", v[1], "contact", v[2], "phone", v[3]));
        }
        return m("list", rows, "count", rows.size(), "page", 1, "pageSize", rows.size(), "lastPage", true);
    }

    private static List<Object> brands(ShopState st) {
        List<Object> l = list();
        for (Map.Entry<String, String> e : st.brands.entrySet()) l.add(m("id", e.getKey(), "name", e.getValue()));
        return l;
    }

    private static Map<String, Object> goodsPage(ShopState st, JsonObject b) {
        String kw = str(b, "kw").isEmpty() ? str(b, "search_content") : str(b, "kw");
        if (kw.isEmpty()) kw = str(b, "bar_code");
        String cat = str(b, "category_id");
        List<Goods> all = new ArrayList<>();
        for (Goods g : st.goods.values())
            if ((kw.isEmpty() || g.name.contains(kw) || kw.equals(g.barcode) || kw.equals(g.num)) && (str(b, "brand_id").isEmpty() || str(b, "brand_id").equals(g.brandId)) && g.hasAnyTag(str(b, "tag_id"))
                    && (cat.isEmpty() || "0".equals(cat) || st.categoryAndChildren(cat).contains(g.categoryId))) all.add(g);
        int page = Math.max(1, b.has("page") ? b.get("page").getAsInt() : 1), step = b.has("step") ? b.get("step").getAsInt() : 20;
        int from = Math.min((page - 1) * step, all.size()), to = Math.min(from + step, all.size());
        List<Object> rows = list();
        for (Goods g : all.subList(from, to)) rows.add(goodsRow(g));
        return m("list", rows, "count", all.size(), "page", page, "pageSize", step, "lastPage", to >= all.size());
    }

    /** A goods as the inbound screens read it: one base unit, its stock and purchase price. */
    private static Map<String, Object> goodsRow(Goods g) {
        String price = String.valueOf(g.price);
        return m("goods_id", g.id, "goods_name", g.name, "goods_num", g.num, "goods_picture", g.picture, "goods_picture_full_path", g.picture,
                "base_units", "base_units", "stock", String.valueOf(g.stock), "bar_code", g.barcode, "price_id", g.priceId, "is_multi", "F",
                "options_id", "0", "purchase_price", price, "available_number", g.stock, "real_number", g.stock,
                "unit_list", list(m("units_name", g.units, "units_type", "base_units", "rate_number", "1", "purchase_price", price)),
                "columns", list(m("name", "商品编号", "value", g.num), m("name", "库存", "value", num(g.stock) + g.units)));
    }

    private static List<Object> goodsArray(ShopState st, JsonObject b) {
        List<Object> rows = list();
        for (String id : str(b, "goods_id").split(",")) if (st.goods.containsKey(id.trim())) rows.add(goodsRow(st.goods.get(id.trim())));
        return rows;
    }

    private static Map<String, Object> outStockList(ShopState st, JsonObject b) {
        List<Object> rows = list();
        String kw = str(b, "kw"), from = str(b, "start_time"), to = str(b, "start_time_end");
        for (Order o : st.orders.values()) {
            ShopState.Client c = st.clients.get(o.clientId);
            String status = st.outStocked.containsKey(o.id) ? "shipped" : "stock_up";
            if (!kw.isEmpty() && !o.num.contains(kw) && (c == null || !c.name.contains(kw))) continue;
            if (!str(b, "status").isEmpty() && !str(b, "status").equals(status) || !from.isEmpty() && o.date.compareTo(from) < 0
                    || !to.isEmpty() && o.date.substring(0, Math.min(to.length(), o.date.length())).compareTo(to) > 0) continue;
            if (!str(b, "client_id").isEmpty() && !str(b, "client_id").equals(o.clientId) || !str(b, "type_id").isEmpty() && (c == null || !str(b, "type_id").equals(c.typeId))
                    || !str(b, "area_id").isEmpty() && (c == null || !str(b, "area_id").equals(c.areaId))) continue;
            if (st.awaitsOutStock(o) || st.outStocked.containsKey(o.id))
                rows.add(m("orders_id", o.id, "orders_num", o.num, "client_id", o.clientId,
                        "client_name", st.clients.containsKey(o.clientId) ? st.clients.get(o.clientId).name : "",
                        "order_status", st.outStocked.containsKey(o.id) ? "shipped" : "stock_up",
                        "order_status_name", st.outStocked.containsKey(o.id) ? "已发货" : "待出库", "create_date", o.date, "remark", o.remark,
                        "columns", outColumns(st, m("client_name", st.clients.containsKey(o.clientId) ? st.clients.get(o.clientId).name : "",
                                "create_date", o.date, "total", String.format(java.util.Locale.ROOT, "%.2f", o.total())))));
        }
        int size = str(b, "pageSize").isEmpty() ? 20 : Integer.parseInt(str(b, "pageSize")), page = str(b, "page").isEmpty() ? 1 : Integer.parseInt(str(b, "page"));
        int first = Math.min((page - 1) * size, rows.size()), last = Math.min(first + size, rows.size());
        return m("list", new ArrayList<>(rows.subList(first, last)), "count", rows.size(), "lastPage", last >= rows.size());
    }

    /** The shown columns of the out-stock list (all until the manager hides some) with this row's values. */
    private static List<Object> outColumns(ShopState st, Map<String, Object> values) {
        List<String> shown = st.tableColumns.get("app_outstock_item");
        List<Object> l = list();
        for (String[] c : OUT_COLUMNS) if (shown == null || shown.contains(c[0])) l.add(m("key", c[0], "name", c[1], "value", values.get(c[0])));
        return l;
    }

    private static Map<String, Object> outStockFilter(ShopState st) {
        List<Object> types = list();
        List<String> seen = new ArrayList<>();
        for (ShopState.Client c : st.clients.values())
            if (!seen.contains(c.typeId)) { seen.add(c.typeId); types.add(m("type_id", c.typeId, "type_name", c.type)); }
        List<Object> flags = list(m("id", "T", "name", "已打印"), m("id", "F", "name", "未打印"));
        return m("client_area", list(), "client_tag", list(), "client_type", types,
                "split_type", list(m("v", "0", "name", "未拆单"), m("v", "1", "name", "已拆单")),
                "ships_print_flag", flags, "electronic_print_flag", flags, "kuaididan_print_flag", flags);
    }

    /** The order and client header and the lines still to leave the one warehouse. */
    private static Map<String, Object> outStockDetail(ShopState st, String id) {
        Order o = st.orders.get(id);
        if (o == null) return m("code", 404, "message", "订单不存在", "data", null);
        ShopState.Client c = st.clients.get(o.clientId);
        boolean out = st.outStocked.containsKey(o.id);
        List<Object> goods = list();
        int i = 0;
        if (!out)
            for (OrderLine l : o.lines) {
                Goods g = st.goods.get(l.goodsId);
                String lid = o.id + "-" + (i++), n = num(l.quantity - st.outLines.getOrDefault(lid, 0.0));
                if ("0".equals(n)) continue;
                goods.add(m("orders_id", o.id, "order_stock_id", "1", "orders_list_id", lid, "goods_name", l.name,
                        "goods_picture", g == null ? "" : g.picture, "out_stock_number", n,
                        "can_out_stock_arr", list(m("stock_id", "1", "stock_name", "默认仓库")),
                        "columns", list(m("key", "goods_num", "name", "商品编号", "value", g == null ? "" : g.num),
                                m("key", "stock_name", "name", "出库仓库", "value", "默认仓库"),
                                m("key", "number", "name", "待出库数量", "value", n + l.units)),
                        "willOutStockID", "1", "willOutStockName", "默认仓库", "willOutStockNum", n));
            }
        Address a = o.address;
        return restOk(m("order_info", m("orders_num", o.num, "create_date", o.date, "order_staff_name", st.staff().getOrDefault(o.staffId, ""), "distrib_mode", o.distribMode,
                        "remark", o.remark, "internal_comtion", o.internalNote, "tags", list(out ? "已发货" : "待出库")),
                "client_info", m("client_name", c == null ? "" : c.name, "contact", c == null ? "" : c.contact,
                        "area_name", a == null ? "" : a.province + a.city + a.area, "order_address", a == null ? "" : a.address, "tags", list()),
                "stock_list", goods.isEmpty() ? list() : list(m("stock_id", "1", "stock_name", "默认仓库", "goods_list", list(goods)))));
    }

    /** Out-stock lowers the stock by each order's lines; an order leaves stock once. */
    private static Map<String, Object> outStock(ShopState st, JsonObject b) {
        int ok = 0, fail = 0;
        JsonElement ids = b.get("ids");
        JsonArray arr = ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
        for (JsonElement e : arr) {
            Order o = st.orders.get(e.getAsString());
            if (o == null || !st.awaitsOutStock(o)) { fail++; continue; }
            for (int i = 0; i < o.lines.size(); i++) {
                OrderLine l = o.lines.get(i);
                Goods g = st.goods.get(l.goodsId);
                double left = l.quantity - st.outLines.getOrDefault(o.id + "-" + i, 0.0);
                if (g != null) g.stock -= left;
                st.outLines.put(o.id + "-" + i, l.quantity);
            }
            st.outStocked.put(o.id, now());
            ok++;
        }
        return restOk(m("success_count", ok, "fail_count", fail));
    }

    /** Out-stocks chosen lines of one order, each by at most what is still to leave; the order has left once no line is left. */
    private static Map<String, Object> confirmOutStock(ShopState st, JsonObject b) {
        Order o = st.orders.get(str(b, "orders_id"));
        if (o == null || !st.awaitsOutStock(o)) return m("code", 400, "message", "订单不可出库", "data", null);
        Map<String, Double> take = new java.util.LinkedHashMap<>();
        JsonElement arr = b.get("goods_arr");
        if (arr != null && arr.isJsonArray())
            for (JsonElement e : arr.getAsJsonArray()) {
                String lid = str(e.getAsJsonObject(), "orders_list_id"), n = str(e.getAsJsonObject(), "out_stock_num");
                int i = lid.startsWith(o.id + "-") ? Integer.parseInt(lid.substring(o.id.length() + 1)) : -1;
                double q = n.isEmpty() ? 0 : Double.parseDouble(n);
                if (i < 0 || i >= o.lines.size() || q <= 0 || q > o.lines.get(i).quantity - st.outLines.getOrDefault(lid, 0.0))
                    return m("code", 400, "message", "出库数量有误", "data", null);
                take.put(lid, q);
            }
        if (take.isEmpty()) return m("code", 400, "message", "请选择出库商品", "data", null);
        for (Map.Entry<String, Double> t : take.entrySet()) {
            Goods g = st.goods.get(o.lines.get(Integer.parseInt(t.getKey().substring(o.id.length() + 1))).goodsId);
            if (g != null) g.stock -= t.getValue();
            st.outLines.merge(t.getKey(), t.getValue(), Double::sum);
        }
        boolean all = true;
        for (int i = 0; i < o.lines.size(); i++) all &= st.outLines.getOrDefault(o.id + "-" + i, 0.0) >= o.lines.get(i).quantity;
        if (all) st.outStocked.put(o.id, now());
        o.log.add(new String[]{now(), "出库" + (str(b, "remark").isEmpty() ? "" : "：" + str(b, "remark"))});
        return restOk(true);
    }

    /** The delivery tickets by status, time range (1: out-stock time, 2: ship time) and keyword (ticket/order number, client). */
    private static Map<String, Object> shippingPage(ShopState st, JsonObject b) {
        List<Object> rows = list();
        String kw = str(b, "kw"), status = str(b, "status"), from = str(b, "start_time"), to = str(b, "end_time");
        for (Map.Entry<String, String> e : st.outStocked.entrySet()) {
            Order o = st.orders.get(e.getKey());
            Map<String, Object> r = record(st, o);
            ShopState.Shipment sh = shipment(st, o);
            String client = st.clients.containsKey(o.clientId) ? st.clients.get(o.clientId).name : "";
            String time = "2".equals(str(b, "date_type")) ? (sh == null ? null : sh.date) : e.getValue();
            if (!status.isEmpty() && !status.equals(r.get("status"))) continue;
            if (!kw.isEmpty() && !(String.valueOf(r.get("ships_num")).contains(kw) || o.num.contains(kw) || client.contains(kw))) continue;
            if ((!from.isEmpty() || !to.isEmpty()) && (time == null || (!from.isEmpty() && time.compareTo(from) < 0) || (!to.isEmpty() && time.compareTo(to) > 0))) continue;
            rows.add(m("ships_id", r.get("ships_id"), "ships_num", r.get("ships_num"), "orders_id", o.id, "orders_num", o.num, "status", r.get("status"),
                    "status_name", r.get("status_name"), "ships_time", e.getValue(), "remark", o.remark,
                    "columns", list(m("name", "订单号", "value", o.num), m("name", "客户名称", "value", st.clients.containsKey(o.clientId) ? st.clients.get(o.clientId).name : ""),
                            m("name", "出库时间", "value", e.getValue()))));
        }
        return m("list", rows, "count", rows.size(), "lastPage", true);
    }

    private static List<Object> logistics() {
        List<Object> l = list();
        for (String[] c : LOGISTICS) l.add(m("logistics_id", c[0], "logistics_name", c[1]));
        return l;
    }

    private static ShopState.Shipment shipment(ShopState st, Order o) {
        for (ShopState.Shipment sh : st.shipments) if (("S" + o.id).equals(sh.id)) return sh;
        return null;
    }

    /** The one shipment record of an out-stocked order: waiting to ship until its express info is given, then in transit. */
    private static Map<String, Object> record(ShopState st, Order o) {
        ShopState.Shipment sh = shipment(st, o);
        List<Object> goods = list();
        for (OrderLine l : o.lines) goods.add(m("goods_name", l.name, "ships_number", num(l.quantity)));
        return m("ships_id", "S" + o.id, "ships_num", "FH" + o.id, "status", sh == null ? "shipped" : "received_in",
                "status_name", sh == null ? "待发货" : "待收货", "stock_name", "默认仓库", "ships_time", st.outStocked.get(o.id),
                "ships_date", sh == null ? null : sh.date, "logistics_id", sh == null ? null : sh.logisticsId,
                "logistics_name", sh == null ? null : sh.logisticsName, "express_num", sh == null ? null : sh.expressNum,
                "remark", sh == null ? o.remark : sh.remark, "goods_list", goods,
                "functions", sh == null ? list("confirmShipments", "printShips") : list("updateShipments", "logistics"));
    }

    /** Ships (or edits the express info of) an out-stocked order: its lines go out under the chosen logistics company and number. */
    private static Map<String, Object> ship(ShopState st, JsonObject b, boolean update) {
        Order o = st.orders.get(str(b, "orders_id"));
        if (o == null || !st.outStocked.containsKey(o.id) || !("S" + o.id).equals(str(b, "ships_id")))
            return m("code", 404, "message", "配送单不存在", "data", null);
        ShopState.Shipment sh = shipment(st, o);
        if (update != (sh != null)) return m("code", 400, "message", update ? "配送单未发货" : "配送单已发货", "data", null);
        String company = name(LOGISTICS, str(b, "logistics_id"));
        if (company.isEmpty()) return m("code", 400, "message", "请选择物流公司", "data", null);
        if (sh == null) sh = newShipment(st, o);
        sh.date = str(b, "ships_date").isEmpty() ? now() : str(b, "ships_date");
        sh.remark = str(b, "remark");
        sh.logisticsId = str(b, "logistics_id");
        sh.logisticsName = company;
        sh.expressNum = str(b, "express_num");
        return restOk(true);
    }

    private static ShopState.Shipment newShipment(ShopState st, Order o) {
        ShopState.Shipment sh = new ShopState.Shipment();
        sh.id = "S" + o.id;
        sh.num = "FH" + o.id;
        sh.ordersId = o.id;
        sh.date = now();
        for (OrderLine l : o.lines) sh.lines.merge(o.id + "-" + l.priceId, l.quantity, Double::sum);
        st.shipments.add(sh);
        o.status = "shipped";
        o.log.add(new String[]{now(), "发货 " + sh.num});
        return sh;
    }

    /** Ships each chosen out-stocked order not yet shipped (express info may follow by editing). */
    private static Map<String, Object> batchShip(ShopState st, JsonObject b) {
        int ok = 0, fail = 0;
        JsonElement ids = b.get("ids");
        if (ids != null && ids.isJsonArray())
            for (JsonElement e : ids.getAsJsonArray()) {
                Order o = st.orders.get(e.getAsString());
                if (o == null || !st.outStocked.containsKey(o.id) || shipment(st, o) != null) { fail++; continue; }
                newShipment(st, o);
                ok++;
            }
        return restOk(m("success_count", ok, "fail_count", fail));
    }

    /** The carrier's trace of a shipped parcel, newest first: out of the warehouse, then picked up under its express number. */
    private static Map<String, Object> trace(ShopState st, JsonObject b) {
        ShopState.Shipment sh = null;
        for (ShopState.Shipment x : st.shipments) if (x.id.equals(str(b, "ships_id"))) sh = x;
        if (sh == null || !str(b, "express_num").equals(sh.expressNum)) return m("code", 404, "message", "暂无物流信息", "data", null);
        List<Object> l = list(m("acceptTime", sh.date, "acceptStation", "【" + sh.logisticsName + "】已揽收，运单号 " + sh.expressNum));
        if (st.outStocked.containsKey(sh.ordersId)) l.add(m("acceptTime", st.outStocked.get(sh.ordersId), "acceptStation", "【默认仓库】已出库，等待揽收"));
        return restOk(m("logistics", l));
    }

    private static Map<String, Object> shippingDetail(ShopState st, String ordersId) {
        Order o = st.orders.get(ordersId);
        if (o == null || !st.outStocked.containsKey(o.id)) return m("code", 404, "message", "配送单不存在", "data", null);
        Map<String, Object> r = record(st, o);
        ShopState.Client c = st.clients.get(o.clientId);
        Address a = o.address;
        List<Object> goods = list();
        for (OrderLine l : o.lines) {
            Goods g = st.goods.get(l.goodsId);
            goods.add(m("goods_name", l.name, "goods_picture", g == null ? "" : g.picture, "remark", "", "ships_number", num(l.quantity),
                    "columns", list(m("name", "商品编号", "value", g == null ? "" : g.num), m("name", "发货数量", "value", num(l.quantity) + l.units))));
        }
        boolean paid = "paid".equals(o.payStatus);
        return restOk(m("outInfo", m("status", r.get("status"), "status_name", r.get("status_name"), "stock_name", "默认仓库",
                        "ships_date", st.outStocked.get(o.id), "remark", o.remark),
                "shippingInfo", m("ships_time", r.get("ships_date"), "logistics_id", r.get("logistics_id"),
                        "logistics_name", r.get("logistics_name"), "express_num", r.get("express_num")),
                "ordersInfo", m("orders_num", o.num, "create_date", o.date, "pay_status", paid ? "paided" : "oblig", "pay_status_name", paid ? "已收款" : "待收款",
                        "client_name", c == null ? "" : c.name, "contact", c == null ? "" : c.contact,
                        "area_name", a == null ? "" : a.province + a.city + a.area, "consignee_address", a == null ? "" : a.address,
                        "staff_name", "", "distrib_mode", o.distribMode, "remark", o.remark),
                "goodsList", goods, "logisticsList", logistics()));
    }
}
