/*
 * Reads dimension resources as pixel values, through the static application context or a given
 * context.
 */
package com.rs.dhb.utils;

import android.content.Context;

import com.rs.dhb.base.app.AppUtils;

/** Dimension resources read in pixels. */
public class DensityUtils {

    /**
     * Needs AppUtils.appContext set first; the float result is not rounded.
     */
    public static float getDimen(int resId) {
        return AppUtils.appContext.getResources().getDimension(resId);
    }

    public static int getDimenOffsetById(Context context, int resId) {
        return context.getResources().getDimensionPixelOffset(resId);
    }
}
