/*
 * Walks the valet order form through adding a delivery address and checks the dev server state at
 * each step. The ValetTestBase helpers open the valet screen, choose client 1001, put goods 101 on
 * the form and set the dispatch method. The test then fills in the new-address screen, waits for
 * the address to appear in ShopState, picks it from the list, passes the list's result back to the
 * form with deliver, and places the order.
 */
package rs.dhb.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** The valet order form's delivery address: a new one added for the client (MOnLineAddrListActivity, MOnLineAddrAddActivity), chosen, and the order goes there. */
public class MValetAddressTest extends ValetTestBase {

    @Test
    public void newDeliveryAddressChosenForTheOrder() {
        ShopState st = DevServer.state();
        Activity valet = valet();
        chooseClient(valet, st.clients.get("1001"));
        Activity cart = form(valet, st.goods.get("101"));
        dispatch(cart, "快递");
        cart.findViewById(R.id.order_addr).performClick();
        Activity list = follow("rs.dhb.manager.me.activity.MOnLineAddrListActivity");
        assertNotNull("address list started", list);
        list.findViewById(R.id.btn_add).performClick();
        Activity add = follow("rs.dhb.manager.order.activity.MOnLineAddrAddActivity");
        assertNotNull("new-address screen started", add);
        // The condition is always false, so this only waits out the 1000 ms, giving the
        // new-address screen time to settle before its fields are set.
        waitFor(() -> false, 1000);
        ((TextView) add.findViewById(R.id.edt_contact)).setText("钱七");
        ((TextView) add.findViewById(R.id.edt_phone)).setText("13700000007");
        add.findViewById(R.id.tv_address).performClick();
        assertTrue("city picker from the server's cities", tapDialog(R.id.btn_confirm));
        ((TextView) add.findViewById(R.id.tv_detail_address)).setText("东门仓库3号");
        add.findViewById(R.id.m_base_right).performClick();
        // A one-element array lets the lambda below hand the found address out; the loop keeps the
        // last match it meets.
        ShopState.Address[] made = new ShopState.Address[1];
        assertTrue("server holds the new address: " + lastToast(), waitFor(() -> {
            for (ShopState.Address a : st.addresses.values()) if ("东门仓库3号".equals(a.address) && "1001".equals(a.clientId)) made[0] = a;
            return made[0] != null;
        }, TIMEOUT_MS));
        assertTrue("address list shows it: " + visibleTexts(list), shows(list, "东门仓库3号"));
        tapText(list, "东门仓库3号");
        // deliver passes the address list's result back to the order form that opened it.
        deliver(cart, list);
        assertTrue("form shows the chosen address: " + visibleTexts(cart), shows(cart, "东门仓库3号") && shows(cart, "13700000007"));
        int before = st.orders.size();
        tapForm(cart, R.id.addBtn);
        // The comparison is by reference: the order's address must be the very object the server
        // stored for the new address.
        assertTrue("order goes to the new address", placed(before).address == made[0]);
    }
}
