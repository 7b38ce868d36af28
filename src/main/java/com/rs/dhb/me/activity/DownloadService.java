/*
 * Runs as an Android service that reads the "url" extra of each start intent and checks whether
 * external storage is mounted. When storage is not mounted, it shows a toast. The static helpers
 * start and stop the service through the caller's context. Binding is not supported, because
 * onBind returns null.
 */
package com.rs.dhb.me.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.io.File;

@Deprecated
public class DownloadService extends Service {
    public static final String BROADCAST_ACTION = "dhb.broadcast.action";

    /**
     * Static, so one value is shared across instances; it is reassigned on every prepareDownload
     * call, before the mount check.
     */
    public static String apkCacheDir = null;

    private void prepareDownload(String url) {
        System.out.println(Environment.getExternalStorageState() + "------mounted");
        apkCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DHBApkCache/";
        // Only the exact mounted state passes; any other state, including a read-only mount, leads
        // to the toast.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            downloadInBackground(url, Environment.getExternalStorageDirectory());
        } else {
            IntentUtils.showToast(this.getApplicationContext(), AppUtils.appContext.getString(R.string.SDqia_uti));
        }

    }

    @SuppressWarnings("unused")
    private void downloadInBackground(final String url, final File savePath) {

        new Thread(new Runnable() {
            public void run() {

            }
        }).start();
    }

    public static void stopDownload(Context context, Intent intent) {
        context.stopService(intent);
    }

    public static void startDownload(Context context, Intent intent) {
        context.startService(intent);
    }

    // 需要重写的方法
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart a service with a null intent, so this check guards
        // getStringExtra.
        if (intent != null) {
            prepareDownload(intent.getStringExtra("url"));
        }
        AppEnv.logD("service", "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

}
