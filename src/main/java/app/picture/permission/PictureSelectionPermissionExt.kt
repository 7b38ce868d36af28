/*
 * Two extension functions attach the same interceptor and denial handler to camera-only and
 * gallery selection models. Each returns its receiver so it can sit inside a builder chain.
 */
@file:JvmName("PictureSelectionPermissionExt")

package app.picture.permission

import android.os.Build
import com.luck.picture.lib.basic.PictureSelectionCameraModel
import com.luck.picture.lib.basic.PictureSelectionModel
import com.rs.dhb.base.app.DhbApplication

/**
 * PictureSelection 统一注入权限策略的扩展
 */
fun PictureSelectionCameraModel.applyPermissionPolicyToCamera(): PictureSelectionCameraModel {
    // Only apps targeting API 33 (TIRAMISU) or higher get these handlers. Lower targets leave the
    // model unchanged.
    if (DhbApplication.instance.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
        setPermissionsInterceptListener(PermissionsInterceptor())
            .setPermissionDeniedListener(PermissionDeniedHandler())
    }
    return this
}

/**
 * PictureSelection 统一注入权限策略的扩展
 */
fun PictureSelectionModel.applyPermissionPolicy(): PictureSelectionModel {
    if (DhbApplication.instance.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
        setPermissionsInterceptListener(PermissionsInterceptor())
            .setPermissionDeniedListener(PermissionDeniedHandler())
    }
    return this
}
