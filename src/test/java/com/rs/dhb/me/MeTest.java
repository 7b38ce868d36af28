/*
 * Checks that the me tab shows the buyer's client name as the dev server holds it.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;

public class MeTest extends AppTestBase {
    /**
     * Unlike the shared openMe, this does not wait for the menu; the test's own poll does the
     * waiting.
     */
    private Activity openMe() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_me).performClick();
        return home;
    }

    @Test
    public void meTabShowsBuyerName() {
        Activity home = openMe();
        // The buyer account's clientId picks the client whose name is expected.
        String client = DevServer.state().clients.get(DevServer.state().accounts.get("buyer").clientId).name;
        // visibleTexts must contain the name as a whole entry, unlike the substring match in
        // shows.
        assertTrue("me tab shows the server's client name: " + visibleTexts(home),
                waitFor(() -> visibleTexts(home).contains(client), TIMEOUT_MS));
    }
}
