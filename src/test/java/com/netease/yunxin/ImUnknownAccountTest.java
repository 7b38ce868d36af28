/*
 * A Robolectric test in which the manager gets a text from c1099, an account with no client in the
 * shop state. The notification still opens the chat, titled with the bare account, but a reply
 * typed there never reaches the IM server. It reuses ImChatTest's setup and CHAT name. It starts
 * the notification's saved intent as a tap would.
 */
package com.netease.yunxin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatP2PActivity;
import com.rs.dhb.start.AppTestBase;
import com.rs.dhb.utils.IMHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A text from an account the IM server no longer holds: the app opens the chat with it all the same. */
public class ImUnknownAccountTest extends AppTestBase {
    @Before
    public void bindRealServices() { new ImChatTest().bindRealServices(); }

    @After
    public void noRealServices() { System.clearProperty("robolectric.bindRealServices"); }

    @Test
    public void chatWithUnknownAccountOpensButReplyGoesNowhere() {
        // The manager's IM account is built from its staffId with an s prefix.
        String gone = "c1099", me = "s" + dhb.devserver.DevServer.state().accounts.get("manager").staffId;
        loginAsManager();
        // Waits for LOGINED so the delivered text reaches a signed-in session.
        assertTrue(waitFor(() -> IMHelper.getLoginStatus() == StatusCode.LOGINED, TIMEOUT_MS));
        ImServer.deliver(gone, me, "还在吗？", System.currentTimeMillis());
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Matches on EXTRA_TEXT. String.valueOf turns a missing text into "null", so such
        // notifications simply don't match.
        Notification n = shadowOf(nm).getAllNotifications().stream()
                .filter(x -> "还在吗？".equals(String.valueOf(x.extras.getCharSequence(Notification.EXTRA_TEXT)))).findFirst().orElse(null);
        assertNotNull("notification of the text", n);
        start(shadowOf(n.contentIntent).getSavedIntent());
        Activity chat = follow(ImChatTest.CHAT);
        assertNotNull("the app opens the chat without asking the IM server", chat);
        assertTrue("chat titled with the bare account, no name: " + visibleTexts(chat), ImChatTest.shows(chat, gone) && ImChatTest.shows(chat, "还在吗？"));
        ((ChatP2PActivity) chat).getBinding().inputView.getInput().setText("请问您是？");
        assertTrue(tapText(chat, "发送"));
        // waitFor on a condition that is never true acts as a fixed 500 ms pause, giving a send
        // time to reach the server.
        waitFor(() -> false, 500);
        // An absence check only means something after that pause; checked at once, it would also
        // pass for a send that was merely slow.
        assertFalse("IM server took no reply", ImServer.texts(me, gone).contains("请问您是？"));
    }
}
