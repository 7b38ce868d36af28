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
