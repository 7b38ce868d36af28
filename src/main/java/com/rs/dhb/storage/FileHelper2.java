/*
 * Builds uris that other apps can open for the app's files. On Android 7 and later this is a
 * content uri from the FileProvider; before that it is a plain file uri. copyToSandbox first
 * copies the file into a "sandbox" folder under the cache directory and hands only the copy to
 * getUriForFile.
 */
package com.rs.dhb.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Hands the app's files to other apps (camera, web page) through the app's file provider. */
public class FileHelper2 {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".android7.fileprovider". It must match a
            // provider declared for the app, and the file must sit under that provider's
            // configured paths, or the call throws.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /** Copies {source} into the app's cache folder and returns the copy's uri. */
    public static Uri copyToSandbox(Context context, File source) throws IOException {
        File dir = new File(context.getCacheDir(), "sandbox");
        if (!dir.exists()) dir.mkdirs();
        // The copy keeps the source's name, so a later file with the same name overwrites the
        // earlier copy.
        File copy = new File(dir, source.getName());
        // Both streams are closed by try-with-resources even when a read or write throws, and the
        // IOException still reaches the caller.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        }
        return getUriForFile(context, copy);
    }
}
