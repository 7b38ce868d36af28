/*
 * Robolectric tests of the in-app chat, run against DevServer's seeded shop state and the messages
 * ImServer stores between accounts. Managers reach the chat through the home button, the message
 * list, 在线客服 and the IM sessions screen. Buyers reach it through the chat button on a goods detail
 * page. send types into ChatP2PActivity, taps send and reads ImServer's stored texts. Before each
 * test real service binding is switched on and permissions are granted; after each test binding is
 * switched off again.
 */
package com.netease.yunxin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.netease.nimlib.sdk.ImServer;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatP2PActivity;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.util.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class ImChatTest extends AppTestBase {
    /**
     * Kept as a class-name string because follow takes an activity's class name.
     */
    static final String CHAT = "com.netease.yunxin.kit.chatkit.ui.normal.page.ChatP2PActivity";

    /** The app signs in to IM in IMService, which it binds; Robolectric runs a bound service only when asked. */
    @Before
    public void bindRealServices() {
        // Set before each login so IMService actually runs. Clearing it in @After stops it
        // reaching other test classes in the same JVM.
        System.setProperty("robolectric.bindRealServices", "true");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void noRealServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    static boolean shows(Activity a, String text) {
        // Polls for up to TIMEOUT_MS for any visible text that contains the given text rather than
        // equals it, so a longer line that includes the message still matches.
        return waitFor(() -> visibleTexts(a).stream().anyMatch(t -> t.contains(text)), TIMEOUT_MS);
    }

    /** Manager: messages → 在线客服 → the IM sessions screen. */
    private Activity imSessions() {
        loginAsManager().findViewById(R.id.home_right0).performClick();
        Activity msg = follow("rs.dhb.manager.message.activity.MMessageActivity");
        // && short-circuits, so the row is tapped only after 在线客服 has appeared.
        assertTrue("message list shows 在线客服: " + visibleTexts(msg), shows(msg, "在线客服") && tapText(msg, "在线客服"));
        return follow("com.rs.dhb.message.activity.IMSessionActivity");
    }

    /** Types a text into the chat and taps send; true once the IM server holds it between the two accounts. */
    private static boolean send(Activity chat, String text, String from, String to) {
        ((ChatP2PActivity) chat).getBinding().inputView.getInput().setText(text);
        // The server is read once, straight after the tap, with no polling. If the tap fails, the
        // server is not read at all.
        return tapText(chat, "发送") && ImServer.texts(from, to).contains(text);
    }

    @Test
    public void conversationOpensChatAndSendsText() {
        // Each imHistory entry is used as [client account, shop account, text]; the reply below
        // goes from index 1 to index 0.
        String[] earlier = DevServer.state().imHistory.get(0);
        // The client key is the client account without its first character.
        String client = DevServer.state().clients.get(earlier[0].substring(1)).name;
        Activity sessions = imSessions();
        assertTrue("recent conversations show the client's text: " + visibleTexts(sessions),
                shows(sessions, earlier[2]) && shows(sessions, client));
        assertTrue(tapText(sessions, earlier[2]));
        Activity chat = follow(CHAT);
        assertTrue("chat shows the history: " + visibleTexts(chat), shows(chat, earlier[2]));
        assertTrue("IM server holds the reply", send(chat, "明天上午送到", earlier[1], earlier[0]));
        assertTrue("chat shows the reply: " + visibleTexts(chat), shows(chat, "明天上午送到"));
        // The sessions screen still lives under the chat, so its conversation list must pick up
        // the new reply.
        assertTrue("conversation list shows it: " + visibleTexts(sessions), shows(sessions, "明天上午送到"));
    }

    @Test
    public void customerListOpensChat() {
        ShopState.Client c = DevServer.state().clients.get("1002");
        Activity sessions = imSessions();
        // Switches to the customer-list tab, whose label is read from the string resource, so the
        // test follows the app's own wording.
        assertTrue(tapText(sessions, sessions.getString(R.string.kehuliebiao_did)));
        assertTrue("customer list shows " + c.name + ": " + visibleTexts(sessions), shows(sessions, c.name));
        assertTrue(tapText(sessions, c.name));
        Activity chat = follow(CHAT);
        assertTrue("chat titled with the customer: " + visibleTexts(chat), shows(chat, c.name));
    }

    @Test
    public void destroyedSessionsScreenLeavesActivityStack() {
        Activity sessions = imSessions();
        assertNotNull("IM sessions started", sessions);
        sessions.recreate(); // a configuration change (dark mode, font size) destroys the screen and builds it anew
        // Recreating creates a new instance. The test passes only once the old one is both
        // destroyed and gone from ActivityStack.
        assertTrue("the destroyed screen is no longer held", waitFor(() -> sessions.isDestroyed() && !ActivityStack.isInStack(sessions), TIMEOUT_MS));
    }

    @Test
    public void buyerAsksSellerFromGoodsDetail() {
        String[] earlier = DevServer.state().imHistory.get(0);
        ShopState.Goods g = DevServer.state().goods.get("101");
        Activity home = loginAsBuyer();
        assertTrue("home lists " + g.name + ": " + visibleTexts(home), shows(home, g.name) && tapText(home, g.name));
        Activity detail = follow("com.rs.dhb.goods.activity.NewGoodsDetailActivity");
        assertTrue("detail shows " + g.name, shows(detail, g.name) && detail.findViewById(R.id.chat).performClick());
        Activity chat = follow(CHAT);
        // The last toast goes into the message so a chat that failed to open shows its reason.
        assertNotNull("chat with the seller opened: " + lastToast(), chat);
        assertTrue("chat shows the buyer's earlier text: " + visibleTexts(chat), shows(chat, earlier[2]));
        // The buyer sends from index 0 to index 1, the reverse of the manager's reply.
        assertTrue("IM server holds the text", send(chat, "再要10箱", earlier[0], earlier[1]));
    }
}
