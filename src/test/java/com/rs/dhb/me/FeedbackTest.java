/*
 * Sends a feedback of the xingongneng_dud type from the me tab. It expects the server to record
 * the buyer's account id, the text and the type advice, and the form to close. It then opens the
 * message tab and scrolls its group list to the end to reach the 留言反馈 group. That group's list
 * must show the newest server post.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.Test;

import java.util.Map;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class FeedbackTest extends MeSteps {

    @Test
    public void feedbackReachesServerAndShowsUnderMessages() {
        ShopState st = DevServer.state();
        // The server records feedback under the account's id, not its name, so the check below
        // compares against this id.
        String buyer = st.accounts.get("buyer").id;
        Activity home = openMe();
        home.findViewById(R.id.me_fadeback_layout).performClick();
        Activity add = follow("com.rs.dhb.me.activity.FeedbackAddActivity");
        assertNotNull("feedback form opened", add);
        String type = add.getString(R.string.xingongneng_dud);
        assertTrue("feedback types shown: " + visibleTexts(add), waitFor(() -> tapText(add, type), TIMEOUT_MS));
        ((TextView) add.findViewById(R.id.edt_suggestion)).setText("希望增加夜间配送时段");
        add.findViewById(R.id.btn_add).performClick();
        assertTrue("server holds the buyer's feedback: " + st.posts, waitFor(() -> st.posts.stream().anyMatch(p ->
                buyer.equals(p.get("account")) && "希望增加夜间配送时段".equals(p.get("content"))
                && "advice".equals(p.get("type"))), TIMEOUT_MS));
        // isFinishing is polled, because the form only closes after the server answers.
        assertTrue("form closes after success", waitFor(add::isFinishing, TIMEOUT_MS));

        home.findViewById(R.id.home_right).performClick();
        View root = home.getWindow().getDecorView();
        assertTrue("message tab lists groups: " + visibleTexts(home), waitFor(() -> textView(root, "系统公告") != null, TIMEOUT_MS));
        // The text view is climbed upward until its parent is the ListView, leaving row as the
        // group row itself.
        View row = textView(root, "系统公告");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView groups = (ListView) row.getParent();
        // A ListView only builds views for rows in view, so jumping to the last row makes later
        // groups such as 留言反馈 findable by text.
        groups.setSelection(groups.getCount() - 1);
        assertTrue("message tab lists the feedback group: " + visibleTexts(home), waitFor(() -> tapText(home, "留言反馈"), TIMEOUT_MS));
        Activity list = follow("com.rs.dhb.message.activity.FadeBackMessageActivity");
        assertNotNull("feedback list opened", list);
        // The last entry in posts is taken as the buyer's feedback, since nothing else posts
        // during the test.
        Map<String, Object> mine = st.posts.get(st.posts.size() - 1);
        assertTrue("feedback list shows the server's post: " + visibleTexts(list), waitFor(() -> shows(list, (String) mine.get("content")), TIMEOUT_MS));
    }
}
