/*
 * Reads the current screen width and height in pixels from the display metrics of the context's
 * resources and returns them as a two-element array.
 */
package com.zenvidex.dhbplugin.gesture.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
