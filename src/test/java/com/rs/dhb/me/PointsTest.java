/*
 * With points switched on in the dev server, checks that the me tab shows the client's points
 * total and that the points screen lists the first log entry.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class PointsTest extends MeSteps {

    @Test
    public void pointsShowServerBalanceAndRecords() {
        ShopState st = DevServer.state();
        st.integralOn = true;
        ShopState.PointsEntry e = st.pointsLog.get(0);
        // The total is computed by the server state for client 1001 and turned to text to match
        // the tab.
        String total = String.valueOf(st.points("1001"));
        Activity home = openMe();
        assertTrue("me tab shows the points: " + visibleTexts(home), waitFor(() -> shows(home, total), TIMEOUT_MS));
        home.findViewById(R.id.me_integral_mall).performClick();
        Activity points = follow("com.rs.dhb.integral.activity.MyIntegralActivity");
        assertNotNull("points screen opened", points);
        assertTrue("points screen lists the server's record: " + visibleTexts(points),
                waitFor(() -> shows(points, e.typeName + "(" + e.note + ")") && shows(points, "+" + e.amount), TIMEOUT_MS));
    }
}
