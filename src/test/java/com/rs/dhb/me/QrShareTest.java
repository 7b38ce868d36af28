/*
 * Follows a goods item from the home list to its detail, opens the share card and picks the QR
 * option among the share ways. It then checks that the QR card shows the shop and goods names from
 * the dev server and carries a QR image. Each dialog step polls the latest dialog, since each tap
 * opens a new one on top.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class QrShareTest extends MeSteps {

    @Test
    public void goodsQrCardShowsServerShareCard() {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("101");
        String shop = st.clients.get("1001").name;
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        assertTrue("home lists the goods: " + visibleTexts(home), waitFor(() -> textView(home.getWindow().getDecorView(), g.name) != null, TIMEOUT_MS));
        View row = textView(home.getWindow().getDecorView(), g.name);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Activity detail = follow("com.rs.dhb.goods.activity.NewGoodsDetailActivity");
        assertNotNull("goods detail started", detail);
        assertTrue("detail shows the goods", waitFor(() -> visibleTexts(detail).contains(g.name), TIMEOUT_MS));
        detail.findViewById(R.id.share).performClick();
        assertTrue("share card dialog", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.share_btn) != null, TIMEOUT_MS));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_btn).performClick();
        String qr = detail.getString(R.string.erweima_vmz);
        assertTrue("share ways offered", waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.share_g) != null
                && AppTestBase.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), qr) != null, TIMEOUT_MS));
        Dialog ways = ShadowDialog.getLatestDialog();
        View item = AppTestBase.findText(ways.getWindow().getDecorView(), qr);
        while (!(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        AdapterView<?> grid = (AdapterView<?>) item.getParent();
        grid.performItemClick(item, grid.getPositionForView(item), 0);
        Activity card = follow("com.rs.dhb.share.activity.QRCodeShareActivity");
        assertNotNull("QR card opened", card);
        // The shop name is client 1001's name in the server state.
        assertTrue("card shows the server's shop and goods: " + visibleTexts(card), shows(card, shop) && shows(card, g.name));
        assertNotNull("card carries the QR code of the share link", ((ImageView) card.findViewById(R.id.qr_code)).getDrawable());
    }
}
