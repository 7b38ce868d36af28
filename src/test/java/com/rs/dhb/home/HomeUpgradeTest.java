/*
 * Robolectric tests of the upgrade prompt the home shows when DevServer's latestApp names a newer
 * version. latestApp holds the version, a second field, the size and the changes separated by "|".
 * updateBox finds the showing dialog that holds update_version. Two tests close the box through
 * its cancel button. Two press the upgrade button with install permission granted and external
 * storage mounted or unmounted, then check the toast that follows.
 */
package com.rs.dhb.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;

import com.rs.dhb.start.AppTestBase;
import com.rs.dhb.view.DHBDownloadDialog;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;

public class HomeUpgradeTest extends AppTestBase {

    /**
     * Returns the first shown dialog that is still showing and holds update_version, or null.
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
        assertFalse("later closes the box", d.isShowing());
    }

    /** An update that lists no changes: the box still closes on later. */
    @Test
    public void updateWithoutChangesCanBeClosed() {
        // An empty change list; the box must still show and close.
        DevServer.state().latestApp = new String[]{"2.0.0", "5", "30.2M", ""};
        assertNotNull("HomeActivity started", loginAsBuyer());
        assertTrue("update box shown", waitFor(() -> updateBox() != null, TIMEOUT_MS));
        Dialog d = updateBox();
        d.findViewById(R.id.update_btn_cancel).performClick();
        assertFalse("later closes the box", d.isShowing());
    }

    /** The package can't be fetched (the server holds none): the download reports its failure, not success. */
    @Test
    public void failedDownloadIsNotReportedAsDone() {
        DevServer.state().latestApp = new String[]{"2.0.0", "5", "30.2M", "新增扫码下单"};
        // Install permission and mounted storage are set so that only the fetch itself can go
        // wrong.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        assertTrue("update box shown", waitFor(() -> updateBox() != null, TIMEOUT_MS));
        updateBox().findViewById(R.id.update_btn_ok).performClick();
        String failed = home.getString(R.string.xiazaishibai_tz9);
        assertTrue("the download's failure is told", waitFor(() -> lastToast().equals(failed), TIMEOUT_MS));
        // The condition is always false, so this is a fixed 500 ms pause that lets later callbacks
        // run. The failure toast must still be the last one afterwards.
        waitFor(() -> false, 500);
        assertEquals("and stays the last word", failed, lastToast());
    }

    /** No storage to download into: the download box tells so and closes, leaving the home usable. */
    @Test
    public void downloadWithoutStorageClosesItsBox() {
        DevServer.state().latestApp = new String[]{"2.0.0", "5", "30.2M", "新增扫码下单"};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Unmounted storage leaves nowhere to download to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        assertTrue("update box shown", waitFor(() -> updateBox() != null, TIMEOUT_MS));
        updateBox().findViewById(R.id.update_btn_ok).performClick();
        assertTrue("no storage is told", waitFor(() -> lastToast().equals(home.getString(R.string.neicunqia_neg)), TIMEOUT_MS));
        // Checked straight after the toast, with no further waiting.
        assertTrue("the download box closes", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof DHBDownloadDialog && d.isShowing()));
    }
}
