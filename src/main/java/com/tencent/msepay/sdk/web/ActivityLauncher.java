/*
 * Starts activities for the SDK and reports the outcome as a LaunchResult instead of throwing.
 * startMainActivity resolves the app's own launch intent and passes it to startActivity, which
 * delegates to startActivityWithCallback. That method adds the new-task flag when needed, lets an
 * optional static interceptor take over, runs the caller's callback and then starts the activity.
 * Exceptions become a fail result carrying the exception message and are logged through SdkLogger.
 */
package com.tencent.msepay.sdk.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.msepay.sdk.model.LaunchResult;

public class ActivityLauncher {
    private static final String TAG = "e";
    /**
     * Static and shared by every launch; when non-null it is consulted before each start.
     */
    private static ActivityInterceptor interceptor;

    public static LaunchResult startMainActivity(Context context) {
        LaunchResult result = new LaunchResult(LaunchResult.Status.success, "success", null);
        try {

            PackageManager packageManager = context.getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            // The LaunchResult from this call is not read, so this method reports fail only when
            // an exception escapes the call.
            startActivity(context, launchIntent);
        } catch (Exception ex) {
            result.setStatus(LaunchResult.Status.fail);
            result.setMessage(ex.getMessage());
            SdkLogger.logException(TAG, ex, "startMainActivity");
        }
        return result;
    }

    public static LaunchResult startActivity(Context context, Intent intent) {
        return startActivityWithCallback(context, intent, null);
    }

    public static LaunchResult startActivityWithCallback(Context context, Intent intent, final Runnable callback) {
        LaunchResult result = new LaunchResult(LaunchResult.Status.success, "success", null);
        try {

            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as an application or service context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            if (interceptor != null) {
                final LaunchResult lr = new LaunchResult();
                // A true return means the interceptor handled the launch and filled lr, which is
                // returned as is and no activity is started here.
                if (interceptor.intercept(context, intent, lr)) {
                    result = lr;
                    return result;
                }
            }

            // The callback runs before the launch; if it throws, the activity is not started and a
            // fail result is returned.
            if (callback != null)
                callback.run();
            context.startActivity(intent);

        } catch (Exception ex) {

            result.setStatus(LaunchResult.Status.fail);
            result.setMessage(ex.getMessage());
            SdkLogger.logException(TAG, ex, "startActivity");
        } finally {
            // Runs on every path, including the interceptor's early return, so the logged outcome
            // always matches the returned status.
            if (result.getStatus() == LaunchResult.Status.success)
                SdkLogger.debug(TAG, "startActivity " + intent.getComponent() + " success");
            else
                SdkLogger.debug(TAG, "startActivity " + intent.getComponent() + " failed!");
        }

        return result;
    }

    public interface ActivityInterceptor {
        boolean intercept(final Context context, final Intent intent, final LaunchResult result);
    }
}
