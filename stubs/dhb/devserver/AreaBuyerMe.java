// Stand-in for the shop's backend (outside server): calls of the app's BuyerMe part.
package dhb.devserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static dhb.devserver.Api.fail;
import static dhb.devserver.Api.m;
import static dhb.devserver.Api.ok;

class AreaBuyerMe extends Area {
    private static String p(JsonObject v, String k) {
        JsonElement e = v == null ? null : v.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(String s, double def) {
        try { return s.isEmpty() ? def : Double.parseDouble(s); } catch (NumberFormatException e) { return def; }
    }

    private static List<Object> filter(String... nameValue) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i + 1 < nameValue.length; i += 2) out.add(m("name", nameValue[i], "value", nameValue[i + 1]));
        return out;
    }

    private static Map<String, Object> deposit(ShopState.DepositEntry e) {
        return m("deposit_id", e.id, "amount", String.format(java.util.Locale.ROOT, "%.2f", e.amount),
                "deposit_balance", String.format(java.util.Locale.ROOT, "%.2f", e.balance), "incexp_id", e.amount < 0 ? "支出" : "收入",
                "pay_time", e.date, "type_id", e.kind);
    }

    private static Map<String, Object> coupon(ShopState.Coupon c, String button, String status) {
        List<Object> sites = new ArrayList<>();
        sites.add("全部商品");
        sites.add("");
        sites.add("");
        return m("coupon_id", Integer.parseInt(c.id), "coupon_name", c.name, "value", c.value, "limit_value", c.limit,
                "start_date", c.start, "end_date", c.end, "explanation", c.limit, "button_name", button, "status_name", status, "site_name", sites);
    }

    /** Whether a client has ordered (an invitee earns the inviter's reward by its first order). */
    private static boolean ordered(ShopState st, String client) {
        for (ShopState.Order o : st.orders.values()) if (client.equals(o.clientId) && !"canceled".equals(o.status)) return true;
        return false;
    }

    private static String yuan(ShopState st, String couponId) {
        ShopState.Coupon c = st.coupons.get(couponId);
        return c == null ? "0" : String.valueOf(c.value);
    }

    @Override
    Map<String, Object> call(ShopState st, ShopState.Session s, String ca, JsonObject v) {
        ShopState.Account a = s.account;
        List<Map<String, Object>> mine = st.posts;
        switch (ca) {
            case "DingHuo/modifyPasswordSave":
                if (a == null) return fail("101", "未登录");
                if (!a.pass.equals(p(v, "old_pwd"))) return fail("101", "原密码不正确");
                if (p(v, "new_pwd").length() < 6) return fail("101", "新密码至少6位");
                a.pass = p(v, "new_pwd");
                return ok(m("is_success", true));
            case "DingHuo/closeAccount":
                if (a == null) return fail("101", "未登录");
                st.accounts.values().remove(a);
                st.sessions.values().removeIf(x -> x.account == a);
                return ok(m("is_success", "T"));
            case "DingHuo/feedBack":
            case "DingHuo/msgPostSubmit": {
                String text = ca.endsWith("feedBack") ? p(v, "feedback_value") : p(v, "content");
                if (text.isEmpty()) return fail("101", "内容不能为空");
                String thread = p(v, "post_title_id");
                if (!thread.isEmpty()) {
                    st.postReplies.add(m("post_title_id", thread, "content", text, "is_reply", "F",
                            "create_date", now()));
                    return ok(m("is_success", true, "post_title_id", thread));
                }
                String id = String.valueOf(mine.size() + 1);
                mine.add(m("post_title_id", id, "account", a == null ? "" : a.id, "content", text, "type", p(v, "feedback_type"), "is_view", "F",
                        "create_date", now()));
                return ok(m("is_success", true, "content_id", id, "post_title_id", id));
            }
            case "DingHuo/msgPostList": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> x : mine)
                    if (a != null && a.id.equals(x.get("account"))) out.add(x);
                return ok(m("count", out.size(), "msgPost", out));
            }
            case "DingHuo/msgPostDetail": {
                String thread = p(v, "post_title_id");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> x : mine) if (thread.equals(x.get("post_title_id"))) out.add(x);
                for (Map<String, Object> x : st.postReplies) if (thread.equals(x.get("post_title_id"))) out.add(x);
                return ok(m("count", out.size(), "list", out));
            }
            case "DingHuo/rebateTransfer": {
                if (a == null) return fail("101", "未登录");
                double amount;
                try { amount = Double.parseDouble(p(v, "amount")); } catch (NumberFormatException e) { return fail("101", "金额不正确"); }
                if (amount <= 0) return fail("101", "金额不正确");
                String client = a.clientId == null ? "" : a.clientId;
                double left = st.rebates.getOrDefault(client, 0.0);
                if (!st.rebateOn || amount > left + 1e-9) return fail("101", "可转返利不足");
                st.rebates.put(client, left - amount);
                st.moveDeposit(client, amount, "返利转入", "返利转预存款", null);
                st.rebateLog.add(new String[]{st.nextId(), client, now(), "返利转预存款", String.format(java.util.Locale.ROOT, "-%.2f", amount),
                        String.format(java.util.Locale.ROOT, "%.2f", left - amount)});
                return ok(m("is_success", true));
            }
            case "DingHuo/msgOrdersList": {
                String client = a == null || a.clientId == null ? "" : a.clientId;
                List<String[]> all = new ArrayList<>();
                for (ShopState.Order o : st.orders.values())
                    if (client.equals(o.clientId)) for (String[] l : o.log) all.add(new String[]{l[0], "order", o.id, l[1], "订单" + o.num + "：" + l[1]});
                for (ShopState.Return r : st.returns.values())
                    if (client.equals(r.clientId)) for (String[] l : r.log) all.add(new String[]{l[0], "return", r.id, l[1], "退货单" + r.num + "：" + l[1]});
                all.sort((x, y) -> y[0].compareTo(x[0]));
                int page = Math.max(1, (int) num(p(v, "page"), 1)), step = Math.max(1, (int) num(p(v, "step"), 10));
                List<Object> out = new ArrayList<>();
                for (String[] x : all.subList(Math.min((page - 1) * step, all.size()), Math.min(page * step, all.size())))
                    out.add(m("create_date", x[0], "content_type", x[1], "content_id", x[2], "data_type", x[3], "content", x[4]));
                return ok(m("count", String.valueOf(all.size()), "msgOrders", out));
            }
            case "DingHuo/afterPayRed": {
                String num = p(v, "orders_num");
                ShopState.Order o = null;
                for (ShopState.Order x : st.orders.values()) if (x.num.equals(num) && a != null && x.clientId.equals(a.clientId)) o = x;
                if (o == null) return fail("101", "订单不存在");
                boolean claimed = false;
                for (ShopState.RedPack r : st.redPacks) claimed |= num.equals(r.ordersNum);
                boolean red = st.payRedPack > 0 && "paid".equals(o.payStatus) && !claimed;
                return ok(m("is_red", red ? "T" : "F", "red_describle", red ? "支付成功，可领取" + st.payRedPack + "元红包" : ""));
            }
            case "DingHuo/msgBusinessList": {
                List<ShopState.Promotion> all = new ArrayList<>(st.promotions.values());
                all.sort((x, y) -> y.begin.compareTo(x.begin));
                int page = Math.max(1, (int) num(p(v, "page"), 1)), step = Math.max(1, (int) num(p(v, "step"), 10));
                List<Object> out = new ArrayList<>();
                for (ShopState.Promotion pr : all.subList(Math.min((page - 1) * step, all.size()), Math.min(page * step, all.size()))) {
                    String type = "special".equals(pr.type) ? "specialPrice" : "buy_present".equals(pr.type) ? "buyGift" : "full_discounts".equals(pr.type) ? "fullDiscounts" : pr.type;
                    out.add(m("create_date", pr.begin, "content_type", type, "content_id", pr.id, "data_type", pr.name, "content", pr.rule));
                }
                return ok(m("count", String.valueOf(all.size()), "msgOrders", out));
            }
            case "DingHuo/shareGoodsConfirm": {
                ShopState.Goods g = st.goods.get(p(v, "goods_id"));
                if (g == null) return fail("101", "商品不存在");
                Map<String, String> set = AreaBuyerGoods.shareSet(st, a == null || a.clientId == null ? "" : a.clientId);
                String title = p(v, "share_title").isEmpty() ? g.name : p(v, "share_title");
                return ok(m("title", title, "subtitle", set.get("shop_name"), "share_link", "http://127.0.0.1:" + DevServer.port() + "/goods/" + g.id,
                        "picture", g.picture == null ? "" : g.picture, "end_date", "", "store_name", set.get("shop_name"), "contact", set.get("contact"),
                        "phone", set.get("mobile"), "base_units", g.units, "price", p(v, "price")));
            }
            case "DingHuo/getQualifications": {
                List<Object> out = new ArrayList<>();
                if (st.qualificationsOn && a != null)
                    for (String[] q : st.qualifications.getOrDefault(a.clientId == null ? "" : a.clientId, new ArrayList<>()))
                        out.add(m("code_name", q[0], "content", q[1], "start_date", q[2], "end_date", q[3], "is_control_order", q[4]));
                return ok(m("count", out.size(), "list", out));
            }
            case "DingHuo/getAllCompanyInfo": case "DingHuo/chooseCompany": {
                if (a == null) return fail("101", "未登录");
                Map<String, String> all = new java.util.LinkedHashMap<>();
                all.put(st.companyId, st.companyName);
                all.putAll(st.otherSuppliers.getOrDefault(a.name, new java.util.LinkedHashMap<>()));
                if (ca.endsWith("chooseCompany")) {
                    if (!all.containsKey(p(v, "company_id"))) return fail("101", "没有该供应商");
                    ShopState.Session chosen = st.open(a, false);
                    chosen.companyId = p(v, "company_id");
                    return ok(m("skey", chosen.skey, "company_id", chosen.companyId, "company_name", all.get(chosen.companyId)));
                }
                List<Object> out = new ArrayList<>();
                for (Map.Entry<String, String> e : all.entrySet()) out.add(m("company_id", e.getKey(), "company_name", e.getValue()));
                return ok(m("list", out));
            }
            case "DingHuo/customServiceList": {
                List<Object> service = new ArrayList<>(), staff = new ArrayList<>();
                for (String[] c : st.serviceContacts)
                    service.add(m("service_id", String.valueOf(service.size() + 1), "service_type", c[0], "service_name", c[1], "service_number", c[2]));
                for (ShopState.Account x : st.accounts.values())
                    if ("M".equals(x.type)) staff.add(m("service_id", x.staffId, "service_type", "电话", "service_name", x.title, "service_number", x.phone));
                return ok(m("serviceList", service, "staffList", staff));
            }
            case "DingHuo/checkVisitorCode":
                return p(v, "visitor_code").equals(st.visitorCode) ? ok(m("is_success", "T")) : fail("101", "访问码不正确");
            case "DingHuo/finance_SubClientBalance": {
                List<Object> out = new ArrayList<>();
                for (String[] x : st.subAccounts.getOrDefault(a == null ? "" : a.clientId, new ArrayList<>()))
                    out.add(m("client_id", a.clientId, "sub_client_id", x[0], "sub_client_num", x[1], "sub_client_name", x[2], "sub_client_balance", x[3]));
                return ok(out);
            }
            case "DingHuo/checkPasswordToManager": {
                if (a == null || !a.pass.equals(p(v, "password"))) return fail("101", "密码不正确");
                for (ShopState.Account x : st.accounts.values())
                    if ("M".equals(x.type)) return ok(m("skey", st.open(x, false).skey, "company_var", st.companyVar));
                return fail("101", "没有可登录的管理账号");
            }
            case "DingHuo/myFinanceScreening": case "DingHuo/rebateScreening":
                return ok(m("incexp_id", filter("全部", "", "收入", "1", "支出", "2"), "type_id", filter("全部", "", "线上支付", "1", "线下支付", "2"),
                        "rebate_incexp_id", filter("全部", "", "收入", "1", "支出", "2")));
            case "DingHuo/myPayinfoScreening":
                return ok(m("status_id", filter("全部", "", "待确认", "2", "已结清", "1"), "type_id", filter("全部", "", "线上支付", "1", "线下支付", "2")));
            case "DingHuo/getFinanceRebateList": { // the client's rebate entries, narrowed by the screening's income/expense and dates
                String dir = p(v, "rebate_incexp_id"), client = a == null || a.clientId == null ? "" : a.clientId;
                List<Object> out = new ArrayList<>();
                for (int i = st.rebateLog.size() - 1; i >= 0; i--) {
                    String[] e = st.rebateLog.get(i);
                    boolean in = !e[4].startsWith("-");
                    if (!e[1].equals(client) || "1".equals(dir) && !in || "2".equals(dir) && in || !inRange(e[2], p(v, "begin_date"), p(v, "end_date"))) continue;
                    out.add(m("finance_rebate_id", e[3], "rebate_incexp_id", in ? "收入" : "支出", "amount", e[4], "pay_time", e[2],
                            "rebate_balance", e[5], "deposit_balance", "0"));
                }
                return ok(m("count", String.valueOf(out.size()), "list", out));
            }
            case "DingHuo/finance_ClientRebateCount": { // the rebate held, and this month's income
                String client = a == null || a.clientId == null ? "" : a.clientId, month = now().substring(0, 7);
                double in = 0;
                for (String[] e : st.rebateLog) if (e[1].equals(client) && e[2].startsWith(month) && !e[4].startsWith("-")) in += Double.parseDouble(e[4]);
                return ok(m("all", String.format(java.util.Locale.ROOT, "%.2f", st.rebates.getOrDefault(client, 0.0)), "month", String.format(java.util.Locale.ROOT, "%.2f", in)));
            }
            case "DingHuo/myFinancePayinfo": { // the client's payments, narrowed by the screening's status, pay type and dates
                String status = p(v, "status_id"), type = p(v, "type_id");
                List<Object> out = new ArrayList<>();
                for (int i = st.payments.size() - 1; i >= 0; i--) {
                    ShopState.Payment x = st.payments.get(i);
                    boolean online = !"offline".equals(x.method), done = !"pending".equals(x.status);
                    if (a == null || !a.clientId.equals(x.clientId) || "1".equals(type) && !online || "2".equals(type) && online
                            || "1".equals(status) && !done || "2".equals(status) && done || !inRange(x.date, p(v, "begin_date"), p(v, "end_date"))) continue;
                    out.add(m("receipts_id", x.id, "incexp_id", x.ordersNum == null ? "预存款充值" : "订单付款 " + x.ordersNum, "type_id", online ? "线上支付" : "线下支付",
                            "create_date", x.date.length() == 10 ? x.date + " 00:00:00" : x.date, "status", done ? "已确认" : "待确认", "amount", String.format(java.util.Locale.ROOT, "%.2f", x.amount)));
                }
                return ok(m("count", String.valueOf(out.size()), "list", out));
            }
            case "Client/clientRelation": {
                if (a == null) return fail("101", "未登录");
                List<Object> out = new ArrayList<>();
                for (String id : st.clientRelations.getOrDefault(a.clientId, new ArrayList<>())) {
                    ShopState.Client c = st.clients.get(id);
                    if (c != null) out.add(m("client_id", c.id, "client_name", c.name, "contact", c.contact, "mobile", c.phone));
                }
                return ok(m("relation_client", out));
            }
            case "DingHuo/getSkeyValueMock": {
                String id = p(v, "relation_client_id");
                if (a == null) return fail("101", "未登录");
                // a buyer switches to a related client; staff order as any client of the shop (the valet order)
                if ("M".equals(a.type) ? !st.clients.containsKey(id) : !st.clientRelations.getOrDefault(a.clientId, new ArrayList<>()).contains(id)) return fail("101", "没有关联该客户");
                ShopState.Account as = new ShopState.Account(a.id, a.name, a.pass, "C", a.title, a.phone, id, a.staffId);
                return ok(m("accounts_id", as.id, "skey", st.open(as, false).skey));
            }
            case "DingHuo/myFinanceDeposit": {
                String client = a == null ? "" : a.clientId, dir = p(v, "incexp_id"), type = p(v, "type_id");
                List<Object> out = new ArrayList<>();
                for (int i = st.depositLog.size() - 1; i >= 0; i--) {
                    ShopState.DepositEntry e = st.depositLog.get(i);
                    if (!e.clientId.equals(client) || ("1".equals(dir) && e.amount < 0) || ("2".equals(dir) && e.amount >= 0)) continue;
                    // type 1 online, 2 offline (the screening's 线上支付/线下支付), by how the money moved
                    if ("1".equals(type) && !e.kind.matches(".*(线上|在线).*") || "2".equals(type) && !e.kind.contains("线下")) continue;
                    if (!inRange(e.date, p(v, "begin_date"), p(v, "end_date"))) continue;
                    out.add(deposit(e));
                }
                return ok(m("count", String.valueOf(out.size()), "list", out));
            }
            case "DingHuo/myFinanceContent":
                for (ShopState.DepositEntry e : st.depositLog)
                    if (e.id.equals(p(v, "deposit_id")) && a != null && e.clientId.equals(a.clientId)) {
                        Map<String, Object> d = deposit(e);
                        d.putAll(m("status", "已确认", "orders_num", e.note, "receipts_date", e.date, "update_date", e.date, "remark", e.note,
                                "account_number", "", "account_name", "", "bank_name", "", "resource", new ArrayList<>()));
                        return ok(d);
                    }
                return fail("101", "记录不存在");
            case "Coupon/myCoupon": {
                List<Object> nouse = new ArrayList<>(), overdue = new ArrayList<>();
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                for (String id : st.couponsHeld.getOrDefault(a == null ? "" : a.clientId, new ArrayList<>())) {
                    ShopState.Coupon c = st.coupons.get(id);
                    if (c == null) continue;
                    boolean old = c.end.compareTo(today) < 0;
                    (old ? overdue : nouse).add(coupon(c, old ? "" : "立即使用", old ? "已过期" : "未使用"));
                }
                List<Object> used = new ArrayList<>();
                for (String id : st.couponsUsed.getOrDefault(a == null ? "" : a.clientId, new ArrayList<>()))
                    if (st.coupons.containsKey(id)) used.add(coupon(st.coupons.get(id), "", "已使用"));
                return ok(m("nouse_count", nouse.size(), "overdue_count", overdue.size(), "use_count", used.size(),
                        "nouse_list", nouse, "overdue_list", overdue, "use_list", used));
            }
            case "Coupon/couponCenter": {
                List<String> held = st.couponsHeld.getOrDefault(a == null ? "" : a.clientId, new ArrayList<>());
                List<Object> out = new ArrayList<>();
                for (ShopState.Coupon c : st.coupons.values())
                    out.add(coupon(c, held.contains(c.id) ? "立即使用" : c.left > 0 ? "立即领取" : "", c.left > 0 ? "剩余" + c.left + "张" : "已领光"));
                return ok(m("count", out.size(), "list", out));
            }
            case "Coupon/couponReceive": {
                ShopState.Coupon c = st.coupons.get(p(v, "coupon_id"));
                if (a == null || a.clientId == null) return fail("101", "未登录");
                if (c == null) return fail("101", "优惠券不存在");
                List<String> held = st.couponsHeld.computeIfAbsent(a.clientId, k -> new ArrayList<>());
                if (held.contains(c.id)) return fail("101", "您已领取过该优惠券");
                if (c.left <= 0) return fail("101", "优惠券已领光");
                c.left--;
                held.add(c.id);
                return ok(m("result", "T"));
            }
            case "IntegralManager/getClientIntegralRecordList": {
                String client = a == null || a.clientId == null ? "" : a.clientId;
                int page = Math.max(1, (int) num(p(v, "page"), 1)), step = Math.max(1, (int) num(p(v, "step"), 10));
                List<ShopState.PointsEntry> all = new ArrayList<>();
                for (int i = st.pointsLog.size() - 1; i >= 0; i--) if (st.pointsLog.get(i).clientId.equals(client)) all.add(st.pointsLog.get(i));
                List<Object> out = new ArrayList<>();
                for (ShopState.PointsEntry e : all.subList(Math.min((page - 1) * step, all.size()), Math.min(page * step, all.size())))
                    out.add(m("finance_integral_id", e.id, "amount", String.valueOf(Math.abs(e.amount)), "data_type", e.amount < 0 ? "2" : "1",
                            "integral_type", e.type, "integral_type_name", e.typeName, "pay_time", e.date, "relation_id", "",
                            "relation_num", e.note, "remark", "", "subtitle", e.note));
                return ok(m("count", String.valueOf(all.size()), "cpage", page, "integral_surplus", String.valueOf(st.points(client)), "list", out));
            }
            case "DingHuo/getRedList": {
                List<Object> out = new ArrayList<>();
                for (int i = st.redPacks.size() - 1; i >= 0; i--) {
                    ShopState.RedPack r = st.redPacks.get(i);
                    if (a != null && r.clientId.equals(a.clientId))
                        out.add(m("red_id", r.id, "amount", r.amount, "type_name", r.typeName, "status_name", r.status, "create_date", r.date));
                }
                return ok(out);
            }
            case "Coupon/couponInvitation": case "Coupon/couponReward": {
                if (a == null || a.clientId == null) return fail("101", "未登录");
                if (!st.inviteOn) return fail("101", "邀请有奖未开通");
                List<Object> invited = new ArrayList<>();
                int used = 0;
                for (ShopState.Invite iv : st.invites) {
                    if (!iv.inviter.equals(a.clientId)) continue;
                    ShopState.Client c = st.clients.get(iv.invitee);
                    String login = c == null ? "" : c.phone;
                    for (ShopState.Account x : st.accounts.values()) if (iv.invitee.equals(x.clientId)) login = x.name;
                    invited.add(m("client_name", c == null ? "" : c.name, "accounts_name", login, "create_date", iv.date));
                    if (ordered(st, iv.invitee)) used++;
                }
                String reward = String.valueOf(used * (long) num(yuan(st, st.inviterCoupon), 0));
                if (ca.endsWith("couponReward"))
                    return ok(m("client_list", invited, "invite_count", invited.size(), "use_count", used, "total_reward", reward));
                String link = "http://127.0.0.1:" + DevServer.port() + "/invite?company_id=" + st.companyId + "&client_id=" + a.clientId;
                return ok(m("qr_code", "T", "share_wechat", "T", "share_qq", "F", "condition", "首次下单", "his_count", "1",
                        "his_money", yuan(st, st.inviteeCoupon), "your_count", "1", "your_money", yuan(st, st.inviterCoupon),
                        "title", st.companyName + "邀请您订货", "subtitle", "注册即得优惠券", "share_link", link, "qrcode", link, "picture", "",
                        "total_reward", reward));
            }
            case "DingHuo/modifyVerificationCode": {
                if (a == null) return fail("101", "未登录");
                if (!a.pass.equals(p(v, "accounts_pass"))) return fail("101", "密码不正确");
                String phone = p(v, "accounts_mobile");
                if (!phone.matches("1\\d{10}")) return fail("101", "手机号不正确");
                if (st.accounts.containsKey(phone)) return fail("101", "该手机号已被使用");
                st.smsSent.put(phone, String.format("%06d", new java.util.Random().nextInt(1000000)));
                return ok(m("is_success", true));
            }
            case "DingHuo/modifyConfirmCode": {
                String phone = p(v, "accounts_mobile");
                if (a == null) return fail("101", "未登录");
                if (!p(v, "verification_code").equals(st.smsSent.get(phone))) return fail("101", "验证码不正确");
                st.smsSent.remove(phone);
                st.accounts.values().remove(a);
                a.name = phone;
                a.phone = phone;
                st.accounts.put(phone, a);
                return ok(m("is_success", true));
            }
            case "DingHuo/uploadAttachment": {
                String key = p(v, "file");
                if (!st.objects.containsKey(key)) return fail("101", "请选择上传文件");
                JsonElement c = v.get("content");
                JsonObject to = c == null ? new JsonObject() : (c.isJsonPrimitive() ? com.google.gson.JsonParser.parseString(c.getAsString()) : c)
                        .getAsJsonArray().get(0).getAsJsonObject();
                st.attachments.add(new String[]{st.nextId(), p(to, "content_table"), p(to, "content_id"), key, key.substring(key.lastIndexOf('/') + 1)});
                return ok(m("is_success", true));
            }
        }
        return null;
    }
}
