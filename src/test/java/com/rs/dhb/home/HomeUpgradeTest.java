/*
 * Seeds the dev server with a newer app version as four strings, then logs in and expects the home
 * to show the update box. The box must show the version, the size and the change list, with its |
 * separators turned into line breaks. The cancel button must close the box.
 */
package com.rs.dhb.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;

public class HomeUpgradeTest extends AppTestBase {

    /**
     * Returns the first showing dialog that contains update_version, or null; it serves both as
     * the wait condition and to fetch the box once shown.
     */
    static Dialog updateBox() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.update_version) != null) return d;
        return null;
    }

    @Test
    public void homeOffersTheServersNewerVersion() {
        DevServer.state().latestApp = new String[]{"2.0.0", "5", "30.2M", "新增扫码下单|修复已知问题"};
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        assertTrue("update box shown", waitFor(() -> updateBox() != null, TIMEOUT_MS));
        Dialog d = updateBox();
        android.view.View box = d.getWindow().getDecorView();
        assertTrue("shows the server's version, size and changes", findText(box, "2.0.0") != null && findText(box, "30.2M") != null
                && findText(box, "新增扫码下单\n修复已知问题") != null);
        d.findViewById(R.id.update_btn_cancel).performClick();
        // Checked at once without waiting, so the cancel click must dismiss the box synchronously.
        assertFalse("later closes the box", d.isShowing());
    }
}
