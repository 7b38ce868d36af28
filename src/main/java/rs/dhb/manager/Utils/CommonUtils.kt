/*
 * Static helpers for click debouncing, dp conversion, display metrics and status-bar appearance;
 * only the click check keeps state.
 */
package rs.dhb.manager.Utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

object CommonUtils {
    /**
     * Shared by every caller, so one accepted click blocks clicks anywhere for the interval.
     */
    private var lastClickTime = 0L

    /** True when called again within [interval] ms of the last accepted click. */
    @JvmStatic
    @JvmOverloads
    fun isFastDoubleClick(interval: Long = 800L): Boolean {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime never goes backwards. A rejected click leaves lastClickTime alone, so
        // with the default 800 ms: a click accepted at 1000, one at 1500 is rejected and one at
        // 1800 is accepted.
        if (now - lastClickTime in 0 until interval) return true
        lastClickTime = now
        return false
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics

    @JvmStatic
    fun makeStatusBarTransparent(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decor = window.decorView
        // The layout flags let content draw under the now transparent status bar while keeping
        // insets stable.
        decor.systemUiVisibility = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** dark = dark status-bar icons on a light background. */
    @JvmStatic
    fun setStatusBarDarkMode(activity: Activity, dark: Boolean) {
        // Light status-bar icons exist only from API 23, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
