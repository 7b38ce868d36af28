/*
 * Covers the 分享代付 (share pay) path from MPayMethodChooseActivity, reached through
 * MPayDialogsTest.payScreen. The first test finds the Micro_Share_Pay entry in the server's
 * pay-method list and opens MSharePaymentActivity. It checks the order number, the unpaid total
 * and the share limit from DevServer, taps the WeChat entry of the share sheet, and then checks
 * that the server counted one share for the order and left it unpaid. The second test backs out of
 * the share screen, resumes the pay screen by hand and checks that 分享代付 starts the share screen
 * again.
 */
package rs.dhb.manager.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MSharePaymentTest extends AppTestBase {

    /**
     * Substring match over visibleTexts, polled for up to TIMEOUT_MS.
     */
    private boolean shows(Activity a, String text) {
        return waitFor(() -> visibleTexts(a).stream().anyMatch(t -> t.contains(text)), TIMEOUT_MS);
    }

    /** Order list → pay → 分享代付: the server books a share link of the order's unpaid amount and counts it against the order's limit. */
    @Test
    public void shareLinkOfUnpaidOrderIsCountedOnServer() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.values().iterator().next();
        String due = String.format(java.util.Locale.US, "%.2f", o.total());
        Activity pay = MPayDialogsTest.payScreen(this, o);
        // Waits until the server's pay methods have filled the ListView, because the scan below
        // needs getCount above zero.
        assertTrue("server's pay methods listed: " + visibleTexts(pay), waitFor(() -> pay.findViewById(R.id.addorder_pay_method) != null
                && ((android.widget.ListView) pay.findViewById(R.id.addorder_pay_method)).getCount() > 0, TIMEOUT_MS));
        android.widget.ListView methods = pay.findViewById(R.id.addorder_pay_method);
        // Scans the items by paytype_value; p ends at getCount when no item is Micro_Share_Pay,
        // and the next assertion fails in that case.
        int p = 0;
        while (p < methods.getCount() && !"Micro_Share_Pay".equals(((com.rs.dhb.pay.model.PayMethodsResult.PayMethods) methods.getItemAtPosition(p)).getPaytype_value())) p++;
        assertTrue("server offers share pay", p < methods.getCount());
        // setSelection scrolls the list to that item so its 分享代付 label can be shown and tapped.
        methods.setSelection(p);
        assertTrue("share pay shown: " + visibleTexts(pay), shows(pay, "分享代付") && tapText(pay, "分享代付"));
        Activity share = follow("rs.dhb.manager.pay.MSharePaymentActivity");
        assertNotNull("share payment started", share);
        assertTrue("share screen shows the order and its unpaid amount: " + visibleTexts(share), shows(share, o.num) && shows(share, due));
        // For example, a limit of 3 expects "可以分享3次。当前还可以分享3次"; both counts are equal because
        // nothing has been shared yet.
        assertTrue("share limit from the server: " + visibleTexts(share), shows(share, "可以分享" + st.payShareLimit + "次。当前还可以分享" + st.payShareLimit + "次"));
        share.findViewById(R.id.instead_pay_call_friends_pay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("share sheet shown", sheet != null && sheet.isShowing() && sheet.findViewById(R.id.id_wx_ll) != null);
        sheet.findViewById(R.id.id_wx_ll).performClick();
        // getOrDefault counts an order with no shares as 0, so exactly 1 means the tap booked one
        // link.
        assertTrue("server booked the share link", waitFor(() -> st.payShares.getOrDefault(o.num, 0) == 1, TIMEOUT_MS));
        // For example, a limit of 3 should now read 当前还可以分享2次.
        assertTrue("one share fewer left: " + visibleTexts(share), shows(share, "当前还可以分享" + (st.payShareLimit - 1) + "次"));
        assertEquals("order stays unpaid", "unpaid", o.payStatus);
    }

    /** Back from the share screen without paying, 分享代付 opens it again. */
    @Test
    public void sharePayOpensAgainAfterBack() {
        ShopState.Order o = DevServer.state().orders.values().iterator().next();
        Activity pay = MPayDialogsTest.payScreen(this, o);
        assertTrue("share pay tapped", pay != null && shows(pay, "分享代付") && tapText(pay, "分享代付"));
        Activity share = follow("rs.dhb.manager.pay.MSharePaymentActivity");
        assertNotNull("share payment started", share);
        share.findViewById(R.id.m_base_back).performClick();
        // isFinishing is true as soon as finish() is called, without driving the rest of the
        // lifecycle.
        assertTrue("share screen closed", share.isFinishing());
        // Resumes the pay screen by hand, as returning from the share screen would, before the
        // second tap.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(pay);
        assertTrue("share pay tapped again", tapText(pay, "分享代付"));
        assertNotNull("share payment started again", follow("rs.dhb.manager.pay.MSharePaymentActivity"));
    }
}
