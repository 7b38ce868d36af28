/*
 * Holds one picture as an address and a bitmap, both fixed at construction. Nothing here stops
 * either from being null, so callers choose which one to use.
 */
package rs.dhb.manager.goods.model;

import android.graphics.Bitmap;

/** A goods picture: its address, or the bitmap when it has none yet. */
public class MGoodsImage {
    private final String url;
    private final Bitmap bitmap;

    public MGoodsImage(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
