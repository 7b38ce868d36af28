/*
 * Picks an address for the buyer from the person-info screen and checks that it shows there and is
 * saved on the dev server. The address screen hands the area and detail back to person info when
 * it closes. Only the person-info confirm sends them to the server, so the server check comes
 * after that tap.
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

public class PersonInfoAddrTest extends MeSteps {

    @Test
    public void chosenAddressShowsOnPersonInfoAndIsSavedOnServer() {
        ShopState.Account buyer = DevServer.state().accounts.get("buyer");
        Activity info = PersonInfoTest.openSetting(this, openMe(), R.id.setting_person_info, "com.rs.dhb.me.activity.PersonInfoActivity");
        assertNotNull("person info opened", info);
        // Waits for the contact name from the server so the form is loaded before the address row
        // is tapped.
        assertTrue("account loaded: " + visibleTexts(info), waitFor(() -> buyer.title.equals(((TextView) info.findViewById(R.id.edt_name)).getText().toString()), TIMEOUT_MS));
        info.findViewById(R.id.id_addr_thdz_ll).performClick();
        Activity addr = follow("com.rs.dhb.me.activity.CommonMannerAddrActivity");
        assertNotNull("address screen opened", addr);
        // The picker tap is retried on each poll until a dialog with a confirm button is showing.
        assertTrue("city picker shown", waitFor(() -> {
            addr.findViewById(R.id.tv_chosen_ll).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btn_confirm) != null;
        }, TIMEOUT_MS));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        String area = ((TextView) addr.findViewById(R.id.tv_chosen)).getText().toString();
        assertTrue("area from the server's city table: " + area, area.contains("朝阳区"));
        ((TextView) addr.findViewById(R.id.tv_detail_address)).setText("建国路88号");
        addr.findViewById(R.id.tv_right).performClick();
        assertTrue("address screen closes: " + lastToast(), waitFor(addr::isFinishing, TIMEOUT_MS));
        // Person info joins the area and the detail with one space.
        assertTrue("person info shows the chosen address: " + visibleTexts(info), waitFor(() -> shows(info, area + " 建国路88号"), TIMEOUT_MS));
        info.findViewById(R.id.tv_confirm).performClick();
        // The server must store the area text, the detail and the city id 110105 as separate
        // fields.
        assertTrue("server holds the new address", waitFor(() -> area.equals(buyer.address) && "建国路88号".equals(buyer.addressDetail)
                && "110105".equals(buyer.cityId), TIMEOUT_MS));
    }
}
