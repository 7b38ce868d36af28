/*
 * Settings shared by the handlers: the two views, the elevation in pixels and a shadow colour,
 * where 0 means unset.
 */
package app.scroll;

import android.view.View;

public class ScrollConfig {
    public static final int DEFAULT_DP = 5;
    View listView;
    View targetView;
    int elevation;
    int shadowColor;
}
