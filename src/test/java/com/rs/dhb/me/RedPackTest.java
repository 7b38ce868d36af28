/*
 * Checks that the me tab's red packet count and the record list both come from the dev server's
 * first red packet. The count must read 1. The records screen must show that packet's type name,
 * its status, and its amount as String.valueOf gives it.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class RedPackTest extends MeSteps {

    @Test
    public void redPackRecordsComeFromServer() {
        ShopState.RedPack rp = DevServer.state().redPacks.get(0);
        Activity home = openMe();
        assertTrue("me tab counts the server's red packets: " + visibleTexts(home),
                waitFor(() -> "1".equals(((android.widget.TextView) home.findViewById(R.id.tv_red_pack_count)).getText().toString()), TIMEOUT_MS));
        home.findViewById(R.id.me_red_pack_record).performClick();
        Activity records = follow("com.rs.dhb.me.activity.RedPackRecordActivity");
        assertNotNull("red packet records opened", records);
        assertTrue("records show the server's red packet: " + visibleTexts(records), waitFor(() -> shows(records, rp.typeName)
                && shows(records, String.valueOf(rp.amount)) && shows(records, rp.status), TIMEOUT_MS));
    }
}
