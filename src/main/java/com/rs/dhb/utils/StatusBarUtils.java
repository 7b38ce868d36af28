/*
 * Switches the status bar between dark and light icons and sets its color or translucency across
 * Android versions and two vendor window APIs. applyDarkStatusBar tries MIUI reflection, then
 * Meizu reflection, then the standard light-status-bar flag on M and above. It returns a mode code
 * of 1, 2 or 3, or 0 when no route applied. resetStatusBarMode and setStatusBarDarkByType take
 * that code back to undo or reapply the same route. The reflective helpers return a boolean and
 * swallow failures, so where the vendor fields are missing they return false and change nothing.
 */
package com.rs.dhb.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are looked up by name on the platform LayoutParams. Where they do
                // not exist, getDeclaredField throws NoSuchFieldException and the method falls
                // through to false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag field is static, so it is read with a null instance; its value is the
                // bit to set or clear in the window's meizuFlags.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The modified LayoutParams take effect only after they are written back with
                // setAttributes.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {

            }
        }

        return false;
    }


    public static boolean setMiuiDarkMode(Activity ctx, boolean dark) {
        Window window = ctx.getWindow();
        if (window != null) {
            Class<?> clazz = window.getClass();
            try {
                // Where this class is absent, Class.forName throws and the method returns false
                // before it touches the system UI flags.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes a value and a mask. Dark passes the flag as both, which sets
                // the bit; light passes 0 with the same mask, which clears only that bit.
                Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    method.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    method.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                return false;
            }

            // After the vendor call succeeds, the standard flags are also applied on M and above.
            // A failure here is ignored, and the method still returns true.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        // LAYOUT_FULLSCREEN lets content draw under the status bar, and
                        // LIGHT_STATUS_BAR requests dark icons. In the light branch,
                        // SYSTEM_UI_FLAG_VISIBLE is 0 and clears every system UI flag.
                        ctx.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        ctx.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }

    /**
     * type is the code returned by applyDarkStatusBar, and each branch undoes its own route. A
     * type of 0 or any unknown code does nothing.
     */
    public static void resetStatusBarMode(Activity activity, int type) {
        if (type == 1) {
            setMiuiDarkMode(activity, false);
        } else if (type == 2) {
            setMeizuDarkIcon(activity.getWindow(), false);
        } else if (type == 3) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public static int applyDarkStatusBar(Activity activity) {
        int mode = 0;
        // Below API 19, no route is tried and the mode stays 0.
        if (Build.VERSION.SDK_INT >= 19) {
            if (setMiuiDarkMode(activity, true)) {
                mode = 1;
            } else if (setMeizuDarkIcon(activity.getWindow(), true)) {
                mode = 2;
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    Window window = activity.getWindow();
                    int flag = View.SYSTEM_UI_FLAG_VISIBLE;
                    // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                    // added, because the window must draw the bar background itself for
                    // setStatusBarColor to take effect.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    window.getDecorView().setSystemUiVisibility(flag);
                    mode = 3;
                } else {
                    // On API 19 to 22 with no vendor route, only the translucent flags are cleared
                    // and the mode stays 0.
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
            }
        }
        return mode;
    }


    /**
     * Reapplies dark icons for the given mode code without trying other routes; code 3 repeats the
     * standard branch of applyDarkStatusBar.
     */
    public static void setStatusBarDarkByType(Activity activity, int type) {
        if (type == 1) {
            setMiuiDarkMode(activity, true);
        } else if (type == 2) {
            setMeizuDarkIcon(activity.getWindow(), true);
        } else if (type == 3) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Window window = activity.getWindow();
                int flag = View.SYSTEM_UI_FLAG_VISIBLE;
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(flag);
            }
        }
    }

    /**
     * Clears FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, and does so only on M and above.
     */
    public static void clearTranslucentFlag(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * statusColor is a color resource id, resolved through getResources. On 19 and 20, where a bar
     * color cannot be set, the bar is made translucent instead.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        } else if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatusBar(activity, false);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBar(Activity activity, boolean fullScreen) {
        // On M and above this clears the draw-backgrounds flag; the 21+ branch adds it back after
        // setting the layout flags.
        clearTranslucentFlag(activity);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // fullScreen selects dark icons on M and above. Otherwise, LAYOUT_STABLE keeps the
                // content insets fixed when the system bars change.
                if (fullScreen) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and 20, the translucent status flag is the only option available.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
