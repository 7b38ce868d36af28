/*
 * Opens the message tab and its notice group, and checks that the notice list shows the title of a
 * system message from the dev server.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MessageTest extends MeSteps {

    @Test
    public void messagesTabListsServerNotices() {
        ShopState.Message notice = null;
        // The last system message in the server's list is the one expected.
        for (ShopState.Message m : DevServer.state().messages) if ("system".equals(m.kind)) notice = m;
        String title = notice.title;
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_right).performClick();
        View root = home.getWindow().getDecorView();
        assertTrue("message tab lists the notice group: " + visibleTexts(home), waitFor(() -> textView(root, "系统公告") != null, TIMEOUT_MS));
        View row = textView(root, "系统公告");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        int pos = list.getPositionForView(row);
        // Drives the ListView's item click with the row's position and id, which is what reaches
        // an OnItemClickListener set on the list.
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        Activity detail = follow("com.rs.dhb.message.activity.DetailMessageActivity");
        assertNotNull("notice list opened", detail);
        assertTrue("notice list shows the server's notice: " + visibleTexts(detail), waitFor(() -> shows(detail, title), TIMEOUT_MS));
    }
}
