/*
 * Two returns are seeded straight into server state before login. One is already sent and has
 * carrier details; the other is still pending review. The sent return is used to reach the
 * send-method page. The pending one is used for the status and log pages and for the cancel. page
 * finds the fragment that is currently shown by its simple class name and a text, and
 * onBackPressed steps back between the pages.
 */
package com.rs.dhb.returngoods;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** A return's status, send method and log pages from the me page's return list, then cancelling it. */
public class ReturnPagesTest extends AppTestBase {

    /**
     * Builds a return in the given status for order 7001, with one line copied from the order's
     * first line at quantity 1, and stores it under a fresh id. The number is "TH", then the order
     * number without its first two characters, then the id, e.g. "AB123" with id 9 gives "TH1239".
     */
    private static ShopState.Return hold(ShopState st, String status, String... steps) {
        ShopState.Order o = st.orders.get("7001");
        ShopState.Return r = new ShopState.Return();
        r.id = st.nextId(); r.num = "TH" + o.num.substring(2) + r.id; r.orderId = o.id; r.clientId = o.clientId; r.reason = "包装破损"; r.status = status; r.date = "2026-12-03 09:00:00";
        ShopState.OrderLine l = o.lines.get(0), rl = new ShopState.OrderLine();
        rl.goodsId = l.goodsId; rl.priceId = l.priceId; rl.name = l.name; rl.units = l.units; rl.price = l.price; rl.quantity = 1;
        r.lines.add(rl);
        // Each seeded log entry is a two-element array of the return's date and the step text.
        for (String s : steps) r.log.add(new String[]{r.date, s});
        st.returns.put(r.id, r);
        return r;
    }

    /** The shown page of the given class, once it shows the text; null if it never does. */
    private static View page(FragmentActivity a, String cls, String text) {
        // out is written from inside the lambda; if several fragments match, the last one in the
        // manager's list wins.
        View[] out = new View[1];
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f.getClass().getSimpleName().equals(cls) && f.isVisible() && f.getView() != null && findText(f.getView(), text) != null) out[0] = f.getView();
            return out[0] != null;
        }, TIMEOUT_MS);
        return out[0];
    }

    @Test
    public void returnPagesShowServerDataAndCancel() {
        ShopState st = DevServer.state();
        // Seeded before login so the app's first list request already sees both returns.
        ShopState.Return sent = hold(st, "待收货", "提交退货单", "审核退货单", "退货发货");
        sent.sendMode = "物流配送"; sent.sendCompany = "顺丰速运"; sent.sendNo = "SF1234567890"; sent.sendDate = "2026-12-04";
        ShopState.Return r = hold(st, "待审核", "提交退货单");
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_me).performClick();
        assertTrue("me menu offers returns: " + visibleTexts(home), waitFor(() -> tapText(home, "退货单"), 3 * TIMEOUT_MS));
        // Cast to FragmentActivity because the detail, method, status and log pages are fragments
        // inside this one activity.
        FragmentActivity list = (FragmentActivity) follow("com.rs.dhb.returngoods.activity.ReturnGoodsActivity");
        assertNotNull("ReturnGoodsActivity started", list);
        assertTrue("list shows the server's returns: " + visibleTexts(list), waitFor(() -> tapText(list, sent.num), TIMEOUT_MS));
        View d = page(list, "ReturnGoodsDetailFragment", sent.num);
        assertNotNull("detail of the sent return: " + visibleTexts(list), d);
        d.findViewById(R.id.return_detail_detail_method_layout).performClick();
        View m = page(list, "ReturnMethodFragment", sent.sendCompany);
        assertTrue("send method page shows the server's carrier and number: " + visibleTexts(list), m != null && findText(m, sent.sendNo) != null);
        // Two back presses: one from the method page to the detail, one from the detail to the
        // list, where the pending return's number can be tapped.
        list.onBackPressed();
        list.onBackPressed();

        assertTrue(waitFor(() -> tapText(list, r.num), TIMEOUT_MS));
        View d2 = page(list, "ReturnGoodsDetailFragment", r.num);
        assertNotNull("detail of the pending return: " + visibleTexts(list), d2);
        d2.findViewById(R.id.return_detail_detail_od_status_layout).performClick();
        View status = page(list, "ReturnGoodsStatusFragment", "审核退货单");
        assertTrue("status page shows the server's flow: " + visibleTexts(list), status != null && findText(status, r.num) != null
                && findText(status, "提交退货单") != null && findText(status, r.date) != null);
        list.onBackPressed();
        d2.findViewById(R.id.return_detail_detail_opr_layout).performClick();
        assertNotNull("log page lists the server's entry: " + visibleTexts(list), page(list, "RTOperateLogFragment", "提交退货单"));
        list.onBackPressed();

        // Keeps the dialog that was latest before the tap, so the wait can tell when a new one is
        // showing.
        Dialog before = ShadowDialog.getLatestDialog(), dlg[] = new Dialog[1];
        d2.findViewById(R.id.return_detail_detail_cancle).performClick();
        assertTrue("cancel asks for a reason", waitFor(() -> (dlg[0] = ShadowDialog.getLatestDialog()) != before && dlg[0].isShowing(), TIMEOUT_MS));
        ((EditText) dlg[0].findViewById(R.id.dialog1_edt_suggestion)).setText("不想退货了");
        dlg[0].findViewById(R.id.dialog1_btn_ok).performClick();
        assertTrue("server's return cancelled", waitFor(() -> "已取消".equals(r.status), TIMEOUT_MS));
        // The cancel reason must be in element 2 of the newest log entry, so the entry the server
        // adds holds at least three elements, unlike the two-element entries hold seeds.
        assertEquals("不想退货了", r.log.get(r.log.size() - 1)[2]);
        assertNotNull("detail shows it cancelled: " + visibleTexts(list), page(list, "ReturnGoodsDetailFragment", "已取消"));
        list.onBackPressed();
        // After going back, the list must also reflect the cancelled status.
        assertNotNull("list shows it cancelled: " + visibleTexts(list), page(list, "ReturnGoodsListFragment", "已取消"));
    }
}
