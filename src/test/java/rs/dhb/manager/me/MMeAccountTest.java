/*
 * Changes the manager's password on the dev server through the me tab and follows what comes
 * after. A wrong old password is refused with the server's message and leaves the stored password
 * alone; the right one changes it. After logging out, the old password is refused and the new one
 * logs in. The password page and the account page are both MMeActivity, so each is picked up with
 * follow after its row is clicked.
 */
package rs.dhb.manager.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MMeAccountTest extends AppTestBase {
    private static final String MME = "rs.dhb.manager.me.activity.MMeActivity";

    @Test
    public void passwordChangedOnServerThenAccountLogsOutAndInAgain() {
        ShopState.Account me = DevServer.state().accounts.get("manager");
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_me).performClick();
        assertTrue("password row shown", waitFor(() -> home.findViewById(R.id.pwd_layout) != null
                && home.findViewById(R.id.pwd_layout).isShown(), TIMEOUT_MS));
        home.findViewById(R.id.pwd_layout).performClick();
        Activity pwd = follow(MME);
        assertNotNull("password page opened", pwd);
        ((TextView) pwd.findViewById(R.id.edt_old_password)).setText("manager000");
        ((TextView) pwd.findViewById(R.id.edt_new_password)).setText("manager456");
        ((TextView) pwd.findViewById(R.id.edt_confirm_password)).setText("manager456");
        // On this page logout_btn is the button that submits the password form.
        pwd.findViewById(R.id.logout_btn).performClick();
        // The old password typed here is wrong, so the server's refusal must show and the stored
        // password must stay as seeded.
        assertTrue("wrong old password refused with the server's message: " + lastToast(), waitFor(() -> lastToast().contains("原密码错误"), TIMEOUT_MS));
        assertTrue("password unchanged on the server", "manager123".equals(me.pass) && !pwd.isFinishing());
        ((TextView) pwd.findViewById(R.id.edt_old_password)).setText("manager123");
        ((TextView) pwd.findViewById(R.id.edt_new_password)).setText("manager456");
        ((TextView) pwd.findViewById(R.id.edt_confirm_password)).setText("manager456");
        pwd.findViewById(R.id.logout_btn).performClick();
        assertTrue("server password changed: " + lastToast(), waitFor(() -> "manager456".equals(me.pass), TIMEOUT_MS));

        // Back on the home activity, the account row opens a second MMeActivity with the login
        // name and staff title from the server.
        home.findViewById(R.id.lay_show_official).performClick();
        Activity account = follow(MME);
        assertNotNull("account info opened", account);
        assertTrue("server's account and staff name shown: " + visibleTexts(account),
                waitFor(() -> visibleTexts(account).contains(me.title) && visibleTexts(account).contains(me.name), TIMEOUT_MS));
        account.findViewById(R.id.logout_btn).performClick();
        // Logging out asks for confirmation in a dialog, accepted with its OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_ok).performClick();
        Activity login = follow(LOGIN);
        assertNotNull("logged out to the login screen", login);
        submitLogin(login, "manager", "manager123");
        // The refusal may show as a toast or as text on the login screen, and either one passes.
        assertTrue("old password refused by the server: " + lastToast(), waitFor(() -> lastToast().contains("账号或密码错误")
                || visibleTexts(login).contains("账号或密码错误"), TIMEOUT_MS));
        submitLogin(login, "manager", "manager456");
        // follow finds the manager home only if the new password was accepted.
        assertNotNull("new password logs in", follow(MHOME));
    }
}
