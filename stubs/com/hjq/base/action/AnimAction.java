// Stand-in for the AndroidProject base module (not served by any registry): dialog window animation styles (platform styles, no library resources).
package com.hjq.base.action;

public interface AnimAction {
    int ANIM_DEFAULT = -1;
    int ANIM_EMPTY = 0;
    /**
     * Platform styles here; the base module defines its own directional animation styles.
     */
    int ANIM_SCALE = android.R.style.Animation_Dialog;
    int ANIM_IOS = android.R.style.Animation_Dialog;
    int ANIM_TOAST = android.R.style.Animation_Toast;
    int ANIM_TOP = android.R.style.Animation_Dialog;
    int ANIM_BOTTOM = android.R.style.Animation_InputMethod;
    int ANIM_LEFT = android.R.style.Animation_Translucent;
    int ANIM_RIGHT = android.R.style.Animation_Translucent;
}
