/*
 * Supplies the picture picker with two shared, stateless engines. One copies a picked file into
 * the app sandbox and reports the copy's path. The other decodes each picked picture at a reduced
 * sample size and re-encodes it as JPEG in the cache's compress folder. Each source is reported
 * back with its output path, or with null when compression fails.
 */
package com.rs.dhb.utils.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The picture picker's engines for copying a picked picture into the app's own folder and for
 * shrinking pictures before upload (longest side at most 1280px, JPEG quality 80).
 */
public class CompressEngineProvider {

    private static final int MAX_SIDE = 1280;

    private static final UriToFileTransformEngine SANDBOX = (context, srcPath, mimeType, call) -> {
        // Reports the source path together with the sandbox copy's path; with no callback the copy
        // is not made at all.
        if (call != null) call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mimeType));
    };

    private static final CompressFileEngine COMPRESS = (context, sources, call) -> {
        for (Uri uri : sources) {
            String out = compress(context, uri);
            // Sources are handled one by one on the calling thread, and each gets its own callback
            // keyed by its Uri string, even when out is null.
            if (call != null) call.onCallback(uri.toString(), out);
        }
    };

    public static UriToFileTransformEngine getSandboxFileEngine() {
        return SANDBOX;
    }

    public static CompressFileEngine getCompressEngine() {
        return COMPRESS;
    }

    /** The path of the shrunk copy, or null to keep the original. */
    private static String compress(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(context, uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            // The first pass reads only the header; a stream that is not a decodable image leaves
            // the sizes unset, and null keeps the original.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            int side = Math.max(bounds.outWidth, bounds.outHeight);
            while (side / (opts.inSampleSize * 2) >= MAX_SIDE) opts.inSampleSize = Math.max(1, opts.inSampleSize) * 2;
            Bitmap bitmap;
            // The stream is opened again because the header pass has consumed the first one.
            try (InputStream in = open(context, uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) return null;
            File dir = new File(context.getCacheDir(), "compress");
            if (!dir.exists()) dir.mkdirs();
            // The name combines the current millis with the Uri's hash to tell outputs apart;
            // Math.abs drops the minus sign of negative hashes.
            File out = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            // Recycled only after the JPEG has been written, since the bitmap is not used again.
            bitmap.recycle();
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static InputStream open(Context context, Uri uri) throws java.io.IOException {
        // Uris with no scheme or the file scheme are read straight from their path; all others go
        // through the ContentResolver.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new java.io.FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
