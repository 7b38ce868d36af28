/*
 * Robolectric tests of me-tab entries that depend on shop switches in DevServer state. The first
 * test switches on five flags and waits for the entries to show. For each one it calls opens,
 * which taps the row, follows the expected activity and polls the WebView's last loaded URL. The
 * second switches on share links and grants media permissions. It opens the 分享商城 card, checks the
 * QR bitmap, and checks that saving hands an existing file to the media scanner.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** The me tab's web entries a shop switches on: each shows and opens its page on the server's H5 host, as the tab builds it. */
public class MeWebEntriesTest extends MeSteps {

    @Test
    public void switchedOnEntriesOpenTheirPages() {
        ShopState st = DevServer.state();
        // The chained assignment sets all five flags to true before login.
        st.easyBrand = st.electronicInvoice = st.hhtPay = st.clientQualifications = st.inviteNewRebate = true;
        Activity home = openMe();
        ViewGroup menu = home.findViewById(R.id.rv_icons);
        // Waits until both the pay entry, named by the shop's hhtPayName, and the bill entry show
        // before tapping any entry.
        assertTrue("the entries show: " + visibleTexts(home), waitFor(() -> textView(menu, st.hhtPayName) != null
                && textView(menu, home.getString(R.string.string_shop_bill)) != null, TIMEOUT_MS));
        // Read after login, since the expected URLs embed the current skey.
        String skey = AppUtils.skey;
        opens(home, menu, home.getString(R.string.string_shop_bill), "com.rs.dhb.base.activity.CommonX5ClientWebViewActivity",
                C.H5Url + "/mobile-index/billing?platform=android&skey=" + skey);
        opens(home, menu, home.getString(R.string.fapiaotaitou_fq0), "com.rs.dhb.base.activity.CommonX5ClientWebViewActivity",
                C.H5Url + "/mobile-index/invoice/title");
        opens(home, menu, st.hhtPayName, "com.rs.dhb.base.activity.CommonX5ClientWebViewActivity",
                C.H5Url + "/mobile-index/hhtAccountDetail?platform=android&skey=" + skey);
        // This entry expects a different activity and passes from=android and company_id instead
        // of platform=android.
        opens(home, menu, home.getString(R.string.string_me_zzrz), "com.rs.dhb.login.activity.CommonWebViewActivity",
                C.H5Url + "/html/common/reg_dealer_qualifications.html?skey=" + skey + "&from=android&company_id=" + st.companyId);
        opens(home, menu, home.getString(R.string.wodelaxin_l77), "com.rs.dhb.me.activity.ADActivity",
                C.H5Url + "/html/client/index.html#/my/inviteNew?from=android&skey=" + skey);
    }

    /** A shop that gives share links: the me tab's 分享商城 card draws the QR code of the shop's link, and saves to the gallery. */
    @Test
    public void shopShareCardDrawsTheShopsQrCode() {
        DevServer.state().shareLinks = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        Activity home = openMe();
        // The dialog shown before the tap is remembered, so an earlier dialog is not mistaken for
        // the card.
        Dialog before = ShadowDialog.getLatestDialog();
        row(home.findViewById(R.id.rv_icons), "分享商城").performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue("the share card shows", card != before && card.isShowing());
        ImageView qr = card.findViewById(R.id.qrImg);
        assertTrue("it draws the QR code of the shop's link", qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap() != null);
        View save = card.findViewById(R.id.save);
        // The save button must be shown and have a height before it is tapped.
        assertTrue("its save button shows on the phone's screen", waitFor(() -> save.isShown() && save.getHeight() > 0, TIMEOUT_MS));
        save.performClick();
        assertTrue("the saved card is handed to the gallery by its file's path: " + ShadowMediaScannerConnection.getSavedPaths(),
                ShadowMediaScannerConnection.getSavedPaths().stream().anyMatch(p -> new File(p).isFile()));
    }

    private void opens(Activity home, ViewGroup menu, String title, String activity, String url) {
        row(menu, title).performClick();
        Activity page = follow(activity);
        assertNotNull(title + " opened", page);
        String[] loaded = new String[1];
        // Accepts the exact URL, or the URL followed by more parameters, joined with "&" if it
        // already has a query and "?" if not. So ".../invoice/title" matches
        // ".../invoice/title?x=1" but not ".../invoice/titles".
        boolean ok = waitFor(() -> (loaded[0] = shadowOf(IntegralRuleTest.web(page.getWindow().getDecorView())).getLastLoadedUrl()) != null
                && (loaded[0].equals(url) || loaded[0].startsWith(url + (url.contains("?") ? "&" : "?"))), TIMEOUT_MS);
        assertTrue(title + " loads its page " + url + ": " + loaded[0], ok);
    }
}
