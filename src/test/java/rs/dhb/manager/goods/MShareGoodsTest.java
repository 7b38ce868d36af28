/*
 * Checks goods sharing end to end against the dev server, with sharing switched on in its state.
 * Goods 101's detail offers a share card, and the title editor starts from the server's goods
 * name. The edited title comes back to the card and is stored by the server. The share-ways dialog
 * is then driven through its AdapterView: first a chat share, which must fail with a toast, then
 * the QR card, which must show shop name, title and price.
 */
package rs.dhb.manager.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MShareGoodsTest extends AppTestBase {
    private static final String PKG = "rs.dhb.manager.goods.activity.";

    /**
     * Clicks a dialog entry the way the adapter would. The text view is climbed to the item whose
     * parent is the AdapterView, and performItemClick gets that item's position, so the item
     * listener sees the right row. The text must be present in the dialog.
     */
    private static void tapItem(Dialog d, String text) {
        View item = findText(d.getWindow().getDecorView(), text);
        while (!(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        AdapterView<?> grid = (AdapterView<?>) item.getParent();
        grid.performItemClick(item, grid.getPositionForView(item), 0);
    }

    @Test
    public void sharedTitleKeptByServerAndCardFromServerGoods() {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("101");
        st.goodsShare = true;
        Activity detail = MGoodsDetailTest.openGoodsDetail(this, g);
        assertTrue("share offered", waitFor(() -> detail.findViewById(R.id.share_btn).isShown(), TIMEOUT_MS));
        detail.findViewById(R.id.share_btn).performClick();
        // A one-slot array lets the polling lambda hand the found dialog out, since a lambda
        // cannot assign a local variable.
        Dialog[] share = new Dialog[1];
        assertTrue("share card offered", waitFor(() -> (share[0] = ShadowDialog.getLatestDialog()) != null && share[0].isShowing()
                && share[0].findViewById(R.id.title_layout) != null, TIMEOUT_MS));
        share[0].findViewById(R.id.title_layout).performClick();
        Activity title = follow(PKG + "MShareTitleSetActivity");
        assertNotNull("share title screen opened", title);
        TextView edit = title.findViewById(R.id.fd_msg_remak);
        assertEquals("editor holds the server's title", g.name, edit.getText().toString());
        edit.setText("新品 " + g.name);
        title.findViewById(R.id.fd_msg_ok).performClick();
        assertTrue("title returned", title.isFinishing());
        // The title screen's result is delivered by hand to the detail activity, as the system
        // would on finish, so the detail can pass the new title on to the open share card.
        shadowOf(detail).receiveResult(title.getIntent(), shadowOf(title).getResultCode(), shadowOf(title).getResultIntent());
        assertEquals("card shows the new title", "新品 " + g.name, ((TextView) share[0].findViewById(R.id.goods_name)).getText().toString());
        share[0].findViewById(R.id.share_btn).performClick();
        Activity sheet = follow("rs.dhb.manager.me.activity.MShareActivity");
        assertNotNull("share sheet opened", sheet);
        // The server's share title is checked only after the card's share button was clicked. The
        // key names the staff account and the goods id.
        assertEquals("server keeps the share title", "新品 " + g.name, st.shareSets.get("staff:301").get("title:" + g.id));
        Dialog ways = ShadowDialog.getLatestDialog();
        assertTrue("share ways offered", waitFor(() -> findText(ways.getWindow().getDecorView(), sheet.getString(R.string.erweima_vmz)) != null, TIMEOUT_MS));
        tapItem(ways, sheet.getString(R.string.weixinhaoyou_s07));
        // Sharing to the chat app must fail with a toast containing 2008, since the app is absent
        // under the test.
        assertTrue("share without the app fails: " + lastToast(), waitFor(() -> lastToast().contains("2008"), TIMEOUT_MS));
        tapItem(ways, sheet.getString(R.string.erweima_vmz));
        Activity card = follow("com.rs.dhb.share.activity.QRCodeShareActivity");
        assertNotNull("QR card opened", card);
        // Builds the expected card price. For example, price 8.5 with unit 瓶 gives ¥8.50/瓶.
        // Locale.ROOT keeps the dot as the decimal separator whatever the default locale.
        String price = String.format(java.util.Locale.ROOT, "¥%.2f/%s", g.price, g.units);
        assertTrue("card shows the server's shop, title and price: " + visibleTexts(card), waitFor(() -> visibleTexts(card).contains(st.companyName)
                && visibleTexts(card).contains("新品 " + g.name) && visibleTexts(card).contains(price), TIMEOUT_MS));
    }
}
