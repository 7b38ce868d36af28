/*
 * Covers settings reached from the me tab: the message switch kept across reopening, logout, and
 * closing the account. openSettings and confirm are the shared steps. The logout and close tests
 * check the dev server afterwards, looking for the buyer's session to be gone or the buyer account
 * to be removed so that a new login is refused.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class SettingsTest extends MeSteps {

    /**
     * Opens the me tab, taps the settings row and follows into the settings activity, failing the
     * test if it did not start.
     */
    private Activity openSettings() {
        openMe().findViewById(R.id.me_setting_layout).performClick();
        Activity settings = follow("com.rs.dhb.me.activity.SettingActivity");
        assertNotNull("settings opened", settings);
        return settings;
    }

    /** Taps the confirm button of the dialog showing text. */
    private static void confirm(String text) {
        assertTrue("dialog asks: " + text, waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Matching on the text as well as the button keeps a dialog with other text from being
            // confirmed, which matters when two dialogs come one after the other.
            return d != null && d.isShowing() && d.findViewById(R.id.dialog_tb_confirm) != null && findText(d.getWindow().getDecorView(), text) != null;
        }, TIMEOUT_MS));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tb_confirm).performClick();
    }

    @Test
    public void messageSwitchIsKept() {
        Activity settings = openSettings();
        settings.findViewById(R.id.messageSetting).performClick();
        Activity msg = follow("com.rs.dhb.me.activity.MessageSetting");
        assertNotNull("message settings opened", msg);
        CheckBox open = msg.findViewById(R.id.messageOpen);
        assertTrue("messages on at first", open.isChecked());
        // One tap turns the switch off; leaving by the back button and reopening from the same
        // settings activity shows whether the state was kept.
        open.performClick();
        msg.findViewById(R.id.setting_info_back).performClick();
        settings.findViewById(R.id.messageSetting).performClick();
        Activity again = follow("com.rs.dhb.me.activity.MessageSetting");
        assertFalse("switch stays off when reopened", ((CheckBox) again.findViewById(R.id.messageOpen)).isChecked());
    }

    @Test
    public void logoutEndsServerSession() {
        ShopState st = DevServer.state();
        ShopState.Account buyer = st.accounts.get("buyer");
        Activity home = openMe();
        // Sessions are compared by identity with the account object taken from the state, so the
        // check depends on the server holding that same object.
        assertTrue("logged in on the server", st.sessions.values().stream().anyMatch(s -> s.account == buyer));
        home.findViewById(R.id.check_account_btn).performClick();
        confirm(home.getString(R.string.querentui_yzr));
        assertNotNull("back at the login screen", follow(LOGIN));
        assertTrue("server ended the session", st.sessions.values().stream().noneMatch(s -> s.account == buyer));
    }

    @Test
    public void closedAccountIsRefusedAtLogin() {
        Activity settings = openSettings();
        settings.findViewById(R.id.logoutAccount).performClick();
        // Closing needs two dialogs in turn, the tip and then the content, each confirmed by its
        // own text.
        confirm(settings.getString(R.string.string_logout_account_dialog_tip));
        confirm(settings.getString(R.string.string_logout_account_dialog_content));
        Activity login = follow(LOGIN);
        assertNotNull("back at the login screen", login);
        assertFalse("server closed the account", DevServer.state().accounts.containsKey("buyer"));
        submitLogin(login, "buyer", "buyer123");
        // The refusal may appear as a toast or as on-screen text, so either counts.
        assertTrue("server refuses the closed account: " + lastToast(),
                waitFor(() -> lastToast().contains("账号或密码错误") || visibleTexts(login).contains("账号或密码错误"), TIMEOUT_MS));
    }
}
