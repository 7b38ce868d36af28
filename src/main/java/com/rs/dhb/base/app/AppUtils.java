/*
 * Holds process-wide static state and small helpers for both the buyer and the manager side.
 * DhbApplication.onCreate fills appContext, the screen size and rootDir at startup. Most helpers
 * read appContext, so they must not run before that. The other flags and caches are written and
 * read by screens elsewhere. The feature checks read config held statically by DhbApplication and
 * MHomeActivity, and answer false until that config is loaded.
 */
package com.rs.dhb.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.amap.api.services.core.PoiItem;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.ipc.R;

import java.security.MessageDigest;
import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;

/**
 * Process-wide state and small helpers shared by both the buyer and the manager side.
 */
public class AppUtils {

    /**
     * Application context set in DhbApplication.onCreate. getStringById, getColorById,
     * getDensityLevel and the version helpers read it.
     */
    public static Context appContext;
    /** Session key sent as "skey" with every RPC call (stored as p_skey; managers set it too). */
    public static String skey;
    /** Manager session key (stored as p_mskey); the REST Authorization of manager logins. */
    public static String mskey;

    /**
     * Pixel size of the display, read once at startup, so it does not follow later rotation.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Absolute path of the external files directory, or of internal storage when the external one
     * is unavailable.
     */
    public static String rootDir;

    /** Image handed from a list to the detail screen for its transition. */
    public static Bitmap sharedBitmap;
    public static PoiItem poiItem;
    public static List<AddressModel> addressList;
    public static String cityCode;
    /** Activity a later screen closes when its flow is over. */
    public static Activity resumedActivity;

    /** Set after an order/payment: HomeActivity opens the order list. */
    public static boolean toOrderList;
    /** Set when the user goes back to shopping: HomeActivity shows the home tab. */
    public static boolean continueShopping;
    public static boolean fromCartEmpty;
    public static boolean needRefresh;
    public static boolean isValetOrder;
    public static boolean verified;
    public static boolean isHbApp;
    public static boolean skipManagerLogin;
    public static boolean flagH;
    public static int cartNumOffset;

    public static String accountType;
    public static String accountsId;
    public static String clientsId;
    public static String businessMode;
    public static String stringF;
    public static String stringG;
    public static String stringJ;
    public static Object sessionInfo;
    public static Object loginCache;
    public static Object accountCache;

    /**
     * Does nothing for a null activity. Otherwise it starts the intent with the
     * slide-in-from-right animation.
     */
    public static void startActivityWithAnim(Intent intent, Activity activity) {
        if (activity == null) return;
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void startActivityForResultWithAnim(Intent intent, Activity activity, int requestCode) {
        if (activity == null) return;
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * The request goes through the fragment so that the fragment receives the result. The
     * animation is applied only while the fragment is attached to an activity.
     */
    public static void startFragmentForResultWithAnim(Intent intent, Fragment fragment, int requestCode) {
        if (fragment == null) return;
        fragment.startActivityForResult(intent, requestCode);
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    /**
     * Returns null on any exception, including a null appContext, so callers fall back to
     * defaults.
     */
    private static PackageInfo packageInfo() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Version name, e.g. "3.2.1". */
    public static String getAppVersionTag() {
        PackageInfo info = packageInfo();
        // Gives an empty string when the package info or its version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Version code. */
    @SuppressWarnings("deprecation")
    public static int getBuildNumber() {
        PackageInfo info = packageInfo();
        // Gives 0 when the package info can't be read.
        return info == null ? 0 : info.versionCode;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getStringById(int id) {
        return appContext.getResources().getString(id);
    }

    /**
     * Falls back to appContext for a null context. Returns an empty string on any exception, such
     * as an unknown id or both contexts null.
     */
    public static String getStringSafe(Context context, int id) {
        try {
            return (context != null ? context : appContext).getString(id);
        } catch (Exception e) {
            return "";
        }
    }

    public static int getColorById(int id) {
        return appContext.getResources().getColor(id);
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Screen density rounded to a whole level (1 = mdpi, 2 = xhdpi, 3 = xxhdpi ...). */
    public static int getDensityLevel() {
        // For example, density 1.5 rounds to 2, 2.625 rounds to 3, and 0.75 rounds to 1. The max
        // keeps any smaller density at level 1.
        return Math.max(1, Math.round(appContext.getResources().getDisplayMetrics().density));
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** SHA1 of the signing certificate as "AA:BB:..." (the key the map SDK is registered with). */
    @SuppressWarnings("deprecation")
    public static String getSignatureSha1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Hashes only the first signing certificate. Any failure, such as a missing algorithm
            // or no signatures, returns null.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) sb.append(':');
                // The mask turns a negative byte into 0..255, so every byte prints as two
                // upper-case hex digits. For example, bytes -1 and 10 become "FF:0A".
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Buyer side: the company has the ISS (expected delivery / work task) feature. */
    public static boolean hasIssFeature() {
        APPConfigResult.APPConfigData data = DhbApplication.appConfigData;
        // False while the buyer config is not loaded or has no feature block. Only the exact value
        // "T" enables the feature.
        return data != null && data.getCompany_feature() != null && "T".equals(data.getCompany_feature().getIss());
    }

    /** Manager side: ISS is allowed for the company. */
    public static boolean hasManagerIssFeature() {
        // Reads the manager system info held statically by MHomeActivity, so it is false until
        // that screen has loaded it.
        ManagerSystemInfoResult.ManagerSystemInfo info = MHomeActivity.systemInfo;
        return info != null && info.getCompany_feature() != null && "T".equals(info.getCompany_feature().getIss());
    }

    /** Manager side: the company is a collaborator of an ISS company. */
    public static boolean hasCollaboratorIssFeature() {
        ManagerSystemInfoResult.ManagerSystemInfo info = MHomeActivity.systemInfo;
        return info != null && info.getCompany_feature() != null && "T".equals(info.getCompany_feature().getIss_collaborator());
    }
}
