/*
 * Creates a MediaStore image entry with a time-based name and writes the bitmap into it as a
 * full-quality JPEG, throwing IOException when no entry can be made.
 */
package com.rs.dhb.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/** Saves a picture into the phone's gallery (Pictures) as a JPEG; hands back its Uri. */
public class ImageSaver {

    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The name is "IMG_" plus the current millisecond time, so two saves in the same
        // millisecond ask for the same display name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH is a column from Android 10 (Q); older versions insert without it.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) throw new IOException("cannot create gallery entry");
        // The stream is closed even when compression throws.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return uri;
    }
}
