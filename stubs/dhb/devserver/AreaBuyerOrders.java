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
                if (o == null) return fail("101", "订单不存在");
                double amount = Double.parseDouble(str(v, "amount") == null ? "0" : str(v, "amount"));
                double balance = st.deposits.getOrDefault(client, 0.0), due = o.total() - st.paid.getOrDefault(o.id, 0.0);
                if (amount <= 0 || amount > due + 0.001) return fail("101", "支付金额有误");
                if (amount > balance + 0.001) return fail("101", "预存款余额不足");
                st.moveDeposit(client, -amount, "订单支付", o.num, null);
                st.paid.put(o.id, st.paid.getOrDefault(o.id, 0.0) + amount);
                o.payStatus = st.paid.get(o.id) >= o.total() - 0.001 ? "paid" : "partial";
                o.log.add(new String[]{o.date, "预存款支付 " + money(amount)});
                return ok(m("is_success", "T", "balance", money(balance - amount), "account_notpaid", money(o.total() - st.paid.get(o.id))));
            }
            case "DingHuo/ordersGoodsList": {
                ShopState.Order o = st.orders.get(str(v, "orders_id") == null ? "" : str(v, "orders_id"));
                if (o == null || !o.clientId.equals(client)) return fail("101", "订单不存在");
                List<Object> goods = new ArrayList<>();
                for (ShopState.OrderLine l : o.lines)
                    goods.add(m("orders_list_id", o.id + "-" + l.priceId, "goods_id", l.goodsId, "price_id", l.priceId, "orders_units", l.units,
                            "orders_price", money(l.price), "orders_number", num(l.quantity), "options_id", "0",
                            "goods", m("goods_id", l.goodsId, "goods_name", l.name, "units", l.units, "price_id", l.priceId)));
                return ok(m("ships", m("goodscount", String.valueOf(goods.size()), "shipslist", new ArrayList<>(), "goodslist", goods)));
            }
            case "DingHuo/offlineList": {
                List<Object> banks = new ArrayList<>();
                for (String[] b : st.banks)
                    banks.add(m("bank_id", b[0], "bank_name", b[1], "account_name", b[2], "account_number", b[3], "is_default", banks.isEmpty() ? "T" : "F"));
                return ok(m("offlineList", banks));
            }
            case "Upload/getUploadParamsForSts":
                return ok(m("bucket", "local", "dir", "upload/" + st.companyId + "/", "domainName", "http://127.0.0.1:" + DevServer.port(),
                        "endPoint", "http://127.0.0.1:" + DevServer.port(), "credentials", m("accessKeyId", s.skey, "accessKeySecret", "",
                                "securityToken", s.skey, "expiration", "")));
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
            case "DingHuo/getDepositBalance":
                return ok(m("balance", money(st.deposits.getOrDefault(client, 0.0))));
        }
        return null;
    }

    private static ShopState.Order byNum(ShopState st, String num, String client) {
        for (ShopState.Order o : st.orders.values()) if (o.num.equals(num) && o.clientId.equals(client)) return o;
        return null;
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
