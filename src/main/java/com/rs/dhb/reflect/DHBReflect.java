/*
 * Returns a themed drawable for a resource id from the skin manager, with bounds already set, or
 * null when a manager login is active.
 */
package com.rs.dhb.reflect;

import android.graphics.drawable.Drawable;

import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.utils.SkinManager;

public class DHBReflect {
    public static Drawable getSkinDrawable(int resId) {
        // Callers must handle null here, since no skin lookup happens for a manager login.
        if(ConfigHelper.isManngerLogin()){
            return null;
        }
        Drawable topDrawable = SkinManager.getInstance().getThemedDrawable(DhbApplication.getAppContext(),resId );
        // Bounds are set to the minimum size so that code drawing the drawable without sizing it
        // first gets a non-empty rectangle.
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        return topDrawable;
    }
}
