/*
 * Checks that a client's qualification tab shows the server's qualification data once the shop has
 * qualifications turned on. The test turns on `qualificationsOn`, opens client 1001 from the
 * customers tab, and waits for the qualification tab. It then expects entries 0 and 1 of the
 * client's first qualification, and entry 3 after the expiry-date label, among the visible texts.
 */
package rs.dhb.manager.custom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MClientQualificationTest extends AppTestBase {

    @Test
    public void qualificationTabShowsClientsQualificationFromServer() {
        ShopState st = DevServer.state();
        // The tab is expected to be shown only after this shop-wide switch is turned on before
        // login.
        st.qualificationsOn = true;
        ShopState.Client c = st.clients.get("1001");
        // The first qualification stored for the client is used; its entries are checked as
        // written, with entry 3 shown after the 有效期截止日期： prefix.
        String[] q = st.qualifications.get(c.id).get(0);
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_custom).performClick();
        // `tapText` is polled because the customer list fills in asynchronously; it returns true
        // once the row is tapped.
        assertTrue("client row tapped: " + visibleTexts(home), waitFor(() -> tapText(home, c.name), TIMEOUT_MS));
        Activity detail = follow("rs.dhb.manager.custom.activity.MCustomActivity");
        assertNotNull("client detail opened", detail);
        View tab = detail.findViewById(R.id.tabClientQualification);
        assertTrue("the shop keeps qualifications: tab offered", waitFor(tab::isShown, TIMEOUT_MS));
        tab.performClick();
        assertTrue("client's qualification from the server: " + visibleTexts(detail), waitFor(() -> {
            List<String> t = visibleTexts(detail);
            return t.contains(q[0]) && t.contains(q[1]) && t.contains("有效期截止日期：" + q[3]);
        }, TIMEOUT_MS));
    }
}
