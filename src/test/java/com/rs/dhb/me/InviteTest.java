/*
 * Opens the invite screen from the me tab and checks it shows 首次下单 and the value of the invitee
 * coupon. The reward screen must then list the client named in the first invite.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class InviteTest extends MeSteps {

    @Test
    public void inviteShowsServerTermsAndInvitedClients() {
        ShopState st = DevServer.state();
        // The coupon value is printed with String.valueOf, so the screen must show it in that
        // exact form.
        String friendGets = String.valueOf(st.coupons.get(st.inviteeCoupon).value), invitee = st.clients.get(st.invites.get(0).invitee).name;
        Activity home = openMe();
        assertTrue("me menu offers invites", waitFor(() -> tapText(home, home.getString(R.string.yaoqingyoujiang_ode)), TIMEOUT_MS));
        Activity invite = follow("com.rs.dhb.me.activity.InviteActivity");
        assertNotNull("invite screen opened", invite);
        assertTrue("invite shows the server's terms: " + visibleTexts(invite), waitFor(() -> shows(invite, "首次下单")
                && shows(invite, friendGets), TIMEOUT_MS));
        invite.findViewById(R.id.tv_detail).performClick();
        Activity reward = follow("com.rs.dhb.me.activity.InviteRewardActivity");
        assertNotNull("invite rewards opened", reward);
        assertTrue("rewards list the invited client: " + visibleTexts(reward), waitFor(() -> shows(reward, invitee), TIMEOUT_MS));
    }
}
