/*
 * Walks a buyer through adding a shipping address by way of the map and typed-address screens,
 * then checks the record the dev server stores. The address list leads to the add form, whose
 * arrow opens the map, whose tips row opens the typed-address screen. The area picked there and
 * the detail typed there come back to the form as a new intent. The form keeps the contact and
 * phone typed before the detour, so the saved record must carry values from both screens.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MapAddrTest extends MeSteps {
    /**
     * Class name of the add form; it is followed when the form opens and later matched against the
     * intent that carries the typed address back.
     */
    static final String ADD = "com.rs.dhb.me.activity.ReceiveAddrAddActivityNew";

    @Test
    public void addressTypedFromTheMapScreenIsSavedOnServer() {
        // Granted up front so the map screen finds location access already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = openMe();
        row(home.findViewById(R.id.rv_icons), "收货地址").performClick();
        Activity list = follow("com.rs.dhb.me.activity.ReceiveAddrListActivityNew");
        assertNotNull("address list opened", list);
        list.findViewById(R.id.btn_add).performClick();
        Activity add = follow(ADD);
        assertNotNull("add screen opened", add);
        // The condition never holds, so this spends the full second letting the form finish its
        // start-up work before its fields are filled.
        waitFor(() -> false, 1000);
        ((TextView) add.findViewById(R.id.edt_contact)).setText("赵六");
        ((TextView) add.findViewById(R.id.edt_phone)).setText("13700000004");
        // The map screen moves its pin on every layout pass, which lays it out again: a device paces that by vsync,
        // Robolectric's vsync at once would never let the looper idle.
        ShadowChoreographer.setPaused(true);
        // With frames paused, each frame waits this delay instead of running at once.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        add.findViewById(R.id.arrow_btn).performClick();
        Activity map = follow("com.rs.dhb.me.activity.ChooseAddrActivity");
        assertNotNull("map screen opened", map);
        map.findViewById(R.id.rl_tips).performClick();
        Activity input = follow("com.rs.dhb.me.activity.InPutAddrActivity");
        assertNotNull("typed-address screen opened", input);
        // The tap is repeated on each poll until a picker dialog with a confirm button is showing,
        // so an early tap that opens nothing is retried.
        assertTrue("city picker shown", waitFor(() -> {
            input.findViewById(R.id.tv_chosen).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btn_confirm) != null;
        }, TIMEOUT_MS));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        String area = ((TextView) input.findViewById(R.id.tv_chosen)).getText().toString();
        // Confirming without moving the picker takes its current choice, which must name this
        // district.
        assertTrue("area from the server's city table: " + area, area.contains("朝阳区"));
        ((TextView) input.findViewById(R.id.tv_detail_address)).setText("光华路9号");
        input.findViewById(R.id.tv_confirm).performClick();
        Intent back = null;
        // Drains every intent started so far and keeps the last one aimed at the form; Robolectric
        // only records it, so it is delivered to the existing form by hand below.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (ADD.equals(i.getComponent().getClassName())) back = i;
        assertNotNull("typed address handed to the form", back);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(add, back);
        assertTrue("form shows the typed address: " + visibleTexts(add), shows(add, "光华路9号") && shows(add, "朝阳区"));
        add.findViewById(R.id.tv_confirm).performClick();
        assertTrue("server holds the new address: " + lastToast(), waitFor(() -> {
            for (ShopState.Address a : DevServer.state().addresses.values())
                if ("1001".equals(a.clientId) && "光华路9号".equals(a.address) && "赵六".equals(a.contact) && "110105".equals(a.cityId)) return true;
            return false;
        }, TIMEOUT_MS));
    }
}
