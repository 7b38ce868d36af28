package rs.dhb.manager.custom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;
import rs.dhb.manager.order.OnlineCartTestBase;

/** 下单 from a client's detail: the order-type choice, then the online cart for that client. */
public class MCustomOrderTest extends OnlineCartTestBase {

    @Test
    public void orderFromClientDetail() {
        ShopState st = DevServer.state();
        ShopState.Client c = st.clients.get("1002");
        ShopState.Goods g = st.goods.get("102");
        inServerCart(c.id, g.id, 3);
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_custom).performClick();
        assertTrue("client row tapped", waitFor(() -> tapText(home, c.name), TIMEOUT_MS));
        Activity detail = follow("rs.dhb.manager.custom.activity.MCustomActivity");
        assertTrue("detail offers 下单: " + (detail == null ? null : visibleTexts(detail)),
                detail != null && shows(detail, c.contact) && waitFor(() -> detail.findViewById(R.id.x_order_btn).isShown(), TIMEOUT_MS));
        detail.findViewById(R.id.x_order_btn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView types = d == null ? null : d.findViewById(R.id.id_dialog_common_bottom_lv);
        assertTrue("order types offered", types != null && d.isShowing() && waitFor(() -> types.getCount() > 1, TIMEOUT_MS));
        String online = detail.getString(R.string.string_order_online);
        int pos = 0;
        while (!online.equals(((com.rs.dhb.view.BottomListDialog.BottomListItem) types.getItemAtPosition(pos)).getLabel())) pos++;
        types.performItemClick(types.getChildAt(pos), pos, pos);
        Activity cart = follow("rs.dhb.manager.order.activity.MOnLineCartActivity");
        assertNotNull("online cart started", cart);
        assertTrue("server selected the client", st.managerClients.containsValue(c.id));
        assertTrue("cart shows the client and its server cart: " + visibleTexts(cart), shows(cart, c.name) && shows(cart, g.name));
    }
}
