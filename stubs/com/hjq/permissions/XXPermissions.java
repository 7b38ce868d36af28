// Stand-in for XXPermissions (not served by any registry): checks runtime permissions and requests the missing ones through a headless fragment.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) { return new XXPermissions(context, null); }

    public static XXPermissions with(Fragment fragment) { return new XXPermissions(fragment.getActivity(), fragment); }

    public XXPermissions permission(String... permissions) { return permission(Arrays.asList(permissions)); }

    public XXPermissions permission(String[]... permissions) {
        for (String[] group : permissions) this.permissions.addAll(Arrays.asList(group));
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) if (!this.permissions.contains(permission)) this.permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(context, permissions)) {
            if (callback != null) callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentManager manager = fragmentManager(context, fragment);
        if (manager == null) throw new IllegalArgumentException("The context must be a FragmentActivity or the request come from a Fragment");
        PermissionFragment.request(manager, permissions, callback);
    }

    private static FragmentManager fragmentManager(Context context, Fragment fragment) {
        if (fragment != null) return fragment.getChildFragmentManager();
        if (context instanceof FragmentActivity) return ((FragmentActivity) context).getSupportFragmentManager();
        return null;
    }

    public static boolean isGranted(Context context, String... permissions) { return isGranted(context, Arrays.asList(permissions)); }

    public static boolean isGranted(Context context, String[]... permissions) {
        for (String[] group : permissions) if (!isGranted(context, Arrays.asList(group))) return false;
        return true;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            // Only the runtime check here, so special permissions such as the overlay window read
            // as denied even when granted, unlike XXPermissions, which checks them separately.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) if (!isGranted(context, permission)) denied.add(permission);
        return denied;
    }

    public static void startPermissionActivity(Context context) { context.startActivity(PermissionFragment.settingsIntent(context)); }

    /**
     * The permissions are ignored and the app details page opens, whereas XXPermissions picks a
     * settings page suited to them.
     */
    public static void startPermissionActivity(Context context, String... permissions) { startPermissionActivity(context); }

    public static void startPermissionActivity(Context context, List<String> permissions) { startPermissionActivity(context); }

    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        FragmentManager manager = fragmentManager(activity, null);
        if (manager == null || callback == null) startPermissionActivity(activity);
        else PermissionFragment.openSettings(manager, permissions, callback);
    }

    public static void startPermissionActivity(Activity activity, String[] permissions, OnPermissionPageCallback callback) {
        startPermissionActivity(activity, Arrays.asList(permissions), callback);
    }

    public static void startPermissionActivity(Fragment fragment, List<String> permissions, OnPermissionPageCallback callback) {
        if (callback == null) startPermissionActivity(fragment.requireContext());
        else PermissionFragment.openSettings(fragment.getChildFragmentManager(), permissions, callback);
    }

    public static void startPermissionActivity(Fragment fragment, String[] permissions, OnPermissionPageCallback callback) {
        startPermissionActivity(fragment, Arrays.asList(permissions), callback);
    }
}
