/*
 * Switches the buyer to the first client that the server relates to client 1001. The me tab must
 * show the related-account entry. Tapping that client's name in the relation list must restart the
 * home. The new home's me tab must then show the related client's name.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class ClientRelationTest extends MeSteps {

    @Test
    public void switchToRelatedClient() {
        ShopState st = DevServer.state();
        // Takes the first id in 1001's relation list and looks up that client, whose name the
        // screens below must show.
        ShopState.Client related = st.clients.get(st.clientRelations.get("1001").get(0));
        // A device has an android id; the app reads it through Settings.System, which on a device forwards it to Secure.
        android.provider.Settings.System.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3c2a9e7b1d4c60");
        Activity home = openMe();
        View entry = home.findViewById(R.id.me_associated_account_layout);
        assertTrue("me tab offers related clients", waitFor(() -> entry.getVisibility() == View.VISIBLE, TIMEOUT_MS));
        entry.performClick();
        Activity rel = follow("com.rs.dhb.me.activity.ClientRelationActivity");
        assertNotNull("related clients opened", rel);
        // tapText serves as the wait condition, so the poll ends at the first successful tap on
        // the related client's name.
        assertTrue("lists the server's related client: " + visibleTexts(rel), waitFor(() -> tapText(rel, related.name), TIMEOUT_MS));
        Activity home2 = follow(HOME);
        assertNotNull("home restarted for the related client", home2);
        home2.findViewById(R.id.home_me).performClick();
        // Twice the usual timeout, since the restarted home must load everything again for the
        // related client before its me tab shows the name.
        assertTrue("me tab now shows the related client: " + visibleTexts(home2), waitFor(() -> shows(home2, related.name), 2 * TIMEOUT_MS));
    }
}
