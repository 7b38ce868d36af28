/*
 * Converts between density-independent units and pixels using the display metrics of the Context's
 * resources. It also scales text against a 360dp-wide design and reads the raw display size in
 * pixels.
 */
package com.zenvidex.dhbplugin.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Converts dp/sp to pixels and tells the screen size. */
public class DensityUtil {

    /** Width of the screen the text sizes were designed for, in dp. */
    private static final float DESIGN_WIDTH_DP = 360f;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** A text size in sp, grown or shrunk with the screen width against a 360dp design. */
    public static float scaleTextSize(Context context, float sp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The shorter side is used so that rotating the device does not change the scale. For
        // example, 1080 px at density 3 is 360dp and leaves 14sp unchanged, while 411dp turns 14sp
        // into about 16.
        float widthDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
        return widthDp <= 0 ? sp : sp * widthDp / DESIGN_WIDTH_DP;
    }

    /** {width, height} of the display in pixels. */
    public static int[] getScreenSize(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
