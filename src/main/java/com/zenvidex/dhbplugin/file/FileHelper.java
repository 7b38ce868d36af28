/*
 * Static file helpers used across the app. Directory helpers prefer external app storage, fall
 * back to internal storage, and create the directory before returning its path. Viewing and
 * installing hand a content uri from FileProvider, on Android N and later, to another app. Upload
 * and download share one lazily built OkHttpClient and run asynchronously. Their results are
 * posted to the main thread through MAIN before callbacks run or broadcasts go out.
 */
package com.zenvidex.dhbplugin.file;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.rs.dhb.base.app.DhbApplication;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Local files: storage dirs, names, type checks, opening/installing, and plain HTTP upload and
 * download. Upload results come back as request code 9527 ({tag, body} on success, tag on
 * failure); a finished download is announced by the "com.files.download" broadcast.
 */
public class FileHelper {

    /**
     * Request code passed to RequestCallback for every upload result.
     */
    public static final int UPLOAD_REQUEST = 9527;
    public static final String ACTION_DOWNLOAD_OK = "com.files.download";
    public static final String ACTION_DOWNLOAD_FAIL = "com.files.downloadFail";
    /**
     * On success this extra holds the saved file's path; on failure it holds the requested url.
     */
    public static final String EXTRA_DOWNLOAD_URL = "download_url";

    /**
     * Lower-case extensions without the dot, compared after isImageType normalises its input.
     */
    private static final String[] IMAGE_TYPES = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    /**
     * Posts network results back to the main thread so callbacks can touch the UI.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    /**
     * Synchronised so that concurrent first calls build only one client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
        }
        return client;
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Directory {name} under the app's external files dir (internal files dir without one). */
    public static String getFileDir(Context context, String name) {
        // getExternalFilesDir returns null when external storage is not available, hence the
        // fallback.
        File base = context.getExternalFilesDir(null);
        return makeDir(new File(base != null ? base : context.getFilesDir(), name));
    }

    public static String getCacheDir(Context context, String name) {
        File base = context.getExternalCacheDir();
        return makeDir(new File(base != null ? base : context.getCacheDir(), name));
    }

    public static String getDirPath(Context context, String name) {
        return getFileDir(context, name);
    }

    /** Directory {sub} under {root}; the root may be null when the app has not set it yet. */
    public static String getDirPath(String root, String sub) {
        if (root == null) root = DhbApplication.getAppContext().getFilesDir().getAbsolutePath();
        return makeDir(new File(root, sub));
    }

    private static String makeDir(File dir) {
        // The path is returned whether or not mkdirs succeeded.
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The display name of a content/file uri, or its last path segment. */
    public static String getFileRealName(Context context, Uri uri) {
        if (uri == null) return null;
        // Only content uris are queried for a display name; file uris, and content queries that
        // fail or give no name, use the last path segment.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (name != null) return name;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return uri.getLastPathSegment();
    }

    /** {realName} prefixed with a stamp made from {key} and the time, so uploads never collide. */
    public static String getUniqueFileName(String key, String realName) {
        // The stamp is the hex hash of key plus nanoTime, followed by the current millis. For
        // realName "x.jpg" the result is "<hex><millis>_x.jpg"; a null realName gives the stamp
        // alone.
        String stamp = Integer.toHexString((key + System.nanoTime()).hashCode()) + System.currentTimeMillis();
        return realName == null ? stamp : stamp + "_" + realName;
    }

    /** True for an image file extension (without the dot), e.g. "jpg". */
    public static boolean isImageType(String type) {
        if (type == null) return false;
        // Normalising first means " .JPG" becomes "jpg" and matches.
        String t = type.trim().toLowerCase(Locale.ROOT);
        if (t.startsWith(".")) t = t.substring(1);
        for (String image : IMAGE_TYPES) {
            if (image.equals(t)) return true;
        }
        return false;
    }

    /** Deletes a file or a whole directory; a null path does nothing. */
    public static boolean deleteDir(String path) {
        return path != null && deleteDir(new File(path));
    }

    private static boolean deleteDir(File file) {
        // A missing path returns false without deleting anything.
        if (!file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) {
            // Children are deleted first because File.delete fails on a non-empty directory; their
            // results are ignored, and the return value reports only the top entry.
            for (File child : children) deleteDir(child);
        }
        return file.delete();
    }

    public static void notifyFileExists(String path) {
        IntentUtils.showToastMessage("文件已存在：" + path);
    }

    private static Uri uriFor(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    private static String mimeOf(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        return mime == null ? "*/*" : mime;
    }

    public static void openFile(String path) {
        openFile(path, DhbApplication.getAppContext());
    }

    /** Hands the file to an app that can view it. */
    public static void openFile(String path, Context context) {
        File file = new File(path);
        if (!file.exists()) {
            IntentUtils.showToast(context, "文件不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriFor(context, file), mimeOf(path));
        // NEW_TASK is needed when the context is the application context. The read grant lets the
        // viewer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            IntentUtils.showToast(context, "没有可以打开此文件的应用");
        }
    }

    public static void installApk(String path, Context context) {
        File apk = new File(path);
        // A missing file returns silently, with no message.
        if (!apk.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriFor(context, apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts {file} with {params} as a multipart form; the answer reaches {callback} on the main
     * thread under request code 9527.
     */
    public static void uploadFile(String url, final String tag, File file, Map<String, String> params, final RequestCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null values are skipped, because a form part needs a value.
                if (e.getValue() != null) body.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        // The file part is always named "file", and its media type comes from mimeOf.
        body.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse(mimeOf(file.getPath()))));
        Request request = new Request.Builder().url(url).tag(tag).post(body.build()).build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures caused by the network or a cancelled call report the tag, so the caller
                // can tell which upload failed.
                MAIN.post(() -> callback.networkFailure(UPLOAD_REQUEST, tag));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read on OkHttp's thread before posting, because it cannot be read on
                // the main thread. The response is then closed.
                final String text = response.body() != null ? response.body().string() : "";
                response.close();
                MAIN.post(() -> {
                    // Success passes a two-element array {tag, body}; a non-2xx answer reports
                    // failure even though its body was read.
                    if (ok) callback.networkSuccess(UPLOAD_REQUEST, new String[]{tag, text});
                    else callback.networkFailure(UPLOAD_REQUEST, tag);
                });
            }
        });
    }

    /**
     * Fetches {url} into the download dir under its last path segment and announces the result by
     * broadcast; {openWhenDone} opens the file afterwards.
     */
    public static void downloadFile(Context context, final String url, final boolean openWhenDone) {
        final Context app = context.getApplicationContext();
        // The name is everything after the last '/'. A url ending in "/files/a.pdf" saves "a.pdf",
        // and a query string stays part of the name.
        final File target = new File(DownloadUtils.getDownloadPath(app), url.substring(url.lastIndexOf('/') + 1));
        Request request;
        try {
            // Request.Builder.url throws for a malformed url; the failure broadcast then goes out
            // at once on the caller's thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            app.sendBroadcast(new Intent(ACTION_DOWNLOAD_FAIL).putExtra(EXTRA_DOWNLOAD_URL, url));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                // Data goes to a ".part" file first, so the target name only ever holds a complete
                // download.
                File part = new File(target.getPath() + ".part");
                // try-with-resources closes the response, and with it the body, on every path.
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) {
                        try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                        }
                        // Only a successful rename counts as success; a 2xx reply that cannot be
                        // moved into place is treated as a failure.
                        ok = part.renameTo(target);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A partial or unrenamed ".part" file is removed on failure.
                if (!ok) part.delete();
                done(ok);
            }

            private void done(final boolean ok) {
                MAIN.post(() -> {
                    // Runs on the main thread. The result is broadcast first, and the file is
                    // opened only when the download succeeded and openWhenDone was set.
                    app.sendBroadcast(new Intent(ok ? ACTION_DOWNLOAD_OK : ACTION_DOWNLOAD_FAIL)
                            .putExtra(EXTRA_DOWNLOAD_URL, ok ? target.getPath() : url));
                    if (ok && openWhenDone) openFile(target.getPath(), app);
                });
            }
        });
    }
}
