/*
 * Walks the app by dispatching real touch events, so every step fails at once if its control is
 * hidden or covered, then draws each screen it reaches and runs checkScreen over it. Faults from
 * checkScreen pile up in the faults field and are asserted empty only at the end of each walk, so
 * one run lists them all. The geometry helpers work together: rect maps a view's bounds into
 * window coordinates, hit finds the topmost view that would take a touch there, and related
 * accepts a hit on the view itself, an ancestor or a descendant. open compares the windows,
 * started intents and decor children before and after a touch to tell what the touch brought up.
 */
package com.rs.dhb.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Walks the app by touch from its first screen on a 360x740dp phone and checks on each screen and dialog that every
 * control and text the code uses has a size, lies in the window (or in a scrolling parent) and is what a touch at its
 * centre reaches, on the buyer's side and the manager's. With -Dwalk.dump=true it prints each screen's views; it draws each screen into target/walk/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends AppTestBase {
    /**
     * JUnit builds a new instance for each test method, so each walk starts with an empty list.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void buyerWalk() throws Exception {
        Activity launch = launch();
        // Tapping too early would hit a button that is absent or disabled, so the walk waits until
        // the dialog's OK button exists and is enabled.
        assertTrue("privacy dialog shown", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_ok) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_ok).isEnabled(), TIMEOUT_MS));
        Dialog privacy = ShadowDialog.getLatestDialog();
        screen("launch", launch);
        touch(privacy.findViewById(R.id.alert_btn_ok));

        Activity login = follow(LOGIN);
        assertNotNull("login screen reached", login);
        settle();
        screen("login", login);
        touch(login.findViewById(R.id.edt_username));
        ((TextView) login.findViewById(R.id.edt_username)).setText("buyer");
        touch(login.findViewById(R.id.edt_password));
        ((TextView) login.findViewById(R.id.edt_password)).setText("buyer123");
        // The box is tapped only while it is not selected, since a second tap would clear it
        // again.
        if (!login.findViewById(R.id.id_private_cb).isSelected()) touch(login.findViewById(R.id.id_private_cb));
        touch(login.findViewById(R.id.btn_login));

        Activity home = follow(HOME);
        assertNotNull("buyer's home reached", home);
        settle();
        screen("home", home);
        // tabs and ids are parallel arrays: tabs[i] names the screenshot taken after touching
        // ids[i], and the last pair goes back to the first tab.
        String[] tabs = {"category", "cart", "order", "me", "message", "home-again"};
        int[] ids = {R.id.home_categry, R.id.home_cart, R.id.home_order, R.id.home_me, R.id.home_right, R.id.home_goods};
        for (int i = 0; i < ids.length; i++) {
            touch(home.findViewById(ids[i]));
            settle();
            screen(tabs[i], home);
            if (ids[i] == R.id.home_categry) {
                // shown() is used rather than findViewById because hidden pages keep views with
                // the same id, and findViewById could return one of those.
                touch(shown(home.getWindow().getDecorView(), R.id.add));
                settle();
                screen("category-added", home);
            }
            if (ids[i] == R.id.home_order) {
                touch(home.findViewById(R.id.order_filter));
                settle();
                screen("order-filter", home);
                // The filter dialog is found by a view it contains, not by its class.
                Dialog filter = shownDialog(R.id.order_filter_pay);
                touch(filter.findViewById(R.id.order_filter_pay));
                settle();
                screen("order-filter-pay", home);
                // Touches the first row of the payment list.
                touch(((ViewGroup) filter.findViewById(R.id.order_filter_pay_listv)).getChildAt(0));
                settle();
                touch(filter.findViewById(R.id.order_filter_btn_ok));
                settle();
            }
        }
        touch(shown(home.getWindow().getDecorView(), R.id.tv_quick_buy));
        Activity quick = follow("com.rs.dhb.quickbuy.activity.QuickBuyActivity");
        assertNotNull("quick order reached", quick);
        settle();
        screen("quick-buy", quick);
        assertTrue(faults.size() + " faults:\n" + String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void managerWalk() throws Exception {
        Activity home = loginAsManager();
        assertNotNull("manager's home reached", home);
        // Any showing prompt with a confirm button is recorded and then confirmed, so it does not
        // cover the controls touched next.
        for (Dialog prompt : ShadowDialog.getShownDialogs())
            if (prompt.isShowing() && prompt.findViewById(R.id.dialog_tb_confirm) != null) {
                screen("manager-prompt", prompt.getWindow().getDecorView());
                touch(prompt.findViewById(R.id.dialog_tb_confirm));
                settle();
            }
        // Drains the intents queued during sign-in, so that open's getNextStartedActivity sees
        // only what its own touch started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the sign-in started before the home lie behind it
        }
        View root = home.getWindow().getDecorView();
        screen("manager-home", home);
        open(home, R.id.home_right0, "m-messages");
        open(home, R.id.home_right_sync, "m-sync");
        touch(shown(root, R.id.expand_menu));
        settle();
        // Only the arc menu layout is checked, not the whole window under it; touching its layer
        // afterwards closes it again.
        screen("m-arc-menu", shown(root, R.id.arc_menu_layout));
        touch(shown(root, R.id.arc_menu_layer));
        open(home, R.id.home_order, "m-order-tab");
        // The trailing ids are touched in turn on whatever the filter control brings up, each with
        // its own screenshot.
        open(home, R.id.home_right1, "m-order-filter", R.id.layout2, R.id.layout4);
        open(home, R.id.ivSelect, "m-order-select");
        open(home, R.id.tvOperate, "m-batch");
        touch(shown(root, R.id.tvCancel));
        open(home, R.id.home_custom, "m-customer-tab");
        open(home, R.id.home_right2, "m-customer-filter", R.id.layout2, R.id.layout3, R.id.layout4);
        open(home, R.id.home_right3, "m-new-customer");
        open(home, R.id.home_goods, "m-goods-tab");
        open(home, R.id.goodslist_sch, "m-goods-search");
        open(home, R.id.goods_order_d_scr, "m-goods-filter");
        open(home, R.id.home_rightX, "m-goods-options");
        open(home, R.id.iv_sync, "m-goods-sync");
        open(home, R.id.home_me, "m-me-tab");
        assertTrue(faults.size() + " faults:\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** Touches the control shown on the activity and checks what it brings (a new screen, window or panel, else the same
     *  screen), touches each of the given controls there in turn, then leaves what it brought. */
    private void open(Activity a, int control, String what, int... next) throws Exception {
        // Snapshots of the open windows and the decor view's child count, taken before the touch,
        // let the code below tell what the touch added.
        View root = a.getWindow().getDecorView();
        List<View> windows = windows();
        int panels = ((ViewGroup) root).getChildCount();
        touch(shown(root, control));
        settle();
        // The outcomes are tested in order: a started activity, then a new window, then a new
        // panel in the decor view, and otherwise the same screen.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        List<View> added = windows();
        added.removeAll(windows);
        if (started != null) {
            Activity b = start(started);
            settle();
            screen(what, b);
            // Each nested control is named from its resource entry, e.g. "m-order-filter-layout2"
            // for R.id.layout2.
            for (int id : next) open(b, id, what + "-" + b.getResources().getResourceEntryName(id));
            b.finish();
            // Removing the finished activity's decor view keeps it out of later windows()
            // snapshots and hit tests.
            b.getWindowManager().removeViewImmediate(b.getWindow().getDecorView());
        } else if (!added.isEmpty()) {
            // windows() lists the oldest first, so the last added entry is the newest window.
            View w = added.get(added.size() - 1);
            screen(what, w);
            back(w);
            // If the back key left the window attached, it is removed directly so that later
            // snapshots do not count it.
            if (w.isAttachedToWindow()) a.getWindowManager().removeViewImmediate(w);
        } else if (((ViewGroup) root).getChildCount() > panels) {
            // The first panel added sits at index panels; with one child before the touch, the new
            // panel is child 1.
            screen(what, ((ViewGroup) root).getChildAt(panels));
            back(root);
        } else {
            screen(what, a);
        }
    }

    private static void back(View root) {
        // Both events share one timestamp; the pair is a full press and release, which key
        // handlers need to act on back.
        long t = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        root.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        settle();
    }

    /** The root views of the windows open now, oldest first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws ReflectiveOperationException {
        // WindowManagerGlobal and its mViews list are not public API, so both are reached by
        // reflection.
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = g.getDeclaredField("mViews");
        views.setAccessible(true);
        // The list is copied so that removeAll in open works on a snapshot and never on the live
        // list.
        return new ArrayList<>((List<View>) views.get(g.getMethod("getInstance").invoke(null)));
    }

    /** Checks and draws an activity's window and each dialog showing over it. */
    private void screen(String name, Activity a) throws Exception {
        screenshot(a, new File("target/walk/" + name + ".png"));
        faults.addAll(checkScreen(name, a.getWindow().getDecorView()));
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.getWindow() != null && activity(d.getContext()) == a) screen(name + "-" + d.getClass().getSimpleName() + ++n, d.getWindow().getDecorView());
    }

    /** Checks a window (a dialog's, a popup's) or a panel laid over one (a menu), and draws its window. */
    private void screen(String name, View v) throws Exception {
        // The whole root is drawn, but only v and its children are checked.
        screenshot(v.getRootView(), new File("target/walk/" + name + ".png"));
        faults.addAll(checkScreen(name, v));
    }

    private static Dialog shownDialog(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        throw new AssertionError("no dialog shows " + id);
    }

    /** The first shown view with the id under v (hidden pages keep theirs). */
    static View shown(View v, int id) {
        // An invisible view ends the search for its whole subtree; the search is depth-first in
        // child order.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shown(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    /** Lets the screen take the server's answers (and the app's timers) before it is looked at. */
    private static void settle() {
        waitFor(() -> false, 2000);
    }

    private static Activity activity(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Taps v as a finger would: a down and an up at its centre, dispatched to its window; fails if the touch would reach another view. */
    public static void touch(View v) {
        // Asserted first because centre() would fail on null with a less clear message.
        assertNotNull("control to touch", v);
        float[] c = centre(v);
        View root = v.getRootView(), hit = hit(root, c[0], c[1]);
        assertTrue(name(v) + " is shown", v.isShown());
        // The touch must land on v, one of its ancestors or one of its descendants; any other view
        // means v is covered.
        assertTrue("a touch at the centre of " + name(v) + " reaches " + name(hit), hit != null && related(hit, v));
        Activity owner = activity(v.getContext());
        // A dialog is a separate window that hit() on the activity's root cannot see, so its
        // bounds are checked against the touch point separately.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (owner != null && root == owner.getWindow().getDecorView() && d.isShowing() && d.getWindow() != null
                    && rect(d.getWindow().getDecorView()).contains((int) c[0], (int) c[1]))
                throw new AssertionError("a touch at the centre of " + name(v) + " reaches the dialog over it: " + d.getClass().getSimpleName());
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The up event comes 50 ms after the down, as a short tap would.
            MotionEvent e = MotionEvent.obtain(t, t + (action == MotionEvent.ACTION_UP ? 50 : 0), action, c[0], c[1], 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        // Idling the main looper runs the click handlers and anything they post before the caller
        // looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The faults of the controls (clickables, fields) and texts shown under v (a window's root, or a panel over it): 0 px wide
     * or high, off the window outside a scrolling parent, or not what a touch at their centre reaches. Children scrolled out of
     * their list are skipped.
     */
    public static List<String> checkScreen(String name, View v) {
        List<String> out = new ArrayList<>();
        View root = v.getRootView();
        if (Boolean.getBoolean("walk.dump")) System.out.println("SCREEN " + name + " " + root.getWidth() + "x" + root.getHeight());
        // Starts at v but passes the window root, so covering views anywhere in the window are
        // found.
        check(name, root, v, null, out, 0);
        for (String f : out) System.out.println("WALK FAULT " + f);
        return out;
    }

    private static void check(String screen, View root, View v, Rect scroller, List<String> out, int depth) {
        // Hidden views and their whole subtree are skipped.
        if (v.getVisibility() != View.VISIBLE) return;
        Rect r = rect(v);
        if (Boolean.getBoolean("walk.dump"))
            System.out.println(String.join("", java.util.Collections.nCopies(depth + 1, "  ")) + v.getClass().getSimpleName() + " " + name(v) + " @" + r.left + "," + r.top + " " + v.getWidth() + "x" + v.getHeight());
        float[] c = centre(v);
        // A control is anything with a click listener, a field, a checkable button, or a TextView
        // whose text is not blank.
        boolean control = v.hasOnClickListeners() || v instanceof EditText || v instanceof CompoundButton
                || v instanceof TextView && ((TextView) v).getText() != null && ((TextView) v).getText().toString().trim().length() > 0;
        // A zero size is reported alone, since the other checks mean nothing for a 0 px view.
        if (control && (v.getWidth() == 0 || v.getHeight() == 0))
            out.add(screen + ": " + name(v) + " is 0 px (" + v.getWidth() + "x" + v.getHeight() + ")");
        else if (control && (scroller == null || scroller.contains((int) c[0], (int) c[1]))) {
            String problem = null;
            // The window bound is one pixel larger to allow for rounding in rect(): on a 1080 px
            // window a right edge of 1081 still passes.
            if (scroller == null && !new Rect(0, 0, root.getWidth() + 1, root.getHeight() + 1).contains(r)) problem = "lies off the window at " + r.toShortString();
            else if (!inParents(v, c)) problem = "lies outside its parent at " + r.toShortString();
            else {
                View hit = hit(root, c[0], c[1]);
                if (hit != null && !related(hit, v)) problem = "is covered by " + name(hit) + " (a touch at its centre reaches that)";
            }
            if (problem != null) out.add(screen + ": " + name(v) + " " + problem);
        }
        // The scroller's area is applied only to the children, and nested scrollers clip it
        // further through intersect.
        if (isScroller(v)) scroller = scroller == null ? r : intersect(scroller, r);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(screen, root, ((ViewGroup) v).getChildAt(i), scroller, out, depth + 1);
    }

    /** The deepest visible view under (x, y) that takes a touch or paints an opaque background, topmost child first. */
    static View hit(View v, float x, float y) {
        // Views the point misses, or hidden views, end the search for their subtree.
        if (v.getVisibility() != View.VISIBLE || !rect(v).contains((int) x, (int) y)) return null;
        if (v instanceof ViewGroup) {
            List<View> kids = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) kids.add(((ViewGroup) v).getChildAt(i));
            // List.sort is stable, so children with equal Z keep child order, and walking from the
            // end tries the one drawn on top first.
            kids.sort(Comparator.comparing(View::getZ));
            for (int i = kids.size() - 1; i >= 0; i--) {
                View h = hit(kids.get(i), x, y);
                if (h != null) return h;
            }
        }
        // A view that neither takes touches nor paints an opaque background returns null, so the
        // touch falls through to views below.
        return v.isClickable() || v.isLongClickable() || isScroller(v) || opaque(v.getBackground()) ? v : null;
    }

    static boolean opaque(Drawable d) {
        // getCurrent resolves state-list and similar drawables to the one drawn now.
        if (d != null && d.getCurrent() != null) d = d.getCurrent();
        // An alpha above 200 of 255 counts as opaque.
        if (d instanceof ColorDrawable) return Color.alpha(((ColorDrawable) d).getColor()) > 200;
        if (d instanceof GradientDrawable) return ((GradientDrawable) d).getColor() != null && Color.alpha(((GradientDrawable) d).getColor().getDefaultColor()) > 200;
        // Other drawables rely on their own getOpacity report.
        return d != null && d.getOpacity() == android.graphics.PixelFormat.OPAQUE;
    }

    static boolean isScroller(View v) {
        String n = v.getClass().getName();
        // Library scrollers are matched by substring of the class name, so subclasses whose names
        // lack these words are not counted.
        return v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView
                || n.contains("RecyclerView") || n.contains("NestedScrollView") || n.contains("ViewPager") || n.contains("WebView");
    }

    static boolean related(View a, View b) {
        // A null hit means nothing there takes the touch, which counts as not covered.
        if (a == null) return true;
        for (View p = a; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == b) return true;
        for (View p = b; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == a) return true;
        return false;
    }

    static boolean inParents(View v, float[] c) {
        // The centre must lie inside every ancestor's bounds, from v up to the root.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            if (!rect(p).contains((int) c[0], (int) c[1])) return false;
        return true;
    }

    /** v's bounds in its window, through each parent's scroll and each view's own transform (a rotated icon keeps its place). */
    static Rect rect(View v) {
        RectF r = new RectF(0, 0, v.getWidth(), v.getHeight());
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            // Mapping through each view's matrix gives the bounding box of a rotated or scaled
            // view.
            p.getMatrix().mapRect(r);
            r.offset(p.getLeft(), p.getTop());
            // Subtracting the parent's scroll moves the view with the content: a child at left 10
            // in a parent scrolled by 30 ends up at -20.
            if (p.getParent() instanceof View) r.offset(-((View) p.getParent()).getScrollX(), -((View) p.getParent()).getScrollY());
        }
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    static Rect intersect(Rect a, Rect b) {
        // The copy keeps a unchanged; an empty Rect for disjoint areas contains no point, so every
        // child under it is skipped.
        Rect r = new Rect(a);
        return r.intersect(b) ? r : new Rect();
    }

    static float[] centre(View v) {
        Rect r = rect(v);
        // Exact centres are floats; callers cast them to int for the Rect.contains tests.
        return new float[]{r.exactCenterX(), r.exactCenterY()};
    }

    static String name(View v) {
        if (v == null) return "nothing";
        String id = "(no id)";
        try {
            // Ids missing from the resources make getResourceEntryName throw, and the name then
            // stays "(no id)".
            if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException ignore) {
        }
        String text = v instanceof TextView && ((TextView) v).getText() != null ? " \"" + ((TextView) v).getText().toString().trim() + "\"" : "";
        // The quoted text counts its leading space and quotes, so anything over 24 characters is
        // cut to 22 and closed with an ellipsis and a quote.
        return v.getClass().getSimpleName() + " " + id + (text.length() > 24 ? text.substring(0, 22) + "…\"" : text);
    }
}
