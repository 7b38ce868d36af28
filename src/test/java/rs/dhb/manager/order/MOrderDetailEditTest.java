/*
 * Each test opens the manager's order detail through MOrderDetailPagesTest.openDetailPage and
 * performs one edit through a dialog or sub-page. It then polls the dev server's Order object
 * until the change lands there and, where the value is displayed, until the detail content shows
 * it. The order is the first one the shared server state iterates, picked again before every test.
 * The answer helper drives the dialog-based edits.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static rs.dhb.manager.order.MOrderDetailPagesTest.openDetailPage;
import static rs.dhb.manager.order.MOrderDetailPagesTest.pageShows;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** The order detail's edits: remark, internal note, cancel, messages, freight; each lands on the server. */
public class MOrderDetailEditTest extends AppTestBase {
    /**
     * The server-side order every test edits; assertions read its fields directly to confirm what
     * the server stored.
     */
    private ShopState.Order o;

    @Before
    public void testEnvironment() {
        o = DevServer.state().orders.values().iterator().next();
    }

    /** Types into the latest dialog's input and taps its OK button. */
    private static void answer(int input, int ok, String text) {
        // Only the most recently shown dialog is used, so this must be called right after the
        // click that opens it.
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue("dialog shown", dlg != null && dlg.isShowing() && dlg.findViewById(ok) != null);
        ((EditText) dlg.findViewById(input)).setText(text);
        dlg.findViewById(ok).performClick();
    }

    /**
     * Searches only inside the m_order_detail_content container, so text elsewhere on the screen
     * cannot satisfy the check.
     */
    private boolean detailShows(Activity d, String text) {
        return waitFor(() -> findText(d.findViewById(R.id.m_order_detail_content), text) != null, TIMEOUT_MS);
    }

    @Test
    public void remarkSavedOnServer() {
        Activity d = openDetailPage(this, o, R.id.remark_layout);
        answer(R.id.dialog1_edt_suggestion, R.id.dialog1_btn_ok, "周五前送到仓库");
        assertTrue("server keeps the remark", waitFor(() -> "周五前送到仓库".equals(o.remark), TIMEOUT_MS));
        assertTrue("detail shows the new remark: " + visibleTexts(d), detailShows(d, "周五前送到仓库"));
    }

    @Test
    public void internalNoteSavedOnServer() {
        Activity d = openDetailPage(this, o, R.id.inner_layout);
        answer(R.id.dialog1_edt_suggestion, R.id.dialog1_btn_ok, "客户要求加急处理");
        assertTrue("server keeps the note", waitFor(() -> "客户要求加急处理".equals(o.internalNote), TIMEOUT_MS));
        assertTrue("detail shows the note: " + visibleTexts(d), detailShows(d, "客户要求加急处理"));
    }

    @Test
    public void cancelMovesServerOrderStatus() {
        Activity d = openDetailPage(this, o, R.id.order_detail_cancle);
        answer(R.id.dialog1_edt_suggestion, R.id.dialog1_btn_ok, "客户不要了");
        assertTrue("server order canceled", waitFor(() -> "canceled".equals(o.status), TIMEOUT_MS));
        // Index 2 of the newest log entry carries the reason typed into the cancel dialog.
        assertEquals("客户不要了", o.log.get(o.log.size() - 1)[2]);
        assertTrue("detail shows the new status: " + visibleTexts(d), detailShows(d, "已取消"));
    }

    @Test
    public void messageSavedAndListed() {
        // Seeds one message before the page opens so the list has a server entry to show; the
        // later size check of 2 counts this seeded message plus the one sent.
        o.messages.add(new String[]{"2026-12-01 09:30", "buyer", "请尽快发货"});
        Activity d = openDetailPage(this, o, R.id.message_layout);
        assertTrue("messages list the server's message: " + visibleTexts(d), pageShows(d, "MOrderCommentNewFragment", "请尽快发货"));
        ((EditText) d.findViewById(R.id.edt_message)).setText("今天下午发出");
        d.findViewById(R.id.btn_send).performClick();
        // messages.get(1)[2] is the body of the second message, the one just sent after the seeded
        // one.
        assertTrue("server keeps the message", waitFor(() -> o.messages.size() == 2 && "今天下午发出".equals(o.messages.get(1)[2]), TIMEOUT_MS));
    }

    @Test
    public void freightChangesServerTotal() {
        // The expected new total adds 15 to the value read here and is formatted with two decimals
        // in Locale.ROOT, so the decimal mark is a dot; a goods total of 100 gives 115.00.
        double goods = o.total();
        Activity d = openDetailPage(this, o, R.id.xgyf_btn);
        answer(R.id.edt_yf, R.id.alert_btn_ok, "15");
        assertTrue("server order takes the freight", waitFor(() -> o.freight == 15, TIMEOUT_MS));
        String total = String.format(java.util.Locale.ROOT, "%.2f", goods + 15);
        assertTrue("detail shows the new total " + total + ": " + visibleTexts(d), detailShows(d, total));
    }

    @Test
    public void attachmentDeletedOnServer() {
        ShopState st = DevServer.state();
        // The third field links the attachment to the order id; the test keeps this array
        // reference so contains() can tell when the server removed this exact entry.
        String[] att = {st.nextId(), "business_orders", o.id, "upload/contract.pdf", "合同.pdf"};
        st.attachments.add(att);
        Activity d = openDetailPage(this, o, R.id.order_detail_extra_layout);
        assertTrue("attachments list the server's file: " + visibleTexts(d), pageShows(d, "MOrderAttachmentFragment", "合同.pdf"));
        View row = findText(d.getWindow().getDecorView(), "合同.pdf");
        while (row.findViewById(R.id.btnDelete) == null) row = (View) row.getParent();
        row.findViewById(R.id.btnDelete).performClick();
        // Deletion waits on a confirmation dialog, whose confirm button is pressed before the
        // server is asked to drop the file.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tb_confirm).performClick();
        assertTrue("server dropped the file", waitFor(() -> !st.attachments.contains(att), TIMEOUT_MS));
    }
}
