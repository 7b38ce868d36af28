/*
 * Starts the app's libraries in two groups, each run at most once per process. The first group
 * runs on the first call, with or without consent. The second group runs on the first call whose
 * agreed is true. For example, a call with false and then one with true starts the base group and
 * then only the consent group. The IM options are applied on every call. Every start is wrapped on
 * its own, so one failure does not stop the rest.
 */
package com.rs.dhb.base.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.orm.SugarContext;
import com.rs.dhb.message.activity.MessageActivity;
import com.rs.dhb.push.tencent.TpnsPushHelper;
import com.rs.dhb.tools.net.URLParamInterceptor;
import com.rs.dhb.utils.DhbLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Starts the libraries the app uses. Those that collect device data (analytics, push, crash
 * reports, X5) start only after the privacy consent; each one that fails to start (native code
 * missing) is logged and the app goes on without it.
 */
public class SdkBootstrap {

    /**
     * Set on the first successful pass through the base group and never cleared.
     */
    private static boolean baseDone;
    private static boolean consentDone;

    /**
     * Synchronized so that the Application and a later consent call can't run the same group
     * twice.
     */
    public static synchronized void initAll(boolean agreed) {
        final Context app = AppUtils.appContext;
        // Returns before any flag is set, so a later call made once the context exists still runs
        // both groups.
        if (app == null) return;
        // IM reads its options at every application start; a tap on a message notification opens MessageActivity.
        SDKOptions imOptions = new SDKOptions();
        imOptions.statusBarNotificationConfig = new StatusBarNotificationConfig();
        imOptions.statusBarNotificationConfig.notificationEntrance = MessageActivity.class;
        // Outside both guards, so it runs on every call to initAll.
        NIMClient.config(app, null, imOptions);
        if (!baseDone) {
            // The flag is set before the steps run, so a step that throws is never retried.
            baseDone = true;
            // Shared HTTP client: 15 s to connect, 30 s to read or write, and URLParamInterceptor
            // on every request.
            OkHttpUtils.initClient(new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(URLParamInterceptor.INSTANCE)
                    .build());
            try {
                SugarContext.init(app);
            } catch (Throwable t) {
                DhbLog.error("SdkBootstrap", "SugarORM: " + t);
            }
            try {
                Fresco.initialize(app);
            } catch (Throwable t) {
                DhbLog.error("SdkBootstrap", "Fresco: " + t + "; without native code");
                try {
                    // Second attempt with buffer memory and the Java transcoder, which need no
                    // native code.
                    Fresco.initialize(app, ImagePipelineConfig.newBuilder(app)
                            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build(), null, false);
                } catch (Throwable t2) {
                    DhbLog.error("SdkBootstrap", "Fresco: " + t2);
                }
            }
            try {
                MMKV.initialize(app);
            } catch (Throwable t) {
                DhbLog.error("SdkBootstrap", "MMKV: " + t);
            }
            try {
                // Only the pre-initialisation runs before consent; the full init is in the consent
                // group.
                UMConfigure.preInit(app, null, null);
            } catch (Throwable t) {
                DhbLog.error("SdkBootstrap", "Umeng preInit: " + t);
            }
            try {
                ARouter.init((Application) app.getApplicationContext());
            } catch (Throwable t) {
                DhbLog.error("SdkBootstrap", "ARouter: " + t);
            }
        }
        if (agreed && !consentDone) {
            // Set before the calls, so a failed consent start is not repeated on a later call.
            consentDone = true;
            try {
                UMConfigure.init(app, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
            } catch (Throwable t) {
                DhbLog.error("SdkBootstrap", "Umeng: " + t);
            }
            try {
                CrashReport.initCrashReport(app);
            } catch (Throwable t) {
                DhbLog.error("SdkBootstrap", "Bugly: " + t);
            }
            try {
                QbSdk.initX5Environment(app, null);
            } catch (Throwable t) {
                DhbLog.error("SdkBootstrap", "X5: " + t);
            }
            try {
                TpnsPushHelper.initPush(app);
            } catch (Throwable t) {
                DhbLog.error("SdkBootstrap", "TPNS: " + t);
            }
        }
    }
}
