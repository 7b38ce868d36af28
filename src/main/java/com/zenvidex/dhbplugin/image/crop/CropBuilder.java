/*
 * Builds a crop intent for one source image: output and setFixed configure it, and start launches
 * it with request code REQUEST_CROP. Afterwards getOutput reads the cropped image's URI from the
 * result intent.
 */
package com.zenvidex.dhbplugin.image.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/** Starts the system's image-crop screen for one picture; the result comes back under REQUEST_CROP. */
public class CropBuilder {

    public static final int REQUEST_CROP = 6709;

    private final Uri source;
    private Uri output;
    private boolean fixed;

    public CropBuilder(Uri source) {
        this.source = source;
    }

    public CropBuilder output(Uri output) {
        this.output = output;
        return this;
    }

    /** Square crop frame. */
    public CropBuilder setFixed(boolean fixed) {
        this.fixed = fixed;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // The read and write grants let the crop screen open the source URI and write to the
        // output URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (fixed) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // The cropped image is requested at the output URI rather than inside the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        if (result == null) return null;
        Uri uri = result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output extra is preferred. Otherwise the result's data URI is returned, and that may
        // also be null.
        return uri != null ? uri : result.getData();
    }
}
