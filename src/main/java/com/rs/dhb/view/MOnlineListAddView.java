/*
 * Adds only a small-mode switch to ListAddView; the constructors pass straight through to the
 * parent.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/** The quantity stepper of the manager's online ordering lists; in small-picture mode its number field narrows. */
public class MOnlineListAddView extends ListAddView {

    /**
     * The narrow width in dp; it is converted to pixels for the current screen density.
     */
    private static final float SMALL_CENTER_WIDTH_DP = 40f;

    public MOnlineListAddView(Context context) {
        super(context);
    }

    public MOnlineListAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MOnlineListAddView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applySmallMode() {
        // At density 3, 40dp becomes 120 pixels. No method here sets the width back.
        setInputCenterViewSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                SMALL_CENTER_WIDTH_DP, getResources().getDisplayMetrics()));
    }
}
