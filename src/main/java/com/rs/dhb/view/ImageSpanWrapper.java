/*
 * Subclasses ImageSpan, passing the resource-id and drawable constructors straight to the parent;
 * drawing and sizing are ImageSpan's own.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;

public class ImageSpanWrapper extends ImageSpan {

    public ImageSpanWrapper(Context context, @DrawableRes int resourceId) {
        super(context, resourceId);
    }

    public ImageSpanWrapper(Drawable d) {
        super(d);
    }
}
