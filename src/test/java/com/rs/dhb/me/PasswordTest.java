/*
 * Changes the buyer's password through settings against the dev server. A wrong old password must
 * be refused with nothing changed, and the right one must update the stored password and close the
 * screen.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class PasswordTest extends MeSteps {

    @Test
    public void changePasswordThroughServer() {
        ShopState.Account buyer = DevServer.state().accounts.get("buyer");
        Activity home = openMe();
        home.findViewById(R.id.me_setting_layout).performClick();
        Activity setting = follow("com.rs.dhb.me.activity.SettingActivity");
        assertNotNull("settings opened", setting);
        setting.findViewById(R.id.setting_edit_password).performClick();
        Activity edit = follow("com.rs.dhb.me.activity.EditPasswordActivity");
        assertNotNull("password screen opened", edit);
        ((TextView) edit.findViewById(R.id.edit_pwd_old)).setText("wrong1");
        ((TextView) edit.findViewById(R.id.edit_pwd_new)).setText("buyer456");
        ((TextView) edit.findViewById(R.id.edit_pwd_confirm)).setText("buyer456");
        edit.findViewById(R.id.edit_pwd_submit).performClick();
        // The refusal is read from the latest toast, which must mention the old password.
        assertTrue("wrong old password is refused by the server: " + lastToast(), waitFor(() -> lastToast().contains("原密码"), TIMEOUT_MS));
        // The server-side account object is checked directly, so a refused request must leave it
        // as it was.
        assertTrue("password unchanged", "buyer123".equals(buyer.pass));
        ((TextView) edit.findViewById(R.id.edit_pwd_old)).setText("buyer123");
        edit.findViewById(R.id.edit_pwd_submit).performClick();
        assertTrue("server holds the new password", waitFor(() -> "buyer456".equals(buyer.pass), TIMEOUT_MS));
        assertTrue("screen closes after success", waitFor(edit::isFinishing, TIMEOUT_MS));
    }
}
