/*
 * Tests a client's delivery addresses, reached from the client detail: one test adds an address
 * from pasted text, the other edits an address that is not the default. In the first test, the
 * form asks the server to split a pasted line, saves the result, and the new address must appear
 * in server state with the expected area, street and `cityId`. The second test seeds a second
 * address and saves it unchanged. It then checks that the seeded default address keeps its mark in
 * the list. Both hand the form's result back to the list by hand, because Robolectric does not
 * deliver it.
 */
package rs.dhb.manager.custom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MCustomAddressTest extends AppTestBase {

    @Test
    public void addressAddedFromPastedTextIsHeldByServer() {
        ShopState st = DevServer.state();
        ShopState.Client c = st.clients.get("1001");
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_custom).performClick();
        assertTrue("client row tapped: " + visibleTexts(home), waitFor(() -> tapText(home, c.name), TIMEOUT_MS));
        Activity detail = follow("rs.dhb.manager.custom.activity.MCustomActivity");
        assertNotNull("client detail opened", detail);
        // The client's contact text is the signal that the detail has loaded before the address
        // row is tapped.
        assertTrue("detail loaded", waitFor(() -> visibleTexts(detail).contains(c.contact), TIMEOUT_MS));
        detail.findViewById(R.id.id_shdz_ll).performClick();
        Activity list = follow("rs.dhb.manager.common.addr.CommonAddrListActivity");
        assertNotNull("address list opened", list);
        // 建国路1号 is an address the server state already holds for this client; this test does not
        // add it.
        assertTrue("server's address listed: " + visibleTexts(list), waitFor(() -> findText(list.getWindow().getDecorView(), "建国路1号") != null, TIMEOUT_MS));
        list.findViewById(R.id.btn_add).performClick();
        Activity item = follow("rs.dhb.manager.common.addr.CommonAddrItemActivity");
        assertNotNull("address form opened", item);
        ((TextView) item.findViewById(R.id.id_address_change_et)).setText("王五 13800000011 北京市海淀区中关村大街1号");
        // This button sends the pasted text to the server for splitting; the fields are filled in
        // only when the reply arrives, hence the polling below.
        item.findViewById(R.id.id_address_change_tv).performClick();
        assertTrue("server split the pasted address: " + visibleTexts(item), waitFor(() ->
                ((TextView) item.findViewById(R.id.id_dz_et)).getText().toString().contains("海淀区")
                        && "13800000011".equals(((TextView) item.findViewById(R.id.id_sjhm_et)).getText().toString()), TIMEOUT_MS));
        // `m_base_right` saves the form.
        item.findViewById(R.id.m_base_right).performClick();
        // A one-element array lets the lambda record the match, since a lambda cannot assign a
        // local variable.
        ShopState.Address[] made = new ShopState.Address[1];
        assertTrue("server holds the new address: " + lastToast(), waitFor(() -> {
            for (ShopState.Address a : st.addresses.values())
                if (c.id.equals(a.clientId) && "王五".equals(a.contact)) made[0] = a;
            // The form has to be finishing as well, so the later `receiveResult` reads a result
            // that has already been set.
            return made[0] != null && item.isFinishing();
        }, TIMEOUT_MS));
        // The checks are on the split parts: area, street (checked by `contains`, since it may
        // have more text) and the `cityId` "110108".
        assertTrue("address split by the server: " + made[0].area + made[0].address + " " + made[0].cityId,
                "海淀区".equals(made[0].area) && made[0].address.contains("中关村大街1号") && "110108".equals(made[0].cityId));
        // The form's result code and intent are passed to the list by hand; the list then reloads
        // from the server.
        shadowOf(list).receiveResult(item.getIntent(), shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
        assertTrue("list reloaded from the server: " + visibleTexts(list), waitFor(() -> findText(list.getWindow().getDecorView(), "中关村大街1号") != null, TIMEOUT_MS));
    }

    /** An address that is not the default, edited and saved, leaves the default address marked in the list. */
    @Test
    public void editedAddressLeavesTheDefaultMarked() {
        ShopState st = DevServer.state();
        ShopState.Client c = st.clients.get("1001");
        ShopState.Address a = new ShopState.Address();
        // This address has no `isDefault` set, so the client's other address stays the default.
        a.id = "803"; a.clientId = c.id; a.consignee = c.name; a.contact = c.contact; a.phone = c.phone;
        a.province = "北京市"; a.city = "北京市"; a.area = "海淀区"; a.address = "西直门2号"; a.cityId = "110108";
        st.addresses.put(a.id, a);
        Activity home = loginAsManager();
        home.findViewById(R.id.home_custom).performClick();
        assertTrue("client row tapped: " + visibleTexts(home), waitFor(() -> tapText(home, c.name), TIMEOUT_MS));
        Activity detail = follow("rs.dhb.manager.custom.activity.MCustomActivity");
        assertTrue("detail loaded", waitFor(() -> visibleTexts(detail).contains(c.contact), TIMEOUT_MS));
        detail.findViewById(R.id.id_shdz_ll).performClick();
        Activity list = follow("rs.dhb.manager.common.addr.CommonAddrListActivity");
        assertTrue("server's addresses listed: " + visibleTexts(list), waitFor(() -> findText(list.getWindow().getDecorView(), "西直门2号") != null, TIMEOUT_MS));
        // The edit button belongs to this address's row, found through `rowOf`.
        rowOf(list, "西直门2号").findViewById(R.id.tv_edit).performClick();
        Activity item = follow("rs.dhb.manager.common.addr.CommonAddrItemActivity");
        assertNotNull("address form opened", item);
        // Saving without changes is enough: the check is that saving a non-default address does
        // not clear the default mark.
        item.findViewById(R.id.m_base_right).performClick();
        assertTrue("address saved: " + lastToast(), waitFor(item::isFinishing, TIMEOUT_MS));
        shadowOf(list).receiveResult(item.getIntent(), shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
        // The default mark is read as the selected state of `iv_default` in the 建国路1号 row.
        assertTrue("default address still marked", waitFor(() -> rowOf(list, "建国路1号").findViewById(R.id.iv_default).isSelected(), TIMEOUT_MS));
    }

    /**
     * Climbs from the text's view up to the ListView's direct child, which is the whole row. The
     * text must be shown, or `findText` gives null.
     */
    private static View rowOf(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
        return v;
    }
}
