// Stand-in for the shop's backend (outside server): the print service's GraphQL (print groups, templates, active template) and an order's ESC/POS receipt.
package dhb.devserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static dhb.devserver.Api.list;
import static dhb.devserver.Api.m;
import static dhb.devserver.Api.restOk;

/**
 * Answers print REST paths and a GraphQL endpoint from the shared ShopState, and returns null for
 * any other path. Order, single-ship and batch-ship requests build a text receipt from the order's
 * client, date, lines and total, wrap it in printer command bytes and return it Base64-encoded. A
 * ships id is "S" plus the order id, only out-stocked orders qualify, and an unknown id gives a
 * 404 map. GraphQL requests are routed by substrings of the query text, all under a lock on the
 * shared template list. Mutations save or delete a template or set the active template for a print
 * object. Reads return fixed print groups, the templates of a print object (every row on page 1,
 * none on later pages) and a default template.
 */
class AreaPrint extends Area {
    private static final String[] OBJECTS = {"订货单", "发货单", "拣货单", "入库单"};
    private static final String DATASOURCES = "{\"header\":[{\"key\":\"title\",\"name\":\"标题\",\"defaultName\":\"标题\",\"value\":\"\",\"select\":true,\"move\":false,\"editValue\":true,\"editName\":false},"
            + "{\"key\":\"orders_num\",\"name\":\"单号\",\"defaultName\":\"单号\",\"select\":true,\"move\":true,\"editValue\":false,\"editName\":false}],"
            + "\"body\":[{\"key\":\"goods_name\",\"name\":\"商品名称\",\"defaultName\":\"商品名称\",\"width\":50,\"sort\":1,\"select\":true,\"editName\":true},"
            + "{\"key\":\"number\",\"name\":\"数量\",\"defaultName\":\"数量\",\"width\":20,\"sort\":2,\"select\":true,\"editName\":true},"
            + "{\"key\":\"price\",\"name\":\"单价\",\"defaultName\":\"单价\",\"width\":30,\"sort\":3,\"select\":true,\"editName\":true}],"
            + "\"footer\":[{\"key\":\"total\",\"name\":\"合计\",\"defaultName\":\"合计\",\"select\":true,\"move\":true,\"editValue\":false,\"editName\":false}]}";
    @Override
    Map<String, Object> rest(ShopState st, ShopState.Session s, String path, JsonObject b) {
        if ("/order/detail/printOrder".equals(path)) return printOrder(st, str(b, "orders_id"));
        if ("/outstock/detail/printShips".equals(path)) return printShips(st, str(b, "ships_id"));
        if ("/outstock/list/batch/printShips".equals(path)) {
            List<Object> data = list();
            JsonElement ids = b.get("ids");
            if (ids != null && ids.isJsonArray())
                for (JsonElement e : ids.getAsJsonArray()) {
                    ShopState.Order o = st.orders.get(e.getAsString());
                    if (o != null && st.outStocked.containsKey(o.id)) data.add(escPos(st, o, shipsHead(o)));
                }
            return restOk(data);
        }
        if (!"/graphql".equals(path)) return null;
        List<Map<String, Object>> templates = st.printTemplates;
        Map<String, Integer> active = st.printActive;
        String q = b.has("query") ? b.get("query").getAsString() : "";
        JsonObject v = b.has("variables") && b.get("variables").isJsonObject() ? b.getAsJsonObject("variables") : new JsonObject();
        String object = str(v, "printObject");
        synchronized (templates) {
            if (q.startsWith("mutation")) {
                if (q.contains("save(")) {
                    JsonObject t = v.has("template") && v.get("template").isJsonObject() ? v.getAsJsonObject("template") : new JsonObject();
                    String id = str(v, "id");
                    Map<String, Object> row = id == null ? null : find(templates, id);
                    if (row == null) {
                        row = new LinkedHashMap<>();
                        row.put("id", st.nextId());
                        templates.add(row);
                    }
                    for (String k : new String[]{"name", "printObject", "device", "paperType"}) if (str(t, k) != null) row.put(k, str(t, k));
                    row.put("printNum", t.has("printNum") && !t.get("printNum").isJsonNull() ? t.get("printNum").getAsInt() : 1);
                    JsonElement ds = t.get("datasources");
                    row.put("datasources", ds == null || ds.isJsonNull() ? DATASOURCES : ds.isJsonPrimitive() ? ds.getAsString() : ds.toString());
                    return restOk(m("save", m("success", true, "message", "保存成功")));
                }
                if (q.contains("delete(")) {
                    boolean done = templates.remove(find(templates, str(v, "id")));
                    return restOk(m("delete", m("success", done, "message", done ? "删除成功" : "模板不存在")));
                }
                active.put(object, v.has("templateId") && !v.get("templateId").isJsonNull() ? v.get("templateId").getAsInt() : 0);
                return restOk(m("templateActive", m("success", true, "message", "设置成功")));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if (q.contains("printGroup")) {
                List<Object> groups = list();
                for (int i = 0; i < OBJECTS.length; i++) groups.add(m("id", String.valueOf(i + 1), "printObject", OBJECTS[i]));
                data.put("printGroup", groups);
            }
            if (q.contains("templateList")) {
                List<Object> rows = list();
                for (Map<String, Object> t : templates) if (object == null || object.equals(t.get("printObject"))) rows.add(t);
                int page = v.has("page") ? v.get("page").getAsInt() : 1;
                data.put("templateList", m("page", page, "pageSize", 20, "total", rows.size(), "template", page == 1 ? rows : list()));
                data.put("templateActivities", active.containsKey(object) ? m("templateId", active.get(object)) : null);
            }
            if (q.contains("defaultTemplate"))
                data.put("defaultTemplate", m("id", "0", "name", null, "printObject", object, "device", "bluetooth", "printNum", 1,
                        "paperType", "80mm", "datasources", q.contains("templateList") ? null : JsonParser.parseString(DATASOURCES)));
            return restOk(data);
        }
    }

    /** The order as an ESC/POS receipt (GBK text), Base64 as the app decodes it. */
    private static Map<String, Object> printOrder(ShopState st, String id) {
        ShopState.Order o = id == null ? null : st.orders.get(id);
        if (o == null) return Api.m("code", 404, "message", "订单不存在", "data", null);
        return receipt(st, o, "订货单\n单号: " + o.num);
    }

    /** The delivery ticket of an out-stocked order (ships id "S" + order id) as a receipt like the order's. */
    private static Map<String, Object> printShips(ShopState st, String shipsId) {
        ShopState.Order o = shipsId == null || !shipsId.startsWith("S") ? null : st.orders.get(shipsId.substring(1));
        if (o == null || !st.outStocked.containsKey(o.id)) return Api.m("code", 404, "message", "配送单不存在", "data", null);
        return receipt(st, o, shipsHead(o));
    }

    private static String shipsHead(ShopState.Order o) {
        return "发货单\n单号: FH" + o.id + "\n订单号: " + o.num;
    }

    private static Map<String, Object> receipt(ShopState st, ShopState.Order o, String head) {
        return restOk(Api.m("printData", escPos(st, o, head), "printNum", 1));
    }

    /** The receipt as ESC/POS bytes (GBK text), Base64. */
    private static String escPos(ShopState st, ShopState.Order o, String head) {
        ShopState.Client c = st.clients.get(o.clientId);
        StringBuilder t = new StringBuilder(head).append("\n客户: ").append(c == null ? "" : c.name)
                .append("\n下单时间: ").append(o.date == null ? "" : o.date).append("\n--------------------------------\n");
        for (ShopState.OrderLine l : o.lines)
            t.append(l.name).append("\n  ").append(fmt(l.quantity)).append(l.units == null ? "" : l.units).append(" x ").append(fmt(l.price)).append("\n");
        t.append("--------------------------------\n合计: ").append(String.format(java.util.Locale.US, "%.2f", o.total())).append("\n\n\n");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(0x1B);
        out.write('@');
        byte[] text = t.toString().getBytes(java.nio.charset.Charset.forName("GBK"));
        out.write(text, 0, text.length);
        out.write(0x1D);
        out.write('V');
        out.write(1);
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static String fmt(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.format(java.util.Locale.US, "%.2f", d);
    }

    private static Map<String, Object> find(List<Map<String, Object>> templates, String id) {
        for (Map<String, Object> t : templates) if (t.get("id").equals(id)) return t;
        return null;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }
}
