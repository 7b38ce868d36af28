/*
 * Configuration filled by the builder and read by the container and the icon view.
 */
package com.pelnedex.library.drag;

import android.content.Context;
import android.view.View;

public class DragViewInfo {
    Context context;
    View targetView;
    DragDirection direction;
    int leftResId;
    int rightResId;
    int dragResId;
    OnDragClickListener clickListener;
    long duration = 300;
}
