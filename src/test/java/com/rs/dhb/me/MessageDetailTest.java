/*
 * Opens each group of the message tab and follows a message to the screen it leads to, checking
 * that what shows comes from the dev server's state. The cases are an order's log line, a
 * promotion and its goods, a notice's page, and a feedback thread seeded into the state before
 * login. openGroup is the shared way in. Each test then polls the opened list for the server's
 * text and taps the row it finds.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MessageDetailTest extends MeSteps {

    /** Logs in, opens the message tab and taps the group row showing label. */
    private Activity openGroup(String label, String activity) {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_right).performClick();
        View root = home.getWindow().getDecorView();
        // Each poll first tries to tap the label. If the label is not on screen, the list holding
        // the notice group row scrolls to its last position so rows further down get laid out, and
        // the next poll tries again.
        assertTrue("message tab lists " + label + ": " + visibleTexts(home), waitFor(() -> {
            if (tapText(home, label)) return true;
            View row = textView(root, "系统公告");
            while (row != null && !(row.getParent() instanceof ListView)) row = (View) row.getParent();
            if (row != null) ((ListView) row.getParent()).setSelection(((ListView) row.getParent()).getCount() - 1);
            return false;
        }, TIMEOUT_MS));
        Activity a = follow(activity);
        assertNotNull(label + " opened", a);
        return a;
    }

    @Test
    public void orderMessageOpensTheOrder() {
        ShopState.Order o = DevServer.state().orders.get("7001");
        Activity msgs = openGroup("订单消息", "com.rs.dhb.message.activity.OrderMessageActivity");
        // The expected line joins the order number with the second field of the order's first log
        // entry.
        String text = "订单" + o.num + "：" + o.log.get(0)[1];
        assertTrue("order messages come from the order's log: " + visibleTexts(msgs), waitFor(() -> textView(msgs.getWindow().getDecorView(), text) != null, TIMEOUT_MS));
        ((View) textView(msgs.getWindow().getDecorView(), text).getParent()).findViewById(R.id.btn_layout).performClick();
        Activity detail = follow("com.rs.dhb.order.activity.OrderDetailActivity");
        assertNotNull("order detail opened", detail);
        assertTrue("detail shows the order: " + visibleTexts(detail), waitFor(() -> shows(detail, o.num), TIMEOUT_MS));
    }

    @Test
    public void activityMessageOpensThePromotion() {
        ShopState.Promotion pr = DevServer.state().promotions.get("41");
        Activity msgs = openGroup("活动消息", "com.rs.dhb.message.activity.ActivityMessageActivity");
        // Checked once before the pull, so the screen's first load alone must bring the promotion.
        assertTrue("activity messages list the promotion as the screen opens, before any pull: " + visibleTexts(msgs),
                waitFor(() -> textView(msgs.getWindow().getDecorView(), pr.rule) != null, TIMEOUT_MS));
        View list = msgs.findViewById(R.id.od_msg_list);
        long t = android.os.SystemClock.uptimeMillis();
        // Sends a downward drag at x 100: down at y 20, moves to 500 and 520, then up at 520, all
        // stamped with the same time. The list sees a pull of about 500 pixels, and the next check
        // runs after it.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 520}, {MotionEvent.ACTION_UP, 520}})
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        assertTrue("activity messages list the server's promotion: " + visibleTexts(msgs), waitFor(() -> textView(msgs.getWindow().getDecorView(), pr.rule) != null, TIMEOUT_MS));
        ((View) textView(msgs.getWindow().getDecorView(), pr.rule).getParent()).findViewById(R.id.btn_layout).performClick();
        Activity sale = follow("com.rs.dhb.sale.activity.SaleDetailActivity");
        assertNotNull("promotion opened", sale);
        ListView goods = sale.findViewById(R.id.buy_list);
        // the goods rows follow the promotion's header: scroll the list down to them
        assertTrue("promotion shows its goods: " + visibleTexts(sale), waitFor(() -> {
            // setSelection to the header count scrolls to the first goods row; it is repeated on
            // each poll since the rows may arrive after the header.
            goods.setSelection(goods.getHeaderViewsCount());
            return shows(sale, DevServer.state().goods.get("101").name);
        }, TIMEOUT_MS));
    }

    @Test
    public void noticeOpensItsPage() {
        ShopState.Message notice = null;
        // The last system message wins, as each match overwrites the one before.
        for (ShopState.Message m : DevServer.state().messages) if ("system".equals(m.kind)) notice = m;
        String title = notice.title, id = notice.id;
        Activity list = openGroup("系统公告", "com.rs.dhb.message.activity.DetailMessageActivity");
        assertTrue("notice listed: " + visibleTexts(list), waitFor(() -> tapText(list, title), TIMEOUT_MS));
        Activity one = follow("com.rs.dhb.message.activity.DetailSingleMessageActivity");
        assertNotNull("notice opened", one);
        String url = shadowOf((WebView) one.findViewById(R.id.sgl_dtl_msg_content)).getLastLoadedUrl();
        // The WebView's URL must ask the msgSystemContent action for this notice's id.
        assertTrue("page asks for the server's notice: " + url, url != null && url.contains("id=" + id) && url.contains("a=msgSystemContent"));
    }

    @Test
    public void feedbackThreadShowsReplyAndTakesOne() {
        ShopState st = DevServer.state();
        // A post and a shop reply linked by post_title_id 1 are put into the server state before
        // login, so the feedback list and the thread are built from them.
        Map<String, Object> post = new HashMap<>(), reply = new HashMap<>();
        // The post is tied to the buyer account's id so it lists under that buyer.
        post.put("post_title_id", "1"); post.put("account", st.accounts.get("buyer").id); post.put("content", "橙汁能否加急配送");
        post.put("type", "advice"); post.put("is_view", "T"); post.put("create_date", "2026-12-04 09:00:00");
        reply.put("post_title_id", "1"); reply.put("content", "今天下午送到"); reply.put("is_reply", "T"); reply.put("reply_name", "客服");
        reply.put("create_date", "2026-12-04 10:00:00");
        st.posts.add(post);
        st.postReplies.add(reply);
        Activity list = openGroup("留言反馈", "com.rs.dhb.message.activity.FadeBackMessageActivity");
        assertTrue("feedback listed: " + visibleTexts(list), waitFor(() -> tapText(list, "橙汁能否加急配送"), TIMEOUT_MS));
        Activity thread = follow("com.rs.dhb.me.activity.FadebackDetailActivity");
        assertNotNull("thread opened", thread);
        // The thread shows a reply as its reply_name, a full-width colon and its content.
        assertTrue("thread shows the shop's reply: " + visibleTexts(thread), waitFor(() -> shows(thread, "客服：今天下午送到"), TIMEOUT_MS));
        ((TextView) thread.findViewById(R.id.fdb_detail_input)).setText("好的，谢谢");
        thread.findViewById(R.id.fdb_detail_send).performClick();
        // The follow-up must be stored as a reply to the same post id.
        assertTrue("server holds the follow-up", waitFor(() -> st.postReplies.stream().anyMatch(r -> "1".equals(r.get("post_title_id"))
                && "好的，谢谢".equals(r.get("content"))), TIMEOUT_MS));
        assertTrue("thread shows it: " + visibleTexts(thread), waitFor(() -> shows(thread, "好的，谢谢"), TIMEOUT_MS));
    }
}
