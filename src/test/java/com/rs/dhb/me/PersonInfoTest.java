/*
 * Edits the buyer's contact details and login mobile through the settings screens, then checks the
 * dev server's account. openSetting is the shared path from the home screen into one settings row,
 * and other tests reuse it. type enters text one character at a time so the account screen's input
 * watchers run as they would for a user typing.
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

public class PersonInfoTest extends MeSteps {

    /**
     * Static, with the test passed in, so other test classes can reuse it through their own
     * follow.
     */
    static Activity openSetting(MeSteps t, Activity home, int row, String screen) {
        home.findViewById(R.id.me_setting_layout).performClick();
        Activity setting = t.follow("com.rs.dhb.me.activity.SettingActivity");
        assertNotNull("settings opened", setting);
        setting.findViewById(row).performClick();
        return t.follow(screen);
    }

    /** Types text key by key, as the screen's watchers expect. */
    static void type(TextView v, String text) {
        // Each append fires the text watchers once per character; the view must be an EditText or
        // the cast throws.
        for (char c : text.toCharArray()) ((android.widget.EditText) v).append(String.valueOf(c));
    }

    @Test
    public void personInfoSavesContactOnServer() {
        ShopState.Account buyer = DevServer.state().accounts.get("buyer");
        String oldName = buyer.title;
        Activity info = openSetting(this, openMe(), R.id.setting_person_info, "com.rs.dhb.me.activity.PersonInfoActivity");
        assertNotNull("person info opened", info);
        TextView name = info.findViewById(R.id.edt_name);
        // Both the contact name and the phone must come from the server before anything is edited.
        assertTrue("shows the server's contact and phone: " + visibleTexts(info), waitFor(() -> oldName.equals(name.getText().toString())
                && shows(info, buyer.phone), TIMEOUT_MS));
        name.setText("张三丰");
        ((TextView) info.findViewById(R.id.edt_qq)).setText("zs@example.com");
        info.findViewById(R.id.tv_confirm).performClick();
        assertTrue("server holds the new contact and email", waitFor(() -> "张三丰".equals(buyer.title) && "zs@example.com".equals(buyer.email), TIMEOUT_MS));
        assertTrue("screen closes after saving", waitFor(info::isFinishing, TIMEOUT_MS));
    }

    @Test
    public void editAccountChangesLoginMobile() {
        ShopState st = DevServer.state();
        ShopState.Account buyer = st.accounts.get("buyer");
        String mobile = "13912345678";
        Activity edit = openSetting(this, openMe(), R.id.setting_edit_account, "com.rs.dhb.me.activity.EditAccountActivity");
        assertNotNull("account screen opened", edit);
        type(edit.findViewById(R.id.edt_old_password), buyer.pass);
        type(edit.findViewById(R.id.edt_acct_phone), mobile);
        // The code button must be enabled once the old password and the new mobile are typed.
        assertTrue("code button enabled", edit.findViewById(R.id.edt_acct_sd_code).isEnabled());
        edit.findViewById(R.id.edt_acct_sd_code).performClick();
        assertTrue("server sent a code by SMS", waitFor(() -> st.smsSent.containsKey(mobile), TIMEOUT_MS));
        // The code is read from the server's record of sent messages, keyed by mobile.
        type(edit.findViewById(R.id.edt_acct_code), st.smsSent.get(mobile));
        assertTrue("confirm enabled", edit.findViewById(R.id.edt_account_btn).isEnabled());
        edit.findViewById(R.id.edt_account_btn).performClick();
        // Success re-keys the server's accounts: the same account object sits under the new mobile
        // and the old login name is gone.
        assertTrue("server account now logs in with the mobile", waitFor(() -> st.accounts.get(mobile) == buyer && !st.accounts.containsKey("buyer"), TIMEOUT_MS));
        assertTrue("screen closes after the change", waitFor(edit::isFinishing, TIMEOUT_MS));
    }
}
