/*
 * Streams an HTTP response body into a new MediaStore image entry and returns that entry's Uri as
 * the parsed result; subclasses supply the other callback methods.
 */
package com.rs.dhb.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.rs.dhb.base.app.AppUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/** Saves a downloaded picture into the phone's gallery (Pictures) under the given file name; hands back its Uri. */
public abstract class DownloadMediaCallback extends Callback<Uri> {
    private final String fileName;

    public DownloadMediaCallback(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public Uri parseNetworkResponse(Response response, int id) throws Exception {
        ContentResolver resolver = AppUtils.appContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        // Only a name ending exactly in ".png" (lower case) is stored as PNG; every other name,
        // ".PNG" included, is labelled JPEG.
        values.put(MediaStore.Images.Media.MIME_TYPE, fileName.endsWith(".png") ? "image/png" : "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH is a column from Android 10 (Q), so older versions insert without a
            // folder hint.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) throw new IllegalStateException("cannot create " + fileName);
        byte[] buf = new byte[4096];
        // The body is copied in 4096-byte chunks until read returns -1, and both streams close
        // whether the copy ends or fails.
        try (InputStream in = response.body().byteStream(); OutputStream out = resolver.openOutputStream(uri)) {
            int len;
            while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
        }
        return uri;
    }
}
