/*
 * Drives the manager's message centre in Robolectric against the in-process dev server and checks
 * that the screens follow the server's ShopState. The first test opens a system message and checks
 * that the server's read flag flips and that its text reaches the WebView. The second test deletes
 * the server's system messages and checks that a pull-to-refresh drops them from the list. Both
 * tests read from and write to the same live state the dev server answers from.
 */
package rs.dhb.manager.message;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MMessageTest extends AppTestBase {

    @Test
    public void systemMessagesListedFromServerAndReadOnOpen() {
        ShopState.Message msg = null;
        // The loop never breaks, so the last system message wins; if there are none, msg stays
        // null and the test fails later on sys.title.
        for (ShopState.Message m : DevServer.state().messages) if ("system".equals(m.kind)) msg = m;
        // The value is copied into a final local so the waitFor lambdas below can capture it.
        final ShopState.Message sys = msg;
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_right0).performClick();
        Activity box = follow("rs.dhb.manager.message.activity.MMessageActivity");
        assertNotNull("message centre opened", box);
        String row = box.getString(R.string.xitonggonggao_cfp);
        assertTrue("message kinds from the server: " + visibleTexts(box), waitFor(() -> tapText(box, row), TIMEOUT_MS));
        Activity list = follow("rs.dhb.manager.message.activity.MDetailMessageActivity");
        assertNotNull("message list opened", list);
        assertTrue("server's messages listed: " + visibleTexts(list), waitFor(() -> tapText(list, sys.title), TIMEOUT_MS));
        Activity single = follow("rs.dhb.manager.message.activity.MDetailSingleMessageActivity");
        assertNotNull("message opened", single);
        // sys is the server's own Message object, so polling its read field sees the server mark
        // it read as soon as the detail screen reports the open.
        assertTrue("server marks the message read", waitFor(() -> sys.read, TIMEOUT_MS));
        android.webkit.WebView body = single.findViewById(R.id.sgl_dtl_msg_content);
        // The body is loaded with loadDataWithBaseURL, so the Robolectric shadow's record of that
        // last call shows what HTML the WebView got.
        assertTrue("the server's text shown", waitFor(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null
                && shadowOf(body).getLastLoadDataWithBaseURL().data.contains(sys.content), TIMEOUT_MS));
    }

    @Test
    public void refreshedSystemMessagesFollowServer() {
        // This takes the first system message; get() throws if the seed state has none.
        String title = DevServer.state().messages.stream().filter(m -> "system".equals(m.kind)).findFirst().get().title;
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_right0).performClick();
        Activity box = follow("rs.dhb.manager.message.activity.MMessageActivity");
        assertTrue("message kinds from the server", waitFor(() -> tapText(box, box.getString(R.string.xitonggonggao_cfp)), TIMEOUT_MS));
        Activity list = follow("rs.dhb.manager.message.activity.MDetailMessageActivity");
        assertTrue("server's messages listed", waitFor(() -> findText(list.getWindow().getDecorView(), title) != null, TIMEOUT_MS));
        // The messages are removed only on the server, so the list still shows the title until a
        // refresh fetches again.
        DevServer.state().messages.removeIf(m -> "system".equals(m.kind));
        PullToRefreshListView ptr = list.findViewById(R.id.dtl_msg_list);
        ptr.setRefreshing();
        // The test waits for the refresh to finish so the absence check below judges the reloaded
        // list, not a half-done one.
        assertTrue("refresh ends", waitFor(() -> !ptr.isRefreshing(), TIMEOUT_MS));
        assertTrue("refresh drops the messages the server no longer has: " + visibleTexts(list),
                waitFor(() -> findText(list.getWindow().getDecorView(), title) == null, TIMEOUT_MS));
    }
}
