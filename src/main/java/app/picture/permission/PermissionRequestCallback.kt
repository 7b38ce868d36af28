package app.picture.permission

import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.luck.picture.lib.interfaces.OnRequestPermissionListener

/**
 * 功能权限申请回调 机制
 *
 * @param fragment 依赖的 Fragment
 * @param permissionArray 请求的权限数组
 * @param listener 原始请求权限回调监听器
 */
class PermissionRequestCallback(
    private val fragment: Fragment,
    private val permissionArray: Array<String>,
    private val listener: OnRequestPermissionListener?
) : OnPermissionCallback {
    /**
     * Stays silent when the fragment check fails or the list is empty, so the listener may never
     * hear back in that case.
     */
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (fragment.activity == null || permissions.isEmpty()) {
            return
        }
        // Both a permanent denial and an ordinary denial report failure to the listener.
        if (doNotAskAgain) {
            // 拒绝权限并且不在弹出授权，直接通知上个层级权限拒绝
            listener?.onCall(permissionArray, false)
        } else {
            listener?.onCall(permissionArray, false)
        }
    }

    /**
     * An empty granted list counts as failure; a partial grant reports nothing.
     */
    override fun onGranted(permissions: List<String>, all: Boolean) {
        if (permissions.isEmpty()) {
            listener?.onCall(permissionArray, false)
            return
        }
        if (all) {
            // Reports the caller's original array, not the expanded one that was requested.
            listener?.onCall(permissionArray, true)
        }
    }
}
