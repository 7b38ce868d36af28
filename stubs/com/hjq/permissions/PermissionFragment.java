// Stand-in for XXPermissions (not served by any registry): headless fragment that asks for runtime permissions or opens the settings page and reports back.
package com.hjq.permissions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PermissionFragment extends Fragment {
    private final ArrayList<String> permissions = new ArrayList<>();
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    private boolean started;

    private final ActivityResultLauncher<String[]> requestLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onRequestResult);
    private final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSettingsResult());

    static void request(FragmentManager manager, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions.addAll(permissions);
        fragment.callback = callback;
        manager.beginTransaction().add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    static void openSettings(FragmentManager manager, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions.addAll(permissions);
        fragment.pageCallback = callback;
        manager.beginTransaction().add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    /**
     * Always the app details page here, whereas XXPermissions opens a page matched to the
     * requested permissions where one exists.
     */
    static Intent settingsIntent(android.content.Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (started) return;
        started = true;
        // Every permission goes through the one runtime request here; XXPermissions handles
        // special permissions, such as the overlay window, through their own system pages.
        if (pageCallback != null) settingsLauncher.launch(settingsIntent(requireContext()));
        else requestLauncher.launch(permissions.toArray(new String[0]));
    }

    private void onRequestResult(Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (XXPermissions.isGranted(requireContext(), permission)) granted.add(permission);
            else denied.add(permission);
        }
        OnPermissionCallback cb = callback;
        boolean doNotAskAgain = false;
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) doNotAskAgain = true;
        }
        finish();
        if (cb == null) return;
        if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) cb.onDenied(denied, doNotAskAgain);
    }

    private void onSettingsResult() {
        OnPermissionPageCallback cb = pageCallback;
        boolean granted = permissions.isEmpty() || XXPermissions.isGranted(requireContext(), permissions);
        finish();
        if (cb == null) return;
        if (granted) cb.onGranted(); else cb.onDenied();
    }

    private void finish() {
        callback = null;
        pageCallback = null;
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
