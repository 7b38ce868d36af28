/*
 * Places a valet return and checks both the return stored on the server and the success screen.
 * Switching the valet screen to return mode first makes the salesman row appear. Salesman 302
 * comes back from the chooser through deliver, the form opened with form(valet, goods, true) shows
 * the shop's return address, and the edited contact returns from the editor the same way. The last
 * return in the server map is then compared field by field with what was entered.
 */
package rs.dhb.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** A valet return: the salesman chosen (MStaffChooseActivity), the return address edited (MReturnOrderAddrEditActivity), the success screen. */
public class MValetReturnTest extends ValetTestBase {

    @Test
    public void returnWithSalesmanAndEditedReturnAddress() {
        ShopState st = DevServer.state();
        ShopState.Client client = st.clients.get("1001");
        ShopState.Goods goods = st.goods.get("102");
        Activity valet = valet();
        valet.findViewById(R.id.tv_return_chose).performClick();
        // Always-false wait of 300 ms after switching to return mode, before the client is chosen.
        waitFor(() -> false, 300);
        chooseClient(valet, client);
        // The salesman row is checked only after the client is chosen in return mode.
        assertTrue("return mode offers the salesman", valet.findViewById(R.id.tv_staff_name).isShown());
        valet.findViewById(R.id.tv_staff_name).performClick();
        Activity staff = follow("rs.dhb.manager.order.activity.MStaffChooseActivity");
        assertNotNull("salesman chooser started", staff);
        ListView lv = staff.findViewById(R.id.lv_choose);
        assertTrue("the shop's staff listed: " + visibleTexts(staff), shows(staff, st.staff().get("302")));
        // Finds the salesman's position among plain string items; the assertion above has already
        // checked that the name is listed.
        int pos = 0;
        while (!st.staff().get("302").equals(lv.getItemAtPosition(pos))) pos++;
        lv.performItemClick(null, pos, pos);
        deliver(valet, staff);
        assertTrue("salesman chosen", shows(valet, st.staff().get("302")));
        waitFor(() -> false, 300);

        Activity cart = form(valet, goods, true);
        // returnAddress[2] is the value expected on the form, in the editor and, unchanged, on the
        // stored return.
        assertTrue("form shows the shop's return address: " + visibleTexts(cart), shows(cart, st.returnAddress[2]));
        cart.findViewById(R.id.order_addr).performClick();
        Activity edit = follow("rs.dhb.manager.order.activity.MReturnOrderAddrEditActivity");
        assertNotNull("return address editor started", edit);
        assertTrue("editor filled with the return address", shows(edit, st.returnAddress[2]));
        ((TextView) edit.findViewById(R.id.id_mreturn_order_addr_lxr_et)).setText("孙八");
        ((TextView) edit.findViewById(R.id.id_mreturn_order_addr_lxdh_et)).setText("13600000008");
        edit.findViewById(R.id.m_base_right).performClick();
        deliver(cart, edit);
        assertTrue("form shows the edited contact: " + visibleTexts(cart), shows(cart, "孙八") && shows(cart, "13600000008"));

        // The count is taken before submitting, so the wait below can tell when a new return has
        // arrived.
        int before = st.returns.size();
        tapForm(cart, R.id.addBtn);
        assertTrue("server holds the return: " + lastToast(), waitFor(() -> st.returns.size() > before, TIMEOUT_MS));
        ShopState.Return r = null;
        // Keeps the last return the map yields, taking it as the one just placed.
        for (ShopState.Return x : st.returns.values()) r = x;
        // Contact and phone must come from the editor while the address stays the shop's
        // returnAddress[2], so only the edited fields changed.
        assertTrue("return of the client's goods, booked to the salesman, back to the edited contact",
                client.id.equals(r.clientId) && goods.id.equals(r.lines.get(0).goodsId) && "302".equals(r.staffId)
                        && "孙八".equals(r.contact) && "13600000008".equals(r.phone) && st.returnAddress[2].equals(r.address));
        // The amount is formatted with Locale.ROOT and two decimals, so a total of 12.5 is looked
        // for as 12.50 on the success screen.
        String num = r.num, money = String.format(java.util.Locale.ROOT, "%.2f", r.total());
        assertTrue("success screen shows the return's number, client and amount: " + visibleTexts(cart),
                shows(cart, num) && shows(cart, client.name) && shows(cart, money));
    }
}
