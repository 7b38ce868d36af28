/*
 * Handles a denied permission during picture selection by opening the permission settings page
 * through XXPermissions. It then reports the outcome to the picker's Boolean callback.
 */
package app.picture.permission

import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.zenvidex.dhbplugin.util.IntentUtils

class PermissionDeniedHandler : OnPermissionDeniedListener {

    override fun onDenied(
        fragment: Fragment?,
        deniedPermissions: Array<String>?,
        requestCode: Int,
        listener: OnCallbackListener<Boolean>?
    ) {
        // Returns without calling the listener when the fragment is missing or has no context, or
        // when no permissions are given.
        if (fragment == null || deniedPermissions == null || fragment.context == null) return
        // Storage permissions are swapped for READ_MEDIA_IMAGES before the settings page opens,
        // matching what PermissionsInterceptor checks.
        XXPermissions.startPermissionActivity(
            fragment,
            PermissionUtils.expandPermissions(deniedPermissions),
            PermissionDeniedCallback(listener)
        )
    }

    private class PermissionDeniedCallback(
        private val listener: OnCallbackListener<Boolean>?,
    ) : OnPermissionPageCallback {

        /**
         * The toast appears even when no listener was supplied.
         */
        override fun onDenied() {
            IntentUtils.showToastMessage("权限打开失败")
            listener?.onCall(false)
        }

        override fun onGranted() {
            listener?.onCall(true)
        }
    }
}
