/*
 * Application entry point that fills the process-wide state before anything else runs. onCreate
 * stores the instance and context in the statics, records the screen size and storage root in
 * AppUtils, tracks the foreground activity through lifecycle callbacks, and then starts the
 * libraries through SdkBootstrap. runOnMainThread and getCurrentActivity are the helpers other
 * code uses from anywhere in the process.
 */
package com.rs.dhb.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.redpack.WxAccessToken;
import com.zenvidex.dhbplugin.toast.ToastHelper;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;

import java.io.File;
import java.lang.ref.WeakReference;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class DhbApplication extends Application {

    /** WeChat open-platform app id (share, pay, login). */
    public static final String WXAPPID = "wx0000000000000000";

    /**
     * Null until onCreate runs.
     */
    public static DhbApplication instance;
    /** Company settings of the buyer login (DingHuo/systemSet). */
    public static APPConfigResult.APPConfigData appConfigData;

    /** Emits the app config once it is loaded; pages that need it wait on this. */
    public final BehaviorSubject<APPConfigResult.APPConfigData> appConfigSubject = BehaviorSubject.create();
    /**
     * Held weakly so that a finished activity can still be collected.
     */
    public WeakReference<Activity> currentActivityRef;
    public WxAccessToken wxAccessToken;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DhbApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return AppUtils.appContext;
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to the main looper, so the
     * caller must not rely on the effect being immediate from a background thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivityRef == null ? null : currentActivityRef.get();
    }

    public WxAccessToken getWxAccessToken() {
        return wxAccessToken;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come first: the AppUtils helpers and SdkBootstrap.initAll read appContext and do
        // nothing or fail while it is null.
        AppUtils.appContext = getApplicationContext();
        IntentUtils.setAppContext(getApplicationContext());
        ToastHelper.init(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        AppUtils.screenWidth = dm.widthPixels;
        AppUtils.screenHeight = dm.heightPixels;
        File root = getExternalFilesDir(null);
        // Uses internal storage when external storage is not available.
        AppUtils.rootDir = (root != null ? root : getFilesDir()).getAbsolutePath();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Both created and resumed activities become current, so the latest one to reach
                // either state wins.
                currentActivityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the reference only if the destroyed activity is still the current one, so
                // a newer activity is kept.
                if (getCurrentActivity() == activity) {
                    currentActivityRef = null;
                }
            }
        });
        // Libraries that need no consent start always; the rest only once the privacy dialog was
        // accepted (LaunchActivity starts them on acceptance otherwise).
        SdkBootstrap.initAll(PrefsStore.getInt(this, "phone_right_version") == 1);
    }
}
