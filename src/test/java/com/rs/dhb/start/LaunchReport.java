/*
 * Reports where the app lands after start-up in a Robolectric test: it takes an activity from one
 * of three sign-in routes, saves a PNG of it and prints its class and visible texts.
 */
package com.rs.dhb.start;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Starts DevServer and the app from LaunchActivity, then prints the screen it reaches and writes a PNG. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchReport extends AppTestBase {

    @Test
    public void report() throws Exception {
        String as = System.getProperty("report.login", "");
        // The report.login property picks the route: "manager" or "buyer" signs in as that side,
        // and any other value stops at launchToLogin.
        Activity a = as.equals("manager") ? loginAsManager() : as.equals("buyer") ? loginAsBuyer() : launchToLogin();
        // When the chosen route returns no activity, the newest entry in activities is reported
        // instead.
        if (a == null) a = activities.get(activities.size() - 1);
        File png = screenshot(a, new File("target/launch-report.png"));
        System.out.println("SCREEN " + a.getClass().getName());
        for (String t : visibleTexts(a)) System.out.println("  TEXT " + t);
        System.out.println("SCREENSHOT " + png.getAbsolutePath());
    }
}
