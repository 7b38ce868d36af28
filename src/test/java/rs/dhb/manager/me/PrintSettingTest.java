/*
 * Opens print settings from the manager's me tab and checks that the template list shows the
 * server's print groups. It then adds a template through the editor and confirms the reopened list
 * includes it. No dev server state is seeded here.
 */
package rs.dhb.manager.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

public class PrintSettingTest extends AppTestBase {

    /** The print and user services answer on the test environment's plain-http hosts (the app's own environment switch). */

    @Test
    public void printSettingsListServerGroupsAndSaveTemplate() {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_me).performClick();
        assertTrue("print settings row shown", waitFor(() -> home.findViewById(R.id.print_layout) != null
                && home.findViewById(R.id.print_layout).isShown(), TIMEOUT_MS));
        home.findViewById(R.id.print_layout).performClick();
        Activity setting = follow("rs.dhb.manager.business.print.activity.MPrintSettingActivity");
        assertNotNull("print settings opened", setting);
        setting.findViewById(R.id.llPrintTemplate).performClick();
        Activity list = follow("rs.dhb.manager.business.print.activity.MPrintTemplateListActivity");
        assertNotNull("template list opened", list);
        assertTrue("print groups from the server: " + visibleTexts(list),
                waitFor(() -> visibleTexts(list).contains("订货单") && visibleTexts(list).contains("发货单"), TIMEOUT_MS));

        // The right-hand title button's id is taken from a separate R class, not the app's usual
        // one.
        list.findViewById(com.rs.hongfubaicao.com.R.id.tvRight).performClick();
        Activity edit = follow("rs.dhb.manager.business.print.activity.MPrintTemplateEditActivity");
        assertNotNull("template editor opened", edit);
        TextView name = edit.findViewById(R.id.etTemplateName);
        // A short fixed wait before the template name is typed.
        waitFor(() -> false, 500);
        name.setText("门店小票");
        edit.findViewById(R.id.btnSure).performClick();
        // The editor finishing is taken as proof the server saved the template.
        assertTrue("editor closes once the server saved it", waitFor(edit::isFinishing, TIMEOUT_MS));
        // A fresh list activity is followed, so its texts come from a new load and not from the
        // earlier list.
        setting.findViewById(R.id.llPrintTemplate).performClick();
        Activity again = follow("rs.dhb.manager.business.print.activity.MPrintTemplateListActivity");
        assertNotNull("template list reopened", again);
        assertTrue("saved template listed from the server: " + visibleTexts(again),
                waitFor(() -> visibleTexts(again).contains("门店小票"), TIMEOUT_MS));
    }
}
