// Stand-in for the shop's backend (outside server): calls of the app's ManagerGoods part (goods, customers, me), from ShopState.
package dhb.devserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static dhb.devserver.Api.fail;
import static dhb.devserver.Api.list;
import static dhb.devserver.Api.m;
import static dhb.devserver.Api.ok;

class AreaManagerGoods extends Area {
    static final Map<String, String> TYPES = new LinkedHashMap<>(), AREAS = new LinkedHashMap<>(), CLEARING = new LinkedHashMap<>();
    /** Unit names the shop has, by id. */
    private final Map<String, String> units = new LinkedHashMap<>();

    static {
        TYPES.put("1", "普通客户");
        TYPES.put("2", "VIP客户");
        AREAS.put("1", "北京");
        CLEARING.put("prepaid", "先款后货");
        CLEARING.put("postpaid", "后付");
    }

    AreaManagerGoods() {
        for (String u : new String[]{"个", "瓶", "袋", "箱", "件"}) units.put(String.valueOf(units.size() + 1), u);
    }

    private static String p(JsonObject v, String k, String def) {
        JsonElement e = v == null ? null : v.get(k);
        String r = e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return r == null || r.isEmpty() ? def : r;
    }

    static String objectUrl(String key) {
        return "http://127.0.0.1:" + DevServer.port() + "/" + key;
    }

    /** A goods' pictures in order, each {resource id, url}: the main one, then the others; uploads are known by their attachment id. */
    static List<String[]> pictures(ShopState st, ShopState.Goods g) {
        List<String[]> out = new java.util.ArrayList<>();
        List<String> urls = new java.util.ArrayList<>(g.morePictures);
        if (g.picture != null && !g.picture.isEmpty()) urls.add(0, g.picture);
        for (String u : urls) {
            String id = "r" + g.id;
            for (String[] a : st.attachmentsOf("business_goods", g.id)) if (objectUrl(a[3]).equals(u)) id = a[0];
            out.add(new String[]{id, u});
        }
        return out;
    }

    private static String money(double d) {
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    private static double dbl(String s, double def) {
        try {
            return s == null || s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Override
    Map<String, Object> call(ShopState st, ShopState.Session s, String ca, JsonObject v) {
        switch (ca) {
            case "GoodsManager/goodsDetail": case "GoodsManager/getGoodsDefault": {
                ShopState.Goods g = st.goods.get(p(v, "goods_id", ""));
                if (g == null && "GoodsManager/goodsDetail".equals(ca)) return fail("101", "商品不存在");
                Map<String, Object> form = goodsForm(st, g);
                if (g != null && !g.picture.isEmpty()) {
                    List<Object> pics = list();
                    for (String[] r : pictures(st, g)) pics.add("GoodsManager/goodsDetail".equals(ca) ? r[1] : m("file_url", r[1], "resource_id", r[0], "sort", String.valueOf(pics.size() + 1)));
                    form.put("picture", pics);
                }
                return ok(form);
            }
            case "GoodsManager/updateGoodsDetail": {
                ShopState.Goods g = st.goods.get(p(v, "goods_id", ""));
                if (g == null) return fail("101", "商品不存在");
                g.putaway = !"F".equals(p(v, "putaway", g.putaway ? "T" : "F"));
                g.price = dbl(p(v, "whole_price", null), g.price);
                g.barcode = p(v, "base_barcode", g.barcode);
                if (v.has("tags_id") && v.get("tags_id").isJsonArray()) { // the tags chosen on the page
                    g.tags.clear();
                    for (JsonElement t : v.getAsJsonArray("tags_id")) if (st.tags.containsKey(t.getAsString())) g.tags.add(t.getAsString());
                }
                if (p(v, "translation", "").matches("[123]")) g.translation = p(v, "translation", "");
                return ok(m("goods_id", g.id));
            }
            case "GoodsManager/getGoodsCategory": {
                List<Object> first = list();
                Map<String, Object> second = new LinkedHashMap<>();
                for (ShopState.Category c : st.categories.values()) {
                    Map<String, Object> item = m("category_id", c.id, "category_name", c.name, "parent_id", c.parent,
                            "category_pnum", c.parent, "level_num", "0".equals(c.parent) ? "1" : "2", "is_selected", "F");
                    if ("0".equals(c.parent)) first.add(item);
                    else {
                        @SuppressWarnings("unchecked") List<Object> l = (List<Object>) second.get(c.parent);
                        if (l == null) second.put(c.parent, l = list());
                        l.add(item);
                    }
                }
                return ok(m("first_category", first, "second_category", second, "third_category", m(), "four_category", m(),
                        "five_category", m(), "level_num", "2"));
            }
            case "GoodsManager/getGoodsBrand": {
                List<Object> l = list();
                for (Map.Entry<String, String> b : st.brands.entrySet()) l.add(m("brand_id", b.getKey(), "brand_name", b.getValue()));
                return ok(m("brand_list", l));
            }
            case "GoodsManager/goodsScreening": {
                List<Object> brands = list();
                for (Map.Entry<String, String> b : st.brands.entrySet()) brands.add(m("brand_id", b.getKey(), "brand_name", b.getValue()));
                List<Object> tags = list();
                for (Map.Entry<String, String> t : st.tags.entrySet()) tags.add(m("tags_id", t.getKey(), "tags_name", t.getValue()));
                return ok(m("brand", m("count", String.valueOf(brands.size()), "list", brands), "stock", m("count", "0", "list", list()), "tags", tags));
            }
            case "GoodsManager/getGoodsSplitType":
            {
                List<Object> types = list();
                for (Map.Entry<String, String> t : st.splitTypes.entrySet()) types.add(m("id", t.getKey(), "name", t.getValue()));
                return ok(m("split_type", types));
            }
            case "GoodsManager/getGoodsUnitsDefault": case "GoodsManager/getGoodsUnits": {
                ShopState.Goods g = st.goods.get(p(v, "goods_id", ""));
                String u = g == null ? "个" : g.units;
                return ok(m("units_text", g == null ? u : unitsText(g), "base_units", u, "middle_units", g == null ? "" : g.middleUnits,
                        "container_units", g == null ? "" : g.containerUnits, "is_multi_unit", g == null || g.middleUnits.isEmpty() && g.containerUnits.isEmpty() ? "F" : "T",
                        "base2middle_unit_rate", g == null || g.middleUnits.isEmpty() ? "" : num(g.middleRate),
                        "conversion_number", g == null || g.containerUnits.isEmpty() ? "" : num(g.containerRate),
                        "multi_unit_diff_price", "F", "order_units", "base_units", "min_order", "1", "is_double_sell", "F",
                        "base_barcode", g == null ? "" : g.barcode, "units_list", unitList(u)));
            }
            case "GoodsManager/getGoodsPrice": {
                ShopState.Goods g = st.goods.get(p(v, "goods_id", ""));
                ShopState.Option opt = g == null ? null : find(g, p(v, "options_id", ""));
                String price = g == null ? "" : money(opt != null && opt.priceSet ? opt.price : g.price);
                Map<String, Object> typed = m();
                if (g != null)
                    for (Map.Entry<String, double[]> t : g.typePrices.entrySet())
                        typed.put(t.getKey(), m("client_type", t.getKey(), "name", TYPES.get(t.getKey()), "base_units", money(t.getValue()[0]),
                                "value", money(t.getValue()[0]), "min_order", String.valueOf((long) t.getValue()[1]), "order_units", "base_units"));
                return ok(m("whole_price", price, "selling_price", price, "purchase_price", g == null ? "" : st.costPrices.getOrDefault(g.id, ""), "enable_type_price", typed.isEmpty() ? "F" : "T",
                        "app_type_price", typed, "enable_number_price", g == null || g.stagePrices.isEmpty() ? "F" : "T", "type_price", list(),
                        "number_price", stageList(g), "list_client_type", clientTypes(),
                        "options_goods_num", g == null ? "" : g.num, "options_barcode", g == null ? "" : g.barcode));
            }
            case "GoodsManager/goodsUnitsSave": {
                String name = p(v, "units", "");
                if (name.isEmpty()) return fail("101", "单位名称必填");
                for (Map.Entry<String, String> u : units.entrySet())
                    if (u.getValue().equals(name)) return ok(m("units_id", u.getKey(), "units_name", name));
                String id = String.valueOf(units.size() + 1);
                units.put(id, name);
                return ok(m("units_id", id, "units_name", name));
            }
            case "GoodsManager/goodsResourceDetail": {
                ShopState.Goods g = st.goods.get(p(v, "goods_id", ""));
                if (g == null) return fail("101", "商品不存在");
                List<Object> out = list();
                for (String[] r : pictures(st, g)) out.add(m("file_url", r[1], "resource_id", r[0], "sort", String.valueOf(out.size() + 1)));
                return ok(out);
            }
            case "GoodsManager/uploadAttachment": case "MyManager/uploadAttachment": {
                String key = p(v, "file", "");
                if (!st.objects.containsKey(key)) return fail("101", "请选择上传文件");
                JsonElement c = v.get("content");
                JsonObject to = c == null ? new JsonObject() : (c.isJsonPrimitive() ? com.google.gson.JsonParser.parseString(c.getAsString()) : c)
                        .getAsJsonArray().get(0).getAsJsonObject();
                String id = st.nextId();
                st.attachments.add(new String[]{id, p(to, "content_table", ""), p(to, "content_id", ""), key, key.substring(key.lastIndexOf('/') + 1)});
                return ok(m("is_success", true, "resource_id", id, "file_url", objectUrl(key)));
            }
            case "GoodsManager/updateGoodsResource": {
                ShopState.Goods g = st.goods.get(p(v, "goods_id", ""));
                if (g == null) return fail("101", "商品不存在");
                JsonElement content = v.get("content");
                List<String[]> now = pictures(st, g), sorted = new java.util.ArrayList<>();
                if (content != null && content.isJsonArray())
                    for (JsonElement e : content.getAsJsonArray()) {
                        String id = p(e.getAsJsonObject(), "resource_id", ""), url = null;
                        for (String[] r : now) if (r[0].equals(id)) url = r[1];
                        for (String[] a : st.attachmentsOf("business_goods", g.id)) if (a[0].equals(id)) url = objectUrl(a[3]);
                        if (url == null) return fail("101", "图片不存在");
                        sorted.add(new String[]{p(e.getAsJsonObject(), "sort", "0"), url});
                    }
                sorted.sort(java.util.Comparator.comparingDouble(r -> dbl(r[0], 0)));
                g.picture = sorted.isEmpty() ? "" : sorted.get(0)[1];
                g.morePictures.clear();
                for (int i = 1; i < sorted.size(); i++) g.morePictures.add(sorted.get(i)[1]);
                return ok(m("goods_id", g.id));
            }
            case "GoodsManager/getGoodsPriceGroup": {
                ShopState.Goods g = st.goods.get(p(v, "goods_id", ""));
                if (g == null) return fail("101", "商品不存在");
                return ok(m("list", list(m("type_id", "0", "type_name", "默认价", "whole_price", money(g.price)))));
            }
            case "GoodsManager/getMultiOptions": {
                List<Object> groups = list();
                Map<String, Object> byGroup = m();
                for (Map.Entry<String, String> sp : st.specs.entrySet()) {
                    groups.add(m("multi_id", sp.getKey(), "multi_name", sp.getValue()));
                    byGroup.put(sp.getKey(), specItems(st, sp.getKey(), null));
                }
                return ok(m("multi_list", groups, "options_list", byGroup));
            }
            case "GoodsManager/addMulti": {
                String name = p(v, "multi_name", "");
                if (name.isEmpty()) return fail("101", "规格名称必填");
                String id = st.nextId();
                st.specs.put(id, name);
                return ok(m("multi_id", id, "multi_name", name));
            }
            case "GoodsManager/addOptions": {
                String group = p(v, "multi_id", ""), name = p(v, "options_name", "");
                if (!st.specs.containsKey(group) || name.isEmpty()) return fail("101", "规格值必填");
                int n = 1;
                for (String[] o : st.specOptions.values()) if (o[0].equals(group)) n++;
                String id = st.nextId(), num = String.format(java.util.Locale.ROOT, "%02d", n);
                st.specOptions.put(id, new String[]{group, name, num});
                return ok(m("multi_id", group, "options_id", id, "options_name", name, "options_num", num));
            }
            case "GoodsManager/getMeldaNia": {
                ShopState.Goods g = st.goods.get(p(v, "goods_id", ""));
                List<Object> groups = list(), rows = list();
                Map<String, Object> byGroup = m();
                if (g != null) {
                    for (ShopState.Option op : g.options) {
                        String key = op.id;
                        StringBuilder num = new StringBuilder(g.num);
                        for (String id : key.split(",")) {
                            String[] o = st.specOptions.get(id);
                            if (o == null) continue;
                            num.append('-').append(o[2]);
                            if (!byGroup.containsKey(o[0])) {
                                groups.add(m("multi_id", o[0], "multi_name", st.specs.get(o[0])));
                                byGroup.put(o[0], specItems(st, o[0], g));
                            }
                        }
                        rows.add(m("options_id", key, "options_name", op.name, "options_goods_num", num.toString(),
                                "is_set_type_price", op.priceSet ? "T" : "F"));
                    }
                }
                return ok(m("multi_list", groups, "options_list", rows, "multi_options_list", byGroup));
            }
            case "GoodsManager/saveMeldaNia": {
                ShopState.Goods g = st.goods.get(p(v, "goods_id", ""));
                double price = dbl(p(v, "whole_price", null), -1);
                if (g == null || price < 0) return fail("101", "价格不正确");
                for (String id : p(v, "options_id", "").split("\\|"))
                    if (!id.isEmpty()) { ShopState.Option o = option(st, g, id); o.price = price; o.priceSet = true; }
                return ok(m("goods_id", g.id, "is_success", true));
            }
            case "GoodsManager/saveMultiOptions": {
                ShopState.Goods g = st.goods.get(p(v, "goods_id", ""));
                if (g == null) return fail("101", "商品不存在");
                JsonElement rows = com.google.gson.JsonParser.parseString(p(v, "options_list", "[]"));
                List<ShopState.Option> kept = new java.util.ArrayList<>();
                for (JsonElement r : rows.getAsJsonArray()) {
                    ShopState.Option o = option(st, g, p(r.getAsJsonObject(), "options_id", ""));
                    o.name = p(r.getAsJsonObject(), "options_name", "");
                    kept.add(o);
                }
                g.options.clear();
                g.options.addAll(kept);
                return ok(m("goods_id", g.id, "is_success", true));
            }
            case "GoodsManager/saveGoods":
                return saveGoods(st, v);
            case "ClientManager/getClientType":
                return ok(m("list", clientTypes(), "type", nameValues(TYPES)));
            case "ClientManager/getClientDefault":
                return ok(m("client_num", "KH" + st.nextId(), "type_id", "1", "type_name", TYPES.get("1"), "area_id", "1",
                        "area_name", AREAS.get("1"), "area_pnum", "0.1.", "staff_id", "301", "staff_name", "王经理", "default_passwd", "123456"));
            case "ClientManager/getAreaInfo":
                return ok(m("list", list(m("area_id", "1", "area_name", AREAS.get("1")))));
            case "ClientManager/getClearList":
                return ok(m("list", nameValues(CLEARING), "clearing", nameValues(CLEARING)));
            case "ClientManager/addClient": {
                String name = p(v, "client_name", "");
                String mobile = p(v, "mobile", "");
                if (name.isEmpty() || mobile.isEmpty()) return fail("101", "客户名称和登录手机号必填");
                if (st.accounts.containsKey(mobile)) return fail("101", "登录账号已存在");
                ShopState.Client c = new ShopState.Client(st.nextId(), name, p(v, "contact", ""), p(v, "phone", mobile));
                c.status = "C";
                classify(c, v);
                st.clients.put(c.id, c);
                st.accounts.put(mobile, new ShopState.Account(st.nextId(), mobile, p(v, "accounts_pass", "123456"), "C", c.contact, c.phone, c.id, null));
                return ok(m("client_id", c.id));
            }
            case "ClientManager/updateClient": case "ClientManager/auditClient": {
                ShopState.Client c = st.clients.get(p(v, "client_id", ""));
                if (c == null) return fail("101", "客户不存在");
                c.name = p(v, "client_name", c.name);
                c.contact = p(v, "contact", c.contact);
                c.phone = p(v, "phone", c.phone);
                classify(c, v);
                c.status = "ClientManager/auditClient".equals(ca) ? "T" : p(v, "status", c.status);
                return ok(m("client_id", c.id));
            }
            case "ClientManager/auditFail": {
                ShopState.Client c = st.clients.get(p(v, "client_id", ""));
                if (c == null) return fail("101", "客户不存在");
                c.status = "F";
                return ok(m("client_id", c.id));
            }
            case "ClientManager/getClientContentStatistics": {
                String id = p(v, "base_client_id", p(v, "client_id", ""));
                int n = 0;
                double amount = 0, due = 0;
                String last = "";
                for (ShopState.Order o : st.orders.values())
                    if (id.equals(o.clientId) && !"canceled".equals(o.status)) {
                        n++;
                        amount += o.total();
                        if (!"paid".equals(o.payStatus)) due += o.total() - st.paid.getOrDefault(o.id, 0.0);
                        if (o.date != null && o.date.compareTo(last) > 0) last = o.date;
                    }
                int returns = 0;
                double returned = 0;
                for (ShopState.Return r : st.returns.values()) if (id.equals(r.clientId)) { returns++; returned += r.total(); }
                return ok(m("orders_count", String.valueOf(n), "orders_amount", money(amount), "return_count", String.valueOf(returns), "return_amount", money(returned),
                        "last_order_date", last, "last_login_date", "", "balance", money(st.deposits.getOrDefault(id, 0.0)), "discount_total", money(due)));
            }
            case "ClientManager/clientScreening":
                return ok(m("type", list(m("name", "普通客户", "value", "1"), m("name", "VIP客户", "value", "2")),
                        "status", list(m("name", "已启用", "value", "T"), m("name", "待审核", "value", "C"), m("name", "已停用", "value", "F"), m("name", "待激活", "value", "A")),
                        "first_area", list(m("area_id", "1", "area_name", "北京", "area_pnum", "1", "has_child", "F", "level_num", "1", "parent_id", "0")),
                        "second_area", m(), "third_area", m()));
            case "ClientManager/getClientQualifications": {
                List<Object> out = list();
                if (st.qualificationsOn)
                    for (String[] q : st.qualifications.getOrDefault(p(v, "client_id", ""), new java.util.ArrayList<>()))
                        out.add(m("code_name", q[0], "content", q[1], "start_date", q[2], "end_date", q[3], "is_control_order", q[4]));
                return ok(m("count", out.size(), "list", out));
            }
            case "MyManager/shareContent":
                return ok(m("share_title", st.companyName, "share_content", "欢迎订货", "share_url", "http://127.0.0.1:" + DevServer.port() + "/", "share_picture", ""));
            case "MyManager/getOtherInfo": {
                String url = "http://127.0.0.1:" + DevServer.port() + "/invite/" + st.companyId;
                return ok(m("invite_code", st.companyId, "invite_count", String.valueOf(st.invites.size()), "share_url", url, "share_img", "",
                        "code", st.companyId, "registered_count", String.valueOf(st.invites.size()), "registered_url", url, "picture", ""));
            }
            case "MyManager/swapClient": {
                List<ShopState.Account> to = swapTargets(st, s.account);
                if (to.isEmpty()) return fail("101", "该账号未关联客户");
                return ok(m("skey", st.open(to.get(0), false).skey, "is_more", to.size() > 1 ? "T" : "F"));
            }
            case "ShareManager/shareGoodsSet": {
                Map<String, String> set = managerShare(st, s);
                return ok(m("shop_name", set.get("shop_name"), "contact", set.get("contact"), "mobile", set.get("mobile"),
                        "descript", set.get("descript"), "share_title", set.get("shop_name"), "show_price", "T"));
            }
            case "ShareManager/shareGoodsSetSave": {
                Map<String, String> set = managerShare(st, s);
                for (String k : new String[]{"shop_name", "contact", "mobile", "descript"}) set.put(k, p(v, k, set.get(k)));
                return ok(m("is_success", true));
            }
            case "ShareManager/shareGoodsConfirm": {
                ShopState.Goods g = st.goods.get(p(v, "goods_id", ""));
                if (g == null) return fail("101", "商品不存在");
                Map<String, String> set = managerShare(st, s);
                String title = p(v, "share_title", g.name);
                set.put("title:" + g.id, title);
                return ok(m("title", title, "subtitle", set.get("descript"), "share_link", "http://127.0.0.1:" + DevServer.port() + "/goods/" + g.id,
                        "picture", g.picture == null ? "" : g.picture, "end_date", "", "store_name", set.get("shop_name"), "contact", set.get("contact"),
                        "phone", set.get("mobile"), "base_units", g.units, "price", money(g.price)));
            }
            case "ShareManager/shareGoods": {
                ShopState.Goods g = st.goods.get(p(v, "goods_id", ""));
                if (g == null) return fail("101", "商品不存在");
                return ok(m("share_title", managerShare(st, s).getOrDefault("title:" + g.id, g.name), "is_diy", "T", "share_content", money(g.price), "share_url",
                        "http://127.0.0.1:" + DevServer.port() + "/goods/" + g.id, "share_picture", g.picture));
            }
        }
        return null;
    }

    /** The client accounts a staff member may switch to: those logging in with the staff account's own mobile. */
    static List<ShopState.Account> swapTargets(ShopState st, ShopState.Account staff) {
        List<ShopState.Account> out = new java.util.ArrayList<>();
        if (staff == null || !"M".equals(staff.type) || staff.phone == null || staff.phone.isEmpty()) return out;
        for (ShopState.Account a : st.accounts.values()) if (a.clientId != null && staff.phone.equals(a.phone)) out.add(a);
        return out;
    }

    private static ShopState.Option find(ShopState.Goods g, String id) {
        for (ShopState.Option o : g.options) if (o.id.equals(id)) return o;
        return null;
    }

    /** The goods' option of that id, added (at the goods price, under its own price id) when the goods has none yet. */
    private static ShopState.Option option(ShopState st, ShopState.Goods g, String id) {
        ShopState.Option o = find(g, id);
        if (o != null) return o;
        o = new ShopState.Option();
        o.id = id; o.priceId = "9" + st.nextId(); o.price = g.price;
        g.options.add(o);
        return o;
    }

    /** The share card of a manager's goods: shop name, contact, mobile and description (defaults: the shop and the staff member). */
    private static Map<String, String> managerShare(ShopState st, ShopState.Session s) {
        return st.shareSets.computeIfAbsent("staff:" + s.account.staffId, k -> {
            Map<String, String> d = new LinkedHashMap<>();
            d.put("shop_name", st.companyName);
            d.put("contact", s.account.title);
            d.put("mobile", s.account.phone);
            d.put("descript", "");
            return d;
        });
    }

    /** The options of a spec group; with goods given, only those it sells. */
    private static List<Object> specItems(ShopState st, String group, ShopState.Goods g) {
        List<Object> l = list();
        for (Map.Entry<String, String[]> o : st.specOptions.entrySet()) {
            if (!o.getValue()[0].equals(group)) continue;
            boolean sold = g == null;
            if (g != null) for (ShopState.Option op : g.options) sold |= java.util.Arrays.asList(op.id.split(",")).contains(o.getKey());
            if (sold) l.add(m("multi_id", group, "options_id", o.getKey(), "options_name", o.getValue()[1], "options_num", o.getValue()[2]));
        }
        return l;
    }

    private static List<Object> stageList(ShopState.Goods g) {
        List<Object> l = list();
        if (g != null)
            for (Map.Entry<Double, Double> t : g.stagePrices.entrySet())
                l.add(m("level", String.valueOf(l.size() + 1), "start", num(t.getKey()), "number", num(t.getKey()), "price", money(t.getValue())));
        return l;
    }

    private static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** "瓶(箱=12瓶)": the base unit with what each larger unit holds. */
    static String unitsText(ShopState.Goods g) {
        StringBuilder t = new StringBuilder(g.units);
        if (!g.middleUnits.isEmpty()) t.append(t.indexOf("(") < 0 ? "(" : "，").append(g.middleUnits).append('=').append(num(g.middleRate)).append(g.units);
        if (!g.containerUnits.isEmpty()) t.append(t.indexOf("(") < 0 ? "(" : "，").append(g.containerUnits).append('=').append(num(g.containerRate)).append(g.units);
        return t.indexOf("(") < 0 ? t.toString() : t.append(')').toString();
    }

    private List<Object> unitList(String chosen) {
        List<Object> l = list();
        for (Map.Entry<String, String> e : units.entrySet())
            l.add(m("units_id", e.getKey(), "units_name", e.getValue(), "selected", e.getValue().equals(chosen)));
        return l;
    }

    private static List<Object> nameValues(Map<String, String> names) {
        List<Object> l = list();
        for (Map.Entry<String, String> e : names.entrySet()) l.add(m("name", e.getValue(), "value", e.getKey()));
        return l;
    }

    /** Type, area and clearing form as the form sent them (ids the shop knows). */
    private static void classify(ShopState.Client c, JsonObject v) {
        String type = p(v, "type_id", c.typeId), area = p(v, "area_id", c.areaId), clearing = p(v, "clearing_form", c.clearing);
        if (TYPES.containsKey(type)) { c.typeId = type; c.type = TYPES.get(type); }
        if (AREAS.containsKey(area)) c.areaId = area;
        if (CLEARING.containsKey(clearing)) c.clearing = clearing;
        if (!p(v, "staff_id", "").isEmpty()) c.staffId = p(v, "staff_id", "");
    }

    private static List<Object> clientTypes() {
        return list(m("type_id", "1", "type_name", "普通客户"), m("type_id", "2", "type_name", "VIP客户"));
    }

    private static Map<String, Object> goodsForm(ShopState st, ShopState.Goods g) {
        List<Object> tags = list();
        for (Map.Entry<String, String> t : st.tags.entrySet())
            tags.add(m("tags_id", t.getKey(), "tags_name", t.getValue(), "is_selected", g != null && g.tags.contains(t.getKey()) ? "T" : "F",
                    "flag", g != null && g.tags.contains(t.getKey()) ? "1" : "0"));
        if (g == null) return m("goods_id", "", "goods_num", "SP" + st.nextId(), "putaway", "T", "picture", list(), "tags", tags,
                "units_text", "个", "split_type", "1", "split_type_name", "默认");
        ShopState.Category c = st.categories.get(g.categoryId);
        String price = money(g.price);
        return m("goods_id", g.id, "goods_name", g.name, "goods_num", g.num, "goods_model", g.model, "category_id", g.categoryId,
                "category_name", c == null ? "" : c.name, "brand_id", g.brandId, "brand_name", st.brands.get(g.brandId),
                "base_units", g.units, "units_text", unitsText(g), "base_multi_name", unitsText(g), "base_barcode", g.barcode, "putaway", g.putaway ? "T" : "F",
                "whole_price", price, "selling_price", price, "purchase_price", "", "price_id", g.priceId, "is_multi", "F",
                "goods_price_type", "whole", "content", g.content, "picture", list(), "tags", tags, "translation_type", list(),
                "keywords", g.keywords, "translation", g.translation, "split_type", g.splitType, "split_type_name", st.splitTypes.getOrDefault(g.splitType, ""),
                "price", m("is_multi", "F", "price_id", g.priceId, "type", "whole", "data", list()));
    }

    private static Map<String, Object> saveGoods(ShopState st, JsonObject v) {
        String name = p(v, "goods_name", "");
        if (name.isEmpty()) return fail("101", "商品名称必填");
        String id = p(v, "goods_id", "");
        ShopState.Goods g = st.goods.get(id);
        if (g == null) {
            g = new ShopState.Goods();
            g.id = st.nextId();
            g.priceId = "9" + g.id;
            g.stock = 0;
            g.picture = "";
            st.goods.put(g.id, g);
        }
        g.name = name;
        g.num = p(v, "goods_num", g.num == null ? "SP" + g.id : g.num);
        g.model = p(v, "goods_model", "");
        g.categoryId = p(v, "category_id", g.categoryId == null ? "" : g.categoryId);
        g.brandId = p(v, "brand_id", g.brandId == null ? "" : g.brandId);
        g.content = p(v, "content", "");
        g.putaway = !"F".equals(p(v, "putaway", "T"));
        if (v.has("keywords")) g.keywords = p(v, "keywords", "");
        if (st.splitTypes.containsKey(p(v, "split_type", ""))) g.splitType = p(v, "split_type", "");
        if (p(v, "translation", "").matches("[123]")) g.translation = p(v, "translation", "");
        if (!p(v, "goods_type", "").isEmpty()) { // the tag ids chosen (comma-joined)
            g.tags.clear();
            for (String t : p(v, "goods_type", "").split(",")) if (st.tags.containsKey(t.trim())) g.tags.add(t.trim());
        }
        JsonElement price = v.get("price"), units = v.get("units");
        if (price != null && price.isJsonObject()) {
            JsonObject pr = price.getAsJsonObject();
            g.price = dbl(p(pr, "whole_price", null), g.price);
            if (st.costPrice && dbl(p(pr, "purchase_price", null), -1) >= 0) st.costPrices.put(g.id, money(dbl(p(pr, "purchase_price", null), 0)));
            JsonElement typed = pr.get("app_type_price");
            g.typePrices.clear();
            if (!"F".equals(p(pr, "enable_type_price", p(v, "enable_type_price", "F"))) && typed != null && typed.isJsonObject())
                for (Map.Entry<String, JsonElement> t : typed.getAsJsonObject().entrySet()) {
                    JsonObject tp = t.getValue().isJsonObject() ? t.getValue().getAsJsonObject() : null;
                    double d = dbl(p(tp, "base_units", null), -1);
                    if (TYPES.containsKey(t.getKey()) && d >= 0) g.typePrices.put(t.getKey(), new double[]{d, dbl(p(tp, "min_order", null), 1)});
                }
        }
        if (price != null && price.isJsonObject()) {
            JsonObject pr = price.getAsJsonObject();
            JsonElement tiers = pr.get("number_price");
            g.stagePrices.clear();
            if ("T".equals(p(pr, "enable_number_price", p(v, "enable_number_price", "F"))) && tiers != null && tiers.isJsonArray())
                for (JsonElement t : tiers.getAsJsonArray()) {
                    JsonObject tp = t.getAsJsonObject();
                    double from = dbl(p(tp, "start", p(tp, "number", null)), -1), d = dbl(p(tp, "price", null), -1);
                    if (from > 0 && d >= 0) g.stagePrices.put(from, d);
                }
        }
        if (units != null && units.isJsonObject()) {
            JsonObject u = units.getAsJsonObject();
            g.units = p(u, "base_units", g.units == null ? "个" : g.units);
            g.barcode = p(u, "base_barcode", g.barcode == null ? "" : g.barcode);
            g.middleUnits = p(u, "middle_units", "");
            g.middleRate = g.middleUnits.isEmpty() ? 0 : dbl(p(u, "base2middle_unit_rate", null), 1);
            g.containerUnits = p(u, "container_units", "");
            g.containerRate = g.containerUnits.isEmpty() ? 0 : dbl(p(u, "conversion_number", null), 1);
        }
        if (g.units == null) g.units = "个";
        if (g.barcode == null) g.barcode = "";
        return ok(m("goods_id", g.id, "is_success", true));
    }
}
