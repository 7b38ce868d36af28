package com.rs.dhb.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The manager's screens within three touches of the start on a 360x740dp phone, reached by touch only (a down and up at
 * the control's centre, dispatched to its window, so a covered or clipped control is not reached). On each screen, dialog
 * and popup it checks every shown control (a view with a click listener, or a text field): it has a size (4dp at least),
 * it lies inside its window unless a scrolling parent holds it, and a touch at its centre reaches it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ManagerScreenWalk extends AppTestBase {
    private final List<String> faults = new ArrayList<>();

    @Test
    public void managerScreensCanBeTouched() {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt != null && prompt.isShowing() && prompt.findViewById(R.id.dialog_tb_confirm) != null) {
            check("storage prompt", prompt.getWindow().getDecorView());
            tap(prompt.findViewById(R.id.dialog_tb_confirm));
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the sign-in started before the home are behind it
        }
        View screen = home.getWindow().getDecorView();
        check("home tab", screen);
        open(home, R.id.home_right0, "messages");
        open(home, R.id.home_right_sync, "sync");
        tap(find(screen, R.id.expand_menu));
        check("arc menu", find(screen, R.id.arc_menu));
        tap(find(screen, R.id.arc_menu_layer));
        open(home, R.id.home_order, "order tab");
        open(home, R.id.home_right1, "order filter", R.id.layout2, R.id.layout4);
        open(home, R.id.ivSelect, "order select");
        open(home, R.id.tvOperate, "batch operations");
        tap(find(screen, R.id.tvCancel));
        open(home, R.id.home_custom, "customer tab");
        open(home, R.id.home_right2, "customer filter", R.id.layout2, R.id.layout3, R.id.layout4);
        open(home, R.id.home_right3, "new customer");
        open(home, R.id.home_goods, "goods tab");
        open(home, R.id.goodslist_sch, "goods search");
        open(home, R.id.goods_order_d_scr, "goods filter");
        open(home, R.id.home_rightX, "goods options");
        open(home, R.id.iv_sync, "goods sync");
        open(home, R.id.home_me, "me tab");
        assertTrue("controls that cannot be touched:\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** Touches the control shown on the activity, checks what it brings (a new screen, window or panel, else the same
     *  screen), touches each of the given controls there in turn, then leaves what it brought. */
    private void open(Activity a, int control, String what, int... next) {
        View root = a.getWindow().getDecorView();
        View c = find(root, control);
        assertNotNull(what + ": control shown", c);
        List<View> windows = windows();
        int panels = ((ViewGroup) root).getChildCount();
        tap(c);
        settle(1000);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        List<View> added = windows();
        added.removeAll(windows);
        if (started != null) {
            Activity b = start(started);
            settle(1000);
            check(what, b.getWindow().getDecorView());
            for (int id : next) open(b, id, what + " > " + name(b.getWindow().getDecorView().findViewById(id)));
            b.finish();
            b.getWindowManager().removeViewImmediate(b.getWindow().getDecorView());
        } else if (!added.isEmpty()) {
            View w = added.get(added.size() - 1);
            check(what, w);
            back(w);
            if (w.isAttachedToWindow()) a.getWindowManager().removeViewImmediate(w);
        } else if (((ViewGroup) root).getChildCount() > panels) {
            check(what, ((ViewGroup) root).getChildAt(panels));
            back(root);
        } else {
            check(what, root);
        }
        settle(300);
    }

    /** A down and up at the centre of the control (the view, or the nearest parent, with a click listener); a fault
     *  unless the down reached it. */
    private void tap(View v) {
        assertNotNull("control shown", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        if (!touch(v, MotionEvent.ACTION_UP)) faults.add("tap " + name(v) + ": not reached");
        settle(500);
    }

    private void check(String screen, View v) {
        check(screen, v, false);
    }

    private void check(String screen, View v, boolean scrolls) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v.hasOnClickListeners() || v instanceof EditText) {
            float dp = v.getResources().getDisplayMetrics().density;
            Rect shown = new Rect();
            boolean visible = v.getGlobalVisibleRect(shown);
            String fault = null;
            if (v.getWidth() < 4 * dp || v.getHeight() < 4 * dp) fault = "no size, " + v.getWidth() + "x" + v.getHeight() + " px";
            else if (!scrolls && (!visible || shown.width() * shown.height() < v.getWidth() * v.getHeight())) fault = "off its window";
            else if (visible && shown.contains(centre(v)[0], centre(v)[1]) && !touch(v, MotionEvent.ACTION_CANCEL)) fault = "covered";
            if (fault != null) faults.add(screen + ": " + name(v) + " (" + v.getClass().getSimpleName() + ") " + fault);
        }
        scrolls |= v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView
                || v.getClass().getName().matches(".*(RecyclerView|NestedScrollView|ViewPager)");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(screen, ((ViewGroup) v).getChildAt(i), scrolls);
    }

    /** Runs the main looper through ms of the app's time, in steps that give the stand-in server's threads real time too. */
    private static void settle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static int[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[]{at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** Sends a down, then the given end (up: a tap; cancel: a probe), at v's centre to its window; true if the down
     *  reached v (or a view inside it, or the list whose row v is). */
    private static boolean touch(View v, int end) {
        View root = v.getRootView();
        int[] c = centre(v);
        long t = SystemClock.uptimeMillis();
        boolean took = root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        View target = took ? touchTarget(root) : null;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, end, c[0], c[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
        return target != null && (inside(target, v) || target instanceof AdapterView && inside(v, target));
    }

    /** The view the last down went to: down the chain of touch targets the window's view groups keep. */
    private static View touchTarget(View v) {
        try {
            java.lang.reflect.Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            for (Object t; v instanceof ViewGroup && (t = first.get(v)) != null; ) {
                java.lang.reflect.Field child = t.getClass().getDeclaredField("child");
                child.setAccessible(true);
                v = (View) child.get(t);
            }
            return v;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean inside(View v, View ancestor) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == ancestor) return true;
        return false;
    }

    private static void back(View root) {
        long t = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        root.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        settle(500);
    }

    /** The shown view with the id (a hidden tab's layout may hold the same ids). */
    private static View find(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    /** The root views of the windows open now, oldest first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = g.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(g.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String name(View v) {
        return v == null || v.getId() <= 0 || (v.getId() >>> 24) == 0 ? "(no id)" : v.getResources().getResourceEntryName(v.getId());
    }
}
