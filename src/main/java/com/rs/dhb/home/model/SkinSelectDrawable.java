/*
 * Applies one of two backgrounds to a view, chosen by the view's selected state at the moment of
 * the call. Selection changes later do not update the background, so setDrawable must be called
 * again after each change.
 */
package com.rs.dhb.home.model;

import android.graphics.drawable.Drawable;
import android.view.View;

public class SkinSelectDrawable {
    public Drawable normalDrawable;
    public Drawable selectedDrawable;

    public SkinSelectDrawable(Drawable normalDrawable, Drawable selectedDrawable) {
        this.normalDrawable = normalDrawable;
        this.selectedDrawable = selectedDrawable;
    }

    /**
     * Example: with v.isSelected() true, the background becomes selectedDrawable. Either drawable
     * may be null, in which case that value is passed to setBackground as is.
     */
    public void setDrawable(View v) {
        if (v.isSelected()) {
            v.setBackground(selectedDrawable);
        } else {
            v.setBackground(normalDrawable);
        }
    }
}
