/*
 * Runs the app's screens in Robolectric against DevServer and gives tests a way to act and wait as
 * a user would. startServer and stopServer start and stop the server around each test and aim the
 * app at it; the other @After methods clear process-wide caches so one test's state does not reach
 * the next. The main looper is paused, so nothing the app posts runs until waitFor advances it.
 * start builds an activity while the server is held, and follow takes the next intent the app
 * asked for and builds it. The view helpers walk the visible window tree to read, find and tap
 * text.
 */
package com.rs.dhb.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dhb.devserver.DevServer;

/**
 * Harness for jobs run from the launcher against the stand-in backend: starts DevServer, points the app at it
 * (C.BaseUrl, the saved test environment of the REST hosts, and the JVM proxy for the fixed auth host), runs the
 * main looper until the replies arrive and follows the activities the app starts. App classes are named by string
 * so the harness compiles while the start path is still left out of the build; until LaunchActivity is compiled
 * the tests are reported ignored.
 */
@RunWith(AppTestBase.Runner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    /**
     * Its compiled class file on the classpath decides whether any test runs at all.
     */
    public static final String LAUNCH = "com.rs.dhb.login.activity.LaunchActivity";
    public static final String LOGIN = "com.rs.dhb.login.activity.LoginActivity";
    public static final String HOME = "com.rs.dhb.home.activity.HomeActivity";
    public static final String MHOME = "rs.dhb.manager.home.activity.MHomeActivity";
    /**
     * Fifteen seconds is the wait every test uses for asynchronous screens and server calls;
     * waitFor spends it on both the real clock and the app's clock.
     */
    public static final long TIMEOUT_MS = 15000;

    /** Ignores the tests while the start path is not compiled. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> c) throws InitializationError {
            super(c);
        }

        @Override
        protected void runChild(FrameworkMethod method, RunNotifier notifier) {
            // The check looks up the compiled class file by resource path, for example
            // com/rs/dhb/login/activity/LaunchActivity.class, so the launch class is never loaded
            // or initialized here.
            if (getClass().getClassLoader().getResource(LAUNCH.replace('.', '/') + ".class") == null) {
                // A method reported ignored is never set up, so its @Before and @After methods do
                // not run either.
                notifier.fireTestIgnored(describeChild(method));
                return;
            }
            super.runChild(method, notifier);
        }
    }

    /** Every activity the harness has created, latest last. */
    protected final List<Activity> activities = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Passing -Dtest.log=true sends the app's log output to the console.
        if (Boolean.getBoolean("test.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        // The port the server returns is the one the JVM proxy below uses.
        int port = DevServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // BaseUrl is a static field, hence the null target; it is set through reflection so the
        // harness compiles without the app's classes.
        Class.forName("com.rs.dhb.config.C").getField("BaseUrl").set(null, DevServer.apiUrl());
        // The REST hosts: the test environment (plain http, proxied to the server), saved as LoginActivity's
        // switch saves it; the start applies it.
        Class.forName("com.zenvidex.dhbplugin.util.PrefsStore")
                .getMethod("putStringMultiProcess", android.content.Context.class, String.class, String.class)
                .invoke(null, RuntimeEnvironment.getApplication(), "server_host_env", "TEST");
    }

    @After
    public void stopServer() {
        // Clearing the proxy keeps later code in the same JVM from sending HTTP through a server
        // that is about to stop.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        DevServer.stop();
    }

    /** Runs the main looper (advancing its clock) until cond holds; false on timeout, once both the real time and the app's clock
     *  have run timeoutMs (the app's own timers, such as the privacy countdown, get the whole wait however busy the machine is). */
    public static boolean waitFor(BooleanSupplier cond, long timeoutMs) {
        // Two deadlines are kept because idleFor advances the app's clock in fixed steps while the
        // real time spent per round varies. With 15000 ms the app's clock needs 150 rounds of 100
        // ms; each round also sleeps 20 ms, so at least 3 s of real time pass before the app
        // deadline. The loop only ends on timeout once both deadlines have passed.
        long end = System.currentTimeMillis() + timeoutMs;
        long appEnd = android.os.SystemClock.uptimeMillis() + timeoutMs;
        do {
            // The main looper is paused, so posted work and replies only run during this call.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                if (cond.getAsBoolean()) return true;
            } catch (java.util.ConcurrentModificationException e) {
                // the stand-in server wrote to the state that cond read: read again
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption ends the wait with the same false as a timeout.
                return false;
            }
        } while (System.currentTimeMillis() < end || android.os.SystemClock.uptimeMillis() < appEnd);
        return false;
    }

    /**
     * Creates, starts and resumes an activity from an intent, as the system would; the stand-in server's answers to what it
     * asks meanwhile arrive once its window is up (over a network they would).
     */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        // The hold covers create, start and resume, so the server's answers reach the activity
        // only after setup returns; release is in finally so a failing setup never leaves the
        // server held.
        DevServer.hold();
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and makes the activity visible, as the
            // system would on a real launch.
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            activities.add(a);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            DevServer.release();
        }
    }

    /** Starts the app as the launcher does. */
    public Activity launch() {
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LAUNCH);
        return start(i);
    }

    /** Waits until the app starts an activity of the given class and brings it up; null on timeout. */
    public Activity follow(String activityClass) {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Started intents are drained from the application's queue, and every intent for
            // another class is consumed and lost. follow must therefore be called after the action
            // that starts the activity, and before anything else whose start intent a later follow
            // would need.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && activityClass.equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, TIMEOUT_MS);
        // start is only called after the wait, so a timeout returns null without building
        // anything.
        return found[0] == null ? null : start(found[0]);
    }

    /** Launch, accept the privacy dialog, and return the login screen. */
    public Activity launchToLogin() {
        launch();
        // Waiting for the OK button to become enabled lets the privacy dialog's countdown run on
        // the app's clock before the button is tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_ok) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_ok).isEnabled(), TIMEOUT_MS);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // If no privacy dialog came, the click is skipped and the method still looks for the login
        // screen.
        if (privacy != null && privacy.isShowing() && privacy.findViewById(R.id.alert_btn_ok) != null) {
            privacy.findViewById(R.id.alert_btn_ok).performClick();
        }
        return follow(LOGIN);
    }

    /** Types account and password into the login screen, ticks the privacy box and taps login. */
    public void submitLogin(Activity login, String account, String password) {
        ((TextView) login.findViewById(R.id.edt_username)).setText(account);
        ((TextView) login.findViewById(R.id.edt_password)).setText(password);
        View agree = login.findViewById(R.id.id_private_cb);
        // The checkbox toggles on each click, so it is clicked only when not yet selected;
        // clicking a ticked box would untick it.
        if (!agree.isSelected()) agree.performClick();
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in through the real login screen; returns the started home activity (null if none came). */
    public Activity loginAs(String account, String password, String home) {
        Activity login = launchToLogin();
        if (login == null) throw new AssertionError("login screen not reached");
        submitLogin(login, account, password);
        Activity a = follow(home);
        // The 1500 ms pause runs the looper so the home screen's first requests settle before the
        // test acts on it.
        if (a != null) waitFor(() -> false, 1500);
        return a;
    }

    public Activity loginAsBuyer() {
        return loginAs("buyer", "buyer123", HOME);
    }

    /** As the buyer: the order tab → the order's row → its OrderDetailActivity. */
    protected Activity openOrderDetail(dhb.devserver.ShopState.Order o) {
        Activity home = loginAsBuyer();
        org.junit.Assert.assertNotNull("HomeActivity started", home);
        return openOrderDetail(home, o);
    }

    /** From the buyer's home: the order tab, then the order's row. */
    public Activity openOrderDetail(Activity home, dhb.devserver.ShopState.Order o) {
        home.findViewById(R.id.home_order).performClick();
        // findText matches by substring, so an order number contained in a longer number also
        // counts as found.
        org.junit.Assert.assertTrue("order list shows the order", waitFor(() -> findText(home.getWindow().getDecorView(), o.num) != null, TIMEOUT_MS));
        org.junit.Assert.assertTrue(tapText(home, o.num));
        Activity detail = follow("com.rs.dhb.order.activity.OrderDetailActivity");
        org.junit.Assert.assertNotNull("OrderDetailActivity started", detail);
        return detail;
    }

    public Activity loginAsManager() {
        return loginAs("manager", "manager123", MHOME);
    }

    /** Texts of the visible TextViews under the activity's window (and the latest dialog, if showing). */
    public static List<String> visibleTexts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog's texts follow the activity's, and only while it is showing; a
        // dismissed dialog adds nothing.
        if (d != null && d.isShowing() && d.getWindow() != null) collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden or gone view hides its whole subtree, and views scrolled out of a list are not
        // in the tree at all.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Texts are trimmed and blank ones skipped, so tests must compare against trimmed
            // text.
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The latest toast text, or "". */
    public static String lastToast() {
        String t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t;
    }

    /** Draws the activity's window into a PNG. */
    public static File screenshot(Activity a, File file) throws Exception {
        return screenshot(a.getWindow().getDecorView(), file);
    }

    /** Draws a window's root view (an activity's, a dialog's, a popup's) into a PNG. */
    public static File screenshot(View root, File file) throws Exception {
        // A root that was never laid out reports width 0; it then gets an exact 1080×1920 measure
        // and layout so draw has a size to fill.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bmp));
        file.getParentFile().mkdirs();
        try (FileOutputStream fo = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the image.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
        }
        return file;
    }

    /** Taps what shows the given text as a finger would: its clickable view, or its row of a list; false if not shown. */
    public static boolean tapText(Activity a, String text) {
        // The search is depth-first by substring, so the first visible text containing the given
        // one wins.
        View v = findText(a.getWindow().getDecorView(), text);
        while (v != null) {
            // Climbing stops at the first view with a click listener, so a clickable child inside
            // a row takes the tap rather than the row.
            if (v.hasOnClickListeners()) return v.performClick();
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                // An AdapterView row has no listener of its own, so the tap goes through the
                // list's item click with the row's position and id. A RecyclerView is not an
                // AdapterView, so its rows need a listener somewhere on the way up.
                return list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return false;
    }

    /**
     * Does what ARouter's register plugin does in the Gradle build (on the JVM its dex scan finds no route tables):
     * hands the generated tables to LogisticsCenter, then starts ARouter afresh for this test's application.
     */
    public static void registerRoutes() {
        try {
            java.lang.reflect.Method reg = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredMethod("register", String.class);
            reg.setAccessible(true);
            // The four generated route and provider tables of the two modules are registered by
            // class name; a missing class ends in an AssertionError.
            for (String t : new String[]{"Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Providers$$app"})
                reg.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + t);
            Class<?> ar = Class.forName("com.alibaba.android.arouter.launcher.ARouter");
            java.lang.reflect.Field init = ar.getDeclaredField("hasInit");
            init.setAccessible(true);
            // init only runs once hasInit is false, so resetting the flag makes ARouter start
            // again on this test's application.
            init.set(null, false);
            ar.getMethod("init", android.app.Application.class).invoke(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first visible TextView whose text contains the given text, searching
     * depth-first; null if no visible view matches.
     */
    public static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText() != null && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Each test's app has its own data directory: FileProvider's roots, cached once per process, are read anew. */
    @After
    public void forgetFileRoots() throws ReflectiveOperationException {
        // sCache is a static map, so file roots built for one test's data directory would
        // otherwise still be used by the next test.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The manager's double-click guard keeps its last click across tests, whose clocks all start alike: forget it. */
    @After
    public void forgetLastClick() throws ReflectiveOperationException {
        java.lang.reflect.Field last = rs.dhb.manager.Utils.CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Long.MIN_VALUE / 2 is -2^62, so a current time minus it is about 4.6 × 10^18 and still
        // fits in a long, while subtracting Long.MIN_VALUE itself would overflow.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Closes the app's shared loading box while this test's windows still live, so it does not leak into the next test. */
    @After
    public void closeSharedLoading() {
        try {
            // dismiss is a static method, hence the null target. A failed reflective lookup is
            // ignored so a test without the loading dialog class still finishes its teardown.
            Class.forName("com.zenvidex.dhbplugin.view.LoadingDialog").getMethod("dismiss").invoke(null);
        } catch (ReflectiveOperationException ignore) {
        }
    }
}
