/*
 * formatHtml frames a content fragment for a WebView, and saveBitmapToFile resolves a file name to
 * a path and writes a compressed bitmap there.
 */
package com.rs.dhb.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.rs.dhb.base.app.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Rich-text and image helpers for web content: goods descriptions shown in a WebView and
 * pictures saved from shared pages.
 */
public class HtmlUtil {

    /** Wraps an HTML fragment into a page that fits the phone's width. */
    public static String formatHtml(String content) {
        // A null fragment gives an empty string, not an empty page.
        if (content == null) {
            return "";
        }
        // The fragment is inserted unchanged; the viewport meta fixes the scale at 1 and the CSS
        // caps images and tables at the screen width.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\">"
                + "<style>body{margin:0;padding:8px;word-wrap:break-word;}img{max-width:100%;height:auto;}"
                + "table{max-width:100%;}</style></head><body>" + content + "</body></html>";
    }

    /**
     * Writes the bitmap to fileName: an absolute path as given, a bare name into the app's
     * picture folder. Returns whether the file was written.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        if (bitmap == null || fileName == null) {
            return false;
        }
        File file = new File(fileName);
        if (!file.isAbsolute()) {
            // getExternalFilesDir can return null when external storage is unavailable, so the
            // app's internal files folder is used instead.
            File dir = AppUtils.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            file = new File(dir != null ? dir : AppUtils.appContext.getFilesDir(), fileName);
        }
        File parent = file.getParentFile();
        // Creates missing folders for names such as "share/a.png"; if that fails, nothing is
        // written.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The result is compress's own; the format, not the file name's extension, decides the
            // encoding, and the quality 100 is ignored for lossless PNG.
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignore) {
                }
            }
        }
    }
}
