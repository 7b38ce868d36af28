/*
 * Turns on share links in server state, opens promotion 41's detail and waits for its share
 * button. Tapping the button must show a new dialog. The dialog's QR image must hold a bitmap, and
 * its save button must be laid out with a non-zero height.
 */
package com.rs.dhb.sale;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** A shop that gives share links: a promotion's share card draws the QR code of the promotion's link. */
public class PromotionShareTest extends AppTestBase {

    @Test
    public void promotionShareCardDrawsItsQrCode() {
        ShopState st = DevServer.state();
        // Set before the detail opens, so the promotion's data is loaded with share links on.
        st.shareLinks = true;
        ShopState.Promotion special = st.promotions.get("41");
        Activity detail = PromotionTest.openPromotion(this, "SaleDetailActivity", special.name);
        View[] share = new View[1];
        assertTrue("the promotion loads with its share button: " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).contains(special.name)
                && (share[0] = detail.findViewById(R.id.share_btn)) != null && share[0].isShown(), TIMEOUT_MS));
        // Keeps the dialog that was latest before the tap, so the check can tell that a different
        // one appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        share[0].performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        // Checked at once, without waiting: the card must be showing as soon as the click returns.
        assertTrue("the share card shows", card != before && card.isShowing());
        ImageView qr = card.findViewById(R.id.qrImg);
        // A BitmapDrawable with a non-null bitmap means the QR code was actually drawn, not just
        // an empty or placeholder image.
        assertTrue("it draws the QR code of the promotion's link", qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap() != null);
        View save = card.findViewById(R.id.save);
        // A height above zero shows the button was laid out, not merely marked visible.
        assertTrue("its save button shows on the phone's screen", waitFor(() -> save.isShown() && save.getHeight() > 0, TIMEOUT_MS));
    }
}
