/*
 * Checks the buyer's me-tab screens against values written into the DevServer state: the about
 * page, the store page and its notice, service contacts, qualifications, and the choice of
 * supplier at login. Each test sets the server state first, then opens the screen through MeSteps
 * helpers such as openMe, follow, shows and tapText, and compares what is shown with the state.
 * openStore returns the store page once its web view has loaded the expected address. tapLink
 * gives a URL to that page's web view client and returns the view intent it started, if any.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.rs.dhb.base.app.AppUtils;

import java.util.Collections;
import java.util.LinkedHashMap;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class ShopInfoTest extends MeSteps {

    @Test
    public void aboutShowsServerVersion() {
        Activity home = openMe();
        // The state is set after openMe but before the about tap, so the about page's request sees
        // it. The fourth entry lists changes joined by '|', and the update box must show the part
        // after the '|'.
        DevServer.state().latestApp = new String[]{"1.1.0", "2", "25.6M", "修复已知问题|优化下单速度"};
        home.findViewById(R.id.me_about_layout).performClick();
        Activity about = follow("com.rs.dhb.me.activity.AboutDhbActivity");
        assertNotNull("about opened", about);
        // The visible texts go into the failure message so that a mismatch shows what the page
        // actually held.
        assertTrue("shows the server's newest version: " + visibleTexts(about), waitFor(() -> shows(about, "1.1.0"), TIMEOUT_MS));
        about.findViewById(R.id.lay_check).performClick();
        assertTrue("update box lists the server's changes: " + visibleTexts(about), waitFor(() -> shows(about, "优化下单速度"), TIMEOUT_MS));
    }

    /** A shop with its store on: the me tab's shop icon opens the store page on the server's address (more than 7 days left). */
    @Test
    public void storePageLoadsForLoggedInBuyer() {
        openStore();
    }

    /** A phone link on the store page (tel: without "//") goes to the dialer, not into the page. */
    @Test
    public void storePagePhoneLinkOpensTheDialer() {
        Activity store = openStore();
        Intent dial = tapLink(store, "tel:4008008800");
        assertNotNull("the dialer is asked", dial);
        assertEquals("tel:4008008800", dial.getDataString());
    }

    private Activity openStore() {
        // 30 days is more than 7, so the shop icon opens the store directly instead of showing the
        // notice first.
        DevServer.state().storeDays = 30;
        Activity home = openMe();
        View shop = home.findViewById(R.id.iv_shop);
        assertTrue("the shop icon shows", waitFor(shop::isShown, TIMEOUT_MS));
        shop.performClick();
        Activity store = follow("com.rs.dhb.me.activity.StoreActivity");
        assertNotNull("store opened", store);
        // The expected address is the server's /store page for the company id, with &from=android
        // appended, and it must match exactly.
        String url = DevServer.pageUrl("/store?id=" + DevServer.state().companyId) + "&from=android";
        assertTrue("store page loads the shop's address", waitFor(() -> url.equals(shadowOf(IntegralRuleTest.web(store.findViewById(R.id.web_view))).getLastLoadedUrl()), TIMEOUT_MS));
        return store;
    }

    /** Hands a tapped link to the page's web view client, as the web view does; the view intent it started, if any. */
    public static Intent tapLink(Activity page, String url) {
        android.webkit.WebView web = IntegralRuleTest.web(page.findViewById(R.id.web_view));
        // Calls shouldOverrideUrlLoading directly, as a real web view would on a tap. Its return
        // value is ignored; only the activities it started are checked.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        // Idling runs whatever the client posted to the main looper before the started intents are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Drains the queue of started activities and returns the first ACTION_VIEW intent. Other
        // intents are discarded, and null means no view intent was started.
        for (Intent i; (i = shadowOf(page.getApplication()).getNextStartedActivity()) != null; )
            if (Intent.ACTION_VIEW.equals(i.getAction())) return i;
        return null;
    }

    /** With 7 days or fewer left the shop icon shows the server's notice first; with none left confirming only closes it. */
    @Test
    public void storeNoticeWithNoDaysLeftOpensNothing() {
        ShopState st = DevServer.state();
        // Zero days left means the icon shows the notice, and confirming the notice must start
        // nothing.
        st.storeDays = 0;
        Activity home = openMe();
        View shop = home.findViewById(R.id.iv_shop);
        assertTrue("the shop icon shows", waitFor(shop::isShown, TIMEOUT_MS));
        // The previous latest dialog is kept so the notice can be told apart from a dialog that
        // was already there.
        Dialog before = ShadowDialog.getLatestDialog();
        shop.performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice must be a new dialog that is showing and whose content text equals the
        // server's storeNotice exactly.
        assertTrue("the server's notice shows", notice != before && notice.isShowing()
                && st.storeNotice.equals(((TextView) notice.findViewById(R.id.dialog_tb_content_tv)).getText().toString()));
        notice.findViewById(R.id.dialog_tb_confirm).performClick();
        // Idling lets the dismissal and any activity start run before both are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("the notice closes", !notice.isShowing());
        // Every activity started since must not be StoreActivity; an intent without a component
        // compares as null and passes.
        for (Intent i; (i = shadowOf(home.getApplication()).getNextStartedActivity()) != null; )
            assertNotEquals("no store opened", "com.rs.dhb.me.activity.StoreActivity", i.getComponent() == null ? null : i.getComponent().getClassName());
    }

    @Test
    public void contactProviderListsServerContacts() {
        ShopState st = DevServer.state();
        ShopState.Account staff = st.accounts.get("manager");
        // Each service contact is a string array. Elements 1 and 2 of the first must show, and for
        // the second, tapping element 1 copies element 2.
        String[] hotline = st.serviceContacts.get(0), wechat = st.serviceContacts.get(1);
        Activity home = openMe();
        home.findViewById(R.id.me_contact_provider).performClick();
        Activity c = follow("com.rs.dhb.me.activity.ContactProviderActivity");
        assertNotNull("contacts opened", c);
        assertTrue("lists the server's contacts and the salesman: " + visibleTexts(c), waitFor(() -> shows(c, hotline[1]) && shows(c, hotline[2])
                && shows(c, staff.title) && shows(c, staff.phone) && shows(c, wechat[2]), TIMEOUT_MS));
        assertTrue("WeChat row tapped", tapText(c, wechat[1]));
        ClipboardManager cb = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's primary clip must hold the second contact's element 2 as its first item.
        assertEquals("WeChat id copied", wechat[2], cb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void qualificationsComeFromServer() {
        ShopState st = DevServer.state();
        // The qualifications entry appears in the me tab's icon menu only with this flag on.
        st.qualificationsOn = true;
        // This is the first qualification listed for client 1001; its elements 0, 1 and 3 must
        // show on the page.
        String[] q = st.qualifications.get("1001").get(0);
        Activity home = openMe();
        String title = home.getString(R.string.my_qualification);
        ViewGroup menu = home.findViewById(R.id.rv_icons);
        // Polls until the icon menu holds an entry with the qualification title, then the same
        // lookup is repeated to tap it.
        assertTrue("me tab offers qualifications", waitFor(() -> row(menu, title) != null, TIMEOUT_MS));
        row(menu, title).performClick();
        Activity a = follow("com.rs.dhb.me.activity.MyQualificationActivity");
        assertNotNull("qualifications opened", a);
        assertTrue("shows the server's qualification: " + visibleTexts(a), waitFor(() -> shows(a, q[0]) && shows(a, q[1]) && shows(a, q[3]), TIMEOUT_MS));
    }

    @Test
    public void buyerOfSeveralSuppliersChoosesOne() {
        ShopState st = DevServer.state();
        ShopState.Account buyer = st.accounts.get("buyer");
        // Gives the buyer a second supplier, 234600. Wrapping the singleton map makes it a mutable
        // map in insertion order.
        st.otherSuppliers.put("buyer", new LinkedHashMap<>(Collections.singletonMap("234600", "城南食品批发")));
        // With two suppliers, login is expected to land on the supplier choice instead of home.
        Activity choice = loginAs("buyer", "buyer123", "com.rs.dhb.login.activity.ChoiseProviderActivity");
        assertNotNull("supplier choice opened", choice);
        // Both the server's own company name and the added supplier must be listed.
        assertTrue("lists the server's suppliers: " + visibleTexts(choice), waitFor(() -> shows(choice, st.companyName) && shows(choice, "城南食品批发"), TIMEOUT_MS));
        assertTrue("supplier tapped", tapText(choice, "城南食品批发"));
        assertNotNull("home opened", follow(HOME));
        // Some server session must belong to this very buyer account object, be for company 234600
        // and hold the same skey the app now keeps in AppUtils.skey.
        assertTrue("the app orders in the server's session for that supplier", st.sessions.values().stream()
                .anyMatch(s -> s.account == buyer && "234600".equals(s.companyId) && s.skey.equals(AppUtils.skey)));
    }
}
