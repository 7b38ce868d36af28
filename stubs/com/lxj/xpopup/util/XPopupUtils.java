// Stand-in for XPopup (not served by any registry): screen and size helpers.
package com.lxj.xpopup.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.Window;

public final class XPopupUtils {
    private XPopupUtils() { }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int getStatusBarHeight(Window window) { return getStatusBarHeight(); }

    public static int getScreenWidth(Context context) { return context.getResources().getDisplayMetrics().widthPixels; }

    public static int getScreenHeight(Context context) { return context.getResources().getDisplayMetrics().heightPixels; }

    /**
     * App width and height equal the screen size in this stub, while XPopup measures them apart,
     * so there the screen height can include the navigation bar.
     */
    public static int getAppWidth(Context context) { return getScreenWidth(context); }

    public static int getAppHeight(Context context) { return getScreenHeight(context); }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
