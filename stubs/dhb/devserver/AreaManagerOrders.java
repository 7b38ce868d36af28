// Stand-in for the shop's backend (outside server): calls of the app's ManagerOrders part.
package dhb.devserver;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class AreaManagerOrders extends Area {
    @Override
    Map<String, Object> call(ShopState st, ShopState.Session s, String ca, JsonObject val) {
        switch (ca) {
            case "SynManager/synStaffList": {
                List<Object> rows = new ArrayList<>();
                for (Map.Entry<String, String> e : st.staff().entrySet()) rows.add(Api.m("staff_id", e.getKey(), "staff_name", e.getValue()));
                return Api.ok(Api.m("list", rows));
            }
            case "OrderManager/getJobTaskList": {
                List<Object> rows = new ArrayList<>();
                if (st.issOn) for (String[] t : st.jobTasks)
                    rows.add(Api.m("id", t[0], "job_no", t[1], "job_task_no", t[2], "job_task_name", t[3], "has_income_with_tax", t[4], "bill_name", t[5]));
                return Api.ok(Api.m("count", rows.size(), "is_success", true, "list", rows));
            }
            case "SynManager/checkDeviceNew":
                // The PDA device licence: this stand-in holds no licences and refuses every device.
                return Api.ok(Api.m("is_legal", "F", "barcode", str(val, "barcode")));
            case "SynManager/synReturns":
                return valetReturn(st, val);
            case "SynManager/getReturnsList": {
                String cid = val.has("client_id") ? val.get("client_id").getAsString() : "", kw = val.has("keyword") ? val.get("keyword").getAsString() : "";
                List<Object> rows = new ArrayList<>();
                for (ShopState.Return r : st.returns.values()) {
                    ShopState.Client c = st.clients.get(r.clientId);
                    if (!cid.isEmpty() && !cid.equals(r.clientId) || !kw.isEmpty() && !r.num.contains(kw) && (c == null || !c.name.contains(kw))) continue;
                    String status = RETURN_STATES.getOrDefault(str(val, "status"), str(val, "status"));
                    if (!status.isEmpty() && !status.equals(r.status) || !inRange(r.date, str(val, "start_date"), str(val, "end_date"))) continue;
                    rows.add(0, Api.m("returns_id", r.id, "returns_num", r.num, "status", r.status, "client_id", r.clientId, "client_name", c == null ? "" : c.name,
                            "discount_total", money(r.total()), "create_date", r.date, "returns_details_count", String.valueOf(r.lines.size())));
                }
                return Api.ok(Api.m("count", String.valueOf(rows.size()), "cpage", "1", "hasNextPage", 0, "lastPageId", "", "whole_price_status", "T", "list", rows));
            }
            case "ZhongjinPayApi/payConfirm": {
                String sn = str(val, "pay_sn").isEmpty() ? "QR" + System.currentTimeMillis() : str(val, "pay_sn");
                return Api.ok(Api.m("pay_sn", sn, "qrcodeContent", "http://127.0.0.1:" + DevServer.port() + "/qrpay/" + sn, "channelType", str(val, "channel"),
                        "expireTimestamp", 300, "expireTimeText", new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(System.currentTimeMillis() + 300000))));
            }
            case "OrderManager/getPayList": {
                ShopState.Order o = byNum(st, str(val, "orders_num"));
                if (o == null) return Api.fail("101", "订单不存在");
                return Api.ok(Api.m("pay_flag", o.payStatus, "pay_order", "paid".equals(o.payStatus) ? o.num : "", "pay_sn", ""));
            }
            case "ZhongjinPayApi/getPayForShareLimit":
                return Api.ok(Api.m("total_num", st.payShareLimit, "used_num", st.payShares.getOrDefault(str(val, "order_sn"), 0)));
            case "ZhongjinPayApi/createPayFoShare": case "ZhongjinPayApi/createPayForAnother": {
                String num = str(val, "order_sn");
                ShopState.Order o = null;
                for (ShopState.Order x : st.orders.values()) if (x.num.equals(num)) o = x;
                if (o == null) return Api.fail("101", "订单不存在");
                double due = o.total() - st.paid.getOrDefault(o.id, 0.0), amount = Double.parseDouble(str(val, "amount").isEmpty() ? "0" : str(val, "amount"));
                int used = st.payShares.getOrDefault(num, 0);
                if (used >= st.payShareLimit) return Api.m("code", "100", "is_success", "false", "message", "该订单分享次数已用完");
                if (amount <= 0 || amount > due + 0.001) return Api.m("code", "100", "is_success", "false", "message", "分享金额不能大于订单未付金额" + money(due));
                st.payShares.put(num, used + 1);
                String url = "http://127.0.0.1:" + DevServer.port() + "/share/pay/" + num + "/" + (used + 1);
                return Api.ok(Api.m("share_url", url, "share_url_qrcode", url, "share_title", "请帮我付款 ¥" + money(amount), "share_content", str(val, "slogan"),
                        "share_picture", "", "pay_order", num, "pay_amount", money(amount), "share_user", s == null || s.account == null ? "" : s.account.title));
            }
            case "OrderManager/getFreightFreeGoods": case "DingHuo/getFreightFreeGoods": { // the goods sent that the shop ships free
                List<Object> free = new ArrayList<>(), charged = new ArrayList<>();
                for (String id : str(val, "goods_id").split(",")) {
                    ShopState.Goods g = st.goods.get(id.trim());
                    if (g == null) continue;
                    (st.freightFreeGoods.contains(g.id) ? free : charged).add(Api.m("goods_id", g.id, "goods_name", g.name, "goods_model", g.model,
                            "goods_picture", g.picture, "brand_id", g.brandId, "category_id", g.categoryId, "company_id", st.companyId,
                            "selling_price", money(g.price), "whole_price", money(g.price)));
                }
                return Api.ok(Api.m("freeGoods", free, "chargeGoods", charged));
            }
            case "OrderManager/returnsContent": {
                ShopState.Return r = st.returns.get(val.has("returns_id") ? val.get("returns_id").getAsString() : "");
                if (r == null) return Api.fail("101", "退货单不存在");
                ShopState.Client c = st.clients.get(r.clientId);
                Map<String, Object> d = AreaBuyerOrders.returnContent(st, r);
                d.put("client_info", Api.m("client_name", c == null ? "" : c.name, "mobile", c == null ? "" : c.phone, "base_client_id", r.clientId));
                return Api.ok(d);
            }
            case "OrderManager/getDistributionModeList":
                return Api.ok(Api.m("list", java.util.Arrays.asList(Api.m("id", "1", "name", "快递", "is_default", 1),
                        Api.m("id", "2", "name", "自提", "is_default", 0))));
            case "SynManager/synNewData":
                return Api.ok(Api.m("is_need", false));
            case "SynManager/synBaseGoods": {
                List<Object> rows = new ArrayList<>();
                for (ShopState.Goods g : st.goods.values()) {
                    ShopState.Category gc = st.categories.get(g.categoryId);
                    rows.add(Api.m("goods_id", g.id, "company_id", st.companyId, "category_id", g.categoryId, "brand_id", g.brandId,
                            "category_pnum", gc == null ? "" : "0".equals(gc.parent) ? gc.id : gc.parent + "," + gc.id,
                            "goods_num", g.num, "goods_name", g.name, "goods_model", g.model, "goods_picture", g.picture,
                            "whole_price", money(g.price), "selling_price", money(g.price), "offer_price", "0",
                            "putaway", g.putaway ? "T" : "F", "order_units", "base_units", "base_units", g.units,
                            "container_units", "", "middle_units", "", "min_order", "1", "is_double_sell", "0", "multi_id", "0",
                            "base_barcode", g.barcode, "conversion_number", "1", "base2middle_unit_rate", "1", "translation", g.translation,
                            "split_type", g.splitType, "keywords", g.keywords, "relation_goods", "", "subtitle", "", "order_num", g.id));
                }
                return page(rows);
            }
            case "SynManager/synBaseGoodsPrice": {
                List<Object> rows = new ArrayList<>();
                for (ShopState.Goods g : st.goods.values())
                    rows.add(Api.m("price_id", g.priceId, "goods_id", g.id, "company_id", st.companyId, "options_id", "0", "options_name", "",
                            "whole_price", money(g.price), "selling_price", money(g.price), "putaway", g.putaway ? "T" : "F",
                            "client_price", "", "type_price", "", "number_price", "{\"1\":\"" + money(g.price) + "\"}", "order_num", g.id));
                return page(rows);
            }
            case "SynManager/synBaseCategory": {
                List<Object> rows = new ArrayList<>();
                for (ShopState.Category c : st.categories.values())
                    rows.add(Api.m("category_id", c.id, "category_name", c.name, "parent_id", c.parent, "category_num", c.id,
                            "category_pnum", "0".equals(c.parent) ? c.id : c.parent + "," + c.id, "level_num", "0".equals(c.parent) ? "1" : "2",
                            "order_num", c.id, "category_count", "0"));
                return Api.ok(Api.m("list", rows));
            }
            case "SynManager/synBaseClient": {
                List<Object> rows = new ArrayList<>();
                for (ShopState.Client c : st.clients.values())
                    rows.add(Api.m("base_client_id", c.id, "client_id", c.id, "client_name", c.name, "contact", c.contact, "phone", c.phone,
                            "mobile", c.phone, "pinyin", "", "type_id", c.typeId, "area_id", c.areaId, "clearing_form", ""));
                return page(rows);
            }
            case "SynManager/synCommonAddress": {
                List<Object> rows = new ArrayList<>();
                for (ShopState.Address a : st.addresses.values())
                    rows.add(Api.m("address_id", a.id, "company_id", st.companyId, "client_id", a.clientId, "consignee", a.consignee,
                            "contact", a.consignee, "phone", a.phone, "city_id", "", "address", a.province + a.city + a.area + a.address,
                            "address_detail", a.address, "is_default", a.isDefault));
                return page(rows);
            }
            case "OrderManager/updateOrderDistribution": {
                ShopState.Order o = st.orders.get(val.has("orders_id") ? val.get("orders_id").getAsString() : "");
                if (o == null) return Api.fail("101", "订单不存在");
                String method = val.has("send_method") ? val.get("send_method").getAsString() : "";
                o.distribMode = method;
                o.log.add(new String[]{now(), "修改配送方式为" + method});
                return Api.ok(Api.m("orders_id", o.id, "distribution_mode_id", val.has("distribution_mode_id") ? val.get("distribution_mode_id").getAsString() : "", "send_method", method));
            }
            case "SynManager/getLastOrderInfo": {
                String clientId = val.has("client_id") ? val.get("client_id").getAsString() : "";
                ShopState.Address a = null;
                ShopState.Order last = null;
                for (ShopState.Order o : st.orders.values()) if (o.clientId.equals(clientId) && o.address != null) { a = o.address; last = o; }
                if (a == null) for (ShopState.Address x : st.addresses.values()) if (x.clientId.equals(clientId) && (a == null || "T".equals(x.isDefault))) a = x;
                // the last order's delivery mode; one booked without a mode went by the default (快递)
                String mode = last == null ? "" : last.distribMode.isEmpty() ? "快递" : last.distribMode;
                return Api.ok(Api.m("distrib_mode", mode, "distribution_mode_id", "快递".equals(mode) ? "1" : "自提".equals(mode) ? "2" : "", "address", a == null ? null : Api.m("address_id", a.id,
                        "city_id", "", "city_name", a.province + a.city + a.area, "consignee", a.consignee, "consignee_address", a.address,
                        "consignee_contact", a.consignee, "consignee_phone", a.phone)));
            }
            case "SynManager/getLastOrderInvoice": {
                ShopState.Order last = null;
                for (ShopState.Order o : st.orders.values()) if (o.clientId.equals(str(val, "client_id"))) last = o;
                if (last == null) return Api.ok(null);
                Map<String, Object> inv = Api.m("invoice_type", last.invoiceType, "invoice_title", last.invoiceTitle);
                inv.putAll(last.invoiceDetails); // the details kept with that order
                return Api.ok(inv);
            }
            case "OrderManager/getFreight": { // total_orders_price comes without the goods shipped free
                double amount = str(val, "total_orders_price").matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(str(val, "total_orders_price")) : 0;
                double freight = st.freight(str(val, "distrib_mode"), amount, java.util.Arrays.asList(str(val, "goods_id").split(",")));
                return Api.ok(Api.m("freight", money(freight), "free", money(st.freightFee > 0 ? st.freightFreeOver : 0),
                        "notice", st.freightFee > 0 && st.freightFreeOver > 0 ? "订单满" + money(st.freightFreeOver) + "元免运费" : ""));
            }
            case "SynManager/synOrders":
                return valetOrder(st, val);
            case "SynManager/synorderCopy": {
                ShopState.Order o = st.orders.get(str(val, "orders_id"));
                if (o == null) return Api.fail("101", "订单不存在");
                ShopState.Client c = st.clients.get(o.clientId);
                List<Object> rows = new ArrayList<>();
                double count = 0, total = 0;
                for (ShopState.OrderLine l : o.lines) {
                    ShopState.Goods g = st.goods.get(l.goodsId);
                    if (g == null || !g.putaway) continue;
                    rows.add(Api.m("goods_id", g.id, "goods_name", g.name, "goods_num", g.num, "goods_model", g.model, "goods_picture", g.picture,
                            "goods_type", "normal", "options", "F", "multi_id", "0", "base_units", g.units, "middle_units", "", "container_units", "",
                            "conversion_number", "1", "base2middle_unit_rate", "1", "order_units", "base_units", "min_order", "1", "max_order", "",
                            "whole_price", money(g.price), "selling_price", money(g.price), "is_double_sell", "0", "inventory_control", "F",
                            "is_out_of_stock", g.stock < l.quantity, "base_barcode", g.barcode,
                            "option_data", Collections.singletonList(Api.m("goods_id", g.id, "options_id", "0", "options_name", "", "price_id", g.priceId,
                                    "number", num(l.quantity), "units", "base_units", "order_units", "base_units", "min_order", "1", "min_ok", "T",
                                    "available_number", num(g.stock), "available_ok", g.stock >= l.quantity ? "T" : "F",
                                    "whole_price", money(g.price), "selling_price", money(g.price), "offer_whole_price", money(g.price),
                                    "offer_single_price", money(g.price), "gift_number", "0"))));
                    count += l.quantity;
                    total += g.price * l.quantity;
                }
                return Api.ok(Api.m("orders_num", o.num, "client_id", o.clientId, "client_name", c == null ? "" : c.name, "count", count,
                        "total_price", total, "discount_total", money(total), "list", rows));
            }
            case "OrderManager/ordersPayment": {
                ShopState.Order o = byNum(st, val.has("orders_num") ? val.get("orders_num").getAsString() : "");
                if (o == null) return Api.fail("101", "订单不存在");
                return Api.ok(payments(st, o));
            }
            case "OrderManager/offlineList": {
                List<Object> banks = new ArrayList<>();
                for (String[] b : st.banks)
                    banks.add(Api.m("bank_id", b[0], "bank_name", b[1], "account_name", b[2], "account_number", b[3], "is_default", banks.isEmpty() ? "T" : "F"));
                return Api.ok(Api.m("offlineList", banks));
            }
            case "OrderManager/offlineSubmit":
                return offlinePay(st, val);
            case "ClientManager/checkIssConfig":
                return Api.ok(false);
            case "OrderManager/ordersShips": {
                ShopState.Order o = st.orders.get(val.has("orders_id") ? val.get("orders_id").getAsString() : "");
                if (o == null) return Api.fail("101", "订单不存在");
                List<Object> left = new ArrayList<>(), ships = new ArrayList<>();
                for (ShopState.OrderLine l : o.lines) {
                    double n = st.toGo(o, l);
                    if (n > 0) left.add(Api.m("orders_list_id", o.id + "-" + l.priceId, "goods_id", l.goodsId, "options_id", "0",
                            "orders_price", money(l.price), "orders_number", num(n), "orders_units", l.units,
                            "goods", Api.m("goods_id", l.goodsId, "goods_name", l.name, "units", l.units, "price_id", l.priceId)));
                }
                for (ShopState.Shipment sh : st.shipments)
                    if (sh.ordersId.equals(o.id)) {
                        double n = 0;
                        for (double x : sh.lines.values()) n += x;
                        ships.add(Api.m("ships_id", sh.id, "ships_num", sh.num, "ships_date", sh.date, "status", "received".equals(sh.status) ? "已收货" : "待收货",
                                "goods_count", num(n), "express_num", sh.expressNum == null ? "" : sh.expressNum,
                                "logistics_name", sh.logisticsName == null ? "" : sh.logisticsName, "partial_receipt_goods_feature_opened", "F"));
                    }
                return Api.ok(Api.m("ships", Api.m("collaborator_cannot_cancel_ships", st.shipCancel ? "F" : "T", "collaborator_ships_attachment", st.shipAttachments ? "T" : "F",
                        "goodscount", String.valueOf(left.size()), "goodslist", left, "shipslist", ships)));
            }
            case "OrderManager/orderCancleDeliver": { // a shipment awaiting receipt is taken back: its goods await shipping again
                ShopState.Shipment sh = shipment(st, str(val, "ships_id"));
                if (!st.shipCancel) return Api.fail("101", "不允许取消发货");
                if (sh == null || "received".equals(sh.status)) return Api.fail("101", "发货单不能取消");
                ShopState.Order o = st.orders.get(sh.ordersId);
                st.shipments.remove(sh);
                if (!st.outStocked.containsKey(o.id))
                    for (ShopState.OrderLine l : o.lines) if (st.goods.containsKey(l.goodsId)) st.goods.get(l.goodsId).stock += sh.lines.getOrDefault(o.id + "-" + l.priceId, 0.0);
                o.status = "approved";
                o.log.add(new String[]{now(), "取消发货 " + sh.num + "：" + str(val, "remark")});
                return Api.ok(Api.m("status", "待发货"));
            }
            case "OrderManager/updateOrderApply": { // a special price applied for an order awaiting review
                ShopState.Order o = st.orders.get(str(val, "orders_id"));
                if (!st.specialPrice) return Api.fail("101", "未开启特批价");
                if (o == null || !"pending".equals(o.status)) return Api.fail("101", "订单已审核，不能申请特批价");
                double price;
                try { price = Double.parseDouble(str(val, "apply_total")); } catch (NumberFormatException e) { return Api.fail("101", "特批价有误"); }
                if (price <= 0) return Api.fail("101", "特批价有误");
                st.specialPrices.put(o.id, new String[]{money(price), str(val, "remark")});
                o.log.add(new String[]{now(), "申请特批价 " + money(price), str(val, "remark")});
                return Api.ok(Api.m("is_success", "T"));
            }
            case "OrderManager/updateOrderInvoice": { // the invoice asked for with an order awaiting review
                ShopState.Order o = st.orders.get(str(val, "orders_id"));
                if (o == null || !"pending".equals(o.status)) return Api.fail("101", "订单已审核，不能修改发票");
                o.invoiceType = str(val, "invoice_type").matches("[PZ]") ? str(val, "invoice_type") : "F";
                o.invoiceTitle = "F".equals(o.invoiceType) ? "" : str(val, "invoice_title");
                o.keepInvoiceDetails(val);
                o.log.add(new String[]{now(), "修改发票", o.invoiceTitle});
                return Api.ok(Api.m("is_success", "T"));
            }
            case "OrderManager/orderDefaultShip": {
                ShopState.Shipment sh = shipment(st, str(val, "ships_id"));
                if (sh == null) return Api.fail("101", "发货单不存在");
                Map<String, Object> byLetter = new java.util.TreeMap<>();
                for (String[] c : AreaWarehouse.LOGISTICS)
                    ((List<Object>) byLetter.computeIfAbsent(c[2], k -> new ArrayList<>())).add(Api.m("id", c[0], "name", c[1]));
                return Api.ok(Api.m("ships_date", sh.date, "default_id", sh.logisticsId, "default_name", sh.logisticsName, "express_num", sh.expressNum,
                        "remark", sh.remark, "express_list", byLetter, "pinyin_code", new ArrayList<>(byLetter.keySet())));
            }
            case "OrderManager/orderConfirmDeliver": {
                ShopState.Shipment sh = shipment(st, str(val, "ships_id"));
                if (sh == null) return Api.fail("101", "发货单不存在");
                String[] carrier = null;
                for (String[] c : AreaWarehouse.LOGISTICS) if (c[0].equals(str(val, "logistics_id"))) carrier = c;
                if (carrier == null && !str(val, "logistics_id").isEmpty()) return Api.fail("101", "物流公司不存在");
                sh.logisticsId = carrier == null ? null : carrier[0];
                sh.logisticsName = carrier == null ? null : carrier[1];
                sh.expressNum = str(val, "express_num");
                if (!str(val, "ships_date").isEmpty()) sh.date = str(val, "ships_date");
                sh.remark = str(val, "remark");
                ShopState.Order o = st.orders.get(sh.ordersId);
                o.log.add(new String[]{now(), "修改发货信息 " + sh.num});
                return Api.ok(Api.m("ships_id", sh.id, "status", "shipped".equals(o.status) ? "待收货" : "待发货"));
            }
            case "OrderManager/orderShipList": {
                ShopState.Order o = st.orders.get(val.has("orders_id") ? val.get("orders_id").getAsString() : "");
                if (o == null) return Api.fail("101", "订单不存在");
                List<Object> goods = new ArrayList<>();
                for (ShopState.OrderLine l : o.lines) {
                    double n = st.toGo(o, l);
                    ShopState.Goods g = st.goods.get(l.goodsId);
                    String stock = num(g == null ? 0 : g.stock);
                    if (n > 0) goods.add(Api.m("goods_id", l.goodsId, "goods_num", g == null ? "" : g.num, "goods_name", l.name, "base_units", l.units,
                            "stock_id", "1", "options", "F", "options_data", Collections.singletonList(Api.m("options_name", "", "orders_list_id", o.id + "-" + l.priceId,
                                    "orders_number", num(n), "cart_number", num(n), "stock_id", "1", "stock_name", "默认仓库", "stock_number", stock))));
                }
                return Api.ok(Api.m("inventory_control", "F", "stock_list", Collections.singletonList(Api.m("stock_id", "1", "stock_name", "默认仓库", "stock_number", "")),
                        "ship_goods_list", Api.m("1", goods)));
            }
            case "OrderManager/orderConfirmShip":
                return ship(st, val);
            case "OrderManager/updateOrderRemark": case "OrderManager/updateInternalComtion": case "OrderManager/updateOrderFreight":
            case "OrderManager/ordersMessageAdd":
                return edit(st, s, ca.substring(ca.indexOf('/') + 1), val);
            case "OrderManager/ordersMessage": {
                ShopState.Order o = st.orders.get(str(val, "orders_id"));
                if (o == null) return Api.fail("101", "订单不存在");
                List<Object> rows = new ArrayList<>();
                for (String[] m : o.messages) rows.add(Api.m("create_date", m[0], "operation_name", m[1], "remark", m[2]));
                return Api.ok(Api.m("message", rows));
            }
            case "OrderManager/ordersGoodsList": {
                ShopState.Order o = st.orders.get(str(val, "orders_id"));
                if (o == null) return Api.fail("101", "订单不存在");
                List<Object> rows = new ArrayList<>();
                double count = 0;
                for (ShopState.OrderLine l : o.lines) {
                    ShopState.Goods g = st.goods.get(l.goodsId);
                    rows.add(Api.m("orders_list_id", o.id + "-" + l.priceId, "goods_id", l.goodsId, "price_id", l.priceId, "options_id", "0",
                            "orders_price", money(l.price), "settle_price", money(l.price), "orders_number", num(l.quantity), "orders_units", l.units,
                            "goods", Api.m("goods_id", l.goodsId, "goods_name", l.name, "goods_num", g == null ? "" : g.num,
                                    "goods_model", g == null ? "" : g.model, "goods_picture", "", "units", l.units, "price_id", l.priceId)));
                    count += l.quantity;
                }
                return Api.ok(Api.m("client_id", o.clientId, "count", num(count), "goods_count", String.valueOf(rows.size()),
                        "orders_total", money(o.total()), "orderslist", rows, "canEdit", "pending".equals(o.status)));
            }
            case "OrderManager/ordersAddressList": {
                ShopState.Order o = st.orders.get(str(val, "orders_id"));
                String client = !str(val, "client_id").isEmpty() ? str(val, "client_id") : o == null ? "" : o.clientId;
                List<Object> rows = new ArrayList<>();
                for (ShopState.Address a : st.addresses.values())
                    if (a.clientId.equals(client)) rows.add(Api.m("address_id", a.id, "consignee", a.consignee,
                            "consignee_contact", a.contact == null ? a.consignee : a.contact, "consignee_phone", a.phone,
                            "consignee_address", a.province + a.city + a.area + a.address, "address", a.address,
                            "city_id", a.cityId, "city_name", a.province + a.city + a.area, "is_default", a.isDefault));
                return Api.ok(Api.m("addresslist", rows));
            }
            case "OrderManager/deleteOrderFile": {
                for (String[] a : st.attachments)
                    if (a[0].equals(str(val, "id")) && ("business_orders".equals(a[1]) || "business_ships".equals(a[1]))) {
                        st.attachments.remove(a);
                        st.objects.remove(a[3]);
                        return Api.ok(Api.m("is_success", "T"));
                    }
                return Api.fail("101", "附件不存在");
            }
            case "Manager/getUnionCompanies": {
                List<Object> rows = new ArrayList<>();
                for (ShopState.Partner pa : st.union("")) rows.add(Api.m("company_id", pa.id, "company_name", pa.name, "whole_price_status", "0"));
                return Api.ok(rows);
            }
        }
        return null;
    }

    /** The manager's edits of an order's remark, internal note, freight (while it awaits review) and messages. */
    private static Map<String, Object> edit(ShopState st, ShopState.Session s, String what, JsonObject val) {
        ShopState.Order o = st.orders.get(str(val, "orders_id"));
        if (o == null) return Api.fail("101", "订单不存在");
        String now = now();
        switch (what) {
            case "updateOrderRemark":
                if ("canceled".equals(o.status)) return Api.fail("101", "订单已取消，不能修改备注");
                o.remark = str(val, "remark");
                o.log.add(new String[]{now, "修改备注", o.remark});
                break;
            case "updateInternalComtion":
                o.internalNote = str(val, "internal_comtion");
                break;
            case "updateOrderFreight": {
                if (!"pending".equals(o.status)) return Api.fail("101", "订单已审核，不能修改运费");
                double f;
                try { f = Double.parseDouble(str(val, "freight")); } catch (NumberFormatException e) { return Api.fail("101", "运费有误"); }
                if (f < 0) return Api.fail("101", "运费有误");
                o.freight = f;
                o.log.add(new String[]{now, "修改运费", money(f)});
                break;
            }
            default:
                if (str(val, "remark").isEmpty()) return Api.fail("101", "请输入留言");
                o.messages.add(new String[]{now.substring(0, 16), s.account == null ? "" : s.account.name, str(val, "remark")});
        }
        return Api.ok(Api.m("is_success", "T", "orders_total", money(o.total())));
    }

    static ShopState.Shipment shipment(ShopState st, String id) {
        for (ShopState.Shipment sh : st.shipments) if (sh.id.equals(id)) return sh;
        return null;
    }

    private static ShopState.Order byNum(ShopState st, String num) {
        for (ShopState.Order o : st.orders.values()) if (o.num.equals(num)) return o;
        return null;
    }

    /** A payment the manager received offline for an order: recorded as confirmed, so the order's paid amount grows. */
    private static Map<String, Object> offlinePay(ShopState st, JsonObject val) {
        ShopState.Order o = byNum(st, val.has("orders_num") ? val.get("orders_num").getAsString() : "");
        if (o == null) return Api.fail("101", "订单不存在");
        String[] bank = null;
        for (String[] b : st.banks) if (val.has("bank_id") && b[0].equals(val.get("bank_id").getAsString())) bank = b;
        if (bank == null) return Api.fail("101", "请选择收款账户");
        double amount = val.has("amount") ? Double.parseDouble(val.get("amount").getAsString()) : 0, paid = st.paid.getOrDefault(o.id, 0.0);
        if (amount <= 0 || amount > o.total() - paid + 0.001) return Api.fail("101", "支付金额有误");
        ShopState.Payment p = new ShopState.Payment();
        p.id = st.nextId(); p.ordersNum = o.num; p.clientId = o.clientId; p.method = "offline"; p.bankId = bank[0]; p.amount = amount;
        p.date = val.has("receipts_date") ? val.get("receipts_date").getAsString() : ""; p.remark = val.has("remark") ? val.get("remark").getAsString() : "";
        p.status = "confirmed";
        st.payments.add(p);
        st.paid.put(o.id, paid + amount);
        o.payStatus = paid + amount >= o.total() - 0.001 ? "paid" : "partial";
        o.log.add(new String[]{now(), "线下收款 " + money(amount)});
        return Api.ok(Api.m("is_success", "true", "payment_id", p.id, "content", java.util.Arrays.asList(
                Api.m("title", "收款账户", "value", bank[1] + " " + bank[3]), Api.m("title", "付款金额", "value", money(amount)))));
    }

    /** Out-stocks (while the order awaits the warehouse) or ships the given numbers of an order's lines; it awaits shipping once every line
     *  has left the warehouse, receipt once every line has shipped. */
    private static Map<String, Object> ship(ShopState st, JsonObject val) {
        ShopState.Order o = st.orders.get(val.has("orders_id") ? val.get("orders_id").getAsString() : "");
        if (o == null) return Api.fail("101", "订单不存在");
        if (!"approved".equals(o.status)) return Api.fail("101", "订单未审核，不能发货");
        boolean out = st.awaitsOutStock(o);
        JsonElement e = val.get("order_goods_list");
        JsonArray lines = e == null ? new JsonArray() : e.isJsonArray() ? e.getAsJsonArray() : JsonParser.parseString(e.getAsString()).getAsJsonArray();
        ShopState.Shipment sh = new ShopState.Shipment();
        for (JsonElement x : lines) {
            JsonObject l = x.getAsJsonObject();
            String key = l.get("orders_list_id").getAsString();
            double n = Double.parseDouble(l.get("number").getAsString());
            for (ShopState.OrderLine ol : o.lines)
                if (key.equals(o.id + "-" + ol.priceId)) {
                    if (n <= 0 || n > st.toGo(o, ol) + 0.001) return Api.fail("101", out ? "出库数量有误" : "发货数量有误");
                    sh.lines.put(key, n);
                }
        }
        if (sh.lines.isEmpty()) return Api.fail("101", "请选择发货商品");
        String now = now();
        for (ShopState.OrderLine ol : o.lines) {
            ShopState.Goods g = st.goods.get(ol.goodsId);
            double n = sh.lines.getOrDefault(o.id + "-" + ol.priceId, 0.0);
            // goods leave stock once: at out-stock when the order goes through the warehouse
            if (g != null && !st.outStocked.containsKey(o.id)) g.stock -= n;
            if (out) st.outLines.merge(o.id + "-" + o.lines.indexOf(ol), n, Double::sum);
        }
        if (out) {
            boolean all = true;
            for (ShopState.OrderLine ol : o.lines) if (st.toGo(o, ol) > 0.001) all = false;
            if (all) st.outStocked.put(o.id, now);
            o.log.add(new String[]{now, "出库" + (str(val, "remark").isEmpty() ? "" : "：" + str(val, "remark"))});
            return Api.ok(Api.m("status", all ? "待发货" : "待出库"));
        }
        sh.id = st.nextId(); sh.num = "FH" + sh.id; sh.ordersId = o.id;
        sh.date = now();
        sh.remark = val.has("remark") && !val.get("remark").isJsonNull() ? val.get("remark").getAsString() : "";
        st.shipments.add(sh);
        boolean all = true;
        for (ShopState.OrderLine ol : o.lines) if (ol.quantity - st.shipped(o, ol) > 0.001) all = false;
        if (all) o.status = "shipped";
        o.log.add(new String[]{sh.date, "发货 " + sh.num});
        return Api.ok(Api.m("ships_id", sh.id, "status", all ? "待收货" : "待发货"));
    }

    private static String num(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** All rows in one page, as the sync screens page through them. */
    private static Map<String, Object> page(List<Object> rows) {
        return Api.ok(Api.m("count", String.valueOf(rows.size()), "cpage", "1", "is_end", "T", "delete_str", "", "list", rows));
    }

    private static String str(JsonObject v, String k) {
        JsonElement e = v == null ? null : v.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    /** A valet return: the cart lines go back from the client, booked to the salesman, to the return address given. */
    private static Map<String, Object> valetReturn(ShopState st, JsonObject val) {
        String clientId = str(val, "client_id");
        if (!st.clients.containsKey(clientId)) return Api.fail("101", "客户不存在");
        if (!str(val, "staff_id").isEmpty() && !st.staff().containsKey(str(val, "staff_id"))) return Api.fail("101", "业务员不存在");
        ShopState.Return r = new ShopState.Return();
        JsonElement cart = val.get("cart");
        JsonArray lines = cart == null ? new JsonArray() : cart.isJsonArray() ? cart.getAsJsonArray() : JsonParser.parseString(cart.getAsString()).getAsJsonArray();
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            ShopState.Goods g = st.goods.get(str(l, "goods_id"));
            double n = str(l, "number").isEmpty() ? 0 : Double.parseDouble(str(l, "number"));
            if (g != null && n > 0) r.lines.add(ShopState.line(g, str(l, "update_price").isEmpty() ? g.price : Double.parseDouble(str(l, "update_price")), n));
        }
        if (r.lines.isEmpty()) return Api.fail("101", "购物车没有商品");
        r.id = st.nextId();
        r.num = "TH" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + r.id;
        r.clientId = clientId; r.staffId = str(val, "staff_id"); r.reason = str(val, "remark");
        r.contact = str(val, "returns_contact"); r.phone = str(val, "returns_phone"); r.address = str(val, "returns_address");
        r.date = now();
        r.log.add(new String[]{r.date, "代客退货"});
        st.returns.put(r.id, r);
        return Api.ok(Api.m("returns_id", r.id, "returns_num", r.num, "discount_total", money(r.total())));
    }

    /** A valet order: the cart lines (goods, number, optional update_price) become an order of the chosen client. */
    private static Map<String, Object> valetOrder(ShopState st, JsonObject val) {
        String clientId = val.has("client_id") ? val.get("client_id").getAsString() : "";
        ShopState.Client client = st.clients.get(clientId);
        if (client == null) return Api.fail("101", "客户不存在");
        ShopState.Order o = new ShopState.Order();
        JsonElement cart = val.get("cart");
        JsonArray lines = cart == null ? new JsonArray() : cart.isJsonArray() ? cart.getAsJsonArray() : JsonParser.parseString(cart.getAsString()).getAsJsonArray();
        double count = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            ShopState.Goods g = st.goods.get(l.get("goods_id").getAsString());
            double n = l.has("number") ? Double.parseDouble(l.get("number").getAsString()) : 0;
            if (g == null || n <= 0) continue;
            o.lines.add(ShopState.line(g, l.has("update_price") && !l.get("update_price").isJsonNull()
                    ? Double.parseDouble(l.get("update_price").getAsString()) : g.price, n));
            count += n;
        }
        if (o.lines.isEmpty()) return Api.fail("101", "购物车没有商品");
        ShopState.Order edited = st.orders.get(str(val, "orders_id"));
        if (edited != null) {
            // an order's goods edited in the valet cart: its lines become the cart's
            if (!"pending".equals(edited.status)) return Api.fail("101", "订单已审核，不能修改");
            edited.lines = o.lines;
            edited.log.add(new String[]{now(), "修改订单商品"});
            return Api.ok(Api.m("orders_id", edited.id, "orders_num", edited.num, "is_success", true, "list", Collections.emptyList()));
        }
        o.remark = val.has("remark") && !val.get("remark").isJsonNull() ? val.get("remark").getAsString() : "";
        ShopState.Address chosen = st.addresses.get(str(val, "address_id"));
        for (ShopState.Address a : st.addresses.values())
            if (a.clientId.equals(clientId) && (o.address == null || "T".equals(a.isDefault))) o.address = a;
        if (chosen != null && chosen.clientId.equals(clientId)) o.address = chosen;
        if (!str(val, "invoice_type").isEmpty()) o.invoiceType = str(val, "invoice_type");
        o.invoiceTitle = "F".equals(o.invoiceType) ? "" : str(val, "invoice_title");
        o.keepInvoiceDetails(val);
        o.distribMode = str(val, "distrib_mode");
        if (st.deliveryDate && str(val, "delivery_date").matches("\\d{4}-\\d{2}-\\d{2}")) o.deliveryDate = str(val, "delivery_date");
        if (str(val, "freight").matches("\\d+(\\.\\d+)?")) o.freight = Double.parseDouble(str(val, "freight")); // as the form shows it (getFreight, or edited)
        o.internalNote = str(val, "internal_comtion");
        if (st.issOn) {
            boolean known = false;
            for (String[] t : st.jobTasks) known |= t[0].equals(str(val, "job_task_id"));
            if (!known) return Api.fail("101", "请选择工作任务");
            o.jobTaskId = str(val, "job_task_id");
        }
        st.place(o, clientId, "代客下单");
        String local = val.has("local_orders_number") ? val.get("local_orders_number").getAsString() : "";
        return Api.ok(Api.m("orders_id", o.id, "orders_num", o.num, "client_id", clientId, "client_name", client.name, "count", count,
                "total_price", o.total(), "discount_total", money(o.total()), "local_orders_number", local, "is_success", true,
                "update_status", true, "enough", true, "list", Collections.emptyList(), "cart", Collections.emptyList()));
    }

    /** The list filter's state values (the order filter's) as a return's states. */
    private static final Map<String, String> RETURN_STATES = Api.m("pending", "待审核", "shipped", "待收货", "cancelled", "已取消", "finished", "已完成")
            .entrySet().stream().collect(java.util.stream.Collectors.toMap(Map.Entry::getKey, e -> (String) e.getValue()));

    /** What payments of an order still await the shop's confirmation. */
    static double pending(ShopState st, ShopState.Order o) {
        double n = 0;
        for (ShopState.Payment p : st.payments) if (o.num.equals(p.ordersNum) && "pending".equals(p.status)) n += p.amount;
        return n;
    }

    /** An order's amounts and its payment records, as the buyer's and the manager's payment pages read them. */
    static Map<String, Object> payments(ShopState st, ShopState.Order o) {
        double paid = st.paid.getOrDefault(o.id, 0.0);
        List<Object> pays = new ArrayList<>();
        for (ShopState.Payment p : st.payments)
            if (o.num.equals(p.ordersNum)) pays.add(Api.m("payment_id", p.id, "amount", money(p.amount), "create_date", p.date,
                    "status", "confirmed".equals(p.status) ? "已确认" : "待确认", "status_code", p.status, "type_id", "线下支付", "type_id_code", p.method));
        return Api.m("client_id", o.clientId, "company_id", st.companyId, "orders_id", o.id, "orders_num", o.num,
                "pay_status", o.payStatus, "discount_total", money(o.total()), "account_notpaid", money(o.total() - paid),
                "account_paid", money(paid), "pend_receipt_price", money(pending(st, o)), "status", o.status, "need_payment", paid < o.total(), "list", pays);
    }
}
