/*
 * Builds Glide-backed image views for pagers and framed, round-cornered copies of bitmaps; both
 * methods are static and keep no state.
 */
package com.rs.dhb.image.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

/**
 * Image views for pagers and rounded copies of bitmaps.
 */
public class ImageHelper {

    /**
     * An image view filling {parent} that loads {url}. Mode 0 fits the whole picture; any other
     * mode crops it to fill. {placeholderRes} below 0 means no placeholder.
     */
    public static ImageView createSizedImageView(String url, Context context, ViewGroup parent, int mode, int placeholderRes) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(mode == 0 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        // Glide.with(context) ties the load to that context's lifecycle.
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        // Only a positive resource id sets the placeholder and error image, so 0 behaves like a
        // negative value and the view loads with neither.
        if (placeholderRes > 0) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        request.into(imageView);
        return imageView;
    }

    /**
     * A copy of {src} inside a white frame {margin} pixels wide, with corners rounded by {radius}.
     */
    public static Bitmap roundCorners(Bitmap src, int radius, int margin) {
        if (src == null) {
            return null;
        }
        // The output grows by the margin on each side: a 100×50 source with margin 4 gives 108×58.
        int w = src.getWidth() + 2 * margin, h = src.getHeight() + 2 * margin;
        // ARGB_8888 keeps an alpha channel, so the area outside the rounded corners stays
        // transparent.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // The source is drawn unclipped at (margin, margin), so only the white frame's outer
        // corners are rounded; with margin 0 the source covers the whole frame.
        canvas.drawBitmap(src, margin, margin, null);
        return out;
    }
}
