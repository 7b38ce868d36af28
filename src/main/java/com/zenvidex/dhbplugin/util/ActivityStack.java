/*
 * Keeps a static list of activities so pages can be finished in groups or the whole app shut down.
 * Callers add pages with push and take them out with remove. The finish methods and exitApp call
 * finish on listed pages but never remove entries, so a page stays listed until remove is called
 * for it. Separate helpers unwrap a Context to its AppCompatActivity and test whether the app is
 * in the foreground.
 */
package com.zenvidex.dhbplugin.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {

    /**
     * push appends, so the last element is the newest page; the same activity may appear more than
     * once.
     */
    public static List<Activity> activityStack = new LinkedList<Activity>();
    /**
     * <pre>
     * 获取Activity实例，作为页面退出栈使用
     * </pre>
     *
     * @param activity 当前的Activity实例
     */
    public static void push(Activity activity) {
        ActivityStack.activityStack.add(activity);
    }

    /**
     * <pre>
     * 退出应用包含的所有页面
     * </pre>
     */
    public static void exitApp() {
        // Runs from the newest entry back to the oldest, skipping null entries and pages already
        // finishing.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity != null)
                if (!activity.isFinishing()) {
                    activity.finish();
                }
        }
        // Ends the process right after the finish requests, so those activities may never reach
        // their later lifecycle callbacks.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * @param context context
     * @return 当前的AppCompatActivity
     */
    public static AppCompatActivity findAppCompatActivity(Context context) {
        // Follows getBaseContext through ContextWrapper layers until an AppCompatActivity appears;
        // a non-wrapper or null base gives null, so an Application context, whose base is not a
        // wrapper, returns null.
        while (!(context instanceof AppCompatActivity)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
            if (context == null) {
                return null;
            }
        }
        return (AppCompatActivity) context;
    }

    public static boolean isInStack(Activity activity) {
        if (activityStack != null) {
            return activityStack.contains(activity);
        }
        return false;
    }

    /**
     * @param contexts contexts
     * @return app是否在前台
     */
    public static boolean isAppInForeground(Context contexts) {
        // Only the process whose name equals the package name counts, so a secondary process named
        // with a suffix never matches; it must also report IMPORTANCE_FOREGROUND, and a null
        // process list means false.
        ActivityManager am = (ActivityManager) contexts.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am.getRunningAppProcesses();
        if (runningAppProcessInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
            if (appProcess.processName.equals(contexts.getPackageName()) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * <pre>
     * 移除指定Activity
     * </pre>
     *
     * @param activity activity
     */
    public static void remove(Activity activity) {
        // List.remove drops just the first match, so the call repeats until it returns false,
        // clearing every duplicate of the activity.
        if (activityStack != null) {
            boolean remove = activityStack.remove(activity);
            while (remove) {
                remove = activityStack.remove(activity);
            }
        }
    }

    public static void finishByName(String activityName) {
        // Compares getSimpleName, not the full class name, and finishes only the first matching
        // instance, without checking isFinishing or removing it from the list.
        for (Activity activity : activityStack) {
            if (activity.getClass().getSimpleName().equals(activityName)) {
                activity.finish();
                break;
            }
        }
    }

    /*************************清理栈***********************************/

    public static void finishAll() {
        // An exception part-way through is swallowed, leaving the remaining entries unfinished.
        try {
            if (activityStack != null) {
                for (Activity activity : activityStack) {
                    if (activity != null)
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Exceptions are matched against getCanonicalName, unlike finishByName; null or empty names
     * are skipped and a null array excepts nothing, e.g. "com.example.MainActivity" keeps that
     * page open while plain "MainActivity" matches nothing.
     */
    public static void finishAllExcept(String... activityName) {
        try {
            if (activityStack != null) {
                for (Activity activity : activityStack) {
                    if (activity != null)
                        if (!activity.isFinishing()) {
                            boolean isExcept = false;
                            if (activityName != null) {
                                for (String s : activityName) {
                                    if (!TextUtils.isEmpty(s) && s.equals(activity.getClass().getCanonicalName())) {
                                        isExcept = true;
                                        break;
                                    }
                                }
                            }
                            if (!isExcept)
                                activity.finish();
                        }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
