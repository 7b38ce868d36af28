/*
 * Robolectric tests of the buyer home screen against DevServer's shop state: promotions and
 * combos, the advert popup and its page, and the visitor code box. Each test seeds or reads
 * ShopState, logs in as a buyer, then polls the screen through waitFor for up to TIMEOUT_MS. Two
 * tests share openAdvertPage. It seeds the advert, finds the popup among the dialogs Robolectric
 * has shown by its image view, taps it and checks the URL the page's WebView last loaded.
 */
package com.rs.dhb.home;

import static com.rs.dhb.me.IntegralRuleTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.rs.ipc.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.dhb.goods.GoodsTest;
import com.rs.dhb.me.ShopInfoTest;
import com.rs.dhb.start.AppTestBase;
import com.rs.dhb.view.CodeInputDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsPromotionsAndCombosAndOpensGiftPromotion() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        ShopState st = DevServer.state();
        // 41, 42 and 51 are keys into the seeded state; the test reads the names it expects from
        // there.
        ShopState.Promotion special = st.promotions.get("41"), present = st.promotions.get("42");
        ShopState.Combo combo = st.combos.get("51");
        assertTrue("home shows the server's promotions and its combo with price: " + visibleTexts(home), waitFor(() ->
                visibleTexts(home).containsAll(java.util.Arrays.asList(special.name, present.name, combo.name, "￥24.00")), TIMEOUT_MS));
        assertTrue(tapText(home, present.name));
        Activity detail = follow("com.rs.dhb.sale.activity.SaleDetailActivity");
        assertNotNull("promotion detail started", detail);
        // scrolledTexts is used rather than visibleTexts so that texts below the first screen also
        // count. Goods 104 and 103 are the promotion's goods as seeded.
        assertTrue("detail shows the rule, the goods to buy and the gift: " + GoodsTest.scrolledTexts(detail), waitFor(() ->
                GoodsTest.scrolledTexts(detail).containsAll(java.util.Arrays.asList(present.name, present.rule, st.goods.get("104").name, st.goods.get("103").name)), TIMEOUT_MS));
    }

    /** The shop's home advert (homeMultiple) pops up with its picture after login; tapping it opens the advert's page. */
    @Test
    public void homeAdvertShownAndOpensItsPage() {
        openAdvertPage();
    }

    /** A phone link on the advert's page (tel: without "//") goes to the dialer, not into the page. */
    @Test
    public void advertPagePhoneLinkOpensTheDialer() {
        // tapLink returns the intent the link started, or null when none was.
        Intent dial = ShopInfoTest.tapLink(openAdvertPage(), "tel:4008008800");
        assertNotNull("the dialer is asked", dial);
        assertEquals("tel:4008008800", dial.getDataString());
    }

    private Activity openAdvertPage() {
        // The link points at DevServer's own port, so loading the page stays on the local server.
        String link = "http://127.0.0.1:" + DevServer.port() + "/ad/spring";
        // The advert is [image, link]. The image is an inline data URL, so showing the popup needs
        // no image fetch.
        DevServer.state().advert = new String[]{"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", link};
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        // A one-element array lets the lambda store the dialog it found, since a lambda can only
        // capture effectively final locals.
        Dialog[] ad = new Dialog[1];
        // Of all the dialogs shown, only one that is showing and holds iv_ad_img counts as the
        // advert.
        assertTrue("advert box shown", waitFor(() -> (ad[0] = ShadowDialog.getShownDialogs().stream()
                .filter(x -> x.isShowing() && x.findViewById(R.id.iv_ad_img) != null).findFirst().orElse(null)) != null, TIMEOUT_MS));
        ad[0].findViewById(R.id.iv_ad_img).performClick();
        Activity page = follow("com.rs.dhb.me.activity.ADActivity");
        assertNotNull("advert page started", page);
        // web finds the WebView inside the view, and its shadow gives the last URL it was asked to
        // load.
        assertTrue("advert page loads the advert's link", waitFor(() -> link.equals(shadowOf(web(page.findViewById(R.id.web_view))).getLastLoadedUrl()), TIMEOUT_MS));
        return page;
    }

    /** With a visitor code set, the home asks for it: a wrong code is refused, the right one closes the box, and a home reload asks no more. */
    @Test
    public void visitorCodeAskedUntilAccepted() {
        DevServer.state().visitorCode = "8866";
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        Dialog[] box = new Dialog[1];
        assertTrue("code box shown", waitFor(() -> (box[0] = codeBox()) != null, TIMEOUT_MS));
        // Relies on the code box's view tree: the content's first child is the root, child 1 is
        // the input, and child 2 is a row whose second child is confirm. Changing that layout
        // breaks these lookups.
        ViewGroup root = (ViewGroup) ((ViewGroup) box[0].getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        EditText input = (EditText) root.getChildAt(1);
        Button confirm = (Button) ((ViewGroup) root.getChildAt(2)).getChildAt(1);
        // 1234 differs from the seeded 8866, so this first attempt must be refused.
        input.setText("1234");
        confirm.performClick();
        assertTrue("wrong code refused: " + lastToast(), waitFor(() -> lastToast().contains("访问码不正确"), TIMEOUT_MS));
        assertTrue("box stays", box[0].isShowing());
        input.setText("8866");
        confirm.performClick();
        assertTrue("accepted code closes the box", waitFor(() -> !box[0].isShowing(), TIMEOUT_MS));
        TwinklingRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        // startRefresh drives the same reload a pull-down would.
        refresh.startRefresh();
        assertTrue("home reloaded", waitFor(() -> !refresh.isRefreshing(), TIMEOUT_MS));
        // Waits the full 1500 ms expecting false, so the box must stay away for that whole time
        // rather than merely be absent at one moment.
        assertFalse("reload asks no more", waitFor(() -> codeBox() != null, 1500));
    }

    private static Dialog codeBox() {
        return ShadowDialog.getShownDialogs().stream().filter(x -> x instanceof CodeInputDialog && x.isShowing()).findFirst().orElse(null);
    }
}
