// Stand-in for XXPermissions (not served by any registry): outcome after returning from the app's permission settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    default void onDenied() { }
}
