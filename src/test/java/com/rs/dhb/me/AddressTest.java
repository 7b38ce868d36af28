/*
 * Robolectric tests of the buyer's delivery addresses, reached from the me tab's 收货地址 row and
 * checked against DevServer's ShopState addresses. The first test adds an address through the
 * form, the city picker and the default switch. It then checks the server's copy, the old default
 * and the refreshed list. The second edits seeded address 801 by pasting text the form recognises,
 * saves it, and checks the stored location.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class AddressTest extends MeSteps {

    @Test
    public void addressListShowsServerAddressesAndAddsOne() {
        Activity home = openMe();
        row(home.findViewById(R.id.rv_icons), "收货地址").performClick();
        Activity list = follow("com.rs.dhb.me.activity.ReceiveAddrListActivityNew");
        assertNotNull("address list opened", list);
        ShopState.Address seed = DevServer.state().addresses.get("801");
        // 801 is the seeded address; the test keeps its object to check later what the server did
        // to it.
        assertTrue("list shows the server's address: " + visibleTexts(list), waitFor(() -> shows(list, seed.address), TIMEOUT_MS));

        list.findViewById(R.id.btn_add).performClick();
        Activity add = follow("com.rs.dhb.me.activity.ReceiveAddrAddActivityNew");
        assertNotNull("add screen opened", add);
        // The condition is always false, so this is a fixed one-second pause before typing into
        // the add screen.
        waitFor(() -> false, 1000);
        ((TextView) add.findViewById(R.id.edt_contact)).setText("王五");
        ((TextView) add.findViewById(R.id.edt_phone)).setText("13700000003");
        add.findViewById(R.id.tv_address).performClick();
        assertTrue("city picker shown", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null, TIMEOUT_MS));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms whatever the picker shows by default; the check below only needs a non-empty
        // province.
        picker.findViewById(R.id.btn_confirm).performClick();
        ((TextView) add.findViewById(R.id.tv_detail_address)).setText("人民路8号");
        // Marks the new address as the default, which must clear the old default.
        add.findViewById(R.id.lay_default).performClick();
        add.findViewById(R.id.tv_confirm).performClick();
        assertTrue("server holds the new address: " + lastToast(), waitFor(() -> {
            for (ShopState.Address a : DevServer.state().addresses.values())
                if ("1001".equals(a.clientId) && "人民路8号".equals(a.address) && "13700000003".equals(a.phone)
                        && "王五".equals(a.contact) && !a.province.isEmpty() && "T".equals(a.isDefault)) return true;
            return false;
        }, TIMEOUT_MS));
        // Read without waiting: the server already holds the new address, and "F" shows the seed
        // lost its default.
        assertTrue("the marked address replaced the old default", "F".equals(seed.isDefault));
        assertTrue("list shows the new address: " + visibleTexts(list), waitFor(() -> shows(list, "人民路8号"), TIMEOUT_MS));
    }

    /** An address edited with a place the server recognised is saved in millionths of a degree, as a new one is. */
    @Test
    public void editedAddressKeepsTheLocationInMillionths() {
        Activity home = openMe();
        row(home.findViewById(R.id.rv_icons), "收货地址").performClick();
        Activity list = follow("com.rs.dhb.me.activity.ReceiveAddrListActivityNew");
        assertNotNull("address list opened", list);
        ShopState.Address seed = DevServer.state().addresses.get("801");
        assertTrue("list shows the server's address: " + visibleTexts(list), waitFor(() -> tapText(list, seed.address), TIMEOUT_MS));
        Activity edit = follow("com.rs.dhb.me.activity.ReceiveAddrAddActivityNew");
        assertNotNull("edit screen opened", edit);
        waitFor(() -> false, 1000);
        ((TextView) edit.findViewById(R.id.id_address_change_et)).setText("李四 13700000005 北京市朝阳区光华路9号");
        edit.findViewById(R.id.id_address_change_tv).performClick();
        assertTrue("form shows the recognised address: " + visibleTexts(edit), waitFor(() ->
                "光华路9号".equals(((TextView) edit.findViewById(R.id.tv_detail_address)).getText().toString()), TIMEOUT_MS));
        edit.findViewById(R.id.tv_confirm).performClick();
        assertTrue("server holds the edited address: " + lastToast(), waitFor(() -> "光华路9号".equals(seed.address), TIMEOUT_MS));
        // Coordinates are stored as strings of whole millionths of a degree, so 39921470 stands
        // for 39.921470.
        assertTrue("location in millionths: " + seed.latitude + "," + seed.longitude,
                "39921470".equals(seed.latitude) && "116443108".equals(seed.longitude));
    }
}
