/*
 * Drives a pending order's detail screen through two input dialogs, first leaving a message and
 * then cancelling, and checks that each answer lands in the dev server's order and shows back on
 * screen. The answer helper clicks a button, waits for a new dialog holding the suggestion box,
 * types the text and confirms. The test calls it twice in order: the message first, then the
 * cancel, after which the cancel button must no longer show.
 */
package com.rs.dhb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class OrderCancelTest extends AppTestBase {

    private static void answer(View button, String text) {
        // Remembers the dialog already showing, so the wait below only passes on a dialog opened
        // by this click and not on one left over from an earlier answer.
        Dialog before = ShadowDialog.getLatestDialog();
        button.performClick();
        assertTrue("input box shown", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dialog1_edt_suggestion) != null, TIMEOUT_MS));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog1_edt_suggestion)).setText(text);
        d.findViewById(R.id.dialog1_btn_ok).performClick();
    }

    @Test
    public void leaveMessageThenCancelPendingOrder() {
        ShopState.Order o = DevServer.state().orders.get("7001");
        Activity detail = openOrderDetail(o);
        View root = detail.findViewById(R.id.order_detail_l), cancel = root.findViewById(R.id.order_detail_cancle);
        assertTrue("a pending order offers to cancel: " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).contains(o.num) && cancel.isShown(), TIMEOUT_MS));

        answer(root.findViewById(R.id.order_detail_let_msg), "请周五前送到");
        assertTrue("server holds the message where the manager's order messages read it", waitFor(() -> !o.messages.isEmpty(), TIMEOUT_MS));
        // Each message is a string array whose third slot holds the text, and the newest message
        // is last.
        assertEquals("请周五前送到", o.messages.get(o.messages.size() - 1)[2]);
        assertTrue(waitFor(() -> "留言成功".equals(lastToast()), TIMEOUT_MS));

        answer(cancel, "买错了商品");
        assertTrue("server's order is cancelled", waitFor(() -> "canceled".equals(o.status), TIMEOUT_MS));
        // The reason typed into the cancel dialog must end up in the third slot of the order's
        // last log entry.
        assertEquals("买错了商品", o.log.get(o.log.size() - 1)[2]);
        assertTrue("detail shows it cancelled: " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).contains("已取消") && !cancel.isShown(), TIMEOUT_MS));
    }
}
