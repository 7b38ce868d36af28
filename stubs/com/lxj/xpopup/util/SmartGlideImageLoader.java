// Stand-in for XPopup (not served by any registry): image viewer loader backed by Glide.
package com.lxj.xpopup.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class SmartGlideImageLoader implements XPopupImageLoader {
    private final int errImg;

    public SmartGlideImageLoader() { this(0); }

    public SmartGlideImageLoader(int errImg) { this.errImg = errImg; }

    /**
     * useSrc is ignored here, while XPopup keeps it and it changes how the image viewer displays
     * the loaded image.
     */
    public SmartGlideImageLoader(boolean useSrc, int errImg) { this(errImg); }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        if (errImg != 0) options = options.error(errImg);
        Glide.with(imageView).load(uri).apply(options).into(imageView);
    }

    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
