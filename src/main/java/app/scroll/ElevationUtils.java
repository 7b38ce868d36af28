/*
 * Sets the target view's elevation to show or hide its shadow. Elevation needs API 21 and the
 * shadow colour needs Android P, so the calls are skipped on older devices.
 */
package app.scroll;

import android.os.Build;
import android.view.View;

public final class ElevationUtils {

    public static void resetElevation(ScrollHandler handler, ScrollConfig config) {
        View targetView = config.targetView;
        if (Build.VERSION.SDK_INT >= 21) {
            // Only the elevation is reset; a shadow colour set earlier stays on the view.
            targetView.setElevation(0);
        }
    }

    public static void applyElevation(ScrollHandler handler, ScrollConfig config) {
        View targetView = config.targetView;
        final int elevation = config.elevation;
        if (Build.VERSION.SDK_INT >= 21) {
            targetView.setElevation(elevation);
        }
        final int shadowColor = config.shadowColor;
        // A shadowColor of 0, the unset default, keeps the view's existing shadow colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && shadowColor != 0) {
            targetView.setOutlineAmbientShadowColor(shadowColor);
            targetView.setOutlineSpotShadowColor(shadowColor);
        }
    }
}
