package rs.dhb.manager.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import rs.dhb.manager.goods.activity.MUnionPublishActivity;

public class MUnionPublishTest extends AppTestBase {

    /** Publishing a goods to the union: the partner company picked in the chooser comes back to the publish form. */
    @Test
    public void chosenPartnerCompanyShownOnPublishForm() {
        String company = DevServer.state().companyName;
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        Activity publish = start(new Intent(home, MUnionPublishActivity.class).putExtra("goods_id", "101"));
        publish.findViewById(R.id.tv_name).performClick();
        Activity choose = follow("rs.dhb.manager.home.activity.MChooseCompanyActivity");
        assertNotNull("company chooser opened", choose);
        assertTrue("server's union companies listed: " + visibleTexts(choose), waitFor(() -> tapText(choose, company), TIMEOUT_MS));
        assertTrue(choose.isFinishing());
        shadowOf(publish).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals(company, ((TextView) publish.findViewById(R.id.tv_name)).getText().toString());
    }
}
