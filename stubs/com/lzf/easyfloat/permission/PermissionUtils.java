// Stand-in for EasyFloat (not served by any registry): checks the overlay permission, or asks for it in system settings and reports back.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public class PermissionUtils {
    private static final int REQUEST_CODE = 199;

    /**
     * Below Android M this stub always reports the overlay permission as granted, while EasyFloat
     * still checks vendor-specific overlay settings on those older systems.
     */
    public static boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity, OnPermissionResult onPermissionResult) {
        if (checkPermission(activity)) {
            onPermissionResult.permissionResult(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = onPermissionResult;
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, "easyfloat_permission").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        OnPermissionResult callback;

        @Override
        public void onActivityCreated(android.os.Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            Activity activity = getActivity();
            try {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())), REQUEST_CODE);
            } catch (Exception e) {
                finish(false);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE) finish(checkPermission(getActivity()));
        }

        private void finish(boolean granted) {
            OnPermissionResult cb = callback;
            callback = null;
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb != null) cb.permissionResult(granted);
        }
    }
}
