/*
 * Turns on the server's goodsShare flag, opens the share card from a goods' detail, edits the card
 * settings and checks what the server stored. The card dialog is found by polling the latest
 * dialog until it shows set_layout, which opens MGoodsShareActivity. On that page the
 * edt_old_password, edt_new_password and edt_confirm_password ids hold shop name, contact and
 * mobile. The logout_btn id saves.
 */
package rs.dhb.manager.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

public class MGoodsShareTest extends AppTestBase {
    private static final String PKG = "rs.dhb.manager.goods.activity.";

    @Test
    public void shareCardSettingsSavedToServer() {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("101");
        // Set before login, so the detail page sees the flag on its first request and shows
        // share_btn.
        st.goodsShare = true;
        Activity detail = MGoodsDetailTest.openGoodsDetail(this, g);
        assertTrue("share offered", waitFor(() -> detail.findViewById(R.id.share_btn).isShown(), TIMEOUT_MS));
        detail.findViewById(R.id.share_btn).performClick();
        Dialog[] share = new Dialog[1];
        // The holder array lets the polled lambda keep the dialog it found for the steps that
        // follow.
        assertTrue("share card offered", waitFor(() -> (share[0] = ShadowDialog.getLatestDialog()) != null && share[0].isShowing()
                && share[0].findViewById(R.id.set_layout) != null, TIMEOUT_MS));
        assertEquals("card titled with the server's goods", g.name, ((TextView) share[0].findViewById(R.id.goods_name)).getText().toString());
        share[0].findViewById(R.id.set_layout).performClick();
        Activity set = follow(PKG + "MGoodsShareActivity");
        assertNotNull("share settings opened", set);
        TextView shop = set.findViewById(R.id.edt_old_password), contact = set.findViewById(R.id.edt_new_password);
        // Both values must match before editing, so the page has finished loading the server's
        // card and will not overwrite the typed text afterwards.
        assertTrue("server's share card shown: " + visibleTexts(set), waitFor(() -> st.companyName.equals(shop.getText().toString())
                && "王经理".equals(contact.getText().toString()), TIMEOUT_MS));
        contact.setText("赵六");
        ((TextView) set.findViewById(R.id.edt_confirm_password)).setText("13700000009");
        set.findViewById(R.id.logout_btn).performClick();
        assertTrue("settings saved: " + lastToast(), waitFor(set::isFinishing, TIMEOUT_MS));
        // The stored settings are read under the key "staff:301". shop_name must still equal the
        // company name, since only contact and mobile were edited.
        Map<String, String> saved = st.shareSets.get("staff:301");
        assertEquals("赵六", saved.get("contact"));
        assertEquals("13700000009", saved.get("mobile"));
        assertEquals(st.companyName, saved.get("shop_name"));
    }
}
