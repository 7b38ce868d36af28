/*
 * A crop engine for the picture picker that does the crop itself on a background thread instead of
 * opening a crop screen. The builder-style setters fill the fields. onStartCrop then decodes the
 * source, cuts a centred region matching the crop proportions, scales it down to fit the crop size
 * and writes JPEG to the destination Uri. The outcome goes back to the fragment's onActivityResult
 * on the main thread.
 */
package com.rs.dhb.utils.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crop settings for the picture picker. The crop runs without a crop screen: the picture is cut
 * to the middle at the crop size's proportions (unless free-style) and scaled down to that size;
 * the frame, grid and rotate flags only concern an interactive crop screen.
 */
public class CropConfig implements CropFileEngine {

    private boolean circleCrop;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private boolean freeStyleCrop;
    private boolean rotateEnabled = true;
    /**
     * A value of zero or less on either side turns off both the proportional cut and the scaling.
     */
    private float cropWidth;
    private float cropHeight;

    public CropConfig setCircleCrop(boolean circle) {
        this.circleCrop = circle;
        return this;
    }

    public CropConfig setShowCropFrame(boolean show) {
        this.showCropFrame = show;
        return this;
    }

    public CropConfig setShowCropGrid(boolean show) {
        this.showCropGrid = show;
        return this;
    }

    public CropConfig setFreeStyleCrop(boolean freeStyle) {
        this.freeStyleCrop = freeStyle;
        return this;
    }

    public CropConfig setRotateEnabled(boolean enabled) {
        this.rotateEnabled = enabled;
        return this;
    }

    /** The largest size of the result in pixels; also its proportions when not free-style. */
    public CropConfig setCropSize(float width, float height) {
        this.cropWidth = width;
        this.cropHeight = height;
        return this;
    }

    @Override
    public void onStartCrop(final Fragment fragment, final Uri srcUri, final Uri destUri, ArrayList<String> dataSource, final int requestCode) {
        // The worker thread reads and writes files through the application context.
        final Context context = fragment.requireContext().getApplicationContext();
        new Thread(() -> {
            Intent result = new Intent();
            int code;
            // Any failure, including an undecodable source, becomes RESULT_CROP_ERROR with the
            // exception attached as EXTRA_ERROR.
            try {
                int[] size = crop(context, srcUri, destUri);
                result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
                result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
                // The destination Uri is echoed back under this literal key, alongside the written
                // width and height.
                result.putExtra("com.yalantis.ucrop.OutputUri", destUri);
                code = Activity.RESULT_OK;
            } catch (Exception e) {
                result.putExtra(Crop.EXTRA_ERROR, e);
                code = Crop.RESULT_CROP_ERROR;
            }
            final int resultCode = code;
            // The result is delivered on the main thread and dropped when the fragment is no
            // longer added, so a closed screen gets no callback.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fragment.isAdded()) fragment.onActivityResult(requestCode, resultCode, result);
            });
        }).start();
    }

    private int[] crop(Context context, Uri src, Uri dest) throws Exception {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(src)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IllegalStateException("cannot read " + src);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int x = 0, y = 0;
        // Free-style skips the centred cut, but the scaling below still applies whenever a crop
        // size is set.
        if (!freeStyleCrop && cropWidth > 0 && cropHeight > 0) {
            float ratio = cropWidth / cropHeight;
            // A source wider than the target ratio loses width equally on both sides; otherwise
            // height is trimmed from the top and bottom. Example: 4000x3000 with a 500x500 crop
            // gives ratio 1; 1.33>1, so nw=3000 and x=500, leaving a 3000x3000 cut.
            if ((float) w / h > ratio) {
                int nw = Math.round(h * ratio);
                x = (w - nw) / 2;
                w = nw;
            } else {
                int nh = Math.round(w / ratio);
                y = (h - nh) / 2;
                h = nh;
            }
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, x, y, w, h);
        // Only shrinks: scale is the smaller of the two fit factors, so the result fits inside
        // cropWidth x cropHeight. Continuing the example, scale=500/3000 gives 500x500. A cut
        // already within the crop size is kept as it is.
        if (cropWidth > 0 && cropHeight > 0 && (w > cropWidth || h > cropHeight)) {
            float scale = Math.min(cropWidth / w, cropHeight / h);
            cut = Bitmap.createScaledBitmap(cut, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(dest)) {
            // Always written as JPEG at quality 90; the returned size is that of the bitmap
            // actually written.
            cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new int[]{cut.getWidth(), cut.getHeight()};
    }
}
