/*
 * Robolectric tests of the manager's unread counts and message notification, and of what a buyer
 * sees when the IM login is refused. Texts are injected with ImServer.deliver from the earlier
 * sender to its receiver. The test then follows the messages page, the sessions list and the chat.
 * Counts are read from inside the list row that holds a given label. The earlier and client
 * helpers read imHistory's first entry and its client name from DevServer state on every call.
 */
package com.netease.yunxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.netease.yunxin.ImChatTest.CHAT;
import static com.netease.yunxin.ImChatTest.shows;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.StatusCode;
import com.rs.dhb.start.AppTestBase;
import com.rs.dhb.utils.IMHelper;
import com.rs.ipc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dhb.devserver.DevServer;

/** Unread counts, the message notification and refused IM logins; c1001 (the buyer's client) wrote s301 (the manager) earlier. */
public class ImUnreadTest extends AppTestBase {
    @Before
    public void bindRealServices() { new ImChatTest().bindRealServices(); }

    @After
    public void noRealServices() { System.clearProperty("robolectric.bindRealServices"); }

    private String[] earlier() { return DevServer.state().imHistory.get(0); }

    private String client() { return DevServer.state().clients.get(earlier()[0].substring(1)).name; }

    /** The texts of the list row that shows text (AdapterView or RecyclerView row). */
    private static java.util.List<String> row(Activity a, String text) {
        // Walks up from the view showing text until its parent is an AdapterView or RecyclerView,
        // so v ends as that row's root, or null when there is none.
        View v = findText(a.getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof android.widget.AdapterView || v.getParent() instanceof androidx.recyclerview.widget.RecyclerView))
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        java.util.List<String> out = new java.util.ArrayList<>();
        // Keeps those of the screen's visible texts that also appear inside the row; a null row
        // gives an empty list.
        for (String t : visibleTexts(a)) if (v != null && findText(v, t) != null) out.add(t);
        return out;
    }

    /**
     * Polls IMHelper's login status for up to TIMEOUT_MS.
     */
    private static boolean signedIn() { return waitFor(() -> IMHelper.getLoginStatus() == StatusCode.LOGINED, TIMEOUT_MS); }

    @Test
    public void peerTextCountsUnreadUntilChatOpens() {
        // Messages is clicked before the login wait, so MMessageActivity is already starting while
        // IM signs in.
        loginAsManager().findViewById(R.id.home_right0).performClick();
        assertTrue(signedIn());
        // Together with the earlier text in this conversation, the test expects 2 unread.
        ImServer.deliver(earlier()[0], earlier()[1], "还有苹果汁吗？", System.currentTimeMillis());
        Activity msg = follow("rs.dhb.manager.message.activity.MMessageActivity");
        // Looking inside the 在线客服 row keeps a stray 2 elsewhere on the page from matching.
        assertTrue("在线客服 counts 2 unread: " + row(msg, "在线客服"), shows(msg, "在线客服") && row(msg, "在线客服").contains("2"));
        assertTrue(tapText(msg, "在线客服"));
        Activity sessions = follow("com.rs.dhb.message.activity.IMSessionActivity");
        assertTrue("conversation counts 2 unread: " + visibleTexts(sessions), shows(sessions, "还有苹果汁吗？") && row(sessions, client()).contains("2"));
        assertTrue(tapText(sessions, "还有苹果汁吗？"));
        assertTrue("chat shows the text", shows(follow(CHAT), "还有苹果汁吗？"));
        // sessions stays alive behind the chat, and waitFor gives its list time to refresh once
        // the chat has marked the messages read.
        assertTrue("opened chat clears the count: " + row(sessions, client()), waitFor(() -> !row(sessions, client()).contains("2"), TIMEOUT_MS));
        // The app-wide unread count must reach 0 as well, not only the row.
        assertEquals(0, IMHelper.getUnreadCount());
    }

    @Test
    public void notificationOpensChatWithSender() {
        loginAsManager();
        assertTrue(signedIn());
        ImServer.deliver(earlier()[0], earlier()[1], "下午能送货吗？", System.currentTimeMillis());
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getAllNotifications().stream()
                .filter(x -> "下午能送货吗？".equals(String.valueOf(x.extras.getCharSequence(Notification.EXTRA_TEXT)))).findFirst().orElse(null);
        assertNotNull("notification of the text: " + shadowOf(nm).getAllNotifications(), n);
        // The notification title is the client's name from the shop, not the raw account.
        assertEquals(client(), String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        start(shadowOf(n.contentIntent).getSavedIntent());
        Activity chat = follow(CHAT);
        assertNotNull("the tap opens the chat", chat);
        assertTrue("chat with the sender: " + visibleTexts(chat), shows(chat, client()) && shows(chat, "下午能送货吗？"));
    }

    @Test
    public void refusedImLoginKeepsBuyerOnGoods() {
        String goods = DevServer.state().goods.get("101").name;
        // Registers the buyer's IM account again under another token, so the token the app logs in
        // with is refused.
        ImServer.register(earlier()[0], "changed-elsewhere", client());
        Activity home = loginAsBuyer();
        assertTrue(shows(home, goods) && tapText(home, goods));
        Activity detail = follow("com.rs.dhb.goods.activity.NewGoodsDetailActivity");
        assertTrue(shows(detail, goods) && detail.findViewById(R.id.chat).performClick());
        assertTrue("IM refused the token", waitFor(() -> IMHelper.getLoginStatus() == StatusCode.PWD_ERROR, TIMEOUT_MS));
        // follow returns null here because no chat activity started.
        assertNull("no chat opens", follow(CHAT));
        assertTrue("detail still shown", shows(detail, goods));
        // With no clientId on the buyer account, the next tap should end at the shop's refusal
        // rather than an IM login.
        DevServer.state().accounts.get("buyer").clientId = null;
        assertTrue(detail.findViewById(R.id.chat).performClick());
        // Polls lastToast until the shop's refusal text shows.
        assertTrue("the shop's refusal shows: " + lastToast(), waitFor(() -> "无IM账号".equals(lastToast()), TIMEOUT_MS));
    }
}
