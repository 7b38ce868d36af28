/*
 * Tests the goods share dialog and its settings screen. openShareSettings logs in and opens goods
 * from home, then opens the share dialog and checks that no price shows yet. It then starts
 * GoodsShareActivity and keeps the detail activity and the dialog in fields for the tests to use
 * afterwards. One test saves an order-price markup of 20 and a new title, then checks the server's
 * stored settings and the dialog once each screen's result is handed back to the detail. The other
 * enters a lone point and checks that the save is refused.
 */
package com.rs.dhb.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class GoodsShareTest extends AppTestBase {

    static String text(Dialog d, int id) {
        // Throws a ClassCastException or NullPointerException if the id is not a TextView in the
        // dialog.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Set by openShareSettings, which each test must call before reading detail or share.
     */
    private Activity detail;
    private Dialog share;

    /** Logs in as the buyer and opens goods g's share settings from its detail's share dialog. */
    private Activity openShareSettings(ShopState st, ShopState.Goods g) {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        assertTrue("home tab lists the topic goods: " + visibleTexts(home), waitFor(() -> GoodsTest.row(home, g.name) != null, TIMEOUT_MS));
        GoodsTest.row(home, g.name).performClick();
        detail = follow("com.rs.dhb.goods.activity.NewGoodsDetailActivity");
        assertNotNull("goods detail started", detail);
        assertTrue("detail shows " + g.name, waitFor(() -> visibleTexts(detail).contains(g.name), TIMEOUT_MS));
        detail.findViewById(R.id.share).performClick();
        assertTrue("share dialog titled with the goods name: " + visibleTexts(detail), waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.set_layout) != null
                && g.name.equals(text(ShadowDialog.getLatestDialog(), R.id.goods_name)), TIMEOUT_MS));
        share = ShadowDialog.getLatestDialog();
        // An empty price before any setting is saved lets the later check show that the markup is
        // what fills it in.
        assertEquals("no share price set yet", "", text(share, R.id.price));
        share.findViewById(R.id.set_layout).performClick();
        Activity set = follow("com.rs.dhb.goods.activity.GoodsShareActivity");
        assertNotNull("share settings started", set);
        ShopState.Client c = st.clients.get("1001");
        assertTrue("settings show the shop from the server: " + visibleTexts(set), waitFor(() -> visibleTexts(set).contains(c.name)
                && visibleTexts(set).contains(c.phone), TIMEOUT_MS));
        return set;
    }

    @Test
    public void shareSettingsSavedOnServer() {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("101");
        Activity set = openShareSettings(st, g);
        // check2_tv selects the choice that the server stores as "W" under default_chose, with the
        // percentage entered in dhj_perc.
        set.findViewById(R.id.check2_tv).performClick();
        ((TextView) set.findViewById(R.id.dhj_perc)).setText("20");
        set.findViewById(R.id.logout_btn).performClick();
        // Success is shown by the settings screen finishing; the stored values are checked once it
        // has.
        assertTrue("server holds the order-price markup: " + lastToast(), waitFor(() -> set.isFinishing(), TIMEOUT_MS));
        Map<String, String> saved = st.shareSets.get("1001");
        assertEquals("W", saved.get("default_chose"));
        assertEquals("20", saved.get("whole_price"));
        // The settings screen's result code and intent are passed to the detail with receiveResult
        // so its result handling runs and the dialog can show the new price.
        shadowOf(detail).receiveResult(set.getIntent(), shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        // A 20 percent markup multiplies the price by 1.2 and rounds to cents. For example, a
        // price of 3.5 gives Math.round(420.0) = 420, then 4.2, which formats as "4.20".
        // Locale.ROOT keeps the decimal point.
        String marked = String.format(java.util.Locale.ROOT, "%.2f", Math.round(g.price * 120) / 100.0);
        assertTrue("dialog shows the marked-up price " + marked, waitFor(() -> marked.equals(text(share, R.id.price)), TIMEOUT_MS));
        share.findViewById(R.id.title_layout).performClick();
        Activity title = follow("com.rs.dhb.share.activity.ShareTitleSetActivity");
        assertNotNull("share title screen started", title);
        ((TextView) title.findViewById(R.id.fd_msg_remak)).setText("新品 " + g.name);
        title.findViewById(R.id.fd_msg_ok).performClick();
        // Hands the title screen's result back to the detail in the same way, so the dialog shows
        // the new title.
        shadowOf(detail).receiveResult(title.getIntent(), shadowOf(title).getResultCode(), shadowOf(title).getResultIntent());
        assertTrue("dialog shows the new title", waitFor(() -> ("新品 " + g.name).equals(text(share, R.id.goods_name)), TIMEOUT_MS));
    }

    @Test
    public void lonePointOrderPriceRefusedWithToast() {
        ShopState st = DevServer.state();
        Activity set = openShareSettings(st, st.goods.get("101"));
        set.findViewById(R.id.check2_tv).performClick();
        ((TextView) set.findViewById(R.id.dhj_perc)).setText(".");
        set.findViewById(R.id.logout_btn).performClick();
        // The toast must equal the app's string resource baifenbi_jpu.
        assertTrue("a toast asks for the percentage: " + lastToast(), waitFor(() -> set.getString(R.string.baifenbi_jpu).equals(lastToast()), TIMEOUT_MS));
        assertFalse("settings stay open", set.isFinishing());
        // The server still holds "N", its value before any save, so the refused input never
        // reached it.
        assertEquals("nothing saved on the server", "N", st.shareSets.get("1001").get("default_chose"));
    }
}
