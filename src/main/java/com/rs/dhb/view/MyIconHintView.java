/*
 * Provides page-indicator dots for the roll view pager's ShapeHintView as images:
 * makeNormalDrawable and makeFocusDrawable load the given drawable resources and, when a positive
 * icon width is set, redraw them into a bitmap scaled to iconWidth by iconHeight. The
 * three-argument constructor uses 32dp for both sides.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ShapeHintView;

public class MyIconHintView extends ShapeHintView {

    private int normalResId;
    private int selectedResId;
    private int iconWidth;
    private int iconHeight;

    public MyIconHintView(Context context, int normalResId, int selectedResId) {
        // The default icon size is 32 dp.
        this(context, normalResId, selectedResId, Util.dip2px(context, 32.0F),
                Util.dip2px(context, 32.0F));
    }

    public MyIconHintView(Context context, int normalResId, int selectedResId,
                          int iconWidth, int iconHeight) {
        super(context);
        this.normalResId = normalResId;
        this.selectedResId = selectedResId;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }

    /**
     * Renders the drawable at its intrinsic size. ARGB_8888 is used when the drawable has
     * transparency, and RGB_565 is used for opaque drawables to save memory. A drawable with no
     * intrinsic size, reporting -1 or 0, cannot make a bitmap.
     */
    private Bitmap toBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap
                .createBitmap(
                        w,
                        h,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    private Drawable scaleDrawable(Drawable drawable, int dstWidth, int dstHeight) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap drawableBmp = toBitmap(drawable);
        Matrix mtx = new Matrix();
        // Scale factors map the intrinsic size onto the target: a 16x16 drawable with a 64x64
        // target gives 4.0 on both axes, and the 1.0f keeps the division in floating point.
        mtx.postScale(dstWidth * 1.0f / w, dstHeight * 1.0f / h);
        //创建缩放后的位图
        Bitmap rotaBitmap = Bitmap.createBitmap(drawableBmp, 0, 0, w, h, mtx,
                true);
        return new BitmapDrawable(getContext().getResources(), rotaBitmap);
    }

    @Override
    public Drawable makeNormalDrawable() {
        Drawable drawable = getContext().getResources()
                .getDrawable(normalResId);
        // Only iconWidth is checked; a non-positive width keeps the drawable's own size, and
        // iconHeight is used as given.
        if (iconWidth > 0) {
            drawable = scaleDrawable(drawable, iconWidth, iconHeight);
        }
        return drawable;
    }

    @Override
    public Drawable makeFocusDrawable() {
        Drawable drawable = getContext().getResources()
                .getDrawable(selectedResId);
        if (iconWidth > 0) {
            drawable = scaleDrawable(drawable, iconWidth, iconHeight);
        }
        return drawable;
    }

}
