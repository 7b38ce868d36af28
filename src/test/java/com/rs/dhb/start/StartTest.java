/*
 * Drives the app from launch through login against the dev server and checks which screen each
 * login path reaches. Each test starts through the AppTestBase helpers (launchToLogin,
 * loginAsBuyer, loginAsManager), then polls with waitFor until the screen reflects server data or
 * messages, so the assertions hold only once asynchronous loading has finished.
 */
package com.rs.dhb.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class StartTest extends AppTestBase {

    @Test
    public void launchShowsPrivacyThenLogin() {
        Activity login = launchToLogin();
        assertNotNull("LoginActivity started after accepting the privacy dialog", login);
        assertEquals(LOGIN, login.getClass().getName());
    }

    @Test
    public void buyerReachesHomeWithServerData() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        // Passes as soon as any one goods or category name from the server state is visible, so it
        // does not depend on which part of the first tab loads first.
        boolean shown = waitFor(() -> {
            List<String> texts = visibleTexts(home);
            for (ShopState.Goods g : DevServer.state().goods.values()) if (texts.contains(g.name)) return true;
            for (ShopState.Category c : DevServer.state().categories.values()) if (texts.contains(c.name)) return true;
            return false;
        }, TIMEOUT_MS);
        assertTrue("first tab shows the server's goods/categories: " + visibleTexts(home), shown);
    }

    @Test
    public void managerReachesManagerHome() {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        assertEquals(MHOME, home.getClass().getName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Activity login = launchToLogin();
        assertNotNull(login);
        submitLogin(login, "buyer", "wrong-pass");
        // The server's message may arrive as a toast or as text on the login screen, so either one
        // counts.
        boolean said = waitFor(() -> lastToast().contains("账号或密码错误") || visibleTexts(login).contains("账号或密码错误"), TIMEOUT_MS);
        assertTrue("server's message shown: toast=" + lastToast() + " texts=" + visibleTexts(login), said);
        // A refused login must start no HomeActivity and must leave the login screen running, not
        // finishing.
        assertNull("no home started", follow(HOME));
        assertTrue(!login.isFinishing());
    }
}
