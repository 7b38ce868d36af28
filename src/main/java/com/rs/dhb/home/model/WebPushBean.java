/*
 * Pairs a bitmap with a width and a height. The constructor takes the sizes from the caller rather
 * than reading them from the bitmap, so they can differ from the bitmap's own size.
 */
package com.rs.dhb.home.model;

import android.graphics.Bitmap;

public class WebPushBean {
    public int width;
    public int height;
    public Bitmap bitmap;

    /**
     * The arguments come in the order bitmap, width, height, which differs from the order the
     * fields are declared in.
     */
    public WebPushBean(Bitmap bitmap, int width, int height) {
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
    }
}
