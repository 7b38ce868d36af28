// Stand-in for the shop's backend (outside server): calls of the app's Im part.
package dhb.devserver;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.ImServer;

import java.util.Map;

import static dhb.devserver.Api.fail;
import static dhb.devserver.Api.m;
import static dhb.devserver.Api.ok;

/** The shop keeps one IM account per client ("c" + id) and per staff ("s" + id) on the IM server; clients chat with the first staff. */
class AreaIm extends Area {
    @Override
    Map<String, Object> call(ShopState st, ShopState.Session s, String ca, JsonObject val) {
        if (!"Index/getIMaccount".equals(ca)) return null;
        String acc = imAccount(s == null ? null : s.account);
        if (acc == null) return fail("101", "无IM账号");
        sync(st);
        return ok(m("im_account", acc, "im_password", token(st, acc), "im_staff_account", acc.startsWith("c") ? staffAccount(st) : ""));
    }

    /** The im_set of the buyer's system settings and the manager's config. */
    static Map<String, Object> imSet(ShopState st, ShopState.Account a) {
        String acc = imAccount(a);
        if (acc == null) return m("im_open", "F", "im_account", "", "im_password", "");
        sync(st);
        return m("im_open", "T", "im_account", acc, "im_password", token(st, acc));
    }

    /** The "在线客服" row of the message summary, for accounts that have an IM account; the app shows its own unread count there. */
    static Map<String, Object> msgRow(ShopState st, ShopState.Account a) {
        if (imAccount(a) == null) return null;
        sync(st);
        return m("title", "在线客服", "title_value", "im", "type", "im", "count", "0", "content", "", "create_date", "");
    }

    /** The IM server starts with the shop: its accounts and the earlier texts. */
    static void start(ShopState st) {
        ImServer.reset();
        sync(st);
        for (String[] h : st.imHistory) {
            long t;
            try {
                t = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(h[3]).getTime();
            } catch (java.text.ParseException e) {
                t = System.currentTimeMillis();
            }
            ImServer.deliver(h[0], h[1], h[2], t);
        }
    }

    static String imAccount(ShopState.Account a) {
        if (a == null) return null;
        if (a.clientId != null) return "c" + a.clientId;
        return a.staffId != null ? "s" + a.staffId : null;
    }

    private static String token(ShopState st, String acc) {
        return Integer.toHexString((st.companyId + "/" + acc).hashCode());
    }

    private static String staffAccount(ShopState st) {
        for (ShopState.Account a : st.accounts.values()) if (a.staffId != null) return "s" + a.staffId;
        return null;
    }

    /** Creates an IM account for every client and staff of the shop not yet on the IM server and befriends clients with the first staff. */
    private static synchronized void sync(ShopState st) {
        String staff = staffAccount(st);
        for (ShopState.Account a : st.accounts.values())
            if (a.staffId != null) ImServer.create("s" + a.staffId, token(st, "s" + a.staffId), a.title);
        for (ShopState.Client c : st.clients.values()) {
            String acc = "c" + c.id;
            ImServer.create(acc, token(st, acc), c.name);
            if (staff != null) ImServer.befriend(acc, staff);
        }
    }
}
