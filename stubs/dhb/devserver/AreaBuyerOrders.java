// Stand-in for the shop's backend (outside server): calls of the app's BuyerOrders part.
package dhb.devserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static dhb.devserver.Api.fail;
import static dhb.devserver.Api.m;
import static dhb.devserver.Api.ok;

class AreaBuyerOrders extends Area {
    @Override
    Map<String, Object> call(ShopState st, ShopState.Session s, String ca, JsonObject v) {
        String client = s.account == null ? null : s.account.clientId;
        switch (ca) {
            case "DingHuo/depositPay": {
                ShopState.Order o = byNum(st, str(v, "orders_num"), client);
                if (o == null && s.account != null && "M".equals(s.account.type))
                    for (ShopState.Order x : st.orders.values()) if (x.num.equals(str(v, "orders_num"))) o = x;
                if (o == null) return fail("101", "订单不存在");
                String payer = o.clientId;
                double amount = Double.parseDouble(str(v, "amount") == null ? "0" : str(v, "amount"));
                double balance = st.deposits.getOrDefault(payer, 0.0), due = o.total() - st.paid.getOrDefault(o.id, 0.0);
                if (amount <= 0 || amount > due + 0.001) return fail("101", "支付金额有误");
                if (amount > balance + 0.001) return fail("101", "预存款余额不足");
                st.moveDeposit(payer, -amount, "订单支付", o.num, null);
                st.paid.put(o.id, st.paid.getOrDefault(o.id, 0.0) + amount);
                o.payStatus = st.paid.get(o.id) >= o.total() - 0.001 ? "paid" : "partial";
                o.log.add(new String[]{o.date, "预存款支付 " + money(amount)});
                return ok(m("is_success", "T", "balance", money(balance - amount), "account_notpaid", money(o.total() - st.paid.get(o.id))));
            }
            case "DingHuo/ordersGoodsList": { // an order's goods, or a shipment's (shipsId: the shop's shipment, or S + order id out-stocked whole)
                String shipsId = str(v, "shipsId") == null ? "" : str(v, "shipsId"), orderId = str(v, "orders_id") == null ? "" : str(v, "orders_id");
                ShopState.Shipment sh = null;
                for (ShopState.Shipment x : st.shipments) if (x.id.equals(shipsId)) sh = x;
                if (sh != null) orderId = sh.ordersId;
                else if (shipsId.startsWith("S") && st.outStocked.containsKey(shipsId.substring(1))) orderId = shipsId.substring(1);
                ShopState.Order o = st.orders.get(orderId);
                if (o == null || !o.clientId.equals(client)) return fail("101", "订单不存在");
                List<Object> goods = new ArrayList<>();
                for (ShopState.OrderLine l : o.lines) {
                    double n = sh == null ? l.quantity : sh.lines.getOrDefault(o.id + "-" + l.priceId, 0.0);
                    if (n > 0) goods.add(m("orders_list_id", o.id + "-" + l.priceId, "goods_id", l.goodsId, "price_id", l.priceId, "orders_units", l.units,
                            "orders_price", money(l.price), "orders_number", num(n), "options_id", "0",
                            "goods", m("goods_id", l.goodsId, "goods_name", l.name, "units", l.units, "price_id", l.priceId)));
                }
                return ok(m("ships", m("goodscount", String.valueOf(goods.size()), "shipslist", new ArrayList<>(), "goodslist", goods)));
            }
            case "DingHuo/offlineList": {
                List<Object> banks = new ArrayList<>();
                for (String[] b : st.banks)
                    banks.add(m("bank_id", b[0], "bank_name", b[1], "account_name", b[2], "account_number", b[3], "is_default", banks.isEmpty() ? "T" : "F"));
                return ok(m("offlineList", banks));
            }
            case "Upload/getUploadParamsForSts": // the bucket is addressed as bucket.endpoint: "127" + "0.0.1:port" is this server
                return ok(m("bucket", "127", "dir", "upload/" + st.companyId + "/", "domainName", "http://127.0.0.1:" + DevServer.port(),
                        "endPoint", "http://0.0.1:" + DevServer.port(), "credentials", m("accessKeyId", s.skey, "accessKeySecret", s.skey,
                                "securityToken", s.skey, "expiration", "2000-01-01T00:00:00Z")));
            case "Order/saveAttach": {
                ShopState.Order o = st.orders.get(str(v, "content_id") == null ? "" : str(v, "content_id"));
                if (o == null || s.account == null || !"M".equals(s.account.type) && !o.clientId.equals(client)) return fail("101", "订单不存在");
                JsonElement dirs = v.get("file_path"), names = v.get("file_name"), old = v.get("old_name");
                if (names == null || !names.isJsonArray() || names.getAsJsonArray().size() == 0) return fail("101", "请选择附件");
                if (st.attachmentsOf("business_orders", o.id).size() + names.getAsJsonArray().size() > 5) return fail("101", "最多上传5个附件");
                for (int i = 0; i < names.getAsJsonArray().size(); i++) {
                    String key = dirs.getAsJsonArray().get(i).getAsString() + names.getAsJsonArray().get(i).getAsString();
                    if (!st.objects.containsKey(key)) return fail("101", "附件未上传");
                    st.attachments.add(new String[]{st.nextId(), "business_orders", o.id, key, old.getAsJsonArray().get(i).getAsString()});
                    o.log.add(new String[]{now(), "上传附件 " + old.getAsJsonArray().get(i).getAsString()});
                }
                return ok(m("is_success", "T"));
            }
            case "Order/getAttachs": {
                ShopState.Order o = st.orders.get(str(v, "orders_id") == null ? "" : str(v, "orders_id"));
                if (o == null || client != null && !o.clientId.equals(client)) return fail("101", "订单不存在");
                List<Object> rows = new ArrayList<>();
                for (String[] a : st.attachmentsOf("business_orders", o.id))
                    rows.add(m("resource_id", Integer.parseInt(a[0]), "old_name", a[4], "full_url", "http://127.0.0.1:" + DevServer.port() + "/" + a[3],
                            "collaborator_id", "", "collaborator_name", ""));
                return ok(rows);
            }
            case "DingHuo/offlineSubmit": {
                String num = str(v, "orders_num");
                ShopState.Order o = num == null ? null : byNum(st, num, client);
                if (num != null && o == null) return fail("101", "订单不存在");
                String[] bank = null;
                for (String[] b : st.banks) if (b[0].equals(str(v, "bank_id"))) bank = b;
                if (bank == null) return fail("101", "请选择收款账户");
                double amount = Double.parseDouble(str(v, "amount") == null ? "0" : str(v, "amount"));
                if (amount <= 0 || o != null && amount > o.total() - st.paid.getOrDefault(o.id, 0.0) + 0.001) return fail("101", "支付金额有误");
                ShopState.Payment p = new ShopState.Payment();
                p.id = st.nextId(); p.ordersNum = num; p.clientId = client; p.method = "offline"; p.bankId = bank[0];
                p.amount = amount; p.date = str(v, "receipts_date"); p.remark = str(v, "remark");
                st.payments.add(p);
                if (o != null) o.log.add(new String[]{p.date, "线下支付 " + money(amount) + "（待确认）"});
                List<Object> content = new ArrayList<>();
                content.add(m("title", "收款账户", "value", bank[1] + " " + bank[3]));
                content.add(m("title", "付款金额", "value", money(amount)));
                return ok(m("is_success", "true", "payment_id", p.id, "content", content));
            }
            case "FinanceInfo/addOne": case "FinanceInfo/updateOne": {
                String owner = client != null ? client : str(v, "client_id");
                ShopState.Invoice i;
                if ("FinanceInfo/addOne".equals(ca)) {
                    i = new ShopState.Invoice();
                    i.id = st.nextId(); i.clientId = owner;
                } else {
                    i = st.invoices.get(str(v, "invoice_id") == null ? "" : str(v, "invoice_id"));
                    if (i == null || !i.clientId.equals(owner)) return fail("101", "发票不存在");
                }
                if (str(v, "invoice_title") == null || str(v, "invoice_title").isEmpty()) return fail("101", "请填写发票抬头");
                i.type = "Z".equals(str(v, "invoice_type")) ? "Z" : "P"; i.title = str(v, "invoice_title");
                i.taxpayerNumber = str(v, "taxpayer_number"); i.email = str(v, "invoice_email") == null ? "" : str(v, "invoice_email");
                if ("Z".equals(i.type)) {
                    i.bank = str(v, "bank"); i.bankAccount = str(v, "bank_account");
                    i.registerAddress = str(v, "register_address"); i.registerTel = str(v, "register_tel");
                }
                i.isDefault = "1".equals(str(v, "invoice_default"));
                if (i.isDefault) for (ShopState.Invoice x : st.invoices.values()) if (x != i && x.clientId.equals(owner)) x.isDefault = false;
                st.invoices.put(i.id, i);
                return ok(m("invoice_id", i.id));
            }
            case "ZhongjinPayApi/getWhitelist": {
                List<Object> cards = new ArrayList<>();
                for (String[] c : st.payerCards)
                    if (c[1].equals(client)) cards.add(m("wl_id", c[0], "bank_name", c[2], "card_owner", c[3], "card_no", c[4], "status", c[5]));
                return ok(m("has_handling_fee", false, "service_charge", "0", "e_account_name", st.eAccountName,
                        "e_account_number", st.eAccountNumber, "company_basic_open_bank", st.eAccountBank, "list", cards));
            }
            case "ZhongjinPayApi/getCardBin": {
                String no = str(v, "card_no") == null ? "" : str(v, "card_no");
                String[] bin = no.length() < 6 ? null : st.cardBins.get(no.substring(0, 6));
                if (bin == null) return fail("101", "无法识别的卡号");
                return ok(m("bank_code", bin[0], "bank_name", bin[1], "card_type", bin[2]));
            }
            case "ZhongjinPayApi/createWhitelist": {
                String no = str(v, "card_no") == null ? "" : str(v, "card_no"), bank = null;
                String[] bin = no.length() < 6 ? null : st.cardBins.get(no.substring(0, 6));
                if (bin == null || !"DEBIT".equals(bin[2]) || !bin[0].equals(str(v, "bank_code"))) return m("code", "100", "message", "卡号与开户银行不符", "data", m());
                for (String[] c : st.payerCards) if (c[1].equals(client) && c[4].equals(no)) return m("code", "100", "message", "该卡已登记", "data", m());
                st.payerCards.add(new String[]{st.nextId(), client, bin[1], str(v, "card_owner"), no, "WAIT_REVIEW"});
                return m("code", "100", "data", m("is_success", "T"));
            }
            case "ZhongjinPayApi/deleteWhitelist": {
                boolean gone = st.payerCards.removeIf(c -> c[1].equals(client) && c[0].equals(str(v, "wl_id")));
                return gone ? ok(m("is_success", "T")) : fail("101", "记录不存在");
            }
            case "FinanceInfo/getOne": {
                String owner = client != null ? client : str(v, "client_id"), type = str(v, "invoice_type");
                ShopState.Invoice found = null;
                for (ShopState.Invoice i : st.invoices.values())
                    if (i.clientId.equals(owner) && (type == null || type.equals(i.type)) && (found == null || i.isDefault && !found.isDefault)) found = i;
                if (found == null) return ok(m());
                return ok(m("invoice_id", found.id, "client_id", found.clientId, "invoice_type", found.type, "invoice_title", found.title,
                        "taxpayer_number", found.taxpayerNumber, "invoice_content", found.content, "invoice_default", found.isDefault ? "1" : "0",
                        "bank", found.bank, "bank_account", found.bankAccount, "register_address", found.registerAddress,
                        "register_tel", found.registerTel, "invoice_email", found.email));
            }
            case "FinanceInfo/getList": {
                String owner = client != null ? client : str(v, "client_id"), type = str(v, "invoice_type");
                List<Object> list = new ArrayList<>();
                for (ShopState.Invoice i : st.invoices.values())
                    if (i.clientId.equals(owner) && (type == null || "A".equals(type) || type.equals(i.type)))
                        list.add(m("invoice_id", i.id, "client_id", i.clientId, "invoice_type", i.type, "invoice_title", i.title,
                                "taxpayer_number", i.taxpayerNumber, "invoice_content", i.content, "invoice_default", i.isDefault ? "1" : "0",
                                "bank", i.bank, "bank_account", i.bankAccount, "register_address", i.registerAddress,
                                "register_tel", i.registerTel, "invoice_email", i.email));
                return ok(m("count", String.valueOf(list.size()), "is_end", "T", "list", list));
            }
            case "DingHuo/ordersShips": {
                ShopState.Order o = st.orders.get(str(v, "orders_id") == null ? "" : str(v, "orders_id"));
                if (o == null || !o.clientId.equals(client)) return fail("101", "订单不存在");
                List<Object> ships = new ArrayList<>(), goods = new ArrayList<>();
                for (ShopState.Shipment sh : st.shipments) // the shipments the shop entered, with carrier and number
                    if (sh.ordersId.equals(o.id)) {
                        double n = 0;
                        for (double x : sh.lines.values()) n += x;
                        ships.add(m("ships_id", sh.id, "ships_num", sh.num, "orders_id", o.id, "ships_date", sh.date,
                                "status", "received".equals(sh.status) || "received".equals(o.status) ? "已收货" : "待收货", "goods_count", num(n),
                                "logistics_name", sh.logisticsName == null ? "" : sh.logisticsName, "express_num", sh.expressNum == null ? "" : sh.expressNum,
                                "collaborator_id", "0", "partial_receipt_goods_feature_opened", Api.yn(st.partialReceipt)));
                    }
                if (ships.isEmpty() && st.outStocked.containsKey(o.id))
                    ships.add(m("ships_id", "S" + o.id, "ships_num", "FH" + o.id, "orders_id", o.id, "ships_date", st.outStocked.get(o.id),
                            "status", "received".equals(o.status) ? "已收货" : "待收货", "goods_count", String.valueOf(o.lines.size()),
                            "logistics_name", "", "express_num", "", "collaborator_id", "0", "partial_receipt_goods_feature_opened", Api.yn(st.partialReceipt)));
                for (ShopState.OrderLine l : o.lines) { // what has not gone out yet
                    double n = st.outStocked.containsKey(o.id) ? 0 : st.toGo(o, l);
                    if (n > 0) goods.add(m("orders_list_id", o.id + "-" + l.priceId, "goods_id", l.goodsId, "price_id", l.priceId, "orders_units", l.units,
                            "orders_price", money(l.price), "orders_number", num(n), "options_id", "0",
                            "goods", m("goods_id", l.goodsId, "goods_name", l.name, "units", l.units, "price_id", l.priceId)));
                }
                return ok(m("ships", m("goodscount", String.valueOf(goods.size()),
                        "collaborator_ships_attachment", st.shipAttachments ? "T" : "F", "collaborator_cannot_cancel_ships", "F", "shipslist", ships, "goodslist", goods)));
            }
            case "DingHuo/iss_GetShipsAttachment": { // files of each shipment asked for that has any, by shipment id (buyer: own orders' only)
                Map<String, Object> files = new java.util.LinkedHashMap<>();
                for (String id : (str(v, "ships_id") == null ? "" : str(v, "ships_id")).split(",")) {
                    ShopState.Shipment sh = AreaManagerOrders.shipment(st, id);
                    ShopState.Order o = st.orders.get(sh != null ? sh.ordersId : id.startsWith("S") ? id.substring(1) : "");
                    if (o == null || s.account == null || client != null && !o.clientId.equals(client)) continue;
                    List<Object> rows = new ArrayList<>();
                    for (String[] a : st.attachmentsOf("business_ships", id))
                        rows.add(m("resource_id", a[0], "content_id", id, "old_name", a[4], "file_name", a[3].substring(a[3].lastIndexOf('/') + 1),
                                "file_path", AreaManagerGoods.objectUrl(a[3])));
                    if (!rows.isEmpty()) files.put(id, rows);
                }
                return ok(files);
            }
            case "DingHuo/ordersCopy": {
                ShopState.Order o = st.orders.get(str(v, "orders_id") == null ? "" : str(v, "orders_id"));
                if (o == null || !o.clientId.equals(client)) return fail("101", "订单不存在");
                int added = 0;
                for (ShopState.OrderLine l : o.lines) {
                    ShopState.Goods g = st.goodsByPrice(l.priceId);
                    if (g == null || !g.putaway) continue;
                    ShopState.CartLine c = new ShopState.CartLine();
                    c.goodsId = g.id; c.priceId = g.priceId; c.units = "base_units";
                    ShopState.CartLine had = st.cart(client).get(c.key());
                    c.quantity = l.quantity + (had == null ? 0 : had.quantity);
                    st.cart(client).put(c.key(), c);
                    added++;
                }
                return ok(m("is_success", added > 0));
            }
            case "DingHuo/CartDataGoods": {
                List<Object> rows = new ArrayList<>();
                for (ShopState.CartLine l : st.cart(client).values()) {
                    ShopState.Goods g = st.goods.get(l.goodsId);
                    rows.add(m("goods_id", g.id, "options_id", "0", "price_id", g.priceId, "units", l.units, "conversion_number", "1",
                            "whole_price", money(g.price), "offer_whole_price", money(g.price), "number", num(l.quantity)));
                }
                return ok(m("cart", rows));
            }
            case "DingHuo/ordersReturnGoods": {
                ShopState.Order o = st.orders.get(str(v, "orders_id") == null ? "" : str(v, "orders_id"));
                if (o == null || !o.clientId.equals(client)) return fail("101", "订单不存在");
                List<Object> rows = new ArrayList<>();
                for (ShopState.OrderLine l : o.lines) {
                    double left = returnable(st, o, l);
                    if (left > 0) rows.add(m("orders_list_id", o.id + "-" + l.priceId, "goods_id", l.goodsId, "options_id", "0", "price_id", l.priceId,
                            "orders_price", money(l.price), "orders_number", num(left), "orders_units", l.units,
                            "goods", m("goods_id", l.goodsId, "goods_name", l.name, "goods_num", "SP" + l.goodsId, "goods_picture", "",
                                    "base_units", l.units, "conversion_number", "1")));
                }
                return ok(m("client_id", o.clientId, "count", String.valueOf(rows.size()), "goods_count", String.valueOf(rows.size()),
                        "orders_total", money(o.total()), "orderslist", rows));
            }
            case "DingHuo/preReturnsGoodsSubmit": case "DingHuo/returnsGoodsSubmit": {
                ShopState.Return r = new ShopState.Return();
                ShopState.Order o = null;
                for (JsonElement e : com.google.gson.JsonParser.parseString(str(v, "returnslist") == null ? "[]" : str(v, "returnslist")).getAsJsonArray()) {
                    JsonObject it = e.getAsJsonObject();
                    ShopState.Order io = byNum(st, str(it, "orders_num"), client);
                    if (io == null || o != null && io != o) return fail("101", "订单不存在");
                    o = io;
                    ShopState.OrderLine line = null;
                    for (ShopState.OrderLine l : o.lines) if ((o.id + "-" + l.priceId).equals(str(it, "orders_list_id"))) line = l;
                    double n = Double.parseDouble(str(it, "returns_number") == null ? "0" : str(it, "returns_number"));
                    if (line == null || n <= 0 || n > returnable(st, o, line) + 0.001) return fail("101", "退货数量有误");
                    ShopState.OrderLine rl = new ShopState.OrderLine();
                    rl.goodsId = line.goodsId; rl.priceId = line.priceId; rl.name = line.name; rl.units = line.units; rl.price = line.price; rl.quantity = n;
                    r.lines.add(rl);
                }
                if (o == null) return fail("101", "请选择退货商品");
                String sign = Integer.toHexString((o.id + r.lines.size() + money(r.total())).hashCode());
                if ("DingHuo/preReturnsGoodsSubmit".equals(ca)) return ok(m("returnsSign", sign));
                if (!sign.equals(str(v, "returnsSign"))) return fail("101", "退货信息已变更，请重新提交");
                r.id = st.nextId(); r.num = "TH" + o.num.substring(2) + r.id; r.orderId = o.id; r.clientId = client; r.reason = str(v, "returns_reason");
                r.date = now();
                r.log.add(new String[]{r.date, "提交退货单"});
                st.returns.put(r.id, r);
                o.log.add(new String[]{r.date, "申请退货 " + r.num});
                return ok(m("returns_id", r.id, "returns_num", r.num));
            }
            case "DingHuo/returnsList": {
                int page = Integer.parseInt(str(v, "page") == null ? "1" : str(v, "page")), step = Integer.parseInt(str(v, "step") == null ? "10" : str(v, "step"));
                List<ShopState.Return> mine = new ArrayList<>();
                for (ShopState.Return r : st.returns.values()) if (r.clientId.equals(client)) mine.add(0, r);
                List<Object> rows = new ArrayList<>();
                for (ShopState.Return r : mine.subList(Math.min((page - 1) * step, mine.size()), Math.min(page * step, mine.size())))
                    rows.add(m("returns_id", r.id, "returns_num", r.num, "status", r.status, "discount_total", money(r.total()),
                            "create_date", r.date, "returns_details_count", String.valueOf(r.lines.size())));
                return ok(m("count", String.valueOf(mine.size()), "list", rows));
            }
            case "DingHuo/returnsContent": case "DingHuo/returnsGoodsList": {
                ShopState.Return r = st.returns.get(str(v, "returns_id") == null ? "" : str(v, "returns_id"));
                if (r == null || !r.clientId.equals(client)) return fail("101", "退货单不存在");
                if ("DingHuo/returnsGoodsList".equals(ca)) {
                    List<Object> rows = new ArrayList<>();
                    for (ShopState.OrderLine l : r.lines)
                        rows.add(m("returns_list_id", r.id + "-" + l.priceId, "options_id", "0", "orders_num", st.orders.get(r.orderId).num, "goods_id", l.goodsId,
                                "returns_number", num(l.quantity), "returns_price", money(l.price),
                                "goods", m("goods_id", l.goodsId, "goods_name", l.name, "goods_num", "SP" + l.goodsId, "goods_picture", "", "base_units", l.units)));
                    return ok(m("returnslist", rows));
                }
                return ok(returnContent(st, r));
            }
            case "DingHuo/returnsStatus": case "DingHuo/cancelReturns": case "DingHuo/returnsSendMode": {
                ShopState.Return r = st.returns.get(str(v, "returns_id") == null ? "" : str(v, "returns_id"));
                if (r == null || !r.clientId.equals(client)) return fail("101", "退货单不存在");
                if ("DingHuo/returnsSendMode".equals(ca)) {
                    boolean add = "T".equals(str(v, "is_add"));
                    if (add ? !"待发货".equals(r.status) : !"待收货".equals(r.status)) return fail("101", "退货单状态不允许修改配送方式");
                    if (str(v, "returns_send_mode") == null || str(v, "returns_send_mode").isEmpty()) return fail("101", "请填写配送方式");
                    r.sendMode = str(v, "returns_send_mode"); r.sendDate = str(v, "returns_send_date") == null ? "0000-00-00" : str(v, "returns_send_date");
                    r.sendCompany = str(v, "returns_send_company") == null ? "" : str(v, "returns_send_company"); r.sendNo = str(v, "returns_send_no") == null ? "" : str(v, "returns_send_no");
                    if (add) { r.status = "待收货"; r.log.add(new String[]{now(), "退货发货"}); }
                    return ok(m("is_success", "T"));
                }
                if ("DingHuo/cancelReturns".equals(ca)) {
                    if (!"待审核".equals(r.status)) return fail("101", "退货单已审核，不能取消");
                    r.log.add(new String[]{now(), "取消退货", str(v, "remark") == null ? "" : str(v, "remark")});
                    r.status = "已取消";
                    return ok(m("is_success", "T"));
                }
                List<Object> flow = new ArrayList<>();
                for (String step : "已取消".equals(r.status) ? new String[]{"提交退货单", "取消退货"} : new String[]{"提交退货单", "审核退货单", "退货发货", "确认收货"}) {
                    String at = "";
                    for (String[] e : r.log) if (e[1].equals(step)) at = e[0];
                    flow.add(m("operation", step, "create_date", at));
                }
                return ok(m("returns_flow", flow));
            }
            case "DingHuo/leaveMsgOnOrder": {
                ShopState.Order o = st.orders.get(str(v, "orders_id") == null ? "" : str(v, "orders_id"));
                if (o == null || !o.clientId.equals(client)) return fail("101", "订单不存在");
                if (str(v, "remark") == null || str(v, "remark").trim().isEmpty()) return fail("101", "请输入留言内容");
                ShopState.Client c = st.clients.get(client);
                o.messages.add(new String[]{now(), c == null ? "" : c.name, str(v, "remark")});
                return ok(m("is_success", "T"));
            }
            case "DingHuo/ordersPayment": {
                ShopState.Order o = byNum(st, str(v, "orders_num"), client);
                return o == null ? fail("101", "订单不存在") : ok(AreaManagerOrders.payments(st, o));
            }
            case "DingHuo/getDepositBalance":
                return ok(m("balance", money(st.deposits.getOrDefault(client, 0.0))));
        }
        return null;
    }

    /** A return with its return address and log, as both the buyer's and the manager's detail read it. */
    static Map<String, Object> returnContent(ShopState st, ShopState.Return r) {
        List<Object> log = new ArrayList<>();
        for (String[] e : r.log) log.add(m("returns_id", r.id, "create_date", e[0], "operation", e[1], "operation_name", e[1], "remark", ""));
        return m("returns_id", r.id, "returns_num", r.num, "returns_consignee", st.returnAddress[0], "returns_phone", st.returnAddress[1],
                "returns_address", st.returnAddress[2], "returns_total", money(r.total()), "discount_total", money(r.total()),
                "returns_reason", r.reason, "returns_send_mode", r.sendMode, "returns_send_date", r.sendDate, "returns_send_company", r.sendCompany,
                "returns_send_no", r.sendNo, "create_date", r.date, "status", r.status, "returns_details_count", String.valueOf(r.lines.size()),
                "attcount", String.valueOf(st.attachmentsOf("business_returns", r.id).size()), "log_returns", log);
    }

    private static ShopState.Order byNum(ShopState st, String num, String client) {
        for (ShopState.Order o : st.orders.values()) if (o.num.equals(num) && o.clientId.equals(client)) return o;
        return null;
    }

    static boolean canReturn(ShopState st, ShopState.Order o) {
        for (ShopState.OrderLine l : o.lines) if (returnable(st, o, l) > 0) return true;
        return false;
    }

    private static double returnable(ShopState st, ShopState.Order o, ShopState.OrderLine l) {
        double left = l.quantity;
        for (ShopState.Return r : st.returns.values())
            if (r.orderId.equals(o.id) && !"已取消".equals(r.status)) for (ShopState.OrderLine x : r.lines) if (x.priceId.equals(l.priceId)) left -= x.quantity;
        return left;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String money(double d) {
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    private static String num(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
