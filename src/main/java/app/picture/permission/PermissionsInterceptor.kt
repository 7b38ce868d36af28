/*
 * Lets the picture library check and request permissions through XXPermissions, always after
 * storage permissions are replaced with READ_MEDIA_IMAGES. requestPermission answers at once when
 * everything is already granted. Otherwise it hands the request to PermissionRequestCallback,
 * which reports to the listener with the original array.
 */
package app.picture.permission

import androidx.fragment.app.Fragment
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener

/** 权限申请拦截 */
class PermissionsInterceptor : OnPermissionsInterceptListener {

    override fun hasPermissions(fragment: Fragment?, permissionArray: Array<String>?): Boolean {
        // A null fragment or array is reported as not granted.
        if (permissionArray == null || fragment == null) return false
        return XXPermissions.isGranted(
            fragment.requireContext(),
            PermissionUtils.expandPermissions(permissionArray)
        )
    }

    override fun requestPermission(
        fragment: Fragment?,
        permissionArray: Array<String>?,
        listener: OnRequestPermissionListener?
    ) {
        // Returns without notifying the listener when any input is null or the fragment has no
        // context.
        if (permissionArray == null || fragment == null || fragment.context == null) return
        // Example: [CAMERA, READ_EXTERNAL_STORAGE] is checked as [CAMERA, READ_MEDIA_IMAGES], but
        // the listener still receives the original array.
        if (XXPermissions.isGranted(
                fragment.requireContext(),
                PermissionUtils.expandPermissions(permissionArray)
            )
        ) {
            // 已经有权限就直接执行成功回调
            listener?.onCall(permissionArray, true)
            return
        }
        // 将原始的权限请求监听器封装为权限请求回调
        XXPermissions.with(fragment)
            .permission(PermissionUtils.expandPermissions(permissionArray))
            .request(PermissionRequestCallback(fragment, permissionArray, listener))
    }
}
