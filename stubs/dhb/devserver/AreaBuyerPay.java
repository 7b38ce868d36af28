// Stand-in for the shop's backend (outside server): the pay center's calls of the buyer's online pay (trans orders, QR codes,
// pay for another, Alipay and WeChat requests, quick-pay bank cards). It takes payments no further than the request: every
// trans order stays unpaid, so the order does too.
package dhb.devserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static dhb.devserver.Api.fail;
import static dhb.devserver.Api.m;
import static dhb.devserver.Api.ok;

class AreaBuyerPay extends Area {
    @Override
    Map<String, Object> call(ShopState st, ShopState.Session s, String ca, JsonObject v) {
        String client = s.account == null ? null : s.account.clientId;
        ShopState.Trans t = st.trans.get(str(v, "pay_sn"));
        switch (ca) {
            case "PayCenter/addTransOrder": {
                ShopState.Order o = null;
                for (ShopState.Order x : st.orders.values()) if (x.num.equals(str(v, "orders_num")) && x.clientId.equals(client)) o = x;
                if (o == null) return fail("101", "订单不存在");
                double due = o.total() - st.paid.getOrDefault(o.id, 0.0), amount = Double.parseDouble(str(v, "amount").isEmpty() ? "0" : str(v, "amount"));
                if (amount <= 0 || amount > due + 0.001) return fail("101", "支付金额有误");
                t = new ShopState.Trans();
                t.sn = "PS" + st.nextId(); t.ordersNum = o.num; t.clientId = client; t.channel = str(v, "paytype_value"); t.amount = money(amount);
                st.trans.put(t.sn, t);
                return ok(m("pay_sn", t.sn, "amount", t.amount, "orders_num", t.ordersNum));
            }
            case "PayCenter/queryTrans": {
                if (t == null) for (ShopState.Trans x : st.trans.values()) if (x.sn.equals(str(v, "trans_id"))) t = x;
                return t == null ? fail("101", "交易不存在") : ok(m("status", "wait", "pay_sn", t.sn, "amount", t.amount));
            }
            case "AlipayApi/alipayPay":
                if (t == null) return fail("101", "交易不存在");
                // The sign field is left empty in this stub, whereas Alipay's app pay accepts an
                // order string only when it carries the merchant's RSA2 signature over these
                // parameters, so a real Alipay client cannot complete a payment from this answer.
                return ok(m("app_id", "2021000000000000", "charset", "utf-8", "format", "JSON", "method", "alipay.trade.app.pay", "sign_type", "RSA2",
                        "notify_url", "http://127.0.0.1:" + DevServer.port() + "/alipay/notify", "timestamp", now(), "version", "1.0", "sign", "",
                        "biz_content", DevServer.GSON.toJson(m("out_trade_no", t.sn, "total_amount", t.amount, "subject", t.ordersNum))));
            case "PayCenter/wxAppPay": {
                t = st.trans.get(str(v, "order_sn"));
                if (t == null) return fail("101", "交易不存在");
                // The req_sign field is left empty in this stub, whereas WeChat Pay's app payment
                // needs a merchant signature over these request fields before the WeChat client
                // accepts the prepay order.
                return ok(m("forwardInfo", DevServer.GSON.toJson(m("req_appid", "wx0000000000000000", "req_partnerid", "1000000000", "req_prepayid", "wx" + t.sn,
                        "req_package", "Sign=WXPay", "req_noncestr", t.sn, "req_timestamp", String.valueOf(System.currentTimeMillis() / 1000), "req_sign", "", "settle_no", t.sn))));
            }
            case "ZhongjinPayApi/getPayBindCardList": {
                List<Object> cards = new ArrayList<>();
                for (String[] c : st.quickCards) if (c[1].equals(client) && c[6] == null) cards.add(m("bindID", c[0], "bankCode", c[2], "bankName", c[3], "cardNo", c[4]));
                return ok(cards);
            }
            case "ZhongjinPayApi/getBankList": {
                Map<String, Object> banks = new java.util.LinkedHashMap<>();
                for (String[] b : st.cardBins.values()) banks.put(b[0], m("bankCode", b[0], "bankName", b[1]));
                return ok(new ArrayList<>(banks.values()));
            }
            case "ZhongjinPayApi/sendBindCardSms": {
                String no = str(v, "card_num");
                String[] bin = no.length() < 6 ? null : st.cardBins.get(no.substring(0, 6));
                if (bin == null || !bin[0].equals(str(v, "bank_code"))) return fail("101", "卡号与开户银行不符");
                String id = st.nextId();
                st.quickCards.add(new String[]{id, client, bin[0], bin[1], no, str(v, "phone"), "pending"});
                st.smsSent.put(str(v, "phone"), String.format("%06d", new java.util.Random().nextInt(1000000)));
                return ok(m("bindID", id));
            }
            case "ZhongjinPayApi/verifyAndBindCard":
                for (String[] c : st.quickCards)
                    if (c[0].equals(str(v, "bind_id")) && c[1].equals(client) && str(v, "verify_sms_code").equals(st.smsSent.get(c[5]))) {
                        c[6] = null;
                        return ok(m("bindID", c[0]));
                    }
                return fail("101", "验证码不正确");
            case "ZhongjinPayApi/getServiceAgreement":
                return ok(m("title", "快捷支付服务协议", "content", st.quickAgreement));
            case "ZhongjinPayApi/sendPaySms":
                for (String[] c : st.quickCards)
                    if (t != null && c[0].equals(str(v, "bind_id")) && c[1].equals(client)) {
                        st.smsSent.put(c[5], String.format("%06d", new java.util.Random().nextInt(1000000)));
                        return ok(m("pay_sn", t.sn));
                    }
                return fail("101", "银行卡不存在");
            case "ZhongjinPayApi/payConfirm":
                if (t == null) return null;
                if ("CPCN_MERCHANT_QUICK".equals(str(v, "channel"))) {
                    for (String[] c : st.quickCards)
                        if (c[0].equals(str(v, "bindID")) && c[1].equals(client) && str(v, "sms_code").equals(st.smsSent.get(c[5]))) return ok(m("pay_sn", t.sn));
                    return fail("101", "验证码不正确");
                }
                return ok(m("pay_sn", t.sn, "trans_id", t.sn, "amount", t.amount, "orderNo", t.ordersNum, "channelType", str(v, "channel"), "expireTimestamp", 300,
                        "qrcodeContent", "http://127.0.0.1:" + DevServer.port() + "/qrpay/" + t.sn + "?amount=" + t.amount + "&orders_num=" + t.ordersNum,
                        "expireTimeText", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(System.currentTimeMillis() + 300000))));
            case "ZhongjinPayApi/getPayInformation":
                return t == null ? fail("101", "交易不存在") : ok(m("is_success", "F", "pay_sn", t.sn));
        }
        return null;
    }

    @Override
    Map<String, Object> rest(ShopState st, ShopState.Session s, String path, JsonObject body) {
        if (!"/RestfulApi/alipay/getPayUrl".equals(path)) return null;
        ShopState.Trans t = st.trans.get(str(body, "pay_sn"));
        if (t == null) return Api.m("code", 404, "message", "交易不存在", "data", null);
        return Api.restOk(m("pay_url", "http://127.0.0.1:" + DevServer.port() + "/alipay/h5?out_trade_no=" + t.sn + "&total_amount=" + t.amount + "&subject=" + t.ordersNum));
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String money(double d) {
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }
}
